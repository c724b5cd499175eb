package app.paypal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.ichinese.live.R;

import app.util.Logger;
import app.util.UiUtils;

/**
 * Pays an order through the PayPal SDK's payment screen, with the client ids from the server's
 * recharge config. A returned payment is only a claim until the server has confirmed it, and no
 * confirmation is ever made here: the caller keeps asking (onSessionExpired) until it gives up.
 */
public class PayPalHelper {

    public static final String TAG = "PayPalHelper";
    public static final int REQUEST_CODE_PAYMENT = 7001;
    // the SDK's payment screen and its extras
    public static final String PAYMENT_ACTIVITY = "com.paypal.android.sdk.payments.PaymentActivity";
    // the SDK's answer for a request it can't read
    public static final int RESULT_EXTRAS_INVALID = 2;

    public interface PayPalCallback {
        /**
         * The payment is not confirmed yet; ask again.
         */
        void onSessionExpired();

        void onPaymentSuccess();

        void onCancel();

        void onFailure();

        void onInvalidConfig();

        void onAuthorized();
    }

    private static PayPalHelper instance;

    public boolean sandbox;
    public String clientId;
    public String secret;

    public static synchronized PayPalHelper getInstance() {
        if (instance == null) {
            instance = new PayPalHelper();
        }
        return instance;
    }

    /**
     * @param sandbox "1" to pay in PayPal's sandbox
     */
    public static void initialize(Activity activity, String sandbox, String liveClientId, String sandboxClientId,
                                  String liveSecret, String sandboxSecret) {
        PayPalHelper helper = getInstance();
        helper.sandbox = "1".equals(sandbox);
        helper.clientId = helper.sandbox ? sandboxClientId : liveClientId;
        helper.secret = helper.sandbox ? sandboxSecret : liveSecret;
        Logger.logMessage(TAG, "initialized for " + activity.getClass().getSimpleName() + (helper.sandbox ? " (sandbox)" : ""));
    }

    /**
     * Opens PayPal's payment screen for the amount, in USD.
     */
    public void payOrder(Activity activity, String description, String amount) {
        if (TextUtils.isEmpty(clientId)) {
            UiUtils.showToastById(R.string.pay_error);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, PAYMENT_ACTIVITY);
        intent.putExtra("com.paypal.android.sdk.clientId", clientId);
        intent.putExtra("com.paypal.android.sdk.environment", sandbox ? "sandbox" : "live");
        intent.putExtra("com.paypal.android.sdk.paymentAmount", amount);
        intent.putExtra("com.paypal.android.sdk.paymentCurrencyCode", "USD");
        intent.putExtra("com.paypal.android.sdk.paymentShortDescription", description);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
        } catch (ActivityNotFoundException e) {
            Logger.logMessage(TAG, "PayPal payment screen not available");
            UiUtils.showToastById(R.string.pay_error);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, PayPalCallback callback) {
        if (TextUtils.isEmpty(clientId) || resultCode == RESULT_EXTRAS_INVALID) {
            callback.onInvalidConfig();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            // a confirmation came back: it still has to be confirmed by the server
            callback.onSessionExpired();
        } else {
            callback.onFailure();
        }
    }
}
