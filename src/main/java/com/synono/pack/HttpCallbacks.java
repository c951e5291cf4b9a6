package com.synono.pack;

/** 请求回调 */
public interface HttpCallbacks {

    interface Callback<T> {
        void onSuccess(T result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelReason reason);

        void onFinished();
    }

    // 下载进度回调
    interface ProgressCallback<T> {
        void onStart();

        void onProgress(long total, long current, boolean isDownloading);

        // 任务排队中
        void onWaiting();
    }

    interface TaskHandle {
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
