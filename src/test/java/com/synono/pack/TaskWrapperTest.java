package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskWrapperTest {

    // 记录每一步，主线程上的加 "@main"
    static class Steps extends BackgroundTask<String> {
        final List<String> steps = new ArrayList<>();
        final Throwable failure;
        final boolean failInSuccess;

        Steps(Throwable failure, boolean failInSuccess) {
            this.failure = failure;
            this.failInSuccess = failInSuccess;
        }

        void add(String step) {
            synchronized (steps) {
                steps.add(step + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : ""));
            }
        }

        @Override public void init() { add("init"); }
        @Override public void begin() { add("begin"); }

        @Override
        public String call() throws Throwable {
            add("call");
            if (failure != null) {
                throw failure;
            }
            return "result";
        }

        @Override
        public void onSuccess(String result) {
            add("success:" + result);
            if (failInSuccess) {
                throw new IllegalStateException();
            }
        }

        @Override public void onError(Throwable ex, boolean isCallbackError) { add("error:" + ex.getClass().getSimpleName() + ":" + isCallbackError); }
        @Override public void onCancel(HttpCallbacks.CancelReason reason) { add("cancel"); }
        @Override public void finish() { add("finish"); }
    }

    static List<String> run(Steps task, boolean cancelFirst) throws Throwable {
        TaskWrapper<String> wrapper = new TaskWrapper<>(task);
        if (cancelFirst) {
            wrapper.cancel();
        }
        wrapper.call();
        long end = System.currentTimeMillis() + 5000;
        while (!wrapper.isCompleted() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(wrapper.isCompleted());
        return task.steps;
    }

    @Test
    public void runsInBackgroundAndReportsOnMainThread() throws Throwable {
        assertEquals("[init@main, call, begin@main, success:result@main, finish@main]",
                sorted(run(new Steps(null, false), false)));
    }

    @Test
    public void errorsAndCancelReachTheirHooks() throws Throwable {
        assertEquals("[init@main, call, begin@main, error:IOException:false@main, finish@main]",
                sorted(run(new Steps(new java.io.IOException(), false), false)));
        assertEquals("[init@main, call, begin@main, success:result@main, error:IllegalStateException:true@main, finish@main]",
                sorted(run(new Steps(null, true), false)));
        assertEquals("[init@main, cancel@main, finish@main]", sorted(run(new Steps(null, false), true)));
    }

    static String sorted(List<String> steps) {
        List<String> copy = new ArrayList<>(steps);
        if (copy.remove("call")) {
            copy.add(1, "call");
        }
        return copy.toString();
    }
}
