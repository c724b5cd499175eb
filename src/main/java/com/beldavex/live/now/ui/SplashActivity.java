/*
 * Launch screen with no layout that picks the next activity and then finishes itself. onCreate
 * finishes at once when the activity is not the task root or was brought to the front, so an
 * already running task is not started a second time. Otherwise jumpToNextPage routes by the stored
 * COMEIN_NUMBER value and the login state. For a view intent, the deep link's query parameters are
 * copied as extras onto the MainActivity intent, where MainActivity.handleOutsideIntent reads
 * them. onResume and onPause pass the lifecycle on to JPushInterface.
 */
package com.beldavex.live.now.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.ui.login.act.LoginMainActivity;
import com.beldavex.live.ui.main.userinfo.WelcomeActivity;

import androidx.annotation.Nullable;

import app.util.Logger;
import app.util.PrefsUtils;

public class SplashActivity extends AppCompatActivity {
    public final static String TAG = "SplashActivity";

    /**
     * Preference read as an int. Only the value 2 leads to login or the main screen; any other
     * value, including an unset one, opens the welcome screen.
     */
    public static final String KEY_COMEIN_NUMBER = "COMEIN_NUMBER";

    public final int getSignatureHashCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            Logger.logMessage("myhashcode", "hashCode : "
                    + packageInfo.signatures[0].hashCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public final void jumpToNextPage() {
        if (PrefsUtils.getInt(this, KEY_COMEIN_NUMBER) != 2) {
            // Both branches open WelcomeActivity; only the logged-out branch sets the fade
            // transition.
            if (!App.getInstance().isLoggedIn()) {
                startActivity(new Intent(this, WelcomeActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                startActivity(new Intent(this, WelcomeActivity.class));
            }
        } else {
            Intent mainIntent = new Intent(this, MainActivity.class);
            // 协议开始
            String action = getIntent().getAction();
            Uri data = null;
            if (Intent.ACTION_VIEW.equals(action)) {
                data = getIntent().getData();
                // Clearing the data keeps the same link from being read again if this intent is
                // examined later.
                getIntent().setData(null);
            }
            if (data != null) {
                // The query keys ClassId, DetailsId and method become the extras classId, topicId
                // and method. A missing key puts a null extra, which MainActivity treats as empty
                // and ignores.
                String classId = data.getQueryParameter("ClassId");
                String topicId = data.getQueryParameter("DetailsId");
                String method = data.getQueryParameter("method");
                mainIntent.putExtra("classId", classId);
                mainIntent.putExtra("topicId", topicId);
                mainIntent.putExtra("method", method);
            }
            // 协议结束
            if (!App.getInstance().isLoggedIn()) {
                // Logged-out users go to login, and the link extras collected above are dropped.
                startActivity(new Intent(this, LoginMainActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                startActivity(mainIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
        // Reached on every routing branch, so back never returns to this screen.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Close this screen when the app is already running instead of starting it twice
        try {
            // If this check throws, the exception is printed and routing continues through
            // jumpToNextPage.
            if (!isTaskRoot()) {
                finish();
                return;
            }
            Intent intent = getIntent();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        jumpToNextPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }



}
