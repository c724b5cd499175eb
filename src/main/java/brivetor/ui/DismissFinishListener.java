/*
 * Finishes the activity each time the dialog it is attached to is dismissed, whether by a button,
 * by cancelling or from code.
 */
package brivetor.ui;

import android.content.DialogInterface;

import com.brivetor.android.sdk.BrivetorActivity;

public class DismissFinishListener implements DialogInterface.OnDismissListener {

    public final BrivetorActivity activity;

    public DismissFinishListener(BrivetorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
