/*
 * Response value that holds either a code and message (type 1) or a key (type 0). Each constructor
 * sets only its own pair, so the other fields stay 0 or null. toString renders all four fields as
 * JSON and falls back to the default Object string if building the JSON fails.
 */
package com.synono.pack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应对象
 */
public class ResponseInfo {
    public static ResponseInfo create(int code, String message) {
        return new ResponseInfo(code, message);
    }

    public static ResponseInfo createWithKey(String key) {
        return new ResponseInfo(key);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            // org.json's put removes the name when the value is null, so a null key or message is
            // left out of the output.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException; the default Object string is returned instead.
        return super.toString();
    }

    /**
     * 构造方法
     */
    public ResponseInfo(int code, String message) {
        type = 1;
        this.code = code;
        this.message = message;
    }

    public ResponseInfo(String key) {
        type = 0;
        this.key = key;
    }

    /**
     * Set to 1 or 0 by the constructor that is used; the other pair of fields is not meaningful.
     */
    public int type;
    public String key;

    public int code;
    public String message;
}
