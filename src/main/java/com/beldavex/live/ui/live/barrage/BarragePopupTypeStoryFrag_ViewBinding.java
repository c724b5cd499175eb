/*
 * Binds the views of a story-type barrage popup fragment, which holds two NoScrollViewPager
 * instances, and forwards three image taps to it, using ButterKnife. After the base binding runs,
 * each id is looked up in the inflated source view and stored in a fragment field; a missing id or
 * wrong view class throws during construction. The refresh, show-top and hide-top views get
 * debounced listeners that all call the fragment's onViewClicked. unbind() clears the fields,
 * removes those three listeners and then calls the base unbind, and works only once.
 */
package com.beldavex.live.ui.live.barrage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.NoScrollViewPager;

public class BarragePopupTypeStoryFrag_ViewBinding extends BaseBarragePopupFragment_ViewBinding {
  public BarragePopupTypeStoryFrag fragment;

  /**
   * This field and the two below exist only so unbind() can detach the listener from each clicked
   * view.
   */
  public View refreshView;

  public View showTopView;

  public View hideTopView;

  @UiThread
  public BarragePopupTypeStoryFrag_ViewBinding(final BarragePopupTypeStoryFrag fragment,
      View source) {
    super(fragment, source);
    this.fragment = fragment;

    fragment.mNormalViewPager = Utils.findRequiredViewAsType(source, R.id.normal_viewPager, "field 'mNormalViewPager'", NoScrollViewPager.class);
    fragment.mFullViewPager = Utils.findRequiredViewAsType(source, R.id.full_viewPager, "field 'mFullViewPager'", NoScrollViewPager.class);
    fragment.mRlPopVpContent = Utils.findRequiredViewAsType(source, R.id.rl_popVp_content, "field 'mRlPopVpContent'", RelativeLayout.class);
    fragment.mIvPopupClose = Utils.findRequiredViewAsType(source, R.id.iv_popup_close, "field 'mIvPopupClose'", ImageView.class);
    // Fetched untyped first so one object serves both as the typed field and as the listener
    // holder.
    View view = Utils.findRequiredView(source, R.id.iv_popup_refresh, "field 'mIvPopupRefresh' and method 'onViewClicked'");
    fragment.mIvPopupRefresh = Utils.castView(view, R.id.iv_popup_refresh, "field 'mIvPopupRefresh'", ImageView.class);
    refreshView = view;
    // The debouncing listener drops taps that arrive before its main-thread reset, so a burst of
    // taps gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.mRlCloseContent = Utils.findRequiredViewAsType(source, R.id.rl_close_content, "field 'mRlCloseContent'", RelativeLayout.class);
    fragment.mFragmentAllContent = Utils.findRequiredViewAsType(source, R.id.fragment_all_content, "field 'mFragmentAllContent'", RelativeLayout.class);
    fragment.mIvPopupShow = Utils.findRequiredViewAsType(source, R.id.iv_popup_show, "field 'mIvPopupShow'", ImageView.class);
    fragment.mIvPopupHide = Utils.findRequiredViewAsType(source, R.id.iv_popup_hide, "field 'mIvPopupHide'", ImageView.class);
    fragment.mLlShowHideContent = Utils.findRequiredViewAsType(source, R.id.ll_show_hide_content, "field 'mLlShowHideContent'", LinearLayout.class);
    fragment.mRlAnimatorContent = Utils.findRequiredViewAsType(source, R.id.rl_animator_content, "field 'mRlAnimatorContent'", RelativeLayout.class);
    // The show-top and hide-top views route to the same onViewClicked as refresh; the fragment
    // tells the three apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_popup_show_top, "field 'mIvPopupShowTop' and method 'onViewClicked'");
    fragment.mIvPopupShowTop = Utils.castView(view, R.id.iv_popup_show_top, "field 'mIvPopupShowTop'", ImageView.class);
    showTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_popup_hide_top, "field 'mIvPopupHideTop' and method 'onViewClicked'");
    fragment.mIvPopupHideTop = Utils.castView(view, R.id.iv_popup_hide_top, "field 'mIvPopupHideTop'", ImageView.class);
    hideTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.mRlShowHideContentTop = Utils.findRequiredViewAsType(source, R.id.rl_show_hide_content_top, "field 'mRlShowHideContentTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BarragePopupTypeStoryFrag fragment = this.fragment;
    // this.fragment is nulled just below, so this check turns a second unbind() into an exception.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Clears the fragment's view references so those views can be freed after the fragment's view
    // is destroyed.
    fragment.mNormalViewPager = null;
    fragment.mFullViewPager = null;
    fragment.mRlPopVpContent = null;
    fragment.mIvPopupClose = null;
    fragment.mIvPopupRefresh = null;
    fragment.mRlCloseContent = null;
    fragment.mFragmentAllContent = null;
    fragment.mIvPopupShow = null;
    fragment.mIvPopupHide = null;
    fragment.mLlShowHideContent = null;
    fragment.mRlAnimatorContent = null;
    fragment.mIvPopupShowTop = null;
    fragment.mIvPopupHideTop = null;
    fragment.mRlShowHideContentTop = null;

    // Each listener captures the fragment, so it is detached before the stored view reference is
    // dropped.
    refreshView.setOnClickListener(null);
    refreshView = null;
    showTopView.setOnClickListener(null);
    showTopView = null;
    hideTopView.setOnClickListener(null);
    hideTopView = null;

    // The base binding is unbound last, after this class's own cleanup.
    super.unbind();
  }
}
