/*
 * Builds a request whose sole parameter is the given token, using the builder named in the
 * annotation.
 */
package com.synono.pack;

@RequestConfig(builder = ApiRequestBuilder.class, url = "")
public class TokenRequest extends BaseRequest {
    public TokenRequest(String token) {
        buildParams(token);
    }

    private void buildParams(String token) {
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
    }
}
