package com.synono.pack;

@RequestConfig(builder = StaticUrlRequestSigner.class)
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
