/*
 * View click handler that calls g1 on the web activity; it passes no arguments and keeps no state.
 */
package brivetor.ui;

import android.view.View;

import com.brivetor.android.sdk.PaymentWebActivity;

public class WebActionClickListener implements View.OnClickListener {

    public final PaymentWebActivity activity;

    public WebActionClickListener(PaymentWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.g1();
    }
}
