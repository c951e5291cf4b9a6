package com.synono.pack;

import android.database.Cursor;

public final class EntityMapper {

    /**
     * A new entity holding the row that the cursor stands on; columns that are null or absent keep the field's
     * default.
     */
    public static <T> T fromCursor(TableInfo<T> table, Cursor cursor) throws Throwable {
        T entity = table.constructor.newInstance();
        for (ColumnInfo column : table.getColumnMap().values()) {
            int index = cursor.getColumnIndex(column.getColumnName());
            if (index >= 0 && !cursor.isNull(index)) {
                column.setValue(entity, cursor, index);
            }
        }
        return entity;
    }
}
