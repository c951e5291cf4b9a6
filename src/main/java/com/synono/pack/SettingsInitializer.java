package com.synono.pack;

/** 首次使用时创建AppSettings */
public final class SettingsInitializer {
    public static synchronized void initialize() {
        if (Sdk.AppState.getSettings() == null) {
            Sdk.AppState.setSettings(new AppSettings());
        }
    }
}
