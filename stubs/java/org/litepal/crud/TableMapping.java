// Stand-in for LitePal (org.litepal): maps a model class's fields to table columns by reflection.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.litepal.LitePal;

/**
 * Maps a model class to a table by reflection, and creates that table and adds any columns it
 * lacks the first time the class is used with an open database. Real LitePal instead builds its
 * tables from the classes listed in litepal.xml, when the database is created or its version is
 * raised.
 */
final class TableMapping {

    static final class Column {
        final String name;
        final String sqlType;
        final Field field;

        Column(Field field, String sqlType) {
            this.field = field;
            this.name = field.getName();
            this.sqlType = sqlType;
        }
    }

    private static final Map<Class<?>, TableMapping> CACHE = new ConcurrentHashMap<>();
    /** Per open database, the tables already created or given their missing columns. */
    private static final Map<SQLiteDatabase, Set<String>> CHECKED = new WeakHashMap<>();

    final String table;
    final List<Column> columns = new ArrayList<>();
    /** A numeric field named id mirrors the row id. */
    private Field idField;

    private TableMapping(Class<?> type) {
        table = type.getSimpleName().toLowerCase();
        for (Class<?> c = type; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                Class<?> t = f.getType();
                if (f.getName().equalsIgnoreCase("id")) {
                    if (t == int.class || t == long.class || t == Integer.class || t == Long.class) {
                        idField = f;
                    }
                    continue;
                }
                String sql = sqlType(t);
                if (sql != null) {
                    columns.add(new Column(f, sql));
                }
            }
        }
    }

    static TableMapping of(Class<?> type) {
        TableMapping m = CACHE.get(type);
        if (m == null) {
            m = new TableMapping(type);
            CACHE.put(type, m);
        }
        return m;
    }

    /** The database, with this table created and given any columns it lacks. */
    SQLiteDatabase database() {
        SQLiteDatabase db = LitePal.getDatabase();
        synchronized (CHECKED) {
            Set<String> checked = CHECKED.get(db);
            if (checked == null) {
                checked = new HashSet<>();
                CHECKED.put(db, checked);
            }
            // Each table is checked once per database object, so columns are only ever added here,
            // never dropped or changed in type.
            if (checked.add(table)) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
                Set<String> existing = new HashSet<>();
                try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                    int nameIndex = c.getColumnIndexOrThrow("name");
                    while (c.moveToNext()) {
                        existing.add(c.getString(nameIndex).toLowerCase());
                    }
                }
                for (Column col : columns) {
                    if (!existing.contains(col.name.toLowerCase())) {
                        db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + col.name + "\" " + col.sqlType);
                    }
                }
            }
        }
        return db;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    /** Field values of obj; with onlyAssigned, null and default primitive values are left out. */
    ContentValues toValues(Object obj, boolean onlyAssigned) {
        ContentValues v = new ContentValues();
        try {
            for (Column col : columns) {
                Object value = col.field.get(obj);
                if (onlyAssigned && isDefault(value)) {
                    continue;
                }
                putValue(v, col.name, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    private static boolean isDefault(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() == 0;
        }
        if (value instanceof Boolean) {
            return !((Boolean) value);
        }
        if (value instanceof Character) {
            return (Character) value == 0;
        }
        return false;
    }

    private static void putValue(ContentValues v, String key, Object value) {
        if (value == null) {
            v.putNull(key);
        } else if (value instanceof String) {
            v.put(key, (String) value);
        } else if (value instanceof Character) {
            v.put(key, String.valueOf(value));
        } else if (value instanceof Boolean) {
            v.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Short) {
            v.put(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            v.put(key, (Long) value);
        } else if (value instanceof Float) {
            v.put(key, (Float) value);
        } else if (value instanceof Double) {
            v.put(key, (Double) value);
        } else if (value instanceof Date) {
            v.put(key, ((Date) value).getTime());
        } else if (value instanceof byte[]) {
            v.put(key, (byte[]) value);
        }
    }

    void setId(Object obj, long id) {
        if (idField == null) {
            return;
        }
        try {
            Class<?> t = idField.getType();
            if (t == int.class || t == Integer.class) {
                idField.set(obj, (int) id);
            } else {
                idField.set(obj, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new instance filled from the cursor's current row. */
    <T> T read(Class<T> type, Cursor c) {
        try {
            java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            T obj = ctor.newInstance();
            for (Column col : columns) {
                int i = c.getColumnIndex(col.name);
                if (i < 0 || c.isNull(i)) {
                    continue;
                }
                Class<?> t = col.field.getType();
                Object value;
                if (t == String.class) {
                    value = c.getString(i);
                } else if (t == char.class || t == Character.class) {
                    String s = c.getString(i);
                    value = s.isEmpty() ? (char) 0 : s.charAt(0);
                } else if (t == int.class || t == Integer.class) {
                    value = c.getInt(i);
                } else if (t == long.class || t == Long.class) {
                    value = c.getLong(i);
                } else if (t == short.class || t == Short.class) {
                    value = c.getShort(i);
                } else if (t == boolean.class || t == Boolean.class) {
                    value = c.getInt(i) != 0;
                } else if (t == float.class || t == Float.class) {
                    value = c.getFloat(i);
                } else if (t == double.class || t == Double.class) {
                    value = c.getDouble(i);
                } else if (t == Date.class) {
                    value = new Date(c.getLong(i));
                } else {
                    value = c.getBlob(i);
                }
                col.field.set(obj, value);
            }
            long id = c.getLong(c.getColumnIndexOrThrow("id"));
            setId(obj, id);
            if (obj instanceof DataSupport) {
                ((DataSupport) obj).baseObjId = id;
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + type.getName(), e);
        }
    }
}
