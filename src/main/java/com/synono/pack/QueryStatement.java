package com.synono.pack;

import android.database.Cursor;
import android.text.TextUtils;

/** 按条件和排序查询指定列 */
public final class QueryStatement {
    public final QueryBuilder<?> builder;
    public final String[] columns;
    public String groupBy;

    public QueryStatement(QueryBuilder<?> builder, String... columns) {
        this.builder = builder;
        this.columns = columns;
    }

    public QueryStatement(QueryBuilder<?> builder, String groupBy) {
        this(builder, new String[0]);
        this.groupBy = groupBy;
    }

    public QueryResult findFirst() throws DatabaseException {
        TableInfo<?> table = builder.getTable();
        if (!table.isAvailable()) {
            return null;
        }
        Cursor cursor = table.getDatabase().rawQuery(this + " LIMIT 1 OFFSET " + builder.getOffset());
        try {
            return cursor.moveToNext() ? new QueryResult(cursor) : null;
        } finally {
            CloseUtils.closeQuietly(cursor);
        }
    }

    @Override
    public String toString() {
        StringBuilder sql = new StringBuilder("SELECT ")
                .append(columns.length > 0 ? TextUtils.join(",", columns) : "*")
                .append(" FROM \"").append(builder.getTable().getName()).append('"');
        WhereClause where = builder.getWhereClause();
        if (where != null && where.getConditionCount() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (groupBy != null) {
            sql.append(" GROUP BY ").append(groupBy);
        }
        if (builder.getOrderBys() != null && builder.getOrderBys().size() > 0) {
            sql.append(" ORDER BY ").append(TextUtils.join(",", builder.getOrderBys()));
        }
        return sql.toString();
    }
}
