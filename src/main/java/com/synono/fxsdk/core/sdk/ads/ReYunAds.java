/*
 * Forwards the host's game events to the Tracking library. initAds must run first. It reads an app
 * key from extras, and then either starts Tracking or clears doReYun. Every reporting method
 * checks doReYun before it calls Tracking. The active, pause and resume hooks do nothing. getMid
 * returns a fixed decoded string, and overWriteMid returns false.
 */
package com.synono.fxsdk.core.sdk.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.synono.pack.StringDecoder;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

import java.util.HashMap;
import java.util.Map;

class ReYunAds implements IAds{
    /**
     * Starts true. Only initAds sets it false, when it finds no app key, and nothing resets it
     * afterwards.
     */
    private boolean doReYun = true;

    public ReYunAds() {}

    @Override
    public String getMid(Context context) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void initAds(Context context, String sdkChannel, String channel, String oaid, Map<String, String> extras, boolean debug) {
        String appKey = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null or empty oaid argument is replaced by the identifier that DeviceIdentifier reads
        // from the device.
        if (TextUtils.isEmpty(oaid)){
            oaid = DeviceIdentifier.getOAID(context);
        }
        if(!TextUtils.isEmpty(appKey)) {
            InitParameters parameters = new InitParameters();
            parameters.appKey = appKey;
            parameters.channelId = channel;
            parameters.oaid = oaid;
            // The cast requires context to be the Application object; passing an Activity here
            // throws ClassCastException.
            Tracking.initWithKeyAndChannelId((Application) context, parameters);
            // Debug mode is only ever switched on here, so a false flag leaves Tracking at its own
            // default.
            if (debug){
                Tracking.setDebugMode(debug);
            }
        }else{
            doReYun = false;
        }
    }

    @Override
    public void onEvActive(Activity activity) {
    }

    @Override
    public void onEvLogin(Activity activity, String userid, String userName) {
        if (doReYun)
        Tracking.setLoginSuccessBusiness(userName);
    }

    @Override
    public void onEvPause(Activity activity) {
    }

    @Override
    public void onEvPay(Activity activity, String orderId, String userid, String payType, String price) {
        if (doReYun) {
            // 尝试将字符串转成浮点数
            try {
                // Float.valueOf throws for a null, empty or non-numeric price. The catch below
                // logs the error, and the payment is not reported.
                float amount = Float.valueOf(price);
                Tracking.setPayment(orderId, payType, StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEvRegister(Activity activity, String userid, String username) {
        if (doReYun)
        Tracking.setRegisterWithAccountID(username);
    }

    @Override
    public void onEvResume(Activity activity) {
    }

    @Override
    public void onRoleCreate(Activity activity, String roleName, String roleId) {
        if (doReYun) {
            HashMap eventValues = new HashMap<>();
            eventValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roleName);
            Tracking.setEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventValues);
        }
    }

    @Override
    public boolean overWriteMid() {
        return false;
    }
}
