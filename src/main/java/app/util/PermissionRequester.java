package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ichinese.live.R;

import dh.b_2;
import dh.d_2;
import recorder.ConfirmDialog;
import io.reactivex.functions.Consumer;

public class PermissionRequester {

    public d_2 permissions;

    public Context context;

    public PermissionCallback callback;

    public PermissionRequester(FragmentActivity activity) {
        context = activity;
        permissions = new d_2(activity);
    }

    public PermissionRequester(Fragment fragment) {
        context = fragment.getActivity();
        permissions = new d_2(fragment);
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
        requestStorage();
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    @SuppressLint("CheckResult")
    public final void requestStorage() {
        permissions.s(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe(new Consumer<b_2>() {
                @Override
                public void accept(b_2 permission) throws Exception {
                    if (permission.b) {
                        requestPhone();
                    } else {
                        ConfirmDialog.showConfirm(context, context.getString(R.string.main_Perm_NeverSD));
                    }
                }
            });
    }

    @SuppressLint("CheckResult")
    public final void requestPhone() {
        permissions.s(Manifest.permission.READ_PHONE_STATE)
            .subscribe(new Consumer<b_2>() {
                @Override
                public void accept(b_2 permission) throws Exception {
                    if (permission.b) {
                        requestCamera();
                    } else {
                        ConfirmDialog.showConfirm(context, context.getString(R.string.main_Perm_NeverPhone));
                    }
                }
            });
    }

    @SuppressLint("CheckResult")
    public final void requestCamera() {
        permissions.s(Manifest.permission.CAMERA)
            .subscribe(new Consumer<b_2>() {
                @Override
                public void accept(b_2 permission) throws Exception {
                    if (permission.b) {
                        requestAudio();
                    } else {
                        ConfirmDialog.showConfirm(context, context.getString(R.string.main_Perm_NeverCamera));
                    }
                }
            });
    }

    @SuppressLint("CheckResult")
    public final void requestAudio() {
        permissions.s(Manifest.permission.RECORD_AUDIO)
            .subscribe(new Consumer<b_2>() {
                @Override
                public void accept(b_2 permission) throws Exception {
                    if (permission.b) {
                        requestLocation();
                    } else {
                        ConfirmDialog.showConfirm(context, context.getString(R.string.main_Perm_Never_Record_Audio));
                    }
                }
            });
    }

    @SuppressLint("CheckResult")
    public final void requestLocation() {
        permissions.s(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(new Consumer<b_2>() {
                @Override
                public void accept(b_2 permission) throws Exception {
                    if (permission.b) {
                        if (callback != null) {
                            callback.onGranted();
                        }
                    } else {
                        ConfirmDialog.showConfirm(context, context.getString(R.string.main_Perm_Never_Location));
                    }
                }
            });
    }

}
