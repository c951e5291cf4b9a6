/*
 * Callback that receives a completion code and message when a payment finishes.
 */
package com.synono.fxsdk.core.api.callback;

/**
 * 充值 Callback
 */
public interface JYPayCallback {
    void onFinish(int code, String msg);
}
