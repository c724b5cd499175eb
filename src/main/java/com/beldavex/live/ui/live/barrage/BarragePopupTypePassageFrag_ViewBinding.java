/*
 * Binds the views of a passage-type barrage popup fragment and routes two image taps back to it,
 * using ButterKnife. After the base binding runs, the constructor looks up each id in the inflated
 * source view and assigns it to a fragment field. The refresh and passage-change views also get
 * debounced click listeners that both call the fragment's onViewClicked, which must tell them
 * apart by the view passed in. unbind() clears every field, detaches both listeners and then
 * delegates to the base binding. It may be called only once.
 */
package com.beldavex.live.ui.live.barrage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.ExpandLayout;
import com.beldavex.live.widget.MyWebViewForHome;

public class BarragePopupTypePassageFrag_ViewBinding extends BaseBarragePopupFragment_ViewBinding {
  public BarragePopupTypePassageFrag fragment;

  /**
   * Kept only so unbind() can remove the click listener set on the refresh view.
   */
  public View refreshView;

  /**
   * Same role as refreshView, for the passage-change view's listener.
   */
  public View poppassageChangeView;

  @UiThread
  public BarragePopupTypePassageFrag_ViewBinding(final BarragePopupTypePassageFrag fragment,
      View source) {
    // The base binding's lookups and setup come before anything done in this constructor.
    super(fragment, source);
    this.fragment = fragment;

    // Each lookup throws if the id is missing from source or the view is of a different class, so
    // the layout must contain every id used here with a matching view type.
    fragment.mWvPassage = Utils.findRequiredViewAsType(source, R.id.wv_passage, "field 'mWvPassage'", MyWebViewForHome.class);
    fragment.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    fragment.mRlPoppassageWv = Utils.findRequiredViewAsType(source, R.id.rl_poppassage_wv, "field 'mRlPoppassageWv'", RelativeLayout.class);
    fragment.mTvPoppassage1 = Utils.findRequiredViewAsType(source, R.id.tv_poppassage1, "field 'mTvPoppassage1'", TextView.class);
    fragment.mCardPoppassageView1 = Utils.findRequiredViewAsType(source, R.id.card_poppassage_view1, "field 'mCardPoppassageView1'", CardView.class);
    fragment.mTvPoppassage2 = Utils.findRequiredViewAsType(source, R.id.tv_poppassage2, "field 'mTvPoppassage2'", TextView.class);
    fragment.mCardPoppassageView2 = Utils.findRequiredViewAsType(source, R.id.card_poppassage_view2, "field 'mCardPoppassageView2'", CardView.class);
    fragment.mTvPoppassage3 = Utils.findRequiredViewAsType(source, R.id.tv_poppassage3, "field 'mTvPoppassage3'", TextView.class);
    fragment.mCardPoppassageView3 = Utils.findRequiredViewAsType(source, R.id.card_poppassage_view3, "field 'mCardPoppassageView3'", CardView.class);
    fragment.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    fragment.mRlPoppassageContent = Utils.findRequiredViewAsType(source, R.id.rl_poppassage_content, "field 'mRlPoppassageContent'", RelativeLayout.class);
    fragment.mIvPopupClose = Utils.findRequiredViewAsType(source, R.id.iv_popup_close, "field 'mIvPopupClose'", ImageView.class);
    // Looked up as a plain View first because the same object is needed both as the typed field
    // and as the listener target kept in refreshView.
    View view = Utils.findRequiredView(source, R.id.iv_popup_refresh, "field 'mIvPopupRefresh' and method 'onViewClicked'");
    fragment.mIvPopupRefresh = Utils.castView(view, R.id.iv_popup_refresh, "field 'mIvPopupRefresh'", ImageView.class);
    refreshView = view;
    // The debouncing listener ignores extra taps that arrive before it re-enables itself on the
    // main thread, so a quick double tap reaches the fragment once. The fragment parameter is
    // final so this anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners share this handler; the fragment distinguishes the refresh tap from the
        // change tap by v, which is the tapped view.
        fragment.onViewClicked(v);
      }
    });
    fragment.mRlCloseContent = Utils.findRequiredViewAsType(source, R.id.rl_close_content, "field 'mRlCloseContent'", RelativeLayout.class);
    fragment.mFragmentAllContent = Utils.findRequiredViewAsType(source, R.id.fragment_all_content, "field 'mFragmentAllContent'", RelativeLayout.class);
    fragment.mIvPopupShow = Utils.findRequiredViewAsType(source, R.id.iv_popup_show, "field 'mIvPopupShow'", ImageView.class);
    fragment.mIvPopupHide = Utils.findRequiredViewAsType(source, R.id.iv_popup_hide, "field 'mIvPopupHide'", ImageView.class);
    fragment.mLlShowHideContent = Utils.findRequiredViewAsType(source, R.id.ll_show_hide_content, "field 'mLlShowHideContent'", LinearLayout.class);
    fragment.mRlAnimatorContent = Utils.findRequiredViewAsType(source, R.id.rl_animator_content, "field 'mRlAnimatorContent'", RelativeLayout.class);
    fragment.mRlAllContent = Utils.findRequiredViewAsType(source, R.id.rl_all_content, "field 'mRlAllContent'", RelativeLayout.class);
    fragment.mTvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'mTvNum1'", TextView.class);
    fragment.mTvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'mTvNum2'", TextView.class);
    fragment.mTvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'mTvNum3'", TextView.class);
    // Reuses the local view variable; the earlier refresh view is already saved in refreshView, so
    // nothing is lost.
    view = Utils.findRequiredView(source, R.id.iv_poppassage_change, "field 'mIvPoppassageChange' and method 'onViewClicked'");
    fragment.mIvPoppassageChange = Utils.castView(view, R.id.iv_poppassage_change, "field 'mIvPoppassageChange'", ImageView.class);
    poppassageChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.mRlPassageContent1 = Utils.findRequiredViewAsType(source, R.id.rl_passage_content1, "field 'mRlPassageContent1'", RelativeLayout.class);
    fragment.mRlPassageContent2 = Utils.findRequiredViewAsType(source, R.id.rl_passage_content2, "field 'mRlPassageContent2'", RelativeLayout.class);
    fragment.mRlPassageContent3 = Utils.findRequiredViewAsType(source, R.id.rl_passage_content3, "field 'mRlPassageContent3'", RelativeLayout.class);
    fragment.mRlExercisesLayout = Utils.findRequiredViewAsType(source, R.id.rl_exercises_layout, "field 'mRlExercisesLayout'", ExpandLayout.class);
  }

  @Override
  public void unbind() {
    BarragePopupTypePassageFrag fragment = this.fragment;
    // Nulling this.fragment right after the check makes a repeated unbind() throw here.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Clears the fragment's references so the detached views are not kept alive through it.
    fragment.mWvPassage = null;
    fragment.mTvProgress = null;
    fragment.mRlPoppassageWv = null;
    fragment.mTvPoppassage1 = null;
    fragment.mCardPoppassageView1 = null;
    fragment.mTvPoppassage2 = null;
    fragment.mCardPoppassageView2 = null;
    fragment.mTvPoppassage3 = null;
    fragment.mCardPoppassageView3 = null;
    fragment.mLlContent = null;
    fragment.mRlPoppassageContent = null;
    fragment.mIvPopupClose = null;
    fragment.mIvPopupRefresh = null;
    fragment.mRlCloseContent = null;
    fragment.mFragmentAllContent = null;
    fragment.mIvPopupShow = null;
    fragment.mIvPopupHide = null;
    fragment.mLlShowHideContent = null;
    fragment.mRlAnimatorContent = null;
    fragment.mRlAllContent = null;
    fragment.mTvNum1 = null;
    fragment.mTvNum2 = null;
    fragment.mTvNum3 = null;
    fragment.mIvPoppassageChange = null;
    fragment.mRlPassageContent1 = null;
    fragment.mRlPassageContent2 = null;
    fragment.mRlPassageContent3 = null;
    fragment.mRlExercisesLayout = null;

    // Removing the listeners matters because each anonymous listener holds the fragment; otherwise
    // a view still reachable elsewhere would keep the fragment reachable too.
    refreshView.setOnClickListener(null);
    refreshView = null;
    poppassageChangeView.setOnClickListener(null);
    poppassageChangeView = null;

    // The base binding is released last, after this class is done with its own state.
    super.unbind();
  }
}
