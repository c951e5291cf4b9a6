package com.synono.pack;

/** 首次使用时创建HttpManager */
public final class HttpManagerInitializer {
    public static synchronized void initialize() {
        if (Sdk.AppState.getHttpManager() == null) {
            Sdk.AppState.setHttpManager(new HttpManager());
        }
    }
}
