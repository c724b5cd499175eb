/*
 * Reads and writes app settings in the private "setting" preferences file. The SharedPreferences
 * instance is cached in a static field on first use, so later calls reuse it whatever context is
 * passed. The Global variants supply the application context from UiUtils. Booleans, ints and
 * longs are stored as is, strings pass through PrefUtils in both directions, and writes use
 * apply().
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreference操作封装类，字符串值经PrefUtils加密后存储
 *
 */
public class SettingsPrefs {

    /**
     * Filled lazily by getPrefs from whichever context arrives first, then never replaced.
     */
    public static SharedPreferences prefs;

    public static final String PREFS_NAME = "setting";

    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        return prefs;
    }

    public static boolean getBoolean(Context context, String key) {
        // Missing keys read as false. The int and long readers use -1, so a stored -1 cannot be
        // told apart from an absent key.
        return getBooleanOr(context, key, false);
    }

    public static boolean getBooleanOr(Context context, String key, boolean defaultV) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean(key, defaultV);
    }

    public static boolean getBooleanGlobal(String key) {
        return getBooleanOr(UiUtils.getAppContext(), key, false);
    }

    public static int getInt(Context context, String key) {
        return getIntOr(context, key, -1);
    }

    public static int getIntOr(Context context, String key, int defaultV) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getInt(key, defaultV);
    }

    public static int getIntGlobal(String key) {
        return getIntOr(UiUtils.getAppContext(), key, -1);
    }

    public static Long getLong(Context context, String key) {
        // The primitive from getLong is boxed, so the result is never null.
        return getLongOr(context, key, -1);
    }

    public static Long getLongOr(Context context, String key, long defaultV) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getLong(key, defaultV);
    }

    public static Long getLongGlobal(String key) {
        return getLongOr(UiUtils.getAppContext(), key, -1);
    }

    public static String getString(Context context, String key) {
        return getStringOr(context, key, "");
    }

    public static String getStringOr(Context context, String key, String defaultV) {
        SharedPreferences prefs = getPrefs(context);
        // The default is passed through PrefUtils.decrypt as well, just like a stored value.
        return PrefUtils.decrypt(prefs.getString(key, defaultV));
    }

    public static String getStringGlobal(String key) {
        return getStringOr(UiUtils.getAppContext(), key, "");
    }

    public static String getStringOrGlobal(String key, String defaultV) {
        return getStringOr(UiUtils.getAppContext(), key, defaultV);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply();
    }

    public static void putBooleanGlobal(String key, boolean value) {
        SharedPreferences prefs = getPrefs(UiUtils.getAppContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putIntGlobal(String key, int value) {
        SharedPreferences prefs = getPrefs(UiUtils.getAppContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putLongGlobal(String key, long value) {
        SharedPreferences prefs = getPrefs(UiUtils.getAppContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Only strings are encrypted before storing. getStringOr decrypts on the way out, so
        // string values need to be written through putString to read back as written.
        editor.putString(key, PrefUtils.encrypt(value));
        editor.apply();
    }

    public static void putStringGlobal(String key, String value) {
        // Delegates to putString, so the value is encrypted the same way.
        putString(UiUtils.getAppContext(), key, value);
    }

    public static void clear() {
        // Removes every key in the file, not just string settings, using the application context.
        getPrefs(UiUtils.getAppContext()).edit().clear().apply();
    }
}
