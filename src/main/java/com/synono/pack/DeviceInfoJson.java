/*
 * Builds a flat JSON string from SDK settings, device identifiers, the app signature, a Unix
 * timestamp in seconds and the login details, and parses delimited key/value text into a map.
 * parseToMap first calls extractAfterSeparator to keep only the text after the first separator,
 * then splits that text into pairs and each pair into a key and a value. Every JSON key and every
 * delimiter comes from a StringDecoder.decode call, so renaming a field or changing a separator
 * means changing those calls.
 */
package com.synono.pack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoJson {
    /**
     * Each call reads its values fresh from SdkState, DeviceIdProvider and the current activity.
     * On a JSONException the partly built object is dropped and an empty string is returned.
     */
    public static String buildInfoJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SdkState.getSdkAppKey());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SdkState.getSdkAppId());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SdkState.getChannel());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SdkState.getPlatform());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceIdProvider.obtain().getDeviceId());
            // The signature is looked up for the current activity's package, so an activity must
            // be set before this runs.
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppSignUtil.getSignature(JYSdkImpl.getCurrentActivity().getPackageName()));
            // This entry holds a fixed decoded string, not runtime state.
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            // Integer division truncates milliseconds to whole seconds, e.g. 12345 ms becomes
            // "12".
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), String.valueOf(System.currentTimeMillis() / 1000L));
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SdkState.getLoginUserName());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SdkState.getLoginAccount());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SdkState.getLoginToken());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceIdProvider.obtain().getLegacyDeviceId());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceIdProvider.obtain().getFallbackDeviceId());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static Map<String, String> parseToMap(String data) {
        Map<String, String> map = new HashMap<>();
        // A null result means the input had no separator, so an empty map is returned.
        String dataStr = extractAfterSeparator(data);
        if (dataStr == null) {
            return map;
        }

        String[] parts = dataStr.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
        for (String part : parts) {
            String[] keyValue = part.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (keyValue.length > 1) {
                // If a key appears twice, the later pair overwrites the earlier one. Only the
                // first two pieces are used, so any text after a second key/value delimiter is
                // lost.
                map.put(keyValue[0], keyValue[1]);
            } else if (!"".equals(keyValue[0])) {
                map.put(keyValue[0], "");
            }
        }
        return map;
    }

    // Returns the part after the first separator, or null if there is none.
    public static String extractAfterSeparator(String input ) {
        // split treats the separator as a regular expression and cuts at every match, so only the
        // text between the first and second separators is returned. A null input throws, and input
        // of one character or less yields null.
        String[] parts = input.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (input.length() > 1 && parts.length > 1 && parts[1] != null) {
            return parts[1];
        } else {
            return null;
        }
    }
}
