/*
 * Builds a request whose parameters are the caller's token, pay style, code and data, each added
 * under a key from StringDecoder.decode; the RequestConfig annotation names ApiRequestBuilder as
 * its builder.
 */
package com.synono.pack;

@RequestConfig(
        builder = ApiRequestBuilder.class, url = ""
)
public class ApiRequest extends BaseRequest {
    public ApiRequest(String token, int payStyle,  int code, String data) {
        buildParams(token, payStyle, code, data);
    }

    private void buildParams(String token, int payStyle, int code, String data) {
        addParameter(StringDecoder.decode(new byte[]{},new byte[]{}), token);
        addParameter(StringDecoder.decode(new byte[]{},new byte[]{}), payStyle);
        addParameter(StringDecoder.decode(new byte[]{},new byte[]{}), code);
        addParameter(StringDecoder.decode(new byte[]{},new byte[]{}), data);
    }
}
