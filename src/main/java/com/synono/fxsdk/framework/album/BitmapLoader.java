/*
 * Loads local image files as Bitmaps through one shared instance, keeping decoded results in a
 * memory LruCache keyed by path plus requested width and height, and for sized requests also as
 * square PNG files on disk. getBitmap answers from memory or hands off to loadAsync, which decodes
 * on the pool with down-sampling, crops sized results to a square, stores them and posts the
 * result back through a Handler to the caller's callback. A task does work only while its path is
 * in activeKeys, so callers register a path with addActiveKey before loading, and cancelPending
 * drops both the keys and the queued tasks.
 */
package com.synono.fxsdk.framework.album;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.WindowManager;

import com.synono.pack.CommonUtils;
import com.synono.pack.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BitmapLoader {
    /**
     * Capacity and entry sizes are both in kilobytes; see sizeOf.
     */
    public LruCache<String, Bitmap> memoryCache;
    /**
     * Paths whose load tasks may still run; the list is synchronized because pool threads read it
     * while callers add and remove.
     */
    public List<String> activeKeys;
    public volatile static BitmapLoader sInstance;

    /**
     * With an unbounded queue the executor never grows past its 2 core threads; further tasks wait
     * in the queue in order.
     */
    public ThreadPoolExecutor threadPool = new ThreadPoolExecutor(2, 5, 10L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public BitmapLoader() {
        // A quarter of the maximum heap in KB: with a 256 MB limit, 268435456 / 1024 / 4 = 65536
        // KB.
        int cacheMemory = (int) (Runtime.getRuntime().maxMemory() / 1024 / 4);
        memoryCache = new LruCache<String, Bitmap>(cacheMemory) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                // Size in KB, matching the cache's unit: a 1080x1920 ARGB_8888 bitmap has 4320 row
                // bytes, so 4320 * 1920 / 1024 = 8100 KB.
                return value.getRowBytes() * value.getHeight() / 1024;
            }
        };
        activeKeys = Collections.synchronizedList(new ArrayList<String>());
    }

    /**
     * Double-checked lazy creation; the volatile field makes a fully built instance visible to
     * other threads.
     */
    public static BitmapLoader getInstance() {
        if (sInstance == null) {
            synchronized (BitmapLoader.class) {
                if (sInstance == null)
                    sInstance = new BitmapLoader();
            }
        }
        return sInstance;
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap, String path, Object... tags);
    }

    /**
     * On a cache hit returns the bitmap at once and the callback is not invoked; on a miss returns
     * null and starts loadAsync, whose callback later delivers the bitmap, or null if decoding
     * failed.
     */
    public Bitmap getBitmap(final Activity activity, final String filePath,
                            final int width, final int height, final BitmapCallback callback,
                            final Object... tags) {

        // 先从Cache中获取
        Bitmap bitmap = getCachedBitmap(filePath, width, height);
        if (bitmap != null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // 在子线程中开启加载
            loadAsync(activity, filePath, width, height, callback, tags);
        }
        return bitmap;
    }

    public final void loadAsync(final Activity activity,final String filePath,
                           final int width, final int height, final BitmapCallback callback,
                           final Object... tags) throws OutOfMemoryError{
        // The Handler binds to the calling thread's Looper, so loadAsync must be called on a
        // thread that has one, normally the UI thread, and the callback runs there.
        final Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                callback.onBitmapLoaded((Bitmap) msg.obj, filePath, tags);
            }
        };

        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Skips the load when the path was never added, or was removed by removeActiveKey
                // or cancelPending before the task started; then no callback is sent.
                if (activeKeys.contains(filePath)) {
                    if (memoryCache != null) {
                        Bitmap bitmap = null;
                        // A size of 0 on either axis decodes to about screen size, with no disk
                        // copy and no square crop.
                        if (width == 0 || height == 0) {
                            // 没有指定大小
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A bounds-only pass fills outWidth and outHeight without allocating
                            // pixels, so the sample size can be chosen before the real decode.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(filePath, options);
                            options.inSampleSize = computeSampleSize(options,
                                    ((WindowManager) activity.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getWidth(),
                                    ((WindowManager) activity.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getHeight());
                            options.inJustDecodeBounds = false;

                            try {
                                bitmap = BitmapFactory.decodeFile(filePath, options);
                            } catch (OutOfMemoryError e) {
                                // One retry after emptying the memory cache; clearMemory also caps
                                // it at 1 KB, so larger entries are evicted as soon as they are
                                // put until restoreCacheSize or shrinkCache sets a real limit.
                                clearMemory();
                                try {
                                    bitmap = BitmapFactory.decodeFile(filePath, options);
                                } catch (OutOfMemoryError e2) {
                                    bitmap = null;
                                }
                            }
                        } else {
                            // 指定图像大小
                            String md5Key = filePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
                            // The disk file name is the MD5 hex of path, width and height, so each
                            // requested size gets its own file.
                            md5Key = CommonUtils.md5Hex(md5Key);

                            File imgCacheDir = new File(CommonUtils.getCacheDirPath(activity));
                            if (!imgCacheDir.exists()) {
                                imgCacheDir.mkdirs();
                            }
                            String cachePath = CommonUtils.getCacheDirPath(activity) + md5Key + StringDecoder.decode(new byte[]{}, new byte[]{});
                            File sourceFile = new File(filePath);
                            // The disk copy is reused only when it is at least as new as the
                            // source; File.lastModified gives 0 for a missing source, so a cached
                            // copy still counts then.
                            File cacheFile = new File(cachePath);
                            // 是否加载过该图片
                            if (cacheFile.exists()
                                    && sourceFile.lastModified() <= cacheFile.lastModified()) {
                                // 该文件已经在缓存之中
                                bitmap = BitmapFactory.decodeFile(cachePath);
                            }
                            // Also reached when a disk copy exists but fails to decode.
                            if (bitmap == null) {
                                // 该文件未在缓存之中
                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                opts.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(filePath, opts);

                                // Example: a 4000x3000 source for a 1080x1920 request gives max(3,
                                // 1) = 3.
                                opts.inSampleSize = computeSampleSize(opts, width, height);
                                opts.inJustDecodeBounds = false;
                                try {
                                    bitmap = BitmapFactory.decodeFile(filePath, opts);
                                } catch (OutOfMemoryError e) {
                                    bitmap = null;
                                }
                                if (bitmap != null) {// 如果需要先去裁切成正方形的
                                    if (memoryCache != null) {
                                        // Crops the centre square on the shorter side: a 1000x600
                                        // bitmap gives a 600x600 square taken from x = 200.
                                        int squareSide = bitmap.getWidth() > bitmap
                                                .getHeight() ? bitmap.getHeight() : bitmap
                                                .getWidth();
                                        bitmap = cropToSquare(bitmap, squareSide);
                                    }
                                }
                                // The square crop, not the full decode, is what gets written, so a
                                // later read of that file is already square.
                                if (opts.inSampleSize >= 4 && bitmap != null) {
                                    // “<4”则完全没必要生成二次文件
                                    try {
                                        File outputFile = new File(cachePath);
                                        // Delete-then-create replaces any older copy, such as one
                                        // left after the source changed.
                                        if (!outputFile.exists()) {
                                            outputFile.createNewFile();
                                        } else {
                                            outputFile.delete();
                                            outputFile.createNewFile();
                                        }
                                        FileOutputStream fileOut = new FileOutputStream(
                                                outputFile);
                                        try {
                                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                                            // Lossless PNG at full quality, encoded into memory
                                            // first and then written in one call; write errors are
                                            // only printed and the bitmap is still delivered.
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                                            fileOut.write(output.toByteArray());
                                            fileOut.flush();
                                        } finally {
                                            fileOut.close();
                                        }
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // A disk copy is already square, so cropToSquare gets zero offsets
                                // and returns it unchanged.
                                if (memoryCache != null) {
                                    int squareSide = bitmap.getWidth() > bitmap
                                            .getHeight() ? bitmap.getHeight() : bitmap
                                            .getWidth();
                                    bitmap = cropToSquare(bitmap, squareSide);
                                }
                            }
                        }
                        if (bitmap != null) {
                            if (memoryCache != null) {
                                // Same key format as getCachedBitmap, so a later getBitmap with
                                // the same path and size hits memory.
                                memoryCache.put(
                                        filePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + width
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + height, bitmap);
                            }
                        }
                        // Sent even when bitmap is null, so the callback also reports failed
                        // decodes.
                        Message msg = Message.obtain();
                        msg.obj = bitmap;
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }

    public void shrinkCache() {
        // Lowers the cap to an eighth of the maximum heap; LruCache trims least recently used
        // entries at once if it is now over the limit.
        memoryCache
                .resize((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    public void restoreCacheSize() {
        // Returns to the quarter-heap cap set in the constructor.
        memoryCache
                .resize((int) (Runtime.getRuntime().maxMemory() / 1024 / 4));
    }

    public void clearMemory() {
        memoryCache.evictAll();
        memoryCache.resize(1);
    }

    public void release() {
        memoryCache.evictAll();
        // Tasks that start after this see the null cache and end without a callback; the next
        // getInstance call builds a new loader.
        memoryCache = null;
        sInstance = null;
    }

    public final Bitmap getCachedBitmap(String filePath, int width, int height) {

        // Joined with the same separators as loadAsync's put, so lookups match stored entries.
        String cacheKey = filePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;

        return memoryCache.get(cacheKey);
    }

    /**
     * Returns the larger of the truncated width and height ratios, at least 1; null options give
     * 1, and bounds of 0 or below, as from a file that could not be read, give 0 and are raised to
     * 1.
     */
    public final int computeSampleSize(BitmapFactory.Options options,
                                  int targetWidth, int targetHeight) {
        if (options == null) {
            return 1;
        }

        final int width = options.outWidth;

        final int height = options.outHeight;

        int inSampleSize = (int) ((float) width / (float) targetWidth);

        int ratio = (int) ((float) height / (float) targetHeight);

        inSampleSize = inSampleSize > ratio ? inSampleSize : ratio;
        inSampleSize = inSampleSize >= 1 ? inSampleSize : 1;
        return inSampleSize;
    }

    public void cancelPending() {
        // Clearing the keys makes any task that starts after this return early; tasks already past
        // their check still finish and call back.
        activeKeys.clear();
        Queue<Runnable> queue = threadPool.getQueue();
        for (Runnable run : queue) {
            // Drops the tasks still waiting in the queue so they never run.
            threadPool.remove(run);
        }
    }

    /**
     * Returns the centred size-by-size region and recycles origin, so callers must not use the
     * passed bitmap afterwards unless it is returned itself, which happens when neither side
     * exceeds size by more than 1 pixel or when the copy runs out of memory; null origin or size 0
     * or below gives null.
     */
    public static Bitmap cropToSquare(Bitmap origin, int size) {
        if (origin == null) {
            return null;
        }
        if (size <= 0) {
            return null;
        }

        int originWidth = origin.getWidth();

        int originHeight = origin.getHeight();

        int xOffset = (originWidth - size) / 2;

        int yOffset = (originHeight - size) / 2;

        if (xOffset == 0 && yOffset == 0) {
            return origin;
        }

        Bitmap square = null;
        try {
            square = Bitmap.createBitmap(origin, xOffset, yOffset, size, size);
        } catch (OutOfMemoryError e) {
            return origin;
        }

        try {
            origin.recycle();
        } catch (OutOfMemoryError e) {
            return square;
        }
        return square;
    }

    public void addActiveKey(String activeKey) {
        // Register before calling getBitmap or loadAsync; duplicates are kept, and removeActiveKey
        // drops one occurrence per call.
        activeKeys.add(activeKey);
    }

    public void removeActiveKey(String activeKey) {
        activeKeys.remove(activeKey);
    }

}
