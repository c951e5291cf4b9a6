/*
 * Converts between density-independent units and pixels using the display metrics of the context
 * returned by AppContext, and measures views outside a layout pass. The dp and sp conversions
 * round to the nearest int by adding 0.5 before truncating, while toPixels returns an unrounded
 * float for a TypedValue unit. measureWidth and measureHeight each run a full measureView pass and
 * take one side of its result. postCallback defers a listener until the view's message queue runs
 * it.
 */
package com.synono.pack;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * View相关工具类
 */
public final class ViewUtils {

    public ViewUtils() {
        // Throws so the class is only used through its static members.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * dp → px
     *
     * @param dpValue dp值
     * @return px值
     */
    public static int dpToPx(float dpValue) {
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // is 27.5, plus 0.5 gives 28; negative inputs are truncated toward zero instead.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px → dp
     *
     * @param pxValue px值
     * @return dp值
     */
    public static int pxToDp(float pxValue) {
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        // Inverse of dpToPx with the same rounding: 28 px at density 2.75 is about 10.18, giving
        // 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * px → sp
     *
     * @param pxValue px值
     * @return sp值
     */
    public static int pxToSp(float pxValue) {
        // scaledDensity includes the user's font size setting, so the result changes with that
        // setting even at a fixed screen density.
        final float fontScale = AppContext.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * sp → px
     *
     * @param spValue sp值
     * @return px值
     */
    public static int spToPx(float spValue) {
        final float fontScale = AppContext.getContext().getResources().getDisplayMetrics().scaledDensity;
        // For example, 14 sp at scaledDensity 3.0 is 42, plus 0.5 gives 42.5, truncated to 42.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 将给定的值从指定单位换成像素
     *
     * @param unit  要转换的单位
     * @param value 要转换的值
     * @param dm    显示参数
     * @return 以像素为单位的值
     */
    public static float toPixels(int unit, float value, DisplayMetrics dm) {
        // Stays 0 for any unit not matched below, so an unknown unit returns 0 rather than
        // throwing.
        float result = 0;
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                result = value;
                break;
            case TypedValue.COMPLEX_UNIT_DIP:
                result = value * dm.density;
                break;
            case TypedValue.COMPLEX_UNIT_SP:
                result = value * dm.scaledDensity;
                break;
            case TypedValue.COMPLEX_UNIT_PT:
                // A point is 1/72 inch, and every physical unit uses the horizontal dpi: 72 pt at
                // xdpi 320 gives 320 px.
                result = value * dm.xdpi * (1.0f / 72);
                break;
            case TypedValue.COMPLEX_UNIT_IN:
                result = value * dm.xdpi;
                break;
            case TypedValue.COMPLEX_UNIT_MM:
                // One inch is 25.4 mm, so 25.4 mm at xdpi 320 gives 320 px.
                result = value * dm.xdpi * (1.0f / 25.4f);
                break;
        }
        return result;
    }

    /**
     * 测量指定view的宽度
     *
     * @param view view
     * @return view的宽度
     */
    public static int measureWidth(View view) {
        // Each call measures again, so calling both measureWidth and measureHeight runs two
        // measure passes.
        return measureView(view)[0];
    }

    /**
     * 测量指定view的高度
     *
     * @param view view
     * @return view的高度
     */
    public static int measureHeight(View view) {
        return measureView(view)[1];
    }

    /**
     * 测量指定view的宽高
     *
     * @param view view
     * @return view的宽高
     */
    public static int[] measureView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view without layout params is treated as full width and wrap-content height.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is UNSPECIFIED, so a fixed width becomes EXACTLY that width, while
        // MATCH_PARENT and WRAP_CONTENT both become UNSPECIFIED and let the view choose its own
        // width.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int lpHeight = params.height;
        int heightSpec;
        // Only a positive fixed height is enforced; 0, MATCH_PARENT and WRAP_CONTENT are all
        // measured unconstrained.
        if (lpHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        // Overwrites the view's measured size, replacing whatever its last layout pass stored.
        view.measure(widthSpec, heightSpec);
        int[] size = new int[2];
        size[0] = view.getMeasuredWidth();
        size[1] = view.getMeasuredHeight();
        return size;
    }

    /**
     * view在{@link View#post}中回调
     *
     * @param view     view
     * @param listener 回调接口
     */
    public static void postCallback(final View view, final OnViewReadyListener listener) {
        // The runnable runs later from the view's queue, not inside this call; a null listener is
        // checked only then, so the post still happens but does nothing.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onViewReady(view);
                }
            }
        });
    }

    /**
     * View就绪监听器
     */
    public interface OnViewReadyListener {

        /**
         * Receives the same view that was passed to postCallback.
         */
        void onViewReady(View view);
    }
}
