package com.synono.pack;

import java.util.concurrent.Executor;

/** 异步任务，call() 在后台执行 */
public abstract class BackgroundTask<T> implements HttpCallbacks.TaskHandle {
    volatile boolean completed = false;
    volatile boolean cancelled = false;

    // 已排队
    public void init() {
    }

    // 后台开始执行
    public void begin() {
    }

    public abstract T call() throws Throwable;

    public void onSuccess(T result) {
    }

    public void onCancel(HttpCallbacks.CancelReason reason) {
    }

    public void onError(Throwable ex, boolean isCallbackError) {
    }

    public void finish() {
    }

    // 执行器，null 时使用共享执行器
    public Executor getExecutor() {
        return null;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }
}
