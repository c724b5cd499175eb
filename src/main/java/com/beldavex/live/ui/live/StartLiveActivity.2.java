/*
 * Hosts the broadcaster side of a live session: it pushes a stream through a KSY streamer and
 * drives its timed UI and network steps from Runnables posted on one shared liveHandler. The
 * streamer listeners are the control hub. Errors log the code, queue a ten-second restart for two
 * connection failures, and hand other failures to a network check. Info callbacks mark the push as
 * started, report the live status to the server and cancel any queued retry. The isReconnecting
 * flag, set on error and cleared on success, keeps one retry pending at a time. Static accessor
 * methods at the end let outside classes such as handlers and callbacks read and write the
 * activity's fields.
 */
package com.beldavex.live.ui.live;

import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import app.net.callback.BaseResultCallback;
import com.ichinese.live.R;
import com.ksyun.media.diversity.screenstreamer.kit.KSYScreenStreamer;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.beldavex.live.App;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.ConsoleSocketBean;
import com.beldavex.live.bean.MyBean.BarrageDataBean;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.SendGiftBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeLiveOpenFrag;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import sensor.OrientationHelper;
import net.NetRequest;
import online.osslab.CircleProgressBar;
import callback.StartLivePopupFragment;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.NetworkUtil;
import app.util.UiUtils;
import app.util.UmengHelper;
import app.widget.BottomNoCourseDialog;
import app.widget.BottomTocsDialog;

public class StartLiveActivity extends ShowLiveActivityBase {

    //直播间隐藏菜单消息
    public static final int MSG_HIDE_TIP = 99;
    /**
     * Static and mutable, so a change made through any instance is seen by every instance of the
     * activity.
     */
    public static int barrageFee = 30;
    /**
     * Static flag written only through setPaintDrawing, so it belongs to the class rather than to
     * one activity instance.
     */
    public static boolean paintDrawing;
    public static final int shareTypeQq = 1;
    public static final int shareTypeFriend = 2;
    public static final int shareTypeWeibo = 3;
    public static final int shareTypeNone = 0;
    public static final int STATE_IDLE = 0;
    public static final String EXTRA_DETAILS_ID = "detailsId";
    /**
     * 2 * 60 * 1000 = 120000 milliseconds; the int product stays far below the overflow limit.
     */
    public static final int TWO_MINUTES_MILLIS = 2 * 60 * 1000;
    public String lastDetailsId;
    public StuLiveReadyDialog liveReadyDialog;
    public BarrageDataBean barrageData;
    public boolean hasCourseDetail;
    public BottomTocsDialog tocsDialog;
    public int clickPosition;
    public boolean isSyncEnabled;
    public float downX;
    public boolean isCourseStarted;
    public float downY;
    public OrientationHelper lifecycleHelper;
    public float scaleFactor;
    public boolean isVoteOpen;
    public boolean isTopicsReady;
    public boolean isCameraMirrored;
    /**
     * Set to true by errorListener just before a retry is queued and reset to false by
     * infoListener on a successful push; while true, repeated connection errors queue no extra
     * retries.
     */
    public boolean isReconnecting;
    public PopupWindow popupWindow;
    public int lastX;
    public float alphaValue;
    public int barrageIndex;
    public int accumulatedCount;
    public long closeDelayMillis;
    public int pendingActionType;
    public boolean hasTeacherJoined;
    public String liveTitle;
    public BarragePopupTypeLiveOpenFrag barrageFragment;
    public int openLiveCountdown;
    public int giftTotal;
    public KSYScreenStreamer screenStreamer;
    public boolean isMuted;
    public String pushUrl;
    @BindView(R.id.ll_open_live)
    public LinearLayout llOpenLive;
    @BindView(R.id.cpb_follow_waite)
    public CircleProgressBar mCpbFollowWaite;
    public BottomNoCourseDialog noCourseDialog;
    public Dialog loadingDialog;
    public boolean isBgmStarted;
    public DetailsBean detailsBean;
    @BindView(R.id.tv_live_open)
    public TextView tvLiveOpen;
    @BindView(R.id.tv_open_live_time)
    public TextView tvOpenLiveTime;
    @BindView(R.id.tv_open_live_view)
    public View tvOpenLiveView;
    public int barrageCountShown;
    public String followStateOff = "0";
    public int errorCount = 0;
    public int pauseTicks = 0;
    // 录音出错时置为 false
    public boolean isAudioEnabled = true;
    public boolean isWheatOn = false;
    public boolean isCloseTitleShown = false;
    /**
     * Every Runnable in this class is posted on this one handler, so removeCallbacks on it is the
     * only way to cancel any of them.
     */
    public LiveHandler liveHandler = new LiveHandler(this, null);
    public boolean mIsEverPausePlay = false;
    public ConsoleSocketBean consoleSocketBean = new ConsoleSocketBean();

    // 跟读等待进度条，每次前进一格后按总时长的百分之一再次调度
    public Runnable followProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // The progress step is applied before the bar is redrawn, so the first run already
            // shows one step of progress rather than zero.
            StartLiveActivity.incrementFollowProgress(StartLiveActivity.this);
            StartLiveActivity activity = StartLiveActivity.this;
            activity.mCpbFollowWaite.setProgress(StartLiveActivity.getFollowProgress(activity));
            Handler handler = StartLiveActivity.getLiveHandler(StartLiveActivity.this);
            StartLiveActivity owner = StartLiveActivity.this;
            // Reposts itself after one hundredth of the follow duration, so a 10000 ms duration
            // gives a 100 ms tick and one hundred ticks span the whole duration. It never stops on
            // its own; a caller has to remove it from liveHandler.
            handler.postDelayed(owner.followProgressRunnable, StartLiveActivity.getFollowDuration(owner) / 100L);
        }
    };

    /**
     * Does nothing unless follow mode is active and livePopup exists and is showing.
     */
    public Runnable onStartRunnable = new Runnable() {
        @Override
        public void run() {
            if (StartLiveActivity.isFollowActive(StartLiveActivity.this)) {
                StartLivePopupFragment popup = StartLiveActivity.this.livePopup;
                if (popup != null && popup.isShowing()) {
                    // The barrage list fragment takes priority: barrageFragment only has its close
                    // control hidden when no list fragment exists.
                    if (StartLiveActivity.getBarrageListFragment(StartLiveActivity.this) != null) {
                        StartLiveActivity.getBarrageListFragment(StartLiveActivity.this).setPopupCloseVisible(false);
                    } else if (StartLiveActivity.getBarrageFragment(StartLiveActivity.this) != null) {
                        StartLiveActivity.getBarrageFragment(StartLiveActivity.this).setPopupCloseVisible(false);
                    }
                    // Clears any still-queued copy of this Runnable once the close control has
                    // been hidden, so a repeated post does not run again.
                    StartLiveActivity.getLiveHandler(StartLiveActivity.this)
                            .removeCallbacks(StartLiveActivity.getOnStartRunnable(StartLiveActivity.this));
                }
            }
        }
    };

    /**
     * Returns the screen to its collapsed state: main status bar color, a menu text size of 12,
     * and the menu flag cleared.
     */
    public Runnable hideMenuTask = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity.this.setStatusBarColor(R.color.maincolor);
            StartLiveActivity.applyMenuTextSize(StartLiveActivity.this, 12);
            StartLiveActivity.setMenuShown(StartLiveActivity.this, false);
        }
    };

    public Runnable dismissTipTask = new Runnable() {
        @Override
        public void run() {
            // Despite the field name, the only thing this task does is restart the stream.
            StartLiveActivity.callRestartStream(StartLiveActivity.this);
        }
    };

    // 推流出错后的重试，只在没有弹窗时执行
    public Runnable onRetryRunnable = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity activity = StartLiveActivity.this;
            // A visible loading dialog suppresses the restart, and this path does not reschedule
            // it, so that retry is dropped rather than deferred.
            if (activity.loadingDialog == null) {
                StartLiveActivity.callRestartStream(activity);
            }
        }
    };

    public int retryCount = 0;
    public boolean isFirstLaunch = true;
    public boolean isLiveReady = true;
    public boolean isCurrentState = true;
    public boolean bottomMenuHidden = false;
    public int wheatCount = 0;
    public boolean isGraffitiOpen = false;
    public int graffitiClickCount = 0;
    public boolean isPaused = false;
    public int mTeacherStartIndex = 0;
    public boolean isFrontCamera = true;
    public boolean isBeautyOn = true;
    public String followState = "0";
    public String voteState = "0";
    public boolean isLightOpened = false;
    /**
     * Distinct ids for the menu pages. menuPageCurrent starts at 9, which equals none of them
     * until setMenuPageCurrent changes it.
     */
    public int menuPage = 1;
    public int menuPageTopic = 2;
    public int menuPageVote = 3;
    public int menuPageChat = 4;
    public int menuPageCurrent = 9;
    public int paintColorIndex = -1;
    public boolean hasCoursed = false;
    public boolean isVideoPaused = false;
    public boolean isPaint = false;
    public boolean isFirstLogin = false;
    public boolean isStudentJoined = false;
    public boolean isShowLiveChatList = true;
    public int videoWidth = 0;
    public int videoHeight = 0;
    public List<String> messageList = new ArrayList<>();

    //直播倒计时
    public Runnable getOpenInfo = new Runnable() {
        @Override
        public void run() {
            // A countdown that is already zero or negative on the first run goes straight to the
            // opened look without any ticking.
            if (StartLiveActivity.getOpenLiveCountdown(StartLiveActivity.this) <= 0) {
                StartLiveActivity.this.llOpenLive.setBackgroundResource(R.drawable.shape_live_course_back);
                StartLiveActivity.this.tvOpenLiveTime.setVisibility(View.GONE);
                StartLiveActivity.this.tvOpenLiveView.setVisibility(View.GONE);
                // As an ARGB color int, -1 is 0xFFFFFFFF, which is opaque white.
                StartLiveActivity.this.tvLiveOpen.setTextColor(-1);
                if (StartLiveActivity.getLiveHandler(StartLiveActivity.this) != null) {
                    // Removes any other queued copy of this Runnable; together with the early
                    // return, this ends the chain.
                    StartLiveActivity.getLiveHandler(StartLiveActivity.this).removeCallbacks(StartLiveActivity.this.getOpenInfo);
                }
                return;
            }
            // The post-decrement return value is ignored; the label reads the new value on the
            // next line.
            StartLiveActivity.decrementOpenLiveCountdown(StartLiveActivity.this);
            StartLiveActivity activity = StartLiveActivity.this;
            activity.tvOpenLiveTime.setText(String.valueOf(StartLiveActivity.getOpenLiveCountdown(activity)));
            if (StartLiveActivity.getLiveHandler(StartLiveActivity.this) != null) {
                StartLiveActivity.getLiveHandler(StartLiveActivity.this).postDelayed(StartLiveActivity.this.getOpenInfo, 1000L);
            }
        }
    };

    public Runnable closeLiveRunnable = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity.callCloseLive(StartLiveActivity.this);
        }
    };

    public Runnable graffitiRunnable = new Runnable() {
        @Override
        public void run() {
            // The counter is incremented on every run, including on devices below API 21 where
            // only a toast is shown.
            StartLiveActivity.incrementGraffitiClickCount(StartLiveActivity.this);
            if (Build.VERSION.SDK_INT >= 21) {
                // On API 21 and up, a showing popup gets its barrage controls animated away;
                // otherwise the graffiti click is broadcast as an event for other listeners.
                if (StartLiveActivity.this.livePopup.isShowing()) {
                    StartLiveActivity.this.livePopup.getBarrageFragment().animateControls(false);
                } else {
                    EventBusUtils.post(new LiveDialogEvent.PopupGraffitiClick());
                }
            } else {
                UiUtils.showToast(UiUtils.getString(R.string.below21));
            }
        }
    };

    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // State is cleared before the refresh so that refreshLiveInfo starts from a reset
            // state.
            StartLiveActivity.clearRefreshState(StartLiveActivity.this);
            StartLiveActivity.this.refreshLiveInfo();
        }
    };

    /**
     * Only logs. Code 0 is logged as a successful stream open, and 3001 (slow frame sending) also
     * shows a toast; it changes no state.
     */
    public KSYStreamer.OnInfoListener screenInfoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            if (what != 0) {
                switch (what) {
                    case 3001:
                        {
                            Log.d("StartLiveActivity", "KSY_STREAMER_FRAME_SEND_SLOW " + msg1 + "ms");
                            Toast.makeText(StartLiveActivity.this, "Network not good!", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    case 3002:
                        {
                            // msg1 is divided by 1000 with integer division, so 800500 is logged
                            // as 800 and any remainder is dropped.
                            Log.d("StartLiveActivity", "BW raise to " + msg1 / 1000 + "kbps");
                            break;
                        }
                    case 3003:
                        {
                            Log.d("StartLiveActivity", "BW drop to " + msg1 / 1000 + "kpbs");
                            break;
                        }
                    default:
                        {
                            Log.d("StartLiveActivity", "OnInfo: " + what + " msg1: " + msg1 + " msg2: " + msg2);
                            break;
                        }
                }
            } else {
                Log.d("StartLiveActivity", "KSY_STREAMER_OPEN_STREAM_SUCCESS");
            }
        }
    };

    public boolean isRecordStarted = false;

    public StatsLogReport.OnLogEventListener logEventListener = new StatsLogReport.OnLogEventListener() {
        @Override
        public void onLogEvent(StringBuilder builder) {}
    };

    /**
     * Drives the push lifecycle. Code 0 marks a successful push, 1000 reports the live status to
     * the server, and 3001 shows a bad-network toast. 3002 and 3003 are ignored and every other
     * code is only logged.
     */
    public KSYStreamer.OnInfoListener infoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            if (what != 0) {
                if (what != 1000) {
                    switch (what) {
                        case 3001:
                            UiUtils.showToast(UiUtils.getString(R.string.network_bad));
                            break;
                        case 3002:
                        case 3003:
                            break;
                        default:
                            Logger.logMessage("StartLiveActivity", "OnInfo: " + what + " msg1: " + msg1 + " msg2: " + msg2);
                            break;
                    }
                } else {
                    Logger.logMessage("StartLiveActivity", "\u521d\u59cb\u5316\u5b8c\u6210");
                    // Sends live status "1" for the current uid, token and streamId; the reply
                    // goes to a BaseResultCallback built around the activity.
                    NetRequest.getInstance()
                            .changeLiveStatus(StartLiveActivity.getUserForUid(StartLiveActivity.this).getUid(),
                            StartLiveActivity.getUserForToken(StartLiveActivity.this).getToken(),
                            StartLiveActivity.getStreamIdForStatus(StartLiveActivity.this), "1",
                            StartLiveActivity.getRequestActivity(StartLiveActivity.this),
                            new BaseResultCallback(StartLiveActivity.getCallbackActivity(StartLiveActivity.this)));
                }
            } else {
                Logger.logMessage("StartLiveActivity", "\u63a8\u6d41\u6210\u529f");
                // The pushStarted flag limits this block to the first success: later successes
                // after a reconnect neither reset the live state nor advance startLiveStep again.
                if (!StartLiveActivity.hasPushStarted(StartLiveActivity.this)) {
                    StartLiveActivity.setPushStarted(StartLiveActivity.this, true);
                    StartLiveActivity.updateLiveState(StartLiveActivity.this, "0");
                    // Starting from the initial 11, the first successful push moves startLiveStep
                    // to 21.
                    StartLiveActivity.this.startLiveStep += 10;
                }
                // Runs on every success, so a retry queued by errorListener for code -1006 or
                // -1010 is cancelled once the stream is pushing again.
                StartLiveActivity.setReconnecting(StartLiveActivity.this, false);
                if (StartLiveActivity.getLiveHandler(StartLiveActivity.this) != null) {
                    StartLiveActivity activity = StartLiveActivity.this;
                    if (activity.onRetryRunnable != null) {
                        StartLiveActivity.getLiveHandler(activity).removeCallbacks(StartLiveActivity.this.onRetryRunnable);
                    }
                }
            }
        }
    };

    /**
     * Handles an error in two passes. The first pass logs per code, clears isAudioEnabled for
     * -2003 and -2005, and queues a ten-second retry for -1006 and -1010. The second pass restarts
     * the camera preview for -2006, leaves other camera and audio codes alone, and sends every
     * remaining code to a network check.
     */
    public KSYStreamer.OnErrorListener errorListener = new KSYStreamer.OnErrorListener() {
        @Override
        public void onError(int errorCode, int msg1, int msg2) {
            Logger.logMessage("StartLiveActivity", "KSYStreamer=onError:" + errorCode);
            // -1004 and -1003 are tested first with nested ifs; only codes other than these two
            // reach the switch statements below.
            if (errorCode != -1004) {
                if (errorCode != -1003) {
                    switch (errorCode) {
                        case -2006:
                            Logger.logMessage("StartLiveActivity", "\u7cfb\u7edfCamera\u670d\u52a1\u8fdb\u7a0b\u9000\u51fa");
                            break;
                        case -2005:
                            // Only clears isAudioEnabled; the second switch takes no further
                            // action for this code.
                            StartLiveActivity.this.isAudioEnabled = false;
                            Logger.logMessage("StartLiveActivity", "\u5f55\u97f3\u5f00\u542f\u672a\u77e5\u9519\u8bef");
                            break;
                        case -2004:
                            Logger.logMessage("StartLiveActivity", "KSY_STREAMER_ERROR_AV_ASYNC " + msg1 + "ms");
                            break;
                        case -2003:
                            StartLiveActivity.this.isAudioEnabled = false;
                            Logger.logMessage("StartLiveActivity", "\u5f55\u97f3\u5f00\u542f\u5931\u8d25");
                            break;
                        case -2002:
                            Logger.logMessage("StartLiveActivity", "\u6253\u5f00\u6444\u50cf\u5934\u5931\u8d25");
                            break;
                        case -2001:
                            Logger.logMessage("StartLiveActivity", "\u6444\u50cf\u5934\u672a\u77e5\u9519\u8bef");
                            break;
                        // Codes outside -2006 to -2001 reach this inner switch; any code it does
                        // not list is ignored in this pass.
                        default:
                            switch (errorCode) {
                                case -1011:
                                    Logger.logMessage("StartLiveActivity", "\u97f3\u9891\u7f16\u7801\u5931\u8d25");
                                    break;
                                case -1010:
                                    Logger.logMessage("StartLiveActivity",
                                            "\u8ddfRTMP\u670d\u52a1\u5668\u5b8c\u6210\u63e1\u624b\u540e,\u5411{streamname} \u63a8\u6d41\u5931\u8d25)");
                                    // The isReconnecting guard allows one queued retry at a time:
                                    // a second -1010 before infoListener reports success only
                                    // logs.
                                    if (!StartLiveActivity.isReconnecting(StartLiveActivity.this)) {
                                        StartLiveActivity.setReconnecting(StartLiveActivity.this, true);
                                        StartLiveActivity activity = StartLiveActivity.this;
                                        // The retry is posted and the analytics event reported
                                        // only when both the Runnable and the handler exist; the
                                        // flag has already been set either way.
                                        if (activity.onRetryRunnable != null && StartLiveActivity.getLiveHandler(activity) != null) {
                                            StartLiveActivity.getLiveHandler(StartLiveActivity.this)
                                                    .postDelayed(StartLiveActivity.this.onRetryRunnable, 10000L);
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("uid", App.getInstance().getUserId());
                                            map.put("event", "event_start_live_push_stream_err");
                                            // Reports the push failure with the user id through
                                            // UmengHelper; it does not affect control flow.
                                            UmengHelper.trackEventWithParams("event_start_live_push_stream_err", map);
                                        }
                                    }
                                    break;
                                case -1009:
                                    Logger.logMessage("StartLiveActivity", "url\u57df\u540d\u89e3\u6790\u5931\u8d25");
                                    break;
                                case -1008:
                                    Logger.logMessage("StartLiveActivity", "\u97f3\u9891\u521d\u59cb\u5316\u5931\u8d25");
                                    break;
                                case -1007:
                                    Logger.logMessage("StartLiveActivity", "\u7f51\u7edc\u8fde\u63a5\u65ad\u5f00");
                                    break;
                                case -1006:
                                    Logger.logMessage("StartLiveActivity", "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
                                    // Same single-retry guard as for -1010. Both codes share the
                                    // isReconnecting flag, so a pending retry for either one
                                    // blocks the other.
                                    if (!StartLiveActivity.isReconnecting(StartLiveActivity.this)) {
                                        StartLiveActivity.setReconnecting(StartLiveActivity.this, true);
                                        StartLiveActivity activity = StartLiveActivity.this;
                                        if (activity.onRetryRunnable != null) {
                                            StartLiveActivity.getLiveHandler(activity)
                                                    .postDelayed(StartLiveActivity.this.onRetryRunnable, 10000L);
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("uid", App.getInstance().getUserId());
                                            map.put("event", "event_start_live_net_err");
                                            UmengHelper.trackEventWithParams("event_start_live_net_err", map);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                    }
                } else {
                    Logger.logMessage("StartLiveActivity", "\u89c6\u9891\u7f16\u7801\u5931\u8d25");
                }
            } else {
                Logger.logMessage("StartLiveActivity", "\u7f16\u7801\u5668\u521d\u59cb\u5316\u5931\u8d25");
            }
            // The second pass runs for every code, including the codes handled above, so -1006 and
            // -1010 get both a queued retry and the network check below.
            switch (errorCode) {
                case -2006:
                    {
                        // 摄像头服务退出后，5 秒后重新打开预览
                        KSYStreamer streamer = StartLiveActivity.this.screenStreamer;
                        if (streamer != null) {
                            // The preview is stopped at once and reopened 5000 ms later on
                            // liveHandler; the delayed task calls startCameraPreview on the
                            // screenStreamer field as it is at that moment.
                            streamer.stopCameraPreview();
                        }
                        StartLiveActivity.getLiveHandler(StartLiveActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                StartLiveActivity.this.screenStreamer.startCameraPreview();
                            }
                        }, 5000L);
                        break;
                    }
                // These camera and audio codes skip the network check.
                case -2005:
                case -2003:
                case -2002:
                case -2001:
                    break;
                // Reached by -2004 and by all codes from -1003 to -1011. If the device reports no
                // network, the error goes to callHandleNetworkError; with a network, nothing more
                // happens here.
                default:
                    if (!NetworkUtil.isNetworkAvailable(StartLiveActivity.this)) {
                        Logger.logMessage("StartLiveActivity",
                                "\u7f51\u7edc\u51fa\u9519 " + StartLiveActivity.this.screenStreamer.isRecording());
                        StartLiveActivity.callHandleNetworkError(StartLiveActivity.this);
                        return;
                    }
                    break;
            }
        }
    };

    // 每秒计数一次，达到上限后直接结束直播
    public Runnable closeCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // The count is incremented before the limit check, so with a limit of 5 the fifth run
            // closes the live, and each of the four earlier runs reschedules itself one second
            // later.
            StartLiveActivity.incrementCloseCount(StartLiveActivity.this);
            if (StartLiveActivity.getCloseCount(StartLiveActivity.this) >= StartLiveActivity.getCloseCountLimit(StartLiveActivity.this)) {
                if (StartLiveActivity.getLiveHandler(StartLiveActivity.this) != null) {
                    // Removing this Runnable stops any copy that is still queued, so the close
                    // runs once.
                    StartLiveActivity.getLiveHandler(StartLiveActivity.this).removeCallbacks(this);
                }
                Logger.logMessage("StartLiveActivity", "clickCloseLive_\u76f4\u63a5\u7ed3\u675f");
                StartLiveActivity.this.showLoadingDialog(UiUtils.getString(R.string.please_wait), false);
                StartLiveActivity activity = StartLiveActivity.this;
                // The close request is sent while a non-cancelable "please wait" dialog is shown;
                // the Runnable itself is passed as the fourth argument and the reply goes to a
                // CloseLiveCallback for this activity.
                NetRequest.getInstance()
                        .closeLive(StartLiveActivity.getUserForCloseUid(StartLiveActivity.this).getUid(),
                        StartLiveActivity.getUserForCloseToken(StartLiveActivity.this).getToken(),
                        StartLiveActivity.getStreamIdForClose(StartLiveActivity.this), this,
                        activity.new CloseLiveCallback(activity));
                // The live is released right after the request is sent, without waiting for
                // CloseLiveCallback to receive the reply.
                StartLiveActivity.callReleaseLive(StartLiveActivity.this);
                return;
            }
            Logger.logMessage("StartLiveActivity", StartLiveActivity.getCloseCount(StartLiveActivity.this) + "\u5b9a\u65f6\u5668");
            StartLiveActivity.getLiveHandler(StartLiveActivity.this).postDelayed(this, 1000L);
        }
    };

    /**
     * Starts at 11; infoListener adds 10 on the first successful push.
     */
    public int startLiveStep = 11;
    public boolean isClosing = false;

    /**
     * Like every setter below, writes the field and returns the value it was given.
     */
    public static boolean setReconnecting(StartLiveActivity activity, boolean reconnecting) {
        activity.isReconnecting = reconnecting;
        return reconnecting;
    }

    /**
     * Several of the getters below return the same streamId field under different names, so they
     * always agree.
     */
    public static String getStreamId(StartLiveActivity activity) {
        return activity.streamId;
    }

    public static boolean getLiveReady(StartLiveActivity activity) {
        return activity.isLiveReady;
    }

    public static void callShowTipMessage(StartLiveActivity activity, String text) {
        activity.showTipMessage(text);
    }

    public static void callShareLive(StartLiveActivity activity, String s3, String s4, String s5, String s6, String s7, String s8) {
        activity.shareLive(s3, s4, s5, s6, s7, s8);
    }

    public static void callShowUserDialog(StartLiveActivity activity, UserBean bean, boolean z2, boolean z3) {
        activity.showUserDialog(bean, z2, z3);
    }

    public static boolean getMuted(StartLiveActivity activity) {
        return activity.isMuted;
    }

    public static boolean setLiveReady(StartLiveActivity activity, boolean ready) {
        activity.isLiveReady = ready;
        return ready;
    }

    public static boolean getGraffitiOpen(StartLiveActivity activity) {
        return activity.isGraffitiOpen;
    }

    public static String setPushUrl(StartLiveActivity activity, String url) {
        activity.pushUrl = url;
        return url;
    }

    /**
     * getUser, getCurrentUser, getSelfUser, getUserForUid and getUserForToken all return the same
     * currentUser field.
     */
    public static UserBean getUser(StartLiveActivity activity) {
        return activity.currentUser;
    }

    public static void callJoinRoomWithMute(StartLiveActivity activity, UserBean bean, boolean z2, String s3, boolean z3, boolean z4,
            boolean z5, boolean z6, String s4, boolean z7, boolean z8) {
        activity.joinRoomWithMute(bean, z2, s3, z3, z4, z5, z6, s4, z7, z8);
    }

    public static boolean getTopicsReady(StartLiveActivity activity) {
        return activity.isTopicsReady;
    }

    public static int getGraffitiClickCount(StartLiveActivity activity) {
        return activity.graffitiClickCount;
    }

    public static void callUpdateFollowState(StartLiveActivity activity, String text, boolean z2) {
        activity.updateFollowState(text, z2);
    }

    public static UserBean getCurrentUser(StartLiveActivity activity) {
        return activity.currentUser;
    }

    public static UserBean getSelfUser(StartLiveActivity activity) {
        return activity.currentUser;
    }

    public static boolean setTopicsReady(StartLiveActivity activity, boolean ready) {
        activity.isTopicsReady = ready;
        return ready;
    }

    /**
     * Post-increment: returns the count as it was before this call, while the field ends one
     * higher.
     */
    public static int incrementGraffitiClickCount(StartLiveActivity activity) {
        return activity.graffitiClickCount++;
    }

    public static float getAlphaValue(StartLiveActivity activity) {
        return activity.alphaValue;
    }

    public static String getCurrentStreamId(StartLiveActivity activity) {
        return activity.streamId;
    }

    public static void callRestartStream(StartLiveActivity activity) {
        activity.restartStream();
    }

    public static int getOpenLiveCountdown(StartLiveActivity activity) {
        return activity.openLiveCountdown;
    }

    public static LiveHandler getLiveHandler(StartLiveActivity activity) {
        return activity.liveHandler;
    }

    public static float setAlphaValue(StartLiveActivity activity, float alpha) {
        activity.alphaValue = alpha;
        return alpha;
    }

    /**
     * Compound assignment: returns the total after the count is added, so adding 3 to 10 returns
     * 13.
     */
    public static int addGiftTotal(StartLiveActivity activity, int count) {
        return activity.giftTotal += count;
    }

    public static String getLiveStreamId(StartLiveActivity activity) {
        return activity.streamId;
    }

    /**
     * Post-decrement: returns the value before the decrement; getOpenInfo ignores it and reads the
     * field again.
     */
    public static int decrementOpenLiveCountdown(StartLiveActivity activity) {
        return activity.openLiveCountdown--;
    }

    public static Runnable getGraffitiRunnable(StartLiveActivity activity) {
        return activity.graffitiRunnable;
    }

    /**
     * Static, so it needs no activity and changes the flag for every instance.
     */
    public static boolean setPaintDrawing(boolean drawing) {
        paintDrawing = drawing;
        return drawing;
    }

    public static void callShowGift(StartLiveActivity activity, SendGiftBean bean) {
        activity.showGift(bean);
    }

    public static void callJoinRoomWithUser(StartLiveActivity activity, UserBean bean, boolean z2, String s3, boolean z3, boolean z4,
            boolean z5, boolean z6, String s4) {
        activity.joinRoomWithUser(bean, z2, s3, z3, z4, z5, z6, s4);
    }

    public static int setVideoWidth(StartLiveActivity activity, int width) {
        activity.videoWidth = width;
        return width;
    }

    public static int getMenuPage(StartLiveActivity activity) {
        return activity.menuPage;
    }

    public static void callSwitchControls(StartLiveActivity activity, boolean z2) {
        activity.switchControls(z2);
    }

    /**
     * Can return null; onStartRunnable checks it for null before use.
     */
    public static BarragePopupTypeLiveOpenFrag getBarrageFragment(StartLiveActivity activity) {
        return activity.barrageFragment;
    }

    public static UserBean getUserForUid(StartLiveActivity activity) {
        return activity.currentUser;
    }

    public static int setVideoHeight(StartLiveActivity activity, int height) {
        activity.videoHeight = height;
        return height;
    }

    public static boolean getBgmStarted(StartLiveActivity activity) {
        return activity.isBgmStarted;
    }

    public static RelativeLayout getLiveContent(StartLiveActivity activity) {
        return activity.mLiveContent;
    }

    public static void callAddChat(StartLiveActivity activity, ChatBean bean, boolean z2) {
        activity.addChat(bean, z2);
    }

    public static UserBean getUserForToken(StartLiveActivity activity) {
        return activity.currentUser;
    }

    public static BottomNoCourseDialog getNoCourseDialog(StartLiveActivity activity) {
        return activity.noCourseDialog;
    }

    public static int setMenuPageCurrent(StartLiveActivity activity, int page) {
        activity.menuPageCurrent = page;
        return page;
    }

    /**
     * Makes the same addChat call as callAddChat, with the same arguments.
     */
    public static void callAddChatMessage(StartLiveActivity activity, ChatBean bean, boolean z2) {
        activity.addChat(bean, z2);
    }

    public static String getStreamIdForStatus(StartLiveActivity activity) {
        return activity.streamId;
    }
}
