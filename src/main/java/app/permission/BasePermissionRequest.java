/*
 * Common base for overlay permission requests. It stores the rationale, grant and deny callbacks
 * set through chained setters, fires them for subclasses, and offers isFloatWindowAllowed, a probe
 * that shows and then closes a system-level dialog. Subclasses pass themselves to showRationale as
 * the RequestExecutor, so the rationale decides when the request moves on.
 */
package app.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.source.Source;

public abstract class BasePermissionRequest implements PermissionRequest {

    public Source activityHolder;

    /**
     * The default rationale shows nothing and continues at once by calling execute on the
     * executor; rationale() replaces it.
     */
    public Rationale<Void> rationale = new Rationale<Void>() {
        @Override
        public void showRationale(Context context, Void data, RequestExecutor executor) {
            executor.execute();
        }
    };
    public Action<Void> grantListener;
    public Action<Void> denyListener;

    public BasePermissionRequest(Source holder) {
        activityHolder = holder;
    }

    // Probes the overlay permission by trying to show a system-level dialog.
    public static boolean isFloatWindowAllowed(Context context) {
        Dialog dialog = new Dialog(context, com.yanzhenjie.permission.R.style.Permission_Theme_Dialog);
        int dialogType;
        // API 26 (O) and above use TYPE_APPLICATION_OVERLAY, while older releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialogType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            dialogType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        dialog.getWindow().setType(dialogType);
        try {
            // A show that throws counts as no permission and returns false. The finally block
            // still runs and dismisses the dialog whenever it did appear, so the probe leaves
            // nothing on screen.
            dialog.show();
        } catch (Exception e) {
            return false;
        } finally {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        return true;
    }

    @Override
    public final PermissionRequest rationale(Rationale<Void> listener) {
        // Each setter returns this so calls chain, e.g.
        // rationale(r).onGranted(g).onDenied(d).start().
        this.rationale = listener;
        return this;
    }

    @Override
    public final PermissionRequest onGranted(Action<Void> listener) {
        this.grantListener = listener;
        return this;
    }

    @Override
    public final PermissionRequest onDenied(Action<Void> listener) {
        this.denyListener = listener;
        return this;
    }

    public final void onGranted() {
        // With no listener set, the outcome is dropped; the Void argument passed is always null.
        if (grantListener != null) {
            grantListener.onAction(null);
        }
    }

    public final void onDenied() {
        if (denyListener != null) {
            denyListener.onAction(null);
        }
    }

    public final void showRationale(final RequestExecutor executor) {
        // The holder's getContext() supplies the Context, and the executor is passed through so the
        // rationale can continue the flow.
        rationale.showRationale(activityHolder.getContext(), null, executor);
    }
}
