package com.synono.pack;

import android.content.Context;

/**
 * Short messages to the player, shown through {@link ToastUtils2}.
 */
public final class ToastUtils {

    public static void show(Context context, String message) {
        ToastUtils2.showShortText(message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }
}
