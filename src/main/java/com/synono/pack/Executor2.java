package com.synono.pack;

/** 后台执行任务，切换到主线程 */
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
