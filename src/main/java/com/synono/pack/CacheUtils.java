package com.synono.pack;

import java.io.File;

public final class CacheUtils {

    public CacheUtils() {
        // The constructor always throws, so the class is used only through its static methods.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static boolean cleanExternalCache() {
        // Short-circuits: when external storage is not mounted it returns false and never touches
        // the external cache directory.
        return StorageUtils.isExternalStorageMounted() && FileUtils.deleteFilesInDir(AppContext.get().getExternalCacheDir());
    }

    public static boolean cleanInternalCache() {
        return FileUtils.deleteFilesInDir(AppContext.get().getCacheDir());
    }

    public static boolean cleanNoBackupFilesDir() {
        // The path is the parent of the files directory joined with a folder name from
        // StringDecoder.decode.
        return FileUtils.deleteFilesInDir(AppContext.get().getFilesDir().getParent() + File.separator + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static boolean cleanFilesDir() {
        return FileUtils.deleteFilesInDir(AppContext.get().getFilesDir());
    }

    public static boolean cleanAppDataDir() {
        return FileUtils.deleteFilesInDir(AppContext.get().getFilesDir().getParent() + File.separator + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static boolean cleanDir(String path) {
        return FileUtils.deleteFilesInDir(path);
    }

    public static boolean deleteDatabaseByName(String name) {
        return AppContext.get().deleteDatabase(name);
    }

    public static boolean cleanDir(File dir) {
        return FileUtils.deleteFilesInDir(dir);
    }

}
