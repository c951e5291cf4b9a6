package com.synono.pack;

/**
 * Asks the server for the SDK's config at init (StartupController).
 */
@RequestConfig(builder = ApiRequestBuilder.class, url = "")
public class ConfigRequest2 extends BaseRequest {
}
