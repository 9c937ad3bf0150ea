// Stand-in for xUtils 2 (com.lidroid.xutils), written from this app's callers.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores objects in SQLite, one table per class (named by @Table, else the class name with '.' turned into '_').
 * Columns are the instance fields of type String, boolean, byte, short, int, long, float, double (or boxed), byte[];
 * the key is the @Id field, else a field named "id" or "_id". Tables are created on first use. Values are always
 * bound as parameters.
 */
public class DbUtils {

    private static final Map<String, DbUtils> DATABASES = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;
    private final Set<String> createdTables = new HashSet<String>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** One instance per database file. */
    public static synchronized DbUtils create(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getAbsolutePath();
        DbUtils dbUtils = DATABASES.get(path);
        if (dbUtils == null || !dbUtils.database.isOpen()) {
            dbUtils = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            DATABASES.put(path, dbUtils);
        }
        return dbUtils;
    }

    /** All rows, or null when there are none. */
    public synchronized <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(entityType, null, "");
    }

    /** The selected rows, or null when there are none. */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) query(selector.getEntityType(), selector.getWhereBuilder(), "");
    }

    /** The first selected row, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T findFirst(Selector selector) throws DbException {
        List<?> rows = query(selector.getEntityType(), selector.getWhereBuilder(), " LIMIT 1");
        return rows == null ? null : (T) rows.get(0);
    }

    /** Inserts a row; an int/long key that is 0 is assigned by the database and written back. */
    public synchronized void save(Object entity) throws DbException {
        // This writes the generated key back into the entity; in xUtils 2 only saveBindingId does
        // that, and its save leaves the field unchanged.
        write(entity, false);
    }

    /** Inserts, or replaces the row with the same key. */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        write(entity, true);
    }

    /** Deletes the row with the entity's key. */
    public synchronized void delete(Object entity) throws DbException {
        try {
            TableInfo table = table(entity.getClass());
            if (table.id == null) {
                throw new DbException("no id field in " + entity.getClass().getName());
            }
            // A null key binds NULL and removes no row here, while xUtils 2 throws a DbException
            // for an entity whose id value is null.
            execute("DELETE FROM " + table.quotedName + " WHERE " + WhereBuilder.quote(table.columnName(table.id)) + " = ?",
                    Collections.singletonList(table.id.get(entity)));
        } catch (Exception e) {
            throw wrap(e);
        }
    }

    public synchronized void deleteAll(Class<?> entityType) throws DbException {
        try {
            execute("DELETE FROM " + table(entityType).quotedName, Collections.emptyList());
        } catch (Exception e) {
            throw wrap(e);
        }
    }

    public synchronized void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        try {
            // A null WhereBuilder ends in a DbException here, while xUtils 2 leaves out the WHERE
            // clause and deletes every row.
            execute("DELETE FROM " + table(entityType).quotedName + " WHERE " + whereBuilder.getSql(), whereBuilder.getArgs());
        } catch (Exception e) {
            throw wrap(e);
        }
    }

    private <T> List<T> query(Class<T> entityType, WhereBuilder where, String limit) throws DbException {
        try {
            TableInfo table = table(entityType);
            String sql = "SELECT * FROM " + table.quotedName + (where == null ? "" : " WHERE " + where.getSql()) + limit;
            List<Object> args = where == null ? Collections.emptyList() : where.getArgs();
            String[] stringArgs = new String[args.size()];
            for (int i = 0; i < stringArgs.length; i++) {
                Object arg = args.get(i);
                stringArgs[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
            }
            List<T> rows = new ArrayList<T>();
            Cursor cursor = database.rawQuery(sql, stringArgs);
            try {
                while (cursor.moveToNext()) {
                    rows.add(table.read(entityType, cursor));
                }
            } finally {
                cursor.close();
            }
            // Querying here creates a missing table, and no rows give null; xUtils 2 returns null
            // only for a missing table, without creating it, and an empty list otherwise.
            return rows.isEmpty() ? null : rows;
        } catch (Exception e) {
            throw wrap(e);
        }
    }

    private void write(Object entity, boolean replace) throws DbException {
        try {
            TableInfo table = table(entity.getClass());
            Object idValue = table.id == null ? null : table.id.get(entity);
            boolean assignId = table.autoId && (idValue == null || ((Number) idValue).longValue() == 0);
            List<String> columns = new ArrayList<String>();
            List<Object> values = new ArrayList<Object>();
            for (Field field : table.columns) {
                if (assignId && field == table.id) {
                    continue;
                }
                columns.add(WhereBuilder.quote(table.columnName(field)));
                values.add(field.get(entity));
            }
            StringBuilder sql = new StringBuilder(replace ? "INSERT OR REPLACE INTO " : "INSERT INTO ");
            sql.append(table.quotedName).append(" (").append(join(columns)).append(") VALUES (");
            for (int i = 0; i < values.size(); i++) {
                sql.append(i == 0 ? "?" : ", ?");
            }
            sql.append(")");
            SQLiteStatement statement = compile(sql.toString(), values);
            try {
                long rowId = statement.executeInsert();
                if (assignId) {
                    if (table.id.getType() == int.class || table.id.getType() == Integer.class) {
                        table.id.set(entity, (int) rowId);
                    } else {
                        table.id.set(entity, rowId);
                    }
                }
            } finally {
                statement.close();
            }
        } catch (Exception e) {
            throw wrap(e);
        }
    }

    private void execute(String sql, List<?> args) {
        SQLiteStatement statement = compile(sql, args);
        try {
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private SQLiteStatement compile(String sql, List<?> args) {
        SQLiteStatement statement = database.compileStatement(sql);
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            int index = i + 1;
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof Boolean) {
                statement.bindLong(index, (Boolean) value ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                statement.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                statement.bindLong(index, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                statement.bindBlob(index, (byte[]) value);
            } else {
                statement.bindString(index, value.toString());
            }
        }
        return statement;
    }

    /** The table of a class, created if it is not there yet. */
    private TableInfo table(Class<?> entityType) {
        TableInfo table = new TableInfo(entityType);
        if (createdTables.add(table.quotedName)) {
            List<String> columns = new ArrayList<String>();
            for (Field field : table.columns) {
                String column = WhereBuilder.quote(table.columnName(field)) + " " + sqlType(field.getType());
                if (field == table.id) {
                    column += table.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY";
                }
                columns.add(column);
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS " + table.quotedName + " (" + join(columns) + ")");
        }
        return table;
    }

    private static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(sb.length() == 0 ? "" : ", ").append(part);
        }
        return sb.toString();
    }

    /** The SQLite type of a field type, or null when such fields are not stored. */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private static DbException wrap(Exception e) {
        return e instanceof DbException ? (DbException) e : new DbException(e);
    }

    /** The table name, stored fields and key of one class. */
    private static class TableInfo {

        final String quotedName;
        final List<Field> columns = new ArrayList<Field>();
        Field id;
        final boolean autoId;

        TableInfo(Class<?> type) {
            Table annotation = type.getAnnotation(Table.class);
            String name = annotation != null && annotation.name().length() > 0
                    ? annotation.name() : type.getName().replace('.', '_');
            quotedName = WhereBuilder.quote(name);
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Fields of other types, such as Date or char, are left out here; xUtils 2
                    // stores those through its column converters.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || sqlType(field.getType()) == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.add(field);
                    if (field.isAnnotationPresent(Id.class)
                            || id == null && (field.getName().equals("id") || field.getName().equals("_id"))) {
                        id = field;
                    }
                }
            }
            Class<?> idType = id == null ? null : id.getType();
            autoId = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
        }

        String columnName(Field field) {
            Column column = field.getAnnotation(Column.class);
            return column != null && column.column().length() > 0 ? column.column() : field.getName();
        }

        <T> T read(Class<T> type, Cursor cursor) throws Exception {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Field field : columns) {
                int index = cursor.getColumnIndex(columnName(field));
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> t = field.getType();
                Object value;
                if (t == String.class) {
                    value = cursor.getString(index);
                } else if (t == int.class || t == Integer.class) {
                    value = cursor.getInt(index);
                } else if (t == long.class || t == Long.class) {
                    value = cursor.getLong(index);
                } else if (t == short.class || t == Short.class) {
                    value = cursor.getShort(index);
                } else if (t == byte.class || t == Byte.class) {
                    value = (byte) cursor.getInt(index);
                } else if (t == boolean.class || t == Boolean.class) {
                    value = cursor.getInt(index) != 0;
                } else if (t == float.class || t == Float.class) {
                    value = cursor.getFloat(index);
                } else if (t == double.class || t == Double.class) {
                    value = cursor.getDouble(index);
                } else {
                    value = cursor.getBlob(index);
                }
                field.set(entity, value);
            }
            return entity;
        }
    }
}
