/*
 * Builds the parameter set for the order-creation request. The constructor copies entries from the
 * caller's map into request parameters through BaseRequest.addParameter. It then appends one fixed
 * value and the current login token.
 */
package com.synono.pack;

import java.util.HashMap;

/**
 * 支付订单下单接口
 */
@RequestConfig(builder = CommonSignInterceptor.class, url = "https://pub-order.gamesdk.example/api/v1/mygame/order")
public class OrderRequest extends BaseRequest {
    public OrderRequest(HashMap<String, String> map) {
        buildParams(map);
    }

    private void buildParams(HashMap<String, String> map) {
        // Each of these nine lines reads one key from the map; a missing key yields null from
        // map.get and is passed on as is.
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // A constant parameter that does not depend on the caller's map.
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The token is read once, when the request is constructed, so a token changed later is not
        // reflected.
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkState.getLoginToken());
    }
}
