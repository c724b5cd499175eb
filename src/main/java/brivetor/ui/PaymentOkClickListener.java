/*
 * On a dialog button click, sets result 770 with activity.A as the "data" extra, finishes the
 * activity and then calls j1(activity, false). It does the same as PaymentSuccessClickListener.
 */
package brivetor.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivetor.android.sdk.BrivetorActivity;

public class PaymentOkClickListener implements DialogInterface.OnClickListener {

    public final BrivetorActivity activity;

    public PaymentOkClickListener(BrivetorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(770,
                new Intent().putExtra("data", activity.A));
        activity.finish();
        BrivetorActivity.j1(activity, false);
    }
}
