package com.synono.pack;

import android.text.TextUtils;

import java.util.Map;

public class ResponseData {
    public String title;
    public String content;
    public String url;

    public String desc;
    public String image;
    public String extra;

    public ResponseData(Map<String, String> map, boolean isBDSpecial) {
        if (map == null) return;
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.title = map.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.content = map.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.url = map.get(key);
            }
        }
        if (content == null) return;
        String[] array = content.split(StringDecoder.decode(new byte[]{(byte) 214}, new byte[]{}));
        for (String s : array) {
            if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.image = trimValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s), isBDSpecial);
            } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.desc = trimValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s), isBDSpecial);
            } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.extra = trimValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s), isBDSpecial);
            }
        }
    }

    public final String trimValue(String origin, boolean isBDSpecial) {
        String result = origin;
        if (isBDSpecial) {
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

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + title +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + content + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public final String removePrefix(String prefix, String str) {
        return str.substring(prefix.length(), str.length());
    }

    public String getImage() {
        return image;
    }
}
