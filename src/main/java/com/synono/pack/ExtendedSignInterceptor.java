/*
 * Request interceptor that signs requests the same way as CommonSignInterceptor, but also sends
 * the SDK channel and platform among its common parameters. The constructor reads all values once,
 * so one instance reuses the same timestamp. addSignedBody signs whatever body parameters exist at
 * that point and adds the digest as a parameter.
 */
package com.synono.pack;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExtendedSignInterceptor extends RequestInterceptor {

    public String appId;
    public String sdkAppKey;
    public String channel;
    public String platform;
    public String appKey;
    public String timestamp; // 时间戳
    public String deviceToken;

    public ExtendedSignInterceptor() {
        this.appId = SdkState.getSdkAppId();
        this.sdkAppKey = SdkState.getSdkAppKey();
        this.channel = SdkState.getChannel();
        this.platform = SdkState.getPlatform();
        this.appKey = StringDecoder.decode(new byte[]{}, new byte[]{});

        // Seconds since the epoch, truncated: 98765 ms becomes "98".
        this.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        this.deviceToken = DeviceIdProvider.obtain().getDeviceId();
    }

    @Override
    public void addCommonParams(BaseRequest request) throws Throwable {
        // Each call adds one parameter; the values are the ones fixed in the constructor.
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.timestamp);
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.appId);
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.sdkAppKey);
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.channel);
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.platform);
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.appKey);
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.deviceToken);
    }

    /**
     * signKeys is not read; every body parameter takes part in the signature.
     */
    @Override
    public void addSignedBody(BaseRequest request, String[] signKeys) throws Throwable {
        //将请求参数签名
        String signValue = sign(request.getBodyParams());
        //将签名放到请求参数中
        request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), signValue);
    }

    @Override
    public String getUrl(BaseRequest request, RequestConfig requestConfig) throws Throwable {
        return requestConfig.url();
    }

    /**
     * Collects the parameters into a map, sorts the keys, and joins the non-empty trimmed values
     * with decoded separators. It then appends the SDK sign key and returns the lowercase hex from
     * TextCipher.md5Hex.
     */
    public final String sign(List<NameValuePair> parameters) {
        Map<String, String> parameterValues = new HashMap<String, String>();
        for (int index = 0; index < parameters.size(); ++index) {
            // A later duplicate key overwrites an earlier one; a null value throws
            // NullPointerException.
            parameterValues.put(parameters.get(index).key, parameters.get(index).value.toString());
        }
        Set<String> sortParameterKeys = parameterValues.keySet();
        String[] keys = new String[sortParameterKeys.size()];
        int index = 0;
        for (String key : sortParameterKeys) {
            keys[index++] = key;
        }
        // Sorted keys make the result independent of insertion order, e.g. keys b then a are
        // signed as a then b.
        Arrays.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            String value = parameterValues.get(key);
            // Empty or null values are skipped entirely; a value of only spaces is kept and
            // becomes empty after trim.
            if (!TextUtils.isEmpty(value)) {
                builder.append(key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value.trim() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // The sign key goes last, after every pair, so changing it changes every digest.
        builder.append(SdkState.getSignKey());
        return TextCipher.md5Hex(builder.toString()).toLowerCase();
    }
}
