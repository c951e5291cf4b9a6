package com.synono.pack;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

/** 屏幕尺寸和方向 */
public final class DimenHelper {

    public static DisplayMetrics getDisplayMetrics() {
        return AppContext.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /** 滑入滑出距离，即屏幕高度 */
    public static float getTranslateDistance() {
        return getScreenHeight();
    }

    public static boolean isLandscape() {
        return AppContext.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
