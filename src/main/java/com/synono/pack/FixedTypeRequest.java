package com.synono.pack;

@RequestConfig(url = "", builder = BasicRequestSigner.class)
public class FixedTypeRequest extends BaseRequest {
    public FixedTypeRequest(int type) {
        buildParams(type);
    }

    private void buildParams(int type) {
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkState.getLoginUserName());
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkState.getLoginToken());
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 15);
    }
}
