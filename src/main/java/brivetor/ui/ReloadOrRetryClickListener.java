/*
 * Dialog button handler that chooses between two retry paths. When activity.G exists and its
 * dialog is showing, it calls j1(activity, true). Otherwise it calls n1 with k1() and a flag that
 * is true only when activity.C is non-empty.
 */
package brivetor.ui;

import android.content.DialogInterface;

import com.brivetor.android.sdk.BrivetorActivity;

import app.payment.util.StringChecks;

public class ReloadOrRetryClickListener implements DialogInterface.OnClickListener {

    public final BrivetorActivity activity;

    public ReloadOrRetryClickListener(BrivetorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.G != null
                && activity.G.getDialog() != null
                && activity.G.getDialog().isShowing()) {
            BrivetorActivity.j1(activity, true);
        } else {
            if (!StringChecks.isEmpty(activity.C)) {
                activity.n1(activity.k1(), true);
            } else {
                activity.n1(activity.k1(), false);
            }
        }
    }
}
