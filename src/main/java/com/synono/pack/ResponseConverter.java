package com.synono.pack;

import java.lang.reflect.Type;

/** 将响应文本转换为结果类 */
public interface ResponseConverter {
    void prepare(HttpResponse response) throws Throwable;

    Object convert(Type type, Class<?> clazz, String text) throws Throwable;
}
