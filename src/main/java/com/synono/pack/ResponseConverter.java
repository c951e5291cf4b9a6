package com.synono.pack;

import java.lang.reflect.Type;

/**
 * Turns a reply's text into the class that names this converter (ParserAnnotation).
 */
public interface ResponseConverter {
    void prepare(HttpResponse response) throws Throwable;

    Object convert(Type type, Class<?> clazz, String text) throws Throwable;
}
