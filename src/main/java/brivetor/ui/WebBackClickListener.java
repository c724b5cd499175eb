/*
 * Back button handler for the web activity. It records "clicked_back" as the action in SdkSession,
 * sets RESULT_OK with b1(activity) under the "data" extra, then finishes. setResult has to come
 * before finish for the caller to receive the result.
 */
package brivetor.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivetor.android.sdk.PaymentWebActivity;

import app.payment.util.SdkSession;

public class WebBackClickListener implements View.OnClickListener {

    public final PaymentWebActivity activity;

    public WebBackClickListener(PaymentWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SdkSession.setAction("clicked_back");
        activity.setResult(
                Activity.RESULT_OK,
                new Intent().putExtra("data", PaymentWebActivity.b1(activity)));
        activity.finish();
    }
}
