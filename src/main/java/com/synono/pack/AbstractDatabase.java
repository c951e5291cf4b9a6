/*
 * Gives Database implementations shared table handling built on their own execSql, rawQuery and
 * execNonQuery. A per-class cache of TableInfo sits at the centre: getTableInfo fills it lazily,
 * and addColumn, dropTable and createTableIfNeeded all work from the TableInfo it returns.
 * dropAllTables runs one statement per row of a query, then marks every cached table as not
 * created and empties the cache. Table creation uses a check, then a lock, then a second check, so
 * the create statement runs once per TableInfo.
 */
package com.synono.pack;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class AbstractDatabase implements Database {

    /**
     * Keyed by entity class. Every access in this class happens while synchronized on this map.
     */
    public final HashMap<Class<?>, TableInfo<?>> tableCache = new HashMap<Class<?>, TableInfo<?>>();

    @Override
    public void addColumn(Class<?> entityType, String fieldName) throws DatabaseException {
        TableInfo<?> table = this.getTableInfo(entityType);
        // If fieldName has no column entry, no statement runs and no exception is thrown.
        ColumnInfo column = table.getColumnMap().get(fieldName);
        if (column != null) {
            StringBuilder sqlBuilder = new StringBuilder();
            // Column type and column property follow the decoded fragments and the names, each
            // preceded by a single space.
            sqlBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(table.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(column.getColumnName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(" ").append(column.getColumnType()).append(" ").append(column.getColumnProperty());
            execSql(sqlBuilder.toString());
        }
    }

    @Override
    public void dropAllTables() throws DatabaseException {

        // Column 0 of each returned row supplies the name appended to the per-row statement.
        Cursor cursor = rawQuery(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // A failure on one row is logged and the loop goes on, so one bad table does
                    // not block the others.
                    try {
                        String name = cursor.getString(0);
                        execSql(StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                    } catch (Throwable e) {
                        Logger.error(e.getMessage(), e);
                    }
                }
                // Flags are reset before clearing, so TableInfo objects still held by callers
                // report not created and get rebuilt by createTableIfNeeded. If rawQuery returns
                // null, none of this runs.
                synchronized (tableCache) {
                    for (TableInfo<?> table : tableCache.values()) {
                        table.setCreated(false);
                    }
                    tableCache.clear();
                }
            } catch (Throwable e) {
                throw new DatabaseException(e);
            } finally {
                CloseUtils.closeQuietly(cursor);
            }
        }

    }

    @Override
    public <T> TableInfo<T> getTableInfo(Class<T> entityType) throws DatabaseException {
        // Lookup and insert share one lock, so threads asking for the same class receive the same
        // TableInfo.
        synchronized (tableCache) {
            @SuppressWarnings("unchecked")
            TableInfo<T> table = (TableInfo<T>) tableCache.get(entityType);
            if (table == null) {
                try {
                    // If construction fails, nothing is cached and the next call tries again.
                    table = new TableInfo<T>(this, entityType);
                } catch (Throwable e) {
                    throw new DatabaseException(e);
                }
                tableCache.put(entityType, table);
            }
            return table;
        }
    }


    @Override
    public void dropTable(Class<?> entityType) throws DatabaseException {
        TableInfo<?> table = this.getTableInfo(entityType);
        // A table not marked created is skipped, and its cache entry is kept.
        if (!table.isCreated()) {
            return;
        }
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(table.getName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        execSql(sqlBuilder.toString());
        // These steps run only if execSql returns normally. Removing the entry makes the next
        // getTableInfo build a fresh TableInfo.
        table.setCreated(false);
        removeTableInfo(entityType);
    }

    public void removeTableInfo(Class<?> entityType) {
        synchronized (tableCache) {
            tableCache.remove(entityType);
        }
    }

    public void createTableIfNeeded(TableInfo<?> table) throws DatabaseException {
        if (!table.isCreated()) { // checked again under the lock so concurrent callers create the table only once
            // The lock is the class object, shared by every table and database, not tableCache.
            synchronized (TableInfo.class) {
                if (!table.isCreated()) {
                    execNonQuery(SqlStatementBuilder.buildCreateTable(table));
                    String execAfterTableCreated = table.getExecAfterTableCreated();
                    if (!TextUtils.isEmpty(execAfterTableCreated)) {
                        execSql(execAfterTableCreated);
                    }
                    // The flag is set only after both statements succeed. If either throws, it
                    // stays false and a later call retries.
                    table.setCreated(true);
                    // The listener runs while the class lock is still held, once per successful
                    // creation.
                    Database.TableCreateListener listener = getConfig().getTableCreateListener();
                    if (listener != null) {
                        listener.onTableCreate(this, table);
                    }
                }
            }
        }
    }
}
