/*
 * Binds HomeFragment's views: the constructor finds each required view in the source tree, assigns
 * it to the matching field and routes clicks on iv_class to onViewClicked through a debouncing
 * listener. unbind reverses this by nulling the fields and detaching that listener, and it can
 * succeed only once.
 */
package com.beldavex.live.ui.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.MyScrollHomeView;
import com.beldavex.live.widget.WrapContentHeightViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  public View viewIvClass;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of the wrong type, and the quoted field
    // name goes into that error.
    target.mVpClassStyle = Utils.findRequiredViewAsType(source, R.id.vp_class_style, "field 'mVpClassStyle'", WrapContentHeightViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_class, "field 'backMenu' and method 'onViewClicked'");
    target.backMenu = Utils.castView(view, R.id.iv_class, "field 'backMenu'", ImageView.class);
    viewIvClass = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mHsvHomeView = Utils.findRequiredViewAsType(source, R.id.hsv_home_view, "field 'mHsvHomeView'", HorizontalScrollView.class);
    target.mHomeScroll = Utils.findRequiredViewAsType(source, R.id.ll_home_scroll, "field 'mHomeScroll'", LinearLayout.class);
    target.shadowBackground = Utils.findRequiredViewAsType(source, R.id.tv_home_shadow, "field 'shadowBackground'", TextView.class);
    target.mScrollHomeView = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'mScrollHomeView'", MyScrollHomeView.class);
    target.mIvShowOnce = Utils.findRequiredViewAsType(source, R.id.iv_show_once, "field 'mIvShowOnce'", ImageView.class);
    target.mRlFirstHome = Utils.findRequiredViewAsType(source, R.id.rl_first_home, "field 'mRlFirstHome'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final HomeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpClassStyle = null;
    target.backMenu = null;
    target.mHsvHomeView = null;
    target.mHomeScroll = null;
    target.shadowBackground = null;
    target.mScrollHomeView = null;
    target.mIvShowOnce = null;
    target.mRlFirstHome = null;

    viewIvClass.setOnClickListener(null);
    viewIvClass = null;
  }
}
