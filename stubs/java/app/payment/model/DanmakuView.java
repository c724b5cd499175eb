// Stand-in for the payment SDK's pay request (the SDK ships outside this app; the name is the one
// its callers use): what the app asks to be paid (amount, currency, description, its order id),
// the payment method chosen for it and the form values added on the way.
package app.payment.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import brivetor.ui.PaymentConfig;
import vd.RequestParams;

public class DanmakuView extends BrivetorRequest {

    public static final long serialVersionUID = 1L;

    public double amount;
    public String currency;
    public String description;
    public String title;
    public String orderId;
    /**
     * The chosen payment method's code and name.
     */
    public String code;
    public String methodName;
    public ArrayList<PaymentField> fields = new ArrayList<>();
    /**
     * Keys of the form values added for the current attempt; their values are in paramValues.
     */
    public List<String> paramKeys = new ArrayList<>();
    public LinkedHashMap<String, String> paramValues = new LinkedHashMap<>();

    public DanmakuView() {
        setEndpoint("payment/create");
    }

    /**
     * A copy of the request with its method and form values.
     */
    public DanmakuView(DanmakuView request) {
        super(request);
        setEndpoint(request.getEndpoint());
        amount = request.amount;
        currency = request.currency;
        description = request.description;
        title = request.title;
        orderId = request.orderId;
        code = request.code;
        methodName = request.methodName;
        fields.addAll(request.fields);
        paramKeys.addAll(request.paramKeys);
        paramValues.putAll(request.paramValues);
    }

    @Override
    public String getRequestName() {
        return "Pay";
    }

    public DanmakuView setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public DanmakuView setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public DanmakuView setDescription(String description) {
        this.description = description;
        return this;
    }

    public DanmakuView setTitle(String title) {
        this.title = title;
        return this;
    }

    public DanmakuView setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCode() {
        return code;
    }

    /**
     * Chooses the payment method by its code; setCountryName then names it.
     */
    public DanmakuView getCountriesFor(String code) {
        this.code = code;
        return this;
    }

    public DanmakuView setCountryName(String name) {
        this.methodName = name;
        return this;
    }

    public String getMethodName() {
        return methodName;
    }

    public ArrayList<PaymentField> getFields() {
        return fields;
    }

    public void setFields(List<PaymentField> list) {
        fields.clear();
        if (list != null) {
            fields.addAll(list);
        }
    }

    @Override
    public void onParamAdded(String key, String value) {
        if (!paramKeys.contains(key)) {
            paramKeys.add(key);
        }
        paramValues.put(key, value);
    }

    @Override
    public void fillParams(RequestParams paymentParams) {
        super.fillParams(paymentParams);
        paymentParams.put("api_key", getApiKey());
        paymentParams.put("pm_id", code);
        paymentParams.put("amount", String.valueOf(amount));
        paymentParams.put("currency", currency);
        paymentParams.put("description", description);
        paymentParams.put("order_id", orderId);
        paymentParams.put("pm_key", PaymentConfig.getPaymentKey());
        for (String key : paramKeys) {
            paymentParams.put(key, paramValues.get(key));
        }
    }
}
