package com.synono.pack;

import android.app.Activity;

/**
 * The floating ball as the controller uses it: {@link FloatBallView} that can be shown again.
 */
public class FloatBallView2 extends FloatBallView {
    public FloatBallView2(Activity activity) {
        super(activity);
    }

    // Shows the ball and docks it to its edge after a while untouched
    public void showBall() {
        setBallVisible(true);
        startDockTimer();
    }
}
