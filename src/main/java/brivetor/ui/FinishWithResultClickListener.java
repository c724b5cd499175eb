/*
 * Dialog button handler that sets the given result code with a "description" extra and then
 * finishes the activity. Unlike DescribedResultClickListener, it does not check activity.z. When
 * activity.B is not a DanmakuView, the click leaves the activity open and its result unchanged.
 */
package brivetor.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivetor.android.sdk.BrivetorActivity;

import app.payment.model.DanmakuView;

public class FinishWithResultClickListener implements DialogInterface.OnClickListener {

    public final BrivetorActivity activity;
    public final int resultCode;
    public final String description;

    public FinishWithResultClickListener(BrivetorActivity activity, int resultCode, final String description) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.description = description;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.B instanceof DanmakuView) {
            activity.setResult(resultCode,
                    new Intent().putExtra("description", description));
            activity.finish();
        }
    }
}
