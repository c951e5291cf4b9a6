package com.synono.pack;

/** 后台执行任务，切换到主线程 */
public interface TaskExecutor {
    <T> BackgroundTask<T> prepare(BackgroundTask<T> task);

    void execute(Runnable runnable);

    void post(Runnable runnable);

    void postDelayed(Runnable runnable, long delayMillis);

    <T extends BackgroundTask<?>> HttpCallbacks.TaskHandle whenAll(HttpCallbacks.CompletionListener<T> listener, T... tasks);

    void removeCallback(Runnable runnable);

    void runOnUiThread(Runnable runnable);

    <T> T runSafely(BackgroundTask<T> task) throws Throwable;
}
