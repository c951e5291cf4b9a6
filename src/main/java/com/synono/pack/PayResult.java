/*
 * Holds a payment result in public fields and renders them as JSON in the same four-key layout as
 * PayReply. The fields can be filled from a raw payInfo string, from an error code and message,
 * from a PayDialogResult or from an OPayEv event. The error constructor is the only one that sets
 * ret to TYPE_ERROR itself. The dialog and event constructors copy their source's status as it is,
 * so ret may hold any value those sources return.
 */
package com.synono.pack;

import com.synono.fxsdk.core.open.event.OPayEv;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果。
 */
public class PayResult {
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

    /**
     * Success path: ret keeps its default TYPE_SUCCESS, payCode stays 0 and payMsg stays null.
     */
    public PayResult(String payInfo) {
        this.payInfo = payInfo;
    }

    public static PayResult ofPayInfo(String payInfo) {
        return new PayResult(payInfo);
    }

    public static PayResult create(int payCode, String payMsg) {
        return new PayResult(payCode, payMsg);
    }

    public PayResult(int payCode, String payMsg) {
        ret = TYPE_ERROR;
        this.payCode = payCode;
        this.payMsg = payMsg;
    }

    /**
     * Takes status, info, code and message from the dialog result one-to-one, without checking
     * them against TYPE_SUCCESS or TYPE_ERROR.
     */
    public PayResult(PayDialogResult channelResult) {
        this.ret = channelResult.getStatus();
        this.payInfo = channelResult.getPayInfo();
        this.payCode = channelResult.getCode();
        this.payMsg = channelResult.getMessage();
    }

    public PayResult(OPayEv ev) {
        this.ret = ev.getRet();
        this.payInfo = ev.getPayInfo();
        this.payCode = ev.getPayCode();
        this.payMsg = ev.getPayMsg();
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
        // When serialization fails, printStackTrace logs the error and the inherited
        // Object.toString text is returned instead.
        try {
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.ret);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.payInfo);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.payCode);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.payMsg);
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toString();
    }
}
