// Stand-in for AndPermission (com.yanzhenjie.permission.RequestExecutor).
package com.yanzhenjie.permission;

/** Goes on with a request (asks the system) or gives it up. */
public interface RequestExecutor {
    void execute();

    void cancel();
}
