/*
 * Signs a string with a PKCS#8 private key given as Base64 and returns the signature as Base64, or
 * null on failure. The key algorithm, both signature algorithms and the charset are constants set
 * once when the class loads.
 */
package com.synono.pack;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    public static final String KEY_ALGORITHM = StringDecoder.decodeString(new byte[]{}, new byte[]{});

    public static final String SIGN_ALGORITHM_ALT = StringDecoder.decodeString(new byte[]{}, new byte[]{});
    public static final String SIGN_ALGORITHM = StringDecoder.decodeString(new byte[]{}, new byte[]{});

    public static final String CHARSET = StringDecoder.decodeString(new byte[]{}, new byte[]{});

    /**
     * isAlt true selects SIGN_ALGORITHM; false selects SIGN_ALGORITHM_ALT.
     */
    public static String getSignAlgorithm(boolean isAlt) {
        return isAlt ? SIGN_ALGORITHM : SIGN_ALGORITHM_ALT;
    }

    public static String sign(String content, String privateKey, boolean isAlt) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(TextCodecUtils.base64Decode(privateKey));
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey key = keyFactory.generatePrivate(keySpec);

            Signature signature = Signature.getInstance(getSignAlgorithm(isAlt));

            signature.initSign(key);
            signature.update(content.getBytes(CHARSET));

            byte[] signed = signature.sign();

            return TextCodecUtils.base64EncodeToString(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
