// Stand-in for the payment SDK's session state (the SDK ships outside this app): the payment in
// progress (the pay info the dialogs fill in), the choices made, the busy state, the SDK's colours
// and the values recorded about the payment page (sent as the session report).
package app.payment.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import app.payment.model.DanmakuView;
import app.payment.model.MethodInfo;
import app.payment.model.PaymentMethod;
import brivetor.ui.PaymentConfig;

public class SdkSession {

    /**
     * Clicks closer together than this count as one.
     */
    public static final long CLICK_INTERVAL_MS = 500;

    public static MethodInfo payInfo;
    public static String languageOverride;
    public static boolean busy;
    public static long lastClickTime;
    public static final List<String> selectedCodes = new ArrayList<>();
    public static final List<String> selectedCountries = new ArrayList<>();
    public static final LinkedHashMap<String, String> tracked = new LinkedHashMap<>();

    /**
     * Starts the session of one payment: the pay info is a copy of the app's request.
     */
    public static MethodInfo begin(DanmakuView request) {
        end();
        lastClickTime = 0;
        payInfo = new MethodInfo(request);
        return payInfo;
    }

    public static void end() {
        payInfo = null;
        busy = false;
        selectedCodes.clear();
        selectedCountries.clear();
        tracked.clear();
    }

    public static MethodInfo currentPayInfo() {
        return payInfo;
    }

    public static DanmakuView getCurrentPayInfo() {
        return payInfo;
    }

    public static void setCurrentPayInfo(MethodInfo info) {
        payInfo = info;
    }

    public static DanmakuView getRequest() {
        return payInfo;
    }

    public static List<String> getSelectedCodes() {
        return selectedCodes;
    }

    public static List<String> getSelectedCountries() {
        return selectedCountries;
    }

    public static String getLanguageOverride() {
        return languageOverride;
    }

    public static void setLanguageOverride(String language) {
        languageOverride = language;
    }

    public static boolean isBusy() {
        return busy;
    }

    public static void setBusy(boolean value) {
        busy = value;
    }

    /**
     * True when the previous click was less than CLICK_INTERVAL_MS ago; every call counts as a
     * click.
     */
    public static boolean isRepeatedClick() {
        long now = android.os.SystemClock.uptimeMillis();
        boolean repeated = lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < CLICK_INTERVAL_MS;
        lastClickTime = now;
        return repeated;
    }

    /**
     * The country to start with: the configured country code, else the SIM's, else the locale's,
     * else "global".
     */
    public static String getDefaultCountry(Context context) {
        if (!StringChecks.isEmpty(PaymentConfig.getCountryCode())) {
            return PaymentConfig.getCountryCode().toUpperCase(Locale.ENGLISH);
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = manager == null ? null : manager.getSimCountryIso();
        if (StringChecks.isEmpty(country)) {
            country = context.getResources().getConfiguration().locale.getCountry();
        }
        return StringChecks.isEmpty(country) ? "global" : country.toUpperCase(Locale.ENGLISH);
    }

    /**
     * The methods ordered by their priority, highest first; equal ones keep their order.
     */
    public static ArrayList sortByPriority(ArrayList methods) {
        ArrayList<PaymentMethod> sorted = new ArrayList<PaymentMethod>(methods);
        Collections.sort(sorted, new Comparator<PaymentMethod>() {
            @Override
            public int compare(PaymentMethod a, PaymentMethod b) {
                return Integer.compare(b.getPriority(), a.getPriority());
            }
        });
        return sorted;
    }

    public static int getPrimaryColor() {
        return 0xFF1E88E5;
    }

    /**
     * The colour darkened by a fifth, for pressed buttons.
     */
    public static int getPressedColor(int color) {
        int r = ((color >> 16) & 0xFF) * 4 / 5;
        int g = ((color >> 8) & 0xFF) * 4 / 5;
        int b = (color & 0xFF) * 4 / 5;
        return (color & 0xFF000000) | (r << 16) | (g << 8) | b;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static void setAction(String value) {
        tracked.put("action", value);
    }

    public static void setError(String value) {
        tracked.put("error", value);
    }

    public static void setErrorDescription(String value) {
        tracked.put("error_description", value);
    }

    public static void setFailingUrl(String value) {
        tracked.put("failing_url", value);
    }

    public static void setFinishedUrl(String value) {
        tracked.put("finished_url", value);
    }

    public static void setLoadTime(String value) {
        tracked.put("load_time", value);
    }

    public static void setPageUrl(String value) {
        tracked.put("page_url", value);
    }

    public static void setRequestUrl(String value) {
        tracked.put("request_url", value);
    }

    public static LinkedHashMap<String, String> getTracked() {
        return tracked;
    }
}
