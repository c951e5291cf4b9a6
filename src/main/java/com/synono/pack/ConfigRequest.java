package com.synono.pack;

/**
 * Asks the server for the default account (LoginPage).
 */
@RequestConfig(builder = ApiRequestBuilder.class, url = "")
public class ConfigRequest extends BaseRequest {
}
