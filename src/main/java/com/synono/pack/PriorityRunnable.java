package com.synono.pack;

/**
 * A runnable that PriorityExecutor orders by priority, then by SEQ.
 */
public class PriorityRunnable implements Runnable {

    public enum Priority {
        DEFAULT
    }

    public final Priority priority;
    public long SEQ;
    public final Runnable runnable;

    public PriorityRunnable(Priority priority, Runnable runnable) {
        this.priority = priority;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
