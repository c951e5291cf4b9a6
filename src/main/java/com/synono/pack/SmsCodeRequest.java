package com.synono.pack;

@RequestConfig(builder = RequestBuilder.class, url = "")
public class SmsCodeRequest extends BaseRequest {

    public SmsCodeRequest(String key, String phone, String loginToken) {
        buildParams(key, phone, loginToken);
    }
    private void buildParams(String key, String phone, String loginToken) {
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), loginToken);
    }


    public SmsCodeRequest(String key, String phone) {
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }
}
