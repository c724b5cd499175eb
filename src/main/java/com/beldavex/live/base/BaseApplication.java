package com.beldavex.live.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Base of the app's Application: keeps the running instance so that a short message can be
 * toasted from anywhere (on the main thread), and gives static access to the app's own
 * preference file.
 */
public class BaseApplication extends Application {
    public static final String PREF_NAME = "app_config";

    private static BaseApplication baseInstance;
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        baseInstance = this;
    }

    public static SharedPreferences getSharedPreferences() {
        return baseInstance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static void showToast(final String message) {
        if (baseInstance == null) {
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
