package com.synono.pack;

/**
 * A reply whose code is not success: the server's code and message.
 */
public class ApiException extends ApiException2 {
    private static final long serialVersionUID = 1L;

    public final ApiResponse response;

    public ApiException(ApiResponse response) {
        super(response.code, response.msg);
        this.response = response;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
