package com.synono.pack;

import android.text.TextUtils;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class ResponseParser implements ResponseConverter {

    @Override
    public void prepare(HttpResponse response) throws Throwable {

    }

    @Override
    public Object convert(Type type, Class<?> clazz, String request) throws Throwable {
        ApiResponse response = new ApiResponse();
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + request);
        JSONObject rtn = new JSONObject(request);
        if (rtn.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            response.code = rtn.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (rtn.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String data = rtn.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(data) && !data.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !data.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                response.data = data;
            }
        }
        if (rtn.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String msg = rtn.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
