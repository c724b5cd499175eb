/*
 * Finds each view of MySchoolClassActivity by id in a root view and stores it in the matching
 * field; unbind clears the same fields. The one-argument constructor uses the activity's decor
 * view as the root, so the content view must already be set.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

/**
 * @FileName:com.beldavex.live.ui.main.userinfo.MySchoolClassActivity_ViewBinding
 */
public class MySchoolClassActivity_ViewBinding implements Unbinder {
    public MySchoolClassActivity target;

    @UiThread
    public MySchoolClassActivity_ViewBinding(MySchoolClassActivity target) {
        // The decor view holds the whole window, so every id in the layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySchoolClassActivity_ViewBinding(MySchoolClassActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type, and the message names the
        // field.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mRvMySchoolClass = Utils.findRequiredViewAsType(source, R.id.rvMySchoolClass, "field 'mRvMySchoolClass'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mIvNocontent = Utils.findRequiredViewAsType(source, R.id.iv_nocontent, "field 'mIvNocontent'", ImageView.class);
        target.mTvNocontent = Utils.findRequiredViewAsType(source, R.id.tv_nocontent, "field 'mTvNocontent'", TextView.class);
        target.mLlDefaultHint = Utils.findRequiredViewAsType(source, R.id.ll_default_hint, "field 'mLlDefaultHint'", LinearLayout.class);
        target.mLlLoadError = Utils.findRequiredViewAsType(source, R.id.ll_load_error, "field 'mLlLoadError'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySchoolClassActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so every later call sees the bindings as gone.
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolBar = null;
        target.mRvMySchoolClass = null;
        target.mRefresh = null;
        target.mIvNocontent = null;
        target.mTvNocontent = null;
        target.mLlDefaultHint = null;
        target.mLlLoadError = null;
    }
}
