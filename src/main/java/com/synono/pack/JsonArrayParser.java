package com.synono.pack;

import android.text.TextUtils;

import java.io.InputStream;

import org.json.JSONArray;

public class JsonArrayParser extends ResponseParser2<JSONArray> {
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
	public JSONArray parseXmlNode(TextResponse node) throws Throwable {
		JSONArray array = null;
		if (node != null) {
			String txt = node.getTextContent();
			if (!TextUtils.isEmpty(txt)) {
				array = new JSONArray(txt);
			}
		}
		return array;
	}
	
	@Override
	public ResponseParser2<JSONArray> copy() {
		return new JsonArrayParser();
	}
	
	@Override
	public void readCharset(BaseRequest request) {
		if (request != null) {
			String temp = request.getCharset();
			if (!TextUtils.isEmpty(temp)) {
				charset = temp;
			}
		}
	}
	
	@Override
	public void handleResponse(HttpResponse response) {
		parseResponse(response, rawText);
	}
}
