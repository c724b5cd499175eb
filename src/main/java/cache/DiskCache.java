package cache;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its cached files: the app's cache folder unless a directory is set.
 */
public class DiskCache {

    private static Context appContext;
    private static File directory;

    public static void attach(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Makes sure the folder exists.
     */
    public static void start(Context context) {
        if (appContext == null) {
            attach(context);
        }
        if (directory == null) {
            directory = appContext.getCacheDir();
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    public static void setDirectory(File path) {
        if (path == null) {
            return;
        }
        directory = path;
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }
}
