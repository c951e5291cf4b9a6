/*
 * Forwards lifecycle and game events to AppLog and GameReportHelper. initAds reads an app key from
 * extras. With a key, it builds an InitConfig and starts AppLog; without one, it clears doTT,
 * which every event method checks. getMid prefers the channel that HumeSDK reads from the
 * installed package and falls back to a fixed decoded string. overWriteMid returns true.
 */
package com.synono.fxsdk.core.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.bytedance.hume.readapk.HumeSDK;
import com.synono.pack.StringDecoder;

import java.util.Map;

class TouTiaoAds implements IAds{
    /**
     * Cleared only by initAds when the app key is empty, and never set back to true.
     */
    private boolean doTT = true;

    public TouTiaoAds() {}

    @Override
    public String getMid(Context context) {
        // TextUtils.isEmpty covers both null and empty, so either case falls back to the decoded
        // default.
        String mid = HumeSDK.getChannel(context);
        if (!TextUtils.isEmpty(mid)){
            return mid;
        }else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public void initAds(Context context, String sdkChannel, String channel, String oaid, Map<String, String> extras, boolean debug) {
        String appKey = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(!TextUtils.isEmpty(appKey)) {
            // The channel passed to AppLog is sdkChannel, not channel.
            InitConfig config = new InitConfig(appKey, sdkChannel);
            config.setUriConfig(0);
            config.setImeiEnable(false);
            config.setAutoTrackEnabled(true);
            config.setLogEnable(debug);
            // The debug flag drives both AppLog logging and the encrypt-and-compress setting.
            AppLog.setEncryptAndCompress(debug);
            config.setEnablePlay(true);
            config.setAutoStart(true);
            if (debug){
                try {
                    // The logger is attached only in debug mode. It prefixes each AppLog message
                    // with a decoded string and writes it to Logcat at debug level.
                    config.setLogger(new ILogger() {
                        @Override
                        public void log(String s, Throwable throwable) {
                            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Every setter above has to run before this call for its setting to be part of the
            // config that AppLog starts with.
            AppLog.init(context, config);
        }else {
            doTT = false;
        }
    }

    @Override
    public void onEvActive(Activity activity) {

    }

    @Override
    public void onEvLogin(Activity activity, String userid, String username) {
        if (doTT) {
            GameReportHelper.onEventLogin(username, true);
        }
    }

    @Override
    public void onEvPause(Activity activity) {
        if (doTT) {
            AppLog.onPause(activity);
        }
    }

    @Override
    public void onEvPay(Activity activity, String orderId, String userid, String body, String price) {
        if (doTT) {
            try {
                // Keeps only the text before the first occurrence of a decoded separator. If the
                // separator is absent, indexOf gives -1 and substring throws; the catch logs this
                // and skips the purchase.
                price = price.substring(0, price.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
                int amount = Integer.parseInt(price);
                // The truncated string is sent as text and its int value as the amount, with a
                // quantity of 1 and userid in both of the first two arguments.
                GameReportHelper.onEventPurchase(userid, userid, String.valueOf(price), 1, body, StringDecoder.decode(new byte[]{}, new byte[]{}), true, amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEvRegister(Activity activity, String userid, String username) {
        if (doTT)
        GameReportHelper.onEventRegister(userid, true);
    }

    @Override
    public void onEvResume(Activity activity) {
        if (doTT) {
            AppLog.onResume(activity);
        }
    }

    @Override
    public void onRoleCreate(Activity activity, String roleName, String roleId) {
        if (doTT) {
            GameReportHelper.onEventCreateGameRole(roleName);
        }
    }

    @Override
    public boolean overWriteMid() {
        return true;
    }
}
