/*
 * Builds a one-field JSON string that holds the device ID from DeviceIdProvider under a decoded
 * key. state is set to FLAG_NONE at construction, but toJson never writes it.
 */
package com.synono.pack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息。
 */
public class UserInfoJson {
    public static final int FLAG_NONE = 0;

    public int state; // 状态标志。

    public UserInfoJson() {
        this.state = FLAG_NONE;
    }

    public static UserInfoJson create() {
        return new UserInfoJson();
    }

    public String toJson() {
        try {
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceIdProvider.obtain().getDeviceId());
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned only when building the JSON object throws.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
