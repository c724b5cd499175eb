// Stand-in for the payment SDK's detail line (the SDK ships outside this app): one "key : value"
// line of a payment method's details.
package app.payment.model;

import java.io.Serializable;

public class PaymentParam implements Serializable {

    public static final long serialVersionUID = 1L;

    public String key;
    public String value;

    public PaymentParam(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
