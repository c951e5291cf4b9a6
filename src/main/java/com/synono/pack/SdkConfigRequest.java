package com.synono.pack;

/** 初始化时获取 SDK 配置请求 */
@RequestConfig(builder = ApiRequestBuilder.class, url = "")
public class SdkConfigRequest extends BaseRequest {
}
