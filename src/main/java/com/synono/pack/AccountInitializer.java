package com.synono.pack;

/** 首次使用时创建 AccountInfo */
public final class AccountInitializer {
    public static synchronized void initialize() {
        if (Sdk.AppState.getAccount() == null) {
            Sdk.AppState.setAccount(new AccountInfo());
        }
    }
}
