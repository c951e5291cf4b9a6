package com.synono.pack;

import android.database.Cursor;

public class DoubleHandler implements TypeHandler {

    @Override
    public Object convert(Object value) {
        return value;
    }

    @Override
    public HandlerBuilder newReader() {
        return new HandlerBuilder(HandlerBuilder.REAL) {
            @Override
            public Object read(Cursor cursor, int index) {
                return cursor.getDouble(index);
            }
        };
    }
}
