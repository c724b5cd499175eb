/*
 * Provides the rationale that AudioRecorderDialog shows before asking again for recording
 * permissions, and a static dialog used after a permanent denial. Unlike ConfirmDialog, it builds
 * a new dialog on every call and keeps only the message and an optional listener.
 */
package recorder;

import android.content.Context;
import android.content.DialogInterface;

import com.ichinese.live.R;

import app.util.DialogUtils;
import app.util.UiUtils;

import com.yanzhenjie.permission.Setting;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

public class PermissionDeniedDialog implements Rationale {

    private String message;
    private ResultListener listener;

    public PermissionDeniedDialog(String confirmContent) {
        this.message = confirmContent;
    }

    /**
     * OK starts AndPermission's settings action with an empty return callback, so nothing is
     * checked again when the user comes back; recording begins only if the user taps record again.
     */
    public static void showConfirm(Context context, String content) {
        final Setting action = AndPermission.with(context).runtime().setting();
        DialogUtils.createMessageBuilder(context, content, false)
                .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        action.onComeback(new Setting.Action() {

                            @Override
                            public void onAction() {
                                // nothing to do when the user returns
                            }
                        });
                        action.start();
                    }
                })
                .setNegativeButton(UiUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        action.cancel();
                    }
                })
                .show();
    }


    @Override
    public void showRationale(Context context, Object data, final RequestExecutor action) {
        DialogUtils.createMessageBuilder(context, this.message, false)
                .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        action.execute();

                        if (listener != null) {
                            listener.onConfirm();
                        }


                    }
                })
                .setNegativeButton(UiUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        action.cancel();

                        if (listener != null) {
                            listener.onCancel();
                        }

                    }
                })
                .show();


    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the user's choice after the request has already been continued or cancelled.
     */
    public interface ResultListener {
        void onConfirm();

        void onCancel();
    }
}
