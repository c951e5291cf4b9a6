package com.synono.pack;

import java.nio.charset.StandardCharsets;

/**
 * Hidden-string helper: gives the data bytes back as UTF-8 text; the key is never applied.
 */
public class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String decodeString(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
