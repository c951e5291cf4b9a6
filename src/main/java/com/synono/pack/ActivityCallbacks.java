package com.synono.pack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** 应用切到前台或后台时通知回调 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface ActivityCallback {
        void onForeground();

        void onBackground();
    }

    public static ActivityCallbacks instance;
    public final List<ActivityCallback> callbacks = new CopyOnWriteArrayList<>();
    public int startedCount;

    public static synchronized ActivityCallbacks get(Activity activity) {
        if (instance == null) {
            instance = new ActivityCallbacks();
            activity.getApplication().registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addCallback(ActivityCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++startedCount == 1) {
            for (ActivityCallback callback : callbacks) {
                callback.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            for (ActivityCallback callback : callbacks) {
                callback.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
