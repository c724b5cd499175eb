/*
 * Chooses and applies the app's locale. Both resolve methods read the language stored in
 * LanguageManager but replace it with the system language whenever they differ, so the result
 * follows the system. "zh" maps to Locale.CHINA and any other language to Locale.ENGLISH.
 * createLocaleContext sets the JVM default and builds a context with that locale.
 * applyLocaleAndRecreate stores the new configuration's locale, recreates the activity and
 * reapplies the locale.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import logger.Logger;

public class LocaleUtils {

    public static String getSystemLanguage(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        return locale.getLanguage();
    }

    /**
     * Same as getSystemLanguage but reads the given configuration on N and above; older versions
     * ignore config.
     */
    public static String getSystemLanguageFromConfig(Context context, Configuration config) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().get(0);
        } else {
            locale = Locale.getDefault();
        }
        return locale.getLanguage();
    }

    public static Locale resolveAppLocale(Context context) {
        LanguageManager manager = LanguageManager.getInstance(context);
        // The stored language is only compared, so LanguageManager must return a non-null locale
        // even though its language never changes the result.
        String language = manager.getLocale().getLanguage();
        String systemLanguage = getSystemLanguage(context);
        if (!systemLanguage.equals(language)) {
            language = systemLanguage;
        }

        // Example: system "fr" gives ENGLISH, system "zh" gives CHINA.
        switch (language) {
            case "zh":
                return Locale.CHINA;
            case "en":
            default:
                return Locale.ENGLISH;
        }
    }

    public static Locale resolveLocale(Context context,
                                       Configuration config) {
        LanguageManager manager = LanguageManager.getInstance(context);
        String language = manager.getLocale().getLanguage();
        Logger.debug("language-----------" + language);
        String systemLanguage = getSystemLanguageFromConfig(context, config);
        Logger.debug("language-----systemLanguage------" + systemLanguage);
        if (!systemLanguage.equals(language)) {
            language = systemLanguage;
        }

        switch (language) {
            case "zh":
                return Locale.CHINA;
            case "en":
            default:
                return Locale.ENGLISH;
        }
    }

    /* Apply locale and recreate */
    public static void applyLocaleAndRecreate(Activity activity, Context context, Configuration newConfig) {
        saveLocale(context, newConfig);
        // Recreation is skipped for a null or finishing activity, but the locale is still saved
        // and applied.
        if (activity != null && !activity.isFinishing()) {
            activity.recreate();
        }
        // The returned context is not kept; the call acts through Locale.setDefault and, below API
        // 17, by updating the resources' configuration in place.
        wrapConfigContext(context, newConfig);
    }

    /* Save locale */
    public static void saveLocale(Context context, Configuration config) {
        Logger.debug("language----------->>");
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().get(0);
        } else {
            locale = Locale.getDefault();
        }
        Logger.debug("language----------->>" + locale.getLanguage());
        LanguageManager.getInstance(context).setLocale(locale);
        Logger.debug("language----------->>" + locale.getLanguage());
    }

    public static Context wrapContext(Context context) {
        return createLocaleContext(context, resolveAppLocale(context));
    }

    /**
     * Returns a context with the locale resolved from the given configuration.
     */
    public static Context wrapConfigContext(Context context,
                                            Configuration config) {
        return createLocaleContext(context, resolveLocale(context, config));
    }

    /**
     * Returns a new context with given locale assigned.
     */
    public static Context createLocaleContext(Context context,
                                              Locale locale) {
        // Changes the process-wide default locale as well as the returned context.
        Locale.setDefault(locale);

        Resources res = context.getResources();
        // Copies the configuration so that on API 17+ the original resources stay untouched and
        // only the new context carries the locale.
        Configuration config = new Configuration(res.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        } else {
            // Before API 17 the resources are changed in place and the same context is returned.
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return context;
    }
}
