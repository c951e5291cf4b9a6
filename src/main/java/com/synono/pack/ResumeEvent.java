package com.synono.pack;

import android.app.Activity;

/**
 * 游戏 Activity 回到 onResume。
 */
public class ResumeEvent {
    public Activity activity;

    public ResumeEvent(Activity activity) {
        this.activity = activity;
    }
}
