/*
 * Wires CoursesDetailActivity's view fields and two click handlers from a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the root, so
 * the activity's content must already be set. Both clickable views forward to the activity's
 * onViewClicked through a debouncing listener, and unbind throws if called a second time.
 */
package com.beldavex.live.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ichinese.live.R;
import com.beldavex.live.widget.LoadUrlImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * 课程详情
 */

public class CoursesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  public CoursesDetailActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these views.
   */
  public View bookIconView;
  public View imageBackView;

  @UiThread
  public CoursesDetailActivity_ViewBinding(CoursesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursesDetailActivity_ViewBinding(final CoursesDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_courses, "field 'mRecyclerView'", RecyclerView.class);
    target.titleCn = Utils.findRequiredViewAsType(source, R.id.tv_title_cn, "field 'titleCn'", TextView.class);
    target.titleEn = Utils.findRequiredViewAsType(source, R.id.tv_title_en, "field 'titleEn'", TextView.class);
    // Looked up as a plain View first because the same view is both cast into the backIcon field
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_book_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.iv_book_icon, "field 'backIcon'", ImageView.class);
    bookIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.flexible_example_appbar, "field 'mBarLayout'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_courses, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHeadImage'", LoadUrlImageView.class);
    // The back button gets a click listener but no field in the activity, so this binding is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.iv_image_back, "method 'onViewClicked'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursesDetailActivity target = this.target;
    // A second call fails here instead of detaching listeners from views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleCn = null;
    target.titleEn = null;
    target.backIcon = null;
    target.mBarLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mHeadImage = null;

    bookIconView.setOnClickListener(null);
    bookIconView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
