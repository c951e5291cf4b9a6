/*
 * Immutable result of an initialization callback, created only through getSucc or getFail because
 * both constructors are private. A success event has ret 0, initCode 0 and a null initMsg. A
 * failure event has ret 1 and carries the caller's code and message. toString packs the three
 * fields into a JSON string.
 */
package com.synono.fxsdk.core.open.event;

import com.synono.pack.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class OInitEv {

    //初始化结果 0：回调成功  1：回调失败
    private int ret;
    //初始化错误码
    private int initCode;
    //初始化错误信息
    private String initMsg;

    /*回调成功*/
    private OInitEv() {
        ret = 0;
    }

    /*回调失败*/
    private OInitEv(int initCode, String initMsg) {
        ret = 1;
        this.initCode = initCode;
        this.initMsg = initMsg;
    }

    /**
     * 构建失败event
     *
     * @param initCode 初始化错误code
     * @param initMsg  初始化错误内容
     * @return event
     */
    public static OInitEv getFail(int initCode, String initMsg) {
        // For example, getFail(1001, "timeout") yields ret 1, initCode 1001 and initMsg "timeout".
        // Neither argument is checked, so a zero code or a null message is stored as given.
        return new OInitEv(initCode, initMsg);
    }

    /**
     * 构建成功event
     *
     * @return event
     */
    public static OInitEv getSucc() {
        return new OInitEv();
    }

    public int getInitCode() {
        return initCode;
    }

    public String getInitMsg() {
        return initMsg;
    }

    public int getRet() {
        return ret;
    }

    @Override
    public String toString() {
        try {
            // The keys are decoded on every call. With org.json, putting a null value such as
            // initMsg on a success event removes that key instead of storing null. Any
            // JSONException falls back to Object's identity string.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ret);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), initCode);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), initMsg);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toString();
    }
}
