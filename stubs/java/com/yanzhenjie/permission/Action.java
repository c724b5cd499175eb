// Stand-in for AndPermission (com.yanzhenjie.permission.Action).
package com.yanzhenjie.permission;

/** Told the outcome of a request: the permissions granted, or those denied. */
public interface Action<T> {
    void onAction(T data);
}
