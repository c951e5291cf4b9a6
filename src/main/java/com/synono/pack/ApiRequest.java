package com.synono.pack;

@RequestConfig(
        builder = ApiRequestBuilder.class, url = ""
)
public class ApiRequest extends BaseRequest {
    public ApiRequest(String token, int pay_style,  int code, String data) {
        buildParams(token, pay_style, code, data);
    }

    private void buildParams(String token, int pay_style, int code, String data) {
        addParameter(StringDecoder.decode(new byte[]{},new byte[]{}), token);
        addParameter(StringDecoder.decode(new byte[]{},new byte[]{}), pay_style);
        addParameter(StringDecoder.decode(new byte[]{},new byte[]{}), code);
        addParameter(StringDecoder.decode(new byte[]{},new byte[]{}), data);
    }
}
