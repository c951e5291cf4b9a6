package com.synono.pack;

/**
 * 本渠道支付界面的支付结果，由平台转成 PayResult 交给游戏。
 */
public class CommandResult {
    /**
     * 支付状态，0 为成功。
     */
    public int status;
    /**
     * 支付信息。
     */
    public String output;
    public int code;
    public String message;

    public CommandResult(String output) {
        this.output = output;
    }

    public CommandResult(int code, String message) {
        this.status = 1;
        this.code = code;
        this.message = message;
    }

    public static CommandResult success(String output) {
        return new CommandResult(output);
    }

    public static CommandResult fromCodeAndMessage(int code, String message) {
        return new CommandResult(code, message);
    }

    public int getStatus() {
        return status;
    }

    public String getOutput() {
        return output;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
