package com.synono.pack;

public final class SqlStatementBuilder {

    public static SqlStatement buildCreateTable(TableInfo<?> table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.getName()).append("\" (");
        for (ColumnInfo column : table.getColumnMap().values()) {
            sql.append('"').append(column.getColumnName()).append("\" ").append(column.getColumnType())
                    .append(' ').append(column.getColumnProperty()).append(',');
        }
        sql.setCharAt(sql.length() - 1, ')');
        return new SqlStatement(sql.toString());
    }
}
