package com.synono.pack;

import android.app.Activity;

/**
 * 游戏 Activity 进入 onPause。
 */
public class PauseEvent {
    public Activity activity;

    public PauseEvent(Activity activity) {
        this.activity = activity;
    }
}
