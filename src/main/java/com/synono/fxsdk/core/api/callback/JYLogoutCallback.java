/*
 * Callback fired with no arguments when the user logs out.
 */
package com.synono.fxsdk.core.api.callback;

/**
 * 注销 Callback
 */
public interface JYLogoutCallback {

    void onLogout();
}
