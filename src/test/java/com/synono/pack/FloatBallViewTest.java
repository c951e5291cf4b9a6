package com.synono.pack;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FloatBallViewTest {

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void dragReachesTheControllersNamesThenTheBallSnapsToTheNearEdgeAndDocks() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        FrameLayout screen = new FrameLayout(activity);
        FloatBallView ball = new FloatBallView(activity, null, 0);
        ball.ballView = new View(activity);
        ball.ballView.setLayoutParams(new RelativeLayout.LayoutParams(40, 40));
        screen.addView(ball, new FrameLayout.LayoutParams(40, 40));
        activity.setContentView(screen);
        ShadowLooper.idleMainLooper();

        List<String> heard = new ArrayList<>();
        ball.setBallTouchListener(new BallTouchListener() {
            @Override
            public void onBallDown(MotionEvent e) {
                heard.add("down");
            }

            @Override
            public void onBallMove(MotionEvent e) {
                heard.add("move");
            }

            @Override
            public void onBallUp(MotionEvent e) {
                heard.add("up");
            }
        });
        screen.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        screen.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 70, 110));
        assertEquals(60f, ball.getX(), 0.01f);
        assertEquals(100f, ball.getY(), 0.01f);
        screen.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 70, 110));
        assertEquals(List.of("down", "move", "up"), heard);

        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // 贴左边，半隐藏
        assertEquals(-20f, ball.getX(), 0.01f);
        assertEquals(100f, ball.getY(), 0.01f);
        assertEquals(0.5f, ball.getAlpha(), 0.01f);
    }
}
