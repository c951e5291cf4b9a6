package com.synono.pack;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** WHERE条件，值以SQL字面量写入 */
public final class WhereClause {
    public final List<String> conditions = new ArrayList<String>();

    public static WhereClause create(String column, String op, Object value) {
        return new WhereClause().add("", column, op, value);
    }

    public static WhereClause empty() {
        return new WhereClause();
    }

    public WhereClause and(String column, String op, Object value) {
        return add("AND ", column, op, value);
    }

    public WhereClause or(String column, String op, Object value) {
        return add("OR ", column, op, value);
    }

    public WhereClause andGroup(WhereClause where) {
        return appendSql(joiner("AND ") + "(" + where + ")");
    }

    public WhereClause orGroup(WhereClause where) {
        return appendSql(joiner("OR ") + "(" + where + ")");
    }

    public WhereClause appendSql(String sql) {
        conditions.add(sql);
        return this;
    }

    public int getConditionCount() {
        return conditions.size();
    }

    @Override
    public String toString() {
        return TextUtils.join(" ", conditions);
    }

    private String joiner(String op) {
        return conditions.isEmpty() ? "" : op;
    }

    private WhereClause add(String joiner, String column, String op, Object value) {
        Object dbValue = ReflectUtils.readValue(value);
        String literal = dbValue == null ? "NULL"
                : dbValue instanceof Number ? dbValue.toString() : DatabaseUtils.sqlEscapeString(dbValue.toString());
        return appendSql(joiner(joiner) + "\"" + column + "\" " + op + " " + literal);
    }
}
