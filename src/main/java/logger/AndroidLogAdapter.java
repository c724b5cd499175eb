/*
 * Passes each log call straight to android.util.Log at the matching priority, with tag and message
 * unchanged; LoggerSettings falls back to it when no adapter is set.
 */
package logger;

import android.util.Log;

public class AndroidLogAdapter implements LogAdapter {

    @Override public void error(String tag, String message) {

        Log.e(tag, message);
    }

    @Override public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override public void warning(String tag, String message) {

        Log.w(tag, message);
    }

    @Override public void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    @Override
    public void wtf(String tag, String message) {
        Log.wtf(tag, message);
    }

    @Override
    public void info(String tag, String message) {
        Log.i(tag, message);
    }
}
