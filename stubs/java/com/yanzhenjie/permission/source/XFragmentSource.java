// Stand-in for AndPermission (com.yanzhenjie.permission.source.XFragmentSource): a request from an
// androidx Fragment.
package com.yanzhenjie.permission.source;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class XFragmentSource extends Source {

    private final Fragment fragment;

    public XFragmentSource(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Context getContext() {
        return fragment.getContext();
    }

    @Override
    public void startActivity(Intent intent) {
        fragment.startActivity(intent);
    }

    @Override
    public boolean isShowRationalePermission(String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }
}
