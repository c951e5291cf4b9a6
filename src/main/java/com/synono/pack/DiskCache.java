package com.synono.pack;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.HashMap;

/**
 * Reply texts kept in a folder of the app's cache, one file a URL, with the time they were written.
 */
public class DiskCache {
    public static final HashMap<String, DiskCache> caches = new HashMap<String, DiskCache>();

    public final File dir;
    public long maxSize = 0;

    public DiskCache(File dir) {
        this.dir = dir;
    }

    public static synchronized DiskCache getInstance(String dirName) {
        DiskCache cache = caches.get(dirName);
        if (cache == null) {
            cache = new DiskCache(new File(Sdk.getApplication().getCacheDir(), String.valueOf(dirName)));
            caches.put(dirName, cache);
        }
        return cache;
    }

    // The same cache, holding at most maxSize bytes (0 keeps the size it had).
    public DiskCache get(long maxSize) {
        if (maxSize > 0) {
            this.maxSize = maxSize;
        }
        return this;
    }

    // The text kept for this key, or null.
    public TextResponse get(String key) {
        File file = new File(dir, TextCipher.md5Hex(key));
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            TextResponse response = new TextResponse();
            response.textContent = ConvertUtils.streamToString(in, BaseRequest.DEFAULT_CHARSET);
            response.lastModify = new Date(file.lastModified());
            return response;
        } catch (Throwable ex) {
            Logger.error(ex.getMessage(), ex);
            return null;
        } finally {
            StreamReader.closeQuietly(in);
        }
    }
}
