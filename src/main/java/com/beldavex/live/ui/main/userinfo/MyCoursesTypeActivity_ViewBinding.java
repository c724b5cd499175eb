/*
 * Binds the seven view fields of MyCoursesTypeActivity to views found by id under a root view, and
 * sets them back to null in unbind.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyCoursesTypeActivity_ViewBinding implements Unbinder {
    public MyCoursesTypeActivity target;

    @UiThread
    public MyCoursesTypeActivity_ViewBinding(MyCoursesTypeActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view, so
        // the activity's content view has to be set before this is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCoursesTypeActivity_ViewBinding(MyCoursesTypeActivity target, View source) {
        this.target = target;

        // Each call finds the view by id and casts it to the given class; if the layout lacks the
        // id, an exception naming the quoted field is thrown, so all seven ids must be present.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mRvMyCourse = Utils.findRequiredViewAsType(source, R.id.rvMyCourse, "field 'mRvMyCourse'", RecyclerView.class);
        target.mLlDefaultHint = Utils.findRequiredViewAsType(source, R.id.ll_default_hint, "field 'mLlDefaultHint'", LinearLayout.class);
        target.mLlLoadError = Utils.findRequiredViewAsType(source, R.id.ll_load_error, "field 'mLlLoadError'", LinearLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mTvNocontent = Utils.findRequiredViewAsType(source, R.id.tv_nocontent, "field 'mTvNocontent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCoursesTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means a repeated unbind call fails the null check above with
        // an exception rather than running again.
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolBar = null;
        target.mRvMyCourse = null;
        target.mLlDefaultHint = null;
        target.mLlLoadError = null;
        target.mRefresh = null;
        target.mTvNocontent = null;
    }
}
