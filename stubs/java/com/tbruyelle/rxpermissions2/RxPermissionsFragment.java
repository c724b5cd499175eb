// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissionsFragment): a headless
// fragment that asks Android for permissions and hands the answers back.
package com.tbruyelle.rxpermissions2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class RxPermissionsFragment extends Fragment {

    interface ResultListener {
        void onResult(String[] permissions, boolean[] granted, boolean[] shouldShowRationale);
    }

    private static final int PERMISSIONS_REQUEST_CODE = 42;
    private final List<ResultListener> pending = new ArrayList<>();

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void requestPermissions(String[] permissions, ResultListener listener) {
        pending.add(listener);
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != PERMISSIONS_REQUEST_CODE || pending.isEmpty()) {
            return;
        }
        boolean[] granted = new boolean[permissions.length];
        boolean[] rationale = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            granted[i] = grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED;
            rationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }
        // Each answer goes to the oldest waiting listener, in request order, whereas the library's
        // fragment matches results to requests by permission name.
        pending.remove(0).onResult(permissions, granted, rationale);
    }
}
