package com.synono.fxsdk.core.sdk.ads;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public interface IAds {

    void initAds(Context context, String appId, String baseUrl, String channelId, Map<String, String> params, boolean isDebug);

    void onEvActive(Activity activity);

    void onEvRegister(Activity activity, String userId, String registerId);

    void onEvPause(Activity activity);

    void onEvLogin(Activity activity, String loginId, String roleId);

    void onEvResume(Activity activity);

    String getMid(Context context);

    void onEvPay(Activity activity, String loginId, String roleId, String goodsId, String price);

    boolean overWriteMid();

    void onRoleCreate(Activity activity, String loginId, String roleId);
}
