package com.synono.pack;

/**
 * The base of the request errors.
 */
public class BaseException extends Exception {
    private static final long serialVersionUID = 1L;

    public BaseException(String message) {
        super(message);
    }
}
