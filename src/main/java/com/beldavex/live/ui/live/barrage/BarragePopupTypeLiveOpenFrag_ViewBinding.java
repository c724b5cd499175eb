/*
 * Wires the views of a live-open barrage popup fragment, using ButterKnife, by looking each one up
 * by id in the inflated source view and storing it straight into the fragment's fields. The
 * constructor first lets the base binding do its own lookups, then fills fifteen fields, and fails
 * at once if any id is absent or has the wrong type. unbind() undoes this in reverse: it clears
 * the fields and then hands on to the base binding. It must run at most once per binding.
 */
package com.beldavex.live.ui.live.barrage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ichinese.live.R;

public class BarragePopupTypeLiveOpenFrag_ViewBinding extends BaseBarragePopupFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind(); null afterwards, which is how a second unbind() is
   * detected.
   */
  public BarragePopupTypeLiveOpenFrag fragment;

  @UiThread
  public BarragePopupTypeLiveOpenFrag_ViewBinding(BarragePopupTypeLiveOpenFrag fragment,
      View source) {
    // The base binding runs first, so its lookups happen before any of this class's fields are
    // set.
    super(fragment, source);
    this.fragment = fragment;

    // The quoted description only labels the exception thrown when the id is not found in source
    // or the view is not a TextView, so a layout missing one of these ids fails here rather than
    // later.
    fragment.tvClassNameCnStu = Utils.findRequiredViewAsType(source, R.id.tv_class_name_cn_stu, "field 'tvClassNameCnStu'", TextView.class);
    fragment.tvClassNameEnStu = Utils.findRequiredViewAsType(source, R.id.tv_class_name_en_stu, "field 'tvClassNameEnStu'", TextView.class);
    fragment.mTvTopicNameCnStu = Utils.findRequiredViewAsType(source, R.id.tv_topic_name_cn_stu, "field 'mTvTopicNameCnStu'", TextView.class);
    fragment.mTvTopicNameEnStu = Utils.findRequiredViewAsType(source, R.id.tv_topic_name_en_stu, "field 'mTvTopicNameEnStu'", TextView.class);
    fragment.cvEndText = Utils.findRequiredViewAsType(source, R.id.cv_end_text, "field 'cvEndText'", CardView.class);
    fragment.rlCloseContent = Utils.findRequiredViewAsType(source, R.id.rl_close_content, "field 'rlCloseContent'", RelativeLayout.class);
    fragment.fragmentAllContent = Utils.findRequiredViewAsType(source, R.id.fragment_all_content, "field 'fragmentAllContent'", RelativeLayout.class);
    fragment.ivPopupShow = Utils.findRequiredViewAsType(source, R.id.iv_popup_show, "field 'ivPopupShow'", ImageView.class);
    fragment.ivPopupHide = Utils.findRequiredViewAsType(source, R.id.iv_popup_hide, "field 'ivPopupHide'", ImageView.class);
    fragment.llShowHideContent = Utils.findRequiredViewAsType(source, R.id.ll_show_hide_content, "field 'llShowHideContent'", LinearLayout.class);
    fragment.rlAnimatorContent = Utils.findRequiredViewAsType(source, R.id.rl_animator_content, "field 'rlAnimatorContent'", RelativeLayout.class);
    fragment.mRiOpenLiveBg = Utils.findRequiredViewAsType(source, R.id.ri_open_live_bg, "field 'mRiOpenLiveBg'", ImageView.class);
    fragment.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    fragment.mLlCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'mLlCountDown'", LinearLayout.class);
    fragment.mTvPopupClose = Utils.findRequiredViewAsType(source, R.id.tv_popup_closee, "field 'mTvPopupClose'", TextView.class);
  }

  @Override
  public void unbind() {
    BarragePopupTypeLiveOpenFrag fragment = this.fragment;
    // Since this.fragment is nulled just below, any repeated call lands here and throws instead of
    // clearing twice.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Dropping the fragment's references lets the views go once the fragment's view is torn down,
    // while the fragment object itself may live on.
    fragment.tvClassNameCnStu = null;
    fragment.tvClassNameEnStu = null;
    fragment.mTvTopicNameCnStu = null;
    fragment.mTvTopicNameEnStu = null;
    fragment.cvEndText = null;
    fragment.rlCloseContent = null;
    fragment.fragmentAllContent = null;
    fragment.ivPopupShow = null;
    fragment.ivPopupHide = null;
    fragment.llShowHideContent = null;
    fragment.rlAnimatorContent = null;
    fragment.mRiOpenLiveBg = null;
    fragment.mTvCountDown = null;
    fragment.mLlCountDown = null;
    fragment.mTvPopupClose = null;

    // Called last, so the base binding clears its part only after this class has finished with the
    // fragment.
    super.unbind();
  }
}
