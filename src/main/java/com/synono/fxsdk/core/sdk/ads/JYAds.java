/*
 * Holds at most two IAds trackers, one built from the SDK manager's ads class name and one from
 * its Reyun class name, and fans each game event out to both. getAds must run before initAds and
 * the event methods. Until it does, both fields are null and every call only logs. Each event
 * method logs first, then calls mAds and then reyunAds when present. getMid and overWriteMid
 * consult only mAds.
 */
package com.synono.fxsdk.core.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.synono.pack.StringDecoder;
import com.synono.pack.SdkManager;
import com.synono.pack.JYSdkImpl;
import com.synono.pack.AdsLoader;

import java.util.Map;

public class JYAds {

    /**
     * Set by getAds from a non-empty class name. It stays null otherwise, which makes every
     * delegation to it a no-op.
     */
    private IAds mAds;
    private IAds reyunAds;

    public static JYAds getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private IAds getRealAds() {
        if (!TextUtils.isEmpty(SdkManager.getInstance().getAdsClassName())) {
            // The factory's product is cast to IAds, so a factory that creates anything else
            // throws ClassCastException here.
            return (IAds) AdsLoader.load(SdkManager.getInstance().getAdsClassName()).getFactory().create();
        }
        return null;
    }

    private IAds getReyunAds() {
        if (!TextUtils.isEmpty(SdkManager.getInstance().getReyunAdsClassName())) {
            return (IAds) AdsLoader.load(SdkManager.getInstance().getReyunAdsClassName()).getFactory().create();
        }
        return null;
    }

    public void getAds() {
        // Each field is filled only while it is null, so repeated calls keep the first trackers
        // and retry only those whose class name was empty before.
        if (mAds == null) {
            mAds = getRealAds();
        }
        if (reyunAds == null) {
            reyunAds = getReyunAds();
        }
    }

    public String getMid(Context context) {
        if (mAds != null) {
            return mAds.getMid(context);
        }
        return null;
    }

    /**
     * params go only to mAds and reyunParams only to reyunAds; the other arguments are shared by
     * both.
     */
    public void initAds(Context context, String appId, String baseUrl, String channelId, Map<String, String> params, Map<String, String> reyunParams, boolean isDebug) {
        if (mAds != null) {
            JYSdkImpl.logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId + StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
            mAds.initAds(context, appId, baseUrl, channelId, params, isDebug);
        }
        if (reyunAds != null) {
            JYSdkImpl.logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId + StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
            reyunAds.initAds(context, appId, baseUrl, channelId, reyunParams, isDebug);
        }
    }

    public void onEvActive(Activity activity) {
        JYSdkImpl.logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (mAds != null) {
            mAds.onEvActive(activity);
        }
        if (reyunAds != null) {
            reyunAds.onEvActive(activity);
        }
    }

    public void onEvLogin(Activity activity, String loginId, String roleId) {
        JYSdkImpl.logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + loginId + StringDecoder.decode(new byte[]{}, new byte[]{}) + roleId);
        if (mAds != null) {
            mAds.onEvLogin(activity, loginId, roleId);
        }
        if (reyunAds != null) {
            reyunAds.onEvLogin(activity, loginId, roleId);
        }
    }

    public void onEvPause(Activity activity) {
        JYSdkImpl.logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (mAds != null) {
            mAds.onEvPause(activity);
        }
        if (reyunAds != null) {
            reyunAds.onEvPause(activity);
        }
    }

    public void onEvPay(Activity activity, String loginId, String roleId, String goodsId, String price) {
        JYSdkImpl.logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + roleId + StringDecoder.decode(new byte[]{}, new byte[]{}) + goodsId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
        if (mAds != null) {
            mAds.onEvPay(activity, loginId, roleId, goodsId, price);
        }
        if (reyunAds != null) {
            reyunAds.onEvPay(activity, loginId, roleId, goodsId, price);
        }
    }

    /**
     * Arguments are passed on by position, so roleId arrives as the tracker's userId and loginId
     * as its registerId.
     */
    public void onEvRegister(Activity activity, String roleId, String loginId) {
        JYSdkImpl.logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + roleId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loginId);
        if (mAds != null) {
            mAds.onEvRegister(activity, roleId, loginId);
        }
        if (reyunAds != null) {
            reyunAds.onEvRegister(activity, roleId, loginId);
        }
    }

    public void onEvResume(Activity activity) {
        JYSdkImpl.logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (mAds != null) {
            mAds.onEvResume(activity);
        }
        if (reyunAds != null) {
            reyunAds.onEvResume(activity);
        }
    }

    public void onRoleCreate(Activity activity, String loginId, String roleId) {
        JYSdkImpl.logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + loginId + StringDecoder.decode(new byte[]{}, new byte[]{}) + roleId);
        if (mAds != null) {
            mAds.onRoleCreate(activity, loginId, roleId);
        }
        if (reyunAds != null) {
            reyunAds.onRoleCreate(activity, loginId, roleId);
        }
    }

    /**
     * Returns false when no main tracker is loaded; the Reyun tracker is never asked.
     */
    public boolean overWriteMid() {
        if (mAds != null) {
            return mAds.overWriteMid();
        }
        return false;
    }

    /**
     * The holder class is initialised on the first getInstance call, so the single JYAds is
     * created lazily, and JVM class initialisation guards concurrent first calls.
     */
    public static class SingletonHolder {
        private static final JYAds INSTANCE = new JYAds();

        private SingletonHolder() {
        }
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private JYAds(){

    }

}
