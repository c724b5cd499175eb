/*
 * Assigns each view field of MyCoursesActivity from a view looked up by id under a root view, and
 * sets those fields back to null on unbind. Each lookup is required, so a missing id or a view of
 * the wrong type fails with an error that names the field. unbind can succeed only once, and
 * afterwards every bound field is null. This is why the activity's failure handler checks mRefresh
 * for null.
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

public class MyCoursesActivity_ViewBinding implements Unbinder {
  public MyCoursesActivity target;

  @UiThread
  public MyCoursesActivity_ViewBinding(MyCoursesActivity target) {
    // The window's decor view is used as the root, so this constructor only finds the views once
    // the content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCoursesActivity_ViewBinding(MyCoursesActivity target, View source) {
    this.target = target;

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
    MyCoursesActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // refers to the activity.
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
