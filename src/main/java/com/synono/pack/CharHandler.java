package com.synono.pack;

import android.database.Cursor;

public class CharHandler implements TypeHandler {

    @Override
    public Object convert(Object value) {
        return (int) (Character) value;
    }

    @Override
    public ColumnReader newReader() {
        return new ColumnReader(ColumnReader.INTEGER) {
            @Override
            public Object read(Cursor cursor, int index) {
                return (char) cursor.getInt(index);
            }
        };
    }
}
