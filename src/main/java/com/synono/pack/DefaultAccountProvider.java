package com.synono.pack;

/** 快速注册的默认账号和密码 */
public class DefaultAccountProvider {
    public static String generateAccount() {
        return TextCipher.randomString(8);
    }

    public static String generatePassword() {
        return TextCipher.randomString(8);
    }
}
