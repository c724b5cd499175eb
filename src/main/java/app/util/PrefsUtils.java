/*
 * Wraps one private SharedPreferences file, named after this class, with typed getters that fall
 * back to fixed defaults. putValue chooses the editor method from the value's runtime type. Every
 * write uses a fresh editor and is committed synchronously before the method returns. String
 * arrays are stored as a single ':'-joined string and split back on read.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PrefsUtils
{
	public static void clearAll(Context context)
	{
		SharedPreferences.Editor editor = getEditor(context);
		editor.clear();
		// Removes every key in the shared file, not only the keys written through putValue.
		editor.commit();
	}

	public static boolean containsKey(Context context, String key)
	{
		return getPrefs(context).contains(key);
	}

	public static Map<String, ?> getAll(Context context)
	{
		return getPrefs(context).getAll();
	}

	public static boolean getBoolean(Context context, String key)
	{
		// A missing key reads as true, unlike the zero or empty defaults of the other getters.
		return getPrefs(context).getBoolean(key, true);
	}

	public static SharedPreferences.Editor getEditor(Context context)
	{
		return getPrefs(context).edit();
	}

	public static float getFloat(Context context, String key)
	{
		return getPrefs(context).getFloat(key, 0.f);
	}

	public static int getInt(Context context, String key)
	{
		return getPrefs(context).getInt(key, 0);
	}

	public static long getLong(Context context, String key)
	{
		return getPrefs(context).getLong(key, 0);
	}

	public static SharedPreferences getPrefs(Context context)
	{
		return context.getSharedPreferences(PrefsUtils.class.getSimpleName(), Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key)
	{
		return getPrefs(context).getString(key, "");
	}

	public static String getStringWithDefault(Context context, String key, String value)
	{
		return getPrefs(context).getString(key, value);
	}

	public static String[] getStringArray(Context context, String key)
	{
		// A missing key gives a one-element array holding an empty string, and an element that
		// itself contained ':' comes back split into several.
		return getString(context, key).split(":");
	}

	public static void putValue(Context context, String key, Object value)
	{
		SharedPreferences.Editor editor = getEditor(context);

		if (value instanceof String)
		{
			editor.putString(key, (String) value);
		}
		else if (value instanceof Integer)
		{
			editor.putInt(key, (Integer) value);
		}
		else if (value instanceof Boolean)
		{
			editor.putBoolean(key, (Boolean) value);
		}
		else if (value instanceof Float)
		{
			editor.putFloat(key, (Float) value);
		}
		else if (value instanceof Long)
		{
			editor.putLong(key, (Long) value);
		}
		else if (value instanceof String[])
		{
			// 字符串数组以 ":" 拼接后保存
			StringBuilder tempL = new StringBuilder();
			String[] list = (String[]) value;
			for (int i = 0; i < list.length; i++)
			{
				if (i != 0)
					tempL.append(":");
				tempL.append(list[i]);
			}
			editor.putString(key, tempL.toString());
		}

		// A value of any other type, including null, writes nothing, yet the commit still runs.
		editor.commit();
	}

	public static void remove(Context context, String key)
	{
		SharedPreferences.Editor editor = getEditor(context);
		editor.remove(key);
		editor.commit();
	}
}
