package com.synono.pack;

@RequestConfig(builder = ExtendedSignInterceptor.class, url = "")
public class EncryptedLoginRequest extends BaseRequest {

    public EncryptedLoginRequest(String accountPair) {
        buildParams(accountPair);
    }

    private void buildParams(String accountPair) {
        addParameter(StringDecoder.decodeString(new byte[]{}, new byte[]{}), accountPair);
    }
}
