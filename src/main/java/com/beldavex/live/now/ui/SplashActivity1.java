/*
 * Splash variant built on BaseActivity that requests the phone-state permission as soon as
 * initView runs. If the permission is granted it opens ActiveDeviceActivity; if it is denied it
 * shows a confirm dialog with a permission message. It neither finishes itself nor checks the
 * login state.
 */
package com.beldavex.live.now.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.ichinese.live.R;
import com.beldavex.live.now.base.BaseActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import recorder.ConfirmDialog;

import io.reactivex.functions.Consumer;

public class SplashActivity1 extends BaseActivity {
    public final static String TAG = "SplashActivity";
    public static final String KEY_COMEIN_NUMBER = "COMEIN_NUMBER";
    /**
     * Created lazily, so repeated requests reuse one instance.
     */
    public RxPermissions permissionHelper;
    public Context context;


    @Override
    public int getLayoutId() {
        return R.layout.layout_splash;
    }

    @Override
    public void initView() {
        context = this;
        requestPhonePermission();
    }

    @SuppressLint("CheckResult")
    public final void requestPhonePermission() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        // requestEachCombined emits one Permission that combines all requested permissions; with a
        // single permission it carries that permission's result. The returned subscription is not
        // kept, which is why the lint check is suppressed.
        permissionHelper.requestEachCombined(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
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
