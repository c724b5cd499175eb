/*
 * Dialog button handler that returns the outcome to the caller: result 770 with activity.A under
 * "data", then finish, then j1(activity, false). setResult has to come before finish for Android
 * to deliver the result.
 */
package brivetor.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivetor.android.sdk.BrivetorActivity;

public class PaymentSuccessClickListener implements DialogInterface.OnClickListener {

    public final BrivetorActivity activity;

    public PaymentSuccessClickListener(BrivetorActivity brivetorActivity) {
        this.activity = brivetorActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(770,
                new Intent().putExtra("data", activity.A));
        activity.finish();
        BrivetorActivity.j1(activity, false);
    }
}
