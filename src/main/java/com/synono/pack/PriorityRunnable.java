package com.synono.pack;

/** 按优先级和序号排序的任务 */
public class PriorityRunnable implements Runnable {

    public enum Priority {
        DEFAULT
    }

    public final Priority priority;
    public long seq;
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
