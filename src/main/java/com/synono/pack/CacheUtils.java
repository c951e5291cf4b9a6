package com.synono.pack;

import java.io.File;

public final class CacheUtils {

    public CacheUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static boolean hasExternalCache() {
        return StorageUtils.isExternalStorageMounted() && ErrorReporter.deleteFilesInDir(AppContext.get().getExternalCacheDir());
    }

    public static boolean hasInternalCache() {
        return ErrorReporter.deleteFilesInDir(AppContext.get().getCacheDir());
    }

    public static boolean hasNoBackupFilesDir() {
        return ErrorReporter.deleteFilesInDir(AppContext.get().getFilesDir().getParent() + File.separator + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static boolean hasFilesDir() {
        return ErrorReporter.deleteFilesInDir(AppContext.get().getFilesDir());
    }

    public static boolean hasAppDataDir() {
        return ErrorReporter.deleteFilesInDir(AppContext.get().getFilesDir().getParent() + File.separator + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static boolean existsDir(String path) {
        return ErrorReporter.deleteFilesInDir(path);
    }

    public static boolean deleteDatabaseByName(String name) {
        return AppContext.get().deleteDatabase(name);
    }

    public static boolean deleteFile(File file) {
        return ErrorReporter.deleteFilesInDir(file);
    }

}
