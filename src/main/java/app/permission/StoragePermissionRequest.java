package app.permission;

import com.yanzhenjie.permission.PermissionActivity;

import rh.h_2;

/**
 * Same flow as SettingPermissionRequest, but it launches PermissionActivity.d instead of b.
 */
public class StoragePermissionRequest extends BasePermissionRequest implements h_2, PermissionActivity.a_2 {

  public static final zh.a_2 handler = new zh.a_2();

  public yh.c_2 activity;

  public StoragePermissionRequest(yh.c_2 holder) {
    super(holder);
    this.activity = holder;
  }

  public static void checkAndRetry(StoragePermissionRequest request) {
    request.verifyPermissions();
  }

  @Override
  public void cancel() {
    onGranted();
  }

  @Override
  public void start() {
    // When activity.a() holds, verification runs directly and no rationale is shown.
    if (activity.a()) {
      verifyPermissions();
    } else {
      showRationale(this);
    }
  }

  @Override
  public void execute() {
    PermissionActivity.d(activity.d(), this);
  }

  @Override
  public void d() {
    // The re-check goes through the shared handler rather than running inline in this callback.
    handler.b(new Runnable() {
      @Override
      public void run() {
        checkAndRetry(StoragePermissionRequest.this);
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
