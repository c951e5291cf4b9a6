package com.synono.pack;

import android.text.TextUtils;

import java.io.InputStream;

import org.json.JSONArray;

public class JsonArrayParser extends ResponseParser<JSONArray> {
	public String charset = StringDecoder.decode(new byte[]{}, new byte[]{});
	public String rawText = null;
	@Override
	public JSONArray parseStream(InputStream stream) throws Throwable {
		rawText = ConvertUtils.streamToString(stream, charset);
		return new JSONArray(rawText);
	}

	@Override
	public JSONArray parseResponse(HttpResponse response) throws Throwable {
		response.validate();
		return parseStream(response.getStream());
	}
	
	@Override
	public JSONArray parseText(TextResponse text) throws Throwable {
		JSONArray array = null;
		if (text != null) {
			String txt = text.getTextContent();
			if (!TextUtils.isEmpty(txt)) {
				array = new JSONArray(txt);
			}
		}
		return array;
	}
	
	@Override
	public ResponseParser<JSONArray> copy() {
		return new JsonArrayParser();
	}
	
	@Override
	public void applyRequest(BaseRequest request) {
		if (request != null) {
			String requestCharset = request.getCharset();
			if (!TextUtils.isEmpty(requestCharset)) {
				charset = requestCharset;
			}
		}
	}
	
	@Override
	public void convertResponse(HttpResponse response) {
		writeCache(response, rawText);
	}
}
