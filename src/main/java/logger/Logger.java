package logger;

public final class Logger {

    public static final String TAG = "PRETTYLOGGER";

    /**
     * These priorities use the same values as android.util.Log, from VERBOSE 2 to ASSERT 7, and
     * are meant for log().
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    /**
     * All static calls share this printer. initTag and init replace it, so a Printer reference
     * taken earlier still points at the old instance.
     */
    public static Printer printer = new PrettyPrinter();

    public static Printer methodCount(int methodCount) {
        // The tag is passed as null, and the printer decides what a null tag means.
        return printer.methodCount(null, methodCount);
    }

    public static Printer tag(String tag) {
        // Keeps the current method count and changes only the tag.
        return printer.methodCount(tag, printer.settings().getMethodCount());
    }

    public static Printer methodCount(String tag, int methodCount) {
        return printer.methodCount(tag, methodCount);
    }

    /**
     * It is used to change the tag
     *
     * @param tag is global tag for logger
     */
    public static LoggerSettings initTag(String tag) {
        // A fresh printer is created, so any settings made on the previous one are dropped.
        printer = new PrettyPrinter();
        return printer.initTag(tag);
    }

    /**
     * Log a verbose message with optional format args.
     */
    public static void verbose(String message, Object... args) {
        printer.verbose(message, args);
    }

    /**
     * Log debug message with optional format args.
     */
    public static void debug(String message, Object... args) {
        printer.debug(message, args);
    }

    /**
     * Log warning message with optional format args.
     */
    public static void warning(String message, Object... args) {
        printer.warning(message, args);
    }

    /**
     * Log info message with optional format args.
     */
    public static void info(String message, Object... args) {
        printer.info(message, args);
    }

    /**
     * Log an error message with optional format args.
     */
    public static void error(String message, Object... args) {
        // Errors go through exception with a null throwable, not through Printer.error.
        printer.exception(null, message, args);
    }

    /**
     * Log a wtf message with optional format args.
     */
    public static void wtf(String message, Object... args) {
        printer.wtf(message, args);
    }

    public static void exception(Throwable throwable, String message, Object... args) {
        printer.exception(throwable, message, args);
    }

    public static void json(String json) {
        printer.json(json);
    }

    public static void xml(String xml) {
        printer.xml(xml);
    }

    public static void object(Object object) {
        printer.object(object);
    }

    public static void log(int priority, String msg, String tag, Throwable throwable) {
        printer.log(priority, msg, tag, throwable);
    }

    public static void clear() {
        printer.clear();
    }

    public static LoggerSettings init() {
        // Same as initTag with the default TAG.
        return initTag(TAG);
    }
}
