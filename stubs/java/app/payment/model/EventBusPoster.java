// Stand-in for the payment SDK's event report (the SDK ships outside this app; the name is the one
// its callers use): one named event of the payment session, with its values, sent to the payment
// server.
package app.payment.model;

import java.util.LinkedHashMap;
import java.util.Map;

import vd.RequestParams;

public class EventBusPoster extends BrivetorRequest {

    public static final long serialVersionUID = 1L;

    public String event;
    public LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public EventBusPoster(BrivetorRequest request, String event, Map<String, String> values) {
        super(request);
        this.event = event;
        this.values.putAll(values);
        setEndpoint("event");
    }

    @Override
    public String getRequestName() {
        return "Event";
    }

    @Override
    public void fillParams(RequestParams paymentParams) {
        super.fillParams(paymentParams);
        paymentParams.put("event", event);
        for (Map.Entry<String, String> entry : values.entrySet()) {
            paymentParams.put(entry.getKey(), entry.getValue());
        }
    }
}
