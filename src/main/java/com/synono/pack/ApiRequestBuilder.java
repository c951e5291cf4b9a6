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

    public String appId = SdkConfig2.getAccountTypeRaw();
    public String appSecret = SdkConfig2.getDeviceModel();
    public String channelId = SdkConfig2.getPlatformRaw();
    public String versionName = SdkConfig2.getLoginChannel();
    public String deviceId = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void addCommonParams(BaseRequest c) throws Throwable {
        c.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        c.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), appSecret);
        c.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), channelId);
        c.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName);
        c.addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), deviceId);
        c.addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), UserSession.obtain().getLegacyDeviceId());
        c.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf((System.currentTimeMillis() / 1L / 1000L)));
        c.addParameter(StringDecoder.decode(new byte[]{},
                new byte[]{}), UserSession.obtain().getDeviceId());
    }

    @Override
    public void addSignedBody(BaseRequest c, String[] params) throws Throwable {
        String str = signParams(c.getBodyParams());

        c.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
    }

    @Override
    public String getUrl(BaseRequest c, RequestConfig annotation) throws Throwable {
        return annotation.url();
    }

    /**
     * 签名算法
     */
    public final String signParams(List<NameValuePair> pam) {
        Map<String, String> paramMap = new HashMap<String, String>();
        for (int i = 0; i < pam.size(); i++) {
            paramMap.put(pam.get(i).key, pam.get(i).value.toString());
        }

        // 对key进行排序
        Set<String> keySet = paramMap.keySet();
        Object[] keyArray = keySet.toArray();
        String[] arr = new String[keyArray.length];

        int index = 0;
        for (Object object : keyArray) {
            arr[index] = (String) object;
            index++;
        }

        Arrays.sort(arr);
        StringBuilder builder = new StringBuilder();

        // 拼接成字符串
        for (String key : arr) {
            String value = paramMap.get(key);
            if (!TextUtils.isEmpty(value)) {
                StringBuilder sb = builder.append(key);
                StringBuilder append = sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(value.trim());
                StringBuilder append1 = append.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

        }
        String waitSign = builder.append(SdkConfig2.getRefreshToken()).toString();
        String signedStr = TextCipher.md5Hex(waitSign).toLowerCase();
        return signedStr;
    }
}
