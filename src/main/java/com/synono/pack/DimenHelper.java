package com.synono.pack;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen size and orientation, from the Application's resources.
 */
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

    /** How far a view slides in or out: the screen's height. */
    public static float getTranslateDistance() {
        return getScreenHeight();
    }

    public static boolean isLandscape() {
        return AppContext.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
