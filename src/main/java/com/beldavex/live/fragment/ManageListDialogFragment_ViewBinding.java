/*
 * Binds three views from the fragment's inflated layout into its fields, and clears them again on
 * unbind. The constructor looks up each view by id under source and casts it to the field's type.
 * Call unbind only after construction and only once, because a second call finds target null and
 * throws.
 */
package com.beldavex.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.BlackTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ManageListDialogFragment_ViewBinding implements Unbinder {
    public ManageListDialogFragment target;

    @UiThread
    public ManageListDialogFragment_ViewBinding(ManageListDialogFragment target, View source) {
        this.target = target;

        target.mListViewManageList = Utils.findRequiredViewAsType(source, R.id.lv_manage_list, "field 'mListViewManageList'", ListView.class);
        target.mTvManageTitle = Utils.findRequiredViewAsType(source, R.id.tv_manage_title, "field 'mTvManageTitle'", BlackTextView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManageListDialogFragment target = this.target;
        // Clearing target first means any repeated unbind fails here, rather than nulling the
        // fragment's fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListViewManageList = null;
        target.mTvManageTitle = null;
        target.mIvClose = null;
    }
}
