/*
 * Holds a fixed integer resource identifier for the application name.
 */
package app.core;

public final class AppResources {
    public static final class StringResources {
        public static final int app_name = 2131820652;
    }
}
