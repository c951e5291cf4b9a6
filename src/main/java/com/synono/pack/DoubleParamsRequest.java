package com.synono.pack;

@RequestConfig(builder = ApiRequestBuilder.class, url = "")
public class DoubleParamsRequest extends BaseRequest {
    public DoubleParamsRequest(String p1, String p2) {
        buildParams(p1, p2);
    }
    private void buildParams(String p1, String p2) {
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), p1);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), p2);
    }
}
