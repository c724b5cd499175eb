/*
 * Attaches the tab row and the pager to AttentionFragment's fields by id, failing at once if
 * either is missing or of the wrong type. unbind clears both and may run only once.
 */
package com.beldavex.live.ui.fragment.attention;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ichinese.live.R;

public class AttentionFragment_ViewBinding implements Unbinder {
    public AttentionFragment target;

    @UiThread
    public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
        this.target = target;
        target.mTlUserFollowIngo = Utils.findRequiredViewAsType(source, R.id.tl_user_follow_ingo, "field 'mTlUserFollowIngo'", TabLayout.class);
        target.mNsvUserFollowInfo = Utils.findRequiredViewAsType(source, R.id.nsv_user_follow_info, "field 'mNsvUserFollowInfo'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AttentionFragment target = this.target;
        // Clearing target first makes a repeated unbind throw rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Both fields are nulled so the fragment no longer points at views that are gone.
        target.mTlUserFollowIngo = null;
        target.mNsvUserFollowInfo = null;
    }
}
