package com.synono.pack;

import android.database.Cursor;

import java.util.HashMap;

/** 查询结果的一行，列名对应值 */
public final class QueryResult {
    public final HashMap<String, String> values = new HashMap<String, String>();

    public QueryResult(Cursor cursor) {
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            values.put(cursor.getColumnName(i), cursor.getString(i));
        }
    }

    public long getLong(String column) {
        return Long.parseLong(values.get(column));
    }
}
