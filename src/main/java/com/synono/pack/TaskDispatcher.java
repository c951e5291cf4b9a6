/*
 * Implements TaskExecutor on top of TaskWrapper's shared priority executor and main-thread
 * handler. install creates one process-wide instance lazily with double-checked locking and
 * registers it with Sdk.AppState. Work goes to the pool, to a fresh thread when the pool reports
 * busy, or to the main looper. whenAll fans several tasks out and fires a listener once all have
 * reported, while runSafely drives one task's lifecycle callbacks synchronously on the caller's
 * thread.
 */
package com.synono.pack;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

public final class TaskDispatcher implements TaskExecutor {

    /**
     * The field is volatile so the unlocked read in install sees a fully constructed dispatcher.
     */
    public static volatile TaskExecutor instance;

    //安装配置
    public static void install() {
        if (instance == null) {
            // The lock is the TaskExecutor interface's class object, not this class, so any other
            // code that synchronises on TaskExecutor.class shares it.
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskDispatcher();
                }
            }
        }
        // Registration runs on every install call, so repeated installs re-register the same
        // object.
        Sdk.AppState.setTaskExecutor(instance);
    }

    @Override
    public <T> BackgroundTask<T> prepare(final BackgroundTask<T> task) {
        TaskWrapper<T> wrapper;
        if (task instanceof TaskWrapper) {
            wrapper = (TaskWrapper<T>) task;
        } else {
            wrapper = new TaskWrapper<>(task);
        }
        try {
            wrapper.call();
        } catch (Throwable ex) {
            Logger.error(ex.getMessage(), ex);
        }
        return wrapper;
    }

    @Override
    public void execute(Runnable runnable) {
        PriorityExecutor executor = TaskWrapper.executor;
        // When the pool is busy, the runnable gets its own unpooled thread instead of waiting.
        // Those threads are neither tracked nor limited here.
        if (!executor.isBusy()) {
            executor.execute(runnable);
        } else {
            new Thread(runnable).start();
        }
    }

    @Override
    public void post(Runnable runnable) {
        // A null runnable is ignored silently instead of being handed to the handler.
        if (runnable == null) {
            return;
        }
        TaskWrapper.mainHandler.post(runnable);
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        TaskWrapper.mainHandler.postDelayed(runnable, delayMillis);
    }


    @Override
    public <T extends BackgroundTask<?>> HttpCallbacks.TaskHandle whenAll(HttpCallbacks.CompletionListener<T> listener, final T... tasks) {
        // Only a null array is rejected. An empty array schedules nothing, so onComplete never
        // fires while isCompleted reports true.
        if (tasks == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }

        // The counter is shared across threads. With three tasks, only the run whose
        // incrementAndGet returns 3 calls onComplete.
        final Runnable onAllCompleted = new Runnable() {
            private final int total = tasks.length;
            private final AtomicInteger doneCount = new AtomicInteger(0);
            @Override
            public void run() {
                if (doneCount.incrementAndGet() == total) {
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            }
        };

        for (T task : tasks) {
            execute(new TaskRunnable(this, task, listener, task, onAllCompleted));
        }

        return new HttpCallbacks.TaskHandle() {
            @Override
            public boolean isCompleted() {
                boolean result = true;
                for (T task : tasks) {
                    if (!task.isCompleted()) {
                        result = false;
                    }
                }
                return result;
            }

            @Override
            public void cancel() {
                // Cancel is forwarded to every task, including ones that have already completed.
                for (T task : tasks) {
                    task.cancel();
                }
            }
        };
    }

    @Override
    public void removeCallback(Runnable runnable) {
        TaskWrapper.mainHandler.removeCallbacks(runnable);
    }

    @Override
    public void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // On the main thread the runnable runs before this method returns; on any other thread it
        // is queued and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            TaskWrapper.mainHandler.post(runnable);
        }
    }

    @Override
    public <T> T runSafely(BackgroundTask<T> task) throws Throwable {
        Throwable ex = null;
        T result = null;
        try {
            task.init();
            task.begin();
            result = task.call();
            task.onSuccess(result);
        } catch (HttpCallbacks.CancelReason reason) {
            task.onCancel(reason);
        } catch (Throwable throwable) {
            ex = throwable;
            task.onError(throwable, false);
        } finally {
            task.finish();
        }

        if (ex != null) {
            throw ex;
        }

        return result;
    }
}
