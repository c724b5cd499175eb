package app.util;

/**
 * Reads of app preferences without a Context, and the cipher that SettingsPrefs keeps its
 * strings under.
 */
public class PrefUtils {

    // DES takes the first 8 bytes of the seed as its key
    private static final String SEED = "com.ichinese.live";

    /**
     * @return the stored string, "" when there is none
     */
    public static String getString(String key) {
        return PrefsUtils.getString(UiUtils.getAppContext(), key);
    }

    public static String encrypt(String value) {
        return DesCipher.encrypt(SEED, value);
    }

    /**
     * A value that was not stored encrypted comes back as it is.
     */
    public static String decrypt(String value) {
        return DesCipher.decrypt(SEED, value);
    }
}
