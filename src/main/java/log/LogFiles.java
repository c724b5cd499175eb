package log;

import android.content.Context;

import com.beldavex.live.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The log files that logger.DebugLogger writes, one per day, in the app's "log" folder.
 */
public class LogFiles {

    /**
     * The folder of the log files; app-specific external storage when there is one, else internal.
     */
    public static File getLogDir() {
        Context context = App.getInstance();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "log");
    }

    /**
     * @return the log files, newest first; empty when nothing was written
     */
    public static List<File> getLogFiles() {
        File[] files = getLogDir().listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        List<File> list = new ArrayList<>();
        for (File f : files) {
            if (f.isFile()) {
                list.add(f);
            }
        }
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return list;
    }
}
