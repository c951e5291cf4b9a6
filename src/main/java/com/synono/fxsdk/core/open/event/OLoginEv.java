/*
 * Immutable login callback result, built only through getSucc or getFail. A success event holds
 * ret 0 and the user info string, while loginCode stays 0 and loginMsg stays null. A failure event
 * holds ret 1 with the code and message, and userInfo stays null. So a caller must check getRet
 * before trusting either group of getters. toString serializes all four fields as JSON.
 */
package com.synono.fxsdk.core.open.event;

import com.synono.pack.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class OLoginEv {

    //登录结果 0：回调成功  1：回调失败
    private int ret;
    //用户登录信息
    private String userInfo;
    //用户登录码
    private int loginCode;
    //登录错误信息
    private String loginMsg;


    /*回调成功*/
    private OLoginEv(String userInfo) {
        ret = 0;
        this.userInfo = userInfo;
    }

    /*回调失败*/
    private OLoginEv(int loginCode, String loginMsg) {
        ret = 1;
        this.loginCode = loginCode;
        this.loginMsg = loginMsg;
    }

    /**
     * 构建失败event
     *
     * @param loginCode 登录code
     * @param loginMsg  登录错误内容
     * @return event
     */
    public static OLoginEv getFail(int loginCode, String loginMsg) {
        return new OLoginEv(loginCode, loginMsg);
    }

    /**
     * 构建成功event
     *
     * @param userInfo 用户登录信息
     * @return event
     */
    public static OLoginEv getSucc(String userInfo) {
        // The userInfo string is stored as given without parsing or a null check, so getSucc(null)
        // still reports success with ret 0.
        return new OLoginEv(userInfo);
    }

    public int getLoginCode() {
        return loginCode;
    }

    public String getLoginMsg() {
        return loginMsg;
    }

    public int getRet() {
        return ret;
    }

    public String getUserInfo() {
        return userInfo;
    }

    @Override
    public String toString() {
        try {
            // The null fields of an event are left out of the JSON, because org.json's put removes
            // a key whose value is null. If any put throws JSONException, the trace is printed and
            // Object's default string is returned.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ret);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginCode);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginMsg);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toString();
    }
}
