package com.synono.fxsdk.core.open.event;

import com.synono.pack.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class OExitEv {

    //退出结果 0：回调成功  1：回调失败
    private int ret;
    //退出信息
    private String exitInfo;
    //退出错误码
    private int exitCode;
    //退出错误信息
    private String exitMsg;

    /*回调成功*/
    private OExitEv() {
        ret = 0;
    }

    /*回调失败*/
    private OExitEv(int exitCode, String exitMsg) {
        ret = 1;
        this.exitCode = exitCode;
        this.exitMsg = exitMsg;
    }

    /**
     * 构建失败event
     *
     * @param exitCode 退出错误code
     * @param exitMsg  退出错误内容
     * @return event
     */
    public static OExitEv getFail(int exitCode, String exitMsg) {
        return new OExitEv(exitCode, exitMsg);
    }

    /**
     * 构建成功event
     *
     * @return event
     */
    public static OExitEv getSucc() {
        return new OExitEv();
    }

    public int getRet() {
        return ret;
    }

    public String getExitInfo() {
        return exitInfo;
    }

    public int getExitCode() {
        return exitCode;
    }

    public String getExitMsg() {
        return exitMsg;
    }

    @Override
    public String toString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ret);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), exitInfo);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), exitCode);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), exitMsg);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toString();
    }
}
