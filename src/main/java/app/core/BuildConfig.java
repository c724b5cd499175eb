package app.core;

public final class BuildConfig {
    public static final String PACKAGE = "com.velreren.biz";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
