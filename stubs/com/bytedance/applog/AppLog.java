// Stand-in for the ByteDance AppLog SDK (outside SDK, served by no registry): logs each call and its arguments,
// also to the logger that the config sets.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppLog {
    private static ILogger logger;

    public static void log(String msg) {
        Log.d("AppLog", msg);
        if (logger != null) {
            logger.log(msg, null);
        }
    }

    public static void setEncryptAndCompress(boolean enable) {
        log("setEncryptAndCompress " + enable);
    }

    public static void init(Context context, InitConfig config) {
        logger = config.logger;
        log("init " + config);
    }

    public static void onPause(Activity activity) {
        log("onPause " + activity);
    }

    public static void onResume(Activity activity) {
        log("onResume " + activity);
    }
}
