// Stand-in for the payment SDK's host activity (the SDK ships outside this app; its members carry
// the names its callers use). Started by the app with a pay request (EXTRA_REQUEST, a DanmakuView)
// and optionally a method code (EXTRA_PM_ID), it fetches the payment key, shows the method list
// (or the named method's form), sends the payment to the payment server and shows where it stands.
// It returns RESULT_DONE (770) with the PayResponse under "data", RESULT_ERROR (772) with a
// "description", or RESULT_CANCELED. The stand-in server never completes a payment.
package com.brivetor.android.sdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.locale.Localizer;
import app.payment.dialog.BrivetorBaseDialog;
import app.payment.dialog.PaymentFormFragment;
import app.payment.dialog.PaymentOptionsDialog;
import app.payment.model.BrivetorRequest;
import app.payment.model.DanmakuView;
import app.payment.model.DialogFactory;
import app.payment.model.EventBusPoster;
import app.payment.model.MethodInfo;
import app.payment.model.PayResponse;
import app.payment.model.PaymentField;
import app.payment.model.PaymentQuery;
import app.payment.model.PaymentResponse;
import app.payment.model.PrefsStore;
import app.payment.model.ResponseCallback;
import app.payment.util.PaymentHelper;
import app.payment.util.PaymentInfoLoader;
import app.payment.util.RequestPayload;
import app.payment.util.RequestResolver;
import app.payment.util.SdkSession;
import app.payment.util.StringChecks;
import brivetor.ui.ActivityPaymentCallback;
import brivetor.ui.ActivityRequestCallback;
import brivetor.ui.BrivetorApi;
import brivetor.ui.CancelFinishListener;
import brivetor.ui.DescribedResultClickListener;
import brivetor.ui.DismissFinishListener;
import brivetor.ui.FinishWithResultClickListener;
import brivetor.ui.PaymentConfig;
import brivetor.ui.PaymentOkClickListener;
import brivetor.ui.PaymentSuccessClickListener;
import brivetor.ui.ReloadOrRetryClickListener;
import brivetor.ui.RequestTask;
import brivetor.ui.SavePaymentKeyCallback;
import vd.RequestParams;

public class BrivetorActivity extends FragmentActivity implements DialogInterface.OnDismissListener {

    public static final String EXTRA_REQUEST = "request";
    public static final String EXTRA_PM_ID = "pm_id";
    public static final String EXTRA_LANGUAGE = "language";
    public static final int RESULT_DONE = 770;
    public static final int RESULT_ERROR = 772;

    /**
     * The payment created for the request; returned under "data".
     */
    public PayResponse A;
    /**
     * The app's pay request.
     */
    public BrivetorRequest B;
    /**
     * The method code the app named, empty when the user picks from the list.
     */
    public String C;
    /**
     * The method list dialog.
     */
    public BrivetorBaseDialog G;
    /**
     * A pay request was sent and its reply has not been handled yet.
     */
    public boolean y;
    /**
     * A payment was created, so the result already holds it.
     */
    public boolean z;
    public boolean listShown;
    public boolean reloading;
    public ProgressDialog progressDialog;
    /**
     * The activity whose payment the session holds.
     */
    public static BrivetorActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        B = (BrivetorRequest) getIntent().getSerializableExtra(EXTRA_REQUEST);
        C = getIntent().getStringExtra(EXTRA_PM_ID);
        SdkSession.setLanguageOverride(getIntent().getStringExtra(EXTRA_LANGUAGE));
        if (!(B instanceof DanmakuView)) {
            String message = X0("ERROR_INVALID_REQUEST");
            setResult(RESULT_ERROR, new Intent().putExtra("description", message));
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message).setPositiveButton(X0("OK"), null).create();
            dialog.setOnDismissListener(new DismissFinishListener(this));
            dialog.show();
            return;
        }
        SdkSession.begin((DanmakuView) B);
        current = this;
        PaymentConfig.setCurrency(((DanmakuView) B).getCurrency());
        String key = PrefsStore.getInstance(this).getString("sp_pm_key");
        if (StringChecks.isEmpty(key)) {
            // The first payment waits for its key; ActivityRequestCallback then goes on.
            BrivetorApi.doRequest(new PaymentKeyRequest(B), new KeyCallback(new ActivityRequestCallback(this)));
        } else {
            PaymentConfig.setPaymentKey(key);
            BrivetorApi.doRequest(new PaymentKeyRequest(B), new SavePaymentKeyCallback(this));
            if (!StringChecks.isEmpty(C)) {
                d1(this, RequestResolver.resolve(this, C), B);
            } else {
                l1(this);
            }
        }
    }

    /**
     * The SDK's text for key in the session's language.
     */
    public String X0(String key) {
        String lang = SdkSession.getLanguageOverride();
        if (StringChecks.isEmpty(lang)) {
            lang = PaymentConfig.getCountryCode();
        }
        if (StringChecks.isEmpty(lang)) {
            Locale locale = Locale.getDefault();
            lang = locale.getLanguage();
            String country = locale.getCountry().toLowerCase(Locale.ENGLISH);
            if (lang.equals("zh") && (country.equals("tw") || country.equals("hk") || country.equals("mo"))) {
                lang = "tw";
            }
        }
        return Localizer.translate(this, key, lang);
    }

    /**
     * Shows the wait dialog; cancelling it goes through CancelFinishListener.
     */
    public void W0(String message) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new CancelFinishListener(this));
        }
        progressDialog.setMessage(message);
        progressDialog.show();
        SdkSession.setBusy(true);
    }

    public void Y0() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        SdkSession.setBusy(false);
    }

    /**
     * Stores a value in the SDK's preferences; "sp_pm_key" is also the key sent with payments.
     */
    public void R0(String key, String value) {
        PrefsStore.getInstance(this).putString2(key, value == null ? "" : value);
        if ("sp_pm_key".equals(key)) {
            PaymentConfig.setPaymentKey(value);
        }
    }

    /**
     * A message dialog titled by the text of title; retry, when given, is its second button.
     */
    public AlertDialog S0(String title, String message, DialogInterface.OnClickListener ok,
                          DialogInterface.OnClickListener retry) {
        if (isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(X0(title))
                .setMessage(message)
                .setPositiveButton(X0("OK"), ok);
        if (retry != null) {
            builder.setNeutralButton(X0("RETRY"), retry);
        }
        return builder.show();
    }

    /**
     * An error with nothing behind it: OK returns code with the message, Retry tries again, a
     * cancel leaves through CancelFinishListener.
     */
    public static void c1(BrivetorActivity activity, String message, int code) {
        AlertDialog dialog = activity.S0("info", message, new FinishWithResultClickListener(activity, code, message),
                new ReloadOrRetryClickListener(activity));
        if (dialog != null) {
            dialog.setOnCancelListener(new CancelFinishListener(activity));
        }
    }

    /**
     * An error over the method list: OK notes code with the message and leaves the list open.
     */
    public void f1(String message, int code) {
        S0("info", message, new DescribedResultClickListener(this, code, message), new ReloadOrRetryClickListener(this));
    }

    /**
     * Shows the method list.
     */
    public static void l1(BrivetorActivity activity) {
        activity.listShown = true;
        activity.G = PaymentOptionsDialog.getInstance(activity);
        // The list dialog is one shared instance: one still held by an earlier SDK activity is
        // taken from it first.
        if (activity.G.isAdded() && activity.G.getActivity() != activity) {
            if (activity.G.getActivity() instanceof BrivetorActivity) {
                ((BrivetorActivity) activity.G.getActivity()).reloading = true;
            }
            activity.G.getFragmentManager().beginTransaction().remove(activity.G).commitNowAllowingStateLoss();
        }
        if (!activity.G.isAdded()) {
            activity.G.showFragment(activity.getSupportFragmentManager(), PaymentOptionsDialog.TAG);
        }
    }

    public static boolean s1(BrivetorActivity activity) {
        return activity.listShown;
    }

    /**
     * Clears the choices made; reload shows the method list anew, otherwise the session ends (its
     * report is sent).
     */
    public static void j1(BrivetorActivity activity, boolean reload) {
        SdkSession.getSelectedCodes().clear();
        SdkSession.getSelectedCountries().clear();
        if (reload) {
            if (activity.G != null && activity.G.isAdded()) {
                activity.reloading = true;
                activity.G.dismissAllowingStateLoss();
                activity.getSupportFragmentManager().executePendingTransactions();
            }
            l1(activity);
        } else {
            activity.report();
            if (current == activity) {
                SdkSession.end();
                current = null;
            }
        }
    }

    /**
     * The server refused the method: it is forgotten, so the list is used next.
     */
    public static void q1(BrivetorActivity activity) {
        activity.C = null;
        SdkSession.getSelectedCodes().clear();
    }

    /**
     * Goes on with the method the app named; without one that resolves, the list is shown.
     */
    public static void d1(BrivetorActivity activity, MethodInfo info, BrivetorRequest request) {
        if (info == null || !(request instanceof DanmakuView)) {
            l1(activity);
            return;
        }
        SdkSession.setCurrentPayInfo(info);
        activity.i1(info, true);
    }

    /**
     * A method was chosen: its form is shown, or, when it has no fields, the payment is sent.
     */
    public void i1(DanmakuView payInfo, boolean dialogMode) {
        ArrayList<PaymentField> fields = PaymentInfoLoader.loadFields(this, payInfo.getCode());
        payInfo.setFields(fields);
        if (fields.isEmpty()) {
            n1(payInfo, dialogMode);
        } else {
            PaymentFormFragment.newInstance(this).showFragment(getSupportFragmentManager(), PaymentFormFragment.TAG);
        }
    }

    /**
     * The pay info of the session, which the forms fill in.
     */
    public DanmakuView k1() {
        return SdkSession.getCurrentPayInfo();
    }

    /**
     * Sends the payment; dialogMode shows a failure as a closing error instead of over the list.
     */
    public void n1(DanmakuView request, boolean dialogMode) {
        y = true;
        BrivetorApi.doRequest(request, new ActivityPaymentCallback(this, request, dialogMode));
    }

    /**
     * The payment was created: its page (or form) is opened, or its state shown.
     */
    public static void o1(BrivetorActivity activity) {
        activity.z = true;
        if (StringChecks.isEmpty(activity.A.getRedirectType())) {
            activity.e1(activity.A.getResult());
        } else {
            PaymentHelper.openPayment(activity, activity.A);
        }
    }

    /**
     * The result screen for the payment's state: completed, failed, or not completed yet.
     */
    public void e1(String state) {
        if (A != null && state != null) {
            A.state = state;
        }
        AlertDialog dialog;
        if ("completed".equals(state)) {
            dialog = S0("info", X0("PAYMENT_COMPLETED"), new PaymentSuccessClickListener(this), null);
        } else if (state == null || state.equals("failed") || state.equals("cancelled")
                || state.equals("expired") || state.equals("error")) {
            c1(this, X0("PAYMENT_FAILED"), RESULT_ERROR);
            return;
        } else {
            dialog = S0("info", X0("PAYMENT_PENDING"), new PaymentOkClickListener(this), null);
        }
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    /**
     * Back from the payment page: the server is asked where the payment stands.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1 || requestCode == 2) && A != null) {
            BrivetorApi.doRequest(new PaymentQuery(B, A.getTransactionId()), new QueryCallback());
        }
    }

    /**
     * The user closed the method list (or the named method's form): the activity returns.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (reloading) {
            reloading = false;
            return;
        }
        if (isFinishing() || isChangingConfigurations()) {
            return;
        }
        if (A != null) {
            setResult(RESULT_DONE, new Intent().putExtra("data", A));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
        j1(this, false);
    }

    @Override
    protected void onDestroy() {
        Y0();
        super.onDestroy();
    }

    /**
     * Sends what was recorded about the payment page, in the background; the outcome is not
     * waited for.
     */
    public void report() {
        if (B == null || SdkSession.getTracked().isEmpty()) {
            return;
        }
        EventBusPoster event = new EventBusPoster(B, "session", SdkSession.getTracked());
        RequestParams params = event.buildParams();
        new Thread(new RequestTask(this, new RequestPayload(event.buildUrl(), params))).start();
    }

    /**
     * Asks the payment server for a payment key for the app's api key.
     */
    public static class PaymentKeyRequest extends BrivetorRequest {

        public static final long serialVersionUID = 1L;

        public PaymentKeyRequest(BrivetorRequest request) {
            super(request);
            setEndpoint("payment_key");
        }

        @Override
        public void fillParams(RequestParams paymentParams) {
            super.fillParams(paymentParams);
            paymentParams.put("api_key", getApiKey());
        }
    }

    /**
     * Passes the key reply on; a refused key ends the payment with its message.
     */
    public class KeyCallback implements ResponseCallback {

        public final ResponseCallback delegate;

        public KeyCallback(ResponseCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onStart() {
            delegate.onStart();
        }

        @Override
        public void onSuccess(DialogFactory response) {
            delegate.onSuccess(response);
            if (response == null || !response.isSuccess()) {
                Y0();
                c1(BrivetorActivity.this, response == null || StringChecks.isEmpty(response.getMessage())
                        ? X0("ERROR_NETWORK_NOCONNECTION") : response.getMessage(), RESULT_ERROR);
            }
        }

        @Override
        public void onFailure(int statusCode, String errorResponse, Throwable e) {
            delegate.onFailure(statusCode, errorResponse, e);
        }

        @Override
        public void onFinish() {
            delegate.onFinish();
        }
    }

    /**
     * The payment's state after its page: shown on the result screen.
     */
    public class QueryCallback implements ResponseCallback {

        @Override
        public void onStart() {
            W0(X0("CONNECTING"));
        }

        @Override
        public void onSuccess(DialogFactory response) {
            Y0();
            if (response instanceof PaymentResponse && response.isSuccess()) {
                e1(((PaymentResponse) response).getResult());
            } else {
                c1(BrivetorActivity.this, response == null ? X0("PAYMENT_FAILED") : response.getMessage(), RESULT_ERROR);
            }
        }

        @Override
        public void onFailure(int statusCode, String errorResponse, Throwable e) {
            Y0();
            SdkSession.setError(String.valueOf(e));
            c1(BrivetorActivity.this, X0("ERROR_NETWORK_NOCONNECTION"), RESULT_ERROR);
        }

        @Override
        public void onFinish() {
            Y0();
        }
    }
}
