package com.synono.pack;

import java.util.Map;

/**
 * 参数请求（key/value）
 */
@RequestConfig(builder = ParamSigner.class, url = "")
public class OrderStatusRequest extends BaseRequest {

    /**
     * 构建包含传入参数与配置值的请求
     * @param orderId 订单号
     */
    public OrderStatusRequest(String orderId) {
        addParameter(StringDecoder.decode(new byte[]{},
                    new byte[]{}), orderId);
        addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), SdkState.getLoginToken());
    }

    /**
     * 从 Map 中取出两个值写入请求参数
     *
     * @param params 参数来源 Map
     */
    private void buildParams(Map<String, String> params) {
        addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                params.get(StringDecoder.decode(new byte[]{},
                        new byte[]{})));
        addParameter(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                params.get(StringDecoder.decode(new byte[]{},
                        new byte[]{})));
    }

    public OrderStatusRequest(Map<String, String> params) {
        buildParams(params);
    }
}
