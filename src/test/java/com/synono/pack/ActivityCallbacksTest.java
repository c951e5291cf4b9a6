package com.synono.pack;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityCallbacksTest {

    @Test
    public void foregroundAndBackgroundFollowTheStartedActivities() {
        final List<String> calls = new ArrayList<>();
        ActivityCallbacks.instance = null;
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
        ActivityCallbacks.ActivityCallback callback = new ActivityCallbacks.ActivityCallback() {
            @Override
            public void onForeground() {
                calls.add("foreground");
            }

            @Override
            public void onBackground() {
                calls.add("background");
            }
        };
        ActivityCallbacks.get(first.get()).addCallback(callback);
        ActivityCallbacks.get(first.get()).addCallback(callback);

        first.start().resume();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start();
        first.pause().stop();
        second.pause().stop();
        second.start();

        assertEquals(List.of("foreground", "background", "foreground"), calls);
    }
}
