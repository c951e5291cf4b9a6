/*
 * Holds a response's integer code, data and message, defaulting to zero and empty strings;
 * toString renders the three as a JSON object.
 */
package com.synono.pack;

import org.json.JSONException;
import org.json.JSONObject;

@ParserAnnotation(parser = ApiResponseConverter.class)
public class ApiResponse {
	public int code = 0;
	public String data = "";
	public String msg = "";

	@Override
	public String toString() {
		try {
			JSONObject jSONObject = new JSONObject();
			jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
			jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
			jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
			return jSONObject.toString();
		} catch (JSONException e) {
			// On JSONException, falls back to Object's default class-and-hash string.
			e.printStackTrace();
			return super.toString();
		}
	}
}
