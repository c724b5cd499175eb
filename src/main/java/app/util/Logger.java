package app.util;

/**
 * Each method checks enabled first, but callers still build their arguments even when logging is
 * off.
 */
public class Logger {
    /**
     * Tag前缀
     */
    public static final String TAG_PREFIX = "QSky_abc:";

    /**
     * False by default; every method is a no-op until it is set true.
     */
    public static boolean enabled;
    /**
     * @param tag   标签
     * @param value 信息
     */
    public static void logObject(String tag, Object value) {
        if (enabled) {
            logger.Logger.tag(tag).object(value);
        }
    }

    /**
     * 打印Throwable错误
     *
     * @param tag   标签
     * @param error 数据
     */
    public static void logError(String tag, Throwable error) {
        if (enabled) {
            logger.Logger.tag(tag).exception(error, tag);
        }
    }

    /**
     * @param tag     标签
     * @param message 信息
     */
    public static void logMessage(String tag, String message) {
        if (enabled) {
            logger.Logger.tag(tag).debug(message);
        }
    }

    /**
     * @param tag     标签
     * @param message 信息
     */
    public static void logJson(String tag, String message) {
        if (enabled) {
            logger.Logger.tag(tag).json(message);
        }
    }

    /**
     * @param tag     标签
     * @param message 信息
     */
    public static void logInfo(String tag, String message) {
        if (enabled) {
            logger.Logger.tag(tag).info(message);
        }
    }
}
