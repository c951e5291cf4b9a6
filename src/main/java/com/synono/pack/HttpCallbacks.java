package com.synono.pack;

/**
 * The callbacks of a request and of the tasks that carry it.
 */
public interface HttpCallbacks {

    interface Callback<T> {
        void onSuccess(T result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelReason reason);

        void onFinished();
    }

    // progress of a download, on top of Callback
    interface ResultCallback<T> {
        void onStart();

        void onProgress(long total, long current, boolean isDownloading);

        // the task is queued
        void showProgress();
    }

    interface DownloadHandle {
        boolean isCompleted();

        void cancel();
    }

    interface CompletionListener<T> {
        void onComplete();
    }

    class CancelReason extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }
}
