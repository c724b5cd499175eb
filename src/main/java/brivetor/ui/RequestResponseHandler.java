/*
 * HTTP response handler used by doRequest; it logs each stage and forwards it to a
 * ResponseCallback. onStart and onFinish pass straight through. onSuccess parses the body with
 * parseJson and, when the result is non-null, builds a DialogFactory from the request name and the
 * parsed object. Failures pass the status, the body as text and the error to onFailure.
 */
package brivetor.ui;

import android.util.Log;

import org.apache.http.Header;
import org.json.JSONException;

import app.payment.model.BrivetorRequest;
import app.payment.model.ResponseCallback;
import app.payment.model.DialogFactory;

import http.ResponseHandler;

public final class RequestResponseHandler extends ResponseHandler {

    public final ResponseCallback callback;
    public final BrivetorRequest request;

    public RequestResponseHandler(ResponseCallback callback, BrivetorRequest request) {
        super();
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onStart() {
        Log.e(BrivetorApi.TAG, "handleRequest:onStart()");
        callback.onStart();
    }

    @Override
    public void onRetry(int retryNo) {
        Log.e(BrivetorApi.TAG, "handleRequest::onRetry()");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Log.e(BrivetorApi.TAG, "handleRequest::onSuccess()");
        Object jsonResponse = null;
        try {
            // A null body makes parseJson return null, so the callback's onSuccess is not called
            // and no failure is reported from this method.
            jsonResponse = BrivetorApi.parseJson(responseBody, getCharset());
        } catch (JSONException e) {
            Log.e(BrivetorApi.TAG, "response:" + BrivetorApi.bytesToString(responseBody, getCharset()));
            // On a JSON error the raw text is logged and the callback's onFailure receives the
            // JSONException. jsonResponse stays null, so the success branch is skipped.
            onFailure(statusCode, headers ,responseBody ,e);
        }
        if (jsonResponse != null) {
            // Unlike PayCallbackHandler, this passes the parsed value to DialogFactory.create
            // rather than the raw bytes: a JSONObject or JSONArray, or the trimmed text for a
            // non-JSON body.
            DialogFactory payResponse = DialogFactory.create(request.getRequestName(), jsonResponse);
            callback.onSuccess(payResponse);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e(BrivetorApi.TAG, "handleRequest::onFailure()"+statusCode);
        callback.onFailure(statusCode, BrivetorApi.bytesToString(responseBody,getCharset()), error);
    }

    @Override
    public void onFinish() {
        Log.e(BrivetorApi.TAG, "handleRequest:onFinish()");
        callback.onFinish();
    }
}
