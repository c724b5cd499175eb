// Stand-in for AndPermission (com.yanzhenjie.permission.task.MainExecutor): runs work on the main thread.
package com.yanzhenjie.permission.task;

import android.os.Handler;
import android.os.Looper;

public class MainExecutor {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
