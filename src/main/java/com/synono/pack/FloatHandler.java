package com.synono.pack;

import android.database.Cursor;

public class FloatHandler implements TypeHandler {

    @Override
    public Object convert(Object value) {
        return value;
    }

    @Override
    public ColumnReader newReader() {
        return new ColumnReader(ColumnReader.REAL) {
            @Override
            public Object read(Cursor cursor, int index) {
                return cursor.getFloat(index);
            }
        };
    }
}
