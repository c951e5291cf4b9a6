package com.synono.pack;

@RequestConfig(builder = ApiRequestBuilder.class, url = "")
public class PhoneRegisterRequest extends BaseRequest {
    public PhoneRegisterRequest(String verifyCode, String userPair) {
        buildParams(verifyCode, userPair);
    }
    private void buildParams(String verifyCode, String userPair) {
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), verifyCode);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), userPair);
    }
}
