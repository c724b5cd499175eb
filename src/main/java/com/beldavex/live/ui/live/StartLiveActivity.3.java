/*
 * Holds the state of the live-start screen in public fields and exposes it through many static
 * helpers that take the activity as their first argument. Each helper reads one field, writes one
 * field, bumps one counter or forwards to one instance method, with no other logic. Setters return
 * the value they assigned so a caller can use the assignment as an expression, while the increment
 * and decrement helpers use post-operators and return the value from before the change. Several
 * Runnable fields hold small reactions that do nothing until something runs them. isCountingDown
 * and giftTotal are static, so their helpers take no activity and all instances share one value.
 */
package com.beldavex.live.ui.live;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.beldavex.live.adapter.BottomDetailsBarrageAdapter;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.ConsoleSocketBean;
import com.beldavex.live.bean.MyBean.BarrageDataBean;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.ReadyOpenBean;
import com.beldavex.live.bean.ReadyTopicsBean;
import com.beldavex.live.bean.TuYaInfo;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.ui.live.barrage.BarragePopup;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeLiveOpenFrag;

import app.widget.BottomDetailsBarrageDialog;
import app.widget.BottomNoCourseDialog;
import app.widget.BottomTocsDialog;
import app.widget.FirstLoginDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/*
    主类：开启直播页面
 */
public class StartLiveActivity extends ShowLiveActivityBase {

    public static final String TAG = "StartLiveActivity";
    /**
     * Public constant keys, so other classes can refer to the same literal through the constant
     * instead of repeating the text.
     */
    public static final String JUMP_TOPICS_URL_KEY = "jump_topics_url";
    public static final String COURSE_TITLE_EN_KEY = "courseTitleEn";
    public static final String TOPIC_NAME_CN_KEY = "topicNameCN";
    public static final String TOPIC_NAME_EN_KEY = "topicNameEN";
    public static final String DETAILS_ID_KEY = "detailsId";
    public static final String CLASS_ID_KEY = "mClassid";
    public static final String STREAM_KEY = "stream";
    public static final String userListTimeKey = "userlist_time";
    public static final String PUSH_KEY = "push";
    public static final String PULL_WHEAT_KEY = "pull_wheat";
    public static final String FRONT_CAMERA_MIRROR_KEY = "isFrontCameraMirro";
    public static final String BARRAGE_FEE_KEY = "barrage_fee";
    public static final String VOTES_TOTAL_KEY = "votestotal";
    public static final String CHAT_URL_KEY = "chaturl";
    public static final String EXTRA_SHOW_ID = "showId";
    public static final String IS_JUST_LIVE_KEY = "is_justLive";
    /**
     * Static, so one value is shared by every instance of the activity for as long as the class
     * stays loaded; it starts false, and the helpers that reach it, accessIsCountingDown and
     * accessSetCountingDown, take no activity argument.
     */
    public static boolean isCountingDown;
    /**
     * Fields without an initializer start as null, false or 0 until something assigns them, so
     * code that reads them through the getters below must cope with those defaults.
     */
    public StuLiveReadyDialog readyDialog;
    public BottomTocsDialog tocsDialog;
    public boolean classMenuShown;
    /**
     * downX and downY each have a get and a set helper below, while touchSlop only has a getter
     * here, so it stays 0 unless something assigns the field directly.
     */
    public float downX;
    public float downY;
    public float touchSlop;
    public boolean isJustLive;
    public boolean isStopped;
    public PopupWindow popupWindow;
    public boolean isLiveStarting;
    public int wheatState;
    public float alphaValue;
    public ValueAnimator valueAnimator;
    public int lastFollowState;
    public int currentPage;
    public long startTime;
    public int lastMuteState;
    public boolean isPaused;
    public long lastAddTime;
    public long lastRetryTime;
    public FirstLoginDialog firstLoginDialog;
    public String shareTitle;
    public TuYaInfo tuYaInfo;
    public File photoFile;
    public BarragePopup barragePopup;
    public Uri photoUri;
    public long closeTime;
    public View popupContentView;
    public androidx.appcompat.app.AlertDialog pendingDialog;
    public String classId;
    public long elapsedTime;
    public View menuView;
    public boolean barrageClosed;
    public BarragePopupTypeLiveOpenFrag barrageFragment;
    public boolean isBarrageClosed;
    public int retryDelay;
    public boolean isBanned;
    public boolean isSoundTrackOn;
    /**
     * openInfo and classInfo share a type, but only classInfo has a helper (accessGetClassInfo);
     * the two are separate references and setting one does not change the other.
     */
    public ReadyOpenBean readyOpenBean;
    public ReadyOpenBean.InfoBean openInfo;
    public ReadyOpenBean.InfoBean classInfo;
    public BottomDetailsBarrageDialog detailsBarrageDialog;
    public String streamName;
    public BottomNoCourseDialog noCourseDialog;
    public Dialog loadingDialog;
    public String topicNameCn;
    public boolean isHandle;
    public String topicNameEn;
    public ReadyTopicsBean readyTopics;
    public DetailsBean detailsBean;
    public BottomDetailsBarrageAdapter barrageAdapter;
    public ReadyTopicsBean pendingTopics;
    public DetailsBean lastDetailsBean;
    public BottomDetailsBarrageAdapter detailsBarrageAdapterAlt;
    public String videoUrl;
    public String chatUrl;
    public int selectedPosition;
    public int itemCount;
    public List<DetailsBean.ResesBean> pendingResList;
    /**
     * Follow states are kept as the strings "1" and "0" rather than booleans; followStateOff can
     * be replaced through accessSetFollowStateOff, while followStateOn only has a getter, so only
     * the off value can drift from its default.
     */
    public String followStateOn = "1";
    public String followStateOff = "0";
    public boolean isClick = true;
    /**
     * msgIndex starts at 0 and is only advanced by accessIncrementMsgIndex; msgLimit starts at 300
     * and has no setter among the helpers, so it stays 300 unless the field is written directly.
     */
    public int msgIndex = 0;
    public int msgLimit = 300;
    public boolean isMoved = false;
    /**
     * Starts at 40, but accessSetBgmProgress overwrites it, so after any set it holds the last
     * value stored rather than the starting one.
     */
    public int defaultBgmProgress = 40;
    public boolean isFirstEnter = true;
    /**
     * heartbeatInterval starts at 60 and can be replaced with accessSetHeartbeatInterval;
     * countdown starts at 600 and is only lowered by accessDecrementCountdown, with no helper that
     * restores it.
     */
    public int heartbeatInterval = 60;
    public int countdown = 600;
    /**
     * Built during field initialisation, so the handler exists and holds a reference to this
     * activity as soon as the instance is constructed, before any lifecycle callback runs.
     */
    public UiHandler uiHandler = new UiHandler(this, null);
    public boolean isCloseEnabled = false;
    public boolean isCountdownPaused = false;
    public boolean isFirstLaunch = true;
    /**
     * Starts at 1500; no helper reads or writes it.
     */
    public int barrageInterval = 1500;
    public boolean isClosing = false;
    /**
     * Created eagerly, so accessGetConsoleSocketBean returns a non-null object unless the field is
     * reassigned to null.
     */
    public ConsoleSocketBean consoleSocketBean = new ConsoleSocketBean();
    /**
     * When run, sets the number colour, starts the number animation with the value 12, then clears
     * isCurrentState, so accessIsCurrentState reports false from then on until
     * accessSetCurrentState sets it again.
     */
    public Runnable hideMenuTask = new Runnable() {
        public void run() {
            // The colour comes from the R class of the com.ichinese.live package, not from this
            // class's own package, so that resource has to exist there for this to compile.
            setNumberColor(com.ichinese.live.R.color.maincolor);
            showNumberAnimation(12);
            isCurrentState = false;
        }
    };
    /**
     * Runs the follow check with this activity every time it runs, with no guard.
     */
    public Runnable dismissTipTask = new Runnable() {
        @Override
        public void run() {
            isFollowing(StartLiveActivity.this);
        }
    };
    /**
     * Same follow check as dismissTipTask, but only while loadingDialog is null; only the
     * reference is tested, so a dialog that is still held, even if dismissed, keeps the check from
     * running.
     */
    public Runnable onRetryRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog == null) {
                isFollowing(StartLiveActivity.this);
            }

        }
    };
    /**
     * Only written here (accessSetBarrageRetryCount); no getter exposes it.
     */
    public int barrageRetryCount = 0;
    public boolean isAutoFocus = true;
    public boolean isInfoExpanded = false;
    public int userListCount = 0;
    public boolean isMuted = false;
    public int pauseTicks = 0;
    public boolean isShareEnabled = false;
    public int errorCount = 0;
    public boolean isCameraOn = true;
    public boolean isMessageEnabled = true;
    /**
     * Both values are kept as text starting at "0"; the setters store whatever string they get,
     * without checking that it holds a number.
     */
    public String barrageFee = "0";
    public String currentOverTime = "0";
    public boolean isLiveRunning = false;
    public int menuPage = 1;
    /**
     * Starting values for status, type and index fields; liveStatus, typeCode and coverPicIndex
     * are only read by the helpers, and selectedClassIndex starts at -1, below any list index.
     */
    public int liveStatus = 2;
    public int typeCode = 3;
    public int coverPicIndex = 4;
    public int maxDisplayCount = 9;
    public int selectedClassIndex = -1;
    public boolean isForeground = false;
    public boolean isLiveEnding = false;
    public boolean hasOpenContent = false;
    public boolean isCurrentState = true;
    /**
     * Starts as an empty, growable list, so readers never see null unless the field is replaced.
     */
    public List<String> messageList = new ArrayList<>();
    /**
     * Each run only adds one to userListCount; accessIncrementUserListCount changes the same
     * counter, so the count mixes both sources.
     */
    public Runnable userListTask = new Runnable() {
        @Override
        public void run() {

            userListCount++;
        }
    };
    /**
     * Each run first adds one to errorCount and then leaves paint mode, so errorCount counts these
     * runs plus any accessIncrementErrorCount calls.
     */
    public Runnable onHeartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            errorCount++;
            exitPaintMode();
        }
    };
    public boolean isCloseTitleShown = false;
    /**
     * The listener ignores the builder it gets, so log events reaching it have no effect.
     */
    public StatsLogReport.OnLogEventListener logEventListener = new StatsLogReport.OnLogEventListener() {
        @Override
        public void onLogEvent(StringBuilder builder) {}
    };
    /**
     * Starts at 11; no helper reads or writes it.
     */
    public int actionIndex = 11;
    public boolean isVideoPaused = false;

    /**
     * Returns the stored reference as is; it is null until accessSetReadyTopics or some other code
     * assigns it.
     */
    public static ReadyTopicsBean accessGetReadyTopics(StartLiveActivity activity) {
        return activity.readyTopics;
    }

    /**
     * accessGetUser through accessGetUser12 all return the same mUser field and differ only in
     * name, so changing the body of one leaves the others untouched.
     */
    public static UserBean accessGetUser(StartLiveActivity activity) {
        return activity.mUser;
    }

    public static Random accessGetRandom(StartLiveActivity activity) {
        return activity.mRandom;
    }

    public static Activity accessGetActivity(StartLiveActivity activity) {
        return activity.mActivity;
    }

    /**
     * Assigns and then returns the argument, so accessSetReadyTopics(a, t) evaluates to t; every
     * set helper below follows the same pattern.
     */
    public static ReadyTopicsBean accessSetReadyTopics(StartLiveActivity activity, ReadyTopicsBean topics) {
        activity.readyTopics = topics;
        return topics;
    }

    public static UserBean accessGetUser2(StartLiveActivity activity) {
        return activity.mUser;
    }

    /**
     * Passes the value to dpToPx and returns its result unchanged.
     */
    public static int accessDpToPx(StartLiveActivity activity, int value) {
        return activity.dpToPx(value);
    }

    /**
     * Returns the same mActivity as accessGetActivity.
     */
    public static Activity accessGetActivity2(StartLiveActivity activity) {
        return activity.mActivity;
    }

    public static ReadyOpenBean.InfoBean accessGetClassInfo(StartLiveActivity activity) {
        return activity.classInfo;
    }

    public static int accessGetLiveStatus(StartLiveActivity activity) {
        return activity.liveStatus;
    }

    /**
     * Forwarders like this one pass their arguments through in the same order and return nothing.
     */
    public static void accessAddSystemMessage(StartLiveActivity activity, String message, boolean flag) {
        activity.addSystemMessage(message, flag);
    }

    public static void accessUpdateStartState(StartLiveActivity activity, String isStart) {
        activity.updateStartState(isStart);
    }

    /**
     * Returns the eagerly created bean, so callers see the same object each time unless the field
     * is replaced.
     */
    public static ConsoleSocketBean accessGetConsoleSocketBean(StartLiveActivity activity) {
        return activity.consoleSocketBean;
    }

    public static UserBean accessGetUser3(StartLiveActivity activity) {
        return activity.mUser;
    }

    public static FirstLoginDialog accessGetFirstLoginDialog(StartLiveActivity activity) {
        return activity.firstLoginDialog;
    }

    /**
     * Reads msgIndex without changing it, unlike accessIncrementMsgIndex.
     */
    public static int accessGetMsgIndex(StartLiveActivity activity) {
        return activity.msgIndex;
    }

    public static void accessShowTipMessage(StartLiveActivity activity, String message, boolean flag, int type) {
        activity.showTipMessage(message, flag, type);
    }

    public static UserBean accessGetUser4(StartLiveActivity activity) {
        return activity.mUser;
    }

    public static FirstLoginDialog accessSetFirstLoginDialog(StartLiveActivity activity, FirstLoginDialog dialog) {
        activity.firstLoginDialog = dialog;
        return dialog;
    }

    /**
     * Post-increment returns the old value: with msgIndex at 0 the call returns 0 and leaves 1, so
     * a caller can use the result as the slot for the current message.
     */
    public static int accessIncrementMsgIndex(StartLiveActivity activity) {
        return activity.msgIndex++;
    }

    public static void accessSetBarrageVisible(StartLiveActivity activity, boolean visible) {
        activity.setBarrageVisible(visible);
    }

    public static int accessGetTypeCode(StartLiveActivity activity) {
        return activity.typeCode;
    }

    public static boolean accessIsPaused(StartLiveActivity activity) {
        return activity.isPaused;
    }

    /**
     * Always reads the field; nothing among the helpers changes it from 300.
     */
    public static int accessGetMsgLimit(StartLiveActivity activity) {
        return activity.msgLimit;
    }

    public static void accessOpenBarragePopup(StartLiveActivity activity) {
        activity.openBarragePopup();
    }

    /**
     * elapsedTime has no initializer, so it starts at 0 and rises only through
     * accessIncrementElapsedTime.
     */
    public static long accessGetElapsedTime(StartLiveActivity activity) {
        return activity.elapsedTime;
    }

    /**
     * Stores and returns the new paused flag, which accessIsPaused then reads back.
     */
    public static boolean accessSetPaused(StartLiveActivity activity, boolean paused) {
        activity.isPaused = paused;
        return paused;
    }

    public static void accessUpdateCountdown(StartLiveActivity activity) {
        activity.updateCountdown();
    }

    public static void accessCloseLive(StartLiveActivity activity) {
        activity.closeLive();
    }

    public static UserBean accessGetUser5(StartLiveActivity activity) {
        return activity.mUser;
    }

    public static void accessShowBarrageList(StartLiveActivity activity) {
        activity.showBarrageList();
    }

    public static UserBean accessGetUser6(StartLiveActivity activity) {
        return activity.mUser;
    }

    public static ReadyTopicsBean accessGetPendingTopics(StartLiveActivity activity) {
        return activity.pendingTopics;
    }

    /**
     * Post-increment on a long: with elapsedTime at 5 the call returns 5 and leaves 6.
     */
    public static long accessIncrementElapsedTime(StartLiveActivity activity) {
        return activity.elapsedTime++;
    }

    public static boolean accessIsCameraOn(StartLiveActivity activity) {
        return activity.isCameraOn;
    }

    public static UserBean accessGetUser7(StartLiveActivity activity) {
        return activity.mUser;
    }

    public static ReadyTopicsBean accessSetPendingTopics(StartLiveActivity activity, ReadyTopicsBean topics) {
        activity.pendingTopics = topics;
        return topics;
    }

    public static UserBean accessGetUser8(StartLiveActivity activity) {
        return activity.mUser;
    }

    /**
     * Returns the argument, so the result matches what accessIsCameraOn will report next.
     */
    public static boolean accessSetCameraOn(StartLiveActivity activity, boolean cameraOn) {
        activity.isCameraOn = cameraOn;
        return cameraOn;
    }

    public static String accessGetRoomNum(StartLiveActivity activity) {
        return activity.mRoomNum;
    }

    public static void accessUpdateBarrageState(StartLiveActivity activity, int state, boolean flag, int type) {
        activity.updateBarrageState(state, flag, type);
    }

    public static int accessGetCoverPicIndex(StartLiveActivity activity) {
        return activity.coverPicIndex;
    }

    public static boolean accessIsMessageEnabled(StartLiveActivity activity) {
        return activity.isMessageEnabled;
    }

    /**
     * isFollowed has two identical getters, accessIsFollowed and accessIsFollowed2, and one setter
     * here.
     */
    public static boolean accessSetFollowed(StartLiveActivity activity, boolean followed) {
        activity.isFollowed = followed;
        return followed;
    }

    public static BottomTocsDialog accessGetTocsDialog(StartLiveActivity activity) {
        return activity.tocsDialog;
    }

    public static UserBean accessGetUser9(StartLiveActivity activity) {
        return activity.mUser;
    }

    public static boolean accessSetMessageEnabled(StartLiveActivity activity, boolean enabled) {
        activity.isMessageEnabled = enabled;
        return enabled;
    }

    public static boolean accessIsFollowed(StartLiveActivity activity) {
        return activity.isFollowed;
    }

    /**
     * accessUpdateFollowState and accessUpdateFollowState2 both forward to updateFollowState with
     * the same flag.
     */
    public static void accessUpdateFollowState(StartLiveActivity activity, boolean followed) {
        activity.updateFollowState(followed);
    }

    public static UserBean accessGetUser10(StartLiveActivity activity) {
        return activity.mUser;
    }

    /**
     * Returns refreshRunnable without running it.
     */
    public static Runnable accessGetRefreshRunnable(StartLiveActivity activity) {
        return activity.refreshRunnable;
    }

    public static boolean accessIsFollowed2(StartLiveActivity activity) {
        return activity.isFollowed;
    }

    public static void accessUpdateFollowState2(StartLiveActivity activity, boolean followed) {
        activity.updateFollowState(followed);
    }

    public static void accessRefreshLiveInfo(StartLiveActivity activity) {
        activity.refreshLiveInfo();
    }

    public static BottomDetailsBarrageDialog accessGetDetailsBarrageDialog(StartLiveActivity activity) {
        return activity.detailsBarrageDialog;
    }

    public static PopupWindow accessGetPopupWindow(StartLiveActivity activity) {
        return activity.popupWindow;
    }

    /**
     * Returns the last stored touch-down X, 0 until accessSetDownX is called.
     */
    public static float accessGetDownX(StartLiveActivity activity) {
        return activity.downX;
    }

    public static boolean accessIsForeground(StartLiveActivity activity) {
        return activity.isForeground;
    }

    public static void accessSetChatVisible(StartLiveActivity activity, boolean visible) {
        activity.setChatVisible(visible);
    }

    public static boolean accessSetFirstEnter(StartLiveActivity activity, boolean firstEnter) {
        activity.isFirstEnter = firstEnter;
        return firstEnter;
    }

    public static float accessSetDownX(StartLiveActivity activity, float x) {
        activity.downX = x;
        return x;
    }

    public static boolean accessSetForeground(StartLiveActivity activity, boolean foreground) {
        activity.isForeground = foreground;
        return foreground;
    }

    public static void accessSendChatMessage(StartLiveActivity activity, String message) {
        activity.sendChatMessage(message);
    }

    public static void accessStopLive(StartLiveActivity activity) {
        activity.stopLive();
    }

    public static void accessStartHeartbeat(StartLiveActivity activity) {
        activity.startHeartbeat();
    }

    public static boolean accessIsLiveEnding(StartLiveActivity activity) {
        return activity.isLiveEnding;
    }

    public static int accessGetItemCount(StartLiveActivity activity) {
        return activity.itemCount;
    }

    public static ImageView accessGetCameraControl(StartLiveActivity activity) {
        return activity.mIvCameraControl;
    }

    public static float accessGetDownY(StartLiveActivity activity) {
        return activity.downY;
    }

    public static boolean accessSetLiveEnding(StartLiveActivity activity, boolean ending) {
        activity.isLiveEnding = ending;
        return ending;
    }

    public static int accessGetSelectedPosition(StartLiveActivity activity) {
        return activity.selectedPosition;
    }

    /**
     * No activity argument because isCountingDown is static; the value read is the one shared by
     * all instances.
     */
    public static boolean accessIsCountingDown() {
        return isCountingDown;
    }

    public static float accessSetDownY(StartLiveActivity activity, float y) {
        activity.downY = y;
        return y;
    }

    public static boolean accessHasOpenContent(StartLiveActivity activity) {
        return activity.hasOpenContent;
    }

    public static void accessSetFullScreen(StartLiveActivity activity, boolean fullScreen) {
        activity.setFullScreen(fullScreen);
    }

    public static void accessStartLive(StartLiveActivity activity) {
        activity.startLive();
    }

    public static boolean accessIsMoved(StartLiveActivity activity) {
        return activity.isMoved;
    }

    public static boolean accessSetHasOpenContent(StartLiveActivity activity, boolean openContent) {
        activity.hasOpenContent = openContent;
        return openContent;
    }

    public static void accessDismissPopup(StartLiveActivity activity) {
        activity.dismissPopup();
    }

    /**
     * Writes the shared static flag, so setting it through one activity changes what every other
     * instance reads.
     */
    public static boolean accessSetCountingDown(boolean countingDown) {
        StartLiveActivity.isCountingDown = countingDown;
        return countingDown;
    }

    public static boolean accessSetMoved(StartLiveActivity activity, boolean moved) {
        activity.isMoved = moved;
        return moved;
    }

    public static boolean accessIsShareEnabled(StartLiveActivity activity) {
        return activity.isShareEnabled;
    }

    public static void accessSendBarrage(StartLiveActivity activity, String message) {
        activity.sendBarrage(message);
    }

    public static String accessGetTopicNameEn(StartLiveActivity activity) {
        return activity.topicNameEn;
    }

    /**
     * touchSlop is only read here; it holds 0 unless the field is written directly.
     */
    public static float accessGetTouchSlop(StartLiveActivity activity) {
        return activity.touchSlop;
    }

    public static boolean accessSetShareEnabled(StartLiveActivity activity, boolean enabled) {
        activity.isShareEnabled = enabled;
        return enabled;
    }

    public static void accessShowClassMenu(StartLiveActivity activity) {
        activity.showClassMenu();
    }

    public static String accessGetTopicNameCn(StartLiveActivity activity) {
        return activity.topicNameCn;
    }

    public static void accessPauseLive(StartLiveActivity activity) {
        activity.pauseLive();
    }

    public static long accessGetCloseTime(StartLiveActivity activity) {
        return activity.closeTime;
    }

    public static void accessToggleMirror(StartLiveActivity activity) {
        activity.toggleMirror();
    }

    public static String accessSetBarrageFee(StartLiveActivity activity, String fee) {
        activity.barrageFee = fee;
        return fee;
    }

    /**
     * isConnected is read here and written through accessSetConnected, which returns the value it
     * stored.
     */
    public static boolean accessIsConnected(StartLiveActivity activity) {
        return activity.isConnected;
    }

    public static int accessGetErrorCount(StartLiveActivity activity) {
        return activity.errorCount;
    }

    /**
     * accessShowNumberAnimation and accessShowNumberAnimation2 forward the same value to
     * showNumberAnimation in the same way.
     */
    public static void accessShowNumberAnimation(StartLiveActivity activity, int value) {
        activity.showNumberAnimation(value);
    }

    /**
     * Returns the current off-state string, "0" unless accessSetFollowStateOff replaced it.
     */
    public static String accessGetFollowStateOff(StartLiveActivity activity) {
        return activity.followStateOff;
    }

    public static boolean accessSetConnected(StartLiveActivity activity, boolean connected) {
        activity.isConnected = connected;
        return connected;
    }

    /**
     * Post-increment: with errorCount at 2 the call returns 2 and leaves 3; onHeartbeatRunnable
     * raises the same counter.
     */
    public static int accessIncrementErrorCount(StartLiveActivity activity) {
        return activity.errorCount++;
    }

    public static void accessFinishLive(StartLiveActivity activity) {
        activity.finishLive();
    }

    public static String accessSetFollowStateOff(StartLiveActivity activity, String state) {
        activity.followStateOff = state;
        return state;
    }

    public static View accessGetBeautyChooseView(StartLiveActivity activity) {
        return activity.mBeautyChooseView;
    }

    /**
     * Returns the heartbeat Runnable without running it; running it raises errorCount and leaves
     * paint mode.
     */
    public static Runnable accessGetHeartbeatRunnable(StartLiveActivity activity) {
        return activity.onHeartbeatRunnable;
    }

    public static String accessGetStreamName(StartLiveActivity activity) {
        return activity.streamName;
    }

    public static String accessGetFollowStateOn(StartLiveActivity activity) {
        return activity.followStateOn;
    }

    /**
     * Returns the stored progress, 40 until accessSetBgmProgress stores another value.
     */
    public static int accessGetBgmProgress(StartLiveActivity activity) {
        return activity.defaultBgmProgress;
    }

    public static int accessGetCurrentPage(StartLiveActivity activity) {
        return activity.currentPage;
    }

    public static void accessShowNumberAnimation2(StartLiveActivity activity, int value) {
        activity.showNumberAnimation(value);
    }

    public static long accessGetStartTime(StartLiveActivity activity) {
        return activity.startTime;
    }

    public static int accessSetBgmProgress(StartLiveActivity activity, int progress) {
        activity.defaultBgmProgress = progress;
        return progress;
    }

    public static int accessSetCurrentPage(StartLiveActivity activity, int page) {
        activity.currentPage = page;
        return page;
    }

    /**
     * Forwards the microphone flag to setMicEnabled and returns nothing.
     */
    public static void accessSetMicEnabled(StartLiveActivity activity, boolean enabled) {
        activity.setMicEnabled(enabled);
    }

    public static String accessGetClassId(StartLiveActivity activity) {
        return activity.classId;
    }

    public static boolean accessIsLiveRunning(StartLiveActivity activity) {
        return activity.isLiveRunning;
    }

    public static void accessRefreshBarrageData(StartLiveActivity activity) {
        activity.refreshBarrageData();
    }

    public static void accessRequestUserList(StartLiveActivity activity) {
        activity.requestUserList();
    }

    public static String accessSetClassId(StartLiveActivity activity, String id) {
        activity.classId = id;
        return id;
    }

    public static long accessGetLastAddTime(StartLiveActivity activity) {
        return activity.lastAddTime;
    }

    public static DetailsBean accessGetDetailsBean(StartLiveActivity activity) {
        return activity.detailsBean;
    }

    public static StuLiveReadyDialog accessGetReadyDialog(StartLiveActivity activity) {
        return activity.readyDialog;
    }

    /**
     * Passes both strings to handleWheatRequest in the order received; swapping them at the call
     * site changes which value the handler gets as which argument.
     */
    public static void accessHandleWheatRequest(StartLiveActivity activity, String first, String second) {
        activity.handleWheatRequest(first, second);
    }

    public static long accessSetLastAddTime(StartLiveActivity activity, long time) {
        activity.lastAddTime = time;
        return time;
    }

    public static DetailsBean accessSetDetailsBean(StartLiveActivity activity, DetailsBean bean) {
        activity.detailsBean = bean;
        return bean;
    }

    public static void accessHideReadyDialog(StartLiveActivity activity) {
        activity.hideReadyDialog();
    }

    public static Uri accessGetPhotoUri(StartLiveActivity activity) {
        return activity.photoUri;
    }

    public static boolean accessIsAutoFocus(StartLiveActivity activity) {
        return activity.isAutoFocus;
    }

    public static boolean accessIsClassMenuShown(StartLiveActivity activity) {
        return activity.classMenuShown;
    }

    public static boolean accessIsLiveStarting(StartLiveActivity activity) {
        return activity.isLiveStarting;
    }

    public static int accessGetHeartbeatInterval(StartLiveActivity activity) {
        return activity.heartbeatInterval;
    }

    /**
     * Returns countdownRunnable without running it.
     */
    public static Runnable accessGetCountdownRunnable(StartLiveActivity activity) {
        return activity.countdownRunnable;
    }

    public static boolean accessSetClassMenuShown(StartLiveActivity activity, boolean shown) {
        activity.classMenuShown = shown;
        return shown;
    }

    public static void accessUpdateOnlineCount(StartLiveActivity activity) {
        activity.updateOnlineCount();
    }

    /**
     * Passes the three strings to showTopicDialog in the same order.
     */
    public static void accessShowTopicDialog(StartLiveActivity activity, String first, String second, String third) {
        activity.showTopicDialog(first, second, third);
    }

    public static boolean accessSetAutoFocus(StartLiveActivity activity, boolean autoFocus) {
        activity.isAutoFocus = autoFocus;
        return autoFocus;
    }

    public static int accessSetBarrageRetryCount(StartLiveActivity activity, int count) {
        activity.barrageRetryCount = count;
        return count;
    }

    public static void accessShowStopDialog(StartLiveActivity activity) {
        activity.showStopDialog();
    }

    public static int accessSetHeartbeatInterval(StartLiveActivity activity, int interval) {
        activity.heartbeatInterval = interval;
        return interval;
    }

    public static boolean accessIsCountdownPaused(StartLiveActivity activity) {
        return activity.isCountdownPaused;
    }

    /**
     * The field is typed as a list of DetailsBean.ResesBean, but the helper returns a raw List, so
     * callers lose the element type and must cast items themselves.
     */
    public static List accessGetPendingResList(StartLiveActivity activity) {
        return activity.pendingResList;
    }

    public static boolean accessIsHandle(StartLiveActivity activity) {
        return activity.isHandle;
    }

    public static boolean accessIsCurrentState(StartLiveActivity activity) {
        return activity.isCurrentState;
    }

    /**
     * Reads countdown without changing it, 600 before any decrement.
     */
    public static int accessGetCountdown(StartLiveActivity activity) {
        return activity.countdown;
    }

    public static boolean accessSetCountdownPaused(StartLiveActivity activity, boolean paused) {
        activity.isCountdownPaused = paused;
        return paused;
    }

    /**
     * Passes the flag, type and raw list to showResourceList unchanged.
     */
    public static void accessShowResourceList(StartLiveActivity activity, boolean flag, int type, List list) {
        activity.showResourceList(flag, type, list);
    }

    public static BarragePopup accessGetBarragePopup(StartLiveActivity activity) {
        return activity.barragePopup;
    }

    public static String accessGetRoomNum2(StartLiveActivity activity) {
        return activity.mRoomNum;
    }

    /**
     * Post-decrement: with countdown at 600 the call returns 600 and leaves 599; no lower bound is
     * applied, so a call at 0 returns 0 and leaves -1.
     */
    public static int accessDecrementCountdown(StartLiveActivity activity) {
        return activity.countdown--;
    }

    public static long accessGetLastRetryTime(StartLiveActivity activity) {
        return activity.lastRetryTime;
    }

    /**
     * Returns resList as a raw List, like accessGetPendingResList.
     */
    public static List accessGetResList(StartLiveActivity activity) {
        return activity.resList;
    }

    /**
     * Reads barrageClosed; the separate isBarrageClosed field is a different flag and is not
     * touched here.
     */
    public static boolean accessIsBarrageClosed(StartLiveActivity activity) {
        return activity.barrageClosed;
    }

    public static boolean accessSetCurrentState(StartLiveActivity activity, boolean state) {
        activity.isCurrentState = state;
        return state;
    }

    public static boolean accessIsBanned(StartLiveActivity activity) {
        return activity.isBanned;
    }

    public static long accessSetLastRetryTime(StartLiveActivity activity, long time) {
        activity.lastRetryTime = time;
        return time;
    }

    /**
     * isPushing is read here and set through accessSetPushing.
     */
    public static boolean accessIsPushing(StartLiveActivity activity) {
        return activity.isPushing;
    }

    public static BarragePopup accessSetBarragePopup(StartLiveActivity activity, BarragePopup popup) {
        activity.barragePopup = popup;
        return popup;
    }

    public static UserBean accessGetUser11(StartLiveActivity activity) {
        return activity.mUser;
    }

    /**
     * No activity argument because giftTotal is static and shared by all instances.
     */
    public static int accessGetGiftTotal() {
        return giftTotal;
    }

    public static boolean accessIsInfoExpanded(StartLiveActivity activity) {
        return activity.isInfoExpanded;
    }

    public static BarrageDataBean accessGetBarrageData(StartLiveActivity activity) {
        return activity.barrageData;
    }

    public static RelativeLayout accessGetLiveContent(StartLiveActivity activity) {
        return activity.mLiveContent;
    }

    public static String accessGetRoomNum3(StartLiveActivity activity) {
        return activity.mRoomNum;
    }

    /**
     * Compound assignment returns the new total, unlike the increment helpers: with giftTotal at
     * 10 and amount 5 the call returns 15; a negative amount lowers the total, and int overflow
     * wraps around.
     */
    public static int accessAddGiftTotal(int amount) {
        return giftTotal += amount;
    }

    public static int accessGetUserListCount(StartLiveActivity activity) {
        return activity.userListCount;
    }

    public static BarrageDataBean accessSetBarrageData(StartLiveActivity activity, BarrageDataBean bean) {
        activity.barrageData = bean;
        return bean;
    }

    public static boolean accessSetHandle(StartLiveActivity activity, boolean handle) {
        activity.isHandle = handle;
        return handle;
    }

    public static boolean accessIsBarrageOpen(StartLiveActivity activity) {
        return activity.isBarrageOpen;
    }

    public static boolean accessSetBanned(StartLiveActivity activity, boolean banned) {
        activity.isBanned = banned;
        return banned;
    }

    /**
     * Post-increment: with userListCount at 0 the call returns 0 and leaves 1, the same counter
     * userListTask raises.
     */
    public static int accessIncrementUserListCount(StartLiveActivity activity) {
        return activity.userListCount++;
    }

    public static boolean accessSetPushing(StartLiveActivity activity, boolean pushing) {
        activity.isPushing = pushing;
        return pushing;
    }

    public static void accessAddChatMessage(StartLiveActivity activity, ChatBean bean, boolean flag) {
        activity.addChatMessage(bean, flag);
    }

    /**
     * Passes all eight arguments to showUserInfoDialog in the same order, so the boolean positions
     * must line up with its parameters.
     */
    public static void accessShowUserInfoDialog(StartLiveActivity activity, UserBean bean, boolean first, String text,
            boolean second, boolean third, boolean fourth, boolean fifth, String extra) {
        activity.showUserInfoDialog(bean, first, text, second, third, fourth, fifth, extra);
    }

    /**
     * isPullWheat is read here and written through accessSetPullWheat.
     */
    public static boolean accessIsPullWheat(StartLiveActivity activity) {
        return activity.isPullWheat;
    }

    public static Runnable accessGetUserListTask(StartLiveActivity activity) {
        return activity.userListTask;
    }

    /**
     * Returns the stored over-time string, "0" until accessSetCurrentOverTime replaces it.
     */
    public static String accessGetCurrentOverTime(StartLiveActivity activity) {
        return activity.currentOverTime;
    }

    public static boolean accessIsJustLive(StartLiveActivity activity) {
        return activity.isJustLive;
    }

    public static UserBean accessGetUser12(StartLiveActivity activity) {
        return activity.mUser;
    }

    public static boolean accessSetPullWheat(StartLiveActivity activity, boolean pullWheat) {
        activity.isPullWheat = pullWheat;
        return pullWheat;
    }

    /**
     * Forwards to showShareDialog; isShareEnabled is not checked first, so callers that depend on
     * it must read accessIsShareEnabled themselves.
     */
    public static void accessShowShareDialog(StartLiveActivity activity) {
        activity.showShareDialog();
    }

    /**
     * Stores any string, with no check that it holds a number, and returns it.
     */
    public static String accessSetCurrentOverTime(StartLiveActivity activity, String overTime) {
        activity.currentOverTime = overTime;
        return overTime;
    }
}
