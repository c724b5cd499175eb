// Stand-in for AndPermission (com.yanzhenjie.permission.runtime.option.RuntimeOption).
package com.yanzhenjie.permission.runtime.option;

import com.yanzhenjie.permission.Setting;
import com.yanzhenjie.permission.runtime.PermissionRequest;

public interface RuntimeOption {
    PermissionRequest permission(String... permissions);

    PermissionRequest permission(String[]... groups);

    /** The app's page in the system settings, where the user can grant what was refused for good. */
    Setting setting();
}
