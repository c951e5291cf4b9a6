package com.synono.pack;

import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * A ResponseConverter that reads the reply's stream itself.
 */
public interface StreamResponseConverter extends ResponseConverter {
    Object convert(Type type, Class<?> clazz, InputStream stream) throws Throwable;
}
