/*
 * Adds the shared request parameters and a request signature to outgoing API requests.
 * addCommonParams attaches the SDK identity values, which are read from SdkState when the builder
 * is constructed, together with two device identifiers fetched on every call and the current time
 * in seconds. addSignedBody computes a signature over the request's body parameters with
 * signParams and adds it as one more parameter. signParams builds a deterministic string by
 * sorting the keys and appending the SDK sign key, then takes its lowercase MD5 hex. getUrl
 * returns the configured URL unchanged.
 */
package com.synono.pack;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * API请求参数签名注入类
 */
public class ApiRequestBuilder extends RequestInterceptor {

    /**
     * These four values are copied from SdkState once, when the instance is created, so later
     * changes in SdkState do not reach an existing builder.
     */
    public String appId = SdkState.getSdkAppId();
    public String appKey = SdkState.getSdkAppKey();
    public String channel = SdkState.getChannel();
    public String platform = SdkState.getPlatform();
    public String deviceId = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void addCommonParams(BaseRequest request) throws Throwable {
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), appKey);
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), platform);
        request.addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), deviceId);
        // Both device identifiers are fetched from DeviceIdProvider on each call instead of being
        // cached in a field like deviceId.
        request.addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), DeviceIdProvider.obtain().getLegacyDeviceId());
        // Unix time in whole seconds, truncated by integer division; for example 1234567 ms
        // becomes 1234.
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000L));
        request.addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), DeviceIdProvider.obtain().getDeviceId());
    }

    @Override
    public void addSignedBody(BaseRequest request, String[] signKeys) throws Throwable {
        // The signature covers only what getBodyParams returns at this moment, so parameters added
        // after this call are not signed.
        String signature = signParams(request.getBodyParams());

        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
    }

    @Override
    public String getUrl(BaseRequest request, RequestConfig config) throws Throwable {
        return config.url();
    }

    /**
     * 签名算法
     */
    public final String signParams(List<NameValuePair> params) {
        // Collapsing the list into a map means a duplicated key keeps only its last value, because
        // later puts overwrite earlier ones.
        Map<String, String> paramMap = new HashMap<String, String>();
        for (int i = 0; i < params.size(); i++) {
            paramMap.put(params.get(i).key, params.get(i).value.toString());
        }

        // 对key进行排序
        Set<String> keySet = paramMap.keySet();
        // The keys are copied into a String array so they can be sorted; HashMap iteration order
        // is unspecified, and sorting makes the signed string the same on every run.
        Object[] keyArray = keySet.toArray();
        String[] sortedKeys = new String[keyArray.length];

        int index = 0;
        for (Object key : keyArray) {
            sortedKeys[index] = (String) key;
            index++;
        }

        // Natural String order compares UTF-16 code units, so uppercase keys sort before lowercase
        // ones; for example "Z" comes before "a".
        Arrays.sort(sortedKeys);
        StringBuilder builder = new StringBuilder();

        // 拼接成字符串
        for (String key : sortedKeys) {
            String value = paramMap.get(key);
            // Keys whose value is null or empty are left out of the signed string entirely. A
            // value that has only spaces passes this check but is trimmed to an empty string when
            // appended.
            if (!TextUtils.isEmpty(value)) {
                builder.append(key);
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(value.trim());
                builder.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

        }
        // The shared sign key is appended after all the key/value pairs, so the same parameters
        // signed with a different key give a different digest.
        String waitSign = builder.append(SdkState.getSignKey()).toString();
        return TextCipher.md5Hex(waitSign).toLowerCase();
    }
}
