/*
 * Binds ClassDetailActivity's fields to its layout through Butterknife. The constructor looks up
 * the pager, header image, back image, toolbar, app bar, collapsing layout, live button and its
 * background, and fails if any id is missing. No click listeners are set up here, because the
 * activity attaches its own in initListeners. unbind nulls the same fields and refuses a second
 * call.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ichinese.live.R;
import com.beldavex.live.widget.NoScrollViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  public ClassDetailActivity target;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target, View source) {
    // The target is kept only so that unbind can clear its fields later.
    this.target = target;

    target.mLiveViewPager = Utils.findRequiredViewAsType(source, R.id.liveViewPager, "field 'mLiveViewPager'", NoScrollViewPager.class);
    target.mClassHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mClassHead'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", ImageView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mFlexibleExampleAppbar = Utils.findRequiredViewAsType(source, R.id.flexible_example_appbar, "field 'mFlexibleExampleAppbar'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.flexible_example_collapsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The activity enables or disables this button itself from the server's live state.
    target.mIvGoToLive = Utils.findRequiredViewAsType(source, R.id.iv_goto_live, "field 'mIvGoToLive'", ImageView.class);
    target.mRlGoToLiveBg = Utils.findRequiredViewAsType(source, R.id.rl_goto_live_bg, "field 'mRlGoToLiveBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailActivity target = this.target;
    // Throws if unbind has already run, so a double unbind shows up instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveViewPager = null;
    target.mClassHead = null;
    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mFlexibleExampleAppbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mIvGoToLive = null;
    target.mRlGoToLiveBg = null;
  }
}
