/*
 * Forwards lifecycle and game events to the Kuaishou TurboAgent SDK. initAds builds a TurboConfig
 * from an id and a channel read from params, or clears doKS when either is missing. Each non-empty
 * event method returns early once doKS is false. Page pause and resume are passed on with the
 * activity, and payments report the price's leading integer without scaling.
 */
package com.synono.fxsdk.core.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.synono.pack.StringDecoder;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

import java.util.Map;

class KSAds implements IAds {

    private boolean doKS = true;

    public KSAds() {
    }

    @Override
    public void initAds(Context context, String appId, String baseUrl, String channelId, Map<String, String> params, boolean isDebug) {
        String ksId = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String ksChn = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A value must be non-empty and differ from a fixed decoded string; if either value fails,
        // TurboAgent is never initialised.
        boolean hasKsId = !TextUtils.isEmpty(ksId) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ksId);
        boolean hasKsChn = !TextUtils.isEmpty(ksChn) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ksChn);
        if (!hasKsId || !hasKsChn) {
            doKS = false;
            return;
        }
        // The id becomes the app id, the channel value becomes the app name, and baseUrl becomes
        // the app channel.
        TurboAgent.init(TurboConfig.TurboConfigBuilder.create(context).setAppId(ksId).setAppName(ksChn).setAppChannel(baseUrl).setEnableDebug(isDebug).build());
    }

    @Override
    public void onEvActive(Activity activity) {
        if (!doKS) return;
        TurboAgent.onAppActive();
    }

    @Override
    public void onEvRegister(Activity activity, String userId, String registerId) {
        if (!doKS) return;
        TurboAgent.onRegister();
    }

    @Override
    public void onEvPause(Activity activity) {
        if (!doKS) return;
        TurboAgent.onPagePause(activity);
    }

    @Override
    public void onEvLogin(Activity activity, String loginId, String roleId) {
    }

    @Override
    public String getMid(Context context) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onEvResume(Activity activity) {
        if (!doKS) return;
        TurboAgent.onPageResume(activity);
    }

    @Override
    public void onEvPay(Activity activity, String loginId, String roleId, String goodsId, String price) {
        if (!doKS) return;
        try {
            int idx = price.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing separator gives idx -1 and substring throws, and the catch below handles
            // it. A leading 30 reports 30, with no scaling by 100, unlike the Baidu and GDT
            // trackers.
            int money = Integer.parseInt(price.substring(0, idx));
            TurboAgent.onPay(money);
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
        if (!doKS) return;
        // Only roleId is reported; loginId is ignored.
        TurboAgent.onGameCreateRole(roleId);
    }

}
