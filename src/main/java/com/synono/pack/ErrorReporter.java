package com.synono.pack;

import java.io.File;
import java.io.IOException;

/**
 * File helpers, and the report of a failed check.
 */
public final class ErrorReporter {

    public static void report(String info) {
        Logger.warn(info);
    }

    /** The file at that path, or null if the path is blank. */
    public static File sanitize(String path) {
        return ConvertUtils.isBlank(path) ? null : new File(path);
    }

    public static boolean isValidFile(File file) {
        return file != null && file.exists();
    }

    /** Whether the file at that path exists, creating it and its folders if it does not. */
    public static boolean isPathReady(String path) {
        File file = sanitize(path);
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFilesInDir(String dirPath) {
        return deleteFilesInDir(sanitize(dirPath));
    }

    /** Deletes everything inside the folder; true if nothing is left (or there is no such folder). */
    public static boolean deleteFilesInDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() && !deleteFilesInDir(file)) {
                    return false;
                }
                if (!file.delete()) {
                    return false;
                }
            }
        }
        return true;
    }
}
