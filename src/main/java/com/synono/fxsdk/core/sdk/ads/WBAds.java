/*
 * Forwards lifecycle and game events to WbSDKHelper and WbReportHelper. initAds reads an app id
 * and an app key from extras. It starts the SDK only for a usable id; otherwise it clears doWB,
 * which every event method checks. Only onEvPurchase passes data to the helper, and that data is
 * the raw price string. getMid returns a fixed decoded string, and overWriteMid returns false.
 */
package com.synono.fxsdk.core.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.synono.pack.StringDecoder;
import com.weibo.ads.sdk.WbConfigOptions;
import com.weibo.ads.sdk.WbReportHelper;
import com.weibo.ads.sdk.WbSDKHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class WBAds implements IAds {
    /**
     * Cleared when the id is unusable or when init throws NumberFormatException, and never set
     * back to true.
     */
    private boolean doWB = true;

    public WBAds() {}

    @Override
    public String getMid(Context context) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void initAds(Context context, String sdkChannel, String channel, String oaid, Map<String, String> extras, boolean debug) {
        String appId = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String appKey = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An id is usable when it is non-empty and differs from one decoded string. The key, by
        // contrast, may be empty.
        boolean isIdValid = !TextUtils.isEmpty(appId) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appId);
        if (TextUtils.isEmpty(appKey)) {
            // A missing key becomes an empty string, so WbConfigOptions never receives null.
            appKey = "";
        }
        if (isIdValid) {
            // Only NumberFormatException is caught here, and it disables reporting. Any other
            // exception from init propagates to the caller.
            try {
                WbSDKHelper.init(context, new WbConfigOptions(appId, appKey)
                        .setEnablePlay(true)
                        .setDebug(debug)
                        .setEnableLog(debug));
            }catch (NumberFormatException e){
                doWB = false;
            }
        }else {
            doWB = false;
        }
    }

    @Override
    public void onEvActive(Activity activity) {
        if (doWB) {
            WbReportHelper.onEventActivate();
        }
    }

    @Override
    public void onEvLogin(Activity activity, String userid, String username) {
        if (doWB) {
            // 登陆成功
            JSONObject eventProperties = new JSONObject();
            // put and the report call share one try block, so an exception from put also skips the
            // login report.
            try {
                eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
                WbReportHelper.onEventLogin();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEvPause(Activity activity) {
    }

    @Override
    public void onEvPay(Activity activity, String orderId, String userid, String body, String price) {
        if (doWB) {
            try {
                // The price string is passed unchanged, with no numeric parsing. Any exception the
                // helper throws is logged and dropped.
                WbReportHelper.onEventPurchase(price);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEvRegister(Activity activity, String userid, String username) {
        if (doWB) {
            JSONObject properties = new JSONObject();
            try {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userid);
                WbReportHelper.onEventRegister();
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEvResume(Activity activity) {
    }

    @Override
    public void onRoleCreate(Activity activity, String roleName, String roleId) {
        if (doWB) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roleName);
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roleId);
                // Both put calls run before this report, so an exception from either one skips the
                // role event.
                WbReportHelper.onEventCreateRole();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean overWriteMid() {
        return false;
    }
}
