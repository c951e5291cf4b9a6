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
    public final static String[] excludedChannels = {};
    public static SdkConfig appConfig;
    public static AppConfig channelConfig;
    public static ConfigFlag sdkSettings;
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
        return channelConfig.getExtraId();
    }

    public String getReyunAdsClassName() {
        return channelConfig.getExtraKey();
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

    public static SdkConfig getAppConfig() {
        return appConfig;
    }

    public static boolean isExcludedChannel() {
        String appKey = appConfig.getAppKey();
        for (String channel : excludedChannels) {
            if (appKey.equals(channel)) return true;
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
        return (!TextUtils.isEmpty(testModeValue) && testModeValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) || sdkSettings.isEnabled();
    }

    public void onCreate(Application application) {
        int sdkVersion = SdkConfig2.getVersion();
        if (sdkVersion == 1) {
            init(getApplication());
        }
        SdkConfig2.clearSession();
        SdkConfig2.setAccountType(appConfig.getAppId());
        SdkConfig2.setChannelId(appConfig.getAppKey());
        SdkConfig2.setOrderId(appConfig.getChannel());
        SdkConfig2.setChannelName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(appConfig.getReportUrl())) {
            SdkConfig2.setPlatform(appConfig.getReportUrl());
        }

        JYAds.getInstance().getAds();
        if (JYAds.getInstance().overWriteMid()) {
            String mid = JYAds.getInstance().getMid(application);
            SdkConfig2.setLoginChannel(mid);
        } else {
            String platform = getAppConfig().getPlatform();
            SdkConfig2.setLoginChannel(platform);
        }
        if (getChannelConfig().getExtraId() != null && getChannelConfig().getExtraId()
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JYAds.getInstance().initAds(application, SdkConfig2.getAccountTypeRaw(), SdkConfig2.getLoginChannel(), "",
                    getChannelConfig().getExtraParams(), getChannelConfig().getHeaders(), SdkConfig2.isSandbox());
        }
        if (delegate != null) {
            delegate.onCreate(application);
        }
    }

    public static void startMainActivity(final Activity activity, final Bundle bundle) {
        setActivityStarted(true);
        SdkConfig2.setVersion(1);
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
        SdkConfig2.setSandbox(debug);
    }

    public static void init(Application application) {
        SdkBootstrap.initSdk(application, isTestMode());
        UserSession.obtain().init(application);
        setDebugMode(isTestMode());
        initialized = true;
    }

    public static void setAppConfig(SdkConfig appConfig) {
        SdkManager.appConfig = appConfig;
    }

    public static void setChannelConfig(AppConfig channelConfig) {
        SdkManager.channelConfig = channelConfig;
    }

    public void attachContext(Application app, Context ctx) {
        application = app;
        SdkConfig2.initStore(ctx);
        setAppConfig(SdkConfig.load(ctx));
        setChannelConfig(AppConfig.fromContext(ctx));
        InstrumentationInstaller.install();
        sdkSettings = ConfigFlag.create(ctx);
        if (isExcludedChannel()) {
            delegate = (AppDelegate) AdsLoader.ofClass(MockAppDelegate.class).create().build();
        } else {
            delegate = (AppDelegate) AdsLoader.ofUrl(channelConfig.getChannel())
                    .withArgs(new Object[]{OpenBean.init(getAppConfig(), getChannelConfig())})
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
