/*
 * Binds the views of a popup pager fragment's layout onto its fields, on top of those the parent
 * binding already resolves, and wires the refresh icon's click to onVPClicked. The constructor
 * runs on the UI thread once the layout exists. unbind clears every field it set, detaches the
 * click listener and then lets the parent binding clear its own fields.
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

public class BaseBarragePopupVPFragment_ViewBinding extends BaseBarragePopupFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment; set to null by unbind, so a second unbind throws
   * IllegalStateException.
   */
  public BaseBarragePopupVPFragment target5;

  /**
   * Held apart from the fragment's field so unbind can still detach the listener after that field
   * is nulled.
   */
  public android.view.View refreshView;

  @UiThread
  public BaseBarragePopupVPFragment_ViewBinding(final BaseBarragePopupVPFragment target, View view) {
    super(target, view);

    this.target5 = target;

    target.mIvPopupClose = Utils.findRequiredViewAsType(view, R.id.iv_popup_close, "field 'mIvPopupClose'", ImageView.class);
    // Found as a plain View first because it serves both as the typed field and as the click
    // source; the description names both uses in the error raised when the id is absent.
    View view1 = Utils.findRequiredView(view, R.id.iv_popup_refresh, "field 'mIvPopupRefresh' and method 'onVPClicked'");
    target.mIvPopupRefresh = Utils.castView(view1, R.id.iv_popup_refresh, "field 'mIvPopupRefresh'", ImageView.class);
    refreshView = view1;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so rapid taps reach onVPClicked once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickView) {
        target.onVPClicked(clickView);
      }
    });
    target.mRlCloseContent = Utils.findRequiredViewAsType(view, R.id.rl_close_content, "field 'mRlCloseContent'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRlPopVpContent = Utils.findRequiredViewAsType(view, R.id.rl_popVp_content, "field 'mRlPopVpContent'", RelativeLayout.class);
    target.mFragmentAllContent = Utils.findRequiredViewAsType(view, R.id.fragment_all_content, "field 'mFragmentAllContent'", RelativeLayout.class);
    target.mIvPopupShow = Utils.findRequiredViewAsType(view, R.id.iv_popup_show, "field 'mIvPopupShow'", ImageView.class);
    target.mIvPopupHide = Utils.findRequiredViewAsType(view, R.id.iv_popup_hide, "field 'mIvPopupHide'", ImageView. class);
    target.mLlShowHideContent = Utils.findRequiredViewAsType(view, R.id.ll_show_hide_content, "field 'mLlShowHideContent'", LinearLayout.class);
    target.mRlAnimatorContent = Utils.findRequiredViewAsType(view, R.id.rl_animator_content, "field 'mRlAnimatorContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseBarragePopupVPFragment target = this.target5;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target5 = null;

    target.mIvPopupClose = null;
    target.mIvPopupRefresh = null;
    target.mRlCloseContent = null;
    target.mViewPager = null;
    target.mRlPopVpContent = null;
    target.mFragmentAllContent = null;
    target.mIvPopupShow = null;
    target.mIvPopupHide = null;
    target.mLlShowHideContent = null;
    target.mRlAnimatorContent = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener that captures the fragment.
    refreshView.setOnClickListener(null);
    refreshView = null;

    super.unbind();
  }
}
