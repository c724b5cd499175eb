/*
 * Contract behind Logger's static methods: set up a tag and method count, then log at each level,
 * or log JSON, XML, objects, exceptions and raw priorities, and clear.
 */
package logger;

public interface Printer {

    LoggerSettings initTag(String tag);

    LoggerSettings settings();

    Printer methodCount(String tag, int methodCount);

    void debug(String message, Object... args);

    void error(String message, Object... args);

    void verbose(String message, Object... args);

    void info(String message, Object... args);

    void warning(String message, Object... args);

    void wtf(String message, Object... args);

    void json(String json);

    void xml(String xml);

    void log(int priority, String msg, String tag, Throwable throwable);

    void exception(Throwable throwable, String message, Object... args);

    void object(Object object);

    void clear();
}
