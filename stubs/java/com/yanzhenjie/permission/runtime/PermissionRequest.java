// Stand-in for AndPermission (com.yanzhenjie.permission.runtime.PermissionRequest).
package com.yanzhenjie.permission.runtime;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;

import java.util.List;

public interface PermissionRequest {
    PermissionRequest rationale(Rationale<List<String>> rationale);

    PermissionRequest onGranted(Action<List<String>> granted);

    PermissionRequest onDenied(Action<List<String>> denied);

    void start();
}
