package com.synono.pack;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ParamSigner extends RequestInterceptor {
    public String appKey = SdkConfig.getAccountTypeRaw();
    public String channel = SdkConfig.getLoginChannel();
    public String deviceId = SdkConfig.getDeviceModel();
    public String platform = StringDecoder.decode(new byte[]{}, new byte[]{});
    public String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

    @Override
    public void addCommonParams(BaseRequest baseRequest) throws Throwable {
        baseRequest.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.appKey);
        baseRequest.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.channel);
        baseRequest.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.deviceId);
        baseRequest.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.platform);
        baseRequest.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), this.timestamp);
    }

    @Override
    public String getRequestUrl(BaseRequest baseRequest, RequestConfig requestConfig) throws Throwable {
        return requestConfig.url();
    }

    @Override
    public void addSignature(BaseRequest baseRequest, String[] strArr) throws Throwable {
        baseRequest.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), buildSignature(baseRequest.getBodyParams()));
    }

    public String getBodyString(BaseRequest baseRequest) {
        String str = null;
        if (baseRequest.getBodyParams() != null && baseRequest.getBodyParams().size() > 0) {
            for (int i = 0; i < baseRequest.getBodyParams().size(); i++) {
                str = (str == null ? "" : str) + String.valueOf(baseRequest.getBodyParams().get(i));
            }
        }
        return str;
    }

    // Joins the non-empty parameters sorted by key, appends the token and hashes the result
    public final String buildSignature(List<NameValuePair> list) {
        HashMap hashMap = new HashMap();
        for (int i = 0; i < list.size(); i++) {
            hashMap.put(list.get(i).key, list.get(i).value.toString());
        }
        Set keySet = hashMap.keySet();
        String[] strArr = new String[keySet.size()];
        Iterator it = keySet.iterator();
        int i2 = 0;
        while (it.hasNext()) {
            strArr[i2] = (String) it.next();
            i2++;
        }
        Arrays.sort(strArr);
        StringBuilder sb = new StringBuilder();
        for (String str : strArr) {
            String str2 = (String) hashMap.get(str);
            if (!TextUtils.isEmpty(str2)) {
                sb.append(str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2.trim() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        sb.append(SdkConfig.getRefreshToken());
        return TextCipher.md5Hex(sb.toString()).toLowerCase();
    }
}
