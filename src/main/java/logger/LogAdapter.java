/*
 * Sink for one tag and message, with one method per priority from error to info.
 */
package logger;

public interface LogAdapter {

    void error(String tag, String message);

    void debug(String tag, String message);

    void warning(String tag, String message);

    void verbose(String tag, String message);

    void wtf(String tag, String message);

    void info(String tag, String message);
}
