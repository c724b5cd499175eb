/*
 * Shows the splash layout, loads the list of live types from the server, and then sends the user
 * on to the welcome or home screen. The server reply is stored in global settings on success.
 * Success, error and connection failure each lead to the same routing step, so the splash moves on
 * whichever of these outcomes occurs. Routing uses a stored launch counter and the login state to
 * choose the next screen and its transition.
 */
package com.beldavex.live.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.ui.NewHomeActivity;
import com.beldavex.live.ui.main.userinfo.WelcomeActivity;

import org.json.JSONObject;

import app.net.callback.BaseResultCallback;
import app.util.Logger;
import app.util.PrefsUtils;
import app.util.SettingsPrefs;
import net.NetRequest;

public class SplashActivity extends SimpleActivity {
    public static final String TAG = "SplashActivity";
    /**
     * Preference key of the launch marker; routeFromSplash writes 2 under it the first time it
     * runs.
     */
    public static final String COMEIN_NUMBER_KEY = "COMEIN_NUMBER";

    /**
     * Logs the hash code of the first signing signature; any exception is printed and swallowed,
     * and -1 is returned in every case.
     */
    private int printSignatureHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Logger.logMessage("myhashcode", "hashCode : " + info.signatures[0].hashCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    private void loadLiveTypes() {
        // Each of the three handled outcomes calls super first and then routeFromSplash.
        NetRequest.getInstance().getAllTypes(this, new BaseResultCallback(activity) {
            @Override
            public void onError(int errorCode, String errorMsg, String originObj) {
                super.onError(errorCode, errorMsg, originObj);
                routeFromSplash();
            }

            @Override
            public void onConnectionFailed(String response) {
                super.onConnectionFailed(response);
                routeFromSplash();
            }

            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                Logger.logMessage(TAG, "getAllLiveType:" + data);
                // Stores the raw JSON reply under the global key "all_type" before leaving the
                // splash, so later screens can read it.
                SettingsPrefs.putStringGlobal("all_type", data.toString());
                routeFromSplash();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_splash;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are reported to JPush in matching pairs.
        JPushInterface.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    public void initView2() {
        printSignatureHash(this);
        // When a home activity is already open and not finishing, this splash closes; the type
        // request below still runs either way.
        Activity homeActivity = App.getInstance().findActivity(NewHomeActivity.class);
        if (null != homeActivity && !homeActivity.isFinishing()) {
            finish();
        }
        loadLiveTypes();
    }

    private void routeFromSplash() {

        // The stored value is compared only with 2; any other value counts as the first launch.
        int comeNumber = PrefsUtils.getInt(this, COMEIN_NUMBER_KEY);
        // First launch: 2 is stored and the welcome screen opens whether or not the user is logged
        // in, with a fade transition only when logged out. Example: stored value 0 leads to
        // welcome and stores 2, and the next launch goes to home.
        if (comeNumber != 2) {
            PrefsUtils.putValue(this, COMEIN_NUMBER_KEY, 2);
            if (!App.getInstance().isLoggedIn()) {
                Intent intent = new Intent(this, WelcomeActivity.class);
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                Intent intent = new Intent(this, WelcomeActivity.class);
                finish();
                startActivity(intent);
            }
        } else {
            if (!App.getInstance().isLoggedIn()) {
                Intent intent = new Intent(this, NewHomeActivity.class);
                // A logged-out user reaches home with no_login set to true; a logged-in user gets
                // no extra and the platform's fade animations.
                intent.putExtra("no_login", true);
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                Intent intent = new Intent(this, NewHomeActivity.class);
                finish();
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }
}
