/*
 * Binds the course-detail screen's views into the activity's public fields and routes clicks on
 * six views to its single onViewClicked(View) handler. The one-argument constructor searches under
 * the window's decor view, and the two-argument one searches under any root it is given. Each
 * clicked view is also kept in a field of this class so that unbind can detach its listener.
 * unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.beldavex.live.ui.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ichinese.live.R;
import com.beldavex.live.widget.LoadUrlImageView;

public class CoursesDetailClassActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null.
   */
  public CoursesDetailClassActivity target;

  public View viewBookIcon;

  /**
   * The back image and the title bar have no field in the activity, so these holders are the only
   * references kept to them.
   */
  public View viewImageBack;

  public View viewSwitchRight;

  public View viewSwitchLeft;

  public View viewOpenLive;

  public View viewTitleBack;

  @UiThread
  public CoursesDetailClassActivity_ViewBinding(CoursesDetailClassActivity target) {
    // Uses the whole window as the search root, so each id must resolve somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursesDetailClassActivity_ViewBinding(final CoursesDetailClassActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another class. The
    // quoted string names the field in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_courses_class, "field 'mRecyclerView'", RecyclerView.class);
    target.titleCn = Utils.findRequiredViewAsType(source, R.id.tv_title_cn_class, "field 'titleCn'", TextView.class);
    target.titleEn = Utils.findRequiredViewAsType(source, R.id.tv_title_en_class, "field 'titleEn'", TextView.class);
    // Found as a plain View so that one reference can be cast into backIcon and also receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_book_icon_class, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.iv_book_icon_class, "field 'backIcon'", ImageView.class);
    viewBookIcon = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view, so onViewClicked must tell the six sources apart
        // by id.
        target.onViewClicked(v);
      }
    });
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.al_appbar_class, "field 'mBarLayout'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_courses_class, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_head_class, "field 'mHeadImage'", LoadUrlImageView.class);
    target.classCn = Utils.findRequiredViewAsType(source, R.id.tv_class_cn, "field 'classCn'", TextView.class);
    target.classEn = Utils.findRequiredViewAsType(source, R.id.tv_class_en, "field 'classEn'", TextView.class);
    target.mWebViewLayout = Utils.findRequiredViewAsType(source, R.id.class_webView, "field 'mWebViewLayout'", RelativeLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.ns_class_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_class_progress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_live, "field 'openLive' and method 'onViewClicked'");
    target.openLive = Utils.castView(view, R.id.iv_open_live, "field 'openLive'", ImageView.class);
    viewOpenLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_left, "field 'switchLeft' and method 'onViewClicked'");
    target.switchLeft = Utils.castView(view, R.id.iv_switch_left, "field 'switchLeft'", ImageView.class);
    viewSwitchLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_right, "field 'switchRight' and method 'onViewClicked'");
    // Cast to ImageButton, unlike the other icons; castView throws if the layout holds another
    // type.
    target.switchRight = Utils.castView(view, R.id.iv_switch_right, "field 'switchRight'", ImageButton.class);
    viewSwitchRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the click is bound here, and no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_image_back_class, "method 'onViewClicked'");
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title_back_class, "method 'onViewClicked'");
    viewTitleBack = view;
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
    CoursesDetailClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so the view tree can be freed.
    target.mRecyclerView = null;
    target.titleCn = null;
    target.titleEn = null;
    target.backIcon = null;
    target.mBarLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mHeadImage = null;
    target.classCn = null;
    target.classEn = null;
    target.mWebViewLayout = null;
    target.mNestedScrollView = null;
    target.tvProgress = null;
    target.openLive = null;
    target.switchLeft = null;
    target.switchRight = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable after unbind.
    viewBookIcon.setOnClickListener(null);
    viewBookIcon = null;
    viewOpenLive.setOnClickListener(null);
    viewOpenLive = null;
    viewSwitchLeft.setOnClickListener(null);
    viewSwitchLeft = null;
    viewSwitchRight.setOnClickListener(null);
    viewSwitchRight = null;
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
