/*
 * Adds the app id, app key, platform and timestamp to each request and signs it. The signature
 * sorts body parameters by name, joins non-empty trimmed values with fixed separators, appends the
 * sign key from SdkState and takes the lower-case MD5 hex. The URL comes straight from
 * RequestConfig.
 */
package com.synono.pack;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignatureInterceptor extends RequestInterceptor {
    public String appId;
    public String appKey;
    public String platform;
    public String timestamp;

    public SignatureInterceptor() {
        this.appId = SdkState.getSdkAppId();
        this.appKey = SdkState.getSdkAppKey();
        this.platform = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The timestamp is in seconds and fixed when the interceptor is created, not per request.
        this.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
    }

    @Override
    public void addCommonParams(BaseRequest request) throws Throwable {
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.appId);
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.appKey);
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.platform);
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.timestamp);
    }

    @Override
    public void addSignedBody(BaseRequest request, String[] signKeys) throws Throwable {
        // Only body parameters present at this call are signed, and the sign itself is added
        // afterwards.
        String sign = this.buildSignString(request.getBodyParams());
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
    }

    @Override
    public String getUrl(BaseRequest request, RequestConfig config) throws Throwable {
        return config.url();
    }

    public final String buildSignString(List<NameValuePair> params) {
        Map<String, String> paramMap = new HashMap<>();

        for(int i = 0; i < params.size(); ++i) {
            // A repeated key keeps the last value.
            paramMap.put(params.get(i).key, params.get(i).value.toString());
        }

        Set<String> keySet = paramMap.keySet();
        int keyLength = keySet.size();
        String[] keys = new String[keyLength];
        Iterator<String> iterator = keySet.iterator();

        int i;
        for(i = 0; iterator.hasNext(); ++i) {
            keys[i] = iterator.next();
        }

        // Sorting makes the result independent of parameter order; for example, keys b then a are
        // signed as a, b.
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();

        for(i = 0; i < keyLength; ++i) {
            String key = keys[i];
            String value = paramMap.get(key);
            // Pairs whose value is null or empty are left out entirely, name included.
            if (!TextUtils.isEmpty(value)) {
                sb.append(key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value.trim() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        sb.append(SdkState.getSignKey());
        return TextCipher.md5Hex(sb.toString()).toLowerCase();
    }
}
