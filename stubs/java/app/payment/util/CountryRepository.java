// Stand-in for the payment SDK's method repository (the SDK ships outside this app): the payment
// methods of the asset brivetor/methods.json, by the country they serve. Methods marked "global"
// serve every country.
package app.payment.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import app.payment.model.PaymentMethod;

public class CountryRepository {

    public static final String METHODS_ASSET = "brivetor/methods.json";

    public static ArrayList<PaymentMethod> methods;

    /**
     * All methods of the asset, read once; an unreadable asset gives none.
     */
    public static synchronized ArrayList<PaymentMethod> loadAll(Context context) {
        if (methods == null) {
            ArrayList<PaymentMethod> list = new ArrayList<>();
            try (InputStream in = context.getAssets().open(METHODS_ASSET)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                JSONArray array = new JSONObject(out.toString("UTF-8")).getJSONArray("methods");
                for (int i = 0; i < array.length(); i++) {
                    list.add(new PaymentMethod(array.getJSONObject(i)));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            methods = list;
        }
        return methods;
    }

    public static PaymentMethod findMethod(Context context, String code) {
        for (PaymentMethod method : loadAll(context)) {
            if (method.getCode().equals(code) || method.getPmId().equals(code)) {
                return method;
            }
        }
        return null;
    }

    /**
     * True when some method serves the country itself (not only through "global").
     */
    public static boolean hasMethods(Context context, String country) {
        return !loadCountryMethods(context, country).isEmpty();
    }

    /**
     * The methods that serve the country itself; for "global" the global ones.
     */
    public static ArrayList<PaymentMethod> loadCountryMethods(Context context, String country) {
        ArrayList<PaymentMethod> list = new ArrayList<>();
        for (PaymentMethod method : loadAll(context)) {
            if (method.serves(country)) {
                list.add(method);
            }
        }
        return list;
    }

    /**
     * The country's own methods followed by the global ones.
     */
    public static ArrayList<PaymentMethod> loadGlobalMethods(Context context, String country) {
        ArrayList<PaymentMethod> list = loadCountryMethods(context, country);
        for (PaymentMethod method : loadAll(context)) {
            if (method.serves("global") && !list.contains(method)) {
                list.add(method);
            }
        }
        return list;
    }

    /**
     * The rows of the first method list: what can pay from the country, its own methods first.
     */
    public static ArrayList<PaymentMethod> loadMethodRows(Context context, String country) {
        return loadGlobalMethods(context, country == null ? "global" : country.toLowerCase(Locale.ENGLISH));
    }
}
