/*
 * Static helpers that show, hide or toggle the soft keyboard through the system input method
 * service, plus a debug log call. Each method returns quietly when the service lookup yields null.
 */
package com.synono.pack;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 输入法工具
 */
public final class KeyboardUtils {
    /**
     * 让输入框获取焦点并显示输入法
     *
     * @param editText 输入框（非空）
     */
    public static void showKeyboard(EditText editText) {
        // The field must be focusable and must hold focus, because showSoftInput acts on the view
        // with input focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager =
            (InputMethodManager) AppContext.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (inputManager == null) {
            return;
        }
        // Flags 0 request a plain show with no forced or implicit mode.
        inputManager.showSoftInput(editText, 0); // 显示输入法
    }

    /**
     * 隐藏输入法
     *
     * @param activity 当前活动。
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, a new unattached View is used, so the window-token call below
            // does not dereference null.
            view = new View(activity);
        }
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (inputManager == null) {
            return;
        }
        // 隐藏输入法
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 切换输入法显示与否状态。
     */
    public static void toggleKeyboard() {
        InputMethodManager inputManager =
            (InputMethodManager) AppContext.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (inputManager == null) {
            return;
        }
        // SHOW_FORCED shows the keyboard when hidden and hides it when shown.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0); // 切换输入法显示与否状态
    }

    /**
     * 隐藏输入法
     *
     * @param context 当前上下文。
     * @param view    焦点所在的 View。
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (inputManager == null) {
            return;
        }
        // The view is expected to be non-null; its window token selects the window to hide the
        // keyboard from.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 输出一条调试日志
     */
    public static void logDebugInfo() {
        Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Public, but it always throws, so the class is used only through its static methods.
     */
    public KeyboardUtils() { // 不可实例化类
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
