package com.synono.pack;

/**
 * The account and password that quick registration offers when the server gives none.
 */
public class DefaultAccountProvider {
    public static String generateAccount() {
        return TextCipher.randomString(8);
    }

    public static String generatePassword() {
        return TextCipher.randomString(8);
    }
}
