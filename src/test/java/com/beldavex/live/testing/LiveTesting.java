package com.beldavex.live.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import stubs.server.LessonsServer;
import stubs.server.StandIns;

/** Starts the stand-in servers for a test class and waits for the app's answers from them. */
public final class LiveTesting {

    private LiveTesting() {
    }

    /** Starts both stand-ins (once) and points the app at them; call from @BeforeClass, before App starts. */
    public static LessonsServer servers() {
        try {
            System.setProperty("lessons.server", StandIns.start());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return StandIns.lessons();
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
