// Stand-in for the Kuaishou ad attribution SDK (outside SDK, served by no registry)
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

public class TurboAgent {
    static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) {
        Log.d(TAG, "init " + config);
    }

    public static void onAppActive() {
        Log.d(TAG, "onAppActive");
    }

    public static void onRegister() {
        Log.d(TAG, "onRegister");
    }

    public static void onPagePause(Activity activity) {
        Log.d(TAG, "onPagePause " + activity);
    }

    public static void onPageResume(Activity activity) {
        Log.d(TAG, "onPageResume " + activity);
    }

    public static void onPay(int amount) {
        Log.d(TAG, "onPay " + amount);
    }

    public static void onGameCreateRole(String role) {
        Log.d(TAG, "onGameCreateRole " + role);
    }
}
