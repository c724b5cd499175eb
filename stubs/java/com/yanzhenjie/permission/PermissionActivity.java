// Stand-in for AndPermission 2.0.0-rc (com.yanzhenjie.permission.PermissionActivity): an invisible
// activity that asks Android for runtime permissions, or opens the overlay or app settings page,
// and tells its listener when the answer is in.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

public final class PermissionActivity extends Activity {

    public interface RequestListener {
        void onRequestCallback();
    }

    private static final String KEY_INPUT_OPERATION = "KEY_INPUT_OPERATION";
    private static final String KEY_INPUT_PERMISSIONS = "KEY_INPUT_PERMISSIONS";
    private static final int VALUE_INPUT_PERMISSION = 1;
    private static final int VALUE_INPUT_OVERLAY = 2;
    private static final int VALUE_INPUT_ALERT_WINDOW = 3;
    private static final int VALUE_INPUT_SETTING = 4;
    private static final int REQUEST_CODE = 10086;

    private static RequestListener sRequestListener;

    public static void requestPermission(Context context, String[] permissions, RequestListener listener) {
        Intent intent = newIntent(context, VALUE_INPUT_PERMISSION);
        intent.putExtra(KEY_INPUT_PERMISSIONS, permissions);
        launch(context, intent, listener);
    }

    public static void requestOverlay(Context context, RequestListener listener) {
        launch(context, newIntent(context, VALUE_INPUT_OVERLAY), listener);
    }

    public static void requestAlertWindow(Context context, RequestListener listener) {
        launch(context, newIntent(context, VALUE_INPUT_ALERT_WINDOW), listener);
    }

    public static void permissionSetting(Context context, RequestListener listener) {
        launch(context, newIntent(context, VALUE_INPUT_SETTING), listener);
    }

    private static Intent newIntent(Context context, int operation) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_INPUT_OPERATION, operation);
        return intent;
    }

    private static void launch(Context context, Intent intent, RequestListener listener) {
        sRequestListener = listener;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Uri packageUri = Uri.fromParts("package", getPackageName(), null);
        switch (getIntent().getIntExtra(KEY_INPUT_OPERATION, 0)) {
            case VALUE_INPUT_PERMISSION:
                String[] permissions = getIntent().getStringArrayExtra(KEY_INPUT_PERMISSIONS);
                if (permissions == null || permissions.length == 0) {
                    dispatch();
                } else {
                    requestPermissions(permissions, REQUEST_CODE);
                }
                break;
            case VALUE_INPUT_OVERLAY:
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri), REQUEST_CODE);
                break;
            case VALUE_INPUT_ALERT_WINDOW:
            // Both operations open the platform's standard app details page. AndPermission's
            // setting pages instead choose a vendor-specific page by manufacturer where they know
            // one.
            case VALUE_INPUT_SETTING:
                startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri), REQUEST_CODE);
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        dispatch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatch();
    }

    private void dispatch() {
        RequestListener listener = sRequestListener;
        sRequestListener = null;
        finish();
        if (listener != null) {
            listener.onRequestCallback();
        }
    }
}
