/*
 * Forwards lifecycle and game events to the Baidu action-tracking SDK as one IAds implementation.
 * initAds reads an id and a channel from the params map and either starts BaiduAction or clears
 * doBD. Every event method except onEvActive then returns early while doBD is false. Events become
 * named actions with small JSON payloads, and onEvPay turns the leading integer of the price text
 * into a value 100 times larger.
 */
package com.synono.fxsdk.core.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.action.BaiduAction;
import com.synono.pack.StringDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class BDAds implements IAds {

    /**
     * Starts true and is cleared for good when initAds finds the id or channel missing or equal to
     * a fixed decoded string, or finds a non-numeric id; nothing sets it back to true.
     */
    private boolean doBD = true;

    public BDAds() {
    }

    @Override
    public void initAds(Context context, String appId, String baseUrl, String channelId, Map<String, String> params, boolean isDebug) {
        String bdId = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String bdChn = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A value counts as present only when it is non-empty and differs from a fixed decoded
        // string; both values must pass, or tracking is turned off.
        boolean hasBdId = !TextUtils.isEmpty(bdId) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bdId);
        boolean hasBdChn = !TextUtils.isEmpty(bdChn) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bdChn);
        if (!hasBdId || !hasBdChn) {
            doBD = false;
            return;
        }
        try {
            BaiduAction.setPrintLog(isDebug);
            // The id must parse as a long; otherwise NumberFormatException skips init and the
            // permission callback and disables later events, although print logging has already
            // been set.
            BaiduAction.init(context, Long.parseLong(bdId), bdChn);
            String[] permissions = new String[]{};
            int[] grantResults = new int[]{};
            // Reports a permission result with request code 1024 and empty arrays, so no
            // permission or grant result is passed.
            BaiduAction.onRequestPermissionsResult(1024, permissions, grantResults);
        } catch (NumberFormatException e) {
            doBD = false;
        }
    }

    @Override
    public void onEvActive(Activity activity) {
        // Runs without the doBD check, so it is reached even when initAds turned tracking off or
        // was never called.
        BaiduAction.setPrivacyStatus(1);
    }

    @Override
    public void onEvRegister(Activity activity, String userId, String registerId) {
        if (!doBD) return;
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call is outside the try, so a failed put still sends the action, with an empty
        // payload.
        BaiduAction.logAction(StringDecoder.decode(new byte[]{},
                new byte[]{}), data);
    }

    @Override
    public void onEvPause(Activity activity) {
    }

    @Override
    public void onEvLogin(Activity activity, String loginId, String roleId) {
        if (!doBD) return;
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roleId);
            // Here the action is sent only if the put succeeds; any exception skips it.
            BaiduAction.logAction(StringDecoder.decode(new byte[]{},
                    new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvResume(Activity activity) {
    }

    @Override
    public String getMid(Context context) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onEvPay(Activity activity, String loginId, String roleId, String goodsId, String price) {
        if (!doBD) return;
        try {
            int idx = price.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // If the separator is absent, idx is -1 and substring throws; the catch below handles
            // it and nothing is logged. Text of 6 before the separator gives money 6 and a logged
            // value of 600.
            int money = Integer.parseInt(price.substring(0, idx));
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), money * 100);
            BaiduAction.logAction(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean overWriteMid() {
        return false;
    }

    @Override
    public void onRoleCreate(Activity activity, String loginId, String roleId) {
        if (!doBD) return;
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginId);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roleId);
            BaiduAction.logAction(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
