package logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public final class LogUtils {

    /**
     * @return {@code true} if the specified {@code String} is either null or empty.
     */
    public static boolean isEmpty(CharSequence first) {
        return first == null || first.length() == 0;
    }

    /**
     * Compares two strings. Returns {@code true} when the strings have the same value (possibly
     * both are null), i.e. they have the same length and the characters at each position are
     * the same.
     */
    public static boolean areEqual(CharSequence first, CharSequence second) {
        // The same reference counts as equal, and that includes both being null. This check runs
        // before any length check.
        if (first == second) return true;
        if (first == null || second == null) return false;
        final int length = first.length();
        if (length != second.length()) return false;
        // Two Strings use String.equals. Any other CharSequence pair is compared char by char, so
        // a StringBuilder and a String with the same text count as equal.
        if (first instanceof String && second instanceof String) {
            return first.equals(second);
        }
        for (int i = 0; i < length; ++i) {
            if (first.charAt(i) != second.charAt(i)) return false;
        }
        return true;
    }

    public static String getStackTraceString(Throwable tr) {
        // A null throwable gives an empty string, the same result as the UnknownHostException case
        // below.
        if (tr == null) {
            return "";
        }

        // An UnknownHostException anywhere in the cause chain yields an empty trace.
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        // The PrintWriter is flushed before reading so the whole trace is in the buffer.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
