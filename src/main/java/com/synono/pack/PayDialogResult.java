package com.synono.pack;

/**
 * 本渠道支付界面的支付结果，由平台转成 PayResult 交给游戏。
 */
public class PayDialogResult {
    /**
     * 支付状态，0 为成功。
     */
    public int status;
    /**
     * 支付信息。
     */
    public String payInfo;
    public int code;
    public String message;

    public PayDialogResult(String payInfo) {
        this.payInfo = payInfo;
    }

    public PayDialogResult(int code, String message) {
        this.status = 1;
        this.code = code;
        this.message = message;
    }

    public static PayDialogResult success(String payInfo) {
        return new PayDialogResult(payInfo);
    }

    public static PayDialogResult fromCodeAndMessage(int code, String message) {
        return new PayDialogResult(code, message);
    }

    public int getStatus() {
        return status;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
