/*
 * Declares the database contract: raw SQL execution and cursors, entity storage and lookup by
 * object or class, schema changes, statement-based queries, and release through Closeable. It also
 * defines the three callback interfaces and DatabaseConfig, a chainable holder for file, name,
 * version, logging flag and listeners. AbstractDatabase reads the table-create listener from
 * getConfig() after it creates a table. Two configs count as equal only by name and file.
 */
package com.synono.pack;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * database
 */

public interface Database extends Closeable {

    void execSql(String sql) throws DatabaseException;

    int executeUpdate(String sql) throws DatabaseException;

    Cursor rawQuery(String sql) throws DatabaseException;

    SQLiteDatabase getWritableDatabase();

    /**
     * Narrows Closeable.close to IOException, so callers of this interface handle only that
     * checked type.
     */
    @Override
    void close() throws IOException;

    DatabaseConfig getConfig();

    void createTable(Class<?> entityType) throws DatabaseException;

    void replace(Object entity) throws DatabaseException;

    void insert(Object entity) throws DatabaseException;


    void insertAs(Class<?> entityType, Object entity) throws DatabaseException;

    boolean contains(Object entity) throws DatabaseException;

    <T> T findById(Class<T> entityType, Object idValue) throws DatabaseException;
    <T> T findFirst(Class<T> entityType) throws DatabaseException;

    void delete(Object entity) throws DatabaseException;

    void deleteObject(Object entityOrId) throws DatabaseException;

    void addColumn(Class<?> entityType, String fieldName) throws DatabaseException;

    void clearColumns(Object entity, String... columns) throws DatabaseException;

    void execNonQuery(SqlStatement statement) throws DatabaseException;

    int deleteRows(Class<?> entityType, WhereClause where) throws DatabaseException;

    int updateRowColumns(Class<?> entityType, WhereClause where, NameValuePair... pairs) throws DatabaseException;

    int executeUpdateDelete(SqlStatement statement) throws DatabaseException;

    <T> List<T> findAll(Class<T> entityType) throws DatabaseException;

    List<QueryResult> queryList(SqlStatement query) throws DatabaseException;

    QueryResult queryOne(SqlStatement query) throws DatabaseException;

    Cursor queryCursor(SqlStatement query) throws DatabaseException;

    <T> QueryBuilder<T> getQueryBuilder(Class<T> entityType) throws DatabaseException;

    void dropTable(Class<?> entityType) throws DatabaseException;

    void dropAllTables() throws DatabaseException;

    <T> TableInfo<T> getTableInfo(Class<T> entityType) throws DatabaseException;

    interface OpenListener {
        void onOpen(Database db);
    }

    interface UpgradeListener {
        void onUpgrade(Database db, int oldVersion, int newVersion);
    }

    /**
     * AbstractDatabase.createTableIfNeeded calls this after marking the table created, so the
     * table already reports isCreated() inside the callback.
     */
    interface TableCreateListener {
        void onTableCreate(Database db, TableInfo<?> table);
    }

    /**
     * Each setter returns this, so a config can be built in one chained expression.
     */
    class DatabaseConfig {

        public File file;

        /**
         * Starts non-null, and setName never replaces it with null or empty. equals and hashCode
         * dereference it, so it must stay non-null.
         */
        public String name = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * setVersion stores any int with no range check.
         */
        public int version = 1;

        public boolean logEnabled = true;

        public OpenListener openListener;

        public UpgradeListener upgradeListener;

        public TableCreateListener tableCreateListener;

        public File getFile() {
            return file;
        }

        public DatabaseConfig setFile(File file) {
            this.file = file;
            return this;
        }

        public String getName() {
            return name;
        }

        /**
         * If database name is empty, the current name is kept.
         */
        public DatabaseConfig setName(String name) {
            // TextUtils.isEmpty is true for both null and "", so setName(null) and setName("")
            // both keep the previous name.
            if (!TextUtils.isEmpty(name)) {
                this.name = name;
            }
            return this;
        }

        public int getVersion() {
            return version;
        }

        public DatabaseConfig setVersion(int version) {
            this.version = version;
            return this;
        }

        public boolean isLogEnabled() {
            return logEnabled;
        }

        public DatabaseConfig setLogEnabled(boolean logDebug) {
            this.logEnabled = logDebug;
            return this;
        }

        public OpenListener getOpenListener() {
            return openListener;
        }

        public DatabaseConfig setOpenListener(OpenListener openListener) {
            this.openListener = openListener;
            return this;
        }

        public UpgradeListener getUpgradeListener() {
            return upgradeListener;
        }

        public DatabaseConfig setUpgradeListener(UpgradeListener upgradeListener) {
            this.upgradeListener = upgradeListener;
            return this;
        }

        public TableCreateListener getTableCreateListener() {
            return tableCreateListener;
        }

        public DatabaseConfig setTableCreateListener(TableCreateListener tableCreateListener) {
            this.tableCreateListener = tableCreateListener;
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DatabaseConfig that = (DatabaseConfig) o;

            // Version, logging and listeners are ignored. Configs with the same name and file but
            // versions 1 and 2 compare equal.
            if (!name.equals(that.name)) return false;
            // Two null files count as equal. A null file never equals a non-null one.
            if (file == null ? that.file != null : !file.equals(that.file)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = name.hashCode();
            // A null file adds 0, in line with equals treating two null files as the same.
            result = 31 * result + (file != null ? file.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Concatenation prints a null file as "null" rather than throwing.
            return file + StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
        }
    }
}
