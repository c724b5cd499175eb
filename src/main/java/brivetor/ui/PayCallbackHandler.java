/*
 * HTTP response handler for the payment sent by postPath. It logs the response headers, checks the
 * body with parseJson, and passes a DialogFactory built from the request name and the raw body to
 * the ResponseCallback. Errors, including a body that fails JSON parsing, go to the callback's
 * onFailure with the body decoded to text.
 */
package brivetor.ui;

import android.util.Log;

import org.apache.http.Header;
import org.json.JSONException;

import app.payment.model.DanmakuView;
import app.payment.model.ResponseCallback;
import app.payment.model.DialogFactory;

import http.ResponseHandler;

public final class PayCallbackHandler extends ResponseHandler {

    public final ResponseCallback callback;
    public final DanmakuView paymentRequest;

    public PayCallbackHandler(ResponseCallback callback, DanmakuView paymentRequest) {
        super();
        this.callback = callback;
        this.paymentRequest = paymentRequest;
    }

    @Override
    public void onResponseHeaders(Header[] headers) {
        // Each header's name and value is logged at debug level.
        for(Header h : headers) {
            Log.d("brivetor", "requestheader1:"+h.getName()+":"+h.getValue());
        }
    }

    @Override
    public void onStart() {
        // called before request is started
    }

    @Override
    public void onRetry(int retryNo) {
        // called when request is retried
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Object jsonResponse = null;
        try {
            // The parsed value serves only as a check: DialogFactory.create below receives the raw
            // bytes, not this object.
            jsonResponse = BrivetorApi.parseJson(responseBody, getCharset());
        } catch (JSONException e) {
            // After a parse error jsonResponse stays null, so the success branch below is skipped
            // and onFailure is the only callback that runs.
            onFailure(statusCode, headers ,responseBody ,e);
        }
        if (jsonResponse != null) {
            DialogFactory payResponse = DialogFactory.create(paymentRequest.getRequestName(), responseBody);
            callback.onSuccess(payResponse);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        callback.onFailure(statusCode,
                BrivetorApi.bytesToString(responseBody, getCharset()),
                error);
    }
}
