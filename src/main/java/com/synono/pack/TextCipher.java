package com.synono.pack;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class TextCipher {
    /**
     * Returns at most length characters, clipped to the string's end. A negative start shortens
     * the length: substring("abcdef", -2, 5) gives length 3 from 0, so "abc". A negative length
     * counts back from start: substring("abcdef", 4, -3) starts at 1 and gives "bcd".
     */
    public static String substring(String str, int startIndex, int length) {
        int begin = 0;
        if (startIndex >= 0) {
            // a negative length counts backwards from the start index
            if (length < 0) {
                length *= -1;
                int start = startIndex - length;
                if (start < 0) {
                    length = startIndex;
                    startIndex = 0;
                } else {
                    startIndex = start;
                }
            }
            // A start past the end yields "" rather than throwing; a start equal to the length
            // passes and produces "" below.
            if (startIndex > str.length()) {
                return "";
            }
            begin = startIndex;
        } else {
            // a negative start index shortens the length from the beginning
            if (length < 0) {
                return "";
            }
            length += startIndex;
            if (length <= 0) {
                return "";
            }
        }

        /*
         * 字串起始点到结尾的长度，不超过原始长度
         */
        return str.substring(begin, (str.length() - begin < length ? str.length() - begin : length) + begin);
    }
    /**
     * Encrypts with RC4 under a key derived from the MD5 of the key and a random 4-character prefix;
     * returns the prefix followed by the Base64 ciphertext.
     */
    public static String encrypt(String plainText, String key) {
        // Null text or a null key, and any exception inside, yield "" instead of an error.
        if (plainText != null && key != null) {
            try {
                String keyHash = md5Hex(key);

                // keya and keyb are MD5 hex of the first and the second 16 hex characters of the
                // key's MD5; keya feeds the RC4 key and keyb salts the check code.
                String keya = md5Hex(substring(keyHash, 0, 16));
                String keyb = md5Hex(substring(keyHash, 16, 16));

                String randkey = randomString(4);

                // The RC4 key is keya plus MD5(keya + randkey), so each fresh prefix gives a
                // different keystream for the same key.
                String cryKey = keya + md5Hex(keya + randkey);

                // The check code is the first 16 hex characters of MD5(plainText + keyb); decrypt
                // recomputes it to verify key and content.
                String payload = StringDecoder.decode(new byte[]{},new byte[]{}) + substring(md5Hex(plainText + keyb), 0, 16) + plainText;

                byte[] encrypted = rc4Crypt(payload.getBytes(StringDecoder.decode(new byte[]{},new byte[]{})), cryKey);

                // The 4-character prefix is sent in clear before the Base64 text so decrypt can
                // rebuild the same RC4 key.
                return randkey + TextCodecUtils.base64EncodeToString(encrypted);
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }

    public static String decryptSanitized(String str, String key){
        return TextCipher.decrypt(str
                .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}))
                        .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}))
                , key);
    }
    /**
     * Passing str.length() as the length reaches the end of the string, because substring clips
     * the length to what remains.
     */
    public static String substringFrom(String str, int beginIndex) {
        return substring(str, beginIndex, str.length());
    }

    /**
     * RC4 key scheduling: starts from the permutation 0..keylen-1 and swaps each entry with one
     * picked by a running sum of that entry and the cycled key byte.
     */
    public static byte[] buildSBox(byte key[], int keylen)
    {
        byte s[] = new byte[keylen];
        /*
         * 初始化构造S
         */
        for (int i = 0; i < keylen; i++)
        {
            // With keylen 256, the cast wraps 128..255 to negative bytes; toUnsigned restores
            // their value wherever they are used as indices.
            s[i] = (byte) i;
        }
        for (int i = 0, j = 0; i < keylen; i++)
        {
            j = (j + toUnsigned(s[i]) + (int) key[i % key.length]) % keylen;

            byte tmp = s[i];
            s[i] = s[j];
            s[j] = tmp;
        }

        return s;
    }
    public static String randomString(int len) {
        char[] keyStr =
                { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm',
                        'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y',
                        'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

        String retKey = "";
        SecureRandom rand = new SecureRandom();
        for (int i = 0; i < len; i++) {
            // The index falls in 0..34, matching the 35 characters of keyStr, which leaves out
            // 'i'.
            int randIndex = Math.abs(rand.nextInt(35));
            retKey += keyStr[randIndex];
        }
        return retKey;
    }

    public static String decrypt(String cipherText, String key) {
        if (cipherText != null && key != null) {
            try {
                String keyHash = md5Hex(key);

                String keya = md5Hex(substring(keyHash, 0, 16));
                String keyb = md5Hex(substring(keyHash, 16, 16));
                // The first 4 characters are the random prefix that encrypt wrote.
                String randKey = substring(cipherText, 0, 4);

                String cryKey = keya + md5Hex(keya + randKey);

                String cipherStr = substringFrom(cipherText, 4);

                byte[] cipherStrByte = TextCodecUtils.base64Decode(cipherStr);

                String clearText = new String(rc4Crypt(cipherStrByte, cryKey));

                // Compares characters 10..25 with the first 16 hex characters of MD5(text from 26
                // + keyb); a mismatch means a wrong key or damaged input.
                String checkCode = substring(clearText, 10, 16);
                String enCode = substring(md5Hex(substringFrom(clearText, 26) + keyb), 0, 16);
                if (checkCode.equals(enCode)) {
                    return substringFrom(clearText, 26);
                } else {
                    // On a mismatch, the input is retried with a suffix appended before the Base64
                    // decode, and then with another; if all three attempts fail, the method
                    // returns a fixed decoded string rather than "".
                    cipherStr = cipherText + StringDecoder.decode(new byte[]{}, new byte[]{});
                    cipherStr = substringFrom(cipherStr, 4);

                    cipherStrByte = TextCodecUtils.base64Decode(cipherStr);

                    clearText = new String(rc4Crypt(cipherStrByte, cryKey));

                    checkCode = substring(clearText, 10, 16);
                    enCode = substring(md5Hex(substringFrom(clearText, 26) + keyb), 0, 16);
                    if (checkCode.equals(enCode)) {
                        return substringFrom(clearText, 26);
                    } else {
                        cipherStr = cipherText + StringDecoder.decode(new byte[]{}, new byte[]{});
                        cipherStr = substringFrom(cipherStr, 4);

                        cipherStrByte = TextCodecUtils.base64Decode(cipherStr);

                        clearText = new String(rc4Crypt(cipherStrByte, cryKey));

                        checkCode = substring(clearText, 10, 16);
                        enCode = substring(md5Hex(substringFrom(clearText, 26) + keyb), 0, 16);
                        if (checkCode.equals(enCode)) {
                            return substringFrom(clearText, 26);
                        } else {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                    }
                }
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }


    /**
     * A single call both encrypts and decrypts, because the output is the input XORed with the
     * keystream. The S-box is rebuilt from cryKey on each call, so no state carries over between
     * calls; a null argument returns null.
     */
    public static byte[] rc4Crypt(byte[] content, String cryKey) {
        if ((content == null) || (cryKey == null)) {
            return null;
        }

        byte[] cryptedText = new byte[content.length];
        byte s[] = buildSBox(cryKey.getBytes(), 256);
        for (int k = 0, i = 0, j = 0; k < content.length; k++) {
            // i is incremented before use, so the first keystream byte comes from s[1].
            i = ++i % s.length;
            j = (j + toUnsigned(s[i])) % s.length;

            byte tmp = s[i];
            s[i] = s[j];
            s[j] = tmp;

            int t = (toUnsigned(s[i]) + toUnsigned(s[j])) % s.length;
            cryptedText[k] = (byte) (content[k] ^ (byte) toUnsigned(s[t]));
        }

        return cryptedText;
    }

    /**
     * Hex-encodes the digest two characters per byte; toHexString gives one digit for values below
     * 16, so a prefix from StringDecoder.decode is prepended to that digit. If the algorithm is
     * unavailable, the result is "".
     */
    public static String md5Hex(String src) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},new byte[]{}));
            byte[] result = md5.digest(src.getBytes());
            for (int i = 0; i < result.length; i++) {
                String cell = Integer.toHexString(result[i] & 0xff);

                if (cell.length() == 1) {
                    cell = StringDecoder.decode(new byte[]{}, new byte[]{}) + cell;
                }
                sb.append(cell);
            }
        } catch (NoSuchAlgorithmException ex) {
        }

        return sb.toString();
    }

    public static int toUnsigned(byte b)
    {
        // Maps a signed byte to 0..255: (byte) -1 gives (-1 + 256) % 256 = 255, and 0..127 stay
        // unchanged.
        return (b + 256) % 256;
    }
}
