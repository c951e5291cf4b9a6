package com.synono.pack;

import android.text.TextUtils;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class ApiResponseConverter implements ResponseConverter {

    @Override
    public void prepare(HttpResponse response) throws Throwable {

    }

    @Override
    public Object convert(Type type, Class<?> clazz, String text) throws Throwable {
        ApiResponse response = new ApiResponse();
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
        JSONObject json = new JSONObject(text);
        if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            response.code = json.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String data = json.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(data) && !data.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !data.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                response.data = data;
            }
        }
        if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String msg = json.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(msg) && !msg.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !msg.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                response.msg = msg;
            }
        }
        if (response.code != 200) {
            throw new ApiException(response);
        }
        return response;
    }
}
