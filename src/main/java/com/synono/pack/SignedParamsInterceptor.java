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
    public void onRequestStart(BaseRequest request) throws Throwable {

    }

    @Override
    public String resolveUrl(BaseRequest request, RequestConfig config) throws Throwable {
        return config.url();
    }

    @Override
    public void appendSignature(BaseRequest request, String[] pairs) throws Throwable {
        String sign = buildSignature(request.getBodyParams());
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
    }

    public final String buildSignature(List<NameValuePair> params) {
        String result = null;
        String key;
        String value;
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < params.size(); i++) {
            map.put(params.get(i).key,
                    params.get(i).value.toString());
        }
        /*
        按照asc码对参数名排序
         */
        Set<String> keysetSet = map.keySet();
        String[] key2sort = new String[keysetSet.size()];
        int i = 0;
        for (String s : keysetSet) {
            key2sort[i] = s;
            i++;
        }
        Arrays.sort(key2sort);
        /*
        通过排序后的参数名获取值并拼接
         */
        StringBuilder sb = new StringBuilder();
        for (int i1 = 0; i1 < key2sort.length; i1++) {
            key = key2sort[i1];
            value = map.get(key);
            if (!TextUtils.isEmpty(value)) {
                sb.append(key
                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{})
                        + value.trim()
                        + StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
            }
        }
        result = TextCipher.md5Hex(sb.toString()).toLowerCase();
        return result;
    }

}
