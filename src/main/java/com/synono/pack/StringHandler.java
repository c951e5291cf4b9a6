package com.synono.pack;

import android.database.Cursor;

public class StringHandler implements TypeHandler {

    @Override
    public Object convert(Object value) {
        return value;
    }

    @Override
    public HandlerBuilder newBuilder() {
        return new HandlerBuilder(HandlerBuilder.TEXT) {
            @Override
            public Object build(Cursor cursor, int index) {
                return cursor.getString(index);
            }
        };
    }
}
