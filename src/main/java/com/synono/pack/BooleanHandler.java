package com.synono.pack;

import android.database.Cursor;

public class BooleanHandler implements TypeHandler {

    @Override
    public Object convert(Object value) {
        return ((Boolean) value) ? 1 : 0;
    }

    @Override
    public ColumnReader newReader() {
        return new ColumnReader(ColumnReader.INTEGER) {
            @Override
            public Object read(Cursor cursor, int index) {
                return cursor.getInt(index) == 1;
            }
        };
    }
}
