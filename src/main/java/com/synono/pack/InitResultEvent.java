package com.synono.pack;

import com.synono.fxsdk.core.open.event.OInitEv;

/**
 * 初始化结果，由 GameCallbackDispatcher 交给游戏的初始化回调。
 */
public class InitResultEvent {
    /**
     * 初始化状态，0 为成功。
     */
    public int status;
    public String data;
    public int code;
    public String message;

    public InitResultEvent(int code, String message) {
        this.status = 1;
        this.code = code;
        this.message = message;
    }

    public InitResultEvent(OInitEv ev) {
        this.status = ev.getRet();
        this.code = ev.getInitCode();
        this.message = ev.getInitMsg();
    }

    public InitResultEvent(SimpleResult result) {
        this.status = result.getStatus();
        this.code = result.getCode();
        this.message = result.getMessage();
    }

    public static InitResultEvent create(int code, String message) {
        return new InitResultEvent(code, message);
    }

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
