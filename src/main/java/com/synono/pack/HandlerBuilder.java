package com.synono.pack;

import android.database.Cursor;

/**
 * Builds a field value from a column of a cursor row; knows the SQLite type of that column.
 */
public abstract class HandlerBuilder {
    public static final String INTEGER = "INTEGER";
    public static final String REAL = "REAL";
    public static final String TEXT = "TEXT";
    public static final String BLOB = "BLOB";

    public final String columnType;

    public HandlerBuilder(String columnType) {
        this.columnType = columnType;
    }

    public abstract Object build(Cursor cursor, int index);
}
