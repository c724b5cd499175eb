// Stand-in for AndPermission (com.yanzhenjie.permission.Rationale).
package com.yanzhenjie.permission;

import android.content.Context;

/** Shown before asking again for permissions the user refused once; it resumes or cancels the request. */
public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
