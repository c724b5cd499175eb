/*
 * Binds the views of a ShowLiveActivityBase layout to the activity's fields and releases them
 * again, following ButterKnife's Unbinder contract. The constructor looks up every ID inside a
 * source view, which by default is the window's decor view, and assigns each result to a field of
 * target. unbind sets each of those fields and target to null, so a second call throws. Every
 * binding is required, so a layout missing any of these IDs fails during construction rather than
 * later through a null field.
 */
package com.beldavex.live.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.AvatarView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import master.flame.danmaku.ui.widget.DanmakuView;

public class ShowLiveActivityBase_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind clears it, and that is how a repeated unbind is
   * detected.
   */
  public ShowLiveActivityBase target;

  @UiThread
  public ShowLiveActivityBase_ViewBinding(ShowLiveActivityBase target) {
    // The decor view contains the content view only after the layout is set, so this constructor
    // has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLiveActivityBase_ViewBinding(ShowLiveActivityBase target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has a different type, and the quoted
    // string names the field in the error message.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.rl_live_root, "field 'mRoot'", RelativeLayout.class);
    target.mShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'mShowGiftAnimator'", LinearLayout.class);
    target.mLiveContent = Utils.findRequiredViewAsType(source, R.id.view_live_content, "field 'mLiveContent'", RelativeLayout.class);
    target.mTvLiveNumHide = Utils.findRequiredViewAsType(source, R.id.tv_live_num_hide, "field 'mTvLiveNumHide'", TextView.class);
    target.mLvChatList = Utils.findRequiredViewAsType(source, R.id.lv_live_room, "field 'mLvChatList'", RecyclerView.class);
    target.mLiveChat = Utils.findRequiredViewAsType(source, R.id.iv_live_chat, "field 'mLiveChat'", ImageView.class);
    target.mEmceeHead = Utils.findRequiredViewAsType(source, R.id.iv_live_emcee_head, "field 'mEmceeHead'", AvatarView.class);
    target.mButtonMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'mButtonMenu'", RelativeLayout.class);
    target.mButtonMenuFrame = Utils.findRequiredViewAsType(source, R.id.fl_bottom_menu, "field 'mButtonMenuFrame'", FrameLayout.class);
    target.mRvUserList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_list, "field 'mRvUserList'", RecyclerView.class);
    target.mIvNewPrivateChat = Utils.findRequiredViewAsType(source, R.id.iv_live_new_message, "field 'mIvNewPrivateChat'", ImageView.class);
    target.mTvJoinRoomAnimation = Utils.findRequiredViewAsType(source, R.id.tv_live_join_room_animation, "field 'mTvJoinRoomAnimation'", TextView.class);
    // The danmaku view is bound to its library type, so the layout must declare that exact class
    // or a subclass of it.
    target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'mDanmakuView'", DanmakuView.class);
    target.mRtcView = Utils.findRequiredViewAsType(source, R.id.iv_live_rtc, "field 'mRtcView'", ImageView.class);
    target.mIvCameraControl = Utils.findRequiredViewAsType(source, R.id.iv_live_camera_control, "field 'mIvCameraControl'", ImageView.class);
    target.mIvLiveMeiyan = Utils.findRequiredViewAsType(source, R.id.iv_live_meiyan, "field 'mIvLiveMeiyan'", ImageView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_meiyan, "field 'mLinearLayout'", LinearLayout.class);
    target.mBeautyGrindLayout = Utils.findRequiredViewAsType(source, R.id.beauty_grind, "field 'mBeautyGrindLayout'", LinearLayout.class);
    target.mBeautyWhitenLayout = Utils.findRequiredViewAsType(source, R.id.beauty_whiten, "field 'mBeautyWhitenLayout'", LinearLayout.class);
    target.mBeautyRuddyLayout = Utils.findRequiredViewAsType(source, R.id.beauty_ruddy, "field 'mBeautyRuddyLayout'", LinearLayout.class);
    target.mBeautySpinner = Utils.findRequiredViewAsType(source, R.id.beauty_spin, "field 'mBeautySpinner'", AppCompatSpinner.class);
    // Bound as a plain View with no type check, as is mViewBlack below, so any view type with this
    // ID is accepted.
    target.mBeautyChooseView = Utils.findRequiredView(source, R.id.beauty_choose, "field 'mBeautyChooseView'");
    target.mGrindSeekBar = Utils.findRequiredViewAsType(source, R.id.grind_seek_bar, "field 'mGrindSeekBar'", AppCompatSeekBar.class);
    target.mWhitenSeekBar = Utils.findRequiredViewAsType(source, R.id.whiten_seek_bar, "field 'mWhitenSeekBar'", AppCompatSeekBar.class);
    target.mRuddySeekBar = Utils.findRequiredViewAsType(source, R.id.ruddy_seek_bar, "field 'mRuddySeekBar'", AppCompatSeekBar.class);
    target.mFlStartLivePopup = Utils.findRequiredViewAsType(source, R.id.fl_startLive_popup, "field 'mFlStartLivePopup'", FrameLayout.class);
    target.mViewBlack = Utils.findRequiredView(source, R.id.view_black, "field 'mViewBlack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local variable so the field can be cleared before the views are released.
    ShowLiveActivityBase target = this.target;
    // A second unbind, or one made after clearing, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the activity no longer holds the views after unbinding; code
    // that reads these fields afterwards gets null.
    target.mRoot = null;
    target.mShowGiftAnimator = null;
    target.mLiveContent = null;
    target.mTvLiveNumHide = null;
    target.mLvChatList = null;
    target.mLiveChat = null;
    target.mEmceeHead = null;
    target.mButtonMenu = null;
    target.mButtonMenuFrame = null;
    target.mRvUserList = null;
    target.mIvNewPrivateChat = null;
    target.mTvJoinRoomAnimation = null;
    target.mDanmakuView = null;
    target.mRtcView = null;
    target.mIvCameraControl = null;
    target.mIvLiveMeiyan = null;
    target.mLinearLayout = null;
    target.mBeautyGrindLayout = null;
    target.mBeautyWhitenLayout = null;
    target.mBeautyRuddyLayout = null;
    target.mBeautySpinner = null;
    target.mBeautyChooseView = null;
    target.mGrindSeekBar = null;
    target.mWhitenSeekBar = null;
    target.mRuddySeekBar = null;
    target.mFlStartLivePopup = null;
    target.mViewBlack = null;
  }
}
