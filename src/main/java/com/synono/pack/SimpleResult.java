/*
 * Holds a result as a status, a code and a message and renders them as JSON in toString. Status is
 * 0 from the empty form and 1 from the code-and-message form.
 */
package com.synono.pack;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleResult {
    public int status = 0;
    public String message;
    public int code;

    public static SimpleResult of(int code, String message) {
        return new SimpleResult(code, message);
    }

    public static SimpleResult empty() {
        return new SimpleResult();
    }

    /**
     * Leaves status and code at 0 and message null.
     */
    public SimpleResult() {
    }

    public SimpleResult(int code, String message) {
        // The empty constructor does no work of its own, so the fields below decide the state,
        // with status set to 1.
        this();
        this.status = 1;
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public int getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        // A JSONException prints its stack trace and falls back to Object's default toString.
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.status);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.code);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.message);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return super.toString();
        }
    }
}
