/*
 * Turns an HTTP response or cached text into a JSONObject for the request framework. parseResponse
 * validates the response first, then reads its stream with the current charset. The raw text is
 * kept in responseText so that convertResponse can write the same text to the cache.
 */
package com.synono.pack;

import android.text.TextUtils;

import java.io.InputStream;

import org.json.JSONObject;

public class JsonResponseParser extends ResponseParser<JSONObject> {
    public String responseText = null;
    public String charset = StringDecoder.decode(new byte[]{},
            new byte[]{});

    @Override
    public JSONObject parseStream(InputStream is) throws Throwable {
        responseText = ConvertUtils.streamToString(is, charset);
        return new JSONObject(responseText);
    }

    @Override
    public JSONObject parseResponse(HttpResponse response) throws Throwable {
        response.validate();
        return parseStream(response.getStream());
    }

    @Override
    public JSONObject parseText(TextResponse text) throws Throwable {
        // A null text or empty content returns null rather than an empty JSONObject.
        if (text != null) {
            String textContent = text.getTextContent();
            if (!TextUtils.isEmpty(textContent)) {
                return new JSONObject(textContent);
            }
        }
        return null;
    }

    @Override
    public ResponseParser<JSONObject> copy() {
        // The copy starts with the default charset and no response text; this instance's state is
        // not carried over.
        return new JsonResponseParser();
    }

    @Override
    public void applyRequest(BaseRequest request) {
        if (request != null) {
            String cs = request.getCharset();
            if (!TextUtils.isEmpty(cs)) {
                charset = cs;
            }
        }
    }

    @Override
    public void convertResponse(HttpResponse response) {
        writeCache(response, responseText);
    }
}
