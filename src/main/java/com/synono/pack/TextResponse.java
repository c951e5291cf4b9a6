package com.synono.pack;

import java.util.Date;

/**
 * A reply's text kept in the cache, with its time.
 */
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
