// Stand-in for the payment SDK's payment-key response (the SDK ships outside this app): the key the
// payment server hands out for the app's api key ("key").
package app.payment.model;

import org.json.JSONObject;

public class PaymentKeyResponse extends DialogFactory {

    public static final long serialVersionUID = 1L;

    public String key;

    public PaymentKeyResponse(JSONObject json) {
        super(json);
        key = json.optString("key", null);
    }

    public String getKey() {
        return key;
    }
}
