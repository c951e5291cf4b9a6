package com.synono.pack;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

public class ParsedParams {

    public String valueOne;
    public String valueTwo;
    public String valueThree;

    public ParsedParams(Map<String, String> map){
        if(map == null){
            return;
        }
        Set<String> keySet = map.keySet();
        for(String key : keySet){
            if(TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))){
                this.valueOne = map.get(key);
            } else if(TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))){
                this.valueTwo = map.get(key);
            } else if(TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))){
                this.valueThree = map.get(key);
            }
        }
    }

    public String getValueThree() {
        return valueThree;
    }

    public String getValueTwo() {
        return valueTwo;
    }

    public String getValueOne() {
        return valueOne;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOne + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueThree + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                valueTwo + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
