package com.synono.pack;

/** 获取默认账号请求 */
@RequestConfig(builder = ApiRequestBuilder.class, url = "")
public class DefaultAccountRequest extends BaseRequest {
}
