/*
 * Looks up each view of BarragePopupTypeTextPicFrag by id in a given root and assigns it to the
 * matching public field, after the parent binding has set its own fields. unbind reverses this by
 * clearing the same fields and then the parent's, and it can run only once per binding.
 */
package com.beldavex.live.ui.live.barrage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.ichinese.live.R;

import androidx.annotation.UiThread;

public class BarragePopupTypeTextPicFrag_ViewBinding extends BaseBarragePopupFragment_ViewBinding {
    /**
     * Held until unbind; a null value marks the bindings as cleared.
     */
    public BarragePopupTypeTextPicFrag target;

    @UiThread
    public BarragePopupTypeTextPicFrag_ViewBinding(BarragePopupTypeTextPicFrag target, View source) {
        // The parent binds its views first, so the base class fields are set before these.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from source or the view is not of the
        // given class; the quoted field name goes into that error message.
        target.mIvPopupClose = Utils.findRequiredViewAsType(source, R.id.iv_popup_close, "field 'mIvPopupClose'", ImageView.class);
        target.mIvPopupRefresh = Utils.findRequiredViewAsType(source, R.id.iv_popup_refresh, "field 'mIvPopupRefresh'", ImageView.class);
        target.mRlCloseContent = Utils.findRequiredViewAsType(source, R.id.rl_close_content, "field 'mRlCloseContent'", RelativeLayout.class);
        // The view with this id must be a PhotoView, not a plain ImageView.
        target.mIvPopPic = Utils.findRequiredViewAsType(source, R.id.iv_popPic, "field 'mIvPopPic'", PhotoView.class);
        target.mRlPopPicContent = Utils.findRequiredViewAsType(source, R.id.rl_popPic_content, "field 'mRlPopPicContent'", RelativeLayout.class);
        target.mTvTextSize1 = Utils.findRequiredViewAsType(source, R.id.tv_textSize1, "field 'mTvTextSize1'", TextView.class);
        target.mTvTextSize2 = Utils.findRequiredViewAsType(source, R.id.tv_textSize2, "field 'mTvTextSize2'", TextView.class);
        target.mTvTextSize3 = Utils.findRequiredViewAsType(source, R.id.tv_textSize3, "field 'mTvTextSize3'", TextView.class);
        target.mRlTextContent = Utils.findRequiredViewAsType(source, R.id.rl_text_content, "field 'mRlTextContent'", RelativeLayout.class);
        target.mRlPopTextPicContent = Utils.findRequiredViewAsType(source, R.id.rl_popTextPic_content, "field 'mRlPopTextPicContent'", RelativeLayout.class);
        target.mFragmentAllContent = Utils.findRequiredViewAsType(source, R.id.fragment_all_content, "field 'mFragmentAllContent'", RelativeLayout.class);
        target.mIvPopupShow = Utils.findRequiredViewAsType(source, R.id.iv_popup_show, "field 'mIvPopupShow'", ImageView.class);
        target.mIvPopupHide = Utils.findRequiredViewAsType(source, R.id.iv_popup_hide, "field 'mIvPopupHide'", ImageView.class);
        target.mLlShowHideContent = Utils.findRequiredViewAsType(source, R.id.ll_show_hide_content, "field 'mLlShowHideContent'", LinearLayout.class);
        target.mRlAnimatorContent = Utils.findRequiredViewAsType(source, R.id.rl_animator_content, "field 'mRlAnimatorContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a second unbind call
        // hits the null check and throws IllegalStateException.
        BarragePopupTypeTextPicFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the fragment's references to its views.
        target.mIvPopupClose = null;
        target.mIvPopupRefresh = null;
        target.mRlCloseContent = null;
        target.mIvPopPic = null;
        target.mRlPopPicContent = null;
        target.mTvTextSize1 = null;
        target.mTvTextSize2 = null;
        target.mTvTextSize3 = null;
        target.mRlTextContent = null;
        target.mRlPopTextPicContent = null;
        target.mFragmentAllContent = null;
        target.mIvPopupShow = null;
        target.mIvPopupHide = null;
        target.mLlShowHideContent = null;
        target.mRlAnimatorContent = null;

        // The parent is unbound last, the reverse of the order used in the constructor.
        super.unbind();
    }
}
