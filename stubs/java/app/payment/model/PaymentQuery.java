// Stand-in for the payment SDK's payment query (the SDK ships outside this app): asks the payment
// server for the state of one transaction; answered like a pay request.
package app.payment.model;

import vd.RequestParams;

public class PaymentQuery extends BrivetorRequest {

    public static final long serialVersionUID = 1L;

    public String transactionId;

    public PaymentQuery(BrivetorRequest request, String transactionId) {
        super(request);
        this.transactionId = transactionId;
        setEndpoint("payment/details");
    }

    @Override
    public String getRequestName() {
        return "Query";
    }

    @Override
    public void fillParams(RequestParams paymentParams) {
        super.fillParams(paymentParams);
        paymentParams.put("api_key", getApiKey());
        paymentParams.put("transaction_id", transactionId);
    }
}
