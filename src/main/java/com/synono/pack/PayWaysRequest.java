package com.synono.pack;

import java.util.Map;

@RequestConfig(
        url = "",
        builder = SignedParamsInterceptor.class
)
public class PayWaysRequest extends BaseRequest {
    public PayWaysRequest(Map<String, String> userData) {
        this.buildParams(userData);
    }

    private void buildParams(Map<String, String> userData) {
        this.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), userData.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        this.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), userData.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Unix time in seconds
        this.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000L));
    }
}
