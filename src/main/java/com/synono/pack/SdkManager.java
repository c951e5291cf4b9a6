package com.synono.pack;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.synono.fxsdk.core.open.OpenBean;
import com.synono.fxsdk.core.sdk.ads.JYAds;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class SdkManager {
    public final static String[] ownChannelKeys = {};
    public static SdkConfig sdkConfig;
    public static AppConfig channelConfig;
    public static ConfigFlag testFlag;
    public static Application application;
    public static boolean activityStarted;
    public static boolean initialized = false;
    public static boolean clearTaskOnStart;
    public static String mainActivityName;
    public AppDelegate delegate;
    public static SdkManager instance;

    public SdkManager() {
        instance = this;
    }

    public static SdkManager getInstance() {
        return instance;
    }

    // 广告平台和热云的IAds类名
    public String getAdsClassName() {
        return channelConfig.getAdsClass();
    }

    public String getReyunAdsClassName() {
        return channelConfig.getReyunAdsClass();
    }

    public static void setActivityStarted(boolean started) {
        activityStarted = started;
    }

    public static Application getApplication() {
        return application;
    }

    public static AppConfig getChannelConfig() {
        return channelConfig;
    }

    public static SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public static boolean isOwnChannel() {
        String appKey = sdkConfig.getAppKey();
        for (String key : ownChannelKeys) {
            if (appKey.equals(key)) return true;
        }
        // 渠道配置为自有平台即自有渠道
        return GameSdkAdapter.class.getName().equals(channelConfig.getSdkClass());
    }

    public static boolean isActivityStarted() {
        return activityStarted;
    }

    public void onTerminate() {
        if (delegate != null) {
            delegate.onTerminate();
        }
    }

    public static boolean isTestMode() {
        String testModeValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!TextUtils.isEmpty(StorageUtils.getMountPointPath())) {
            // A properties file on storage may override the built-in value
            String testFilePath = StorageUtils.getMountPointPath() + StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                File testFile = new File(testFilePath);
                if (testFile.exists()) {
                    FileInputStream fileInputStream = new FileInputStream(testFile);
                    Properties properties = new Properties();
                    properties.load(fileInputStream);
                    String key = StringDecoder.decode(new byte[]{}, new byte[]{});
                    testModeValue = properties.getProperty(key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (!TextUtils.isEmpty(testModeValue) && testModeValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) || testFlag.isEnabled();
    }

    public void onCreate(Application application) {
        int privacyConsent = SdkState.getPrivacyConsent();
        if (privacyConsent == 1) {
            init(getApplication());
        }
        SdkState.clearSession();
        SdkState.setSdkAppId(sdkConfig.getAppId());
        SdkState.setSdkAppKey(sdkConfig.getAppKey());
        SdkState.setChannel(sdkConfig.getChannel());
        SdkState.setSignKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(sdkConfig.getServiceNumber())) {
            SdkState.setServiceNumber(sdkConfig.getServiceNumber());
        }

        JYAds.getInstance().getAds();
        if (JYAds.getInstance().overWriteMid()) {
            SdkState.setPlatform(JYAds.getInstance().getMid(application));
        } else {
            SdkState.setPlatform(getSdkConfig().getPlatform());
        }
        if (getChannelConfig().getAdsClass() != null && getChannelConfig().getAdsClass()
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JYAds.getInstance().initAds(application, SdkState.getSdkAppId(), SdkState.getPlatform(), "",
                    getChannelConfig().getAdsParams(), getChannelConfig().getReyunParams(), SdkState.isDebugMode());
        }
        if (delegate != null) {
            delegate.onCreate(application);
        }
    }

    public static void startMainActivity(final Activity activity, final Bundle bundle) {
        setActivityStarted(true);
        SdkState.setPrivacyConsent(1);
        if (!initialized) {
            init(getApplication());
        }
        try {
            Class<?> cls = Class.forName(mainActivityName);
            Intent intent = new Intent(activity, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (clearTaskOnStart) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            activity.startActivity(intent);
            int enter = ResourceUtils.findDrawableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity);
            int exit = ResourceUtils.findDrawableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity);
            activity.overridePendingTransition(enter, exit);
            activity.finish();
            clearTaskOnStart = false;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static void setDebugMode(boolean debug) {
        SdkState.setDebugMode(debug);
    }

    public static void init(Application application) {
        SdkBootstrap.initSdk(application, isTestMode());
        DeviceIdProvider.obtain().init(application);
        setDebugMode(isTestMode());
        initialized = true;
    }

    public static void setSdkConfig(SdkConfig sdkConfig) {
        SdkManager.sdkConfig = sdkConfig;
    }

    public static void setChannelConfig(AppConfig channelConfig) {
        SdkManager.channelConfig = channelConfig;
    }

    public void attachContext(Application app, Context ctx) {
        application = app;
        SdkState.initStore(ctx);
        setSdkConfig(SdkConfig.load(ctx));
        setChannelConfig(AppConfig.fromContext(ctx));
        InstrumentationInstaller.install();
        testFlag = ConfigFlag.create(ctx);
        if (isOwnChannel()) {
            delegate = (AppDelegate) AdsLoader.ofClass(MockAppDelegate.class).create().build();
        } else {
            delegate = (AppDelegate) AdsLoader.ofClassName(channelConfig.getDelegateClass())
                    .withArgs(new Object[]{OpenBean.init(getSdkConfig(), getChannelConfig())})
                    .build();
        }
        delegate.attachBaseContext(app, ctx);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (delegate != null) {
            delegate.onConfigurationChanged(newConfig);
        }
    }
}
