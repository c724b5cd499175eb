/*
 * Dialog button handler that sets the activity's result code with a "description" extra and does
 * not finish the activity. The result is set only when activity.B is a DanmakuView and activity.z
 * is false; otherwise the click changes nothing.
 */
package brivetor.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivetor.android.sdk.BrivetorActivity;

import app.payment.model.DanmakuView;

public class DescribedResultClickListener implements DialogInterface.OnClickListener {

    public final BrivetorActivity activity;
    public final int resultCode;
    public final String description;

    public DescribedResultClickListener(BrivetorActivity activity, int resultCode, final String description) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.description = description;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.B instanceof DanmakuView && !activity.z) {
            activity.setResult(resultCode,
                    new Intent().putExtra("description", description));
        }
    }
}
