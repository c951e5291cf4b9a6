package com.synono.pack;

import java.io.File;

public final class CacheUtils {

    public CacheUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static boolean cleanExternalCache() {
        return StorageUtils.isExternalStorageMounted() && ErrorReporter.deleteFilesInDir(AppContext.get().getExternalCacheDir());
    }

    public static boolean cleanInternalCache() {
        return ErrorReporter.deleteFilesInDir(AppContext.get().getCacheDir());
    }

    public static boolean cleanNoBackupFilesDir() {
        return ErrorReporter.deleteFilesInDir(AppContext.get().getFilesDir().getParent() + File.separator + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static boolean cleanFilesDir() {
        return ErrorReporter.deleteFilesInDir(AppContext.get().getFilesDir());
    }

    public static boolean cleanAppDataDir() {
        return ErrorReporter.deleteFilesInDir(AppContext.get().getFilesDir().getParent() + File.separator + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static boolean cleanDir(String path) {
        return ErrorReporter.deleteFilesInDir(path);
    }

    public static boolean deleteDatabaseByName(String name) {
        return AppContext.get().deleteDatabase(name);
    }

    public static boolean cleanDir(File dir) {
        return ErrorReporter.deleteFilesInDir(dir);
    }

}
