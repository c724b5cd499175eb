// Stand-in for LitePal (org.litepal.crud.ClusterQuery): a query being built with where/order, run by find.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClusterQuery {

    String[] mConditions;
    String mOrderBy;

    /** conditions[0] is the where clause with ? placeholders, the rest are its values. */
    public ClusterQuery where(String... conditions) {
        mConditions = conditions;
        return this;
    }

    /** An SQL order such as "id desc". */
    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        TableMapping mapping = TableMapping.of(modelClass);
        SQLiteDatabase db = mapping.database();
        String selection = null;
        String[] args = null;
        if (mConditions != null && mConditions.length > 0) {
            selection = mConditions[0];
            args = Arrays.copyOfRange(mConditions, 1, mConditions.length);
        }
        List<T> result = new ArrayList<>();
        try (Cursor c = db.query(mapping.table, null, selection, args, null, null, mOrderBy)) {
            while (c.moveToNext()) {
                result.add(mapping.read(modelClass, c));
            }
        }
        return result;
    }
}
