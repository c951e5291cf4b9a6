package com.synono.pack;

/**
 * Creates the AccountInfo on its first use (Sdk.getAccount()).
 */
public final class AccountInitializer {
    public static synchronized void initialize() {
        if (Sdk.AppState.getAccount() == null) {
            Sdk.AppState.setAccount(new AccountInfo());
        }
    }
}
