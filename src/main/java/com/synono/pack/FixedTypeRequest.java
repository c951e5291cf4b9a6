package com.synono.pack;

@RequestConfig(url = "", builder = RequestSigner2.class)
public class FixedTypeRequest extends BaseRequest {
    public FixedTypeRequest(int type) {
        buildParams(type);
    }

    private void buildParams(int type) {
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkConfig2.getSessionName());
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkConfig2.getEnvironment());
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 15);
    }
}
