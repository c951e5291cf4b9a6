package com.synono.pack;

@RequestConfig(builder = RequestBuilder.class, url = "")
public class SmsCodeRequest extends BaseRequest {

    public SmsCodeRequest(String key, String phone, String environment) {
        buildParams(key, phone, environment);
    }
    private void buildParams(String key, String phone, String environment) {
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), environment);
    }


    public SmsCodeRequest(String key, String phone) {
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }
}
