package com.synono.pack;

import android.database.Cursor;

public final class EntityMapper {

    /** 把游标当前行转成实体 */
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
