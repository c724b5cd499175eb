/*
 * Shows a server message in a plain dialog whose one OK button just closes it.
 */
package notice;

import android.app.Activity;
import android.app.AlertDialog;

import com.ichinese.live.R;

import app.util.UiUtils;

/**
 * The server's maintenance notice.
 */
public class MaintainUtils {

    public static void showMessage(Activity activity, String message) {
        // A finishing activity gets no dialog, so the message is dropped.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(UiUtils.getString(R.string.OK), null)
                .show();
    }
}
