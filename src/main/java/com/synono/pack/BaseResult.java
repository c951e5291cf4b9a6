/*
 * Holds the outcome of an operation as a status flag, a type string, a numeric code and a message,
 * and serializes those four fields to JSON in toString. Instances come either from the no-argument
 * form, with status 0, or from the code-and-message form, with status 1.
 */
package com.synono.pack;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResult {
    public static final String DEFAULT_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public String type;
    public int status = 0;
    public String message;
    public int code;

    public static BaseResult of(int code, String message) {
        return new BaseResult(code, message);
    }

    public static BaseResult empty() {
        return new BaseResult();
    }

    public BaseResult() {
        this.type = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Does not call the no-argument constructor, so type stays null on this path while status
     * becomes 1.
     */
    public BaseResult(int code, String message) {
        this.status = 1;
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getType() {
        return this.type;
    }

    public String getMessage() {
        return this.message;
    }

    public int getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        // On a JSONException the stack trace is printed and Object's default identity string is
        // returned instead of JSON.
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.status);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.type);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.code);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.message);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return super.toString();
        }
    }
}
