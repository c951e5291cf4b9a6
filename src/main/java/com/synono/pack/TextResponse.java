package com.synono.pack;

import java.util.Date;

/** 缓存的响应文本及时间 */
public class TextResponse {
    public String textContent;
    public Date lastModify;

    public String getTextContent() {
        return textContent;
    }

    public Date getLastModify() {
        return lastModify;
    }
}
