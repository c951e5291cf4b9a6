package com.synono.pack;

import android.app.Application;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/** 代替 SdkConfig、AppConfig 两个配置文件 */
public final class ConfigStandIn {

    public static SdkManager hand(Application app, String platformClass) throws Exception {
        SdkManager manager = new SdkManager();
        SdkManager.application = app;
        SdkState.initStore(app);
        Field field = Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        SdkConfig config = (SdkConfig) ((Unsafe) field.get(null)).allocateInstance(SdkConfig.class);
        config.appId = "10001";
        config.appKey = "game-key";
        config.channel = "1";
        config.platform = "1";
        SdkManager.setSdkConfig(config);
        AppConfig channel = AppConfig.fromContext(app);
        channel.sdkClass = platformClass;
        SdkManager.setChannelConfig(channel);
        SdkManager.testFlag = ConfigFlag.create(app);
        return manager;
    }

    public static SdkManager start(Application app, String platformClass) throws Exception {
        SdkManager manager = hand(app, platformClass);
        SdkManager.init(app);
        manager.onCreate(app);
        return manager;
    }
}
