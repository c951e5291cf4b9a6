package com.synono.pack;

/**
 * The fixed request URL of StaticUrlRequestSigner.
 */
public final class UrlConstants {
    public static String requestUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
}
