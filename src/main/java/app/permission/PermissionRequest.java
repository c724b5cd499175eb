/*
 * Chained request contract on top of the library's OverlayRequest: set a rationale and the grant
 * and deny callbacks, each returning the request, then start runs the flow.
 */
package app.permission;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.overlay.OverlayRequest;

public interface PermissionRequest extends OverlayRequest {

  PermissionRequest rationale(Rationale<Void> listener);

  PermissionRequest onGranted(Action<Void> listener);

  PermissionRequest onDenied(Action<Void> listener);

  void start();

}
