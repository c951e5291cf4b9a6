package com.synono.pack;

import android.app.Activity;

/**
 * 联网拦截帮助类
 * 用于在需要联网的操作前检查网络状态
 *
 */
public class NetworkCheckHelper {

    public interface NetworkCallback {
        /** 未能联网 */
        void onCancel();
        /** 网络已连接 */
        void onConnected();
    }

    /**
     * 确保网络已连接。
     * 如果已连接，直接回调 onConnected()。
     * 如果未连接，弹出提示框，并在回调中再次检查网络状态。
     *
     */
    public static void ensureConnected(Activity activity, final NetworkCallback callback) {
        if (NetworkUtils.isConnected()) {
            callback.onConnected();
            return;
        }
        PromptDialog.showDialog(activity, new PromptDialog.DialogListener() {
            @Override
            public void onConfirm() {
                // 回调后再次确认网络状态
                if (NetworkUtils.isConnected()) {
                    callback.onConnected();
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
     * 确保网络已连接，未连接时弹出确认框，确认后再次检查网络状态。
     *
     */
    public static void ensureConnectedWithConfirm(Activity activity, final NetworkCallback callback) {
        if (NetworkUtils.isConnected()) {
            callback.onConnected();
            return;
        }
        // 弹出确认框
        ToastUtils.showConfirm(activity, activity.getString(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{},new byte[]{}), activity)), new CustomButtonConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (NetworkUtils.isConnected()) {
                    callback.onConnected();
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
