/*
 * Immutable payment callback result with two shapes fixed by its private constructors. getSucc
 * stores the order info with ret 0. getFail stores an error code and message with ret 1, leaving
 * payInfo null. Fields that a shape does not set keep Java defaults (0 or null). toString writes
 * every field into one JSON object.
 */
package com.synono.fxsdk.core.open.event;

import com.synono.pack.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class OPayEv {

    //支付结果 0：回调成功  1：回调失败
    private int ret;
    //支付返回的错误码
    private int payCode;
    //支付返回的错误信息
    private String payMsg;
    //支付订单信息
    private String payInfo;

    /*回调成功*/
    private OPayEv(String payInfo) {
        ret = 0;
        this.payInfo = payInfo;
    }

    /*回调失败*/
    private OPayEv(int payCode, String payMsg) {
        ret = 1;
        this.payCode = payCode;
        this.payMsg = payMsg;
    }

    /**
     * 构建失败event
     *
     * @param payCode 支付错误code
     * @param payMsg  支付错误内容
     * @return event
     */
    public static OPayEv getFail(int payCode, String payMsg) {
        // For example, getFail(-1, "cancelled") gives ret 1, payCode -1, payMsg "cancelled" and a
        // null payInfo. The code's sign or range is never checked.
        return new OPayEv(payCode, payMsg);
    }

    /**
     * 构建成功event
     *
     * @param payInfo 支付订单信息
     * @return event
     */
    public static OPayEv getSucc(String payInfo) {
        return new OPayEv(payInfo);
    }

    public int getPayCode() {
        return payCode;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getPayMsg() {
        return payMsg;
    }

    public int getRet() {
        return ret;
    }

    @Override
    public String toString() {
        try {
            // The JSON always carries ret and payCode, since ints are never null. payInfo or
            // payMsg is dropped when it is null, because org.json's put removes the mapping for a
            // null value.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ret);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payInfo);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payCode);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payMsg);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toString();
    }
}
