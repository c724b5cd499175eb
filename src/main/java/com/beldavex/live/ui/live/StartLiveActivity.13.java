/*
 * Runs the host side of a live class: it keeps the screen's view bindings, timers and flags, and
 * reacts to live-socket events. UiHandler runs the overtime banner as a chain of delayed messages.
 * Each message of what 110 shows the minute count and then schedules the next one ten minutes
 * later. ChatCallback gets chat and console events and hands each one to the UI thread through
 * runOnUiThread. From there it dispatches by type and position strings to helpers that take the
 * activity as their first argument. The handlers share state such as the popup, the dialogs, the
 * connection-lost flag and the panel-shown flags, and they read and write it only on the UI
 * thread.
 */
package com.beldavex.live.ui.live;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import app.chat.ChatMessage;
import app.chat.LiveChatListener;
import com.ichinese.live.R;
import com.lht.paintview.PaintView;
import com.beldavex.live.App;
import com.beldavex.live.adapter.BottomDetailsBarrageAdapter;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.ConsoleSocketBean;
import com.beldavex.live.bean.MyBean.BarrageDataBean;
import com.beldavex.live.bean.ReadyTopicsBean;
import com.beldavex.live.bean.SendGiftBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeLiveOpenFrag;
import com.beldavex.live.ui.login.act.LoginMainActivity;
import java.lang.ref.WeakReference;
import net.NetRequest;
import app.util.Logger;
import app.util.UiUtils;
import app.util.UmengHelper;
import app.util.ViewAnimations;
import app.widget.FirstLoginDialog;

/**
 * Most of the work is done by helpers that receive this activity as an argument. This class adds
 * the bound views, a few Runnables that bundle several of those helper calls, the message handler
 * and the socket listener.
 */
public class StartLiveActivity extends ShowLiveActivityBase {
    /**
     * Used as a message what; UiHandler hides the overtime banner when it gets this value. The
     * banner runnable in case 110 sends it 5000 ms after showing the banner.
     */
    public static final int MSG_HIDE_TIP = 99;
    public static final int DELAY_MESSAGE_TYPE = 2;
    public static final String KEY_BARRAGE_FEE = "barrage_fee";
    public BarrageDataBean barrageDataBean;
    public int selectedPosition;
    public boolean isMenuShown;
    public ValueAnimator animator;
    public long startTimeMillis;
    public androidx.appcompat.app.AlertDialog tipDialog;
    public long lastClickMillis;
    public boolean isFollowMode;
    public BarragePopupTypeLiveOpenFrag barragePopupFrag;
    public int clickCount;
    public boolean isPreviewing;
    public boolean isLiveStarted;
    @BindView(R.id.ll_menu_1)
    public LinearLayout llMenu1;
    @BindView(R.id.ll_menu_2)
    public LinearLayout llMenu2;
    @BindView(R.id.ll_menu_3)
    public LinearLayout llMenu3;
    /**
     * Console type 98 with position 8 calls this view's t() directly, without checking any state
     * first.
     */
    @BindView(R.id.paintview)
    public PaintView mPaintview;
    /**
     * Container of the overtime banner. The delayed runnable in message 110 makes it VISIBLE, and
     * MSG_HIDE_TIP sets it back to GONE five seconds later.
     */
    @BindView(R.id.pl_over_time)
    public LinearLayout mPlOverTime;
    /**
     * Holds the overtime minute count written by message 110, with a leading zero below ten. For
     * example, 7 becomes "07" and 12 stays "12".
     */
    @BindView(R.id.tv_over_time)
    public TextView mTvOverTime;
    /**
     * onRetryRunnable reads this field. The loading dialog is dismissed only when it is null.
     */
    public Dialog reconnectDialog;
    public ReadyTopicsBean readyTopicsBean;
    /**
     * Each rlMenuN pairs with the llMenuN of the same number. When a console command hides a
     * panel, ViewAnimations.setWrapContentWidth is called on that pair so the menu row shrinks
     * back.
     */
    @BindView(R.id.rl_menu1)
    public RelativeLayout rlMenu1;
    @BindView(R.id.rl_menu2)
    public RelativeLayout rlMenu2;
    @BindView(R.id.rl_menu3)
    public RelativeLayout rlMenu3;
    public BottomDetailsBarrageAdapter barrageAdapter;
    public ReadyTopicsBean nextTopicsBean;
    /**
     * The notes, table and title scroll views are hidden by console type 1006 with positions 15,
     * 14 and 13.
     */
    @BindView(R.id.sv_live_open_class_notes)
    public HorizontalScrollView svLiveOpenClassNotes;
    @BindView(R.id.sv_live_open_class_table)
    public HorizontalScrollView svLiveOpenClassTable;
    @BindView(R.id.sv_live_open_class_title)
    public HorizontalScrollView svLiveOpenClassTitle;
    public int pageIndex;
    /**
     * Chinese line of the overtime banner. Its first two characters are colored red; viewCustomEN
     * gets the English sentence with the same minute count.
     */
    @BindView(R.id.view_custom_toast_cn)
    public TextView viewCustomCN;
    @BindView(R.id.view_custom_toast_en)
    public TextView viewCustomEN;
    public String courseName;
    public String liveTitle;
    public int topicPosition;
    public int retryCount = 0;
    public boolean isSoundOn = true;
    public boolean isMuted = false;
    public boolean isPaused = false;
    public int defaultBgmProgress = 40;
    public boolean getStreamer = true;
    public int heartbeatInterval = 60;
    /**
     * Built during field initialization, so the Handler binds to the Looper of the thread
     * constructing the activity, which is the main thread. It holds the activity only through a
     * WeakReference.
     */
    public UiHandler uiHandler = new UiHandler(this);
    public boolean isBanned = false;
    public boolean isAutoFocus = true;
    public int barrageInterval = 1500;
    public boolean isInfoExpanded = false;

    public boolean isCourseLoaded;
    public String classTopicId;

    public String changeDetailsTitle;

    /**
     * Sets the number color to maincolor, calls updateTopicIndex with 12 and hides the popup, in
     * that order, each time it runs.
     */
    public Runnable hideMenuTask = new Runnable() {
        @Override
        public void run() {
            setNumberColor(R.color.maincolor);
            updateTopicIndex(StartLiveActivity.this, 12);
            setPopupVisible(StartLiveActivity.this, false);
        }
    };

    public float downY;
    public float downX;

    /**
     * Only dismisses the loading dialog. It does not touch connection state or any other dialog.
     */
    public Runnable dismissTipTask = new Runnable() {
        @Override
        public void run() {
            dismissLoadingDialog(StartLiveActivity.this);
        }
    };

    // Runs only while no reconnect dialog is showing
    public Runnable onRetryRunnable = new Runnable() {
        @Override
        public void run() {
            // onConnectionFailed and onUrlReceived both post this with a 10 000 ms delay. When a
            // reconnect dialog exists at that moment, the run does nothing at all.
            if (reconnectDialog == null) {
                dismissLoadingDialog(StartLiveActivity.this);
            }
        }
    };

    public boolean isDestroyed = false;

    public String currentOverTime = "0";
    public boolean classMenuShown = false;
    public int barrageCount = 0;


    /**
     * Each run first calls updateHeartbeat and then leaves paint mode, so every heartbeat also
     * closes any drawing session.
     */
    public Runnable onHeartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            updateHeartbeat(StartLiveActivity.this);
            exitPaintMode();
        }
    };


    /**
     * The class is static so it holds no hidden reference to the outer activity. The WeakReference
     * lets the activity be collected while messages are still queued.
     */
    public static class UiHandler extends Handler {
        public final WeakReference<StartLiveActivity> activityRef;

        public UiHandler(StartLiveActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            StartLiveActivity activity = activityRef.get();
            // Messages that arrive after the activity is collected are dropped here silently.
            if (activity == null) return;

            switch (msg.what) {
                case MSG_HIDE_TIP:
                    // 隐藏超时提示框
                    activity.mPlOverTime.setVisibility(View.GONE);
                    break;
                // Writes the current overtime minutes, increments the counter, and schedules the
                // next pass only while getOverTimeRemaining is zero or more. The remaining value
                // is read after the increment, so the check uses the updated count.
                case 110:
                    // getOverTimeMinutes is read once for the check and again for the text. Both
                    // reads come before incrementOverTime, so the label shows the value from
                    // before this pass adds to it.
                    if (getOverTimeMinutes(activity) >= 10) {

                        activity.mTvOverTime.setText(getOverTimeMinutes(activity) + "");
                    } else {
                        // 小于 10 时补零，显示为 "0X" 格式。
                        activity.mTvOverTime.setText("0" + getOverTimeMinutes(activity));
                    }
                    // 增加超时分钟计数器
                    incrementOverTime(activity);
                    // 如果仍有剩余时间，则延迟 10 分钟后再次显示提示横幅。
                    if (getOverTimeRemaining(activity) >= 0) {
                        // The runnable posts message 110 again on the live handler, so each pass
                        // schedules the next. The chain stops at the first pass where the
                        // remaining value is below zero. Each scheduled pass also shows the
                        // banner, writes both language lines with getElapsedMinutes and queues the
                        // hide.
                        getLiveHandler(activity).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getLiveHandler(activity).sendEmptyMessage(110);
                                activity.mPlOverTime.setVisibility(View.VISIBLE);
                                setOverTimeStep(10);


                                // 显示中文上课提示（前两个字标红）。
                                SpannableString spannableString = new SpannableString("提示：已经上课" + getElapsedMinutes() + "分钟");
                                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Text inserted at
                                // either end of the span does not take the red color.
                                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, 33);
                                activity.viewCustomCN.setText(spannableString);
                                // 显示英文上课提示。
                                activity.viewCustomEN.setText("The course has been on for " + getElapsedMinutes() + " minutes");
                                getLiveHandler(activity).sendEmptyMessageDelayed(MSG_HIDE_TIP, 5000L); // 5 秒后隐藏横幅。
                            }
                        }, 600000L);
                    }
                    break;
                case 1800000:
                    activity.showOverTimeToast();
                    break;
                // Both branches call startOverTime(activity, 60). Only when the overtime flag is
                // still off does this turn it on and call scheduleHideMessages(180000, 120000).
                // Later messages with this value then only restart the overtime count.
                case 525600000:
                    if (isOverTimeEnabled()) {
                        startOverTime(activity, 60);
                    } else {
                        setOverTimeEnabled(true);
                        startOverTime(activity, 60);
                        activity.scheduleHideMessages(180000, 120000);
                    }
                    break;
            }
        }
    }

    /**
     * Inner, non-static listener, so it reaches the activity's fields and methods directly. Every
     * callback with a body wraps its work in runOnUiThread. That call runs the work at once on the
     * UI thread, or queues it there when called from another thread.
     */
    public class ChatCallback implements LiveChatListener {

        @Override
        public void onConsoleMessage(final ConsoleSocketBean logData) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("CONSOLE".equals(logData.sendBy)) {
                        Log.d("StartLiveActivity", logData.position);
                        String str = logData.type;

                        // The type must not be null once sendBy matches: a switch on a null String
                        // throws NullPointerException.
                        switch (str) {
                            // Position 10 leaves paint mode. Position 9 calls
                            // animateControls(false) on the popup's barrage fragment if the popup
                            // is showing, and otherwise shows the no-permission popup. Position 8
                            // goes to the paint view.
                            case "98":
                                if ("10".equals(logData.position)) {
                                    exitPaintMode();
                                }else if("9".equals(logData.position)){
                                    if (startLivePopup != null && startLivePopup.isShowing()) {
                                        startLivePopup.getBarrageFragment().animateControls(false);
                                    } else {
                                        showNoPermissionPopup(StartLiveActivity.this);
                                    }
                                }else if("8".equals(logData.position)){
                                    mPaintview.t();
                                }
                                break;
                            case "94":
                                // This return leaves the whole runnable, so no type 94 position
                                // acts once the stream is stopped.
                                if (isStreamStopped(StartLiveActivity.this)) {
                                    return;
                                }
                                if ("1".equals(logData.position)) {
                                    // The pending tip callback is removed before the live is
                                    // marked ended, so a queued tip cannot run after
                                    // endLiveIfNeeded.
                                    getLiveHandler(StartLiveActivity.this).removeCallbacks(getTipRunnable(StartLiveActivity.this));
                                    setLiveEnded(StartLiveActivity.this, true);
                                    endLiveIfNeeded(StartLiveActivity.this);
                                } else if ("2".equals(logData.position)) {
                                    // Position 2 passes the message's followTime to
                                    // updateFollowCount. Any other position under type 94 does
                                    // nothing.
                                    updateFollowCount(StartLiveActivity.this, logData.followTime);
                                }
                                break;
                            // Type 85 is logged first and then acts only while startLivePopup
                            // exists and is showing. Position 0 calls toggleMute(this, true); the
                            // other listed positions each call one hook on the popup's barrage
                            // fragment.
                            case "85":
                                Logger.logObject("console", logData.position);
                                if (null != startLivePopup && startLivePopup.isShowing()) {
                                    // A null position throws here for the same reason as the outer
                                    // switch. Positions such as 8 to 23 match no case and do
                                    // nothing.
                                    switch (logData.position) {
                                        case "0":
                                            toggleMute(StartLiveActivity.this, true);
                                            break;
                                        case "1":
                                            startLivePopup.getBarrageFragment().onPopupHidden();
                                            break;
                                        case "2":
                                            startLivePopup.getBarrageFragment().onPageHidden();
                                            break;
                                        case "3":
                                            startLivePopup.getBarrageFragment().onPopupShown();
                                            break;
                                        case "4":
                                            startLivePopup.getBarrageFragment().onBarrageStop();
                                            break;
                                        case "5":
                                            startLivePopup.getBarrageFragment().onDataRefresh();
                                            break;
                                        case "6":
                                            startLivePopup.getBarrageFragment().onTitleClick();
                                            break;
                                        case "7":
                                            startLivePopup.getBarrageFragment().onHideDataEnd();
                                            break;
                                        case "24":
                                            startLivePopup.getBarrageFragment().onBarrageStart();
                                            break;
                                        case "25":
                                            startLivePopup.getBarrageFragment().onResumeHook();
                                            break;
                                        case "26":
                                            startLivePopup.getBarrageFragment().onBarrageReset();
                                            break;
                                        case "27":
                                            startLivePopup.getBarrageFragment().onPageShown();
                                            break;
                                        case "28":
                                            startLivePopup.getBarrageFragment().onShowDataEnd();
                                            break;
                                        case "29":
                                            startLivePopup.getBarrageFragment().onImageLoaded();
                                            break;
                                    }
                                }
                                break;
                            // Position "-1" dismisses the retry dialog if one exists. Any other
                            // position, even null since "-1".equals(null) is false, turns follow
                            // on.
                            case "1001":
                                if ("-1".equals(logData.position)) {
                                    if (getRetryDialog(StartLiveActivity.this) != null) {
                                        getRetryDialog(StartLiveActivity.this).dismiss();
                                    }
                                } else {
                                    setFollowEnabled(StartLiveActivity.this, true);
                                }
                                break;
                            // The raw position string is passed through unchanged as the custom
                            // message payload.
                            case "1002":
                                String barrageData = logData.position;
                                handleCustomMessage(StartLiveActivity.this, barrageData);
                                break;

                            // Paint mode is switched on first, and then the list is picked by the
                            // parity of the frame counter. For example, counter 4 gives
                            // showBarrageList(false, index, list A) and counter 5 gives (true,
                            // index, list B). A negative odd counter such as -3 gives -1 % 2,
                            // which is not zero, so it also takes the B branch.
                            case "1003":
                                setPaintModeEnabled(StartLiveActivity.this, true);
                                if (getFrameCounter(StartLiveActivity.this) % 2 == 0) {
                                    showBarrageList(StartLiveActivity.this, false, getBarrageIndex(StartLiveActivity.this), getBarrageListA(StartLiveActivity.this));
                                } else {
                                    showBarrageList(StartLiveActivity.this, true, getBarrageIndex(StartLiveActivity.this), getBarrageListB(StartLiveActivity.this));
                                }
                                break;

                            // Positions 13, 14 and 15 toggle the title, table and notes panels.
                            // Each first dismisses a dialog if present: the class title dialog for
                            // 13 and the no-course dialog for 14 and 15. It then shows the panel
                            // if its flag is off, or hides it and clears the flag.
                            case "1006":
                                if ("13".equals(logData.position)) {
                                    if (getClassTitleDialog(StartLiveActivity.this) != null) {
                                        getClassTitleDialog(StartLiveActivity.this).dismiss();
                                    }
                                    if (!isClassTitleShown(StartLiveActivity.this)) {
                                        showClassTitle(StartLiveActivity.this);
                                    } else {
                                        // Hiding takes three steps: make the scroll view GONE,
                                        // shrink the menu row to wrap content, then clear the
                                        // shown flag. The next position 13 then shows the title
                                        // again.
                                        svLiveOpenClassTitle.setVisibility(View.GONE);
                                        ViewAnimations.setWrapContentWidth(rlMenu1, llMenu1);
                                        setClassTitleShown(StartLiveActivity.this, false);
                                    }
                                } else if ("14".equals(logData.position)) {
                                    if (getNoCourseDialog(StartLiveActivity.this) != null) {
                                        getNoCourseDialog(StartLiveActivity.this).dismiss();
                                    }
                                    if (!isClassTableShown(StartLiveActivity.this)) {
                                        // Table and notes share showClassMenu and differ only by
                                        // the boolean: false opens the table and true opens the
                                        // notes.
                                        showClassMenu(StartLiveActivity.this, false);
                                    } else {
                                        svLiveOpenClassTable.setVisibility(View.GONE);
                                        ViewAnimations.setWrapContentWidth(rlMenu2, llMenu2);
                                        setClassTableShown(StartLiveActivity.this, false);
                                    }
                                } else if ("15".equals(logData.position)) {
                                    if (getNoCourseDialog(StartLiveActivity.this) != null) {
                                        getNoCourseDialog(StartLiveActivity.this).dismiss();
                                    }
                                    if (!isClassNotesShown(StartLiveActivity.this)) {
                                        showClassMenu(StartLiveActivity.this, true);
                                    } else {
                                        svLiveOpenClassNotes.setVisibility(View.GONE);
                                        ViewAnimations.setWrapContentWidth(rlMenu3, llMenu3);
                                        setClassNotesShown(StartLiveActivity.this, false);
                                    }
                                } else if ("16".equals(logData.position)) {
                                    sendFollowState(StartLiveActivity.this, "2");
                                } else if ("17".equals(logData.position)) {
                                    sendFollowState(StartLiveActivity.this, "1");
                                } else if ("18".equals(logData.position)) {
                                    startFollowPress(StartLiveActivity.this);
                                } else if ("19".equals(logData.position)) {
                                    stopFollowPress(StartLiveActivity.this);
                                } else if ("20".equals(logData.position)) {
                                    handleLiveTip(StartLiveActivity.this);
                                } else if ("21".equals(logData.position)) {
                                    if (TextUtils.isEmpty(getConsoleMessage(StartLiveActivity.this))) {
                                        UiUtils.showToast(UiUtils.getString(R.string.just_live_no_console));
                                    } else {
                                        if (getPendingCount(StartLiveActivity.this) <= 0) {
                                            if (hasPendingBarrage(StartLiveActivity.this)) {
                                                setPendingCount(StartLiveActivity.this, 3);
                                                setPopupVisible(StartLiveActivity.this, false);
                                                setFollowAllowed(StartLiveActivity.this, false);
                                            }
                                        }
                                    }
                                } else if ("23".equals(logData.position)) {
                                    showStopLiveDialog(StartLiveActivity.this);
                                } else if ("22".equals(logData.position)) {
                                    if (getStopDialog(StartLiveActivity.this) != null)
                                        getStopDialog(StartLiveActivity.this).dismiss();
                                }
                                break;
                            case "1007":
                                handleLiveTimeout(StartLiveActivity.this);
                                break;
                        }
                    }
                }
            });
        }

        /**
         * Empty overrides like this one only satisfy LiveChatListener; the screen drops those
         * events.
         */
        @Override
        public void onTopicChanged(String topicContent) {

        }


        @Override
        public void onBarrageRemoved(ChatMessage chatMessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the chat message's content reaches showBarrageMessage, always with
                    // false as the flag.
                    showBarrageMessage(StartLiveActivity.this, chatMessage.getContent(), false);
                }
            });
        }

        @Override
        public void onOnlineCount(final int count) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a count of exactly 1 acts; 0, 2 or any other value is ignored. Inside
                    // this Runnable, the "this" passed to stopRoom is the anonymous Runnable, not
                    // the activity. exitLive runs right after the request is issued, without
                    // waiting for its callback.
                    if (count == 1) {
                        showProgressDialog(UiUtils.getString(R.string.please_wait), false);
                        NetRequest.getInstance().stopRoom(getCurrentUser(StartLiveActivity.this).getUid(), getUserSession(StartLiveActivity.this).getToken(),
                                getRoomId(StartLiveActivity.this), this, new LiveRequestCallback(StartLiveActivity.this));
                        exitLive(StartLiveActivity.this);
                        UmengHelper.trackEvent("event_start_live_force_exit");
                    }
                }
            });
        }

        @Override
        public void onConnectionFailed() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logMessage("StartLiveActivity", "socket onConnectionFailed");
                    // The connection-lost flag admits only the first failure until it is cleared.
                    // onUrlReceived uses the same flag, so whichever of the two arrives first
                    // posts the retry and the other does nothing.
                    if (!isConnectionLost(StartLiveActivity.this)) {
                        setConnectionLost(StartLiveActivity.this, true);
                        if (onRetryRunnable != null) {
                            getLiveHandler(StartLiveActivity.this).postDelayed(onRetryRunnable, 10 * 1000L);
                            UmengHelper.trackEvent("event_start_live_socket_err");//socket连接失败
                        }
                    }
                }
            });

        }


        @Override
        public void onBarrageUpdated(ChatMessage chatMessage, int flag, final ChatBean chatBean) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Flag 1 and any flag other than 2 are ignored. With flag 2, code 409002 shows
                    // a toast and any other code adds the chat bean with true. For example, flag 2
                    // with code "409002" shows the toast, while flag 3 does nothing.
                    if (flag != 1) {
                        if (flag == 2) {
                            int code = app.util.StringUtils2.toInt(chatMessage.getCode());
                            if (code == 409002) {//被禁言
                                UiUtils.showToast(UiUtils.getString(R.string.banned_to_post));
                            } else {
                                addChatBean(StartLiveActivity.this, chatBean, true);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onBarrageAdded(ChatMessage chatMessage) {

        }

        @Override
        public void onGiftBarrage(final SendGiftBean sendGiftBean, final ChatBean chatBean) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The coins are added before the effect and the barrage entry, so the total is
                    // already updated when the gift is shown.
                    addCoins(StartLiveActivity.this, sendGiftBean.getTotalcoin());
                    showGiftEffect(StartLiveActivity.this, sendGiftBean);
                    addBarrageBean(StartLiveActivity.this, chatBean, false);
                }
            });
        }

        @Override
        public void onMessageReceived(String from, String message) {
        }

        @Override
        public void onUserJoined(ChatMessage chatMessage, final UserBean user, final boolean isJoin) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes the user and the join flag straight through, with false as the final
                    // argument.
                    showUserJoin(StartLiveActivity.this, user, isJoin, false);
                }
            });
        }


        @Override
        public void onUrlReceived(String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logMessage("StartLiveActivity", "socket onDisconnect");
                    // Same guard and 10 000 ms retry as onConnectionFailed. Only the log text and
                    // the tracked event name differ.
                    if (!isConnectionLost(StartLiveActivity.this)) {
                        setConnectionLost(StartLiveActivity.this, true);
                        if (onRetryRunnable != null) {
                            getLiveHandler(StartLiveActivity.this).postDelayed(onRetryRunnable, 10 * 1000L);
                            UmengHelper.trackEvent("event_start_live_socket_disconnect");
                        }
                    }
                }
            });
        }

        @Override
        public void onWebJump(String portFun) {
        }

        @Override
        public void onRoomInfo(String notice14, String notice15, String notice16, String notice17) {
        }

        @Override
        public void onBarrageRefresh(ChatMessage chatMessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // nextInt(3) gives 0, 1 or 2, so exactly one of three topics is picked at
                    // random.
                    setRandomTopic(StartLiveActivity.this, getRandom(StartLiveActivity.this).nextInt(3));
                }
            });
        }

        @Override
        public void onPushDetail(String audioUrl, String courseUrl, String editUrl, String exId, String exTitle, String foreType, String jsonDue, String jsonFore, String notice25, String videoUrl, String picUrl) {
        }

        @Override
        public void onPushCourse(String operationType, String versionId, String versionKey, String versionName, String versionSort, String viewParam, String viewType) {
        }

        @Override
        public void onPushPager(String ansModel, String ansModelState, String disTime, String exId, String exTitle, String exUrl, String foreType, String jsonAttr, String jsonFore, String optTime) {
        }

        @Override
        public void onPushExercise(String ansModel, String ansModelState, String disTime, String disType, String exId, String exTitle, String foreType, String optTime) {
        }

        @Override
        public void onLockStudent(String lock) {
        }

        @Override
        public void onPushStatus(String status) {
        }

        @Override
        public void onLiveStopped() {
        }

        @Override
        public void onMusicPlay(String curMusic, String musicId, String playState) {
        }

        @Override
        public void onPushNotice(String first, String second, String third) {
        }

        @Override
        public void onCourseDetail(String fileName) {
        }

        @Override
        public void onPushTopic(String allPage, String curLaddle, String curPage, String pageTitle, String picUrl, String time, String topicId, String topicTitle, String totalLaddle) {
        }

        @Override
        public void onBarrageHidden(ChatMessage chatMessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any earlier other-device dialog is dismissed before a new one is created, so
                    // only one is shown at a time.
                    if (getOtherDeviceDialog(StartLiveActivity.this) != null) {//防止多个弹窗
                        getOtherDeviceDialog(StartLiveActivity.this).dismiss();
                    }
                    setOtherDeviceDialog(StartLiveActivity.this, new FirstLoginDialog(StartLiveActivity.this, true));
                    getOtherDeviceDialog(StartLiveActivity.this).setListener(new FirstLoginDialog.OnLoginChoiceListener() {
                        @Override
                        public void onConfirm() {
                            UmengHelper.trackEvent("event_start_live_other_device_login");
                            setLoginExpired(StartLiveActivity.this, true);
                            clearAnimator(StartLiveActivity.this);
                            finish();
                            App.getInstance().finishAllActivities();
                            App.getInstance().resetSession();
                            Intent intent = new Intent(App.getInstance(), LoginMainActivity.class);
                            // The login screen is started from the application context, not from
                            // an activity, and Android requires FLAG_ACTIVITY_NEW_TASK in that
                            // case.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("TOKEN_EXPIRED", true);
                            App.getInstance().startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    getOtherDeviceDialog(StartLiveActivity.this).show();
                }
            });
        }

        @Override
        public void onNoticeReceived(String allNumber, String topic) {
        }
    }

    public String fallbackTitle;
    public String classTitleCn;
    public String classTitleEn;
}
