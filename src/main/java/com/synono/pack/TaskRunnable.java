package com.synono.pack;

/** 执行任务组中的一个任务，完成后通知任务组 */
public class TaskRunnable<T> implements Runnable {
    public final TaskDispatcher dispatcher;
    public final BackgroundTask<?> task;
    public final Runnable onAllDone;

    public TaskRunnable(TaskDispatcher dispatcher, BackgroundTask<?> task, HttpCallbacks.CompletionListener<T> listener,
                        BackgroundTask<?> owner, Runnable onAllDone) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.onAllDone = onAllDone;
    }

    @Override
    public void run() {
        try {
            dispatcher.runSafely(task);
        } catch (Throwable ignored) {
            // 已由任务的onError处理
        } finally {
            onAllDone.run();
        }
    }
}
