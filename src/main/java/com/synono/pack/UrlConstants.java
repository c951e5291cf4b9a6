package com.synono.pack;

/** StaticUrlRequestSigner的固定请求URL */
public final class UrlConstants {
    public static String requestUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
}
