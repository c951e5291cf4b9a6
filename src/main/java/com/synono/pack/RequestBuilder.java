/*
 * Supplies the request hooks that return the configured URL, attach six common parameters and add
 * a signature over the request's body parameters. The six parameter values are captured when the
 * builder is created. The signature sorts parameters by key, skips empty values and hashes the
 * joined text together with a stored suffix.
 */
package com.synono.pack;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * @description 构建请求接口
 */
public class RequestBuilder extends RequestInterceptor {

    public String appId = SdkState.getSdkAppId();
    public String appKey = SdkState.getSdkAppKey();
    public String platform = SdkState.getPlatform();
    public String signKey = HZDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Seconds since the epoch, fixed at construction, so 1234567 ms gives "1234".
     */
    public String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
    public String deviceId = DeviceIdProvider.obtain().getDeviceId();

    @Override
    public String getUrl(BaseRequest request, RequestConfig config) throws Throwable {
        return config.url();
    }

    @Override
    public void addCommonParams(BaseRequest request) throws Throwable {
        request.addParameter(HZDecoder.decode(new byte[]{}, new byte[]{}), this.appId);
        request.addParameter(HZDecoder.decode(new byte[]{}, new byte[]{}), this.appKey);
        request.addParameter(HZDecoder.decode(new byte[]{}, new byte[]{}), this.platform);
        request.addParameter(HZDecoder.decode(new byte[]{}, new byte[]{}), this.signKey);
        request.addParameter(HZDecoder.decode(new byte[]{}, new byte[]{}), this.timestamp);
        request.addParameter(HZDecoder.decode(new byte[]{}, new byte[]{}), this.deviceId);
    }

    @Override
    public void addSignedBody(BaseRequest request, String[] signKeys) throws Throwable {
        // The signKeys argument is not used; the signature covers all body parameters with
        // non-empty values.
        String serverSign = generateSign(request.getBodyParams());
        request.addParameter(HZDecoder.decode(new byte[]{}, new byte[]{}), serverSign);
    }

    /**
     * Joins the non-empty parameters in sorted key order, appends a stored suffix
     * and returns the lower-case hash of the result.
     */
    public final String generateSign(List<NameValuePair> params) {
        // A duplicate key keeps its last value, so each key enters the signature only once.
        HashMap<String, String> pairsKey = new HashMap<String, String>();
        for (int i = 0; i < params.size(); i++) {
            pairsKey.put(params.get(i).key, params.get(i).value.toString());
        }

        Set<String> keysSet = pairsKey.keySet();
        String[] keysUsed = new String[keysSet.size()];
        int keysIndex = 0;
        for (String key : keysSet) {
            keysUsed[keysIndex] = key;
            keysIndex++;
        }

        int keysLength = keysUsed.length;
        // Sorting in String order makes the signature independent of parameter order. For b="2",
        // a=" 1 " and c="", the text is a, separator, 1, terminator, then the same for b with
        // value 2; c is left out because it is empty.
        Arrays.sort(keysUsed);
        StringBuilder sign = new StringBuilder();
        for (int i = 0; i < keysLength; i++) {
            String key = keysUsed[i];
            String value = pairsKey.get(key);
            if (!TextUtils.isEmpty(value)) {
                sign.append(key).append(HZDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(value.trim())
                        .append(HZDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // The suffix comes from SdkState, not from the signKey field that is sent as a parameter.
        sign.append(SdkState.getSignKey());
        return TextCipher.md5Hex(sign.toString()).toLowerCase();
    }
}
