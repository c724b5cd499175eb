// Stand-in for the payment SDK's form-field description (the SDK ships outside this app): one field
// of a payment form, read from the SDK's method data or from a "fillform" reply. formType: 1 text,
// 2 remember box, 3 select, 4 card number, 5 month/year, 6 number, 7 e-mail, 8 date, 9 phone.
package app.payment.model;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class PaymentField implements Serializable {

    public static final long serialVersionUID = 1L;

    public int formType;
    /**
     * The parameter name the value is sent under.
     */
    public String key;
    public String hint;
    /**
     * A regular expression the value must match; empty for none.
     */
    public String pattern;
    /**
     * The message shown when the value fails its check.
     */
    public String validator;
    /**
     * Typing template, '#' for a digit, e.g. "#### #### #### ####".
     */
    public String mask;
    public boolean rememberable;
    /**
     * Choices of a select field: value sent → label shown.
     */
    public LinkedHashMap<String, String> options = new LinkedHashMap<>();

    public PaymentField(JSONObject json) {
        formType = json.optInt("form_type", 1);
        key = json.optString("key", "");
        hint = json.optString("hint", "");
        pattern = json.optString("pattern", "");
        validator = json.optString("validator", "");
        mask = json.optString("mask", "");
        rememberable = json.optBoolean("rememberable", false);
        JSONObject choices = json.optJSONObject("options");
        if (choices != null) {
            for (Iterator<String> keys = choices.keys(); keys.hasNext(); ) {
                String value = keys.next();
                options.put(value, choices.optString(value));
            }
        }
    }
}
