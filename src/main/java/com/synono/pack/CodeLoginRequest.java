package com.synono.pack;

@RequestConfig(
        builder = ApiRequestBuilder.class,
        url = ""
)
public class CodeLoginRequest extends BaseRequest {

    public CodeLoginRequest(String key, String value) {
        buildParams(key, value);
    }

    private void buildParams(String key, String value) {
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }
}
