package com.synono.pack;

import java.io.InputStream;
import java.lang.reflect.Type;

/** 直接读取响应流的转换器 */
public interface StreamResponseConverter extends ResponseConverter {
    Object convert(Type type, Class<?> clazz, InputStream stream) throws Throwable;
}
