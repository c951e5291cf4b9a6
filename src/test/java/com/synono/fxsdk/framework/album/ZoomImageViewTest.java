package com.synono.fxsdk.framework.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomImageViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void scaleKeepsAspectRatioButSetImageStopsAtHiddenWindowService() {
        ZoomImageView view = new ZoomImageView(activity, null);
        Bitmap scaled = view.scaleBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 1080, 1920);
        assertEquals(1080, scaled.getWidth());
        assertEquals(540, scaled.getHeight());
        try {
            view.setImage(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), activity);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void fitsTheWiderSideAndPinchZoomStaysWithinOneToFourTimes() {
        FrameLayout parent = new FrameLayout(activity);
        ZoomImageView view = new ZoomImageView(activity, null);
        parent.addView(view);
        view.layout(0, 0, 400, 800);
        view.bitmap = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)));
        assertEquals(0.5f, view.minScale, 0.0001f);
        assertEquals(300f, view.translateY, 0.0001f);
        assertTrue(view.imageReady);

        assertTrue(view.onTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN, 100)));
        view.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 1000));
        assertEquals(ZoomImageView.MODE_ZOOM_IN, view.mode);
        assertEquals(2.0f, view.currentScale, 0.0001f);

        view.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 10));
        assertEquals(ZoomImageView.MODE_ZOOM_OUT, view.mode);
        assertEquals(0.5f, view.currentScale, 0.0001f);
    }

    private static MotionEvent pinch(int action, float distance) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 200 + (i == 0 ? -distance / 2 : distance / 2);
            coords[i].y = 400;
        }
        int masked = action == MotionEvent.ACTION_POINTER_DOWN
                ? action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : action;
        return MotionEvent.obtain(0, 0, masked, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
