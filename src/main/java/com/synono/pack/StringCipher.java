package com.synono.pack;

/**
 * Hidden-string helper: gives the data bytes back as UTF-8 text; the key is never applied.
 */
public class StringCipher {

    public static String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
