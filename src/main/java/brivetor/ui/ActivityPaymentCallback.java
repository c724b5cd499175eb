/*
 * Handles the reply to a request sent for the activity and turns it into activity calls. onStart
 * passes the text from X0("CONNECTING") to W0. onSuccess clears activity.y; a successful "Pay"
 * reply is stored in activity.A with the amount and currency copied from the request, and any
 * other failure is reported through c1 or f1, depending on dialogMode. onFailure logs the error,
 * calls Y0 and reports a no-connection text the same way. Y0 runs at the end of onSuccess, inside
 * onFailure and again in onFinish.
 */
package brivetor.ui;

import android.util.Log;

import com.brivetor.android.sdk.BrivetorActivity;

import app.payment.model.DialogFactory;
import app.payment.model.PayResponse;
import app.payment.model.DanmakuView;
import app.payment.model.BrivetorRequest;
import app.payment.model.ResponseCallback;
import app.payment.util.SdkSession;

public class ActivityPaymentCallback implements ResponseCallback {

    /**
     * Chooses where error messages go: true sends them through the static c1, false through the
     * instance method f1, both with code 772.
     */
    public final boolean dialogMode;
    public final BrivetorActivity activity;
    public final BrivetorRequest request;

    public ActivityPaymentCallback(BrivetorActivity activity, BrivetorRequest request, boolean dialogMode) {
        this.activity = activity;
        this.request = request;
        this.dialogMode = dialogMode;
    }

    @Override
    public void onStart() {
        activity.W0(activity.X0("CONNECTING"));
    }

    @Override
    public void onSuccess(DialogFactory response) {
        activity.y = false;
        if (response != null) {
            if (response.isSuccess()) {
                // Only a request named "Pay", compared ignoring case, is handled as a payment. For
                // any other name, a successful reply changes nothing here but activity.y and the
                // final Y0 call.
                if ("Pay".compareToIgnoreCase(request.getRequestName()) == 0) {
                    DanmakuView payRequest = ((request instanceof DanmakuView) ?
                            (DanmakuView) request : null);
                    // Precondition: a successful "Pay" reply must be a PayResponse, or this cast
                    // throws ClassCastException.
                    activity.A = ((PayResponse) response);
                    activity.A.setAmount(payRequest.getAmount());
                    activity.A.setCurrency(payRequest.getCurrency());
                    BrivetorActivity.o1(activity);
                }
            } else if (dialogMode) {
                // The exact message "invalid payment_method" also triggers q1 before the message
                // itself is shown through c1.
                if ("invalid payment_method".equals(response.getMessage())) {
                    BrivetorActivity.q1(activity);
                }
                BrivetorActivity.c1(activity,
                        response.getMessage(),
                        772);
            } else {
                activity.f1(response.getMessage(), 772);
            }
        } else if (dialogMode) {
            BrivetorActivity.c1(activity,
                    "server error",
                    772);
        } else {
            activity.f1("server error", 772);
        }
        activity.Y0();
    }

    @Override
    public void onFailure(int statusCode, String errorResponse, Throwable e) {
        Log.e("BrivetorActivity", "doRequest onErrorstatusCode: " +
                statusCode + "responseString: " + errorResponse +
                "Throwable: " + e.getMessage());
        e.printStackTrace();
        // Here Y0 runs before the error is shown, while in onSuccess it runs after.
        activity.Y0();
        if (dialogMode) {
            BrivetorActivity.c1(activity,
                    activity.X0("ERROR_NETWORK_NOCONNECTION"),
                    772);
        } else {
            activity.f1(activity.X0("ERROR_NETWORK_NOCONNECTION"),
                    772);
        }
        // The exception text is also recorded in SdkSession.
        SdkSession.setError(e.toString());
    }

    @Override
    public void onFinish() {
        activity.Y0();
    }
}
