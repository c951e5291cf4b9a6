package com.synono.pack;

/**
 * Runs tasks in the background and posts work to the main thread.
 */
public interface Executor2 {
    <T> AnimatorSetUtil<T> prepare(AnimatorSetUtil<T> task);

    void execute(Runnable runnable);

    void post(Runnable runnable);

    void postDelayed(Runnable runnable, long delayMillis);

    <T extends AnimatorSetUtil<?>> HttpCallbacks.DownloadHandle whenAll(HttpCallbacks.CompletionListener<T> listener, T... tasks);

    void removeCallback(Runnable runnable);

    void runOnUiThread(Runnable runnable);

    <T> T runSafely(AnimatorSetUtil<T> task) throws Throwable;
}
