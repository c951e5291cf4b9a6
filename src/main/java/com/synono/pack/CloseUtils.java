package com.synono.pack;

import java.io.Closeable;

public final class CloseUtils {

    /** 关闭非空对象，忽略异常 */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception e) {
                    // 忽略
                }
            }
        }
    }
}
