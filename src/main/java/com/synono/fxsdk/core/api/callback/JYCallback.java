/*
 * Callback contract reporting either a success message or a failure code with its result text.
 */
package com.synono.fxsdk.core.api.callback;

/**
 * 结果 Callback
 */
public interface JYCallback {

    void onSuccess(String message);

    void onFail(int code, String result);
}
