/*
 * Keeps one shared wrapper around the app's default SharedPreferences, made on the first
 * getInstance call, and reads or writes string and boolean values by key. Writes reject a null
 * key, or a null string value, with a NullPointerException before editing.
 */
package app.payment.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Objects;

@SuppressLint("NewApi")
public class PrefsStore {
	public SharedPreferences prefs;
	public String	defaultValue = "";
 public static PrefsStore instance;
	public PrefsStore(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}
	/**
	 * Only the first call's context is used; later calls return the same instance whatever context
	 * they pass.
	 */
	public static PrefsStore getInstance(Context context) {
		if (instance == null)
			instance = new PrefsStore(context);
		return instance;
	}

	public String getString(String key) {
		// An absent key reads as "" here and as false in getBoolean.
		return prefs.getString(key, "");
	}

	public void putString2(String key, String value) {
		checkKey(key);
		checkValue(value);
		prefs.edit().putString(key, value).apply();
	}


	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public void putBoolean2(String key, boolean value) {
		checkKey(key);
		prefs.edit().putBoolean(key, value).apply();
	}

	public void checkKey(String key) {
		Objects.requireNonNull(key);
	}

	public void checkValue(String value) {
		Objects.requireNonNull(value);
	}
}
