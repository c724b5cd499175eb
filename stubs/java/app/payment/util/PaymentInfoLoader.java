// Stand-in for the payment SDK's method info loader (the SDK ships outside this app): a method's
// title, detail lines and form fields from the SDK's method data.
package app.payment.util;

import android.content.Context;

import java.util.ArrayList;

import app.payment.model.PaymentDetails;
import app.payment.model.PaymentField;
import app.payment.model.PaymentMethod;

public class PaymentInfoLoader {

    /**
     * The method's title, "" for an unknown code.
     */
    public static String loadTitle(Context context, String code) {
        PaymentMethod method = CountryRepository.findMethod(context, code);
        return method == null ? "" : method.getTitle();
    }

    /**
     * The method's detail lines, null for an unknown code.
     */
    public static PaymentDetails loadDetails(Context context, String code) {
        PaymentMethod method = CountryRepository.findMethod(context, code);
        return method == null ? null : method.details;
    }

    public static ArrayList<PaymentField> loadFields(Context context, String code) {
        PaymentMethod method = CountryRepository.findMethod(context, code);
        return method == null ? new ArrayList<PaymentField>() : method.fields;
    }
}
