package com.synono.pack;

@RequestConfig(url = "", builder = RequestSigner2.class)
public class TypedRequest extends BaseRequest {
    public TypedRequest(int type) {
        buildParams(type);
    }

    private void buildParams(int type) {
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkConfig2.getSessionName());
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkConfig2.getEnvironment());
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        int accountId = Integer.parseInt(SdkConfig2.getUserName() != null ? SdkConfig2.getUserName() : StringDecoder.decode(new byte[]{}, new byte[]{}));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
    }
}
