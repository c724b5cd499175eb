/*
 * Declares the language code strings as public constants, so other code can refer to each
 * supported language by name instead of by literal.
 */
package app.locale;

public class LanguageCodes {
    public static final String LANG_AR = "ar";
    public static final String LANG_DE = "de";
    public static final String LANG_EN = "en";
    public static final String LANG_ES = "es";
    public static final String LANG_PT = "pt";
    public static final String LANG_RU = "ru";
    public static final String LANG_ZH = "zh";
    public static final String LANG_TW = "tw";    //繁体
}
