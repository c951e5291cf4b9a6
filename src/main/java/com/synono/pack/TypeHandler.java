package com.synono.pack;

/** 字段的列类型转换 */
public interface TypeHandler {

    Object convert(Object value);

    ColumnReader newReader();
}
