package com.synono.pack;

@RequestConfig(url = "", builder = BasicRequestSigner.class)
public class TypedRequest extends BaseRequest {
    public TypedRequest(int type) {
        buildParams(type);
    }

    private void buildParams(int type) {
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkState.getLoginUserName());
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkState.getLoginToken());
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        int roleLevel = Integer.parseInt(SdkState.getRoleLevel() != null ? SdkState.getRoleLevel() : StringDecoder.decode(new byte[]{}, new byte[]{}));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), roleLevel);
    }
}
