package com.synono.pack;

/** 首次使用时创建 RuntimeConfig */
public final class ConfigInitializer {
    public static synchronized void initialize() {
        if (Sdk.AppState.getConfig() == null) {
            Sdk.AppState.setConfig(new RuntimeConfig());
        }
    }
}
