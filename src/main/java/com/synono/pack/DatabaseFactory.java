package com.synono.pack;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 按配置打开数据库，每个配置一个 */
public final class DatabaseFactory {

    public static final HashMap<Database.DatabaseConfig, Database> databases = new HashMap<Database.DatabaseConfig, Database>();

    public static synchronized Database create(Database.DatabaseConfig config) {
        Database database = databases.get(config);
        if (database == null) {
            database = new SqliteDatabase(config);
            databases.put(config, database);
        }
        return database;
    }

    /** 数据库文件位于配置目录或应用数据库目录 */
    public static final class SqliteDatabase extends AbstractDatabase {
        public final DatabaseConfig config;
        public final SQLiteDatabase db;

        public SqliteDatabase(DatabaseConfig config) {
            this.config = config;
            File file = config.getFile() != null ? new File(config.getFile(), config.getName())
                    : AppContext.get().getDatabasePath(config.getName());
            file.getParentFile().mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
            int oldVersion = db.getVersion();
            if (oldVersion != config.getVersion()) {
                if (oldVersion != 0 && config.getUpgradeListener() != null) {
                    config.getUpgradeListener().onUpgrade(this, oldVersion, config.getVersion());
                }
                db.setVersion(config.getVersion());
            }
            if (config.getOpenListener() != null) {
                config.getOpenListener().onOpen(this);
            }
        }

        @Override
        public void execSql(String sql) throws DatabaseException {
            try {
                db.execSQL(sql);
            } catch (Throwable e) {
                throw new DatabaseException(e);
            }
        }

        @Override
        public int executeUpdate(String sql) throws DatabaseException {
            return executeUpdateDelete(new SqlStatement(sql));
        }

        @Override
        public Cursor rawQuery(String sql) throws DatabaseException {
            return queryCursor(new SqlStatement(sql));
        }

        @Override
        public SQLiteDatabase getWritableDatabase() {
            return db;
        }

        @Override
        public void close() {
            synchronized (DatabaseFactory.class) {
                databases.remove(config);
            }
            db.close();
        }

        @Override
        public DatabaseConfig getConfig() {
            return config;
        }

        @Override
        public void createTable(Class<?> entityType) throws DatabaseException {
            createTableIfNeeded(getTableInfo(entityType));
        }

        @Override
        public void replace(Object entity) throws DatabaseException {
            TableInfo<?> table = getTableInfo(entity.getClass());
            createTableIfNeeded(table);
            try {
                db.replaceOrThrow(table.getName(), null, values(table, entity));
            } catch (Throwable e) {
                throw new DatabaseException(e);
            }
        }

        @Override
        public void insert(Object entity) throws DatabaseException {
            insertAs(entity.getClass(), entity);
        }

        /** 插入实体，自增id由数据库生成后回写 */
        @Override
        public void insertAs(Class<?> entityType, Object entity) throws DatabaseException {
            TableInfo<?> table = getTableInfo(entityType);
            createTableIfNeeded(table);
            try {
                long rowId = db.insertOrThrow(table.getName(), null, values(table, entity));
                ColumnInfo id = table.getIdColumn();
                if (id.isAutoId()) {
                    id.setValue(entity, ReflectUtils.isIntType(id.field.getType()) ? Integer.valueOf((int) rowId) : Long.valueOf(rowId));
                }
            } catch (Throwable e) {
                throw new DatabaseException(e);
            }
        }

        @Override
        public boolean contains(Object entity) throws DatabaseException {
            return findById(entity.getClass(), idValue(getTableInfo(entity.getClass()), entity)) != null;
        }

        @Override
        public <T> T findById(Class<T> entityType, Object idValue) throws DatabaseException {
            TableInfo<T> table = getTableInfo(entityType);
            return getQueryBuilder(entityType).where(table.getIdColumn().getColumnName(), "=", idValue).queryFirst();
        }

        @Override
        public <T> T findFirst(Class<T> entityType) throws DatabaseException {
            return getQueryBuilder(entityType).queryFirst();
        }

        @Override
        public <T> List<T> findAll(Class<T> entityType) throws DatabaseException {
            return getQueryBuilder(entityType).queryList();
        }

        @Override
        public <T> QueryBuilder<T> getQueryBuilder(Class<T> entityType) throws DatabaseException {
            return QueryBuilder.forTable(getTableInfo(entityType));
        }

        /** 按id删除实体 */
        @Override
        public void delete(Object entity) throws DatabaseException {
            TableInfo<?> table = getTableInfo(entity.getClass());
            if (table.isAvailable()) {
                executeUpdateDelete(new SqlStatement("DELETE FROM \"" + table.getName() + "\" WHERE \""
                        + table.getIdColumn().getColumnName() + "\" = ?", idValue(table, entity)));
            }
        }

        @Override
        public void deleteObject(Object entityOrId) throws DatabaseException {
            delete(entityOrId);
        }

        /** 将实体行的指定列置为NULL */
        @Override
        public void clearColumns(Object entity, String... columns) throws DatabaseException {
            TableInfo<?> table = getTableInfo(entity.getClass());
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            for (String column : columns) {
                pairs.add(new NameValuePair(column, null));
            }
            updateRowColumns(entity.getClass(), WhereClause.create(table.getIdColumn().getColumnName(), "=",
                    idValue(table, entity)), pairs.toArray(new NameValuePair[0]));
        }

        /** 执行无结果集的语句 */
        @Override
        public void execNonQuery(SqlStatement statement) throws DatabaseException {
            try {
                db.execSQL(statement.sql, statement.getBindArgs());
            } catch (Throwable e) {
                throw new DatabaseException(e);
            }
        }

        /** 删除匹配的行，返回行数 */
        @Override
        public int deleteRows(Class<?> entityType, WhereClause where) throws DatabaseException {
            TableInfo<?> table = getTableInfo(entityType);
            if (!table.isAvailable()) {
                return 0;
            }
            return executeUpdateDelete(new SqlStatement("DELETE FROM \"" + table.getName() + "\"" + where(where)));
        }

        /** 更新匹配行的列，返回行数 */
        @Override
        public int updateRowColumns(Class<?> entityType, WhereClause where, NameValuePair... pairs) throws DatabaseException {
            TableInfo<?> table = getTableInfo(entityType);
            if (!table.isAvailable()) {
                return 0;
            }
            StringBuilder sql = new StringBuilder("UPDATE \"").append(table.getName()).append("\" SET ");
            Object[] args = new Object[pairs.length];
            for (int i = 0; i < pairs.length; i++) {
                sql.append(i > 0 ? "," : "").append('"').append(pairs[i].key).append("\" = ?");
                args[i] = pairs[i].value;
            }
            return executeUpdateDelete(new SqlStatement(sql.append(where(where)).toString(), args));
        }

        @Override
        public int executeUpdateDelete(SqlStatement statement) throws DatabaseException {
            SQLiteStatement sqLiteStatement = null;
            try {
                sqLiteStatement = db.compileStatement(statement.sql);
                Object[] args = statement.getBindArgs();
                for (int i = 0; i < args.length; i++) {
                    DatabaseUtils.bindObjectToProgram(sqLiteStatement, i + 1, args[i]);
                }
                return sqLiteStatement.executeUpdateDelete();
            } catch (Throwable e) {
                throw new DatabaseException(e);
            } finally {
                CloseUtils.closeQuietly(sqLiteStatement);
            }
        }

        @Override
        public List<QueryResult> queryList(SqlStatement statement) throws DatabaseException {
            Cursor cursor = queryCursor(statement);
            try {
                List<QueryResult> results = new ArrayList<QueryResult>();
                while (cursor.moveToNext()) {
                    results.add(new QueryResult(cursor));
                }
                return results;
            } catch (Throwable e) {
                throw new DatabaseException(e);
            } finally {
                CloseUtils.closeQuietly(cursor);
            }
        }

        @Override
        public QueryResult queryOne(SqlStatement statement) throws DatabaseException {
            List<QueryResult> results = queryList(statement);
            return results.isEmpty() ? null : results.get(0);
        }

        @Override
        public Cursor queryCursor(SqlStatement statement) throws DatabaseException {
            try {
                return db.rawQuery(statement.sql, statement.getStringArgs());
            } catch (Throwable e) {
                throw new DatabaseException(e);
            }
        }

        private static String where(WhereClause where) {
            return where != null && where.getConditionCount() > 0 ? " WHERE " + where : "";
        }

        private static Object idValue(TableInfo<?> table, Object entity) throws DatabaseException {
            try {
                return table.getIdColumn().getValue(entity);
            } catch (Throwable e) {
                throw new DatabaseException(e);
            }
        }

        private static ContentValues values(TableInfo<?> table, Object entity) throws Throwable {
            ContentValues values = new ContentValues();
            for (ColumnInfo column : table.getColumnMap().values()) {
                if (column.isAutoId()) {
                    continue;
                }
                Object value = column.getValue(entity);
                if (value == null) {
                    values.putNull(column.getColumnName());
                } else if (value instanceof byte[]) {
                    values.put(column.getColumnName(), (byte[]) value);
                } else {
                    values.put(column.getColumnName(), value.toString());
                }
            }
            return values;
        }
    }
}
