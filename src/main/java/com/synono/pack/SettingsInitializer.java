package com.synono.pack;

/**
 * Creates the AppSettings on its first use (Sdk.getSettings()).
 */
public final class SettingsInitializer {
    public static synchronized void initialize() {
        if (Sdk.AppState.getSettings() == null) {
            Sdk.AppState.setSettings(new AppSettings());
        }
    }
}
