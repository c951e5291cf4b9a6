package com.synono.pack;

@RequestConfig(builder = RequestBuilder.class, url = "")
public class TripleParamsRequest extends BaseRequest {

    public TripleParamsRequest(String rs, String ts, String hashBase64) {
        buildParams(rs, ts, hashBase64);
    }
    private void buildParams(String p1, String p2, String p3) {
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), p1);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), p2);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), p3);
    }


    public TripleParamsRequest(String key, String encrypt) {
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypt);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }
}
