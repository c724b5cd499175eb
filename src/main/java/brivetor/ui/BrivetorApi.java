/*
 * Static entry points that send requests over HttpClient and turn raw response bytes into text or
 * parsed JSON. doRequest builds the URL and parameters from the request, records the URL in
 * SdkSession and hands the reply to a RequestResponseHandler, which parses it with parseJson and
 * passes the result to the ResponseCallback. createPayment posts to the "create" path through a
 * PayCallbackHandler and wraps the caller's callback in a DelegatingCallback.
 */
package brivetor.ui;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONTokener;

import app.payment.model.DanmakuView;
import app.payment.model.DialogFactory;
import app.payment.model.EventBusPoster;
import app.payment.model.PaymentQuery;
import app.payment.model.BrivetorRequest;
import app.payment.model.ResponseCallback;
import app.payment.model.StatusEvent;
import app.payment.util.SdkSession;
import http.HttpClient;
import http.ResponseListener;

public class BrivetorApi {

    public static final String TAG = "Brivetor";	//调试标识
    public static String currentUrl = null;

    public static final String CREATE_PATH = "create";

    /**
     * The event goes through doRequest, so it is sent like any other BrivetorRequest.
     */
    public static void onEvent(EventBusPoster event, ResponseCallback callback) {
        doRequest(event, callback);
    }

    public void onStatusChanged(StatusEvent event, ResponseCallback callback) {
    }

    public void queryPayment(PaymentQuery query, ResponseCallback callback) {
    }

    public static void createPayment(DanmakuView payRequest, ResponseCallback callback) {
        // Because of the wrapper, a success reply reaches DelegatingCallback.onSuccess, which
        // validates a PayResponse and does not pass it on; onStart and onFailure still reach the
        // caller's callback.
        postPath(CREATE_PATH, payRequest, new DelegatingCallback(callback));
    }

    /**
     * The path is appended to the fixed base URL. The request object is kept only by the handler,
     * which uses its request name to build the reply object.
     */
    public static void postPath(String path, DanmakuView payRequest, ResponseCallback callback) {
        new HttpClient().execute(
                "https://www.brivetor.com/"+ path,
                new PayCallbackHandler(callback, payRequest));
    }

    public static void requestUrl(String url, final ResponseListener listener) {
        HttpClient httpClient = new HttpClient();
        Log.e(TAG, "url"+ url);
        httpClient.executeWithListener(url, listener);
    }

    /**
     * Returns null both for null input and for an unsupported encoding name; otherwise it returns
     * the decoded text, which is also logged.
     */
    public static String bytesToString(byte[] input, String encoding) {
        try {
            String response = input == null ? null : new String(input, encoding);
            Log.e(TAG, "response="+response);
            return response;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Encoding response into string failed", e);
            return null;
        }
    }

    /**
     * Returns null for a null body or an unsupported encoding. When the trimmed text starts with {
     * or [, it returns whatever JSONTokener.nextValue parses. Otherwise it returns the trimmed
     * text: for example, the body "  ok " gives "ok". Malformed JSON such as "{abc" throws
     * JSONException to the caller.
     */
    public static Object parseJson(byte[] responseBody, String encoding) throws JSONException {
        if (responseBody == null)
            return null;

        Object result = null;

        // Trim the string and only parse it when it looks like a JSON object or array; otherwise the raw string is returned
        String jsonString = bytesToString(responseBody, encoding);

        if (jsonString != null) {
            jsonString = jsonString.trim();
            if (jsonString.startsWith("{") || jsonString.startsWith("[")) {
                result = new JSONTokener(jsonString).nextValue();
            }
        }

        // Because of this fallback, a non-JSON body still yields a non-null result, so the
        // handlers treat it as a success.
        if (result == null) {
            result = jsonString;
        }

        return result;
    }

    public static void doRequest(BrivetorRequest request, ResponseCallback callback) {
        HttpClient client = new HttpClient();
        String url = request.buildUrl();
        // The URL is stored before the request is sent, so it is recorded even when the request
        // fails.
        SdkSession.setRequestUrl(url);
        Log.e(TAG, "url= " + url);
        Log.e(TAG, "Param= " + request.buildParams());

        // buildParams is called again here, so the logged parameters and the sent ones come from
        // separate calls.
        client.executeWithParams(url, request.buildParams(), new RequestResponseHandler(callback, request));
    }
}
