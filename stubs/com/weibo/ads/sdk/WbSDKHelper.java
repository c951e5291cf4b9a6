// Stand-in for the Weibo ad attribution SDK (outside SDK, served by no registry)
package com.weibo.ads.sdk;

import android.content.Context;
import android.util.Log;

public class WbSDKHelper {
    static final String TAG = "WbSDK";

    public static void init(Context context, WbConfigOptions options) {
        Log.d(TAG, "init " + options);
    }
}
