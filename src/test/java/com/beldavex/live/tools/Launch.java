package com.beldavex.live.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app for a person, outside surefire: runs {@link ScreenWalk} (a Robolectric-hosted
 * class) through JUnitCore. Arguments: view id names to click, in order (e.g. "button"; a view in
 * the showing dialog counts too), "swipe" to drag the screen's pager past its last page;
 * "png" anywhere in the list also saves each screen as a PNG under target/screens/.
 */
public final class Launch {
    /** The request log the app writes (OkGo's logging interceptor): kept out of the screens' listing. */
    private static final java.util.logging.Logger REQUEST_LOG = java.util.logging.Logger.getLogger("OkGo");

    public static void main(String[] args) {
        try {
            Class.forName("com.beldavex.live.App", false, Launch.class.getClassLoader());
            Class.forName("com.beldavex.live.now.ui.SplashActivity", false, Launch.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            System.out.println("The app's screens do not compile yet (" + e.getMessage()
                    + " is not in the build): nothing to start.");
            System.exit(1);
        }
        try {
            // the app talks to the stand-in servers on this machine
            String server = stubs.server.StandIns.start();
            System.setProperty("lessons.server", server);
            System.out.println("lessons server: " + server + ", chat server: " + stubs.server.StandIns.chatUrl());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("the stand-in servers did not start", e);
        }
        REQUEST_LOG.setLevel(java.util.logging.Level.WARNING);
        System.setProperty("screenwalk.args", String.join(",", args));
        Result r = new JUnitCore().run(java.util.Arrays.asList(args).contains("png") ? ScreenWalk.Pictures.class : ScreenWalk.class);
        for (Failure f : r.getFailures()) {
            System.out.println("FAILED: " + f.getTestHeader());
            System.out.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "walk: ok" : "walk: failed");
        // Robolectric leaves non-daemon threads behind; exec:java would wait on them for ever.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
