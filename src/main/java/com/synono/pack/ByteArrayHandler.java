package com.synono.pack;

import android.database.Cursor;

public class ByteArrayHandler implements TypeHandler {

    @Override
    public Object convert(Object value) {
        return value;
    }

    @Override
    public HandlerBuilder newReader() {
        return new HandlerBuilder(HandlerBuilder.BLOB) {
            @Override
            public Object read(Cursor cursor, int index) {
                return cursor.getBlob(index);
            }
        };
    }
}
