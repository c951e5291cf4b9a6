package com.synono.pack;

@RequestConfig(builder = ExtendedSignInterceptor.class, url = "")
public class SingleParamRequest extends BaseRequest {

    public SingleParamRequest(String urlstring) {
        buildParams(urlstring);
    }

    private void buildParams(String urlstring) {
        addParameter(StringDecoder.decodeString(new byte[]{}, new byte[]{}), urlstring);
    }
}
