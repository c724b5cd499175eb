package app.util;

import android.content.Context;

import java.io.File;

/**
 * The app's folders for recordings and temporary files, and small file helpers.
 */
public class FileUtils {

    /**
     * The folder for the .mp3 recordings, ending with a separator so a file name can be appended.
     */
    public static String getRecordDir() {
        Context context = UiUtils.getAppContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "record").getAbsolutePath() + File.separator;
    }

    /**
     * The app's cache folder; screens empty it when they close.
     */
    public static String getCachePath() {
        Context context = UiUtils.getAppContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * @return true when the file was there and is now gone
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * "a/b/photo.JPG" gives "JPG"; a name without a dot gives "".
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
