package com.synono.pack;

import com.synono.fxsdk.core.open.event.OLoginEv;

/**
 * 登录结果，由 GameCallbackDispatcher 交给游戏的登录回调。
 */
public class LoginResultEvent {
    /**
     * 登录状态，0 为成功。
     */
    public int status;
    /**
     * 用户登录信息。
     */
    public String data;
    public int code;
    public String message;

    public LoginResultEvent(int code, String message) {
        this.status = 1;
        this.code = code;
        this.message = message;
    }

    public LoginResultEvent(OLoginEv ev) {
        this.status = ev.getRet();
        this.data = ev.getUserInfo();
        this.code = ev.getLoginCode();
        this.message = ev.getLoginMsg();
    }

    public LoginResultEvent(ResponseInfo info) {
        this.status = info.getType();
        this.data = info.getKey();
        this.code = info.getCode();
        this.message = info.getMessage();
    }

    public static LoginResultEvent create(int code, String message) {
        return new LoginResultEvent(code, message);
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
