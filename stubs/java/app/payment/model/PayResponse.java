// Stand-in for the payment SDK's pay response (the SDK ships outside this app): the payment the
// server created for a pay request, with the amount and currency of that request. It is what the
// SDK's activity returns under "data".
package app.payment.model;

import org.json.JSONObject;

public class PayResponse extends PaymentResponse {

    public static final long serialVersionUID = 1L;

    public double amount;
    public String currency;

    public PayResponse(JSONObject json) {
        super(json);
    }

    /**
     * An accepted reply must name its transaction and state; one that does not is turned into an
     * unsuccessful response.
     */
    public boolean validate() {
        if (isSuccess() && (transactionId == null || state == null)) {
            resultCode = 0;
            message = "invalid response";
        }
        return isSuccess();
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * True only when the server reports the payment as completed.
     */
    public boolean isCompleted() {
        return "completed".equals(state);
    }
}
