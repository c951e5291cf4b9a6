package com.synono.pack;

/** 服务器返回的错误码和错误信息 */
public class ApiException extends RequestException {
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
