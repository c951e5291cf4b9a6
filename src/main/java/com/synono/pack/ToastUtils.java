package com.synono.pack;

import android.content.Context;

/** 提示消息工具类 */
public final class ToastUtils {

    public static void show(Context context, String message) {
        SingleToastUtils.showShortText(message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    // 两个按钮（不可取消时一个）
    public static void showConfirm(Context context, String message, boolean cancelable, ConfirmDialog.ConfirmListener listener) {
        new ConfirmDialog(context, message, cancelable, listener).show();
    }

    public static void showConfirmDialog(Context context, String message, boolean cancelable, ConfirmDialog.ConfirmListener listener) {
        showConfirm(context, message, cancelable, listener);
    }

    // 单按钮确认框
    public static void showConfirm(Context context, String message, CustomButtonConfirmDialog.ConfirmListener listener) {
        new CustomButtonConfirmDialog(context, message, listener).show();
    }

    public static void showConfirmDialog(Context context, String message, CustomButtonConfirmDialog.ConfirmListener listener) {
        showConfirm(context, message, listener);
    }

    public static void showCancelableConfirm(Context context, boolean cancelable, String message, CustomButtonConfirmDialog.CancelableConfirmListener listener) {
        new CustomButtonConfirmDialog(context, cancelable, message, listener).show();
    }
}
