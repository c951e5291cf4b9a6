package com.synono.pack;

/**
 * The message that the last login's answer carried.
 */
public class LoginState {
    public static String stringConstExtra;
}
