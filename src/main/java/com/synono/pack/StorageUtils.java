/*
 * Reads external storage state and size through Environment and StatFs, and returns null from each
 * public method when isExternalStorageMounted reports false. StorageStats is a plain holder that
 * getStorageStats fills from one StatFs snapshot and then turns into text. getAvailableSize takes
 * its path from getMountPointPath, which runs a shell command and parses its output to pick a
 * mount path, falling back to the primary external storage directory. The constructor throws, so
 * the class is only used through its static methods.
 */
package com.synono.pack;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * 存储工具类
 */
public final class StorageUtils {

    /**
     * 存储状态内部类
     */
    public static class StorageStats {
        public long blockCount;// 该卷的总块个数（包：包含不可用的）
        public long blockSize;// 每个块的字节
        public long availableBlocks;// 可用的块个数（包：包含不可用的）
        public long freeBlocks;// 空的块个数

        /**
         * These three byte totals are copied straight from the StatFs byte getters in
         * getStorageStats, not computed here from the block fields.
         */
        public long totalBytes;// 总容量（存储卡：不准确，包含不可用的）
        public long availableBytes;// 可用容量 = blockSize * availableBlocks（存储卡：不准确，包含不可用的）
        public long freeBytes;// 空的容量 = blockSize * freeBlocks（存储卡：不准确，包含不可用的）

        /**
         * Only ever set to true, because getStorageStats returns null before building an instance
         * when storage is not mounted.
         */
        public boolean mounted;// 挂载状态（true：已挂载、false：未挂载）

        @Override
        public String toString() {
            // Joins a label and a field for each value in a fixed order, with the mounted flag
            // first, then the block fields, then the byte fields.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + mounted
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + blockCount
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + freeBlocks
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + availableBlocks
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + blockSize
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalBytes
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + freeBytes
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + availableBytes;
        }
    }

    public StorageUtils() {
        // Throws on construction so no instance can be created.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取app存放的外部空间根路径
     *
     * @return app存放的外部空间根路径
     */
    public static String getAppRootPath() {
        // 判断外部存储是否可用
        if (!isExternalStorageMounted()) {
            return null;
        }
        // Joins the primary external storage path, a fixed folder name and a trailing separator,
        // so callers can append file names directly.
        return Environment.getExternalStorageDirectory().getPath()
                + File.separator
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + File.separator;
    }

    /**
     * 获取可用的存储空间大小
     *
     * @return 可用的存储空间大小
     */
    public static String getAvailableSize() {
        // 判断外部存储是否可用
        if (!isExternalStorageMounted()) {
            return null;
        }
        // Uses the path chosen by getMountPointPath, which may differ from the primary directory
        // that getStorageStats reads.
        StatFs statFs = new StatFs(getMountPointPath());
        // Multiplies as longs so large volumes don't overflow int: 1,000,000 blocks of 4096 bytes
        // give 4,096,000,000 bytes before formatting.
        long availableSize = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        return ConvertUtils.formatFileSize(availableSize);
    }

    /**
     * 获取存储统计信息
     *
     * @return 存储统计信息
     */
    public static String getStorageStats() {
        // 判断外部存储是否可用
        if (!isExternalStorageMounted()) {
            return null;
        }
        StorageStats storageStats = new StorageStats();
        storageStats.mounted = true;
        // Reads the primary external storage directory rather than getMountPointPath, so these
        // figures may describe a different volume than getAvailableSize.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        storageStats.blockCount = statFs.getBlockCountLong();
        storageStats.blockSize = statFs.getBlockSizeLong();
        storageStats.availableBlocks = statFs.getAvailableBlocksLong();
        storageStats.availableBytes = statFs.getAvailableBytes();
        storageStats.freeBlocks = statFs.getFreeBlocksLong();
        storageStats.freeBytes = statFs.getFreeBytes();
        storageStats.totalBytes = statFs.getTotalBytes();
        return storageStats.toString();
    }

    /**
     * 获取扩展SD卡存储目录
     *
     * @return 扩展SD卡存储目录
     */
    public static String getMountPointPath() {
        // 判断外部存储是否可用
        if (!isExternalStorageMounted()) {
            return null;
        }
        // The command is fixed, and each line of its output is tested against two marker strings
        // below.
        String cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
        BufferedReader reader = null;
        Runtime runtime = Runtime.getRuntime();
        try {
            Process process = runtime.exec(cmd);
            reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(process.getInputStream())));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && line.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Splits on single spaces and requires at least five columns, then takes
                    // column 1 as the path, removes a marker substring from it and appends a
                    // separator; repeated spaces produce empty columns and shift these indexes.
                    String[] columns = line.split(" ");
                    if (columns.length >= 5) {
                        return columns[1].replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "") + File.separator;
                    }
                }
                // 进程异常退出时停止读取
                if (process.waitFor() != 0 && process.exitValue() == 1) {
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure starting the command or reading its output is printed and falls through
            // to the default path below.
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early return from inside the loop.
            CloseUtils.closeQuietly(reader);
        }
        // Fallback when no line matched or an exception occurred: the primary external storage
        // directory with a trailing separator.
        return Environment.getExternalStorageDirectory().getPath() + File.separator;
    }

    /**
     * 外部存储是否可用
     *
     * @return {@code true}: 可用<br>{@code false}: 不可用
     */
    public static boolean isExternalStorageMounted() {
        // The decoded constant is the receiver of equals, so a null state from Environment yields
        // false instead of an exception.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState());
    }
}
