package com.synono.pack;

public class CipherUtils {

    public static String decrypt(String text, String key){
        return TextCipher.decrypt(text, key);
    }

    public static String decryptSanitized(String text, String key){
        // Here the replacements run on the incoming ciphertext before TextCipher.decrypt sees it,
        // whereas encryptSanitized applies its replacements to the cipher's output.
        return TextCipher.decrypt(text
                .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}))
                , key);
    }

    public static String encrypt(String text, String key){
        return TextCipher.encrypt(text, key);
    }

    public static String encryptSanitized(String text, String key){
        // The patterns are regular expressions, so metacharacters in them act as regex syntax;
        // matches of the first pattern are deleted outright.
        return TextCipher.encrypt(text, key)
                .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), "")
                .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}))
                ;
    }

    public static String decryptSanitizedDefault(String text){
        return decryptSanitized(text, SdkState.getSignKey());
    }
    public static String encryptSanitizedDefault(String text){
        return encryptSanitized(text, SdkState.getSignKey());
    }
}
