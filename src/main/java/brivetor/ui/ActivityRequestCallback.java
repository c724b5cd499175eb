/*
 * Handles the reply to the request that fetches a payment key. A successful reply's key is saved
 * through R0 under "sp_pm_key". The activity then goes on to d1 with the request resolved from
 * activity.C and with activity.B, or calls l1 when C is empty. A failure records the exception in
 * SdkSession and reports the no-connection text through c1, and onFinish calls Y0.
 */
package brivetor.ui;

import com.brivetor.android.sdk.BrivetorActivity;

import app.payment.model.DialogFactory;
import app.payment.model.PaymentKeyResponse;
import app.payment.model.ResponseCallback;
import app.payment.util.SdkSession;
import app.payment.util.RequestResolver;
import app.payment.util.StringChecks;

public class ActivityRequestCallback implements ResponseCallback {

    public final BrivetorActivity activity;

    public ActivityRequestCallback(BrivetorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.W0(activity.X0("CONNECTING"));
    }

    @Override
    public void onSuccess(DialogFactory response) {
        // A null or unsuccessful reply does nothing here, so the only step that follows is Y0 in
        // onFinish.
        if (response != null && response.isSuccess()) {
            activity.R0("sp_pm_key", ((PaymentKeyResponse) response).getKey());
            if (!StringChecks.isEmpty(activity.C)) {
                BrivetorActivity.d1(activity, RequestResolver.resolve(activity, activity.C), activity.B);
            } else {
                BrivetorActivity.l1(activity);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String errorResponse, Throwable e) {
        SdkSession.setError(e.toString());
        BrivetorActivity.c1(activity, activity.X0("ERROR_NETWORK_NOCONNECTION"),
                772);
    }

    @Override
    public void onFinish() {
        activity.Y0();
    }
}
