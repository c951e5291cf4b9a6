package com.synono.pack;

/**
 * A request's builder: gives its URL, adds the common parameters, then signs them (BaseRequest.init).
 */
public abstract class RequestInterceptor {

    public abstract String getUrl(BaseRequest request, RequestConfig config) throws Throwable;

    public abstract void addCommonParams(BaseRequest request) throws Throwable;

    public abstract void addSignedBody(BaseRequest request, String[] signs) throws Throwable;
}
