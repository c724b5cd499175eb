package app.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import rh.a_2;
import rh.g_2;
import rh.h_2;

public abstract class BasePermissionRequest implements PermissionRequest {

    public yh.c_2 activityHolder;

    /**
     * The default rationale proceeds at once, so a request with no custom rationale continues
     * without prompting.
     */
    public g_2<Void> rationale = new g_2<Void>() {
        @Override
        public void a(Context context, Void data, h_2 executor) {
            executor.execute();
        }
    };
    public a_2<Void> grantListener;
    public a_2<Void> denyListener;

    public BasePermissionRequest(yh.c_2 holder) {
        activityHolder = holder;
    }

    // Probes the overlay permission by trying to show a system-level dialog.
    public static boolean isFloatWindowAllowed(Context context) {
        // The probe succeeds only if a system-level window can be shown. An exception from show
        // means it is not allowed.
        Dialog dialog = new Dialog(context, rh.f_2.j_2.Permission_Theme_Dialog);
        int dialogType;
        // From Android O onward, TYPE_APPLICATION_OVERLAY is the overlay type apps can use.
        // Earlier releases use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialogType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            dialogType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        dialog.getWindow().setType(dialogType);
        try {
            dialog.show();
        } catch (Exception e) {
            return false;
        } finally {
            // The finally block runs on both paths, so the probe dialog never stays on screen.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        return true;
    }

    @Override
    public final PermissionRequest rationale(g_2<Void> listener) {
        this.rationale = listener;
        return this;
    }

    @Override
    public final PermissionRequest grant(a_2<Void> listener) {
        this.grantListener = listener;
        return this;
    }

    @Override
    public final PermissionRequest deny(a_2<Void> listener) {
        this.denyListener = listener;
        return this;
    }

    /**
     * The listener receives null because its type is Void. With no listener set, the result is
     * dropped.
     */
    public final void onGranted() {
        if (grantListener != null) {
            grantListener.a(null);
        }
    }

    public final void onDenied() {
        if (denyListener != null) {
            denyListener.a(null);
        }
    }

    public final void showRationale(final h_2 executor) {
        // The holder's d() supplies the Context, and the executor is passed through so the
        // rationale can continue the flow.
        rationale.a(activityHolder.d(), null, executor);
    }
}
