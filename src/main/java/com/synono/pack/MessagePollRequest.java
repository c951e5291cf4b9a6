package com.synono.pack;

@RequestConfig(builder = StaticUrlRequestSigner.class)
public class MessagePollRequest extends BaseRequest {

    public MessagePollRequest() {
        buildParams();
    }

    private void buildParams() {
        addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), SdkState.getLoginUserName());
        addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), SdkState.getLoginToken());
    }
}
