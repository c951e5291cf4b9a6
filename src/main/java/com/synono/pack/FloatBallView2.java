package com.synono.pack;

import android.app.Activity;

/** 可再次显示的悬浮球 */
public class FloatBallView2 extends FloatBallView {
    public FloatBallView2(Activity activity) {
        super(activity);
    }

    // 显示悬浮球，一段时间无操作后贴边
    public void showBall() {
        setBallVisible(true);
        startDockTimer();
    }
}
