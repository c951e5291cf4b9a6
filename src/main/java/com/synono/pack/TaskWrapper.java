package com.synono.pack;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** 后台执行任务，在主线程回调 */
public class TaskWrapper<T> extends BackgroundTask<T> {
    public static final PriorityExecutor executor = new PriorityExecutor(true);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final BackgroundTask<T> task;

    public TaskWrapper(BackgroundTask<T> task) {
        this.task = task;
    }

    @Override
    public T call() throws Throwable {
        mainHandler.post(task::init);
        Executor target = task.getExecutor() != null ? task.getExecutor() : executor;
        target.execute(new PriorityRunnable(PriorityRunnable.Priority.DEFAULT, this::runTask));
        return null;
    }

    public void runTask() {
        try {
            if (task.isCancelled()) {
                throw new HttpCallbacks.CancelReason();
            }
            mainHandler.post(task::begin);
            final T result = task.call();
            if (task.isCancelled()) {
                throw new HttpCallbacks.CancelReason();
            }
            mainHandler.post(() -> {
                try {
                    task.onSuccess(result);
                } catch (Throwable ex) {
                    task.onError(ex, true);
                }
            });
        } catch (HttpCallbacks.CancelReason reason) {
            mainHandler.post(() -> task.onCancel(reason));
        } catch (Throwable ex) {
            if (task.isCancelled()) {
                mainHandler.post(() -> task.onCancel(new HttpCallbacks.CancelReason()));
            } else {
                mainHandler.post(() -> task.onError(ex, false));
            }
        } finally {
            mainHandler.post(() -> {
                task.completed = true;
                task.finish();
            });
        }
    }

    @Override
    public boolean isCompleted() {
        return task.isCompleted();
    }

    @Override
    public void cancel() {
        task.cancel();
    }
}
