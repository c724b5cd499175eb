/*
 * Binds the barrage list fragment's views from an inflated layout into the fragment's fields. It
 * also routes clicks on the pop-up picture to the fragment's no-argument onViewClicked. The
 * constructor does all lookups at once and stops with an exception if the layout lacks a listed id
 * or holds a view of another type. unbind later clears every assigned field and detaches the click
 * listener, so each binding is unbound once, after its views are no longer needed.
 */
package com.beldavex.live.ui.live.barrage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.ichinese.live.R;
import com.beldavex.live.ui.live.SoundView;
import com.beldavex.live.widget.MyWebViewForHome;

/**
 * 弹幕
 */
public class BarrageListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  public BarrageListFragment target;

  /**
   * Kept only so unbind can remove the click listener, because the fragment's own field for the
   * same view is cleared separately.
   */
  public View popPicView;

  @UiThread
  public BarrageListFragment_ViewBinding(final BarrageListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // absent, so the layout and these ids must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_barragedata_popPic, "field 'mIvBarragedataPopPic' and method 'onViewClicked'");
    target.mIvBarragedataPopPic = Utils.castView(view, R.id.iv_barragedata_popPic, "field 'mIvBarragedataPopPic'", PhotoView.class);
    popPicView = view;
    // The debouncing listener drops extra clicks that arrive before it re-enables itself, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRlBarragedataPicContent = Utils.findRequiredViewAsType(source, R.id.rl_barragedata_pic_content, "field 'mRlBarragedataPicContent'", RelativeLayout.class);
    target.mTvBarragedataTextSize1 = Utils.findRequiredViewAsType(source, R.id.tv_barragedata_textSize1, "field 'mTvBarragedataTextSize1'", TextView.class);
    target.mTvBarragedataTextSize2 = Utils.findRequiredViewAsType(source, R.id.tv_barragedata_textSize2, "field 'mTvBarragedataTextSize2'", TextView.class);
    target.mTvBarragedataTextSize3 = Utils.findRequiredViewAsType(source, R.id.tv_barragedata_textSize3, "field 'mTvBarragedataTextSize3'", TextView.class);
    target.mRlBarragedataTextContent = Utils.findRequiredViewAsType(source, R.id.rl_barragedata_text_content, "field 'mRlBarragedataTextContent'", RelativeLayout.class);
    target.mIvBarragedataSound = Utils.findRequiredViewAsType(source, R.id.iv_barragedata_sound, "field 'mIvBarragedataSound'", SoundView.class);
    target.mRlBarragedataSoundContent = Utils.findRequiredViewAsType(source, R.id.rl_barragedata_sound_content, "field 'mRlBarragedataSoundContent'", RelativeLayout.class);
    target.mTvBarragedataWeblink = Utils.findRequiredViewAsType(source, R.id.tv_barragedata_weblink, "field 'mTvBarragedataWeblink'", TextView.class);
    target.mRlBarragedataWeblinkContent = Utils.findRequiredViewAsType(source, R.id.rl_barragedata_weblink_content, "field 'mRlBarragedataWeblinkContent'", RelativeLayout.class);
    target.mRlBarragedataContent = Utils.findRequiredViewAsType(source, R.id.rl_barragedata_content, "field 'mRlBarragedataContent'", RelativeLayout.class);
    // The type check means the view with id cardView must be a RelativeLayout, while realCardView
    // below must be a CardView.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", RelativeLayout.class);
    target.mWebviewLink = Utils.findRequiredViewAsType(source, R.id.webview_link, "field 'mWebviewLink'", MyWebViewForHome.class);
    target.mRealCardView = Utils.findRequiredViewAsType(source, R.id.realCardView, "field 'mRealCardView'", CardView.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'", FrameLayout.class);
    target.mTvPopupClosee = Utils.findRequiredViewAsType(source, R.id.tv_popup_closee, "field 'mTvPopupClosee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarrageListFragment target = this.target;
    // The check comes before any clearing, so a repeat call throws without changing any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBarragedataPopPic = null;
    target.mRlBarragedataPicContent = null;
    target.mTvBarragedataTextSize1 = null;
    target.mTvBarragedataTextSize2 = null;
    target.mTvBarragedataTextSize3 = null;
    target.mRlBarragedataTextContent = null;
    target.mIvBarragedataSound = null;
    target.mRlBarragedataSoundContent = null;
    target.mTvBarragedataWeblink = null;
    target.mRlBarragedataWeblinkContent = null;
    target.mRlBarragedataContent = null;
    target.mCardView = null;
    target.mWebviewLink = null;
    target.mRealCardView = null;
    target.mVideoContainer = null;
    target.mTvPopupClosee = null;

    // The anonymous listener captures the fragment, so detaching it stops the view from keeping
    // the fragment reachable.
    popPicView.setOnClickListener(null);
    popPicView = null;
  }
}
