package com.synono.pack;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class SingleToastUtils {

    public static Toast toast;

    public static View customView;

    public static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public static int xOffset = 0;
    public static int yOffset = (int) (64 * AppContext.getContext().getResources().getDisplayMetrics().density + 0.5);

    // 主线程 Handler（用于在非 UI 线程中调用）
    public static Handler handler = new Handler(Looper.getMainLooper());

    public SingleToastUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 设置 Toast 位置
     * @param gravity 对齐方式
     * @param xOffset 水平偏移量
     * @param yOffset 垂直偏移量
     */
    public static void setPosition(int gravity, int xOffset, int yOffset) {
        SingleToastUtils.gravity = gravity;
        SingleToastUtils.xOffset = xOffset;
        SingleToastUtils.yOffset = yOffset;
    }

    /**
     * 显示 Toast
     * @param message  文本
     * @param duration 播放时长
     *                 Toast.LENGTH_SHORT 或
     *                 Toast.LENGTH_LONG
     */
    public static void showToast(CharSequence message, int duration) {
        showToastInternal(message, duration);
    }

    /**
     * 显示 Toast（使用资源文本）
     * @param message  文本资源 id
     * @param duration 播放时长
     *                 Toast.LENGTH_SHORT 或
     *                 Toast.LENGTH_LONG
     */
    public static void showResourceToast(int message, int duration) {
        showResourceText(message, duration);
    }

    /**
     * 显示 Toast（使用资源文本）
     * @param message  文本资源 id
     * @param duration 播放时长
     *                 Toast.LENGTH_SHORT 或
     *                 Toast.LENGTH_LONG
     */
    public static void showResourceText(int message, int duration) {
        showToastInternal(AppContext.getContext().getResources().getText(message).toString(), duration);
    }

    /**
     * 显示 Toast（带有格式的文本）
     * @param format   文本
     * @param duration 播放时长
     *                 Toast.LENGTH_SHORT 或
     *                 Toast.LENGTH_LONG
     * @param formatArgs 格式的参数
     */
    public static void showFormattedToast(String format, int duration, Object[] formatArgs) {
        showFormattedText(format, duration, formatArgs);
    }

    /**
     * 显示 Toast（带有格式的文本）
     * @param format   文本
     * @param duration 播放时长
     *                 Toast.LENGTH_SHORT 或
     *                 Toast.LENGTH_LONG
     * @param formatArgs 格式的参数
     */
    public static void showFormattedText(String format, int duration, Object... formatArgs) {
        showToastInternal(String.format(format, formatArgs), duration);
    }

    /**
     * 显示 Toast（带有格式的文本且使用资源文本）
     * @param format   文本资源 id
     * @param duration 播放时长
     *                 Toast.LENGTH_SHORT 或
     *                 Toast.LENGTH_LONG
     * @param formatArgs 格式的参数
     */
    public static void showFormattedResourceText(int format, int duration, Object... formatArgs) {
        showToastInternal(
                String.format(AppContext.getContext().getResources().getString(format), formatArgs),
                duration);
    }

    /**
     * 短时间显示 Toast
     * @param message 文本
     */
    public static void showShortText(CharSequence message) {
        showToastInternal(message, Toast.LENGTH_SHORT);
    }

    /**
     * 在任何线程（包括非 UI 线程）中短时间显示 Toast
     * @param message 文本
     */
    public static void postShortText(CharSequence message) {
        handler.post(() -> showToast(message, Toast.LENGTH_SHORT));
    }

    /**
     * 短时间显示 Toast（使用资源文本）
     * @param message 文本资源 id
     */
    public static void showShortResource(int message) {
        showResourceText(message, Toast.LENGTH_SHORT);
    }

    /**
     * 在任何线程（包括非 UI 线程）中短时间显示 Toast（使用资源文本）
     * @param message 文本资源 id
     */
    public static void postShortResource(int message) {
        handler.post(() -> showResourceToast(message, Toast.LENGTH_SHORT));
    }

    /**
     * 短时间显示 Toast（带有格式的文本）
     * @param format  文本
     * @param formatArgs 格式的参数
     */
    public static void showShortFormattedText(String format, Object... formatArgs) {
        showFormattedText(format, Toast.LENGTH_SHORT, formatArgs);
    }

    /**
     * 在任何线程（包括非 UI 线程）中短时间显示 Toast（带有格式的文本）
     * @param format  文本
     * @param formatArgs 格式的参数
     */
    public static void postShortFormattedText(String format, Object... formatArgs) {
        handler.post(() -> showFormattedToast(format, Toast.LENGTH_SHORT, formatArgs));
    }

    /**
     * 短时间显示 Toast（带有格式的资源文本）
     * @param format  文本资源 id
     * @param formatArgs 格式的参数
     */
    public static void showShortFormatted(int format, Object... formatArgs) {
        showFormattedResourceText(format, Toast.LENGTH_SHORT, formatArgs);
    }

    /**
     * 在任何线程（包括非 UI 线程）中短时间显示 Toast（带有格式的资源文本）
     * @param format  文本资源 id
     * @param formatArgs 格式的参数
     */
    public static void postShortFormatted(final int format, final Object... formatArgs) {
        handler.post(() -> showFormattedResourceToast(format, Toast.LENGTH_SHORT, formatArgs));
    }

    /**
     * 长时间显示 Toast
     * @param message 文本
     */
    public static void showLongText(CharSequence message) {
        showToastInternal(message, Toast.LENGTH_LONG);
    }

    /**
     * 在任何线程（包括非 UI 线程）中长时间显示 Toast
     * @param message 文本
     */
    public static void postLongText(CharSequence message) {
        handler.post(() -> showToast(message, Toast.LENGTH_LONG));
    }

    /**
     * 长时间显示 Toast（使用资源文本）
     * @param message 资源 id
     */
    public static void showLongResource(int message) {
        showResourceText(message, Toast.LENGTH_LONG);
    }

    /**
     * 在任何线程（包括非 UI 线程）中长时间显示 Toast（使用资源文本）
     * @param message 资源 id
     */
    public static void postLongResource(int message) {
        handler.post(() -> showResourceToast(message, Toast.LENGTH_LONG));
    }

    /**
     * 长时间显示 Toast（带有格式的文本）
     * @param format  文本
     * @param formatArgs 格式的参数
     */
    public static void showLongFormattedText(String format, Object... formatArgs) {
        showFormattedText(format, Toast.LENGTH_LONG, formatArgs);
    }

    /**
     * 在任何线程（包括非 UI 线程）中长时间显示 Toast（带有格式的文本）
     * @param format  文本
     * @param formatArgs 格式的参数
     */
    public static void postLongFormattedText(String format, Object... formatArgs) {
        handler.post(() -> showFormattedToast(format, Toast.LENGTH_LONG, formatArgs));
    }

    /**
     * 长时间显示 Toast（带有格式的资源文本）
     * @param format  文本资源 id
     * @param formatArgs 格式的参数
     */
    public static void showLongFormatted(int format, Object... formatArgs) {
        showFormattedResourceText(format, Toast.LENGTH_LONG, formatArgs);
    }

    /**
     * 在任何线程（包括非 UI 线程）中长时间显示 Toast（带有格式的资源文本）
     * @param format  文本资源 id
     * @param formatArgs 格式的参数
     */
    public static void postLongFormatted(int format, Object... formatArgs) {
        handler.post(() -> showFormattedResourceToast(format, Toast.LENGTH_LONG, formatArgs));
    }

    /**
     * 显示 Toast（带有格式的资源文本）
     * @param format   文本资源 id
     * @param duration 播放时长
     *                 Toast.LENGTH_SHORT 或
     *                 Toast.LENGTH_LONG
     * @param formatArgs 格式的参数
     */
    public static void showFormattedResourceToast(int format, int duration, Object[] formatArgs) {
        showFormattedResourceText(format, duration, formatArgs);
    }

    /**
     * 设置自定义布局
     * @param layoutId 布局 id
     */
    public static void inflateCustomView(int layoutId) {
        customView = ((LayoutInflater) AppContext.getContext().getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}))).inflate(
                layoutId, null);
    }

    /**
     * 设置自定义布局
     * @param v 自定义的 View
     */
    public static void setCustomView(View v) {
        customView = v;
    }

    /**
     * 获取 Toast 的 View
     * @return Toast 的 View
     */
    public static View getToastView() {
        if (customView != null) {
            return customView;
        } else if (toast != null) {
            return toast.getView();
        }
        return null;
    }

    /**
     * 显示 Toast
     * @param message 文本
     * @param duration 播放时长
     *                 Toast.LENGTH_SHORT 或
     *                 Toast.LENGTH_LONG
     */
    public static void showToastInternal(CharSequence message, int duration) {
        // 取消之前显示的 Toast
        cancelToast();

        // 创建新的 Toast
        if (customView != null) {
            toast = new Toast(AppContext.getContext());
            toast.setView(customView);
            toast.setDuration(duration);
            // 自定义布局里的文本框显示文本
            TextView messageView = customView.findViewById(android.R.id.message);
            if (messageView != null) {
                messageView.setText(message);
            }
        } else {
            // 创建一个default的Toast
            toast = Toast.makeText(AppContext.getContext(), message, duration);
        }

        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    /**
     * 取消 Toast
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
