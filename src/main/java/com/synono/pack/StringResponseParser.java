/*
 * Turns an HTTP response body into a String using a charset. The charset starts at a default and
 * can be replaced by the request's charset in applyRequest. parseResponse validates the response
 * and then reads the stream into content. convertResponse then writes that same content to the
 * cache, so it must run after a parse.
 */
package com.synono.pack;

import android.text.TextUtils;

import java.io.InputStream;

public class StringResponseParser extends ResponseParser<String> {
    /**
     * Holds the last parsed body; convertResponse caches it, and it stays null until a parse has
     * run.
     */
    public String content = null;
    public String charset = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public ResponseParser<String> copy() {
        // The copy starts with the default charset and no content; nothing is carried over from
        // this instance.
        return new StringResponseParser();
    }

    @Override
    public void applyRequest(BaseRequest request) {
        // An empty or missing request charset leaves the current charset unchanged.
        if (request != null) {
            String charset = request.getCharset();
            if (!TextUtils.isEmpty(charset)) {
                this.charset = charset;
            }
        }
    }

    @Override
    public String parseResponse(HttpResponse response) throws Throwable {
        // Validation runs before the body is read, so the stream is not read if validate throws.
        response.validate();
        return parseStream(response.getStream());
    }

    @Override
    public String parseStream(InputStream stream) throws Throwable {
        // Stored as well as returned, so that convertResponse can cache it.
        content = ConvertUtils.streamToString(stream, charset);
        return content;
    }

    @Override
    public String parseText(TextResponse response) throws Throwable {
        // A null response gives null instead of throwing.
        return response != null ? response.getTextContent() : null;
    }

    @Override
    public void convertResponse(HttpResponse response) {
        // Caches whatever the last parse produced; before any parse this is null.
        writeCache(response, content);
    }
}
