package com.synono.pack;

import android.app.Activity;

import java.util.HashMap;

/** 渠道订单支付参数，原样回传 */
public class ParamMap {

    public interface ParamCallback {
        void onResult(HashMap<String, String> map);
    }

    public void request(Activity activity, HashMap<String, String> params, ParamCallback callback) {
        callback.onResult(params);
    }
}
