/*
 * Attaches the views of the topics fragment's layout to its fields and wires a tap on the error
 * text to the fragment's reload handler. unbind undoes all of this. The constructor needs an
 * inflated layout, since each id is looked up in source, and unbind may run only once.
 */
package com.beldavex.live.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class LiveTopicsFragment_ViewBinding implements Unbinder {
  public LiveTopicsFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own field has been cleared.
   */
  public View viewTvLoaderror;

  @UiThread
  public LiveTopicsFragment_ViewBinding(final LiveTopicsFragment target, View source) {
    this.target = target;

    View view;
    target.mIvLiveCourse = Utils.findRequiredViewAsType(source, R.id.iv_liveCourse, "field 'mIvLiveCourse'", ImageView.class);
    target.mRvLiveTopics = Utils.findRequiredViewAsType(source, R.id.rv_liveTopics, "field 'mRvLiveTopics'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    // The error text is both a field and a click target, so it is fetched as a plain View first
    // and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_loaderror, "field 'mTvLoaderror' and method 'onViewClicked'");
    target.mTvLoaderror = Utils.castView(view, R.id.tv_loaderror, "field 'mTvLoaderror'", TextView.class);
    viewTvLoaderror = view;
    // The debouncing listener drops taps that come in rapid succession, so a double tap does not
    // start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvLiveCourseTitleCn = Utils.findRequiredViewAsType(source, R.id.tv_liveCourse_title_cn, "field 'mTvLiveCourseTitleCn'", TextView.class);
    target.mTvLiveCourseTitleEn = Utils.findRequiredViewAsType(source, R.id.tv_liveCourse_title_en, "field 'mTvLiveCourseTitleEn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTopicsFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views of a layout that is being torn
    // down.
    target.mIvLiveCourse = null;
    target.mRvLiveTopics = null;
    target.mSwipeRefresh = null;
    target.mProgress = null;
    target.mTvLoaderror = null;
    target.mTvLiveCourseTitleCn = null;
    target.mTvLiveCourseTitleEn = null;

    viewTvLoaderror.setOnClickListener(null);
    viewTvLoaderror = null;
  }
}
