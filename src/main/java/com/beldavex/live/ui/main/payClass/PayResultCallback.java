/*
 * Receives the PayPal helper's verdict on a returned payment and drives the paying activity
 * through its public fields and methods. It keeps the request code, result code and intent so that
 * a session-expired check can be replayed: PayCheckRunnable calls handlePayResult again, which
 * builds a new callback. On success it posts the stop-time event, navigates by entrance, shows a
 * toast and finishes. Cancel and failure show a toast and hide the progress dialog, and the
 * remaining outcomes only hide it.
 */
package com.beldavex.live.ui.main.payClass;

import android.content.Intent;

import com.ichinese.live.R;
import com.beldavex.live.bean.bean_eventbus.Event;

import app.paypal.PayPalHelper;
import app.util.EventBusUtils;
import app.util.UiUtils;

public class PayResultCallback
        implements PayPalHelper.PayPalCallback {
    public final GoPayClassPaymentActivity activity;
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public PayResultCallback(GoPayClassPaymentActivity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void onSessionExpired() {
        activity.payCheckTime = System.currentTimeMillis();
        // retry once a second until a minute has passed since the payment started
        if (activity.payCheckTime - activity.payStartTime >= 60 * 1000) {
            onFailure();
        } else {
            activity.payHandler.postDelayed(new PayCheckRunnable(this), 1000);
        }
    }

    @Override
    public void onPaymentSuccess() {
        activity.dismissProgressDialog();

        EventBusUtils.post(new Event.PayToStopTimeEvent());
        // 支付成功后跳转
        activity.navigateAfterPay();
        UiUtils.showToastById(R.string.pay_success);
        activity.finish();
    }

    @Override
    public void onCancel() {
        UiUtils.showToastById(R.string.pay_cancel);
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure() {
        UiUtils.showToastById(R.string.pay_error);
        activity.dismissProgressDialog();
    }

    @Override
    public void onInvalidConfig() {
        activity.dismissProgressDialog();
    }

    @Override
    public void onAuthorized() {
        activity.dismissProgressDialog();
    }
}
