package com.beldavex.live.now.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.ichinese.live.R;
import com.beldavex.live.now.base.BaseActivity;

import dh.b_2;
import dh.d_2;

import recorder.ConfirmDialog;

import io.reactivex.functions.Consumer;

public class SplashActivity1 extends BaseActivity {
    public final static String TAG = "SplashActivity";
    /**
     * Same key value as in SplashActivity, so both screens read the same counter.
     */
    public static final String KEY_COMEIN_NUMBER = "COMEIN_NUMBER";
    public d_2 permissionHelper;
    public Context context;


    @Override
    public int getLayoutId() {
        return R.layout.layout_splash;
    }

    @Override
    public void initView() {
        // Stored before the request because the result callback uses it for the dialog.
        context = this;
        requestPhonePermission();
    }

    @SuppressLint("CheckResult")
    public final void requestPhonePermission() {
        // Created once and reused on later calls.
        if (permissionHelper == null) {
            permissionHelper = new d_2(this);
        }
        permissionHelper.s(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<b_2>() {
                    @Override
                    public void accept(b_2 permission) throws Exception {
                        // On a true result this screen opens ActiveDeviceActivity without
                        // finishing itself. Otherwise it shows the main_Perm_NeverPhone message.
                        if (permission.b) {
                           Intent mActiveIntent=new Intent(SplashActivity1.this,ActiveDeviceActivity.class);

                           startActivity(mActiveIntent);
                        } else {
                            ConfirmDialog.showConfirm(
                                    context,
                                    context.getString(R.string.main_Perm_NeverPhone)
                            );
                        }
                    }
                });
    }

}
