/*
 * Turns a password and a string into Base64 ciphertext and back. deriveKey hashes the password
 * into a key, encryptBytes runs the encoded text through a Cipher with the shared ZERO_IV, and
 * encrypt Base64-encodes the result; decrypt undoes these steps in reverse order. The
 * transformation, charset, digest and key algorithm names come from StringDecoder. Logging of
 * lengths, text and hex dumps happens only while the static DEBUG flag is true.
 */
package com.synono.pack;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherCore {

    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String CIPHER_TRANSFORMATION = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHARSET = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String DIGEST_ALGORITHM = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * The same 16 bytes go to both encryptBytes and decryptBytes, so the ciphertext holds no IV
     * and decrypt can rebuild it.
     */
    public static final byte[] ZERO_IV = {
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    };

    /**
     * Public and mutable; logDebug, logBytes and both error paths read it on every call, so
     * changing it affects all later calls.
     */
    public static boolean DEBUG = false;

    /**
     * The key is the full digest of the password's encoded bytes, so one password always gives one
     * key, and the digest length must be a key size the cipher accepts.
     */
    public static SecretKeySpec deriveKey(String password)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digester = MessageDigest.getInstance(DIGEST_ALGORITHM);
        byte[] source = password.getBytes(CHARSET);
        digester.update(source, 0, source.length);
        byte[] raw = digester.digest();
        return new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * An UnsupportedEncodingException is rethrown as GeneralSecurityException, so callers catch
     * one checked type.
     */
    public static String encrypt(
            String password, String data
    ) throws GeneralSecurityException {

        try {
            SecretKeySpec key = deriveKey(password);
            logDebug(StringDecoder.decode(new byte[]{},
                    new byte[]{}), data);
            byte[] plaintext = data.getBytes(CHARSET);
            byte[] encrypted = encryptBytes(key, ZERO_IV, plaintext);
            // Base64.DEFAULT adds line breaks, which decrypt's Base64.DEFAULT decoding accepts.
            String base64 = Base64.encodeToString(encrypted, Base64.DEFAULT);
            logDebug(StringDecoder.decode(new byte[]{},
                    new byte[]{}), base64);
            return base64;
        } catch (UnsupportedEncodingException e) {
            if (DEBUG) {
                Log.e(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}), e);
            }
            throw new GeneralSecurityException(e);
        }
    }

    /**
     * content.length() runs only when DEBUG is true, so a null content throws only while
     * debugging.
     */
    public static void logDebug(String title, String content) {
        if (DEBUG) {
            Log.d(TAG, title
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + content.length()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + content
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String decrypt(
            String password, String data
    ) throws GeneralSecurityException {

        try {
            SecretKeySpec key = deriveKey(password);
            logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            // Base64 text is encoded with CHARSET before decoding; malformed Base64 throws an
            // unchecked exception that the catch below does not wrap.
            byte[] encrypted = data.getBytes(CHARSET);
            byte[] raw = Base64.decode(encrypted, Base64.DEFAULT);
            logBytes(StringDecoder.decode(new byte[]{},
                    new byte[]{}), raw);
            byte[] decrypted = decryptBytes(key, ZERO_IV, raw);
            logBytes(StringDecoder.decode(new byte[]{},
                    new byte[]{}), decrypted);
            String plaintext = new String(decrypted, CHARSET);
            logDebug(StringDecoder.decode(new byte[]{},
                    new byte[]{}), plaintext);
            return plaintext;
        } catch (UnsupportedEncodingException e) {
            if (DEBUG) {
                Log.e(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}), e);
            }
            throw new GeneralSecurityException(e);
        }
    }

    public static byte[] encryptBytes(
            SecretKeySpec key, byte[] initialVector, byte[] data
    ) throws GeneralSecurityException {

        // A new Cipher per call means no cipher state is shared between calls or threads.
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        IvParameterSpec ivSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        // doFinal handles the whole array in one step, with no streaming.
        byte[] encrypted = cipher.doFinal(data);
        logBytes(StringDecoder.decode(new byte[]{},
                new byte[]{}), encrypted);
        return encrypted;
    }

    public static byte[] decryptBytes(
            SecretKeySpec key, byte[] initialVector, byte[] data
    ) throws GeneralSecurityException {

        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        IvParameterSpec ivSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
        byte[] decrypted = cipher.doFinal(data);
        logBytes(StringDecoder.decode(new byte[]{},
                new byte[]{}), decrypted);
        return decrypted;
    }

    public static void logBytes(String title, byte[] content) {
        if (DEBUG) {
            Log.d(TAG, title
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + content.length
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + toHex(content)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each byte becomes two uppercase digits, high nibble first; for example 0xAF is 175 after
     * masking, 175 >>> 4 = 10 gives 'A' and 175 & 0x0F = 15 gives 'F', so "AF". An empty array
     * gives "".
     */
    public static String toHex(byte[] bytes) {
        final char[] HEX = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] text = new char[bytes.length * 2];

        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed; without the mask, -81 >>> 4 would be a huge int and index
            // past the table.
            int value = bytes[i] & 0xFF;
            text[i * 2] = HEX[value >>> 4];
            text[i * 2 + 1] = HEX[value & 0x0F];
        }

        return new String(text);
    }
}
