package com.synono.fxsdk.framework.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void cacheHitIsReturnedAtOnceAndOtherSizesAreLoaded() {
        BitmapLoader loader = new BitmapLoader();
        Bitmap cached = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        loader.memoryCache.put("/sdcard/a.jpg" + 120 + 120, cached);

        assertSame(cached, loader.getBitmap(activity, "/sdcard/a.jpg", 120, 120, null));
        assertEquals(0, loader.threadPool.getTaskCount());

        assertNull(loader.getBitmap(activity, "/sdcard/a.jpg", 60, 60, null));
        assertEquals(1, loader.threadPool.getTaskCount());
    }

    @Test
    public void loadRunsOnlyForActiveKeysAndStopsAtHiddenNames() throws Exception {
        BitmapLoader loader = new BitmapLoader();
        final List<Throwable> crashes = new CopyOnWriteArrayList<>();
        final CountDownLatch crashed = new CountDownLatch(2);
        loader.threadPool.setThreadFactory(r -> {
            Thread t = new Thread(r);
            t.setUncaughtExceptionHandler((thread, e) -> {
                crashes.add(e);
                crashed.countDown();
            });
            return t;
        });
        BitmapLoader.BitmapCallback callback = (bitmap, path, params) -> crashes.add(new AssertionError("delivered"));

        loader.getBitmap(activity, "/sdcard/idle.jpg", 120, 120, callback);
        loader.addActiveKey("/sdcard/a.jpg");
        // thumbnail
        loader.getBitmap(activity, "/sdcard/a.jpg", 120, 120, callback);
        // full size
        loader.getBitmap(activity, "/sdcard/a.jpg", 0, 0, callback);

        assertTrue(crashed.await(10, TimeUnit.SECONDS));
        loader.threadPool.shutdown();
        assertTrue(loader.threadPool.awaitTermination(10, TimeUnit.SECONDS));
        assertEquals(2, crashes.size());
        boolean digest = false;
        boolean window = false;
        for (Throwable e : crashes) {
            digest |= e.getCause() instanceof NoSuchAlgorithmException;
            window |= e instanceof NullPointerException;
        }
        assertTrue(digest && window);
        assertEquals(0, loader.memoryCache.size());
    }

    @Test
    public void sampleSizeIsTheLargerWholeRatioAndAtLeastOne() {
        BitmapLoader loader = new BitmapLoader();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        assertEquals(4, loader.computeSampleSize(options, 1000, 1000));
        assertEquals(6, loader.computeSampleSize(options, 1000, 500));
        assertEquals(1, loader.computeSampleSize(options, 5000, 5000));
        assertEquals(1, loader.computeSampleSize(null, 100, 100));
    }

    @Test
    public void cropToSquareKeepsTheCentreAndRecyclesTheOrigin() {
        Bitmap wide = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        wide.setPixel(20, 0, Color.RED);
        Bitmap square = BitmapLoader.cropToSquare(wide, 60);
        assertEquals(60, square.getWidth());
        assertEquals(60, square.getHeight());
        assertEquals(Color.RED, square.getPixel(0, 0));
        assertTrue(wide.isRecycled());

        Bitmap already = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        assertSame(already, BitmapLoader.cropToSquare(already, 30));
    }

    @Test
    public void cacheWeighsKilobytesAndShrinksWhilePreviewing() {
        BitmapLoader loader = new BitmapLoader();
        int full = (int) (Runtime.getRuntime().maxMemory() / 1024 / 4);
        loader.memoryCache.put("k", Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888));
        assertEquals(1024, loader.memoryCache.size());
        assertEquals(full, loader.memoryCache.maxSize());

        loader.shrinkCache();
        assertEquals((int) (Runtime.getRuntime().maxMemory() / 1024 / 8), loader.memoryCache.maxSize());
        loader.restoreCacheSize();
        assertEquals(full, loader.memoryCache.maxSize());

        loader.clearMemory();
        assertEquals(0, loader.memoryCache.size());
        assertEquals(1, loader.memoryCache.maxSize());
    }
}
