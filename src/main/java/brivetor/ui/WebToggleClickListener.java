/*
 * View click handler that calls e1 on the web activity on each click and keeps no state of its
 * own.
 */
package brivetor.ui;

import android.view.View;

import com.brivetor.android.sdk.PaymentWebActivity;

public class WebToggleClickListener implements View.OnClickListener {

    public final PaymentWebActivity activity;

    public WebToggleClickListener(PaymentWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.e1();
    }
}
