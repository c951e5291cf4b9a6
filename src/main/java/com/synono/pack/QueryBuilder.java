/*
 * Builds a SQL query for one TableInfo through chained setters, renders it in toString, and runs
 * it against the table's database. The where, order and limit state lives in the fields, and each
 * query method reads it through toString when called, so every setter must run before queryList,
 * queryFirst or count. Rows are mapped one at a time with EntityMapper. Any failure while mapping
 * is rethrown as DatabaseException, and the cursor is closed in every case.
 */
package com.synono.pack;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class QueryBuilder<T> {
    public final TableInfo<T> table;
    public WhereClause whereClause;
    public List<OrderClause> orderBys;
    public int limit = 0;
    public int offset = 0;

    public static <T> QueryBuilder<T> forTable(TableInfo<T> table) {
        return new QueryBuilder<T>(table);
    }
    public QueryBuilder(TableInfo<T> table) {
        this.table = table;
    }


    /**
     * Replaces any existing clause instead of adding to it. andWhere, orWhere and the group
     * variants call whereClause directly, so this method, setWhereClause or whereRaw must run
     * before them.
     */
    public QueryBuilder<T> where(String column, String op, Object value) {
        whereClause = WhereClause.create(column, op, value);
        return this;
    }

    public QueryBuilder<T> andWhere( String column, String op,  Object value) {
        whereClause.and(column, op, value);
        return this;
    }

    public QueryBuilder<T> andWhereGroup(WhereClause where) {
        whereClause.andGroup(where);
        return this;
    }
    public QueryBuilder<T> orWhere(String column, String op, Object value) {
        whereClause.or(column, op, value);
        return this;
    }

    public QueryBuilder<T> orWhereGroup(WhereClause where) {
        whereClause.orGroup(where);
        return this;
    }

    public QueryBuilder<T> setWhereClause(WhereClause where) {
        whereClause = where;
        return this;
    }

    /**
     * Unlike where, this creates an empty clause when there is none, so raw SQL can start a query
     * or extend one built earlier.
     */
    public QueryBuilder<T> whereRaw(String sql) {
        if (whereClause == null) {
            whereClause = WhereClause.empty();
        }
        whereClause.appendSql(sql);
        return this;
    }

    public QueryBuilder<T> orderByAsc(String col){
        if(orderBys == null){
            orderBys = new ArrayList<OrderClause>(5);
        }
        orderBys.add(new OrderClause(col));
        return this;
    }

    /**
     * Passes !asc as descending, so orderBy(col, true) gives the same clause as orderByAsc(col).
     * Order clauses render in the order they were added.
     */
    public QueryBuilder<T> orderBy(String col, boolean asc){
        if(orderBys == null){
            orderBys = new ArrayList<OrderClause>(5);
        }
        orderBys.add(new OrderClause(col,!asc));
        return this;
    }

    /**
     * A value of zero or less means no limit, because toString writes limit and offset only when
     * limit > 0. An offset on its own is therefore ignored.
     */
    public QueryBuilder<T> setLimit(int limit){
        this.limit = limit;
        return this;
    }

    public QueryBuilder<T> setOffset(int offset){
        this.offset = offset;
        return this;
    }

    public QueryStatement select(String... columns){
        return new QueryStatement(this, columns);
    }

    /**
     * Returns null, not an empty list, when the table is unavailable or rawQuery gives no cursor.
     * A query that matches no rows returns an empty list.
     */
    public List<T> queryList() throws DatabaseException {
        if (!table.isAvailable()) {
            return null;
        }

        Cursor cursor = table.getDatabase().rawQuery(this.toString());
        if (cursor == null) {
            return null;
        }
        List<T> result = null;
        try {
            result = new ArrayList<T>();
            T entity;
            while (cursor.moveToNext()) {
                entity = EntityMapper.fromCursor(table, cursor);
                result.add(entity);
            }
        } catch (Throwable e) {
            throw new DatabaseException(e);
        } finally {
            CloseUtils.closeQuietly(cursor);
        }
        return result;
    }

    public  T queryFirst() throws DatabaseException {
        if (!table.isAvailable()) {
            return null;
        }

        // Forces a limit of 1 only while the SQL string is built, then restores the caller's limit
        // so the builder can be reused. The offset stays as it was.
        int oldLimit = limit;
        setLimit(1);
        Cursor cursor = table.getDatabase().rawQuery(this.toString());
        setLimit(oldLimit);
        if (cursor == null) {
            return null;
        }
        T entity = null;
        try {
            if (cursor.moveToNext()) {
                entity = EntityMapper.fromCursor(table, cursor);
            }
        } catch (Throwable e) {
            throw new DatabaseException(e);
        } finally {
            CloseUtils.closeQuietly(cursor);
        }

        return entity;
    }

    public QueryStatement groupBy(String col){
        return new QueryStatement(this, col);
    }

    /**
     * Selects an expression built around the id column and reads it back by name from the first
     * result row. Returns 0 when the table is unavailable or no row comes back.
     */
    public long count() throws DatabaseException {
        if (!table.isAvailable()) {
            return 0L;
        }

        QueryStatement statement = this.select(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                table.getIdColumn().getColumnName() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        QueryResult result = statement.findFirst();
        long count = 0;
        if (result != null) {
            count = result.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return count;
    }

    public int getLimit() {
        return limit;
    }

    public List<OrderClause> getOrderBys() {
        return orderBys;
    }

    public int getOffset() {
        return offset;
    }

    public TableInfo<T> getTable(){
        return table;
    }

    public WhereClause getWhereClause() {
        return whereClause;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(table.getName());
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The WHERE part is added only when the clause holds at least one condition, so a clause
        // object with zero conditions adds nothing.
        if (whereClause != null && whereClause.getConditionCount() > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(whereClause.toString());
        }

        if (orderBys != null && orderBys.size() > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (OrderClause orderBy : orderBys) {
                builder.append(orderBy.toString()).append(',');
            }
            // Removes the comma left after the last order clause. For example, clauses a and b
            // render as a's text, a comma, then b's text.
            builder.deleteCharAt(builder.length() - 1);
        }

        if (limit > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(limit).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(offset);
        }
        return builder.toString();
    }

    /**
     * One ORDER BY entry. The one-argument constructor leaves descending false, so toString picks
     * the suffix used for the non-descending case.
     */
    public static class OrderClause {
        public String column;
        public boolean descending;

        public OrderClause(String column){
            this.column = column;
        }

        public OrderClause(String column,boolean descending){
            this.column = column;
            this.descending = descending;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(column).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(descending ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sb.toString();
        }
    }
}
