// Stand-in for AndPermission (com.yanzhenjie.permission.overlay.OverlayRequest).
package com.yanzhenjie.permission.overlay;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;

/** A request for the "draw over other apps" permission. */
public interface OverlayRequest {
    OverlayRequest rationale(Rationale<Void> rationale);

    OverlayRequest onGranted(Action<Void> granted);

    OverlayRequest onDenied(Action<Void> denied);

    void start();
}
