package com.beldavex.live.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Base of the app's Application: keeps the running instance so that a short message can be
 * toasted from anywhere, on the main thread.
 */
public class BaseApplication extends Application {
    private static BaseApplication baseInstance;
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        baseInstance = this;
    }

    public static void showToast(final String message) {
        if (baseInstance == null || message == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(baseInstance, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
