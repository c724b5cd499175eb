package app.util;

import java.util.Map;

public class UmengHelper {
    /** Event tracking is disabled; does nothing. */
    public static void trackEvent(String eventId) {
    }

    /** Event tracking is disabled; does nothing. */
    public static void trackEventWithObjectParams(String eventId, Map<String, Object> params) {
    }

    /** Event tracking is disabled; does nothing. */
    public static void trackEventWithParams(String eventId, Map<String, String> params) {
    }

    /** Logs the start of a page. */
    public static void trackPageStart(String pageName) {
        // Page events are only written to the log under the "Umeng" tag; nothing else is recorded.
        Logger.logObject("Umeng", "onPageStart: " + pageName);
    }

    /** Logs the end of a page. */
    public static void trackPageEnd(String pageName) {
        Logger.logObject("Umeng", "onPageEnd:" + pageName);
    }
}
