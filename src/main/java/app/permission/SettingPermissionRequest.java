/*
 * Drives an overlay permission request. start grants at once if the dialog probe passes; otherwise
 * it shows the rationale with this object as executor. execute opens
 * PermissionActivity.requestAlertWindow with this as listener, and the callback schedules
 * verifyPermissions, which grants only when both canDrawOverlays and the probe pass. cancel
 * denies.
 */
package app.permission;

import com.yanzhenjie.permission.PermissionActivity;

import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.source.Source;
import com.yanzhenjie.permission.task.MainExecutor;

public class SettingPermissionRequest extends BasePermissionRequest implements RequestExecutor, PermissionActivity.RequestListener {

  /**
   * Static, so every instance shares one MainExecutor.
   */
  public static final MainExecutor handler = new MainExecutor();

  public Source activity;

  public SettingPermissionRequest(Source holder) {
    super(holder);
    this.activity = holder;
  }

  public static void checkAndRetry(SettingPermissionRequest request) {
    request.verifyPermissions();
  }

  @Override
  public void cancel() {
    onDenied();
  }

  @Override
  public void start() {
    if (isFloatWindowAllowed(activity.getContext())) {
      onGranted();
    } else {
      showRationale(this);
    }
  }

  @Override
  public void execute() {
    PermissionActivity.requestAlertWindow(activity.getContext(), this);
  }

  @Override
  public void onRequestCallback() {
    // Verification runs 100 ms after the callback, posted on the main executor rather than run
    // inside the callback.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        checkAndRetry(SettingPermissionRequest.this);
      }
    }, 100);
  }

  public final void verifyPermissions() {
    if (activity.canDrawOverlays() && isFloatWindowAllowed(activity.getContext())) {
      onGranted();
    } else {
      onDenied();
    }
  }
}
