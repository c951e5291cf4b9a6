package com.synono.pack;

/**
 * Creates the AppConfig2 on its first use (Sdk.getConfig()).
 */
public final class ConfigInitializer {
    public static synchronized void initialize() {
        if (Sdk.AppState.getConfig() == null) {
            Sdk.AppState.setConfig(new AppConfig2());
        }
    }
}
