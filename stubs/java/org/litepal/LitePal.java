// Stand-in for LitePal (org.litepal.guolindev, not on Maven Central): the entry point. The database name is
// read from assets/litepal.xml (<dbname value="..."/>) when that file exists, else "litepal.db".
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LitePal {

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    public static void initialize(Context context) {
        synchronized (LitePal.class) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (sHelper != null) {
                sHelper.close();
            }
            sHelper = null;
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            if (sContext == null) {
                throw new IllegalStateException("LitePal.initialize(context) has not been called");
            }
            sHelper = new SQLiteOpenHelper(sContext, databaseName(sContext), null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Tables are created on first use of each model class.
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // Columns are added on first use of each model class.
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    private static String databaseName(Context context) {
        String name = "litepal";
        try (InputStream in = context.getAssets().open("litepal.xml");
             Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            String xml = sc.hasNext() ? sc.next() : "";
            Matcher m = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(xml);
            if (m.find()) {
                name = m.group(1).trim();
            }
        } catch (Exception e) {
            // No litepal.xml: keep the default name.
        }
        return name.endsWith(".db") ? name : name + ".db";
    }
}
