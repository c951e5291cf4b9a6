/*
 * Shows one bitmap, first scaled to the screen width, fitted and centred in the view, and lets the
 * user drag it with one finger and pinch it between the fitted scale and four times that scale.
 * onTouchEvent only records intent, meaning the mode, drag deltas, pinch centre and new scale,
 * then calls invalidate; onDraw picks drawFitted, drawZoomed or drawDragged by mode, and each draw
 * rebuilds the matrix and stores the translation and drawn size that the next touch uses for its
 * bounds checks. Touches are ignored until the first fitted draw sets imageReady, and onLayout
 * must record the view size before that draw.
 */
package com.synono.fxsdk.framework.album;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.synono.pack.StringDecoder;

/**
 * 可自由缩放、尺寸自适应的自定义图片控件
 */
public class ZoomImageView extends ImageView {

    /**
     * The mode decides which draw method onDraw calls; MODE_FIT is the starting mode.
     */
    public static final int MODE_FIT = 1;
    public static final int MODE_ZOOM_IN = 2;
    public static final int MODE_ZOOM_OUT = 3;
    public static final int MODE_DRAG = 4;

    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    /**
     * -1 marks that there is no previous drag point, so the next single-finger move starts with
     * zero delta.
     */
    public float lastX = -1, lastY = -1, downX = -1, downY = -1;

    /**
     * Current left and top of the drawn image in view pixels; 0 or below once the image is wider
     * or taller than the view.
     */
    public float translateX, translateY;
    public float deltaX, deltaY;
    public float pinchCenterX, pinchCenterY;
    /**
     * Ratio of the latest pinch distance to the previous one, used by drawZoomed to keep the pinch
     * centre in place.
     */
    public float scaleRatio;
    public int viewWidth, viewHeight;
    /**
     * Size of the image as last drawn, used to bound drags.
     */
    public float contentWidth, contentHeight;

    public double lastPinchDistance;
    /**
     * minScale is the scale drawFitted chose; currentScale stays between it and 4 times it.
     */
    public float currentScale, minScale;
    public int mode = MODE_FIT;
    /**
     * True from a one-finger down at fitted scale until a second finger lands; lets ACTION_UP
     * recognise a tap.
     */
    public boolean tapPending;
    public boolean imageReady = false;

    public Context context;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Scales to the screen width while keeping the aspect ratio; the unscaled bitmap is not
     * recycled here.
     */
    public void setImage(Bitmap bitmap, Activity activity) {
        this.bitmap = bitmap;
        this.bitmap = scaleBitmap(this.bitmap,
                ((WindowManager) activity.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getWidth(),
                ((WindowManager) activity.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getHeight());
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch (mode) {
            case MODE_DRAG:
                drawDragged(canvas);
                break;
            case MODE_ZOOM_IN:
            case MODE_ZOOM_OUT:
                drawZoomed(canvas);
                break;
            case MODE_FIT:
                drawFitted(canvas);
                break;
            default:
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, matrix, null);
                }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!imageReady)
            return false;

        // At fitted scale the parent may intercept, so a scrolling parent can take the gesture;
        // once zoomed, this view keeps it.
        if (minScale == currentScale) {
            getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 1 && minScale == currentScale) {
                    tapPending = true;
                    downX = event.getX();
                    downY = event.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastPinchDistance = getPinchDistance(event);
                    tapPending = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                if (event.getPointerCount() == 1) {
                    float xDistance, yDistance;
                    float nowX = event.getX();
                    float nowY = event.getY();
                    // The first move after a reset has no previous point, so it serves as its own
                    // start and the delta is 0.
                    if (lastX == -1 && lastY == -1) {
                        lastX = nowX;
                        lastY = nowY;
                    }
                    mode = MODE_DRAG;
                    deltaX = nowX - lastX;
                    deltaY = nowY - lastY;

                    // A drag axis is frozen when the move would pull the left edge inside the view
                    // or open a gap on the right. Example: view 1080, content 1620, translateX
                    // -500 and delta -100 give -600, and 1080 + 600 = 1680 > 1620, so deltaX
                    // becomes 0; an image narrower than the view cannot move horizontally.
                    xDistance = translateX + deltaX;
                    if (xDistance > 0) {
                        deltaX = 0;
                    } else if (viewWidth - xDistance > contentWidth) {
                        deltaX = 0;
                    }

                    yDistance = translateY + deltaY;
                    if (yDistance > 0) {
                        deltaY = 0;
                    } else if (viewHeight - yDistance > contentHeight) {
                        deltaY = 0;
                    }

                    invalidate();
                    lastX = nowX;
                    lastY = nowY;
                } else if (event.getPointerCount() == 2) {
                    updatePinchCenter(event);
                    double thisPinchDistance = getPinchDistance(event);
                    // The direction comes from whether the fingers moved apart or together.
                    if (thisPinchDistance > lastPinchDistance) {
                        mode = MODE_ZOOM_IN;
                    } else {
                        mode = MODE_ZOOM_OUT;
                    }

                    // Scales only while there is room in the gesture's direction. Example:
                    // minScale 0.5, currentScale 1.8, distance 200 to 250 gives ratio 1.25 and
                    // scale 2.25, clamped to 2.0.
                    if (mode == MODE_ZOOM_IN && currentScale < minScale * 4
                            || mode == MODE_ZOOM_OUT && currentScale > minScale) {
                        scaleRatio = (float) (thisPinchDistance / lastPinchDistance);
                        currentScale *= scaleRatio;

                        if (currentScale > minScale * 4) {
                            currentScale = minScale * 4;
                        } else if (currentScale < minScale) {
                            currentScale = minScale;
                        }

                        invalidate();
                        // Updated only when a scale step applies, so while the scale sits at a
                        // limit the ratio is measured from the last applied distance.
                        lastPinchDistance = thisPinchDistance;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (minScale == currentScale && event.getPointerCount() == 1
                        && tapPending) {
                    // At fitted scale, a single finger that moved under 10 px on each axis is a
                    // tap; returning false reports it as unhandled.
                    if (Math.abs(event.getX() - downX) < 10
                            && Math.abs(event.getY() - downY) < 10) {
                        return false;
                    }
                }
                lastX = -1;
                lastY = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, dragging restarts from the remaining finger's
                // next position instead of jumping.
                if (event.getPointerCount() == 2) {
                    lastX = -1;
                    lastY = -1;
                }
                break;
        }
        return true;
    }

    /**
     * Scales to newWidth with the height derived from the aspect ratio, so the newHeight argument
     * is not used: 2000x1500 at 1080 wide gives 1080 * 1500 / 2000 = 810 high. Returns null for a
     * non-positive source size, and the source itself if scaling runs out of memory.
     */
    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int originWidth = origin.getWidth();
        int originHeight = origin.getHeight();

        if (originWidth <= 0 || originHeight <= 0) {
            return null;
        }

        newHeight = newWidth * originHeight / originWidth;

        Matrix matrix = new Matrix();
        float scaleX = ((float) newWidth) / originWidth;
        float scaleY = ((float) newHeight) / originHeight;
        matrix.postScale(scaleX, scaleY);

        Bitmap scaled = null;

        try {
            scaled = Bitmap.createBitmap(origin, 0, 0, originWidth, originHeight,
                    matrix, true);
        } catch (OutOfMemoryError e) {
            scaled = origin;
        }
        return scaled;
    }

    public final double getPinchDistance(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1: offsets of 30 and 40 give 50.
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(x * x + y * y);
    }

    public final void updatePinchCenter(MotionEvent event) {
        float x0, x1, y0, y1;
        x0 = event.getX(0);
        y0 = event.getY(0);
        x1 = event.getX(1);
        y1 = event.getY(1);
        pinchCenterX = (x0 + x1) / 2;
        pinchCenterY = (y0 + y1) / 2;
    }

    /**
     * Recomputes the fit on every draw in MODE_FIT: an image inside the view is centred at scale
     * 1, otherwise it is scaled along the axis that overflows more. Example: view 1080x1920 and
     * bitmap 1080x810 fit, so the top offset is (1920 - 810) / 2 = 555.
     */
    public final void drawFitted(Canvas canvas) {
        float offsetLeft, offsetTop;
        if (bitmap != null) {
            imageReady = true;
            matrix.reset();
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            if (bitmapWidth <= viewWidth && bitmapHeight <= viewHeight) {

                offsetLeft = (viewWidth - bitmap.getWidth()) / 2f;
                offsetTop = (viewHeight - bitmap.getHeight()) / 2f;
                matrix.postTranslate(offsetLeft, offsetTop);
                translateX = offsetLeft;
                translateY = offsetTop;
                minScale = 1.0f;
                currentScale = minScale;
                contentWidth = bitmapWidth;
                contentHeight = bitmapHeight;
            } else if (bitmapWidth - viewWidth > bitmapHeight - viewHeight) {

                // Width overflows more: fit the width and centre vertically.
                float scale = (float) viewWidth / (bitmapWidth * 1.0f);

                matrix.postScale(scale, scale);
                offsetTop = (viewHeight - (bitmapHeight * scale)) / 2.0f;
                matrix.postTranslate(0, offsetTop);
                translateY = offsetTop;
                minScale = scale;
                currentScale = minScale;
                contentWidth = bitmapWidth * minScale;
                contentHeight = bitmapHeight * minScale;
            } else {
                // Height overflows more or equally: fit the height and centre horizontally.
                float scale = (float) viewHeight / (bitmapHeight * 1.0f);
                // scale the bitmap
                matrix.postScale(scale, scale);
                offsetLeft = (viewWidth - (bitmapWidth * scale)) / 2.0f;
                matrix.postTranslate(offsetLeft, 0);
                translateX = offsetLeft;
                minScale = scale;
                currentScale = minScale;
                contentWidth = bitmapWidth * minScale;
                contentHeight = bitmapHeight * minScale;
            }
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    /**
     * Scales about the pinch centre with t' = t * r + c * (1 - r): translateX 0, centre 540 and
     * ratio 1.25 give -135. An axis whose previous drawn size was smaller than the view is centred
     * instead; otherwise the offset is clamped between viewWidth - scaledWidth and 0, so no gap
     * shows.
     */
    public final void drawZoomed(Canvas canvas) {
        if (bitmap == null)
            return;
        float xDistance, yDistance;
        matrix.reset();
        matrix.postScale(currentScale, currentScale);

        float scaledWidth = bitmap.getWidth() * currentScale;
        float scaledHeight = bitmap.getHeight() * currentScale;

        if (contentWidth < viewWidth) {
            xDistance = (viewWidth - scaledWidth) / 2;
        } else {
            xDistance = translateX * scaleRatio + pinchCenterX
                    * (1 - scaleRatio);
            if (xDistance > 0) {
                xDistance = 0;
            } else if (viewWidth - xDistance > scaledWidth) {
                xDistance = viewWidth - scaledWidth;
            }
        }

        if (contentHeight < viewHeight) {
            yDistance = (viewHeight - scaledHeight) / 2;
        } else {
            yDistance = translateY * scaleRatio + pinchCenterY
                    * (1 - scaleRatio);
            if (yDistance > 0) {
                yDistance = 0;
            } else if (viewHeight - yDistance > scaledHeight) {
                yDistance = viewHeight - scaledHeight;
            }
        }

        matrix.postTranslate(xDistance, yDistance);
        // Saved so drags and the next pinch start from this position and size.
        translateX = xDistance;
        translateY = yDistance;
        contentWidth = scaledWidth;
        contentHeight = scaledHeight;
        canvas.drawBitmap(bitmap, matrix, null);
    }

    /**
     * Applies the last clamped move delta on top of the stored translation at the current scale.
     */
    public final void drawDragged(Canvas canvas) {
        matrix.reset();
        float newTranslateX = translateX + deltaX;
        float newTranslateY = translateY + deltaY;
        matrix.postScale(currentScale, currentScale);
        matrix.postTranslate(newTranslateX, newTranslateY);
        translateX = newTranslateX;
        translateY = newTranslateY;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        }

    }

}
