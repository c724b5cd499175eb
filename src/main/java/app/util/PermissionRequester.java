/*
 * Requests runtime permissions one group at a time through RxPermissions, starting each request
 * only from the previous group's grant callback. The first refusal shows a confirm dialog with
 * that group's message, calls onDenied and ends the chain. onGranted fires only after location,
 * the last group, is granted. Every step shares the callback field, which may be null.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ichinese.live.R;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import recorder.ConfirmDialog;
import io.reactivex.functions.Consumer;

public class PermissionRequester {

    /**
     * Bound to the activity or fragment given to the constructor; every request goes through it.
     */
    public RxPermissions permissions;

    /**
     * Used only for the refusal dialog and its message string.
     */
    public Context context;

    public PermissionCallback callback;

    public PermissionRequester(FragmentActivity activity) {
        context = activity;
        permissions = new RxPermissions(activity);
    }

    public PermissionRequester(Fragment fragment) {
        // The context is read once here from the fragment's activity.
        context = fragment.getActivity();
        permissions = new RxPermissions(fragment);
    }

    /**
     * Setting the callback also starts the chain, so calling it twice sends a second round of
     * requests.
     */
    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
        requestStorage();
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /** Asks for storage, phone, camera, microphone and location in turn; the callback hears when all are granted. */
    public final void requestPermission(PermissionCallback callback) {
        setCallback(callback);
    }

    @SuppressLint("CheckResult")
    public final void requestStorage() {
        // requestEachCombined emits one Permission for the group, granted only when both storage
        // permissions are granted.
        permissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (permission.granted) {
                        // Chaining from inside the result keeps the system dialogs one after
                        // another.
                        requestPhone();
                    } else {
                        // A storage refusal stops here, so phone, camera, audio and location are
                        // never asked.
                        refuse(R.string.main_Perm_NeverSD);
                    }
                }
            });
    }

    @SuppressLint("CheckResult")
    public final void requestPhone() {
        permissions.requestEachCombined(Manifest.permission.READ_PHONE_STATE)
            .subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (permission.granted) {
                        requestCamera();
                    } else {
                        refuse(R.string.main_Perm_NeverPhone);
                    }
                }
            });
    }

    @SuppressLint("CheckResult")
    public final void requestCamera() {
        permissions.requestEachCombined(Manifest.permission.CAMERA)
            .subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (permission.granted) {
                        requestAudio();
                    } else {
                        refuse(R.string.main_Perm_NeverCamera);
                    }
                }
            });
    }

    @SuppressLint("CheckResult")
    public final void requestAudio() {
        permissions.requestEachCombined(Manifest.permission.RECORD_AUDIO)
            .subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (permission.granted) {
                        requestLocation();
                    } else {
                        refuse(R.string.main_Perm_Never_Record_Audio);
                    }
                }
            });
    }

    @SuppressLint("CheckResult")
    public final void requestLocation() {
        permissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    // Last step: only here does the whole sequence count as granted.
                    if (permission.granted) {
                        if (callback != null) {
                            callback.onGranted();
                        }
                    } else {
                        refuse(R.string.main_Perm_Never_Location);
                    }
                }
            });
    }

    /** Shows the note for a refused permission and reports the refusal to the callback. */
    private void refuse(int messageRes) {
        // The dialog is shown before onDenied on every refusal.
        ConfirmDialog.showConfirm(context, context.getString(messageRes));
        if (callback != null) {
            callback.onDenied();
        }
    }

}
