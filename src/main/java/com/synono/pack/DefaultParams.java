package com.synono.pack;

@RequestConfig(builder = ParamsRequestBuilder.class)
public class DefaultParams extends BaseRequest {

    public DefaultParams() {
        buildParams();
    }

    private void buildParams() {
        addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), SdkConfig2.getSessionName());
        addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), SdkConfig2.getEnvironment());
    }
}
