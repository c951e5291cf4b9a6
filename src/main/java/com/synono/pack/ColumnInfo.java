package com.synono.pack;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** 表中的一列，对应实体类的一个字段 */
public final class ColumnInfo {
    public final String name;
    public final String type;
    public final String property;
    public final Field field;
    public final Method getter;
    public final Method setter;
    public final ColumnReader reader;

    public ColumnInfo(Class<?> entityType, Field field, boolean isId) {
        this.field = field;
        field.setAccessible(true);
        this.name = field.getName();
        this.reader = TypeHandlerRegistry.getColumnReader(field.getType());
        this.type = reader.columnType;
        this.property = !isId ? "" : ReflectUtils.isIntegralType(field.getType()) ? "PRIMARY KEY AUTOINCREMENT" : "PRIMARY KEY";
        this.getter = ReflectUtils.findGetterForField(entityType, field);
        this.setter = ReflectUtils.findSetterForField(entityType, field);
    }

    public String getColumnName() {
        return name;
    }

    public String getColumnType() {
        return type;
    }

    public String getColumnProperty() {
        return property;
    }

    public boolean isAutoId() {
        return property.endsWith("AUTOINCREMENT");
    }

    /** 获取实体在该列的值 */
    public Object getValue(Object entity) throws Throwable {
        return ReflectUtils.readValue(getter != null ? getter.invoke(entity) : field.get(entity));
    }

    public void setValue(Object entity, Object value) throws Throwable {
        if (setter != null) {
            setter.invoke(entity, value);
        } else {
            field.set(entity, value);
        }
    }

    public void setValue(Object entity, Cursor cursor, int index) throws Throwable {
        setValue(entity, reader.read(cursor, index));
    }
}
