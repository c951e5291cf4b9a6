package com.synono.pack;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.HashMap;

/** 请求结果的磁盘缓存 */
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

    // 设置缓存上限，0 时不变
    public DiskCache withMaxSize(long maxSize) {
        if (maxSize > 0) {
            this.maxSize = maxSize;
        }
        return this;
    }

    // 获取缓存，没有时返回 null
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
            CloseUtils.closeQuietly(in);
        }
    }
}
