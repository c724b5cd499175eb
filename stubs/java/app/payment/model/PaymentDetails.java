// Stand-in for the payment SDK's method details (the SDK ships outside this app): the detail lines
// shown under a payment form.
package app.payment.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentDetails implements Serializable {

    public static final long serialVersionUID = 1L;

    public ArrayList<PaymentParam> params = new ArrayList<>();

    public ArrayList<PaymentParam> getParams() {
        return params;
    }
}
