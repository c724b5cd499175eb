package com.beldavex.live.ui.live.barrage;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows the current barrage page (a BaseBarragePopupFragment) in a container of the live room.
 * show() replaces the page shown before; dismiss() removes it.
 */
public class BarragePopup {
    public static final String TAG = "BarragePopup";

    private final FragmentActivity activity;
    private final int containerId;
    private BaseBarragePopupFragment fragment;

    public BarragePopup(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    public void show(BaseBarragePopupFragment fragment) {
        this.fragment = fragment;
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, TAG)
                .commitAllowingStateLoss();
    }

    public void dismiss() {
        if (fragment != null && fragment.isAdded()) {
            activity.getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
        fragment = null;
    }

    /**
     * The page shown, or null when none is.
     */
    public BaseBarragePopupFragment getFragment() {
        return fragment;
    }

    public boolean isShowing() {
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }
}
