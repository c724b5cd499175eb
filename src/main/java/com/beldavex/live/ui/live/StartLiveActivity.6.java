/*
 * Runs a live-class broadcast screen that sends as TEACHER: it binds the room's views, starts
 * screen streaming when the number countdown reaches 3, and ends the room through stopRoom.
 * Main-thread EventBus handlers and overrides of ShowLiveActivityBase switch menus, the barrage
 * popup and the follow-reading controls. Delayed work such as follow-time reports, the wait
 * progress and menu hiding is posted on uiHandler. The flags isClosingCountdown, isLiveEnding and
 * isCurrentState are shared by onNumberAnimationEnd, restoreLiveUi and closeLive2 to decide
 * whether a countdown starts the stream, ends the live or is cancelled. Console messages reuse the
 * single consoleSocketBean, so each send overwrites the fields set by the one before.
 */
package com.beldavex.live.ui.live;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.ichinese.live.R;
import com.ksyun.media.diversity.screenstreamer.kit.KSYScreenStreamer;
import com.beldavex.live.adapter.BottomDetailsBarrageAdapter;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ConsoleSocketBean;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.ReadyOpenBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.ui.follow.FollowView;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeListVPFragment;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeLiveOpenFrag;
import com.beldavex.live.widget.NoScrollViewPager;

import app.widget.BottomTocsDialog;
import app.widget.BottomNoCourseDialog;

import online.osslab.CircleProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.LanguageSwitcher;
import net.NetRequest;
import app.net.callback.BaseResultCallback;
import live.LivePagerAdapter;
import anim.WaveAnimator;
import permission.PermissionRationale;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.UiUtils;

public class StartLiveActivity extends ShowLiveActivityBase {
    @BindView(R.id.fl_bottom_menu)
    public FrameLayout mFlBottomMenu;
    @BindView(R.id.cpb_follow_waite)
    public CircleProgressBar mCpbFollowWaite;
    @BindView(R.id.rl_follow_waite)
    public RelativeLayout mRlFollowWaite;
    @BindView(R.id.iv_popup_draw)
    public ImageView mIvPopupDraw;
    @BindView(R.id.lv_live_room)
    public RecyclerView mLvLiveRoom;

    @BindView(R.id.ll_fragment_anim)
    public RelativeLayout llFragmentAnim;
    @BindView(R.id.iv_live_meiyan)
    public ImageView mIvLiveMeiyan;//美颜按钮
    @BindView(R.id.fv_follow_sound)
    public FollowView fvFollowSound;//跟读按钮
    @BindView(R.id.liveViewPager)
    public NoScrollViewPager mLiveViewPager;
    @BindView(R.id.iv_liveM_play)
    public ImageView mIvLiveMPlay;//播歌的暂停
    @BindView(R.id.ll_course_content)
    public LinearLayout mLlCourseContent;
    @BindView(R.id.pl_over_time)
    public LinearLayout mPlOverTime;
    @BindView(R.id.ll_identify_layout)
    public LinearLayout mLlIdentifyLayout;
    @BindView(R.id.tv_topic_title)
    public TextView mTvTopicTitle;
    @BindView(R.id.iv_live_switch_camera)
    public ImageView mIvLiveCamera;
    @BindView(R.id.tv_live_time)
    public Chronometer mTvLiveTime;
    @BindView(R.id.rl_detail_content)//资料的大背景颜色
    public RelativeLayout mRlDetailContent;

    @BindView(R.id.ll_live_right_bottom_menu)
    public LinearLayout mLlLiveRightBottomMenu;//直播右边底部的动画布局
    @BindView(R.id.iv_main_close)
    public ImageView mIvMainClose;

    @BindView(R.id.tv_identify)
    public TextView mTvIdentify;
    @BindView(R.id.wave1)
    public ImageView wave1;
    @BindView(R.id.wave2)
    public ImageView wave2;
    @BindView(R.id.wave3)
    public ImageView wave3; //跟读动画
    @BindView(R.id.view_custom_toast_cn)
    public TextView viewCustomCN;
    @BindView(R.id.view_custom_toast_en)
    public TextView viewCustomEN;

    public String followStateOn = "1";
    public String followStateOff = "0";
    public String chatUrl;
    public String topicsUrl;
    public String courseSubject;
    public String courseCategory;
    public boolean isEnabled = true;
    public DetailsBean detailsBean;//资料对象
    public int courseIndex;

    /**
     * Shared, mutable message object reused by every sendConsole call here; fields not reset by a
     * caller, such as followTime, carry over into later sends.
     */
    public ConsoleSocketBean consoleSocketBean = new ConsoleSocketBean();
    public LivePagerAdapter courseDataManager;
    public BarragePopupTypeListVPFragment barrageAdapterHolder;
    public BarragePopupTypeLiveOpenFrag barrageFragment;
    public AlertDialog pendingDialog;
    public BottomDetailsBarrageAdapter barrageAdapter;
    /**
     * Cleared by onSwitchPicEvent whether or not a picture switch was requested.
     */
    public boolean getStreamer = true;
    public KSYScreenStreamer screenStreamer;//屏幕录制器
    public ReadyOpenBean.InfoBean classInfo;
    /**
     * -1 means no class is selected; showStuLiveReadyDialog then passes empty start_image,
     * start_pop_message and who_show instead of indexing classInfo.
     */
    public int selectedClassIndex = -1;
    public StuLiveReadyDialog liveReadyDialog;  //学生预备界面
    public BottomTocsDialog liveRoomHelper;
    public BottomNoCourseDialog eventHelper;
    public PermissionRationale liveHelper;
    public LiveHandler uiHandler = new LiveHandler(this);

    /**
     * Together with startTime, tracks the follow-reading wait; stopFollowSound resets it to 0
     * before posting the progress runnable.
     */
    public long elapsedTime;
    /**
     * Total follow wait in milliseconds, computed in stopFollowSound rather than a clock time.
     */
    public long startTime;

    public boolean isGraffitiMode;
    public boolean isBgmPlaying;
    public boolean isLiveEnding;
    public boolean isLiveOpened;
    public boolean isFollowActive;
    public boolean isCloseTitleShown;
    public boolean hasCourseDetail;
    public boolean getRandom;//播放音乐
    public String topicNameEn;
    public Dialog loadingDialog;
    public boolean isClosingCountdown = false;
    public boolean isCameraOn = true;
    /**
     * Guard for closeLive2: while true that method returns at once, and closeLive2 sets it to true
     * before requesting stopRoom so a second call is ignored.
     */
    public boolean isCurrentState = true;

    /**
     * Returns the countdown number view to the main colour with value 12 and hides it;
     * restoreLiveUi removes it from uiHandler when a closing countdown is cut short.
     */
    public Runnable hideMenuTask = new Runnable() {
        @Override
        public void run() {
            setNumberColor(R.color.maincolor);
            StartLiveActivity.setNumberValue(StartLiveActivity.this, 12);
            StartLiveActivity.setNumberShowing(StartLiveActivity.this, false);
        }
    };
    public String voteValue;
    public int barrageCount  = 0;
    public int pendingActionType  = 0;
    /**
     * Delay in milliseconds before the remaining follow time is reported through
     * liveRoom.sendFollow after the follow view starts or stops.
     */
    public int barrageInterval  = 1500;

    public boolean isFinishing = false;
    public boolean isBanned = false;
    public boolean isForeground = false;

    public String classNameCn;
    public String classNameEn;
    public String classNameCnSelected;
    public String classNameEnSelected;
    public String courseId;

    public String classId;
    public String changeDetailsTitle;

    @Override
    public void onNumberAnimationEnd(int index, TextView itemView, TextView prevView) {
        super.onNumberAnimationEnd(index, itemView, prevView);
        // The view tree may already be gone when an animation finishes, so nothing is touched
        // then.
        if (mRoot == null) {
            return;
        }
        // Reaching 3 on an opening countdown is the point where broadcasting starts; a closing
        // countdown never starts the stream.
        if (index == 3 && !isClosingCountdown) {
            mIvLiveMeiyan.setVisibility(View.GONE);
            mIvLiveCamera.setVisibility(View.VISIBLE);
            screenStreamer.startStream();
            startTimer();
            NetRequest.getInstance().showWeBegin(currentUser.getUid(), currentUser.getToken(), streamId, activity, new MyCourseCallback(activity));
        }

        if (isDebugMode) {
            mTvIdentify.setVisibility(View.GONE);
        }
        if (index == 1 && !isClosingCountdown) {
            isCurrentState = true;
        } else if (index == 1 && isClosingCountdown && !isLiveEnding) {
            // Cleared first because closeLive2 returns without doing anything while isCurrentState
            // is true.
            isCurrentState = false;
            closeLive2();
        } else {
            // Index 1 is the last step, so only higher indexes chain to the next number; for
            // example 3 shows 2 and 2 shows 1.
            if (index > 1) {
                showNumberAnimation(index - 1);
            }

            // A countdown stopped by restoreLiveUi (which sets isLiveEnding) re-arms the
            // closeLive2 guard so the live is not ended.
            if (isLiveEnding) {
                isCurrentState = true;
            }
        }
    }

    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Delegates to the static advanceCountdown with this activity.
            StartLiveActivity.advanceCountdown(StartLiveActivity.this);
        }
    };

    /**
     * 直播进入涂鸦
     */
    public final void enterGraffitiMode() {
        // Audio is enabled and pager page 2 is selected before the layout animates from 0 to 1;
        // exitGraffitiMode runs the same animation in reverse.
        isGraffitiMode = true;
        setAudioEnabled(true);
        mLiveViewPager.setCurrentItem(2);
        animateLayout(0f, 1f, true, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGraffitiPopupClick(LiveDialogEvent.PopupGraffitiClick popupGraffitiClick) {
        enterPaintMode();
    }

    @Override
    public void onLiveEnd() {
        super.onLiveEnd();
        // Runs the base class handling first, then handleLiveEnd.
        handleLiveEnd();
    }

    /**
     * 取消涂鸦
     */
    public final void exitGraffitiMode() {
        animateLayout(1f, 0f, false, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowBottomButton(LiveDialogEvent.ShowBottomButton event) {
        Logger.logMessage(this.getClass().getName()+"==", "ShowBottomButton = " + event.isShow());
        // In debug mode the identify layout replaces the bottom menu; otherwise the menu is shown
        // only if it isn't already, and the right-side menu and chat list are hidden with it.
        if (event.isShow()) {
            if (isDebugMode) {
                mLlIdentifyLayout.setVisibility(View.VISIBLE);
                mFlBottomMenu.setVisibility(View.GONE);
            } else if (!mFlBottomMenu.isShown()) {
                mFlBottomMenu.setVisibility(View.VISIBLE);
                mLlLiveRightBottomMenu.setVisibility(View.GONE);
                setChatListVisible(false);
            }
        } else if (mFlBottomMenu.isShown()) {
            mFlBottomMenu.setVisibility(View.INVISIBLE);
            setChatListVisible(false);
        }
    }

    /**
     * 恢复直播界面的布局，并关闭弹出的弹幕面板
     */
    public final void restoreLiveUi(boolean isEmptyButton) {
        isLiveEnding = false;
        if (isLiveOpened) {
            isLiveOpened = false;
        }
        // The detail panel is shown only when no course detail has been loaded.
        if (hasCourseDetail == false) {
            mRlDetailContent.setVisibility(View.VISIBLE);
        }
        if (isDebugMode) {
            mFlBottomMenu.setVisibility(View.GONE);
            mLlIdentifyLayout.setVisibility(View.VISIBLE);
        } else{
            mFlBottomMenu.setVisibility(View.VISIBLE);
            mLlIdentifyLayout.setVisibility(View.GONE);
        }

        mLlLiveRightBottomMenu.setVisibility(View.GONE);
        setChatListVisible(true);
        mLlCourseContent.setVisibility(View.VISIBLE);
        mTvLiveTime.setVisibility(View.VISIBLE);
        mRvUserList.setVisibility(View.VISIBLE);
        // The close button is hidden only while the camera flag is on; otherwise it keeps its
        // current visibility.
        if (isCameraOn) {
             mIvMainClose.setVisibility(View.GONE);
        }

        // The follow button appears only when the two state strings are equal; with their initial
        // values "1" and "0" it is hidden.
        if (followStateOff.equals(followStateOn)) {
              fvFollowSound.setVisibility(View.VISIBLE);
        } else {
            fvFollowSound.setVisibility(View.GONE);
        }

        mIvPopupDraw.setVisibility(View.VISIBLE);
        if (isBgmPlaying) {
            stopBgm();
        }

        // Popup cleanup runs only when livePopupFrag exists and its y0() returns true, and it
        // handles the list-type popup before the live-open popup.
        if (livePopupFrag != null && livePopupFrag.y0()) {
            if (barrageAdapterHolder != null) {
                barrageAdapterHolder.setPopupCloseVisible(false);
                // Stops a closing countdown that the user dismissed: ending the number animation
                // with isLiveEnding and isNumberAnimationSuppressed set lets onNumberAnimationEnd
                // re-arm isCurrentState instead of closing the live.
                if (isClosingCountdown && !isEmptyButton) {
                    uiHandler.removeCallbacks(hideMenuTask);
                    if (numberAnimatorSet != null) {
                        isLiveEnding = true;
                        isNumberAnimationSuppressed = true;
                        numberAnimatorSet.end();
                    }
                }

                // Cleared so a later call takes the other branch or skips popup cleanup.
                barrageAdapterHolder  = null;
            } else if (barrageFragment != null) {
                barrageFragment.setPopupCloseVisible(false);
                if (!isEmptyButton) {
                    barrageFragment.cancelCountDown();
                }
                barrageFragment = null;
                logger.Logger.debug("mLivePopupFrag_mBarragePopupTypeLiveOpenFrag = null");
            }

            // Pending onStartRunnable work is removed whichever popup type was open.
            uiHandler.removeCallbacks(onStartRunnable);
        }

        // livePopupFrag is dereferenced here without a null check, so it must exist by the time
        // this method runs.
        dismissLivePopup();
        sendCloseBarrage();

        // A second cancel on barrageFragment covers the case where the popup block above did not
        // run or did not reach it.
        if (isClosingCountdown) {
            if (barrageFragment != null) {
                logger.Logger.debug("mLivePopupFrag_移除所有runnable");
                barrageFragment.cancelCountDown();
            }

            if (!isEmptyButton) {
                isClosingCountdown = false;
                isCloseTitleShown = false;
                isLiveOpened = false;
                isCurrentState = true;
            } else {
                closeLive2();//结束直播
            }
            // Set after a closing countdown is handled either way; a later call with no closing
            // countdown then only re-arms isCurrentState.
            isForeground = true;
        } else if (isForeground) {
            isCurrentState = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFollow(LiveDialogEvent.ShowFollow showFollow) {
        if (showFollow.isShow) {
            // A true flag opens the live menu; false hides it with animation.
            expandLiveMenu();
        } else {
            hideMenuAnimated();
        }
    }

    /**
     * 请求结束直播
     */
    public final void refreshLiveData() {
        // A progress dialog that can't be cancelled is shown, then the stop request is sent with
        // the non-closing form of LiveRequestCallback.
        showProgressDialog(UiUtils.getString(R.string.please_wait), false);

        NetRequest.getInstance().stopRoom(currentUser.getUid(), currentUser.getToken(), streamId, this, new LiveRequestCallback(this));
        // Resources are released right away, without waiting for the stopRoom response.
        releaseResources();
    }

    public final void dismissDialogs() {
        // Each dialog is dismissed only if it exists and is showing, so calling this twice is
        // harmless.
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
        }
        if (this.loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchPicEvent(Event.SiwtchPicEvent e) {
        Logger.logMessage("StartLiveActivity", "SiwtchPicEvent:" + e.switchPic);
        // Streaming is turned off on every switch event; storage permission is requested only when
        // a picture switch is asked for.
        getStreamer = false;
        if (e.switchPic) {
            requestStoragePermission();
        }
    }

    public final void scheduleFollowTimer() {
        // getOpenInfo runs once, one second later, on the activity's handler.
        uiHandler.postDelayed(this.getOpenInfo, 1000L);
    }

    public final void dismissLiveDialog() {
        // The keyboard is hidden only when the input dialog was actually showing and got
        // dismissed.
        if (inputDialog != null && inputDialog.getDialog().isShowing()) {
            inputDialog.dismiss();
            UiUtils.hideKeyboard(this);
        }
    }

    public void showOverTimeToast() {
        SpannableString spannableString = new SpannableString("提示：已经上课30分钟");
        // Only the first two characters of the Chinese text are coloured red.
        spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewCustomCN.setText(spannableString);
        viewCustomEN.setText("The course has been on for 30 minutes");
        mPlOverTime.setVisibility(View.VISIBLE);
        // The notice hides itself after 5 seconds, while message 110 is sent to uiHandler at once.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPlOverTime.setVisibility(View.GONE);
            }
        }, 5000);
        uiHandler.sendEmptyMessage(110);
    }

    @Override
    public void centerView(TextView message){
        // During a closing countdown the message is set to 15sp and pinned to the parent's right
        // edge with top and right margins of 650 and 150 pixels; otherwise the base class centres
        // it.
        if (isClosingCountdown) {
            float font = 15.0f;
            message.setTextSize(font);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) message.getLayoutParams();
            // -1 is the value RelativeLayout uses for a rule that is switched on.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            layoutParams.setMargins(0, 650,150, 0);
            message.setLayoutParams(layoutParams);
        }else {
            super.centerView(message);
        }
    }

    public void dismissLivePopup() {
        livePopupFrag.dismiss();
    }

    public final void showStuLiveReadyDialog() {
        liveReadyDialog = new StuLiveReadyDialog();
        // Dismissing the ready dialog sends console type 1006 with position 22, after position 23
        // was sent when it opened.
        liveReadyDialog.setDismissListener(new StuLiveReadyDialog.DismissListener() {
            @Override
            public void onDismissed() {
                if (consoleSocketBean != null) {
                    consoleSocketBean.type = "1006";
                    consoleSocketBean.sendBy = "TEACHER";
                    consoleSocketBean.position = "22";
                    liveRoom.sendConsole(consoleSocketBean);
                }
            }
        });

        consoleSocketBean.type = "1006";
        consoleSocketBean.sendBy = "TEACHER";
        consoleSocketBean.position = "23";
        liveRoom.sendConsole(consoleSocketBean);

        Bundle bundle = new Bundle();

        // The vote value and the English topic name replace the class names unless both are empty;
        // if only one is set, the other is passed as it stands.
        if (TextUtils.isEmpty(voteValue) && TextUtils.isEmpty(topicNameEn)) {
            bundle.putString("class_name_cn", classNameCn);
            bundle.putString("class_name_en", classNameEn);
        } else {
            bundle.putString("class_name_cn", voteValue);
            bundle.putString("class_name_en", topicNameEn);
        }

        if (selectedClassIndex != -1) {
            bundle.putString("start_image", classInfo.usersClassInfo.classX.get(selectedClassIndex).start_image);
            bundle.putString("start_pop_message", classInfo.usersClassInfo.classX.get(selectedClassIndex).start_pop_message);
            bundle.putString("who_show", classInfo.usersClassInfo.classX.get(selectedClassIndex).who_show);
        } else {
            bundle.putString("start_image", "");
            bundle.putString("start_pop_message", "");
            bundle.putString("who_show", "");
        }

        liveReadyDialog.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Added as a tagged fragment through a transaction rather than shown directly, so the
        // fragment manager restores it with its arguments.
        fragmentTransaction.add(liveReadyDialog, "StuLiveReadyDialog");
        fragmentTransaction.commit();
    }

    @Override
    public void onBarrageCardSelected(boolean setVisible) {
        // Mirrors onShowBottomButton, but the chat list is shown in every case and the bottom menu
        // is shown without checking whether it already is.
        if (setVisible) {
            if (isDebugMode) {
                mLlIdentifyLayout.setVisibility(View.VISIBLE);
                mFlBottomMenu.setVisibility(View.GONE);
            } else {
                mFlBottomMenu.setVisibility(View.VISIBLE);
            }

            mLlLiveRightBottomMenu.setVisibility(View.GONE);
        } else {
            mFlBottomMenu.setVisibility(View.INVISIBLE);
        }

        setChatListVisible(true);
    }

    /**
     * 直接结束直播
     */
    public void closeLive2(){
        // Returns without releasing resources when the guard is set; only a call that sends
        // stopRoom also reaches releaseResources.
        if (isCurrentState) {
            return;
        } else {
            // The countdown animation is suppressed and the room list disabled so the user can't
            // start anything else while the stop request is in flight.
            suppressNumberAnimation();
            isCurrentState = true;
            mLvLiveRoom.setEnabled(false);
            logger.Logger.debug("clickCloseLive_直接结束");
            showProgressDialog(UiUtils.getString(R.string.please_wait), false);
            // Unlike refreshLiveData, the callback gets true, which sets it apart from the
            // ordinary stop request.
            NetRequest.getInstance().stopRoom(currentUser.getUid(), currentUser.getToken(), streamId, this, new LiveRequestCallback(this, true));
        }
        releaseResources();
    }

    /**
     * 切换背景音乐的播放和暂停
     */
    public final void toggleMusic(){
        // getRandom tracks playback: flipped to true it starts the player and shows the pause
        // icon, flipped to false it pauses and shows the play icon. Nothing changes while
        // screenStreamer is null.
        if (screenStreamer != null) {
            getRandom = !getRandom;
            if (getRandom) {
                mIvLiveMPlay.setImageResource(R.drawable.live_music_pause);
                screenStreamer.getAudioPlayerCapture().getMediaPlayer().start();
            } else {
                mIvLiveMPlay.setImageResource(R.drawable.live_music_play);
                screenStreamer.getAudioPlayerCapture().getMediaPlayer().pause();
            }
        }
    }

    public final void sendLiveWebEvent(boolean isRefresh, String detailsId) {
        Event.LiveWebEvent webEvent = new Event.LiveWebEvent();
        webEvent.detailTitle = chatUrl;
        webEvent.detailTitleEn = courseSubject;
        webEvent.detailWebUrl = courseCategory;
        // detailsBean must already be loaded, since its reses list is read here;
        // refreshCourseDetail fills it from getResInfo.
        webEvent.detailsData = UiUtils.filterStudents(detailsBean.reses);
        webEvent.selectPosition = courseIndex;
        webEvent.detailsId = detailsId;
        webEvent.topicsUrl = topicsUrl;
        webEvent.topicTitleCN = classNameCn;
        webEvent.topicTitleEN = classNameEn;
        webEvent.courseTitleEn = classNameEnSelected;
        webEvent.courseTitleCn = classNameCnSelected;
        webEvent.isWeb = false;//回传是否web
        webEvent.isRefresh = isRefresh;//是否是刷新
        EventBusUtils.post(webEvent);
        // Page 2 is selected after posting; syncStudyRefresh treats page 2 as the materials page
        // it can refresh.
        mLiveViewPager.setCurrentItem(2);
    }

    public final void syncStudyRefresh() {
        // Refresh is sent as event 91 only while pager page 2 is visible; on any other page only a
        // toast appears.
        if (mLiveViewPager.getCurrentItem() == 2) {
            mTvTopicTitle.setText(changeDetailsTitle);
            UiUtils.showToastById(R.string.sync_study);
            sendEvent("91", "刷新资料", courseDataManager.getWebFragment().getRefreshMessage(liveRoom));
        } else {
            UiUtils.showToastById(R.string.only_refresh_detail);
        }
    }

    public final void startFollowSound() {
        // Marks follow-reading as running and not banned; stopFollowSound sets the first flag back
        // to false.
        this.isFinishing = true;
        this.isBanned = false;

        // Starts only when the follow view has no countdown left, so a second tap during a running
        // countdown does nothing.
        if (fvFollowSound.getDownCount() == 0) {
            WaveAnimator.start(uiHandler, this.wave1, this.wave2, this.wave3);
            llFragmentAnim.setVisibility(View.VISIBLE);
            fvFollowSound.start();

            // After barrageInterval, 1500 ms by default, the view's remaining time is reported
            // with state "1".
            uiHandler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            long time = fvFollowSound.getDownText();
                            liveRoom.sendFollow("" + time, "1");
                        }
                    },
                    this.barrageInterval
            );
        }
    }

    public final void applyPendingAction() {
        // pendingActionType picks which bottom dialog is applied with barrageCount: 1 selects a
        // class and loads its status, 2 and 3 update the topic with false and true. Any other
        // value does nothing and dismisses no dialog.
        if (this.pendingActionType == 1) {
            selectClass(eventHelper.getRealPosition(barrageCount));
            loadClassLearnStatus(eventHelper.getRealPosition(barrageCount));
            eventHelper.dismiss();
        } else if (this.pendingActionType == 2) {
            updateTopicDisplay(liveRoomHelper.getRealPosition(barrageCount), false, -1);
            liveRoomHelper.dismiss();
        } else if (this.pendingActionType == 3) {
            updateTopicDisplay(liveRoomHelper.getRealPosition(barrageCount), true, -1);
            liveRoomHelper.dismiss();
        }
    }

    public final void stopFollowSound(String durationStr) {
        this.isFinishing = false;
        this.isBanned = false;
        // An empty duration leaves the follow time unchanged, and a non-numeric one is ignored by
        // the catch.
        if (!TextUtils.isEmpty(durationStr)) {
            try {
                fvFollowSound.setFollowTime(Integer.parseInt(durationStr));
            } catch (Exception ignore) {}
        }
        fvFollowSound.start();

        if (this.isFollowActive) {
            this.isFollowActive = false;
        }

        // The follow time is sent as console type 94 with position 2 only when a duration was
        // given.
        if (!TextUtils.isEmpty(durationStr)) {
            consoleSocketBean.type = "94";
            consoleSocketBean.position = "2";
            consoleSocketBean.followTime = "" + durationStr;
            consoleSocketBean.sendBy = "TEACHER";
            liveRoom.sendConsole(this.consoleSocketBean);
        }
        WaveAnimator.stop(wave1, wave2, wave3);
        llFragmentAnim.setVisibility(View.GONE);
        isJustLive = false;
        // As in startFollowSound, the remaining time is reported after barrageInterval, here with
        // state "2".
        uiHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        long downCount = fvFollowSound.getDownText();
                        liveRoom.sendFollow("" + downCount, "2");
                    }
                },
                barrageInterval
        );
        isFirstLaunch = false;
        fvFollowSound.setFollowImg(R.drawable.follow_recording2);
        // Integer division: durations 0–9 give 1, 10–19 give 2, and 20 gives 3. An unparsable one gives 1.
        long halfTime = 1;
        try {
            halfTime = ((long) (Integer.parseInt(durationStr) + 10)) / 10;
        } catch (NumberFormatException ignore) {}
        mRlFollowWaite.setVisibility(View.VISIBLE);

        // 等待期间拦截点击
        mRlFollowWaite.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }
        );
        // Wait is halfTime times 2500 ms plus 2000 ms; for duration "15", halfTime 2 gives 7000
        // ms.
        startTime = ((halfTime * 25) * ((long) 100)) + 2000;
        elapsedTime = 0;
        mCpbFollowWaite.setProgress(0f);
        // The first progress tick is posted after one hundredth of the wait (70 ms for 7000), and
        // the end runnable after the full wait.
        uiHandler.postDelayed(this.followProgressRunnable, startTime / ((long) 100));
        uiHandler.postDelayed(this.followWaitEndRunnable, startTime);
    }

    public final void pushPopupImage(final String account, final String pwd, final String mobileToken, final String gagState, final String imagePath, final String effectFlag) {
        // Builds a one-field JSON object holding the image URL, passed to sendBarrageList as
        // extData.
        String extData = "{\"imageurl\":\"" + imagePath + "\"}";
        // Sending goes through UiUtils.postDelayed with zero delay instead of running inline, and
        // the response is passed on as event 85.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                String response = liveRoom.sendBarrageList(account, pwd, mobileToken, gagState, "0", "0", effectFlag, extData, "0");
                sendEvent("85", "群发弹幕列表", response);
            }
        }, 0L);
    }

    public final void refreshCourseDetail() {
        LanguageSwitcher.applyFont(mTvCourseTitle);

        // Three cases: with a loaded course detail the panel hides and the selected English class
        // name becomes the title; with a topics URL and a fallbackTitle the materials are fetched;
        // otherwise the panel hides and the title joins the six name fields with spaces.
        if (hasCourseDetail) {
            mRlDetailContent.setVisibility(View.GONE);
            mTvCourseTitle.setText(classNameEnSelected);
        } else if (!TextUtils.isEmpty(topicsUrl) && !TextUtils.isEmpty(fallbackTitle)) {
            mRlDetailContent.setVisibility(View.VISIBLE);
            mIvStartliveJump.setVisibility(View.GONE);
            mTvTopicTitle.setText(UiUtils.getString(R.string.select_detail));
            Logger.logMessage("StartLiveActivity", "getmTopicId:" + fallbackTitle);

            // fallbackTitle is passed to getResInfo as the resource id, and the parsed bookid is
            // stored in the global LanguageSwitcher.bookParam for later requests.
            NetRequest.getInstance().getResInfo(fallbackTitle, "", this, new BaseResultCallback(activity) {
                @Override
                public void onSuccess2(JSONObject response) {
                    super.onSuccess2(response);
                    // A fresh empty DetailsBean is assigned first, so if reading "info" throws,
                    // detailsBean is empty rather than left at its old value.
                    detailsBean = new DetailsBean();
                    try {
                        detailsBean = SimpleActivity.gson.fromJson(response.getString("info"), DetailsBean.class);
                        LanguageSwitcher.bookParam = "&bookId=" + detailsBean.bookid;
                        Logger.logObject("bookid", detailsBean.bookid);
                        Logger.logObject("bookid1", LanguageSwitcher.bookParam);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccessMessage(String response) {
                    super.onSuccessMessage(response);
                    Logger.logMessage("StartLiveActivity", "getDetails:公有课程全部资料：" + response.toString());
                }
            });

            Logger.logMessage("StartLiveActivity", "currentComNoteId:" + fallbackTitleEn);
            Log.i("currentComNoteId4", fallbackTitleEn);

        } else {
            mRlDetailContent.setVisibility(View.GONE);
            mTvCourseTitle.setText(voteValue + " " + topicNameEn + " " + classTitleCn + " " + classTitleEn + " " + noteTitleCn + " " + noteTitleEn);
        }
    }
}
