/*
 * Binds the dialogue-style barrage pop-up's views into its fields, on top of the base pop-up
 * binding that the constructor runs first through super. Three image views, the refresh button and
 * the two change buttons, forward clicks to the same onViewClicked(View) and pass the clicked view
 * along. Every other id is a required lookup with a type check, and a missing id or wrong type
 * throws during construction. unbind clears this class's fields and listeners and then hands off
 * to the base unbind, so one call releases both layers.
 */
package com.beldavex.live.ui.live.barrage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.MyWebViewForHome;

public class BarragePopupTypeDialogueFrag_ViewBinding extends BaseBarragePopupFragment_ViewBinding {
  /**
   * This class's own typed reference to the fragment, kept apart from whatever the base binding
   * holds; it is null after unbind.
   */
  public BarragePopupTypeDialogueFrag target;

  /**
   * These three references exist so unbind can detach the click listeners attached in the
   * constructor.
   */
  public View refreshView;

  public View change1View;

  public View change2View;

  @UiThread
  public BarragePopupTypeDialogueFrag_ViewBinding(final BarragePopupTypeDialogueFrag target,
      View source) {
    // Base fields are bound before these, so the base's required ids must also be present in this
    // layout or construction stops at this call.
    super(target, source);

    this.target = target;

    View view;
    target.mTvPopdialogue1 = Utils.findRequiredViewAsType(source, R.id.tv_popdialogue1, "field 'mTvPopdialogue1'", TextView.class);
    target.mCardPopdialogueView1 = Utils.findRequiredViewAsType(source, R.id.card_popdialogue_view1, "field 'mCardPopdialogueView1'", CardView.class);
    target.mTvPopdialogue2Name = Utils.findRequiredViewAsType(source, R.id.tv_popdialogue2_name, "field 'mTvPopdialogue2Name'", TextView.class);
    target.mWvPopdialogue2 = Utils.findRequiredViewAsType(source, R.id.wv_popdialogue2, "field 'mWvPopdialogue2'", MyWebViewForHome.class);
    target.mCardPopdialogueView2 = Utils.findRequiredViewAsType(source, R.id.card_popdialogue_view2, "field 'mCardPopdialogueView2'", CardView.class);
    target.mTvPopdialogue3 = Utils.findRequiredViewAsType(source, R.id.tv_popdialogue3, "field 'mTvPopdialogue3'", TextView.class);
    target.mCardPopdialogueView3 = Utils.findRequiredViewAsType(source, R.id.card_popdialogue_view3, "field 'mCardPopdialogueView3'", CardView.class);
    target.mRlPopdialogueContent = Utils.findRequiredViewAsType(source, R.id.rl_popdialogue_content, "field 'mRlPopdialogueContent'", RelativeLayout.class);
    target.mIvPopupClose = Utils.findRequiredViewAsType(source, R.id.iv_popup_close, "field 'mIvPopupClose'", ImageView.class);
    // One lookup serves both the field assignment and the click hookup, and the description string
    // names both so an error reports each.
    view = Utils.findRequiredView(source, R.id.iv_popup_refresh, "field 'mIvPopupRefresh' and method 'onViewClicked'");
    target.mIvPopupRefresh = Utils.castView(view, R.id.iv_popup_refresh, "field 'mIvPopupRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through because the refresh button and both change buttons
        // share this one handler.
        target.onViewClicked(v);
      }
    });
    target.mRlCloseContent = Utils.findRequiredViewAsType(source, R.id.rl_close_content, "field 'mRlCloseContent'", RelativeLayout.class);
    target.mFragmentAllContent = Utils.findRequiredViewAsType(source, R.id.fragment_all_content, "field 'mFragmentAllContent'", RelativeLayout.class);
    target.mIvPopupShow = Utils.findRequiredViewAsType(source, R.id.iv_popup_show, "field 'mIvPopupShow'", ImageView.class);
    target.mIvPopupHide = Utils.findRequiredViewAsType(source, R.id.iv_popup_hide, "field 'mIvPopupHide'", ImageView.class);
    target.mLlShowHideContent = Utils.findRequiredViewAsType(source, R.id.ll_show_hide_content, "field 'mLlShowHideContent'", LinearLayout.class);
    target.mRlAnimatorContent = Utils.findRequiredViewAsType(source, R.id.rl_animator_content, "field 'mRlAnimatorContent'", RelativeLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlPopdialogue2Content = Utils.findRequiredViewAsType(source, R.id.ll_popdialogue2_content, "field 'mLlPopdialogue2Content'", LinearLayout.class);
    target.mWvDialogue = Utils.findRequiredViewAsType(source, R.id.wv_dialogue, "field 'mWvDialogue'", MyWebViewForHome.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_popdialogue_change1, "field 'mIvPopdialogueChange1' and method 'onViewClicked'");
    target.mIvPopdialogueChange1 = Utils.castView(view, R.id.iv_popdialogue_change1, "field 'mIvPopdialogueChange1'", ImageView.class);
    change1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlDialogueWv = Utils.findRequiredViewAsType(source, R.id.rl_dialogue_wv, "field 'mRlDialogueWv'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_popdialogue_change2, "field 'mIvPopdialogueChange2' and method 'onViewClicked'");
    target.mIvPopdialogueChange2 = Utils.castView(view, R.id.iv_popdialogue_change2, "field 'mIvPopdialogueChange2'", ImageView.class);
    change2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlAllContent = Utils.findRequiredViewAsType(source, R.id.rl_all_content, "field 'mRlAllContent'", RelativeLayout.class);
    target.ll_webview_layout = Utils.findRequiredViewAsType(source, R.id.ll_webview_layout, "field 'll_webview_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BarragePopupTypeDialogueFrag target = this.target;
    // A second unbind throws here before touching any field, including those of the base binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPopdialogue1 = null;
    target.mCardPopdialogueView1 = null;
    target.mTvPopdialogue2Name = null;
    target.mWvPopdialogue2 = null;
    target.mCardPopdialogueView2 = null;
    target.mTvPopdialogue3 = null;
    target.mCardPopdialogueView3 = null;
    target.mRlPopdialogueContent = null;
    target.mIvPopupClose = null;
    target.mIvPopupRefresh = null;
    target.mRlCloseContent = null;
    target.mFragmentAllContent = null;
    target.mIvPopupShow = null;
    target.mIvPopupHide = null;
    target.mLlShowHideContent = null;
    target.mRlAnimatorContent = null;
    target.mLlContent = null;
    target.mLlPopdialogue2Content = null;
    target.mWvDialogue = null;
    target.mTvProgress = null;
    target.mIvPopdialogueChange1 = null;
    target.mRlDialogueWv = null;
    target.mIvPopdialogueChange2 = null;
    target.mRlAllContent = null;
    target.ll_webview_layout = null;

    // Each stored view loses its listener so the anonymous listeners, which capture the fragment,
    // stop holding it.
    refreshView.setOnClickListener(null);
    refreshView = null;
    change1View.setOnClickListener(null);
    change1View = null;
    change2View.setOnClickListener(null);
    change2View = null;

    // Base cleanup runs last, after this layer's fields and listeners are already released.
    super.unbind();
  }
}
