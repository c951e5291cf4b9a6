/*
 * Runs tasks on a ThreadPoolExecutor whose work queue is a PriorityBlockingQueue, so queued
 * PriorityRunnable tasks come out by priority and then by submission order. execute stamps each
 * PriorityRunnable with a number from a counter shared by every instance before passing it to the
 * pool. The comparators use that stamp to break ties, first-in-first-out or last-in-first-out as
 * chosen in the constructor.
 */
package com.synono.pack;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class PriorityExecutor implements Executor {

    public static final int CORE_POOL_SIZE = 5;
    public static final int MAX_POOL_SIZE = 256;
    public static final int KEEP_ALIVE_TIME = 1;
    /**
     * Static, so sequence numbers keep rising across all executors in the process.
     */
    public static final AtomicLong SEQ_SEED = new AtomicLong(0);
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        // Counting starts at 1 and is appended to the name prefix, so each new thread gets a
        // distinct suffix.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, StringDecoder.decodeString(new byte[]{}, new byte[]{}) + mCount.getAndIncrement());
        }
    };
    public static final Comparator<Runnable> FIFO_CMP = new Comparator<Runnable>() {
        @Override
        public int compare(Runnable lhs, Runnable rhs) {
            if (lhs instanceof PriorityRunnable && rhs instanceof PriorityRunnable) {
                PriorityRunnable l = (PriorityRunnable) lhs;
                PriorityRunnable r = (PriorityRunnable) rhs;

                // 按优先级排序
                int result = l.priority.ordinal() - r.priority.ordinal();
                // Lower ordinals sort first, so earlier-declared priorities are taken sooner:
                // ordinals 0 and 2 give -2. Equal ordinals fall through to the sequence stamp.
                if (result == 0) {
                    // same priority, FIFO
                    result = (int) (l.seq - r.seq);
                }
                return result;

            } else {
                // If either task is not a PriorityRunnable, the two compare equal, and the heap
                // decides their relative order.
                return 0;
            }
        }
    };
    public static final Comparator<Runnable> LIFO_CMP = new Comparator<Runnable>() {
        @Override
        public int compare(Runnable lhs, Runnable rhs) {
            if (lhs instanceof PriorityRunnable && rhs instanceof PriorityRunnable) {
                PriorityRunnable l = (PriorityRunnable) lhs;
                PriorityRunnable r = (PriorityRunnable) rhs;

                // 按优先级排序
                int result = l.priority.ordinal() - r.priority.ordinal();
                // The subtraction is reversed here: with seq 3 and 7, 7 - 3 = 4 > 0, so the older
                // task sorts after the newer one.
                if (result == 0) {
                    // same priority, LIFO
                    result = (int) (r.seq - l.seq);
                }
                return result;

            } else {
                return 0;
            }
        }
    };

    public final ThreadPoolExecutor executor;

    public PriorityExecutor(boolean fifo) {
        this(CORE_POOL_SIZE, fifo);
    }

    public PriorityExecutor(int poolSize, boolean fifo) {
        // MAX_POOL_SIZE only sets the queue's starting capacity; a PriorityBlockingQueue grows as
        // needed.
        BlockingQueue<Runnable> priorityQueue = new PriorityBlockingQueue<Runnable>(MAX_POOL_SIZE, fifo ? FIFO_CMP : LIFO_CMP);
        this.executor = new ThreadPoolExecutor(poolSize, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, priorityQueue, THREAD_FACTORY);
    }

    @Override
    public void execute(Runnable runnable) {
        // The stamp must be set before executor.execute, because the comparator reads seq as soon
        // as the task is queued.
        if (runnable instanceof PriorityRunnable) {
            ((PriorityRunnable) runnable).seq = SEQ_SEED.getAndIncrement();
        }
        executor.execute(runnable);
    }

    public int getCorePoolSize() {
        return executor.getCorePoolSize();
    }

    public void setCorePoolSize(int corePoolSize) {
        // Zero and negative values are ignored, so the current core size stays in place.
        if (corePoolSize > 0) {
            executor.setCorePoolSize(corePoolSize);
        }
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public boolean isBusy() {
        // Counts as busy once running tasks reach the core size, e.g. 5 active threads against the
        // default core size of 5.
        return executor.getActiveCount() >= executor.getCorePoolSize();
    }
}
