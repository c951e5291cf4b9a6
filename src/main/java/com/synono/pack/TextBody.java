/*
 * Wraps a string as a request body, encoding it to bytes once in the constructor with the given
 * charset or a decoded default.
 */
package com.synono.pack;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class TextBody implements RequestBody {

    public String contentType;
    public String charset = StringDecoder.decode(new byte[]{}, new byte[]{});
    public byte[] content;

    public TextBody(String text, String charset) throws UnsupportedEncodingException {
        if (!TextUtils.isEmpty(charset)) {
            this.charset = charset;
        }
        // A null text throws NullPointerException here.
        content = text.getBytes(this.charset);
    }

    @Override
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public long getContentLength() {
        return content.length;
    }

    @Override
    public String getContentType() {
        // A content type set through setContentType takes precedence; otherwise a decoded prefix
        // is followed by the charset, and an empty set value also falls back.
        return TextUtils.isEmpty(contentType) ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + charset) : contentType;
    }

    @Override
    public void writeTo(OutputStream os) throws IOException {
        os.write(content);
        os.flush();
    }
}
