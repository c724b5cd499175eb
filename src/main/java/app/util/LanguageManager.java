/*
 * Keeps a process-wide language choice: the selected index is stored as an int in the
 * language_setting preferences, while the current Locale lives only in memory and starts as
 * English until setLocale is called.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class LanguageManager {
    public static LanguageManager instance = null;
    public final String PREFS_NAME = "language_setting";
    public final String KEY_LANGUAGE_SELECT = "language_select";
    public final SharedPreferences prefs;
    public Locale locale = Locale.ENGLISH;

    public LanguageManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, 0);
    }

    public static LanguageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used to open the preferences; contexts
                    // passed later are ignored.
                    instance = new LanguageManager(context);
                }
            }
        }

        return instance;
    }

    public int getLanguageSelect() {
        // Returns 0 when nothing has been stored yet.
        return prefs.getInt(KEY_LANGUAGE_SELECT, 0);
    }


    public Locale getLocale() {
        return locale;
    }

    public void setLanguageSelect(int position) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_LANGUAGE_SELECT, position);
        // commit writes synchronously and blocks until the value is saved.
        editor.commit();
    }


    public void setLocale(Locale locale) {
        this.locale = locale;
    }
}
