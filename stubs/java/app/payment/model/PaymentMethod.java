// Stand-in for the payment SDK's payment method (the SDK ships outside this app): one entry of the
// SDK's method data (assets brivetor/methods.json): its id and code, name, title, priority, the
// countries it serves ("global" for all), its form fields and detail lines.
package app.payment.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class PaymentMethod implements Serializable {

    public static final long serialVersionUID = 1L;

    public String pmId;
    public String code;
    public String name;
    public String title;
    public int priority;
    public ArrayList<String> countries = new ArrayList<>();
    public ArrayList<PaymentField> fields = new ArrayList<>();
    public PaymentDetails details = new PaymentDetails();

    public PaymentMethod(JSONObject json) {
        pmId = json.optString("pm_id");
        code = json.optString("code", pmId);
        name = json.optString("name", pmId);
        title = json.optString("title", name);
        priority = json.optInt("priority", 0);
        JSONArray list = json.optJSONArray("countries");
        for (int i = 0; list != null && i < list.length(); i++) {
            countries.add(list.optString(i));
        }
        list = json.optJSONArray("fields");
        for (int i = 0; list != null && i < list.length(); i++) {
            fields.add(new PaymentField(list.optJSONObject(i)));
        }
        JSONObject lines = json.optJSONObject("details");
        if (lines != null) {
            for (Iterator<String> keys = lines.keys(); keys.hasNext(); ) {
                String key = keys.next();
                details.params.add(new PaymentParam(key, lines.optString(key)));
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getPmId() {
        return pmId;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public int getPriority() {
        return priority;
    }

    public boolean serves(String country) {
        return country != null && countries.contains(country.toLowerCase());
    }
}
