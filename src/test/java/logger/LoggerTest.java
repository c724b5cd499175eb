/*
 * Reads the log captured by Robolectric to check two loggers. Logger writes under its tag and
 * writes nothing while its level is NONE. app.util.Logger writes only while its static enabled
 * flag is true. Both settings are static, so each is restored in finally to keep later tests
 * logging as before.
 */
package logger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    /**
     * Matches substrings of both tag and message; an empty tag matches any entry, which is how a
     * line is shown to appear nowhere.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.contains(tag) && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void linesReachLogcatUnderTheirTagUnlessSilencedAndTheAppLoggerSpeaksOnlyWhenEnabled() {
        Logger.tag("Lessons").debug("joined class %s", "101");
        assertTrue(logged("Lessons", "joined class 101"));
        Logger.error("server said %d", 700);
        // A line logged without tag() goes under Logger.TAG.
        assertTrue(logged(Logger.TAG, "server said 700"));

        Logger.printer.settings().setLogLevel(LogLevel.NONE);
        try {
            Logger.debug("silenced line");
        } finally {
            Logger.printer.settings().setLogLevel(LogLevel.FULL);
        }
        assertFalse(logged("", "silenced line"));

        app.util.Logger.logMessage("Splash", "quiet line");
        assertFalse(logged("", "quiet line"));
        app.util.Logger.enabled = true;
        try {
            app.util.Logger.logMessage("Splash", "loud line");
        } finally {
            app.util.Logger.enabled = false;
        }
        assertTrue(logged("Splash", "loud line"));
    }
}
