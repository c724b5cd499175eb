/*
 * Shows a permission rationale whose OK and cancel buttons continue or abort the pending request
 * and then notify an optional listener. It also offers a static dialog that hands the user to
 * AndPermission's settings action. The builder and the last shown dialog are kept in fields
 * between calls to showRationale.
 */
package recorder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ichinese.live.R;

import app.util.DialogUtils;
import app.util.UiUtils;

import com.yanzhenjie.permission.Setting;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

/**
 * Rationale like PermissionDeniedDialog, but built on a non-cancelable AlertDialog.Builder that is
 * reused while the context stays the same. onNeutral is never called from this class.
 */
public class ConfirmDialog implements Rationale {

    private AlertDialog.Builder builder;
    /**
     * Last dialog shown; it is checked so that a second dialog is not opened while it is still
     * visible.
     */
    private AlertDialog shownDialog;
    private String message;
    private Context context;
    private ConfirmListener listener;

    public ConfirmDialog(String confirmContent) {
        this.message = confirmContent;
    }

    /**
     * Independent of any instance or listener: OK runs the Setting's execute and cancel runs its
     * cancel, each after dismissing.
     */
    public static void showConfirm(Context context, String content) {
        final Setting action = AndPermission.with(context).runtime().setting();
        DialogUtils.createMessageBuilder(context, content, false)
                .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        action.execute();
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

        // A different context drops the old builder and dialog, since both were made for the
        // previous context.
        if (this.context != context) {
            builder = null;
            shownDialog = null;
        }
        this.context = context;
        getBuilder().setMessage(this.message);
        // The buttons are set again on each call so the builder uses the current request's
        // executor.
        getBuilder().setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                action.execute();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        }).setNegativeButton(UiUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                action.cancel();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        // A new dialog is shown only when none from this instance is visible.
        if (shownDialog == null || !shownDialog.isShowing()) {
            shownDialog = getBuilder().show();
        }

    }

    /**
     * The builder keeps the context from the latest show call; it is rebuilt when the context
     * changes.
     */
    private AlertDialog.Builder getBuilder() {
        if (builder == null) builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        return builder;
    }


    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks run after the executor has already been told to continue or cancel.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onNeutral();

        void onCancel();
    }

}
