package com.synono.pack;

/** 请求构建：URL、公共参数和签名 */
public abstract class RequestInterceptor {

    public abstract String getUrl(BaseRequest request, RequestConfig config) throws Throwable;

    public abstract void addCommonParams(BaseRequest request) throws Throwable;

    public abstract void addSignedBody(BaseRequest request, String[] signKeys) throws Throwable;
}
