/*
 * Static helpers that serialize an object, hex-encode a digest of those serialized bytes, choose a
 * storage directory path and convert dp to pixels. md5Hex feeds serialize's output straight into
 * the digest, so it depends on the object being serializable.
 */
package com.synono.pack;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 通用工具类
 */
public class CommonUtils {
    /**
     * 获取序列化后的字节数组，失败时返回 null
     */
    public static byte[] serialize(Object object) {
        ObjectOutputStream oos = null;
        ByteArrayOutputStream baos = null;
        // Streams are closed only on success; an IOException, such as NotSerializableException, is
        // printed and null is returned.
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            oos.flush();
            byte[] bytes = baos.toByteArray();
            oos.close();
            baos.close();
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取序列化结果的消息摘要（十六进制字符串）
     */
    public static String md5Hex(Object object) {
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A failed serialization passes null into digest.
            byte[] bytes = digest.digest(serialize(object));
            StringBuilder hash = new StringBuilder(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                // Masking turns a signed byte into 0..255, e.g. -1 becomes 255 and prints as ff.
                int b = bytes[i] & 0xFF;
                // toHexString gives a single digit below 0x10, e.g. 10 gives a, so a prefix is
                // appended first.
                if (b < 0x10) {
                    hash.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                hash.append(Integer.toHexString(b));
            }
            return hash.toString();
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked, so callers need not declare NoSuchAlgorithmException.
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    /**
     * 获取目录路径：外部存储可用时取外部存储下的路径，否则取应用的 files 目录
     */
    public static String getCacheDirPath(Context context) {
        String cacheDirPath;
        if (isExternalStorageMounted()) {
            cacheDirPath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            cacheDirPath = context.getApplicationContext().getFilesDir().getPath();
        }
        // The suffix is appended only when it is missing, so it never appears twice at the end.
        if (!cacheDirPath.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            cacheDirPath = cacheDirPath + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return cacheDirPath;
    }

    /**
     * 判断外部存储器的状态
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int dp2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds non-negative results to nearest, e.g. 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5, where truncation alone would give 4.
        return (int) (dip * density + 0.5f);
    }
}
