/*
 * Response callback that only stores the key from a successful reply, through R0 under
 * "sp_pm_key". Unlike ActivityRequestCallback, it shows nothing on start and takes no further step
 * after saving. It ignores failures and onFinish, so a failed request leaves the stored key as it
 * was.
 */
package brivetor.ui;

import com.brivetor.android.sdk.BrivetorActivity;

import app.payment.model.DialogFactory;
import app.payment.model.PaymentKeyResponse;
import app.payment.model.ResponseCallback;

public class SavePaymentKeyCallback implements ResponseCallback {

    public final BrivetorActivity activity;

    public SavePaymentKeyCallback(BrivetorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(DialogFactory response) {
        if (response != null && response.isSuccess()) {
            activity.R0("sp_pm_key", ((PaymentKeyResponse) response).getKey());
        }
    }

    @Override
    public void onFailure(int statusCode, String errorResponse, Throwable e) {

    }

    @Override
    public void onFinish() {

    }
}
