package com.synono.pack;

import android.app.Activity;

import java.util.HashMap;

/**
 * Pay route for a channel's order: hands the order's params back to the caller, which runs the
 * SDK's own pay when they hold the channel's pre-pay data and the channel's pay otherwise.
 */
public class ParamMap {

    public interface ParamCallback {
        void onResult(HashMap<String, String> map);
    }

    public void request(Activity activity, HashMap<String, String> params, ParamCallback callback) {
        callback.onResult(params);
    }
}
