/*
 * Mutable logger options whose setters return this, so several can be chained in one expression.
 * The defaults are two methods, thread info shown, offset 0 and level FULL.
 */
package logger;

public final class LoggerSettings {

    public int methodCount = 2;
    public boolean showThreadInfo = true;
    public int methodOffset = 0;
    public LogAdapter adapter;
    public LogLevel logLevel = LogLevel.FULL;

    public LoggerSettings hideThreadInfo() {
        showThreadInfo = false;
        return this;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public LoggerSettings setMethodCount(int methodCount) {
        // Negative counts are clamped, so setMethodCount(-3) stores 0.
        if(methodCount  <0) {
            methodCount = 0;
        }
        this.methodCount = methodCount;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public LoggerSettings setMethodOffset(int val) {
        methodOffset = val;
        return this;
    }

    public int getMethodOffset() {
        return methodOffset;
    }

    public LoggerSettings setAdapter(LogAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public LogAdapter getAdapter() {
        // Creates an AndroidLogAdapter on first read when none was set, so callers never receive
        // null.
        if (adapter == null) {
            adapter = new AndroidLogAdapter();
        }
        return adapter;
    }

    public LoggerSettings setLogLevel(LogLevel level) {
        logLevel = level;
        return this;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * for reset {@link LoggerSettings} to default
     */
    public void reset() {
        // Restores the defaults but leaves the adapter as it is.
        methodCount = 2;
        showThreadInfo = true;
        methodOffset = 0;
        logLevel = LogLevel.FULL;
    }
}
