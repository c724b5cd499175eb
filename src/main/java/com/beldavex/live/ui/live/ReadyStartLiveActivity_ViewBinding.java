/*
 * Binds the views of the ReadyStartLiveActivity layout to the activity's fields and sends clicks
 * on fourteen of them to the activity's single onViewClicked handler. The constructor looks up
 * each view by id under the source view and casts it to the widget type of the field. For each
 * clickable view it also keeps its own reference in this object, so that unbind can detach the
 * listener later. unbind is meant to run once after the constructor: it nulls the activity's
 * fields, then clears each stored view's listener. A second call throws IllegalStateException.
 */
package com.beldavex.live.ui.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.ClearEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ReadyStartLiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  public ReadyStartLiveActivity target;

  /**
   * Clickable views are held here as well as in the activity, because unbind nulls the activity
   * fields first and still needs these references to remove the listeners.
   */
  public View closeView;

  public View courseSwitchTextView;

  public View goLiveSwitchTextView;

  public View commonCourseView;

  public View commonTopicsView;

  public View shareFbView;

  public View shareWxView;

  public View shareQqView;

  public View shareTwitterView;

  public View startButton;

  public View coverView;

  public View moreView;

  public View courseSwitchImageView;

  public View goLiveSwitchImageView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already
   * contain every required id, otherwise the first required lookup fails.
   */
  @UiThread
  public ReadyStartLiveActivity_ViewBinding(ReadyStartLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadyStartLiveActivity_ViewBinding(final ReadyStartLiveActivity target, View source) {
    this.target = target;

    // Temporary reused for each clickable view: it is found, cast into the activity field, stored
    // in this object's field, then given its listener.
    View view;
    // For views without a click handler, findRequiredViewAsType does the lookup and the cast in
    // one call and nothing is kept in this object.
    target.mTvReadyTitle = Utils.findRequiredViewAsType(source, R.id.tv_ready_title, "field 'mTvReadyTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ready_close, "field 'mIvReadyClose' and method 'onViewClicked'");
    target.mIvReadyClose = Utils.castView(view, R.id.iv_ready_close, "field 'mIvReadyClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // reaches onViewClicked once. Every clickable view shares that handler, so the activity must
    // tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ready_swCourse, "field 'mTvReadySwCourse' and method 'onViewClicked'");
    target.mTvReadySwCourse = Utils.castView(view, R.id.tv_ready_swCourse, "field 'mTvReadySwCourse'", TextView.class);
    courseSwitchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ready_swGoLive, "field 'mTvReadySwGoLive' and method 'onViewClicked'");
    target.mTvReadySwGoLive = Utils.castView(view, R.id.tv_ready_swGoLive, "field 'mTvReadySwGoLive'", TextView.class);
    goLiveSwitchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvReadyCommonCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_ready_common_courseTitle, "field 'mTvReadyCommonCourseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ready_common_course, "field 'mRlReadyCommonCourse' and method 'onViewClicked'");
    target.mRlReadyCommonCourse = Utils.castView(view, R.id.rl_ready_common_course, "field 'mRlReadyCommonCourse'", RelativeLayout.class);
    commonCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvReadyCommonTopicCn = Utils.findRequiredViewAsType(source, R.id.tv_ready_common_topic_cn, "field 'mTvReadyCommonTopicCn'", TextView.class);
    target.mTvReadyCommonTopicEn = Utils.findRequiredViewAsType(source, R.id.tv_ready_common_topic_en, "field 'mTvReadyCommonTopicEn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ready_common_topics, "field 'mRlReadyCommonTopics' and method 'onViewClicked'");
    target.mRlReadyCommonTopics = Utils.castView(view, R.id.rl_ready_common_topics, "field 'mRlReadyCommonTopics'", RelativeLayout.class);
    commonTopicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four containers, and the topic texts above, get no listener, so unbind only nulls
    // their activity fields.
    target.mLlReadyCourseCon = Utils.findRequiredViewAsType(source, R.id.ll_ready_course_con, "field 'mLlReadyCourseCon'", LinearLayout.class);
    target.mRlReadyFor = Utils.findRequiredViewAsType(source, R.id.rl_ready_for, "field 'mRlReadyFor'", RelativeLayout.class);
    target.mRlReadyJustLiveTopics = Utils.findRequiredViewAsType(source, R.id.rl_ready_justLive_topics, "field 'mRlReadyJustLiveTopics'", RelativeLayout.class);
    target.mLlReadyJustLiveCon = Utils.findRequiredViewAsType(source, R.id.ll_ready_justLive_con, "field 'mLlReadyJustLiveCon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ready_share_fb, "field 'mIvReadyShareFb' and method 'onViewClicked'");
    target.mIvReadyShareFb = Utils.castView(view, R.id.iv_ready_share_fb, "field 'mIvReadyShareFb'", ImageView.class);
    shareFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ready_share_wx, "field 'mIvReadyShareWx' and method 'onViewClicked'");
    target.mIvReadyShareWx = Utils.castView(view, R.id.iv_ready_share_wx, "field 'mIvReadyShareWx'", ImageView.class);
    shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ready_share_qq, "field 'mIvReadyShareQq' and method 'onViewClicked'");
    target.mIvReadyShareQq = Utils.castView(view, R.id.iv_ready_share_qq, "field 'mIvReadyShareQq'", ImageView.class);
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ready_share_twitter, "field 'mIvReadyShareTwitter' and method 'onViewClicked'");
    target.mIvReadyShareTwitter = Utils.castView(view, R.id.iv_ready_share_twitter, "field 'mIvReadyShareTwitter'", ImageView.class);
    shareTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a Button here; the same cast pattern applies, so the layout's view for this id must
    // be a Button or a subclass.
    view = Utils.findRequiredView(source, R.id.btn_ready_start, "field 'mBtnReadyStart' and method 'onViewClicked'");
    target.mBtnReadyStart = Utils.castView(view, R.id.btn_ready_start, "field 'mBtnReadyStart'", Button.class);
    startButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ready_cover, "field 'mIvReadyCover' and method 'onViewClicked'");
    target.mIvReadyCover = Utils.castView(view, R.id.iv_ready_cover, "field 'mIvReadyCover'", ImageView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ready_more, "field 'mIvReadyMore' and method 'onViewClicked'");
    target.mIvReadyMore = Utils.castView(view, R.id.iv_ready_more, "field 'mIvReadyMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ready_swCourse, "field 'mIvReadySwCourse' and method 'onViewClicked'");
    target.mIvReadySwCourse = Utils.castView(view, R.id.iv_ready_swCourse, "field 'mIvReadySwCourse'", ImageView.class);
    courseSwitchImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ready_swGoLive, "field 'mIvReadySwGoLive' and method 'onViewClicked'");
    target.mIvReadySwGoLive = Utils.castView(view, R.id.iv_ready_swGoLive, "field 'mIvReadySwGoLive'", ImageView.class);
    goLiveSwitchImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The topic input is cast to the app's ClearEditText, so a plain EditText under this id would
    // fail the cast.
    target.mEtReadyTopic = Utils.findRequiredViewAsType(source, R.id.et_ready_topic, "field 'mEtReadyTopic'", ClearEditText.class);
  }

  /**
   * Tears down what the constructor set up; after this the activity's bound fields are null and
   * must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReadyStartLiveActivity target = this.target;
    // Reading target into a local first allows the fields to be cleared after this.target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty-three fields the constructor assigned, so the activity no longer holds the
    // view hierarchy.
    target.mTvReadyTitle = null;
    target.mIvReadyClose = null;
    target.mTvReadySwCourse = null;
    target.mTvReadySwGoLive = null;
    target.mTvReadyCommonCourseTitle = null;
    target.mRlReadyCommonCourse = null;
    target.mTvReadyCommonTopicCn = null;
    target.mTvReadyCommonTopicEn = null;
    target.mRlReadyCommonTopics = null;
    target.mLlReadyCourseCon = null;
    target.mRlReadyFor = null;
    target.mRlReadyJustLiveTopics = null;
    target.mLlReadyJustLiveCon = null;
    target.mIvReadyShareFb = null;
    target.mIvReadyShareWx = null;
    target.mIvReadyShareQq = null;
    target.mIvReadyShareTwitter = null;
    target.mBtnReadyStart = null;
    target.mIvReadyCover = null;
    target.mIvReadyMore = null;
    target.mIvReadySwCourse = null;
    target.mIvReadySwGoLive = null;
    target.mEtReadyTopic = null;

    // Removing each listener drops the anonymous listener that captured the activity, then the
    // stored view is nulled; all fourteen stored views are handled the same way.
    closeView.setOnClickListener(null);
    closeView = null;
    courseSwitchTextView.setOnClickListener(null);
    courseSwitchTextView = null;
    goLiveSwitchTextView.setOnClickListener(null);
    goLiveSwitchTextView = null;
    commonCourseView.setOnClickListener(null);
    commonCourseView = null;
    commonTopicsView.setOnClickListener(null);
    commonTopicsView = null;
    shareFbView.setOnClickListener(null);
    shareFbView = null;
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareTwitterView.setOnClickListener(null);
    shareTwitterView = null;
    startButton.setOnClickListener(null);
    startButton = null;
    coverView.setOnClickListener(null);
    coverView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    courseSwitchImageView.setOnClickListener(null);
    courseSwitchImageView = null;
    goLiveSwitchImageView.setOnClickListener(null);
    goLiveSwitchImageView = null;
  }
}
