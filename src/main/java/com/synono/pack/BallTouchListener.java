package com.synono.pack;

import android.view.MotionEvent;

public interface BallTouchListener {
    void onBallDown(MotionEvent event);

    void onBallMove(MotionEvent event);

    void onBallUp(MotionEvent event);
}
