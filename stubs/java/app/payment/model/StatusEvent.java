// Stand-in for the payment SDK's status request (the SDK ships outside this app): tells the payment
// server the state a transaction was left in on this device.
package app.payment.model;

import vd.RequestParams;

public class StatusEvent extends BrivetorRequest {

    public static final long serialVersionUID = 1L;

    public String transactionId;
    public String status;

    public StatusEvent(BrivetorRequest request, String transactionId, String status) {
        super(request);
        this.transactionId = transactionId;
        this.status = status;
        setEndpoint("payment/status");
    }

    @Override
    public String getRequestName() {
        return "Status";
    }

    @Override
    public void fillParams(RequestParams paymentParams) {
        super.fillParams(paymentParams);
        paymentParams.put("transaction_id", transactionId);
        paymentParams.put("status", status);
    }
}
