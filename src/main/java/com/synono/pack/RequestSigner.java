/*
 * Adds SDK identity parameters and a hashed signature to outgoing requests. The constructor reads
 * the app id, key, channel, platform and a timestamp in seconds from SdkState once, so every
 * request through one instance reuses that timestamp. addCommonParams appends those values, and
 * addSignedBody hashes the body parameters together with the sign key and appends the result.
 * getUrl returns the configured URL unchanged.
 */
package com.synono.pack;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RequestSigner extends RequestInterceptor {

    public String appId;

    public String appKey;

    public String channel;

    public String platform;

    public String secretParamName;

    public String timestamp;

    public RequestSigner() {
        super();
        appId = SdkState.getSdkAppId();
        appKey = SdkState.getSdkAppKey();
        channel = SdkState.getChannel();
        platform = SdkState.getPlatform();
        secretParamName = StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Integer division turns milliseconds into whole seconds, so 1700000000123 becomes
        // "1700000000"; the value is fixed when the object is constructed.
        timestamp = String.valueOf((System.currentTimeMillis() / 1000));
    }

    @Override
    public void addCommonParams(BaseRequest request) throws Throwable {
        request.addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), appId);
        request.addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), appKey);
        request.addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), channel);
        request.addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), platform);
        request.addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), secretParamName);
        request.addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), timestamp);
    }

    @Override
    public void addSignedBody(BaseRequest request, String[] signKeys) throws Throwable {
        String signature = buildSignature(request.getBodyParams());
        request.addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), signature);
    }

    @Override
    public String getUrl(BaseRequest request, RequestConfig config) throws Throwable {
        return config.url();
    }

    // Sorted non-empty key/value pairs followed by the signing key, hashed and lower-cased
    public final String buildSignature(List<NameValuePair> list) {
        // A duplicate key keeps its last value, and a null value would throw at toString.
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            params.put(list.get(i).key, list.get(i).value.toString());
        }

        Set<String> keys = params.keySet();
        String[] sortedKeys = new String[keys.size()];
        keys.toArray(sortedKeys);
        // Keys use String natural order, so "B" sorts before "a".
        Arrays.sort(sortedKeys);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < sortedKeys.length; i++) {
            String key = sortedKeys[i];

            String value = params.get(key);
            // An empty value drops its key as well, but a value of only spaces passes the check
            // and is trimmed to nothing, so " x " signs as "x".
            if (!(TextUtils.isEmpty(value))) {
                builder.append(key).append(StringDecoder.decode(new byte[]{},
                        new byte[]{})).append(value.trim())
                        .append(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
        }

        // The sign key goes last, after the final separator, and is part of the hashed text.
        builder.append(SdkState.getSignKey());

        // Lower-casing keeps the hex digest in one case.
        return TextCipher.md5Hex(builder.toString()).toLowerCase();
    }
}
