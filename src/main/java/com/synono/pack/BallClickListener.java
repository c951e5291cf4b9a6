package com.synono.pack;

public interface BallClickListener {
    void onBallClick();
}
