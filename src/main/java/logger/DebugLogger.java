/*
 * DebugLogger is the LogAdapter that start() installs in Logger's printer settings. Each level
 * method first hands the line to an AndroidLogAdapter for logcat, then write() appends it to the
 * file named after the current day. init() only builds an instance, and nothing reaches a file
 * until start() runs.
 */
package logger;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import log.LogFiles;

/**
 * Copies what logger.Logger prints to a daily file in the log folder (log.LogFiles), as well as
 * to logcat.
 */
public class DebugLogger implements LogAdapter {

    private final LogAdapter logcat = new AndroidLogAdapter();
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    public static DebugLogger init() {
        return new DebugLogger();
    }

    /**
     * From now on every logger.Logger line also goes to the file of the day.
     */
    public void start() {
        Logger.printer.settings().setAdapter(this);
    }

    /**
     * Synchronized because both SimpleDateFormat fields are shared and not thread-safe, and so
     * that lines from different threads do not interleave. Each call opens the file in append mode
     * and closes it again. The result is a line "HH:mm:ss.SSS I/tag: message" in
     * log_yyyy-MM-dd.txt.
     */
    private synchronized void write(String level, String tag, String message) {
        Date now = new Date();
        File dir = LogFiles.getLogDir();
        // When the folder can't be made, the line is dropped silently; logcat has already received
        // it.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, "log_" + dayFormat.format(now) + ".txt");
        Writer writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.write(timeFormat.format(now) + " " + level + "/" + tag + ": " + message + "\n");
        } catch (IOException e) {
            // The failure goes straight to android.util.Log, not through Logger, so it does not
            // come back into write.
            Log.w("DebugLogger", "log file not written: " + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void error(String tag, String message) {
        logcat.error(tag, message);
        write("E", tag, message);
    }

    @Override
    public void debug(String tag, String message) {
        logcat.debug(tag, message);
        write("D", tag, message);
    }

    @Override
    public void warning(String tag, String message) {
        logcat.warning(tag, message);
        write("W", tag, message);
    }

    @Override
    public void verbose(String tag, String message) {
        logcat.verbose(tag, message);
        write("V", tag, message);
    }

    @Override
    public void wtf(String tag, String message) {
        logcat.wtf(tag, message);
        // "A" is logcat's letter for the assert level that wtf stands for.
        write("A", tag, message);
    }

    @Override
    public void info(String tag, String message) {
        logcat.info(tag, message);
        write("I", tag, message);
    }
}
