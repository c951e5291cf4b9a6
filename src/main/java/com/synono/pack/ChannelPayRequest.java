package com.synono.pack;

import java.net.URLDecoder;
import java.util.Map;

@RequestConfig(builder = RequestBuilder.class, url = "")
public class ChannelPayRequest extends BaseRequest {
    public ChannelPayRequest(Map<String, String> extra, String lastChannel, String lastChildChannel) {
        buildParams(extra, lastChannel, lastChildChannel);
    }

    private void buildParams(Map<String, String> extra, String lastChannel, String lastChildChannel) {
        //生成接口中的参数
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), URLDecoder.decode(extra.get(StringDecoder.decode(new byte[]{}, new byte[]{}))));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), lastChannel);
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), lastChildChannel);
    }
}
