package com.synono.pack;

import android.text.TextUtils;

import java.io.InputStream;

import org.json.JSONObject;

public class JsonResponseParser extends ResponseParser2<JSONObject> {
    public String responseText = null;
    public String charset = StringDecoder.decode(new byte[]{},
            new byte[]{});

    @Override
    public JSONObject parseStream(InputStream is) throws Throwable {
        responseText = ConvertUtils.streamToString(is, charset);
        JSONObject json = new JSONObject(responseText);
        return json;
    }

    @Override
    public JSONObject parseResponse(HttpResponse response) throws Throwable {
        response.ensureBody();
        return parseStream(response.getStream());
    }

    @Override
    public JSONObject parseText(TextResponse text) throws Throwable {
        if (text != null) {
            String textContent = text.getTextContent();
            if (!TextUtils.isEmpty(textContent)) {
                JSONObject json = new JSONObject(textContent);
                return json;
            }
        }
        return null;
    }

    @Override
    public ResponseParser2<JSONObject> createParser() {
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
    public void cacheResponse(HttpResponse response) {
        writeCache(response, responseText);
    }
}
