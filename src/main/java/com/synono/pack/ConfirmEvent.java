package com.synono.pack;

import android.app.Activity;

/**
 * 游戏 Activity 回到 onResume。
 */
public class ConfirmEvent {
    public Activity activity;

    public ConfirmEvent(Activity activity) {
        this.activity = activity;
    }
}
