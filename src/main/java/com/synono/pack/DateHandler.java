package com.synono.pack;

import android.database.Cursor;

import java.util.Date;

public class DateHandler implements TypeHandler {

    @Override
    public Object convert(Object value) {
        return ((Date) value).getTime();
    }

    @Override
    public ColumnReader newReader() {
        return new ColumnReader(ColumnReader.INTEGER) {
            @Override
            public Object read(Cursor cursor, int index) {
                return new Date(cursor.getLong(index));
            }
        };
    }
}
