/*
 * Carries the outcome of a payment in public fields and turns them into a JSON string. create()
 * with no arguments leaves ret at TYPE_SUCCESS and fills payInfo from a decoded constant.
 * create(payCode, payMsg) marks ret as TYPE_ERROR and records the code and message instead.
 * toString writes the four fields under decoded keys, and falls back to Object's default text if
 * JSONObject throws.
 */
package com.synono.pack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付回复。
 */
public class PayReply {
    public final static String KEY_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static int TYPE_SUCCESS = 0;
    public final static int TYPE_ERROR = 1;

    /**
     * 支付状态。
     */
    public int ret = TYPE_SUCCESS;

    /**
     * 支付信息。
     */
    public String payInfo;

    /**
     * 支付错误码。
     */
    public int payCode;

    /**
     * 支付错误信息。
     */
    public String payMsg;

    public PayReply() {
        this.payInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * On the error path payInfo is left null, and payCode and payMsg come only from the caller.
     */
    public PayReply(int payCode, String payMsg) {
        this.ret = TYPE_ERROR;
        this.payCode = payCode;
        this.payMsg = payMsg;
    }

    public static PayReply create(int payCode, String payMsg) {
        return new PayReply(payCode, payMsg);
    }

    public static PayReply create() {
        return new PayReply();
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

    @Override
    public String toString() {
        // Any JSONException is printed and swallowed, so callers always get some string, but it
        // may not be JSON.
        try {
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ret);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payInfo);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payCode);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payMsg);
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toString();
    }

    public int getRet() {
        return ret;
    }
}
