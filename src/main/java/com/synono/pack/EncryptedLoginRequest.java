package com.synono.pack;

@RequestConfig(builder = ExtendedSignInterceptor.class, url = "")
public class EncryptedLoginRequest extends BaseRequest {

    public EncryptedLoginRequest(String sessionPair) {
        buildParams(sessionPair);
    }

    private void buildParams(String sessionPair) {
        addParameter(StringDecoder.decodeString(new byte[]{}, new byte[]{}), sessionPair);
    }
}
