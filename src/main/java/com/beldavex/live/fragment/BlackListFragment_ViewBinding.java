/*
 * Binds BlackListFragment's ListView from the inflated layout into mLvBlackList and clears that
 * field again on unbind, following the Butterknife Unbinder contract.
 */
package com.beldavex.live.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class BlackListFragment_ViewBinding implements Unbinder {
    public BlackListFragment target;

    @UiThread
    public BlackListFragment_ViewBinding(BlackListFragment target, View source) {
        this.target = target;

        // The lookup fails when the id is missing or has another view type; the quoted field name
        // is used in that error.
        target.mLvBlackList = Utils.findRequiredViewAsType(source, R.id.lv_black_list, "field 'mLvBlackList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackListFragment target = this.target;
        // unbind may run only once; because target is nulled below, a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLvBlackList = null;
    }
}
