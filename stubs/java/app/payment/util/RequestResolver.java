// Stand-in for the payment SDK's method resolver (the SDK ships outside this app): turns the method
// code the app named when starting the SDK into the pay info for that method.
package app.payment.util;

import com.brivetor.android.sdk.BrivetorActivity;

import app.payment.model.DanmakuView;
import app.payment.model.MethodInfo;
import app.payment.model.PaymentMethod;

public class RequestResolver {

    /**
     * Null when no code is given, the activity holds no pay request, or the code names no known
     * method.
     */
    public static MethodInfo resolve(BrivetorActivity activity, String code) {
        if (StringChecks.isEmpty(code) || !(activity.B instanceof DanmakuView)) {
            return null;
        }
        PaymentMethod method = CountryRepository.findMethod(activity, code);
        if (method == null) {
            return null;
        }
        MethodInfo info = new MethodInfo((DanmakuView) activity.B);
        info.getCountriesFor(method.getCode()).setCountryName(method.getName());
        return info;
    }
}
