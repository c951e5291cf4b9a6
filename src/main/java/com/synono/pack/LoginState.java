package com.synono.pack;

/** 上次登录返回的消息 */
public class LoginState {
    public static String lastMessage;
}
