/*
 * Declares one hook that picks a Locale for a given Context.
 */
package app.util;

import android.content.Context;

import java.util.Locale;

public interface LocaleProvider {
    Locale resolveLocale(Context ctx);
}
