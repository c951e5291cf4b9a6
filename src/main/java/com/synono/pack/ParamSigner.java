/*
 * Adds a fixed set of common parameters and a signature parameter to each request. The signature
 * is the lowercase MD5 hex of the non-empty body parameters sorted by key, each written as key,
 * separator, trimmed value, separator, followed by the SDK sign key. The common values are read
 * once when the instance is built, so every request it handles reuses them, timestamp included.
 */
package com.synono.pack;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ParamSigner extends RequestInterceptor {
    public String appId = SdkState.getSdkAppId();
    public String sdkPlatform = SdkState.getPlatform();
    public String appKey = SdkState.getSdkAppKey();
    public String platform = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Seconds since the epoch, taken at construction, not per request.
     */
    public String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

    @Override
    public void addCommonParams(BaseRequest baseRequest) throws Throwable {
        baseRequest.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.appId);
        baseRequest.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.sdkPlatform);
        baseRequest.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.appKey);
        baseRequest.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.platform);
        baseRequest.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.timestamp);
    }

    @Override
    public String getUrl(BaseRequest baseRequest, RequestConfig requestConfig) throws Throwable {
        return requestConfig.url();
    }

    @Override
    public void addSignedBody(BaseRequest baseRequest, String[] signKeys) throws Throwable {
        // Signs the body parameters present when this runs; anything added to the body later is
        // not covered.
        baseRequest.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), buildSignature(baseRequest.getBodyParams()));
    }

    public String getBodyString(BaseRequest baseRequest) {
        // Returns null rather than an empty string when there are no body parameters; otherwise it
        // joins String.valueOf of each one with no separator.
        String body = null;
        if (baseRequest.getBodyParams() != null && baseRequest.getBodyParams().size() > 0) {
            for (int i = 0; i < baseRequest.getBodyParams().size(); i++) {
                body = (body == null ? "" : body) + String.valueOf(baseRequest.getBodyParams().get(i));
            }
        }
        return body;
    }

    // Joins the non-empty parameters sorted by key, appends the token and hashes the result
    public final String buildSignature(List<NameValuePair> params) {
        // Duplicate keys keep the last value; every value must be non-null since toString is
        // called on it.
        HashMap<String, String> paramMap = new HashMap<String, String>();
        for (int i = 0; i < params.size(); i++) {
            paramMap.put(params.get(i).key, params.get(i).value.toString());
        }
        Set<String> keySet = paramMap.keySet();
        String[] sortedKeys = new String[keySet.size()];
        Iterator<String> it = keySet.iterator();
        int index = 0;
        while (it.hasNext()) {
            sortedKeys[index] = it.next();
            index++;
        }
        // Natural String order compares UTF-16 code units, so uppercase keys sort first: B before
        // a.
        Arrays.sort(sortedKeys);
        StringBuilder sb = new StringBuilder();
        for (String key : sortedKeys) {
            String value = paramMap.get(key);
            // Checked before trimming, so a value of spaces stays as an empty entry, while an
            // empty value drops the key and both separators; a=1, b="", c=2 signs a then c.
            if (!TextUtils.isEmpty(value)) {
                sb.append(key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value.trim() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Appended even when no parameter survives, so an empty body still yields a digest.
        sb.append(SdkState.getSignKey());
        // Lowercasing makes the result independent of the letter case md5Hex returns.
        return TextCipher.md5Hex(sb.toString()).toLowerCase();
    }
}
