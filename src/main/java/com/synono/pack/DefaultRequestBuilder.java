package com.synono.pack;

/**
 * Builder of OrderRequest (pay order).
 */
public class DefaultRequestBuilder extends CommonSignInterceptor {
}
