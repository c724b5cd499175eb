/*
 * Connects BaseBarragePopupFragment to its layout. The constructor finds each required view by id,
 * casts it to the field's type and assigns it. For eight of those views it also installs a
 * debouncing click listener that forwards to the fragment's onClicked. The clickable views are
 * also kept in this object's own fields, because unbind needs them to detach those listeners after
 * the fragment's fields are cleared. The constructor runs on the UI thread against an inflated
 * layout, and unbind throws if called a second time.
 */
package com.beldavex.live.ui.live.barrage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.MyWebViewForHome;
import com.beldavex.live.widget.RoundedImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BaseBarragePopupFragment_ViewBinding implements Unbinder {

    /**
     * The fragment whose fields are filled. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    public BaseBarragePopupFragment target;

    /**
     * Each of these holds a view that received a listener from this binding; the eight fields
     * match the eight listeners removed in unbind.
     */
    public View popupCloseView;
    public View popupShowView;
    public View popupHideView;
    public View titleContentView;
    public View titleLayoutView;
    public View drawView;
    public View drawHideView;
    public View showDataView;

    /**
     * Reads views from source, the inflated root. Each lookup throws if its id is missing, so the
     * constructor either binds every field or stops at the first absent id.
     */
    @UiThread
    public BaseBarragePopupFragment_ViewBinding(final BaseBarragePopupFragment target, View source) {
        this.target = target;
        View view;

        // In the close area, the container is bound as a plain field, while the close icon also
        // gets a click handler.
        target.mRlCloseContent = Utils.findRequiredViewAsType(source, R.id.rl_close_content, "field 'mRlCloseContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_popup_close, "field 'mIvPopupClose' and method 'onClicked'");
        target.mIvPopupClose = Utils.castView(view, R.id.iv_popup_close, "field 'mIvPopupClose'", ImageView.class);
        popupCloseView = view;
        popupCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        // The refresh icon is bound as a field only. No listener is set on it here, so taps on it
        // do not reach onClicked through this binding.
        target.mIvPopupRefresh = Utils.findRequiredViewAsType(source, R.id.iv_popup_refresh, "field 'mIvPopupRefresh'", ImageView.class);

        // The show and hide icons both forward to onClicked, which must tell them apart by the
        // view's id.
        target.mLlShowHideContent = Utils.findRequiredViewAsType(source, R.id.ll_show_hide_content, "field 'mLlShowHideContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_popup_show, "field 'mIvPopupShow' and method 'onClicked'");
        target.mIvPopupShow = Utils.castView(view, R.id.iv_popup_show, "field 'mIvPopupShow'", ImageView.class);
        popupShowView = view;
        popupShowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_popup_hide, "field 'mIvPopupHide' and method 'onClicked'");
        target.mIvPopupHide = Utils.castView(view, R.id.iv_popup_hide, "field 'mIvPopupHide'", ImageView.class);
        popupHideView = view;
        popupHideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });

        // fragment_all_content and rl_animator_content are RelativeLayouts bound as fields,
        // without click handling.
        target.mFragmentAllContent = Utils.findRequiredViewAsType(source, R.id.fragment_all_content, "field 'mFragmentAllContent'", RelativeLayout.class);

        target.mRlAnimatorContent = Utils.findRequiredViewAsType(source, R.id.rl_animator_content, "field 'mRlAnimatorContent'", RelativeLayout.class);
        target.mIvBarrageStyle = Utils.findRequiredViewAsType(source, R.id.iv_barrage_style, "field 'mIvBarrageStyle'", ImageView.class);
        target.mTvBarragePage = Utils.findRequiredViewAsType(source, R.id.tv_barrage_page, "field 'mTvBarragePage'", TextView.class);
        // Both the title CardView and the title LinearLayout accept clicks. Which one receives a
        // tap depends on the layout, and onClicked is passed that view.
        view = Utils.findRequiredView(source, R.id.cv_barrage_title_content, "field 'mCvBarrageTitleContent' and method 'onClicked'");
        target.mCvBarrageTitleContent = Utils.castView(view, R.id.cv_barrage_title_content, "field 'mCvBarrageTitleContent'", CardView.class);
        titleContentView = view;
        titleContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_barrage_title_content, "field 'mLlBarrageTitleContent' and method 'onClicked'");
        target.mLlBarrageTitleContent = Utils.castView(view, R.id.ll_barrage_title_content, "field 'mLlBarrageTitleContent'", LinearLayout.class);
        titleLayoutView = view;
        titleLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        target.mTvBarrageTitleCn = Utils.findRequiredViewAsType(source, R.id.tv_barrage_title_cn, "field 'mTvBarrageTitleCn'", TextView.class);
        target.mTvBarrageTitleEn = Utils.findRequiredViewAsType(source, R.id.tv_barrage_title_en, "field 'mTvBarrageTitleEn'", TextView.class);
        // castView and findRequiredViewAsType check the found view against the given class. The
        // layout must therefore use these exact widget types for these ids, or binding throws.
        target.mRiBarrageTitleBG = Utils.findRequiredViewAsType(source, R.id.ri_barrage_title_bg, "field 'mRiBarrageTitleBG'", RoundedImageView.class);

        // The web view and the layout under the img_draw ids are bound as fields only.
        target.mWvImgDraw = Utils.findRequiredViewAsType(source, R.id.wv_img_draw, "field 'mWvImgDraw'", MyWebViewForHome.class);
        target.mRlImgDraw = Utils.findRequiredViewAsType(source, R.id.rl_img_draw, "field 'mRlImgDraw'", RelativeLayout.class);
        // The img_draw icon and its hide icon both forward to onClicked.
        view = Utils.findRequiredView(source, R.id.iv_img_draw, "field 'mIvImgDraw' and method 'onClicked'");
        target.mIvImgDraw = Utils.castView(view, R.id.iv_img_draw, "field 'mIvImgDraw'", ImageView.class);
        drawView = view;
        drawView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_img_draw_hide, "field 'mIvImgDrawHide' and method 'onClicked'");
        target.mIvImgDrawHide = Utils.castView(view, R.id.iv_img_draw_hide, "field 'mIvImgDrawHide'", ImageView.class);
        drawHideView = view;
        drawHideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });

        // Like the others, this listener captures target, so it keeps the fragment reachable until
        // unbind removes it.
        view = Utils.findRequiredView(source, R.id.iv_show_data, "field 'mIvShowData' and method 'onClicked'");
        target.mIvShowData = Utils.castView(view, R.id.iv_show_data, "field 'mIvShowData'", ImageView.class);
        showDataView = view;
        showDataView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseBarragePopupFragment target = this.target;
        // Throws on a second call instead of clearing state that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because the reference is dropped first, the binding stays marked as cleared even if a
        // later step in this method fails.
        this.target = null;

        // The fragment's view fields are nulled so that the fragment no longer holds these views
        // once unbound.
        target.mRlCloseContent = null;
        target.mIvPopupClose = null;
        target.mIvPopupRefresh = null;

        target.mLlShowHideContent = null;
        target.mIvPopupShow = null;
        target.mIvPopupHide = null;

        target.mFragmentAllContent = null;

        target.mRlAnimatorContent = null;
        target.mIvBarrageStyle = null;
        target.mTvBarragePage = null;
        target.mCvBarrageTitleContent = null;
        target.mLlBarrageTitleContent = null;
        target.mTvBarrageTitleCn = null;
        target.mTvBarrageTitleEn = null;
        target.mRiBarrageTitleBG = null;

        target.mWvImgDraw = null;
        target.mRlImgDraw = null;
        target.mIvImgDraw = null;
        target.mIvImgDrawHide = null;

        target.mIvShowData = null;

        // Each listener is removed before its stored view is dropped, since the listener keeps a
        // reference to the fragment.
        popupCloseView.setOnClickListener(null);
        popupCloseView = null;
        popupShowView.setOnClickListener(null);
        popupShowView = null;
        popupHideView.setOnClickListener(null);
        popupHideView = null;
        titleContentView.setOnClickListener(null);
        titleContentView = null;
        titleLayoutView.setOnClickListener(null);
        titleLayoutView = null;
        drawView.setOnClickListener(null);
        drawView = null;
        drawHideView.setOnClickListener(null);
        drawHideView = null;
        showDataView.setOnClickListener(null);
        showDataView = null;
    }
}
