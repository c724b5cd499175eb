// Stand-in for OkGo 3.x persistent cookie store (com.lzy.okgo.cookie.store.DBCookieStore): cookies are kept
// in memory and in an SQLite table, so they survive a restart of the process.
package com.lzy.okgo.cookie.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {

    private static final String TABLE = "cookie";

    private final SQLiteOpenHelper helper;
    /** Cookie key (name@domain/path) to cookie. */
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public DBCookieStore(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                "okgo.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (cookie_key TEXT PRIMARY KEY, name TEXT, value TEXT,"
                        + " expires_at INTEGER, domain TEXT, path TEXT, secure INTEGER, http_only INTEGER,"
                        + " host_only INTEGER, persistent INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
            }
        };
        load();
    }

    private static String key(Cookie c) {
        return c.name() + "@" + c.domain() + c.path();
    }

    private synchronized void load() {
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor cur = db.query(TABLE, null, null, null, null, null, null)) {
            while (cur.moveToNext()) {
                Cookie.Builder b = new Cookie.Builder()
                        .name(cur.getString(cur.getColumnIndexOrThrow("name")))
                        .value(cur.getString(cur.getColumnIndexOrThrow("value")))
                        .path(cur.getString(cur.getColumnIndexOrThrow("path")));
                String domain = cur.getString(cur.getColumnIndexOrThrow("domain"));
                if (cur.getInt(cur.getColumnIndexOrThrow("host_only")) == 1) {
                    b.hostOnlyDomain(domain);
                } else {
                    b.domain(domain);
                }
                if (cur.getInt(cur.getColumnIndexOrThrow("persistent")) == 1) {
                    b.expiresAt(cur.getLong(cur.getColumnIndexOrThrow("expires_at")));
                }
                if (cur.getInt(cur.getColumnIndexOrThrow("secure")) == 1) {
                    b.secure();
                }
                if (cur.getInt(cur.getColumnIndexOrThrow("http_only")) == 1) {
                    b.httpOnly();
                }
                Cookie c = b.build();
                cookies.put(key(c), c);
            }
        }
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> list) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (Cookie c : list) {
            String k = key(c);
            if (c.expiresAt() < System.currentTimeMillis()) {
                cookies.remove(k);
                db.delete(TABLE, "cookie_key = ?", new String[]{k});
                continue;
            }
            cookies.put(k, c);
            ContentValues v = new ContentValues();
            v.put("cookie_key", k);
            v.put("name", c.name());
            v.put("value", c.value());
            v.put("expires_at", c.expiresAt());
            v.put("domain", c.domain());
            v.put("path", c.path());
            v.put("secure", c.secure() ? 1 : 0);
            v.put("http_only", c.httpOnly() ? 1 : 0);
            v.put("host_only", c.hostOnly() ? 1 : 0);
            v.put("persistent", c.persistent() ? 1 : 0);
            db.insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Cookie> e = it.next();
            Cookie c = e.getValue();
            if (c.expiresAt() < now) {
                it.remove();
                helper.getWritableDatabase().delete(TABLE, "cookie_key = ?", new String[]{e.getKey()});
            } else if (c.matches(url)) {
                result.add(c);
            }
        }
        return result;
    }
}
