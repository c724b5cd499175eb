/*
 * Opens and drives a live-room video screen built on the KSY media player and texture view. The
 * static launchers build an Intent whose extras carry a LiveJson and visitor flags. Visitors are
 * started at once; other users are started only after NetRequest.checkLive succeeds and
 * EnterLiveCallback receives the reply. Most of the class is static accessors and forwarders that
 * read or write instance fields, or call instance methods, for listener and callback code. Static
 * fields such as events, eventIndex, isMuted and liveTitle belong to the class, so every instance
 * shares them and they outlive any single activity.
 */
package com.beldavex.live.ui.live;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.net.callback.BaseResultCallback;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.beldavex.live.App;
import com.beldavex.live.adapter.JumpDataAdapter;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.FansBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.BarrageDataBean;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.MyBean.RecorEvenBean;
import com.beldavex.live.bean.SendGiftBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.follow.FollowPopup;
import com.beldavex.live.widget.JumpDataPopup;
import component.LiveComponent;
import net.NetRequest;
import panel.LivePanel;
import panel.LivePanelManager;
import app.payment.model.PrefsStore;
import app.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.json.JSONArray;

/**
 * Fields such as currentUser, isLiveActive, hostActivity, uiHandler, messageList, titleText,
 * mRoot, mRvUserList, mFlStartLivePopup, liveComponent and random are read below but not declared
 * in this class body, so they come from ShowLiveActivityBase.
 */
public class VideoPlayerActivity extends ShowLiveActivityBase implements View.OnLayoutChangeListener {

    public static final String TAG = "VideoPlayerActivity";

    /**
     * The keys are used in two layouts. launchLiveIntent puts the LiveJson straight into the
     * extras under RECORD_INFO_KEY. dispatchLiveOpen and EnterLiveCallback instead wrap it in a
     * Bundle stored under USER_INFO_KEY. Code that reads the Intent has to check both layouts.
     */
    public static final String RECORD_INFO_KEY = "Record_Info";
    public static final String USER_INFO_KEY = "USER_INFO";
    public static final String IS_VISITOR_KEY = "isVisitor";
    public static final String IS_JUST_GO_LIVE_KEY = "isJustGoLive";

    /**
     * 180 * 1000 gives 180000 milliseconds, which is three minutes.
     */
    public int hideDelayMillis = 180 * 1000;
    public int bufferThresholdMs = 20000;

    public View contentView;

    public BarrageDataBean barrageData;
    /**
     * coursePaused and paused are set to false explicitly, while the other booleans on this line
     * get Java's default of false anyway.
     */
    public boolean courseStarted, fullscreen, following, backgrounded, chatEnabled, coursePaused = false, initialized, paused = false;

    public DetailsBean detailsBean;
    public float scaleFactor;
    public int clickState = 0, countdownSeconds, elapsedCount, bufferedPercent, currentIndex = 0, corpseIndex = 0;

    public List<FansBean.DataBean.InfoBean.CorpseBean> corpseList;
    public List<DetailsBean.ResesBean> resourceList = new ArrayList<DetailsBean.ResesBean>();


    /**
     * The ids start as the string "0", not null, so string comparisons on them before they are
     * first assigned do not throw.
     */
    public String currentRoomId, currentSubjectId = "0", durationTime = "0", lastMessageId = "0", classId, currentClassId = "0"
            , currentCourseId, lessonId, cachedUrl;

    public FollowPopup followPopup;
    public JumpDataPopup jumpDataPopup = null;

    /**
     * controlsShown is the only flag in this group that starts true; the others start false.
     */
    public boolean controlsShown = true;
    public boolean hasOpenCommand = false;
    public boolean screenCleared = false;
    public boolean retrying = false;
    public boolean hideScheduled = false;


    public static String liveTitle = "";
    public int delaySeconds = 0;
    public androidx.appcompat.app.AlertDialog dialog;
    public ClassBean classBean;
    public ValueAnimator animator;
    public LivePanelManager coursePanelManager;
    public LivePanel coursePanel;
    public JumpDataAdapter jumpDataAdapter;
    /**
     * Created during field initialization with a reference to this activity, so it exists before
     * onCreate runs.
     */
    public PlayTimerHandler playTimerHandler = new PlayTimerHandler(this);

    public PrefsStore courseStore = null;
    public PrefsStore lessonStore = null;

    public int retryCount = 0;
    public int tickCount = 0;

    public static int eventIndex = 0;
    public static String eventType = "";
    public static int delayMillis = 0;
    public static int defaultLayoutMode = 0;
    public static boolean isMuted = false;
    public static int pendingState = 0;
    /**
     * Starts at -1 until a value is stored.
     */
    public static int lastErrorCode = -1;
    public KSYMediaPlayer mediaPlayer = null;
    public KSYTextureView textureView;

    /**
     * Carries the launch parameters across the asynchronous checkLive request, so the activity is
     * started only when the server reply arrives. context2 keeps its own reference to the Context
     * passed to super, and that reference is used for startActivity.
     */
    public static class EnterLiveCallback extends BaseResultCallback {
        public Context context2;
        public boolean isJustGoLive;
        public LiveJson liveInfo;
        public boolean closeVisitorLogin;

        public EnterLiveCallback(Context context, boolean isJustGoLive, LiveJson liveInfo, boolean closeVisitorLogin) {
            super(context);
            this.context2 = context;
            this.isJustGoLive = isJustGoLive;
            this.liveInfo = liveInfo;
            this.closeVisitorLogin = closeVisitorLogin;
        }

        @Override
        public void onSuccess(JSONArray jo) {
            // The base callback's handling runs first, before any navigation happens here.
            super.onSuccess(jo);
            try {
                // The closeVisitorLogin event is posted before the new screen is started, so
                // subscribers get it even if starting the activity fails later in this block.
                if (closeVisitorLogin) {
                    EventBusUtils.post(new Event.closeVisitorLogin());
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(USER_INFO_KEY, liveInfo);
                Intent intent = new Intent(context2, VideoPlayerActivity.class);
                intent.putExtra(USER_INFO_KEY, bundle);
                // This path is reached only for non-visitors, so the visitor flag is always false
                // here.
                intent.putExtra(IS_VISITOR_KEY, false);
                intent.putExtra(IS_JUST_GO_LIVE_KEY, isJustGoLive);
                context2.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {

        }
    };

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every touch calls setControlsVisibleNow with false. Returning false tells Android
            // the touch was not consumed, so the event keeps going to the view's other handlers.
            VideoPlayerActivity.setControlsVisibleNow(VideoPlayerActivity.this, false);
            return false;
        }
    };
    /**
     * A static list shared by all instances. setEvents swaps the reference, and getEvents hands
     * out the same object, so changes made through it are seen everywhere.
     */
    public static List<RecorEvenBean> events = new ArrayList<>();


    /**
     * One Runnable instance is kept in a field so it can be posted to a Handler and later removed
     * with the same reference. A new instance would not match in removeCallbacks.
     */
    public Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            VideoPlayerActivity.hideControlBar(VideoPlayerActivity.this);
        }
    };

    /**
     * Starts the activity with no server check. The LiveJson goes directly into the extras under
     * RECORD_INFO_KEY, and isVisitor is a plain boolean extra.
     */
    public static void launchLiveIntent(Context context, LiveJson liveJson, boolean isVisitor) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RECORD_INFO_KEY, liveJson);
        intent.putExtras(bundle);
        intent.putExtra(IS_VISITOR_KEY, isVisitor);
        context.startActivity(intent);
    }

    /**
     * For visitors the Intent is built and started at once, with IS_VISITOR_KEY true. Otherwise
     * only the checkLive request is sent, and the activity opens later in
     * EnterLiveCallback.onSuccess. If the request fails, nothing is started here.
     */
    public static void dispatchLiveOpen(Context context, boolean isVisitor, boolean isJustGoLive, LiveJson liveJson, boolean closeVisitorLogin) {
        if (isVisitor) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(USER_INFO_KEY, liveJson);
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra(USER_INFO_KEY, bundle);
            intent.putExtra(IS_JUST_GO_LIVE_KEY, isJustGoLive);
            intent.putExtra(IS_VISITOR_KEY, true);
            context.startActivity(intent);
        } else {
            // The non-visitor path reads liveJson.stream and liveJson.uid, so liveJson must not be
            // null. The visitor path only serializes liveJson into the Bundle.
            NetRequest.getInstance().checkLive(App.getInstance().getUid(), App.getInstance().getToken()
                    , liveJson.stream, liveJson.uid, context, new EnterLiveCallback(context, isJustGoLive, liveJson, closeVisitorLogin));
        }
    }

    public static void openLiveRoom(Context context, LiveJson liveJson, boolean isVisitor, boolean closeVisitorLogin) {
        // Always passes isJustGoLive as true. For example, openLiveRoom(ctx, json, false, true)
        // sends checkLive and, on success, posts closeVisitorLogin and starts the activity with
        // IS_JUST_GO_LIVE_KEY true.
        dispatchLiveOpen(context, isVisitor, true, liveJson, closeVisitorLogin);
    }

    public static void openLiveRoomDefault(Context context, LiveJson liveJson) {
        // Passes the fixed flags true and false to enterLiveRoomByTopic, so callers cannot choose
        // the last two arguments.
        VideoPlayerActivity.enterLiveRoomByTopic(context, liveJson, true, false);
    }

    public static void openLiveRoomWithVisitor(Context context, LiveJson liveJson, boolean closeVisitorLogin) {
        // Same call as openLiveRoomDefault, but the third argument is fixed to false and
        // closeVisitorLogin is passed through.
        VideoPlayerActivity.enterLiveRoomByTopic(context, liveJson, false, closeVisitorLogin);
    }

    public static void startCountdownAnimation(VideoPlayerActivity videoPlayerActivitys) {
        videoPlayerActivitys.startCountdownAnimation();
    }

    // Static accessors used by listeners and callbacks elsewhere in this class.

    public static void callAnimatePanels(VideoPlayerActivity activity, float f1, float f2, boolean z1, String s1, boolean z2) {
        activity.animatePanels(f1, f2, z1, s1, z2);
    }

    public static boolean isChatEnabled(VideoPlayerActivity activity) {
        return activity.chatEnabled;
    }

    public static void callOpenCourse(VideoPlayerActivity activity, String s1, String s2, String s3, String s4, String s5,
            String s6, String s7) {
        activity.openCourse(s1, s2, s3, s4, s5, s6, s7);
    }

    public static LivePanel getCoursePanel(VideoPlayerActivity activity) {
        return activity.coursePanel;
    }

    public static int incrementRetryCount(VideoPlayerActivity activity) {
        // Post-increment: returns the old value. If retryCount is 2, this returns 2 and leaves the
        // field at 3.
        return activity.retryCount++;
    }

    /**
     * Like the other static setters here, it returns the value it stored, so a caller can assign
     * and test in one expression.
     */
    public static boolean setChatEnabled(VideoPlayerActivity activity, boolean chatEnabled) {
        activity.chatEnabled = chatEnabled;
        return chatEnabled;
    }

    public static void callOpenDetail(VideoPlayerActivity activity, String s1, String s2, String s3, String s4, String s5,
            String s6, String s7, String s8) {
        activity.openDetail(s1, s2, s3, s4, s5, s6, s7, s8);
    }

    public static JumpDataPopup getJumpDataPopup(VideoPlayerActivity activity) {
        return activity.jumpDataPopup;
    }

    public static boolean setRetrying(VideoPlayerActivity activity, boolean retrying) {
        activity.retrying = retrying;
        return retrying;
    }

    /**
     * getCurrentUser through getCurrentUser14 are fourteen getters that all return the same
     * currentUser field, so any one of them can stand for another.
     */
    public static UserBean getCurrentUser(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static void callOpenTopic(VideoPlayerActivity activity, String s1, String s2, String s3, String s4, String s5,
            String s6, String s7) {
        activity.openTopic(s1, s2, s3, s4, s5, s6, s7);
    }

    public static UserBean getCurrentUser2(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static BarrageDataBean getBarrageData(VideoPlayerActivity activity) {
        return activity.barrageData;
    }

    public static UserBean getCurrentUser3(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static void callUpdateLessonInfo(VideoPlayerActivity activity, String s1, String s2, String s3, String s4, String s5,
            String s6) {
        activity.updateLessonInfo(s1, s2, s3, s4, s5, s6);
    }

    /**
     * Stores the popup reference; passing null clears it. The value stored is returned.
     */
    public static JumpDataPopup setJumpDataPopup(VideoPlayerActivity activity, JumpDataPopup popup) {
        activity.jumpDataPopup = popup;
        return popup;
    }

    public static BarrageDataBean setBarrageData(VideoPlayerActivity activity, BarrageDataBean bean) {
        activity.barrageData = bean;
        return bean;
    }

    /**
     * isLiveActive through isLiveActive9 are nine readers of the same inherited isLiveActive flag
     * with identical results.
     */
    public static boolean isLiveActive(VideoPlayerActivity activity) {
        return activity.isLiveActive;
    }

    public static void callStopPlayback(VideoPlayerActivity activity) {
        activity.stopPlayback();
    }

    public static UserBean getCurrentUser4(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    /**
     * Returns a raw List, so callers get the same messageList object without element type checks.
     * getMessageList2 and getMessageList3 return the same object.
     */
    public static List getMessageList(VideoPlayerActivity activity) {
        return activity.messageList;
    }

    public static void callShowUserInfo(VideoPlayerActivity activity, UserBean bean, boolean z1, String s1, boolean z2, boolean z3,
            boolean z4, boolean z5, String s2) {
        activity.showUserInfo(bean, z1, s1, z2, z3, z4, z5, s2);
    }

    public static void callOpenReplay(VideoPlayerActivity activity, String s1, String s2, String s3, String s4, String s5,
            String s6, String s7) {
        activity.openReplay(s1, s2, s3, s4, s5, s6, s7);
    }

    public static UserBean getCurrentUser5(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    /**
     * The activity whose showShareDialog runs and the target passed to it are separate arguments;
     * callers usually pass the same instance for both.
     */
    public static void callShowShareDialog(VideoPlayerActivity activity, VideoPlayerActivity target, String s1) {
        activity.showShareDialog(target, s1);
    }

    public static UserBean getCurrentUser6(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static void callShowJumpData(VideoPlayerActivity activity, String s1, String s2, String s3, List list, String s4,
            String s5, String s6, String s7, String s8, String s9, String s10, boolean z1) {
        activity.showJumpData(s1, s2, s3, list, s4, s5, s6, s7, s8, s9, s10, z1);
    }

    public static UserBean getCurrentUser7(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static boolean isCoursePaused(VideoPlayerActivity activity) {
        return activity.coursePaused;
    }

    /**
     * callShowGift, callShowGift2 and callShowGift3 all forward the same SendGiftBean to showGift
     * unchanged.
     */
    public static void callShowGift(VideoPlayerActivity activity, SendGiftBean bean) {
        activity.showGift(bean);
    }

    public static void callReportProgress(VideoPlayerActivity activity, String s1, String s2, String s3) {
        activity.reportProgress(s1, s2, s3);
    }

    public static void callShowGift2(VideoPlayerActivity activity, SendGiftBean bean) {
        activity.showGift(bean);
    }

    public static TextView getTitleText(VideoPlayerActivity activity) {
        return activity.titleText;
    }

    public static boolean isLiveActive2(VideoPlayerActivity activity) {
        return activity.isLiveActive;
    }

    public static boolean isLiveActive3(VideoPlayerActivity activity) {
        return activity.isLiveActive;
    }

    /**
     * callAddChatMessage through callAddChatMessage5 are five identical forwarders to
     * addChatMessage.
     */
    public static void callAddChatMessage(VideoPlayerActivity activity, ChatBean bean, boolean z1) {
        activity.addChatMessage(bean, z1);
    }

    public static List getMessageList2(VideoPlayerActivity activity) {
        return activity.messageList;
    }

    public static void callShowUserInfo2(VideoPlayerActivity activity, UserBean bean, boolean z1, String s1, boolean z2, boolean z3,
            boolean z4, boolean z5, String s2) {
        activity.showUserInfo(bean, z1, s1, z2, z3, z4, z5, s2);
    }

    public static int setClickState(VideoPlayerActivity activity, int i1) {
        activity.clickState = i1;
        return i1;
    }

    /**
     * getHostActivity through getHostActivity6 are six getters that all return the same inherited
     * hostActivity field.
     */
    public static Activity getHostActivity(VideoPlayerActivity activity) {
        return activity.hostActivity;
    }

    public static List getMessageList3(VideoPlayerActivity activity) {
        return activity.messageList;
    }

    public static void callSetFullscreen(VideoPlayerActivity activity, boolean z1) {
        activity.setFullscreen(z1);
    }

    public static FollowPopup getFollowPopup(VideoPlayerActivity activity) {
        return activity.followPopup;
    }

    public static void callSendBarrage(VideoPlayerActivity activity, String s1, String s2) {
        activity.sendBarrage(s1, s2);
    }

    public static LiveComponent getLiveComponent(VideoPlayerActivity activity) {
        return activity.liveComponent;
    }

    public static void callShowGift3(VideoPlayerActivity activity, SendGiftBean bean) {
        activity.showGift(bean);
    }

    public static void callSetFollowState(VideoPlayerActivity activity, boolean z1) {
        activity.setFollowState(z1);
    }

    public static void callHandleInput(VideoPlayerActivity activity, Event.InputEvent event, UserBean bean, boolean z1, String s1) {
        activity.handleInput(event, bean, z1, s1);
    }

    public static boolean isLiveActive4(VideoPlayerActivity activity) {
        return activity.isLiveActive;
    }

    public static void callAddChatMessage2(VideoPlayerActivity activity, ChatBean bean, boolean z1) {
        activity.addChatMessage(bean, z1);
    }

    public static boolean isScreenCleared(VideoPlayerActivity activity) {
        return activity.screenCleared;
    }

    public static UserBean getCurrentUser8(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    /**
     * setCurrentUser and setCurrentUser2 both overwrite currentUser, so the next call to any
     * getCurrentUser variant sees the new user.
     */
    public static UserBean setCurrentUser(VideoPlayerActivity activity, UserBean user) {
        activity.currentUser = user;
        return user;
    }

    public static UserBean getCurrentUser9(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static boolean setScreenCleared(VideoPlayerActivity activity, boolean z1) {
        activity.screenCleared = z1;
        return z1;
    }

    public static boolean isCourseStarted(VideoPlayerActivity activity) {
        return activity.courseStarted;
    }

    public static UserBean getCurrentUser10(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static void callSetInputEnabled(VideoPlayerActivity activity, boolean z1) {
        activity.setInputEnabled(z1);
    }

    public static boolean setPaused(VideoPlayerActivity activity, boolean z1) {
        activity.paused = z1;
        return z1;
    }

    public static String getLastMessageId(VideoPlayerActivity activity) {
        return activity.lastMessageId;
    }

    public static UserBean getCurrentUser11(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static Activity getHostActivity2(VideoPlayerActivity activity) {
        return activity.hostActivity;
    }

    public static FrameLayout getStartLivePopup(VideoPlayerActivity activity) {
        return activity.mFlStartLivePopup;
    }

    public static boolean setCourseStarted(VideoPlayerActivity activity, boolean courseStarted) {
        activity.courseStarted = courseStarted;
        return courseStarted;
    }

    public static boolean setHasOpenCommand(VideoPlayerActivity activity, boolean z1) {
        activity.hasOpenCommand = z1;
        return z1;
    }

    public static Activity getHostActivity3(VideoPlayerActivity activity) {
        return activity.hostActivity;
    }

    public static void callLoadFollowState(VideoPlayerActivity activity) {
        activity.loadFollowState();
    }

    public static String getCurrentClassId(VideoPlayerActivity activity) {
        return activity.currentClassId;
    }

    /**
     * eventIndex is static, so it is one counter for all instances, not a separate one per
     * activity.
     */
    public static int getEventIndex() {
        return eventIndex;
    }

    public static void callAddChatMessage3(VideoPlayerActivity activity, ChatBean bean, boolean z1) {
        activity.addChatMessage(bean, z1);
    }

    public static RecyclerView getUserListView(VideoPlayerActivity activity) {
        return activity.mRvUserList;
    }

    public static Activity getHostActivity4(VideoPlayerActivity activity) {
        return activity.hostActivity;
    }

    public static boolean isLiveActive5(VideoPlayerActivity activity) {
        return activity.isLiveActive;
    }

    public static void callAddChatMessage4(VideoPlayerActivity activity, ChatBean bean, boolean z1) {
        activity.addChatMessage(bean, z1);
    }

    public static FrameLayout getStartLivePopup2(VideoPlayerActivity activity) {
        return activity.mFlStartLivePopup;
    }

    public static Activity getHostActivity5(VideoPlayerActivity activity) {
        return activity.hostActivity;
    }

    /**
     * Overwrites the shared index for every instance and returns the new value.
     */
    public static int setEventIndex(int i1) {
        eventIndex = i1;
        return i1;
    }

    public static Random getRandom(VideoPlayerActivity activity) {
        return activity.random;
    }

    public static RecyclerView getUserListView2(VideoPlayerActivity activity) {
        return activity.mRvUserList;
    }

    public static UserBean getCurrentUser12(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    /**
     * Post-increment on the static counter. When eventIndex is 0, this returns 0 and leaves 1, so
     * the returned value is the index before advancing.
     */
    public static int incrementEventIndex() {
        return eventIndex++;
    }

    public static int callScaleSize(VideoPlayerActivity activity, int i1) {
        return activity.scaleSize(i1);
    }

    public static boolean isFullscreen(VideoPlayerActivity activity) {
        return activity.fullscreen;
    }

    /**
     * getUiHandler through getUiHandler6 all return the same inherited uiHandler, so a Runnable
     * posted through one can be removed through another.
     */
    public static Handler getUiHandler(VideoPlayerActivity activity) {
        return activity.uiHandler;
    }

    public static UserBean setCurrentUser2(VideoPlayerActivity activity, UserBean user) {
        activity.currentUser = user;
        return user;
    }

    public static void callAddSystemMessage(VideoPlayerActivity activity, String s1, boolean z1) {
        activity.addSystemMessage(s1, z1);
    }

    public static void callRefreshLayout(VideoPlayerActivity activity) {
        activity.refreshLayout();
    }

    public static void callAddChatMessage5(VideoPlayerActivity activity, ChatBean bean, boolean z1) {
        activity.addChatMessage(bean, z1);
    }

    public static void callHideLoading(VideoPlayerActivity activity) {
        activity.hideLoading();
    }

    public static boolean isLiveActive6(VideoPlayerActivity activity) {
        return activity.isLiveActive;
    }

    public static void callHandleError(VideoPlayerActivity activity, int i1, String s1) {
        activity.handleError(i1, s1);
    }

    public static String getCurrentSubjectId(VideoPlayerActivity activity) {
        return activity.currentSubjectId;
    }

    public static boolean isFollowing(VideoPlayerActivity activity) {
        return activity.following;
    }

    public static void callStartPlayback(VideoPlayerActivity activity) {
        activity.startPlayback();
    }

    public static int getBufferedPercent(VideoPlayerActivity activity) {
        return activity.bufferedPercent;
    }

    public static Handler getUiHandler2(VideoPlayerActivity activity) {
        return activity.uiHandler;
    }

    public static boolean setFollowing(VideoPlayerActivity activity, boolean z1) {
        activity.following = z1;
        return z1;
    }

    public static LivePanelManager getCoursePanelManager(VideoPlayerActivity activity) {
        return activity.coursePanelManager;
    }

    public static KSYMediaPlayer getMediaPlayer(VideoPlayerActivity activity) {
        return activity.mediaPlayer;
    }

    /**
     * Replaces the subject id, which starts as "0", and returns the new value.
     */
    public static String setCurrentSubjectId(VideoPlayerActivity activity, String subjectId) {
        activity.currentSubjectId = subjectId;
        return subjectId;
    }

    public static void callLoadUserList(VideoPlayerActivity activity) {
        activity.loadUserList();
    }

    public static void callSetLoadingVisible(VideoPlayerActivity activity, boolean z1) {
        activity.setLoadingVisible(z1);
    }

    public static UserBean getCurrentUser13(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static Handler getUiHandler3(VideoPlayerActivity activity) {
        return activity.uiHandler;
    }

    public static void callLoadCourseDetails(VideoPlayerActivity activity) {
        activity.loadCourseDetails();
    }

    public static void callLoadClassInfo(VideoPlayerActivity activity, boolean z1, boolean z2) {
        activity.loadClassInfo(z1, z2);
    }

    public static boolean isLiveActive7(VideoPlayerActivity activity) {
        return activity.isLiveActive;
    }

    public static Handler getUiHandler4(VideoPlayerActivity activity) {
        return activity.uiHandler;
    }

    public static void callSendMessage(VideoPlayerActivity activity, String s1) {
        activity.sendMessage(s1);
    }

    public static void callPlayLesson(VideoPlayerActivity activity, String s1, String s2, String s3, String s4, String s5,
            String s6, String s7) {
        activity.playLesson(s1, s2, s3, s4, s5, s6, s7);
    }

    // Restores the lesson saved in courseStore and resumes it, loading the class info first if needed.
    public static void resumeSavedLesson(VideoPlayerActivity activity) {
        // courseStore starts as null and must be assigned before this is called, or these reads
        // throw. All eight keys are read before any state changes.
        String courseId = activity.courseStore.getString("CourseID");
        String detailsId = activity.courseStore.getString("DetailsId");
        String detailTitle = activity.courseStore.getString("DetailTitle");
        String detailTitleEn = activity.courseStore.getString("DetailTitleEn");
        String url = activity.courseStore.getString("Url");
        String selectPosition = activity.courseStore.getString("CurrSelectPosition");
        String topicNameCn = activity.courseStore.getString("TopicNameCN");
        String topicNameEn = activity.courseStore.getString("TopicNameEN");
        // Only the course id is written to a field. The other seven values are used only in the
        // playLesson call below.
        activity.currentCourseId = courseId;
        // The input panel's text is cleared before loading starts; the false argument is passed on
        // unchanged.
        activity.coursePanelManager.getInputPanel().setText("", false);
        // The loading indicator is shown on both branches, so whatever runs next has to hide it.
        activity.setLoadingVisible(true);
        // Without classBean, only loadClassInfo(true, false) runs. For example, with classBean
        // null and a saved Url, the Url is read but not passed anywhere in this call.
        if (activity.classBean == null) {
            activity.loadClassInfo(true, false);
        } else {
            // The saved values are passed in a fixed order: details id, title, English title, url,
            // selected position, Chinese topic name, English topic name. Swapping any two strings
            // would still compile.
            activity.playLesson(detailsId, detailTitle, detailTitleEn, url, selectPosition, topicNameCn, topicNameEn);
        }
    }

    public static void callReleasePlayer(VideoPlayerActivity activity) {
        activity.releasePlayer();
    }

    public static int getTickCount(VideoPlayerActivity activity) {
        return activity.tickCount;
    }

    public static Activity getHostActivity6(VideoPlayerActivity activity) {
        return activity.hostActivity;
    }

    public static boolean isLiveActive8(VideoPlayerActivity activity) {
        return activity.isLiveActive;
    }

    public static void callShowUserInfo3(VideoPlayerActivity activity, UserBean bean, boolean z1, String s1, boolean z2, boolean z3,
            boolean z4, boolean z5, String s2) {
        activity.showUserInfo(bean, z1, s1, z2, z3, z4, z5, s2);
    }

    public static Handler getUiHandler5(VideoPlayerActivity activity) {
        return activity.uiHandler;
    }

    public static void callSwitchLesson(VideoPlayerActivity activity, int i1) {
        activity.switchLesson(i1);
    }

    public static UserBean getCurrentUser14(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static int incrementTickCount(VideoPlayerActivity activity) {
        // Post-increment like incrementRetryCount. A tickCount of 5 returns 5 and stores 6.
        return activity.tickCount++;
    }

    public static float getScaleFactor(VideoPlayerActivity activity) {
        return activity.scaleFactor;
    }

    public static boolean isLiveActive9(VideoPlayerActivity activity) {
        return activity.isLiveActive;
    }

    public static Handler getUiHandler6(VideoPlayerActivity activity) {
        return activity.uiHandler;
    }

    /**
     * Stores and returns the factor unchanged; nothing here checks its range.
     */
    public static float setScaleFactor(VideoPlayerActivity activity, float scaleFactor) {
        activity.scaleFactor = scaleFactor;
        return scaleFactor;
    }

    public static void callShowUserInfo4(VideoPlayerActivity activity, UserBean bean, boolean z1, String s1, boolean z2, boolean z3,
            boolean z4, boolean z5, String s2) {
        activity.showUserInfo(bean, z1, s1, z2, z3, z4, z5, s2);
    }

    public static DetailsBean getDetailsBean(VideoPlayerActivity activity) {
        return activity.detailsBean;
    }

    /**
     * Returns the static list itself, not a copy, as a raw List.
     */
    public static List getEvents() {
        return events;
    }

    public static View getContentView(VideoPlayerActivity activity) {
        return activity.contentView;
    }

    /**
     * Passing null clears the stored details, and the same value is returned.
     */
    public static DetailsBean setDetailsBean(VideoPlayerActivity activity, DetailsBean detailsBean) {
        activity.detailsBean = detailsBean;
        return detailsBean;
    }

    /**
     * The flag is static, so changing it affects every instance of this activity, including later
     * ones.
     */
    public static boolean setMuted(boolean z1) {
        isMuted = z1;
        return z1;
    }

    /**
     * Records the given view in contentView and returns it so the caller can keep using it.
     */
    public static View storeContentView(VideoPlayerActivity activity, View contentView) {
        activity.contentView = contentView;
        return contentView;
    }

    /**
     * Replaces the shared list reference. Anyone still holding the old list from getEvents keeps
     * the old object, not the new one.
     */
    public static List setEvents(List list) {
        events = list;
        return list;
    }

    /**
     * Returns the inherited mRoot layout.
     */
    public static RelativeLayout getRootLayout(VideoPlayerActivity activity) {
        return activity.mRoot;
    }

    /**
     * Same forwarding as callSetInputEnabled; both pass the flag straight to setInputEnabled.
     */
    public static void callSetInputEnabled2(VideoPlayerActivity activity, boolean z1) {
        activity.setInputEnabled(z1);
    }
}
