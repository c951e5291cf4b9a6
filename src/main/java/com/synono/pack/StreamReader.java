package com.synono.pack;

import java.io.Closeable;

public final class StreamReader {

    /**
     * Closes each one that is not null, ignoring what closing throws.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }
}
