package com.synono.pack;

/**
 * Column type of a field: turns a field value into the value stored in its column, and hands out the builder that
 * reads the column back.
 */
public interface TypeHandler {

    Object convert(Object value);

    HandlerBuilder newBuilder();
}
