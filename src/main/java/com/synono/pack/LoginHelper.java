package com.synono.pack;

import android.app.Activity;

/**
 * 登录拦截帮助类
 * 用于在需要登录的操作前检查登录状态
 *
 */
public class LoginHelper {

    public interface LoginCallback {
        /** 未完成登录 */
        void onCancel();
        /** 登录成功或已登录 */
        void onLogin();
    }

    /**
     * 确保用户已登录。
     * 如果已登录，直接回调 onLogin()。
     * 如果未登录，弹出提示框，并在回调中再次检查登录状态。
     *
     */
    public static void ensureLoggedIn(Activity activity, final LoginCallback callback) {
        if (AccountManager.isLoggedIn()) {
            callback.onLogin();
            return;
        }
        PromptDialog.showDialog(activity, new PromptDialog.DialogListener() {
            @Override
            public void onConfirm() {
                // 回调后再次确认登录状态
                if (AccountManager.isLoggedIn()) {
                    callback.onLogin();
                } else {
                    callback.onCancel();
                }
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    /**
     * 确保已登录，未登录时弹出确认框，确认后再次检查登录状态。
     *
     */
    public static void ensureLoggedInWithDialog(Activity activity, final LoginCallback callback) {
        if (AccountManager.isLoggedIn()) {
            callback.onLogin();
            return;
        }
        // 弹出确认框
        ToastUtils.showConfirm(activity, activity.getString(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{},new byte[]{}), activity)), new ConfirmDialog4.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (AccountManager.isLoggedIn()) {
                    callback.onLogin();
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
