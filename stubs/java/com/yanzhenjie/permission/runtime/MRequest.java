// Stand-in for AndPermission (com.yanzhenjie.permission.runtime.MRequest): checks the permissions
// with ContextCompat, shows the rationale for those refused once, asks the system for the rest
// through PermissionActivity, then reports granted or denied from a fresh check.
package com.yanzhenjie.permission.runtime;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.PermissionActivity;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.source.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MRequest implements PermissionRequest, RequestExecutor, PermissionActivity.RequestListener {

    private final Source source;
    private final String[] permissions;
    private Rationale<List<String>> rationale;
    private Action<List<String>> granted;
    private Action<List<String>> denied;
    private List<String> deniedPermissions;

    MRequest(Source source, String[] permissions) {
        this.source = source;
        this.permissions = permissions;
    }

    @Override
    public PermissionRequest rationale(Rationale<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    @Override
    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    @Override
    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    @Override
    public void start() {
        deniedPermissions = getDeniedPermissions();
        if (deniedPermissions.isEmpty()) {
            dispatchCallback();
            return;
        }
        List<String> rationaleList = new ArrayList<>();
        for (String permission : deniedPermissions) {
            if (source.isShowRationalePermission(permission)) {
                rationaleList.add(permission);
            }
        }
        if (!rationaleList.isEmpty() && rationale != null) {
            rationale.showRationale(source.getContext(), rationaleList, this);
        } else {
            execute();
        }
    }

    @Override
    public void execute() {
        PermissionActivity.requestPermission(source.getContext(),
                deniedPermissions.toArray(new String[0]), this);
    }

    @Override
    public void cancel() {
        dispatchCallback();
    }

    @Override
    public void onRequestCallback() {
        dispatchCallback();
    }

    private List<String> getDeniedPermissions() {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(source.getContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }

    private void dispatchCallback() {
        List<String> deniedList = getDeniedPermissions();
        if (deniedList.isEmpty()) {
            if (granted != null) {
                granted.onAction(Arrays.asList(permissions));
            }
        } else if (denied != null) {
            denied.onAction(deniedList);
        }
    }
}
