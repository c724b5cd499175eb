/*
 * PrettyPrinter formats every log call into a boxed block and hands it line by line to the
 * LogAdapter held in its LoggerSettings. The level methods, json, xml and object all reach the
 * private log, which takes the one-shot tag and formats the message. The public log then prints
 * the top border, an optional thread line and caller frames, the message in chunks, and the bottom
 * border, and logChunk maps each priority to one adapter method. A tag or method count set through
 * methodCount() lives in ThreadLocals and is used up by the next log call on the same thread.
 */
package logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * The default Printer: each message goes out in a box, with the thread and the calling methods
 * above it, through the adapter of the settings.
 */
final class PrettyPrinter implements Printer {

    private static final int JSON_INDENT = 2;
    // logcat cuts an entry at about 4000 bytes, so longer messages are sent in chunks
    private static final int CHUNK_SIZE = 4000;
    /**
     * getStackOffset never searches frames below this index for the caller.
     */
    private static final int MIN_STACK_OFFSET = 3;

    private static final String TOP_BORDER = "╔════════════════════════════════════════════════════════════════════════════════════════";
    private static final String BOTTOM_BORDER = "╚════════════════════════════════════════════════════════════════════════════════════════";
    private static final String MIDDLE_BORDER = "╟────────────────────────────────────────────────────────────────────────────────────────";
    private static final String HORIZONTAL_LINE = "║ ";

    /**
     * The default tag, replaced by initTag and used whenever a call brings no tag of its own.
     */
    private String tag = Logger.TAG;
    private final LoggerSettings settings = new LoggerSettings();

    // a tag or method count given for one call only
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    private final ThreadLocal<Integer> localMethodCount = new ThreadLocal<>();

    @Override
    public LoggerSettings initTag(String tag) {
        // A null or blank tag is refused. The settings are returned so options can be chained
        // after initTag.
        if (tag == null) {
            throw new NullPointerException("tag may not be null");
        }
        if (tag.trim().length() == 0) {
            throw new IllegalStateException("tag may not be empty");
        }
        this.tag = tag;
        return settings;
    }

    @Override
    public LoggerSettings settings() {
        return settings;
    }

    @Override
    public Printer methodCount(String tag, int methodCount) {
        // A null tag leaves any earlier one-shot tag in place. The count is always stored, and the
        // next public log call on this thread reads it.
        if (tag != null) {
            localTag.set(tag);
        }
        localMethodCount.set(methodCount);
        return this;
    }

    @Override
    public void debug(String message, Object... args) {
        log(Logger.DEBUG, null, message, args);
    }

    @Override
    public void error(String message, Object... args) {
        // error is exception without a throwable, so both print at ERROR.
        exception(null, message, args);
    }

    @Override
    public void exception(Throwable throwable, String message, Object... args) {
        log(Logger.ERROR, throwable, message, args);
    }

    @Override
    public void warning(String message, Object... args) {
        log(Logger.WARN, null, message, args);
    }

    @Override
    public void info(String message, Object... args) {
        log(Logger.INFO, null, message, args);
    }

    @Override
    public void verbose(String message, Object... args) {
        log(Logger.VERBOSE, null, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        log(Logger.ASSERT, null, message, args);
    }

    @Override
    public void json(String json) {
        if (LogUtils.isEmpty(json)) {
            debug("Empty/Null json content");
            return;
        }
        try {
            json = json.trim();
            // Only text starting with "{" or "[" after trimming is parsed; it is reprinted with a
            // two-space indent at DEBUG. Anything else is logged as an error.
            if (json.startsWith("{")) {
                debug(new JSONObject(json).toString(JSON_INDENT));
                return;
            }
            if (json.startsWith("[")) {
                debug(new JSONArray(json).toString(JSON_INDENT));
                return;
            }
            exception(null, "Invalid Json");
        } catch (JSONException e) {
            // The error shows the cause's message when there is a cause, else the exception's own
            // message, followed by the original text.
            exception(null, e.getCause() == null ? e.getMessage() + "\n" + json : e.getCause().getMessage() + "\n" + json);
        }
    }

    @Override
    public void xml(String xml) {
        if (LogUtils.isEmpty(xml)) {
            debug("Empty/Null xml content");
            return;
        }
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            // A line break is put after the first ">" of the transformed text.
            debug(xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
        } catch (TransformerException e) {
            exception(null, e.getCause() == null ? e.getMessage() + "\n" + xml : e.getCause().getMessage() + "\n" + xml);
        }
    }

    @Override
    public void object(Object object) {
        String message;
        if (object == null) {
            message = "null";
        } else if (object.getClass().isArray()) {
            message = arrayToString(object);
        } else if (object instanceof Collection || object instanceof Map) {
            message = object.toString();
        } else {
            message = String.valueOf(object);
        }
        debug(message);
    }

    @Override
    public synchronized void log(int priority, String msg, String tag, Throwable throwable) {
        // NONE silences everything; no other level is compared with priority here.
        if (settings.getLogLevel() == LogLevel.NONE) {
            return;
        }
        // A message and a throwable combine as "msg : stack trace". A throwable alone gives just
        // the trace, and neither gives a placeholder.
        if (throwable != null && msg != null) {
            msg += " : " + LogUtils.getStackTraceString(throwable);
        }
        if (throwable != null && msg == null) {
            msg = LogUtils.getStackTraceString(throwable);
        }
        if (msg == null) {
            msg = "No message/exception is set";
        }
        String useTag = tag != null ? tag : this.tag;
        // Reading the count also clears this thread's one-shot value, and a negative count throws
        // before anything is printed.
        int methodCount = getMethodCount();
        if (LogUtils.isEmpty(msg)) {
            msg = "Empty/NULL log message";
        }

        logTopBorder(priority, useTag);
        logHeaderContent(priority, useTag, methodCount);

        // Length is counted in bytes of the default charset, because logcat's limit is in bytes.
        byte[] bytes = msg.getBytes();
        int length = bytes.length;
        if (length <= CHUNK_SIZE) {
            if (methodCount > 0) {
                logChunk(priority, useTag, MIDDLE_BORDER);
            }
            logContent(priority, useTag, msg);
            logChunk(priority, useTag, BOTTOM_BORDER);
            return;
        }
        if (methodCount > 0) {
            logChunk(priority, useTag, MIDDLE_BORDER);
        }
        // Splits the message into chunks of at most CHUNK_SIZE bytes. The inner loop moves a cut
        // back while the byte after it is a UTF-8 continuation byte (10xxxxxx), so no character is
        // split. For example, 5000 ASCII bytes give chunks of 4000 and 1000. If byte 4000
        // continues a character that starts at 3999, the first chunk ends after 3999 bytes.
        for (int i = 0; i < length; ) {
            int count = Math.min(length - i, CHUNK_SIZE);
            while (i + count < length && (bytes[i + count] & 0xC0) == 0x80) {
                count--;
            }
            logContent(priority, useTag, new String(bytes, i, count));
            i += count;
        }
        logChunk(priority, useTag, BOTTOM_BORDER);
    }

    @Override
    public void clear() {
        settings.reset();
        localTag.remove();
        localMethodCount.remove();
    }

    private synchronized void log(int priority, Throwable throwable, String msg, Object... args) {
        // Takes and clears this thread's one-shot tag, else uses the default. A direct call to the
        // public log leaves any one-shot tag in place.
        String tag = getTag();
        String message = createMessage(msg, args);
        log(priority, message, tag, throwable);
    }

    private String createMessage(String message, Object... args) {
        if (message == null) {
            return null;
        }
        // String.format runs only when arguments are given, so a message with a literal "%" and no
        // arguments prints as it is.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    private String getTag() {
        String t = localTag.get();
        if (t != null) {
            localTag.remove();
            return t;
        }
        return tag;
    }

    private int getMethodCount() {
        Integer count = localMethodCount.get();
        int result = settings.getMethodCount();
        if (count != null) {
            localMethodCount.remove();
            result = count;
        }
        // The one-shot count wins over the settings' count, but either one must be zero or more.
        if (result < 0) {
            throw new IllegalStateException("methodCount cannot be negative");
        }
        return result;
    }

    private void logTopBorder(int logType, String tag) {
        logChunk(logType, tag, TOP_BORDER);
    }

    private void logHeaderContent(int logType, String tag, int methodCount) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (settings.isShowThreadInfo()) {
            // The middle border after the thread line appears only when caller frames follow it.
            logChunk(logType, tag, HORIZONTAL_LINE + "Thread: " + Thread.currentThread().getName());
            if (methodCount > 0) {
                logChunk(logType, tag, MIDDLE_BORDER);
            }
        }
        String level = "";
        // getStackOffset gives the index just below the first caller frame, so i = 1 lands on the
        // direct caller. The settings' method offset shifts this further up the stack.
        int stackOffset = getStackOffset(trace) + settings.getMethodOffset();
        // the method count can not be larger than the stack
        if (methodCount + stackOffset > trace.length) {
            // For example, 10 frames, an offset of 8 and a count of 3 become a count of 1, which
            // prints only frame 9.
            methodCount = trace.length - stackOffset - 1;
        }
        // Counts down, so the outermost caller prints first and each nearer frame is indented
        // three more spaces. For example, a caller at index 5 (offset 4) with a count of 2 prints
        // frame 6, then frame 5.
        for (int i = methodCount; i > 0; i--) {
            int stackIndex = i + stackOffset;
            if (stackIndex >= trace.length) {
                continue;
            }
            StringBuilder builder = new StringBuilder();
            builder.append("║ ")
                    .append(level)
                    .append(getSimpleClassName(trace[stackIndex].getClassName()))
                    .append(".")
                    .append(trace[stackIndex].getMethodName())
                    .append(" ")
                    .append(" (")
                    .append(trace[stackIndex].getFileName())
                    .append(":")
                    .append(trace[stackIndex].getLineNumber())
                    .append(")");
            level += "   ";
            logChunk(logType, tag, builder.toString());
        }
    }

    private void logContent(int logType, String tag, String chunk) {
        // Each line of the chunk gets its own "║ " entry, so a line cut between two chunks shows
        // as two entries.
        String[] lines = chunk.split(System.getProperty("line.separator", "\n"));
        for (String line : lines) {
            logChunk(logType, tag, HORIZONTAL_LINE + line);
        }
    }

    private void logChunk(int logType, String tag, String chunk) {
        LogAdapter adapter = settings.getAdapter();
        // Unknown priorities fall through to debug, together with DEBUG.
        switch (logType) {
            case Logger.ERROR:
                adapter.error(tag, chunk);
                break;
            case Logger.INFO:
                adapter.info(tag, chunk);
                break;
            case Logger.VERBOSE:
                adapter.verbose(tag, chunk);
                break;
            case Logger.WARN:
                adapter.warning(tag, chunk);
                break;
            case Logger.ASSERT:
                adapter.wtf(tag, chunk);
                break;
            case Logger.DEBUG:
            default:
                adapter.debug(tag, chunk);
                break;
        }
    }

    private String getSimpleClassName(String name) {
        // Keeps the part after the last dot. A name with no dot is kept whole, since lastIndexOf
        // then gives -1.
        int lastIndex = name.lastIndexOf(".");
        return name.substring(lastIndex + 1);
    }

    /**
     * The first frame outside this printer and Logger, that is the caller of the log call.
     */
    private int getStackOffset(StackTraceElement[] trace) {
        // The first frame that is not this printer, logger.Logger or app.util.Logger counts as the
        // caller. -1 is returned when no such frame exists.
        for (int i = MIN_STACK_OFFSET; i < trace.length; i++) {
            String name = trace[i].getClassName();
            if (!name.equals(PrettyPrinter.class.getName()) && !name.equals(Logger.class.getName())
                    && !name.equals(app.util.Logger.class.getName())) {
                // Returns one less than the caller's index, to match the i + stackOffset indexing
                // in logHeaderContent.
                return --i;
            }
        }
        return -1;
    }

    private static String arrayToString(Object object) {
        // Object[] comes first and uses deepToString, so nested arrays print their contents. Each
        // primitive array type then needs its own Arrays.toString overload.
        if (object instanceof Object[]) return Arrays.deepToString((Object[]) object);
        if (object instanceof int[]) return Arrays.toString((int[]) object);
        if (object instanceof long[]) return Arrays.toString((long[]) object);
        if (object instanceof byte[]) return Arrays.toString((byte[]) object);
        if (object instanceof char[]) return Arrays.toString((char[]) object);
        if (object instanceof short[]) return Arrays.toString((short[]) object);
        if (object instanceof float[]) return Arrays.toString((float[]) object);
        if (object instanceof double[]) return Arrays.toString((double[]) object);
        if (object instanceof boolean[]) return Arrays.toString((boolean[]) object);
        return String.valueOf(object);
    }
}
