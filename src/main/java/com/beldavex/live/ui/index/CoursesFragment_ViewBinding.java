/*
 * Butter Knife binder for CoursesFragment. The constructor looks up six views by id in the given
 * root view and stores them in the fragment's fields, and unbind sets those same fields back to
 * null. The fragment's null checks on mRefresh depend on that reset.
 */
package com.beldavex.live.ui.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class CoursesFragment_ViewBinding implements Unbinder {
  public CoursesFragment target;

  @UiThread
  public CoursesFragment_ViewBinding(CoursesFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field description if the id is missing or the
    // view has another type, so layout changes fail at bind time.
    target.mRvListCourses = Utils.findRequiredViewAsType(source, R.id.rv_list_courses, "field 'mRvListCourses'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mLlDefaultHint = Utils.findRequiredViewAsType(source, R.id.ll_default_hint, "field 'mLlDefaultHint'", LinearLayout.class);
    target.mLlLoadError = Utils.findRequiredViewAsType(source, R.id.ll_load_error, "field 'mLlLoadError'", LinearLayout.class);
    target.mIvNocontent = Utils.findRequiredViewAsType(source, R.id.iv_nocontent, "field 'mIvNocontent'", ImageView.class);
    target.mTvNocontent = Utils.findRequiredViewAsType(source, R.id.tv_nocontent, "field 'mTvNocontent'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides this to call it too.
   */
  @Override
  @CallSuper
  public void unbind() {
    CoursesFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvListCourses = null;
    target.mRefresh = null;
    target.mLlDefaultHint = null;
    target.mLlLoadError = null;
    target.mIvNocontent = null;
    target.mTvNocontent = null;
  }
}
