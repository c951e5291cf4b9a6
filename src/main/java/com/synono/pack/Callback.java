package com.synono.pack;

/**
 * A request callback that gets the result, or an error code and message.
 */
public interface Callback<T> {
    void onSuccessful(T result);

    void onError(int code, String message);
}
