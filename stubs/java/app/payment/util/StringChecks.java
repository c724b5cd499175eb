// Stand-in for the payment SDK's string helper (the SDK ships outside this app).
package app.payment.util;

public class StringChecks {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
