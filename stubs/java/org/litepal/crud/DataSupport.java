// Stand-in for LitePal (org.litepal.crud.DataSupport): base of model classes saved to a table named after the
// class, one column per field; all values are bound as SQL parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

public class DataSupport {

    /** Row id once saved or read; 0 before. */
    long baseObjId;

    private boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts this object, or updates its row when it was saved or read before. */
    public synchronized boolean save() {
        TableMapping mapping = TableMapping.of(getClass());
        SQLiteDatabase db = mapping.database();
        ContentValues values = mapping.toValues(this, false);
        if (isSaved()) {
            int rows = db.update(mapping.table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            if (rows > 0) {
                return true;
            }
        }
        long id = db.insert(mapping.table, null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        mapping.setId(this, id);
        return true;
    }

    /** Deletes this object's row; returns the rows deleted. */
    public synchronized int delete() {
        if (!isSaved()) {
            return 0;
        }
        TableMapping mapping = TableMapping.of(getClass());
        int rows = mapping.database().delete(mapping.table, "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        mapping.setId(this, 0);
        return rows;
    }

    /**
     * Writes this object's assigned fields (non-null, non-default) to every row that matches the
     * conditions (all rows without conditions); returns the rows updated.
     */
    public synchronized int updateAll(String... conditions) {
        TableMapping mapping = TableMapping.of(getClass());
        ContentValues values = mapping.toValues(this, true);
        if (values.size() == 0) {
            return 0;
        }
        String selection = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return mapping.database().update(mapping.table, values, selection, args);
    }

    public static synchronized ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static synchronized ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    /** The row with the smallest id, or null. */
    public static synchronized <T> T findFirst(Class<T> modelClass) {
        List<T> list = new ClusterQuery().order("id asc").find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized int count(Class<?> modelClass) {
        TableMapping mapping = TableMapping.of(modelClass);
        try (Cursor c = mapping.database().rawQuery("SELECT COUNT(*) FROM " + mapping.table, null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** Deletes the rows matching the conditions (all rows without conditions); returns how many. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        TableMapping mapping = TableMapping.of(modelClass);
        String selection = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return mapping.database().delete(mapping.table, selection, args);
    }
}
