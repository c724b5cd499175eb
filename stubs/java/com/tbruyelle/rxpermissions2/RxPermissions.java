// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): runtime permissions as an
// RxJava Observable, answered by Android's own permission system through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentManager fragmentManager;
    private final Context context;

    public RxPermissions(FragmentActivity activity) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.context = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.fragmentManager = fragment.getChildFragmentManager();
        this.context = fragment.getActivity();
    }

    /** Emits one Permission for all the names: granted if each is, at once or once Android answers. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final List<String> unrequested = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        unrequested.add(permission);
                    }
                }
                // With no names passed at all, this stub emits one granted Permission with an
                // empty name, whereas the library rejects an empty request with an
                // IllegalArgumentException.
                if (unrequested.isEmpty()) {
                    emitter.onNext(new Permission(String.join(", ", permissions), true, false));
                    emitter.onComplete();
                    return;
                }
                getFragment().requestPermissions(unrequested.toArray(new String[0]), new RxPermissionsFragment.ResultListener() {
                    @Override
                    public void onResult(String[] asked, boolean[] granted, boolean[] shouldShowRationale) {
                        if (asked.length == 0) {
                            return; // an interrupted request (another was under way) answers nothing
                        }
                        boolean all = true, rationale = false;
                        for (int i = 0; i < asked.length; i++) {
                            all &= granted[i];
                            rationale |= !granted[i] && shouldShowRationale[i];
                        }
                        emitter.onNext(new Permission(String.join(", ", permissions), all, rationale));
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    private RxPermissionsFragment getFragment() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
