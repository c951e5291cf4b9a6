package com.synono.pack;

import com.synono.fxsdk.core.open.event.OSwitchEv;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchResult {

    public static final int RET_SUCCESS = 0;
    public static final int RET_ERROR = 1;

    public int ret = RET_SUCCESS;
    public String userInfo;
    public int switchCode;
    public String switchMsg;

    public SwitchResult(String userInfo) {

        this.userInfo = userInfo;
    }

    public SwitchResult(int switchCode, String switchMsg) {

        ret = RET_ERROR;
        this.switchCode = switchCode;
        this.switchMsg = switchMsg;
    }

    public SwitchResult(OSwitchEv ev) {

        this.ret = ev.getRet();
        this.switchCode = ev.getSwitchCode();
        this.switchMsg = ev.getSwitchMsg();
        this.userInfo = ev.getUserInfo();
    }

    public SwitchResult(TaskInfo info) {
        this.ret = info.getStatus();
        this.switchCode = info.getId();
        this.switchMsg = info.getName();
        this.userInfo = info.getUrl();
    }

    public static SwitchResult fromUserInfo(String userInfo) {
        return new SwitchResult(userInfo);
    }

    public static SwitchResult create(int switchCode, String switchMsg) {
        return new SwitchResult(switchCode, switchMsg);
    }

    public int getRet() {
        return ret;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public int getSwitchCode() {
        return switchCode;
    }

    public String getSwitchMsg() {
        return switchMsg;
    }

    @Override
    public String toString() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), ret);
            jsonObject.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), userInfo);
            jsonObject.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), switchCode);
            jsonObject.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), switchMsg);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toString();
    }
}
