package com.synono.pack;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

/** 发送网络请求，在主线程回调解析结果 */
public class HttpManager {

    public <T> HttpCallbacks.TaskHandle execute(BaseRequest request, HttpCallbacks.Callback<T> callback) {
        Type type = TypeResolver.resolveTypeArgument(callback.getClass(), HttpCallbacks.Callback.class, 0);
        return send("POST", request, type, callback);
    }

    // 回调结果，或错误码和错误信息
    public <T> HttpCallbacks.TaskHandle execute(BaseRequest request, final Callback<T> callback) {
        Type type = TypeResolver.resolveTypeArgument(callback.getClass(), Callback.class, 0);
        return send("POST", request, type, new HttpCallbacks.Callback<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccessful(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex instanceof RequestException ? ((RequestException) ex).getCode() : -1, ex.getMessage());
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason reason) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    // GET 下载，文件保存到请求的保存路径
    public <T> HttpCallbacks.TaskHandle download(BaseRequest request, HttpCallbacks.Callback<T> callback) {
        Type type = TypeResolver.resolveTypeArgument(callback.getClass(), HttpCallbacks.Callback.class, 0);
        return send("GET", request, type, callback);
    }

    public <T> HttpCallbacks.TaskHandle send(String method, BaseRequest request, Type type, HttpCallbacks.Callback<T> callback) {
        request.setMethod(method);
        return Sdk.getTaskExecutor().prepare(new HttpTask<T>(request, type, callback));
    }

    /** 请求任务：后台构建并发送请求 */
    public static class HttpTask<T> extends BackgroundTask<T> {
        public final BaseRequest request;
        public final Type type;
        public final HttpCallbacks.Callback<T> callback;
        public volatile HttpResponse response;

        public HttpTask(BaseRequest request, Type type, HttpCallbacks.Callback<T> callback) {
            this.request = request;
            this.type = type;
            this.callback = callback;
        }

        @Override
        public void init() {
            if (callback instanceof HttpCallbacks.ProgressCallback) {
                ((HttpCallbacks.ProgressCallback<?>) callback).onWaiting();
            }
        }

        @Override
        public void begin() {
            if (callback instanceof HttpCallbacks.ProgressCallback) {
                ((HttpCallbacks.ProgressCallback<?>) callback).onStart();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public T call() throws Throwable {
            request.init();
            response = HandlerRegistry.resolveHandler(request, type);
            if (response.parser instanceof FileResponseParser && callback instanceof HttpCallbacks.ProgressCallback) {
                ((FileResponseParser) response.parser).progressCallback = (HttpCallbacks.ProgressCallback<?>) callback;
            }
            try {
                return (T) response.getContent();
            } finally {
                response.close();
            }
        }

        @Override
        public void onSuccess(T result) {
            callback.onSuccess(result);
        }

        @Override
        public void onError(Throwable ex, boolean isCallbackError) {
            callback.onError(ex, isCallbackError);
        }

        @Override
        public void onCancel(HttpCallbacks.CancelReason reason) {
            callback.onCancelled(reason);
        }

        @Override
        public void finish() {
            callback.onFinished();
        }

        @Override
        public Executor getExecutor() {
            return request.getExecutor();
        }

        // cancelFast 时立即断开连接
        @Override
        public void cancel() {
            super.cancel();
            HttpResponse current = response;
            if (request.cancelFast && current != null) {
                current.disconnect();
            }
        }
    }
}
