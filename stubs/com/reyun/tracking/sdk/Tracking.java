// Stand-in for the ReYun tracking SDK (outside SDK, served by no registry)
package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public class Tracking {
    private static final String TAG = "Tracking";

    public static void initWithKeyAndChannelId(Application application, InitParameters parameters) {
        Log.d(TAG, "initWithKeyAndChannelId " + parameters.appKey + " " + parameters.channelId + " " + parameters.oaid);
    }

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "setDebugMode " + debug);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.d(TAG, "setLoginSuccessBusiness " + accountId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
        Log.d(TAG, "setPayment " + transactionId + " " + paymentType + " " + currencyType + " " + amount);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.d(TAG, "setRegisterWithAccountID " + accountId);
    }

    public static void setEvent(String eventName, Map<String, Object> params) {
        Log.d(TAG, "setEvent " + eventName + " " + params);
    }
}
