/*
 * Runs the same grant, rationale and verify cycle as the setting variant, with start deciding
 * differently: canDrawOverlays alone chooses between direct verification and the rationale.
 */
package app.permission;

import com.yanzhenjie.permission.PermissionActivity;

import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.source.Source;
import com.yanzhenjie.permission.task.MainExecutor;

/**
 * Same flow as SettingPermissionRequest, but it launches PermissionActivity.requestOverlay instead of requestAlertWindow.
 */
public class StoragePermissionRequest extends BasePermissionRequest implements RequestExecutor, PermissionActivity.RequestListener {

  public static final MainExecutor handler = new MainExecutor();

  public Source activity;

  public StoragePermissionRequest(Source holder) {
    super(holder);
    this.activity = holder;
  }

  public static void checkAndRetry(StoragePermissionRequest request) {
    request.verifyPermissions();
  }

  @Override
  public void cancel() {
    onDenied();
  }

  @Override
  public void start() {
    // When activity.canDrawOverlays() holds, verification runs directly and no rationale is shown.
    if (activity.canDrawOverlays()) {
      // Verification still runs the dialog probe, so start can end in onDenied even when
      // canDrawOverlays is true.
      verifyPermissions();
    } else {
      showRationale(this);
    }
  }

  @Override
  public void execute() {
    // Passing this as the listener routes the outcome to onRequestCallback below.
    PermissionActivity.requestOverlay(activity.getContext(), this);
  }

  @Override
  public void onRequestCallback() {
    // Each callback posts a single verification 100 ms later on the shared main executor;
    // checkAndRetry just calls verifyPermissions once.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        checkAndRetry(StoragePermissionRequest.this);
      }
    }, 100);
  }

  public final void verifyPermissions() {
    // Both checks must pass, e.g. canDrawOverlays true but a probe show that throws gives
    // onDenied.
    if (activity.canDrawOverlays() && isFloatWindowAllowed(activity.getContext())) {
      onGranted();
    } else {
      onDenied();
    }
  }
}
