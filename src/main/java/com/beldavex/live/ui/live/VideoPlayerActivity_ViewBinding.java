/*
 * Connects the video player screen's layout to VideoPlayerActivity by looking up each required
 * view id under a root view, casting it to the expected widget type and storing it in the
 * activity's fields. Every view that reacts to taps gets a listener that forwards to the
 * activity's single onClick(View), and that view is also kept in a field here. unbind() later
 * reverses both steps: it nulls the activity's view fields, detaches each stored listener, and
 * then lets the parent binding clear what it bound. The constructor must run once after the layout
 * is inflated, unbind() at most once afterwards.
 */
package com.beldavex.live.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.base.ShowLiveActivityBase_ViewBinding;
import com.beldavex.live.widget.AvatarView;
import com.beldavex.live.widget.LoadUrlImageView;
import com.beldavex.live.widget.MyFontLinearLayout;
import com.beldavex.live.widget.NoScrollViewPager;
import com.beldavex.live.widget.RoundedImageView;

import androidx.annotation.UiThread;

/**
 * Extends the parent screen's binding so the shared views are bound by super before the views
 * specific to this screen, and released by super.unbind() only after them.
 */
public class VideoPlayerActivity_ViewBinding extends ShowLiveActivityBase_ViewBinding {
  /**
   * Doubles as the bound/unbound marker: non-null from construction until unbind(), and unbind()
   * uses a null value to reject a second call.
   */
  public VideoPlayerActivity target;

  /**
   * Each view... field holds only a clickable view so unbind() can remove its listener; for
   * iv_live_meiyan, iv_live_emcee_head and iv_live_privatechat this field is the sole reference,
   * because the activity has no field for them.
   */
  public View viewLiveEmceeHeadHide;

  public View viewLiveRoomInfo;

  public View viewClose;

  public View viewLiveChat;

  public View viewCource;

  public View viewLiveClear;

  public View viewLiveRtc;

  public View viewLiveShar;

  public View viewLiveGift;

  public View viewLiveToBig;

  public View viewLiveToSmall;

  public View viewLoadingBg;

  public View viewAttention;

  public View viewStopRtc;

  public View viewClickReturn;

  public View viewSyncMute;

  public View viewSyncOut;

  public View viewMainClose;

  public View viewGotobuy;

  public View viewJumpData;

  public View viewLiveMeiyan;

  public View viewLiveEmceeHead;

  public View viewLivePrivatechat;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs; otherwise the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    // The parent binding runs first, so a failure there stops construction before any field of
    // this screen is assigned.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, remembered
    // for unbind(), and given a listener, all from this one reference.
    View view;
    // The quoted text only describes what the id is bound to and is used in the exception message
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_live_emcee_head_hide, "field 'mIvLiveEmceeHeadHide' and method 'onClick'");
    // The cast is checked against AvatarView; if the layout puts another widget type under this
    // id, binding fails at once rather than later at use.
    target.mIvLiveEmceeHeadHide = Utils.castView(view, R.id.iv_live_emcee_head_hide, "field 'mIvLiveEmceeHeadHide'", AvatarView.class);
    viewLiveEmceeHeadHide = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has
    // finished dispatching, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share this handler, so the activity must tell them apart by
        // v.getId(); a new clickable id needs a matching branch there.
        target.onClick(v);
      }
    });
    // Views that are only read or shown, not tapped, are found and cast in one call and kept
    // nowhere in this class, so unbind() only has to null the activity field.
    target.mRlHide1 = Utils.findRequiredViewAsType(source, R.id.rl_hide1, "field 'mRlHide1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_live_room_info, "field 'mLlLiveRoomInfo' and method 'onClick'");
    target.mLlLiveRoomInfo = Utils.castView(view, R.id.ll_live_room_info, "field 'mLlLiveRoomInfo'", LinearLayout.class);
    viewLiveRoomInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to the gift animator container the views are display-only and are bound in layout
    // order without listeners.
    target.mLlTopMenu = Utils.findRequiredViewAsType(source, R.id.ll_top_menu, "field 'mLlTopMenu'", LinearLayout.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    target.mIvStartliveSwitch = Utils.findRequiredViewAsType(source, R.id.iv_startlive_switch, "field 'mIvStartliveSwitch'", ImageView.class);
    target.mIvStartliveJump = Utils.findRequiredViewAsType(source, R.id.iv_startlive_jump, "field 'mIvStartliveJump'", ImageView.class);
    target.mTvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTvTopicTitle'", TextView.class);
    target.mLlCourseContent = Utils.findRequiredViewAsType(source, R.id.ll_course_content, "field 'mLlCourseContent'", LinearLayout.class);
    target.mLlMeiyan = Utils.findRequiredViewAsType(source, R.id.ll_meiyan, "field 'mLlMeiyan'", LinearLayout.class);
    target.mGrindText = Utils.findRequiredViewAsType(source, R.id.grind_text, "field 'mGrindText'", TextView.class);
    target.mWhitenText = Utils.findRequiredViewAsType(source, R.id.whiten_text, "field 'mWhitenText'", TextView.class);
    target.mRuddyText = Utils.findRequiredViewAsType(source, R.id.ruddy_text, "field 'mRuddyText'", TextView.class);
    target.mLlShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'mLlShowGiftAnimator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_live_chat, "field 'mIvLiveChat' and method 'onClick'");
    target.mIvLiveChat = Utils.castView(view, R.id.iv_live_chat, "field 'mIvLiveChat'", ImageView.class);
    viewLiveChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cource, "field 'mIvCource' and method 'onClick'");
    target.mIvCource = Utils.castView(view, R.id.iv_cource, "field 'mIvCource'", ImageView.class);
    viewCource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_clear, "field 'mIvLiveClear' and method 'onClick'");
    target.mIvLiveClear = Utils.castView(view, R.id.iv_live_clear, "field 'mIvLiveClear'", ImageView.class);
    viewLiveClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_rtc, "field 'mIvLiveRtc' and method 'onClick'");
    target.mIvLiveRtc = Utils.castView(view, R.id.iv_live_rtc, "field 'mIvLiveRtc'", ImageView.class);
    viewLiveRtc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_shar, "field 'mIvLiveShar' and method 'onClick'");
    target.mIvLiveShar = Utils.castView(view, R.id.iv_live_shar, "field 'mIvLiveShar'", ImageView.class);
    viewLiveShar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "field 'mIvLiveGift' and method 'onClick'");
    target.mIvLiveGift = Utils.castView(view, R.id.iv_live_gift, "field 'mIvLiveGift'", ImageView.class);
    viewLiveGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id is cast to RelativeLayout, so the activity's field must be declared with a type that
    // accepts a RelativeLayout.
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'mLlBottomMenu'", RelativeLayout.class);
    target.mRlHide2 = Utils.findRequiredViewAsType(source, R.id.rl_hide2, "field 'mRlHide2'", RelativeLayout.class);
    target.mRlHide3 = Utils.findRequiredViewAsType(source, R.id.rl_hide3, "field 'mRlHide3'", RelativeLayout.class);
    // toBigBtn and toSmallBtn both forward to onClick, which must branch on the ids iv_live_tobig
    // and iv_live_toSmall to pick the direction.
    view = Utils.findRequiredView(source, R.id.iv_live_tobig, "field 'toBigBtn' and method 'onClick'");
    target.toBigBtn = Utils.castView(view, R.id.iv_live_tobig, "field 'toBigBtn'", ImageView.class);
    viewLiveToBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_toSmall, "field 'toSmallBtn' and method 'onClick'");
    target.toSmallBtn = Utils.castView(view, R.id.iv_live_toSmall, "field 'toSmallBtn'", ImageView.class);
    viewLiveToSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvLookHeart = Utils.findRequiredViewAsType(source, R.id.iv_look_heart, "field 'mIvLookHeart'", ImageView.class);
    // The loading background is clickable too, so taps on it while it is shown also reach onClick
    // with id iv_live_look_loading_bg.
    view = Utils.findRequiredView(source, R.id.iv_live_look_loading_bg, "field 'mIvLoadingBg' and method 'onClick'");
    target.mIvLoadingBg = Utils.castView(view, R.id.iv_live_look_loading_bg, "field 'mIvLoadingBg'", LoadUrlImageView.class);
    viewLoadingBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'mIvAttention' and method 'onClick'");
    target.mIvAttention = Utils.castView(view, R.id.iv_attention, "field 'mIvAttention'", ImageView.class);
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlDetailContent = Utils.findRequiredViewAsType(source, R.id.rl_detail_content, "field 'mRlDetailContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_stop_rtc, "field 'mIvStopRtc' and method 'onClick'");
    target.mIvStopRtc = Utils.castView(view, R.id.iv_stop_rtc, "field 'mIvStopRtc'", ImageView.class);
    viewStopRtc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSync = Utils.findRequiredViewAsType(source, R.id.tv_sync, "field 'mTvSync'", TextView.class);
    // No cast is made here because the activity field holds a plain View; any widget type placed
    // under view_click_return will bind.
    view = Utils.findRequiredView(source, R.id.view_click_return, "field 'mViewClickReturn' and method 'onClick'");
    target.mViewClickReturn = view;
    viewClickReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSyncLock = Utils.findRequiredViewAsType(source, R.id.iv_sync_lock, "field 'mIvSyncLock'", ImageView.class);
    target.mIvSyncRefresh = Utils.findRequiredViewAsType(source, R.id.iv_sync_refresh, "field 'mIvSyncRefresh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_sync_mute, "field 'mIvSyncMute' and method 'onClick'");
    target.mIvSyncMute = Utils.castView(view, R.id.iv_sync_mute, "field 'mIvSyncMute'", ImageView.class);
    viewSyncMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sync_out, "field 'mIvSyncOut' and method 'onClick'");
    target.mIvSyncOut = Utils.castView(view, R.id.iv_sync_out, "field 'mIvSyncOut'", ImageView.class);
    viewSyncOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvLiveRoomStyle = Utils.findRequiredViewAsType(source, R.id.tv_live_room_style, "field 'mTvLiveRoomStyle'", TextView.class);
    target.mLlLiveRoot = Utils.findRequiredViewAsType(source, R.id.ll_live_root, "field 'mLlLiveRoot'", LinearLayout.class);
    target.mLiveViewPager = Utils.findRequiredViewAsType(source, R.id.liveViewPager, "field 'mLiveViewPager'", NoScrollViewPager.class);
    // This header view is bound as RoundedImageView, while the emcee header bound earlier is an
    // AvatarView; each field must match its own layout widget.
    target.avHead = Utils.findRequiredViewAsType(source, R.id.av_head, "field 'avHead'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llLivestop = Utils.findRequiredViewAsType(source, R.id.ll_livestop, "field 'llLivestop'", LinearLayout.class);
    target.tvClassNameCStu = Utils.findRequiredViewAsType(source, R.id.tv_class_name_cn_stu, "field 'tvClassNameCStu'", TextView.class);
    target.tvClassNameEStu = Utils.findRequiredViewAsType(source, R.id.tv_class_name_en_stu, "field 'tvClassNameEStu'", TextView.class);
    // The field name and the id name differ here, so searching the layout for tvEndText will not
    // find this view; the link is only this line.
    target.tvEndText = Utils.findRequiredViewAsType(source, R.id.tv_open_text_teacher_stu, "field 'tvEndText'", TextView.class);
    target.mTvAnimText = Utils.findRequiredViewAsType(source, R.id.tv_anim_text, "field 'mTvAnimText'", TextView.class);
    target.mRlEndText = Utils.findRequiredViewAsType(source, R.id.rl_end_text, "field 'mRlEndText'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_main_close, "field 'mIvMainClose' and method 'onClick'");
    target.mIvMainClose = Utils.castView(view, R.id.iv_main_close, "field 'mIvMainClose'", ImageView.class);
    viewMainClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gotobuy, "field 'mLlGotobuy' and method 'onClick'");
    target.mLlGotobuy = Utils.castView(view, R.id.ll_gotobuy, "field 'mLlGotobuy'", LinearLayout.class);
    viewGotobuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlNopayContent = Utils.findRequiredViewAsType(source, R.id.ll_nopay_content, "field 'mLlNopayContent'", LinearLayout.class);
    target.mTvMask = Utils.findRequiredViewAsType(source, R.id.tv_mask, "field 'mTvMask'", TextView.class);
    target.mFontLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_video_font, "field 'mFontLinearLayout'", MyFontLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_jump_data, "field 'mIvJumpData' and method 'onClick'");
    target.mIvJumpData = Utils.castView(view, R.id.iv_jump_data, "field 'mIvJumpData'", ImageView.class);
    viewJumpData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is bound for this id; the activity keeps no field for it, so onClick is the
    // only way the activity sees this view.
    view = Utils.findRequiredView(source, R.id.iv_live_meiyan, "method 'onClick'");
    viewLiveMeiyan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_live_emcee_head is distinct from iv_live_emcee_head_hide bound first; both forward to the
    // same onClick and are told apart only by id.
    view = Utils.findRequiredView(source, R.id.iv_live_emcee_head, "method 'onClick'");
    viewLiveEmceeHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_privatechat, "method 'onClick'");
    viewLivePrivatechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared through it after this.target has been set to null.
    VideoPlayerActivity target = this.target;
    // A second unbind() fails loudly here instead of calling setOnClickListener on view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a call arriving during this unbind() also hits the check
    // above.
    this.target = null;

    // Nulling the activity fields drops its references to the views; code in the activity that
    // touches these fields after unbind() will get a NullPointerException.
    target.mIvLiveEmceeHeadHide = null;
    target.mRlHide1 = null;
    target.mLlLiveRoomInfo = null;
    target.mIvClose = null;
    target.mLlTopMenu = null;
    target.mTvCourseTitle = null;
    target.mIvStartliveSwitch = null;
    target.mIvStartliveJump = null;
    target.mTvTopicTitle = null;
    target.mLlCourseContent = null;
    target.mLlMeiyan = null;
    target.mGrindText = null;
    target.mWhitenText = null;
    target.mRuddyText = null;
    target.mLlShowGiftAnimator = null;
    target.mIvLiveChat = null;
    target.mIvCource = null;
    target.mIvLiveClear = null;
    target.mIvLiveRtc = null;
    target.mIvLiveShar = null;
    target.mIvLiveGift = null;
    target.mLlBottomMenu = null;
    target.mRlHide2 = null;
    target.mRlHide3 = null;
    target.toBigBtn = null;
    target.toSmallBtn = null;
    target.mIvLookHeart = null;
    target.mIvLoadingBg = null;
    target.mIvAttention = null;
    target.mRlDetailContent = null;
    target.mIvStopRtc = null;
    target.mTvSync = null;
    target.mViewClickReturn = null;
    target.mIvSyncLock = null;
    target.mIvSyncRefresh = null;
    target.mIvSyncMute = null;
    target.mIvSyncOut = null;
    target.mTvLiveRoomStyle = null;
    target.mLlLiveRoot = null;
    target.mLiveViewPager = null;
    target.avHead = null;
    target.tvUserName = null;
    target.llLivestop = null;
    target.tvClassNameCStu = null;
    target.tvClassNameEStu = null;
    target.tvEndText = null;
    target.mTvAnimText = null;
    target.mRlEndText = null;
    target.mIvMainClose = null;
    target.mLlGotobuy = null;
    target.mLlNopayContent = null;
    target.mTvMask = null;
    target.mFontLinearLayout = null;
    target.mIvJumpData = null;

    // Each listener is an anonymous class that holds the activity, so it is removed before the
    // field is cleared; the constructor set every one of these fields, so none is null on the
    // first unbind().
    viewLiveEmceeHeadHide.setOnClickListener(null);
    viewLiveEmceeHeadHide = null;
    viewLiveRoomInfo.setOnClickListener(null);
    viewLiveRoomInfo = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewLiveChat.setOnClickListener(null);
    viewLiveChat = null;
    viewCource.setOnClickListener(null);
    viewCource = null;
    viewLiveClear.setOnClickListener(null);
    viewLiveClear = null;
    viewLiveRtc.setOnClickListener(null);
    viewLiveRtc = null;
    viewLiveShar.setOnClickListener(null);
    viewLiveShar = null;
    viewLiveGift.setOnClickListener(null);
    viewLiveGift = null;
    viewLiveToBig.setOnClickListener(null);
    viewLiveToBig = null;
    viewLiveToSmall.setOnClickListener(null);
    viewLiveToSmall = null;
    viewLoadingBg.setOnClickListener(null);
    viewLoadingBg = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewStopRtc.setOnClickListener(null);
    viewStopRtc = null;
    viewClickReturn.setOnClickListener(null);
    viewClickReturn = null;
    viewSyncMute.setOnClickListener(null);
    viewSyncMute = null;
    viewSyncOut.setOnClickListener(null);
    viewSyncOut = null;
    viewMainClose.setOnClickListener(null);
    viewMainClose = null;
    viewGotobuy.setOnClickListener(null);
    viewGotobuy = null;
    viewJumpData.setOnClickListener(null);
    viewJumpData = null;
    viewLiveMeiyan.setOnClickListener(null);
    viewLiveMeiyan = null;
    viewLiveEmceeHead.setOnClickListener(null);
    viewLiveEmceeHead = null;
    viewLivePrivatechat.setOnClickListener(null);
    viewLivePrivatechat = null;

    // The parent clears its own bindings last, matching the constructor, where it bound first.
    super.unbind();
  }
}
