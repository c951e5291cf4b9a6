package com.synono.pack;

import android.app.Application;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Stands in for the SDK's two config files, whose asset path is hidden ("/", so {@link SdkConfig}
 * throws): hands {@link SdkManager} what attachContext would, then runs its onCreate, with the
 * privacy consent of an earlier run.
 */
public final class ConfigStandIn {

    /** @param platformClass the channel's platform, which the channel config names ({@code getSdkClass}) */
    public static SdkManager start(Application app, String platformClass) throws Exception {
        SdkManager manager = new SdkManager();
        SdkManager.application = app;
        SdkConfig2.initStore(app);
        SdkConfig2.setVersion(1); // privacy consent given on an earlier run
        Field field = Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        SdkConfig config = (SdkConfig) ((Unsafe) field.get(null)).allocateInstance(SdkConfig.class);
        config.appId = "10001";
        config.appKey = "game-key";
        config.channel = "1";
        config.platform = "1";
        SdkManager.setAppConfig(config);
        AppConfig channel = AppConfig.fromContext(app);
        channel.deviceId = platformClass;
        SdkManager.setChannelConfig(channel);
        SdkManager.sdkSettings = ConfigFlag.create(app);
        manager.onCreate(app);
        return manager;
    }
}
