/*
 * Counts down a delay on an Android Handler and calls a TickListener when it expires. One of the
 * two setup methods must run before start, pause or reset, because they alone create the handler,
 * task and observer; setDelaySeconds only changes the delay. Pause records the time left and marks
 * the next start as a resume, so that start posts only the remainder. The listener can call
 * fireTick to schedule another full delay through the Observable pair. All timing uses wall-clock
 * milliseconds kept in startTime.
 */
package com.synono.pack;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * 一个倒计时类
 */
public class CountdownTimer {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used by withDefaultDelay, which gives 5 * 1000 = 5000 ms.
     */
    public static final int DEFAULT_DELAY_SECONDS = 5;

    public Handler handler;
    public TickTask task;
    /**
     * Full delay in milliseconds; start refuses to run while it is 0 or negative.
     */
    public long delayMillis;
    /**
     * Time still owed after a pause, computed as delay minus elapsed time; it can go negative if
     * the task already fired.
     */
    public long remainingMillis;
    /**
     * Wall-clock time of the last scheduling; 0 means nothing has been scheduled since
     * construction or reset, so pause then leaves remainingMillis alone.
     */
    public long startTime;
    /**
     * When true, the next start may post remainingMillis instead of the full delay.
     */
    public boolean resumePending;
    public TickObserver observer;
    public TickSubject subject;
    public TickListener listener;

    /**
     * 倒计时的监听器
     */
    public interface TickListener {
        /**
         * 倒计时回调方法
         *
         * @param timer 倒计时
         */
        void onTick(CountdownTimer timer);
    }

    public CountdownTimer() {
        this.startTime = 0;
        this.remainingMillis = 0;
        this.resumePending = false;
    }

    /**
     * Only stores the delay, for example 3 becomes 3000 ms; without a setup call, start still
     * throws because handler and task are null.
     */
    public CountdownTimer setDelaySeconds(int seconds) {
        this.delayMillis = seconds * 1000;
        return this;
    }

    public CountdownTimer withDefaultDelay() {
        return setupTimer(DEFAULT_DELAY_SECONDS);
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so call this on a thread that
     * has one. Tasks then run on that thread.
     */
    public CountdownTimer setupTimer(int seconds) {
        this.delayMillis = seconds * 1000;
        this.handler = new Handler();
        this.task = new TickTask(this);
        this.observer = new TickObserver();
        this.subject = new TickSubject();
        this.subject.addObserver(this.observer);
        this.resumePending = false;
        return this;
    }

    /**
     * Same as setupTimer except that the first start is treated as a resume, so a positive
     * remainingMillis left from earlier use is honoured.
     */
    public CountdownTimer setupRepeatingTimer(int seconds) {
        this.delayMillis = seconds * 1000;
        this.handler = new Handler();
        this.task = new TickTask(this);
        this.observer = new TickObserver();
        this.subject = new TickSubject();
        this.subject.addObserver(this.observer);
        this.resumePending = true;
        return this;
    }

    public CountdownTimer start() {
        if (this.handler == null || this.task == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (this.delayMillis <= 0) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Cancels any pending post first, so repeated starts do not stack callbacks.
        handler.removeCallbacks(task);
        this.startTime = System.currentTimeMillis();
        // A resume uses the remainder only when it lies in (0, delay]. With a 5000 ms delay paused
        // after 2000 ms, 3000 is posted. A negative remainder, from pausing after the task fired,
        // falls back to the full 5000.
        if (this.resumePending && this.remainingMillis > 0 && this.remainingMillis <= this.delayMillis) {
            handler.postDelayed(task, this.remainingMillis);
        } else {
            handler.postDelayed(task, this.delayMillis);
        }
        // Clears the flag so that a later start, without another pause, uses the full delay.
        this.resumePending = false;
        return this;
    }

    /**
     * Goes through TickSubject to TickObserver, which posts the task again after delayMillis. The
     * subject exists only after a setup call.
     */
    public void fireTick() {
        this.subject.notifyTick();
    }

    public void pause() {
        if (this.handler == null || this.task == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (this.startTime > 0) {
            // Elapsed time is measured from the last start or fireTick, not from the original
            // start.
            this.remainingMillis = this.delayMillis - (System.currentTimeMillis() - this.startTime);
        }
        this.resumePending = true;
        handler.removeCallbacks(task);
    }

    /**
     * resumePending is left set, but with remainingMillis at 0 the next start still posts the full
     * delay.
     */
    public void reset() {
        if (this.handler == null || this.task == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.remainingMillis = 0;
        this.startTime = 0;
        handler.removeCallbacks(task);
    }

    public CountdownTimer setListener(TickListener listener) {
        this.listener = listener;
        return this;
    }

    public class TickTask implements Runnable {
        /**
         * Run looks the timer up through this weak reference and does nothing once the timer is
         * gone.
         */
        public WeakReference<CountdownTimer> ownerRef;

        public TickTask(CountdownTimer owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void run() {
            CountdownTimer owner = ownerRef.get();
            if (owner != null && owner.listener != null) {
                owner.listener.onTick(owner);
            }
        }
    }

    public class TickObserver implements Observer {
        @Override
        public void update(Observable observable, Object value) {
            // Restarts the clock so that a pause after a fireTick measures from this point.
            startTime = System.currentTimeMillis();
            handler.postDelayed(task, delayMillis);
        }
    }

    public class TickSubject extends Observable {
        public void notifyTick() {
            // Observable.notifyObservers does nothing unless the changed flag is set; it clears
            // the flag again afterwards.
            this.setChanged();
            this.notifyObservers();
        }
    }
}
