/*
 * Signs outgoing requests. Every body parameter with a non-empty value is sorted by name, joined
 * into one string and hashed, and the lowercase hash is added back as one more parameter. The URL
 * passes through unchanged and no common parameters are added.
 */
package com.synono.pack;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adds a signature parameter built from the sorted body parameters.
 */
public class SignedParamsInterceptor extends RequestInterceptor {

    @Override
    public void addCommonParams(BaseRequest request) throws Throwable {

    }

    @Override
    public String getUrl(BaseRequest request, RequestConfig config) throws Throwable {
        return config.url();
    }

    /**
     * signKeys is not consulted; the signature covers all body parameters present when this runs.
     */
    @Override
    public void addSignedBody(BaseRequest request, String[] signKeys) throws Throwable {
        String sign = buildSignature(request.getBodyParams());
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
    }

    public final String buildSignature(List<NameValuePair> params) {
        String key;
        String value;
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < params.size(); i++) {
            // A repeated key keeps only its last value, because later puts overwrite earlier ones.
            map.put(params.get(i).key,
                    params.get(i).value.toString());
        }
        /*
        按照asc码对参数名排序
         */
        Set<String> keySet = map.keySet();
        String[] sortedKeys = new String[keySet.size()];
        int i = 0;
        for (String s : keySet) {
            sortedKeys[i] = s;
            i++;
        }
        // HashMap order is unspecified, so the keys are sorted; for example, keys b, a and C sort
        // as C, a, b, since uppercase letters come before lowercase.
        Arrays.sort(sortedKeys);
        /*
        通过排序后的参数名获取值并拼接
         */
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < sortedKeys.length; j++) {
            key = sortedKeys[j];
            value = map.get(key);
            // An empty value is left out, but a whitespace-only value passes this check and adds
            // its key with an empty trimmed value.
            if (!TextUtils.isEmpty(value)) {
                sb.append(key
                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{})
                        + value.trim()
                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
            }
        }
        return TextCipher.md5Hex(sb.toString()).toLowerCase();
    }

}
