/*
 * Immutable account-switch callback result. getSucc records the new user's info with ret 0, and
 * getFail records a switch error code and message with ret 1. The unused half of the fields keeps
 * its defaults: switchCode 0, and a null userInfo or switchMsg. getRet tells which half is
 * meaningful. toString renders the event as a JSON object string.
 */
package com.synono.fxsdk.core.open.event;

import com.synono.pack.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class OSwitchEv {

    //切换账号结果 0：回调成功  1：回调失败
    private int ret;
    //切换信息
    private String userInfo;
    //切换errorCode
    private int switchCode;
    //切换错误信息
    private String switchMsg;

    /*回调成功*/
    private OSwitchEv(String userInfo) {
        ret = 0;
        this.userInfo = userInfo;
    }

    /*回调失败*/
    private OSwitchEv(int switchCode, String switchMsg) {
        ret = 1;
        this.switchCode = switchCode;
        this.switchMsg = switchMsg;
    }

    /**
     * 构建失败event
     *
     * @param switchCode 切换code
     * @param switchMsg  切换错误内容
     * @return event
     */
    public static OSwitchEv getFail(int switchCode, String switchMsg) {
        // For example, getFail(2, "denied") produces ret 1, switchCode 2, switchMsg "denied" and
        // userInfo null.
        return new OSwitchEv(switchCode, switchMsg);
    }

    /**
     * 构建成功event
     *
     * @param userInfo 新用户登录信息
     * @return event
     */
    public static OSwitchEv getSucc(String userInfo) {
        // userInfo is stored unchanged with no validation, so an empty or null string still counts
        // as a successful switch.
        return new OSwitchEv(userInfo);
    }

    public int getRet() {
        return ret;
    }

    public int getSwitchCode() {
        return switchCode;
    }

    public String getSwitchMsg() {
        return switchMsg;
    }

    public String getUserInfo() {
        return userInfo;
    }

    @Override
    public String toString() {
        try {
            // Each key string is decoded anew on every call. A null userInfo or switchMsg is
            // omitted, because org.json's put removes null-valued keys. If a JSONException occurs,
            // the method prints it and returns the default Object string.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ret);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    switchCode);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), switchMsg);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toString();
    }
}
