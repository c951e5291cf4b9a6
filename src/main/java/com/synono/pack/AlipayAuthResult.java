package com.synono.pack;

import android.text.TextUtils;

import java.util.Map;

public class AlipayAuthResult {
    public String resultStatus;
    public String result;
    public String memo;

    public String authCode;
    public String alipayOpenId;
    public String resultCode;

    public AlipayAuthResult(Map<String, String> map, boolean unwrap) {
        if (map == null) return;
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.resultStatus = map.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.result = map.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.memo = map.get(key);
            }
        }
        if (result == null) return;
        String[] array = result.split(StringDecoder.decode(new byte[]{(byte) 214}, new byte[]{}));
        for (String s : array) {
            if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.alipayOpenId = trimValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s), unwrap);
            } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.authCode = trimValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s), unwrap);
            } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.resultCode = trimValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s), unwrap);
            }
        }
    }

    public final String trimValue(String origin, boolean unwrap) {
        String result = origin;
        if (unwrap) {
            if (!TextUtils.isEmpty(result)) {
                if (result.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    result = result.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                }
                if (result.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    result = result.substring(0, result.length() - 1);
                }
            }
        }
        return result;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + memo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public final String removePrefix(String prefix, String str) {
        return str.substring(prefix.length(), str.length());
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
