package com.synono.pack;

import android.database.Cursor;

/** 从游标的列读取字段值 */
public abstract class ColumnReader {
    public static final String INTEGER = "INTEGER";
    public static final String REAL = "REAL";
    public static final String TEXT = "TEXT";
    public static final String BLOB = "BLOB";

    public final String columnType;

    public ColumnReader(String columnType) {
        this.columnType = columnType;
    }

    public abstract Object read(Cursor cursor, int index);
}
