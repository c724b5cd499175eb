/*
 * Binds the seven views the course-list activity declares with @BindView by looking each id up in
 * a root view and assigning it to the matching field. The constructors fill the fields, and unbind
 * sets the same fields back to null, which may happen only once.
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

public class MyCoursesTypeNewActivity_ViewBinding implements Unbinder {
  public MyCoursesTypeNewActivity target;

  @UiThread
  public MyCoursesTypeNewActivity_ViewBinding(MyCoursesTypeNewActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCoursesTypeNewActivity_ViewBinding(MyCoursesTypeNewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong view type, and the quoted field
    // name appears in the error.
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
    MyCoursesTypeNewActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, showLoadErrorState in the activity returns at its mRefresh check.
    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mRvMyCourse = null;
    target.mLlDefaultHint = null;
    target.mLlLoadError = null;
    target.mRefresh = null;
    target.mTvNocontent = null;
  }
}
