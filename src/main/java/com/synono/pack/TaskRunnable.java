package com.synono.pack;

/**
 * Runs one task of a group (TaskDispatcher.whenAll), then tells the group that it is done.
 */
public class TaskRunnable<T> implements Runnable {
    public final TaskDispatcher dispatcher;
    public final AnimatorSetUtil<?> task;
    public final Runnable onAllDone;

    public TaskRunnable(TaskDispatcher dispatcher, AnimatorSetUtil<?> task, HttpCallbacks.CompletionListener<T> listener,
                        AnimatorSetUtil<?> owner, Runnable onAllDone) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.onAllDone = onAllDone;
    }

    @Override
    public void run() {
        try {
            dispatcher.runSafely(task);
        } catch (Throwable ignored) {
            // reported to the task's own onError
        } finally {
            onAllDone.run();
        }
    }
}
