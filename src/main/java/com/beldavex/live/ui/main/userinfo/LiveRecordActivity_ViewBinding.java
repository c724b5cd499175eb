/*
 * Binds LiveRecordActivity's views from a root view, the window's decor view by default, assigning
 * each annotated field. It routes clicks on six views to the activity's onViewClicked through
 * debouncing listeners. unbind reverses this: it clears the fields and detaches the listeners, and
 * a second call throws.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LiveRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public LiveRecordActivity target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * activity's fields are nulled.
   */
  public View viewToolbarFinish;

  public View viewToolbarTitle;

  public View viewTitleDate;

  public View viewTitleCourse;

  public View viewNpv;

  public View viewOpen;

  @UiThread
  public LiveRecordActivity_ViewBinding(LiveRecordActivity target) {
    // Uses the whole window as the search root for the view ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRecordActivity_ViewBinding(final LiveRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type, and its error
    // text names the field it was binding.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_finish, "field 'mToolbarFinish' and method 'onViewClicked'");
    target.mToolbarFinish = Utils.castView(view, R.id.toolbar_finish, "field 'mToolbarFinish'", ImageView.class);
    viewToolbarFinish = view;
    // A debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle' and method 'onViewClicked'");
    target.mToolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    viewToolbarTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDefaultHint = Utils.findRequiredViewAsType(source, R.id.ll_default_hint, "field 'mDefaultHint'", LinearLayout.class);
    target.mErrorLoad = Utils.findRequiredViewAsType(source, R.id.ll_load_error, "field 'mErrorLoad'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mTvNocontent = Utils.findRequiredViewAsType(source, R.id.tv_nocontent, "field 'mTvNocontent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_liveR_title_date, "field 'mTvLiveRTitleDate' and method 'onViewClicked'");
    target.mTvLiveRTitleDate = Utils.castView(view, R.id.tv_liveR_title_date, "field 'mTvLiveRTitleDate'", TextView.class);
    viewTitleDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liveR_title_course, "field 'mTvLiveRTitleCourse' and method 'onViewClicked'");
    target.mTvLiveRTitleCourse = Utils.castView(view, R.id.tv_liveR_title_course, "field 'mTvLiveRTitleCourse'", TextView.class);
    viewTitleCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_liveR_npv, "field 'mIvLiveRNpv' and method 'onViewClicked'");
    target.mIvLiveRNpv = Utils.castView(view, R.id.iv_liveR_npv, "field 'mIvLiveRNpv'", ImageView.class);
    viewNpv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_liveR_open, "field 'mIvLiveROpen' and method 'onViewClicked'");
    target.mIvLiveROpen = Utils.castView(view, R.id.iv_liveR_open, "field 'mIvLiveROpen'", ImageView.class);
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list is bound last and gets no click listener here; item clicks go through the adapter.
    target.mRvLiveRecord = Utils.findRequiredViewAsType(source, R.id.rv_liveRecord, "field 'mRvLiveRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecordActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields read null, which is what showLoadError's
    // mRefresh check detects.
    target.mToolBar = null;
    target.mToolbarFinish = null;
    target.mToolbarTitle = null;
    target.mDefaultHint = null;
    target.mErrorLoad = null;
    target.mRefresh = null;
    target.mTvNocontent = null;
    target.mTvLiveRTitleDate = null;
    target.mTvLiveRTitleCourse = null;
    target.mIvLiveRNpv = null;
    target.mIvLiveROpen = null;
    target.mRvLiveRecord = null;

    // Listeners are removed from the retained views so they no longer call back into the activity.
    viewToolbarFinish.setOnClickListener(null);
    viewToolbarFinish = null;
    viewToolbarTitle.setOnClickListener(null);
    viewToolbarTitle = null;
    viewTitleDate.setOnClickListener(null);
    viewTitleDate = null;
    viewTitleCourse.setOnClickListener(null);
    viewTitleCourse = null;
    viewNpv.setOnClickListener(null);
    viewNpv = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
  }
}
