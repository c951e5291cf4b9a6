package com.synono.pack;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BasicRequestSigner extends RequestInterceptor {
	public String appId = SdkState.getSdkAppId();
	public String appKey = SdkState.getSdkAppKey();
	public String platform = StringDecoder.decode(new byte[]{}, new byte[]{});
	public String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
	
	@Override
	public void addCommonParams(BaseRequest request) throws Throwable {
		request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
		request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), appKey);
		request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), platform);
		request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
	}
	
	@Override
	public void addSignedBody(BaseRequest request, String[] signKeys) throws Throwable {
		String signature = signParams(request.getBodyParams());
		request.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
	}
	
	@Override
	public String getUrl(BaseRequest request, RequestConfig config) throws Throwable {
		return config.url();
	}
	
	// Sorted non-empty key/value pairs followed by the secret, hashed and lower-cased
	public final String signParams(List<NameValuePair> params) {
		Map<String, String> paramMap = new HashMap<String, String>();
		for (int i = 0; i < params.size(); i++) {
			paramMap.put(params.get(i).key, params.get(i).value.toString());
		}
		
		Set<String> signKeys = paramMap.keySet();
		String[] sortedKeys = new String[signKeys.size()];
		Iterator<String> it = signKeys.iterator();
		int idx = 0;
		while (it.hasNext()) {
			sortedKeys[idx++] = it.next();
		}
		
		Arrays.sort(sortedKeys);
		StringBuilder builder = new StringBuilder();
		int keyLen = sortedKeys.length;
		for (int i = 0; i < keyLen; i++) {
			String key = sortedKeys[i];
			String value = paramMap.get(key);
			if (!TextUtils.isEmpty(value)) {
				builder.append(key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value.trim() + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		builder.append(SdkState.getSignKey());
		return TextCipher.md5Hex(builder.toString()).toLowerCase();
	}
}
