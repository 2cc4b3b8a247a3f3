/*
 * Stand-in for LitePal's org.litepal.crud.DataSupport (a third-party ORM that Maven Central does
 * not serve): a model class extending it gets a table named after the class, with a column for
 * each of its non-static, non-transient fields. Tables are created on first use; condition values
 * are bound as parameters. Models need a no-arg constructor to be read back.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {

    /**
     * Inserts this object as a new row; false when the insert fails.
     */
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return database(getClass()).insert(getClass().getSimpleName(), null, values) != -1;
    }

    /**
     * All rows in insertion order, or only the rows with the given ids.
     */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) {
            return query(modelClass, null, null);
        }
        String[] args = new String[ids.length];
        char[] marks = new char[ids.length * 2 - 1];
        Arrays.fill(marks, ',');
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
            marks[i * 2] = '?';
        }
        return query(modelClass, "rowid IN (" + new String(marks) + ")", args);
    }

    /**
     * conditions[0] is the where clause with ? marks, the rest are its values.
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /**
     * Deletes the rows matching the conditions (all rows without any) and returns their count.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(modelClass.getSimpleName(), clause(conditions),
                args(conditions));
    }

    static String clause(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static <T> List<T> query(Class<T> modelClass, String selection, String[] args) {
        List<Field> fields = columns(modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null, selection,
                args, null, null, "rowid");
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index != -1 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        return cursor.getString(index);
    }

    /**
     * The fields that are stored: those of the model class and its superclasses below DataSupport.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class) {
            return "INTEGER";
        }
        return "TEXT";
    }

    /**
     * The database, with the model's table created if it is not there yet.
     */
    private static SQLiteDatabase database(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(modelClass.getSimpleName()).append(" (");
        List<Field> fields = columns(modelClass);
        for (int i = 0; i < fields.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(fields.get(i).getName()).append(' ')
                    .append(columnType(fields.get(i).getType()));
        }
        SQLiteDatabase database = LitePalApplication.getDatabase();
        database.execSQL(sql.append(')').toString());
        return database;
    }
}
