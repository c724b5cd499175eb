// Stand-in for the payment SDK's payment-page response (the SDK ships outside this app): what the
// payment server asks next for a payment: "redirect" (a web page), "instruct" (a page with
// instructions), "fillform" (more fields) or none (getResult() is the payment's state).
package app.payment.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class PaymentResponse extends DialogFactory {

    public static final long serialVersionUID = 1L;

    public String redirectType;
    public String redirectUrl;
    public String transactionId;
    /**
     * The payment's state on the server, e.g. "pending"; "completed" only once it is paid.
     */
    public String state;
    public ArrayList<PaymentField> fields = new ArrayList<>();

    public PaymentResponse(JSONObject json) {
        super(json);
        redirectType = json.optString("redirect_type", null);
        redirectUrl = json.optString("redirect_url", null);
        JSONObject transaction = json.optJSONObject("transaction");
        if (transaction != null) {
            transactionId = transaction.optString("transaction_id", null);
            state = transaction.optString("state", null);
        }
        JSONArray list = json.optJSONArray("fields");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject field = list.optJSONObject(i);
                if (field != null) {
                    fields.add(new PaymentField(field));
                }
            }
        }
    }

    public String getRedirectType() {
        return redirectType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getResult() {
        return state;
    }

    public ArrayList<PaymentField> getFields() {
        return fields;
    }
}
