package com.synono.pack;

/** 请求回调 */
public interface Callback<T> {
    void onSuccessful(T result);

    void onError(int code, String message);
}
