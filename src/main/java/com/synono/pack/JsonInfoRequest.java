/*
 * Builds a request with three parameters: the given API path, the current login token from
 * SdkState, and the given map turned into one JSON object string. The class annotation names
 * ExtendedSignInterceptor as its builder, and the constructor adds all three parameters.
 */
package com.synono.pack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@RequestConfig(builder = ExtendedSignInterceptor.class, url = "")
public class JsonInfoRequest extends BaseRequest {

    public JsonInfoRequest(String apiPath, HashMap<String, String> params) {
       buildParams(apiPath, params);
    }

    private void buildParams(String apiPath, HashMap<String, String> params) {
        addParameter(StringDecoder.decodeString(new byte[]{}, new byte[]{}), apiPath);
        addParameter(StringDecoder.decodeString(new byte[]{}, new byte[]{}), SdkState.getLoginToken());
        addParameter(StringDecoder.decodeString(new byte[]{}, new byte[]{}), infoToJson(params));
    }

    /**
     * Each entry becomes a string field, so {a=1} gives {"a":"1"}. A JSONException returns an
     * empty string instead of throwing.
     */
    private String infoToJson(HashMap<String, String> params) {
        JSONObject jsonObject = new JSONObject();

        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        return jsonObject.toString();
    }
}
