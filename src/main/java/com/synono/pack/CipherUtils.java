package com.synono.pack;

public class CipherUtils {

    public static String decrypt(String str, String key){
        return TextCipher.decrypt(str, key);
    }

    public static String decryptSanitized(String str, String key){
        return TextCipher.decrypt(str
                .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}))
                , key);
    }

    public static String encrypt(String str, String key){
        return TextCipher.encrypt(str, key);
    }

    public static String encryptSanitized(String str, String key){
        return TextCipher.encrypt(str, key)
                .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), "")
                .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}))
                ;
    }

    public static String decryptSanitizedDefault(String str){
        return decryptSanitized(str, SdkConfig2.getRefreshToken());
    }
    public static String encryptSanitizedDefault(String str){
        return encryptSanitized(str, SdkConfig2.getRefreshToken());
    }
}
