// Stand-in for xUtils 2 (com.lidroid.xutils), written from this app's callers.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** One condition "column op ?"; the value is bound as a parameter, never written into the SQL. */
public class WhereBuilder {

    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE");

    private final String sql;
    private final List<Object> args = new ArrayList<Object>();

    private WhereBuilder(String sql) {
        this.sql = sql;
    }

    /** op is one of = != <> < <= > >= like; a null value with = or != tests IS NULL / IS NOT NULL. */
    public static WhereBuilder b(String columnName, String op, Object value) {
        String operator = op.trim().toUpperCase(Locale.US);
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        String column = quote(columnName);
        if (value == null) {
            if (operator.equals("=")) {
                return new WhereBuilder(column + " IS NULL");
            }
            if (operator.equals("!=") || operator.equals("<>")) {
                return new WhereBuilder(column + " IS NOT NULL");
            }
        }
        WhereBuilder builder = new WhereBuilder(column + " " + operator + " ?");
        builder.args.add(value);
        return builder;
    }

    /** The SQL condition, with ? for each value (used by DbUtils). */
    public String getSql() {
        return sql;
    }

    /** The values, in the order of the ? marks (used by DbUtils). */
    public List<Object> getArgs() {
        return args;
    }

    /** Quotes an SQL identifier. */
    public static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
