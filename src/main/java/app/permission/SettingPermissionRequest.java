package app.permission;

import com.yanzhenjie.permission.PermissionActivity;

import rh.h_2;

/**
 * The request doubles as the rationale executor and the PermissionActivity callback.
 */
public class SettingPermissionRequest extends BasePermissionRequest implements h_2, PermissionActivity.a_2 {

  /**
   * Static, so every instance shares this one handler.
   */
  public static final zh.a_2 handler = new zh.a_2();

  public yh.c_2 activity;

  public SettingPermissionRequest(yh.c_2 holder) {
    super(holder);
    this.activity = holder;
  }

  public static void checkAndRetry(SettingPermissionRequest request) {
    request.verifyPermissions();
  }

  @Override
  public void cancel() {
    onGranted();
  }

  @Override
  public void start() {
    if (isFloatWindowAllowed(activity.d())) {
      onDenied();
    } else {
      showRationale(this);
    }
  }

  @Override
  public void execute() {
    // Passes this request as the callback that receives the result.
    PermissionActivity.b(activity.d(), this);
  }

  @Override
  public void d() {
    // The re-check goes through the shared handler rather than running inline in this callback.
    handler.b(new Runnable() {
      @Override
      public void run() {
        checkAndRetry(SettingPermissionRequest.this);
      }
    }, 100);
  }

  public final void verifyPermissions() {
    if (activity.a() && isFloatWindowAllowed(activity.d())) {
      onDenied();
    } else {
      onGranted();
    }
  }
}
