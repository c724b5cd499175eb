/*
 * Shows a yes/no alert about recording the class and passes the choice to a callback that each
 * button reads only when clicked, so the callback may be set before or after show(); initWindow
 * then widens the shown window.
 */
package app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.ichinese.live.R;

import app.util.UiUtils;

/**
 * Asks the teacher whether this class is recorded: OK turns recording on, cancel off.
 */
public class RecordConfirmDialog extends AlertDialog {

    public interface RecordConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Written both directly and through setCallback; while it is null, a click only closes the
     * dialog.
     */
    public RecordConfirmCallback callback;

    public RecordConfirmDialog(Context context) {
        super(context);
        // The language is chosen once, here, so a later language switch leaves this message
        // unchanged.
        setMessage(UiUtils.isChinese() ? "是否录制本节课？" : "Record this class?");
        setButton(BUTTON_POSITIVE, UiUtils.getString(R.string.OK), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, UiUtils.getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    public void setCallback(RecordConfirmCallback callback) {
        this.callback = callback;
    }

    /**
     * Once shown: four fifths of the screen wide, in the middle.
     */
    public void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer maths multiplies first: a 1080 px screen gives 1080 * 4 / 5 = 864 px; the height
        // is left as it was.
        params.width = UiUtils.getScreenWidth() * 4 / 5;
        window.setAttributes(params);
    }
}
