/*
 * Holds payment settings in static fields that are shared across the whole process. Each setter
 * overwrites the previous value and each getter returns it directly. The strings stay null and
 * status stays -1 until they are set.
 */
package brivetor.ui;

import app.widget.StateDef;

import app.payment.util.StringChecks;

/**
 * Container for static settings to be retrieved from the payment flow easily.
 */
public class PaymentConfig {

    public static String token = null;
    public static String currency = null;
    public static String country = null;
    public static String countryCode = null;
    public static String paymentKey = null;
    /**
     * Like the other fields, status is public, so code can change it without going through
     * setStatus.
     */
    @StateDef
    public static int status = -1;

    public static void setToken(final String token) {
        PaymentConfig.token = token;
    }

    public static void setCurrency(final String currency) {
        PaymentConfig.currency = currency;
    }

    public static void setCountry(final String country) {
        PaymentConfig.country = country;
    }

    public static void setPaymentKey(String paymentKey) {
        PaymentConfig.paymentKey = paymentKey;
    }

    public static String getToken() {
        return token;
    }

    public static String getCurrency() {
        return currency;
    }

    public static String getCountry() {
        return country;
    }

    public static String getPaymentKey() {
        return paymentKey;
    }

    public static void setCountryCode(String countryCode) {
        // Only a non-empty code of exactly two characters is stored. Any other value, such as
        // "USA" or an empty string, is ignored and the previous value is kept.
        if (!StringChecks.isEmpty(countryCode) && 2 == countryCode.length()) {
            PaymentConfig.countryCode = countryCode;
        }
    }

    public static String getCountryCode() {
        return countryCode;
    }

    public static void setStatus(@StateDef int status) {
        PaymentConfig.status = status;
    }

    public static int getStatus() {
        return PaymentConfig.status;
    }
}
