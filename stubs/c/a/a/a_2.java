// Replacement for the afinal-style FinalDb: plain objects stored in SQLite.
package c.a.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One table per class (named by ClassUtils), one column per field, the Id field as primary key.
 */
public class a_2 {

    private static final String TAG = "FinalDb";

    private final SQLiteDatabase db;

    private final boolean debug;

    /**
     * Classes whose table exists, as far as this instance has checked.
     */
    private final Set<Class<?>> tables = new HashSet<Class<?>>();

    private final List<d_2> tableHooks = new ArrayList<d_2>();

    private a_2(Context context, String dbName, boolean debug, int version, final c_2 updateListener) {
        this.debug = debug;
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created on first use of their class.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (updateListener != null) {
                    updateListener.a(db, oldVersion, newVersion);
                }
            }
        };
        this.db = helper.getWritableDatabase();
    }

    /**
     * create: opens (or makes) the database file dbName at the given version; updateListener
     * hears of an upgrade from an older file.
     */
    public static a_2 a(Context context, String dbName, boolean debug, int version, c_2 updateListener) {
        return new a_2(context, dbName, debug, version, updateListener);
    }

    /**
     * Adds a hook told the class of each table this instance uses for the first time.
     */
    public synchronized void a(d_2 hook) {
        tableHooks.add(hook);
    }

    /**
     * save: inserts the entity as a new row. An integer id of 0 is left to the database to number.
     */
    public void a(Object entity) {
        Class<?> clazz = entity.getClass();
        ensureTable(clazz);
        ContentValues values = toValues(entity, true);
        log("insert into " + c.a.a.f.a_2.a(clazz) + " " + values);
        db.insertOrThrow(c.a.a.f.a_2.a(clazz), null, values);
    }

    /**
     * update: writes every column of the entity into the row with its id.
     */
    public void b(Object entity) {
        Class<?> clazz = entity.getClass();
        ensureTable(clazz);
        Field id = idField(clazz);
        Object idValue = id == null ? null : get(id, entity);
        if (idValue == null) {
            throw new IllegalArgumentException("no id value to update " + clazz.getName() + " by");
        }
        ContentValues values = toValues(entity, false);
        log("update " + c.a.a.f.a_2.a(clazz) + " " + values + " where " + id.getName() + " = " + idValue);
        db.update(c.a.a.f.a_2.a(clazz), values, id.getName() + " = ?", new String[]{sqlText(idValue)});
    }

    /**
     * delete: removes the row with the entity's id.
     */
    public void c(Object entity) {
        Class<?> clazz = entity.getClass();
        ensureTable(clazz);
        Field id = idField(clazz);
        Object idValue = id == null ? null : get(id, entity);
        if (idValue == null) {
            throw new IllegalArgumentException("no id value to delete " + clazz.getName() + " by");
        }
        log("delete from " + c.a.a.f.a_2.a(clazz) + " where " + id.getName() + " = " + idValue);
        db.delete(c.a.a.f.a_2.a(clazz), id.getName() + " = ?", new String[]{sqlText(idValue)});
    }

    /**
     * findAll: every row of the class's table, in storage order.
     */
    public <T> List<T> a(Class<T> clazz) {
        return query(clazz, "SELECT * FROM " + c.a.a.f.a_2.a(clazz));
    }

    /**
     * findAllByWhere: the rows matching the given SQL condition, e.g. "loginStatus = 1".
     */
    public <T> List<T> a(Class<T> clazz, String where) {
        return query(clazz, "SELECT * FROM " + c.a.a.f.a_2.a(clazz) + " WHERE " + where);
    }

    private <T> List<T> query(Class<T> clazz, String sql) {
        ensureTable(clazz);
        log(sql);
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(clazz, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Creates the class's table when it is missing, then tells the hooks of the class.
     */
    private void ensureTable(Class<?> clazz) {
        List<d_2> hooks;
        synchronized (this) {
            if (!tables.add(clazz)) {
                return;
            }
            hooks = new ArrayList<d_2>(tableHooks);
        }
        Field id = idField(clazz);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(c.a.a.f.a_2.a(clazz)).append(" (");
        boolean first = true;
        for (Field field : columns(clazz)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(field.getName()).append(' ').append(sqlType(field.getType()));
            if (field.equals(id)) {
                sql.append(isInteger(field.getType()) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        sql.append(')');
        log(sql.toString());
        db.execSQL(sql.toString());
        for (d_2 hook : hooks) {
            hook.a(clazz);
        }
    }

    /**
     * The fields that get columns: instance fields of a plain value type (subclass first), not
     * marked transient.
     */
    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> k = clazz; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field field : k.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.isAnnotationPresent(c.a.a.a.a.f.class) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * The field marked Id, else one named id or _id; null when there is none.
     */
    private static Field idField(Class<?> clazz) {
        Field named = null;
        for (Field field : columns(clazz)) {
            if (field.isAnnotationPresent(c.a.a.a.a.a_2.class)) {
                return field;
            }
            if (named == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                named = field;
            }
        }
        return named;
    }

    private static boolean isInteger(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
    }

    /**
     * The column type of a field type, or null for a type that is not stored.
     */
    private static String sqlType(Class<?> type) {
        if (isInteger(type) || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        return null;
    }

    private ContentValues toValues(Object entity, boolean forInsert) {
        ContentValues values = new ContentValues();
        Field id = idField(entity.getClass());
        for (Field field : columns(entity.getClass())) {
            Object value = get(field, entity);
            String name = field.getName();
            if (field.equals(id)) {
                // The row keeps its id on update; a new row with integer id 0 is numbered by the
                // database.
                if (!forInsert || (isInteger(field.getType()) && value != null && ((Number) value).longValue() == 0)) {
                    continue;
                }
            }
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(name, ((Date) value).getTime());
            } else if (value instanceof Number) {
                if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            } else {
                values.put(name, value.toString());
            }
        }
        return values;
    }

    private static String sqlText(Object value) {
        return value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : value.toString();
    }

    private static <T> T fromCursor(Class<T> clazz, Cursor cursor) {
        T entity;
        try {
            java.lang.reflect.Constructor<T> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            entity = ctor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
        for (Field field : columns(clazz)) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0) {
                continue;
            }
            Class<?> type = field.getType();
            Object value;
            if (cursor.isNull(index)) {
                if (type.isPrimitive()) {
                    continue;
                }
                value = null;
            } else if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == short.class || type == Short.class) {
                value = cursor.getShort(index);
            } else if (type == byte.class || type == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (type == boolean.class || type == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (type == float.class || type == Float.class) {
                value = cursor.getFloat(index);
            } else if (type == double.class || type == Double.class) {
                value = cursor.getDouble(index);
            } else if (type == char.class || type == Character.class) {
                String s = cursor.getString(index);
                if (s.isEmpty()) {
                    continue;
                }
                value = s.charAt(0);
            } else if (type == Date.class) {
                value = new Date(cursor.getLong(index));
            } else {
                value = cursor.getString(index);
            }
            try {
                field.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return entity;
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void log(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }
}
