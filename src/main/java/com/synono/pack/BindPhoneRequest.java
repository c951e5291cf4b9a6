package com.synono.pack;

@RequestConfig(url = "", builder = RequestSigner.class)
public class BindPhoneRequest extends BaseRequest {

    public BindPhoneRequest(String v, String v1, String v2) {
        super();
        buildParams(v, v1, v2);
    }

    private void buildParams(String v, String v1, String v2) {
        addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), v);
        addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), v1);
        addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), v2);
    }

}
