package com.synono.pack;

import java.util.concurrent.Executor;

/**
 * An asynchronous task: call() does the work in the background, the other hooks report on it.
 */
public abstract class AnimatorSetUtil<T> implements HttpCallbacks.DownloadHandle {
    volatile boolean completed = false;
    volatile boolean cancelled = false;

    // queued
    public void init() {
    }

    // started in the background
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

    // the executor to run on; null for the shared one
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
