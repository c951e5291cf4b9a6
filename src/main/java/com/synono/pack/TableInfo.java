package com.synono.pack;

import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/** 实体类对应的表，id字段为主键 */
public final class TableInfo<T> {
    public static final String ID = "id";

    public final Database database;
    public final Class<T> entityType;
    public final Constructor<T> constructor;
    public final String name;
    public final ColumnInfo idColumn;
    public final LinkedHashMap<String, ColumnInfo> columnMap = new LinkedHashMap<String, ColumnInfo>();
    public volatile boolean created;

    public TableInfo(Database database, Class<T> entityType) throws Throwable {
        this.database = database;
        this.entityType = entityType;
        this.name = entityType.getSimpleName();
        this.constructor = entityType.getDeclaredConstructor();
        constructor.setAccessible(true);
        for (Class<?> cls = entityType; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && TypeHandlerRegistry.handlers.containsKey(field.getType().getName())) {
                    columnMap.put(field.getName(), new ColumnInfo(entityType, field, ID.equals(field.getName())));
                }
            }
        }
        idColumn = columnMap.get(ID);
        if (idColumn == null) {
            throw new IllegalArgumentException(entityType.getName() + " has no id field");
        }
    }

    public Database getDatabase() {
        return database;
    }

    public String getName() {
        return name;
    }

    public ColumnInfo getIdColumn() {
        return idColumn;
    }

    public Map<String, ColumnInfo> getColumnMap() {
        return columnMap;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    public String getExecAfterTableCreated() {
        return null;
    }

    /** 表是否已存在 */
    public boolean isAvailable() {
        if (!created) {
            Cursor cursor = database.getWritableDatabase().rawQuery(
                    "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{name});
            try {
                created = cursor.moveToNext() && cursor.getInt(0) > 0;
            } finally {
                cursor.close();
            }
        }
        return created;
    }
}
