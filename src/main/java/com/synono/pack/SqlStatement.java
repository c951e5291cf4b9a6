package com.synono.pack;

/** SQL语句及参数 */
public final class SqlStatement {
    public final String sql;
    public final Object[] args;

    public SqlStatement(String sql, Object... args) {
        this.sql = sql;
        this.args = args;
    }

    public String[] getStringArgs() {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = args[i] == null ? null : String.valueOf(ReflectUtils.readValue(args[i]));
        }
        return strings;
    }

    public Object[] getBindArgs() {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = ReflectUtils.readValue(args[i]);
        }
        return values;
    }
}
