/*
 * Decides what happens when the activity's dialog is cancelled. If s1 returns true or activity.C
 * is empty, the activity finishes with result 770 and activity.A under "data", then j1(activity,
 * false) runs, but only when resolving C gives null. Otherwise the activity simply finishes.
 */
package brivetor.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivetor.android.sdk.BrivetorActivity;

import app.payment.util.RequestResolver;
import app.payment.util.StringChecks;

public class CancelFinishListener implements DialogInterface.OnCancelListener {

    public final BrivetorActivity activity;

    public CancelFinishListener(BrivetorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (BrivetorActivity.s1(activity) || StringChecks.isEmpty(activity.C)) {
            if (RequestResolver.resolve(activity, activity.C) == null) {
                activity.setResult(770,
                        new Intent().putExtra("data", activity.A));
                activity.finish();
                BrivetorActivity.j1(activity, false);
            }
        } else {
            activity.finish();
        }
    }
}
