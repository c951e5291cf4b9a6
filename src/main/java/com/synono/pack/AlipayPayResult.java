package com.synono.pack;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

public class AlipayPayResult {

    public String resultStatus;
    public String result;
    public String memo;

    public AlipayPayResult(Map<String, String> map){
        if(map == null){
            return;
        }
        Set<String> keySet = map.keySet();
        for(String key : keySet){
            if(TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))){
                this.resultStatus = map.get(key);
            } else if(TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))){
                this.result = map.get(key);
            } else if(TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))){
                this.memo = map.get(key);
            }
        }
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

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + memo + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                result + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
