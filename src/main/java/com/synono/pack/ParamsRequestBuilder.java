package com.synono.pack;

/**
 * Builder of DefaultParams, whose annotation gives no URL: the URL comes from UrlConstants.
 */
public class ParamsRequestBuilder extends StaticUrlRequestSigner {
}
