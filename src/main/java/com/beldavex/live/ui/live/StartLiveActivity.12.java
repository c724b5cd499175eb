/*
 * Drives a live class screen on the teaching side: it picks which topic or resource to show,
 * reacts to the server's reply to the live-open request, and watches the chat socket and stream
 * state. The network callbacks (LiveRequestCallback, MyCourseCallback) and the socket listener
 * (ChatCallback) are inner classes. They reach back into the activity's fields and static
 * accessors, so they share its state, such as the live handler, the request flags and the resource
 * lists. Socket events are moved onto the UI thread before they touch views or handlers. Stream
 * loss is caught two ways: a delayed dismissTipTask posted on each publish_done, and a count of
 * recent publish_done ids in messageList.
 */
package com.beldavex.live.ui.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import app.chat.ChatMessage;
import app.chat.LiveChatListener;
import app.nav.CollectionUtils;
import com.beldavex.live.adapter.BottomDetailsBarrageAdapter;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.ReadyOpenBean;
import com.beldavex.live.bean.ReadyTopicsBean;
import com.beldavex.live.bean.TocsEntity;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.follow.FollowView;
import com.beldavex.live.widget.NoScrollViewPager;
import app.widget.BottomDetailsBarrageDialog;
import java.util.ArrayList;
import java.util.List;
import sensor.OrientationHelper;
import app.net.callback.BaseResultCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils2;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.NetworkUtil;
import app.util.UiUtils;
import app.util.UmengHelper;

public class StartLiveActivity extends ShowLiveActivityBase {
    public static final int STATE_LIVE = 2;
    public static final int STATE_DEFAULT = 0;
    public String liveTitle;
    public StuLiveReadyDialog stuReadyDialog;
    public boolean isRecording;
    public boolean isFollowing;
    public boolean isOverTime;
    public OrientationHelper lifecycleHelper;
    public boolean isCourseStarted;
    public int barrageTotal;
    public long lastTickMillis;
    public long totalDurationMillis;
    public int barrageCount;
    public boolean isMeiyanOn;
    public ReadyOpenBean readyOpenBean;
    /**
     * Shown or hidden by MyCourseCallback, depending on the language_tool setting in the course
     * info.
     */
    @BindView(com.ichinese.live.R.id.fv_follow_sound)
    public FollowView fvFollowSound;
    public ReadyOpenBean.InfoBean currentInfo;
    public ReadyOpenBean.InfoBean nextInfo;
    public BottomDetailsBarrageDialog liveStatusHelper;
    public String classNameEnSelected;
    public String classNameCnSelected;
    /**
     * startCourseLive moves this pager to its second page when it opens a topic.
     */
    @BindView(com.ichinese.live.R.id.liveViewPager)
    public NoScrollViewPager mLiveViewPager;
    public String topicsUrl;
    public boolean hasCourseDetail;
    public ReadyTopicsBean readyTopics;
    public BottomDetailsBarrageAdapter barrageAdapter;
    public ReadyTopicsBean pendingTopics;
    public BottomDetailsBarrageAdapter detailsBarrageAdapter;
    public String mClassId;
    public int lastX;
    public boolean isBarrageOpen;
    public String fallbackTitle;
    public boolean isResReady;
    public int courseIndex;
    public List<DetailsBean.ResesBean> resesList;
    public List<DetailsBean.ResesBean> resesListCopy;
    public String fallbackTitleEn;
    public boolean isDetailsShown = true;
    //当前需要显示的topic index
    public int currentTopicIndex = 0;
    public boolean isCourseLoaded = false;
    //持续时长限制
    public int durationLimit = 600;
    public UiHandler timerHandler = new UiHandler(this, null);
    public boolean isStopped = false;
    public boolean isWheatOn = true;
    /**
     * Posted on the live handler with a 30-second delay each time the stream reports publish_done.
     * A later publish event or a socket connect result removes it, so it fires only if the stream
     * stays down that long.
     */
    public Runnable dismissTipTask = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity.handleStreamLost(StartLiveActivity.this);
        }
    };
    /**
     * Guarded by loadingDialog: stream-lost handling runs only when no loading dialog is showing.
     * onSocketConnected removes this runnable from the live handler once a connection result
     * arrives.
     */
    public Runnable onRetryRunnable = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity activity = StartLiveActivity.this;
            if (activity.loadingDialog == null) {
                StartLiveActivity.handleStreamLost(activity);
            }
        }
    };
    public int errorCount = 0;
    public boolean firstLaunch = true;
    public boolean liveReady = true;
    public boolean isRestarted = false;
    public int menuPage = 1;
    public int liveStatusPending = 2;
    public int typeCodeThree = 3;
    // ids of recent "publish_done" stream changes
    public List<String> messageList = new ArrayList<>();
    /**
     * Each run hands off to incrementTick, which owns the tick state.
     */
    public Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity.incrementTick(StartLiveActivity.this);
        }
    };

    /**
     * Does one of three things: it shows a toast and stops, re-enters graffiti mode when the
     * course is already loaded, or opens the topic at currentTopicIndex. To open a topic it
     * silences audio and the sync buttons, posts a LiveDetailsEvent describing the topic and
     * course for subscribers, then switches the pager to page 1 and animates the layout.
     */
    public final void startCourseLive() {
        // The toast shows when course details already exist or there is no topics URL; readyTopics
        // is read only after this guard.
        if (hasCourseDetail || TextUtils.isEmpty(topicsUrl)) {
            UiUtils.showToast(UiUtils.getString(com.ichinese.live.R.string.no_course_found));
            return;
        }
        if (isCourseLoaded) {
            enterGraffitiMode();
        } else {
            isCourseStarted = false;
            setAudioEnabled(false);
            updateSyncButtons(false);
            // currentTopicIndex must be a valid position in readyTopics.tocs, otherwise get
            // throws.
            TocsEntity topic = readyTopics.tocs.get(currentTopicIndex);
            Event.LiveDetailsEvent liveDetailsEvent = new Event.LiveDetailsEvent();
            liveDetailsEvent.topicTitleCN = topic.title;
            liveDetailsEvent.topicTitleEN = topic.title_en;
            // Concatenation turns the numeric id into a string; for example, id 42 becomes "42".
            liveDetailsEvent.detailsId = "" + topic.id;
            liveDetailsEvent.courseTitleEn = classNameEnSelected;
            liveDetailsEvent.courseTitleCn = classNameCnSelected;
            liveDetailsEvent.topicsUrl = topicsUrl;
            liveDetailsEvent.isLastClick = false;
            EventBusUtils.post(liveDetailsEvent);
            mLiveViewPager.setCurrentItem(1);
            animateLayout(0, 1f, true, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTopicsEvent(Event.LiveTopicsEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveWebEvent(Event.LiveWebEvent event) {
    }

    @Override
    public int getLayoutId() {
        return com.ichinese.live.R.layout.activity_live_show;
    }

    /**
     * Wraps index into the list and routes the chosen resource to a loader picked by its restype,
     * which is compared as a string. Grouped types go to the barrage, passage, story, dialogue,
     * audio-card or word-card loaders. Any other type becomes the topic detail and jumps to the
     * course. The list must not be empty, since the modulo divides by its size.
     */
    public final void dispatchResource(boolean isFromError, int index, List<DetailsBean.ResesBean> reses) {
        // For example, index 5 with 3 resources selects position 2, so callers can pass a running
        // counter without bounds checks.
        int targetIndex = index % reses.size();
        String typeStr = String.valueOf(reses.get(targetIndex).restype);
        String dspIdStr = String.valueOf(reses.get(targetIndex).resid);
        String topicIdStr = String.valueOf(reses.get(targetIndex).id);
        String titleCn = String.valueOf(reses.get(targetIndex).title);
        String titleEn = String.valueOf(reses.get(targetIndex).titleEn);
        String resUrl = String.valueOf(reses.get(targetIndex).url);
        logger.Logger.info("StartLiveActivityrestype:" + typeStr);
        switch (typeStr) {
            case "104":
            case "112":
            case "122":
            case "132":
            case "133":
            case "134":
                // Only this group reads the count field, which is passed on as a string.
                String countStr = String.valueOf(reses.get(targetIndex).count);
                loadBarrageList(dspIdStr, topicIdStr, typeStr, countStr, titleCn, titleEn, resUrl);
                break;
            case "210":
            case "250":
                loadPassage(dspIdStr, topicIdStr, typeStr, titleCn, titleEn, resUrl);
                break;
            case "220":
            case "221":
                loadStory(dspIdStr, topicIdStr, typeStr, titleCn, titleEn, resUrl);
                break;
            case "230":
            case "231":
                loadDialogue(dspIdStr, topicIdStr, typeStr, titleCn, titleEn, resUrl);
                break;
            // Types 300 and 301 make the same call.
            case "300":
                loadAudioCards(dspIdStr, topicIdStr, typeStr, resUrl);
                break;
            case "301":
                loadAudioCards(dspIdStr, topicIdStr, typeStr, resUrl);
                break;
            case "400":
                loadWordCards(dspIdStr, topicIdStr, typeStr, titleCn, titleEn);
                break;
            default:
                // Storing the wrapped index records which resource is now the current topic
                // detail.
                this.courseIndex = targetIndex;
                setTopicDetail(reses.get(targetIndex));
                // A call from an error path jumps with the English fallback title; otherwise it
                // uses fallbackTitle.
                if (isFromError) {
                    jumpToCourse(fallbackTitleEn);
                } else {
                    jumpToCourse(fallbackTitle);
                }
                break;
        }
        // Runs after every branch, so the bottom dialog closes whichever loader was chosen.
        if (liveStatusHelper != null) {
            liveStatusHelper.dismiss();
        }
    }

    /**
     * Handles the reply to the live-open request; restartRequested selects the reopen path instead
     * of a fresh open.
     */
    public class LiveRequestCallback extends BaseResultCallback {
        public boolean restartRequested;

        public LiveRequestCallback(Context context) {
            super(context);
        }

        public LiveRequestCallback(Context context, boolean restart) {
            super(context);
            restartRequested = restart;
        }

        /**
         * On success the progress dialog closes first, and a pending exit simply finishes the
         * activity. Otherwise the handled flag acts as a toggle: an unhandled success sets it and
         * proceeds, and the next success only clears it. Successes are therefore acted on
         * alternately.
         */
        @Override
        public void onArraySuccess(JSONArray result) {
            super.onArraySuccess(result);
            StartLiveActivity.this.dismissProgressDialog();
            if (StartLiveActivity.isExitRequested(StartLiveActivity.this)) {
                StartLiveActivity.this.finish();
                return;
            }
            if (!StartLiveActivity.isRequestHandled(StartLiveActivity.this)) {
                StartLiveActivity.setRequestHandled(StartLiveActivity.this, true);
                // Opening goes ahead only when a chat URL exists and the state is not idle.
                // Otherwise an analytics event is logged and the screen closes.
                if (!TextUtils.isEmpty(StartLiveActivity.getChatUrlValue(StartLiveActivity.this))
                        && !StartLiveActivity.isIdleState(StartLiveActivity.this)) {
                    // A restart reopens the live with the restart user and parameter, then
                    // returns, skipping both open paths below.
                    if (restartRequested) {
                        StartLiveActivity activity = StartLiveActivity.this;
                        StartLiveActivity.reopenLive(activity, StartLiveActivity.getRestartUser(activity),
                                StartLiveActivity.isIdleState(StartLiveActivity.this),
                                StartLiveActivity.getRestartParam(StartLiveActivity.this), false,
                                StartLiveActivity.isCameraOn(StartLiveActivity.this), false, false, null);
                        return;
                    }
                    // Debug mode opens through the console variant, which also takes the
                    // auto-start flag.
                    if (ShowLiveActivityBase.isDebugMode) {
                        StartLiveActivity activity = StartLiveActivity.this;
                        StartLiveActivity.openLiveWithConsole(activity, StartLiveActivity.getConsoleUser(activity),
                                StartLiveActivity.isIdleState(StartLiveActivity.this),
                                StartLiveActivity.getConsoleParam(StartLiveActivity.this), false,
                                StartLiveActivity.isCameraOn(StartLiveActivity.this), false, false, null, true,
                                StartLiveActivity.isAutoStart(StartLiveActivity.this));
                    } else {
                        StartLiveActivity activity = StartLiveActivity.this;
                        StartLiveActivity.openLive(activity, StartLiveActivity.getOpenUser(activity),
                                StartLiveActivity.isIdleState(StartLiveActivity.this),
                                StartLiveActivity.getOpenParam(StartLiveActivity.this), false,
                                StartLiveActivity.isCameraOn(StartLiveActivity.this), false, false, null);
                    }
                } else {
                    UmengHelper.trackEvent("event_start_live_total_count_exit_success");
                    StartLiveActivity.this.finish();
                }
            } else {
                StartLiveActivity.setRequestHandled(StartLiveActivity.this, false);
            }
        }

        /**
         * Both failure paths close the dialog and then hand off to the shared request-error
         * handler.
         */
        @Override
        public void onError(int errorCode, String message, String reason) {
            super.onError(errorCode, message, reason);
            StartLiveActivity.this.dismissProgressDialog();
            StartLiveActivity.handleRequestError(StartLiveActivity.this);
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            StartLiveActivity.this.dismissProgressDialog();
            StartLiveActivity.handleRequestError(StartLiveActivity.this);
        }
    }

    /**
     * Socket listener whose callbacks may arrive off the main thread. Each one posts its work with
     * runOnUiThread before touching views, flags or the live handler.
     */
    public class ChatCallback implements LiveChatListener {
        public ChatCallback() {
        }

        /**
         * Shows the incoming barrage message and, when chatMode is 0, starts the chat expiry
         * timer.
         */
        @Override
        public void onBarrageChat(ChatMessage message, final ChatBean bean) {
            StartLiveActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StartLiveActivity.showChatMessage(StartLiveActivity.this, bean, false);
                    ShowLiveActivityBase base = StartLiveActivity.this;
                    if (base.chatMode == 0) {
                        base.startChatExpireTimer();
                    }
                }
            });
        }

        /**
         * Records the connection result, clears the connecting flag and cancels the pending retry.
         * The analytics success event is sent only when the handler and the retry runnable both
         * exist.
         */
        @Override
        public void onSocketConnected(final boolean isConnected) {
            StartLiveActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logMessage("StartLiveActivity", "socket 连接结果" + isConnected);
                    StartLiveActivity.this.setChatActive(isConnected);
                    StartLiveActivity.setConnecting(StartLiveActivity.this, false);
                    if (StartLiveActivity.getLiveHandler(StartLiveActivity.this) != null) {
                        StartLiveActivity activity = StartLiveActivity.this;
                        if (activity.onRetryRunnable != null) {
                            StartLiveActivity.getLiveHandler(activity).removeCallbacks(StartLiveActivity.this.onRetryRunnable);
                            UmengHelper.trackEvent("event_start_live_socket_success");
                        }
                    }
                    // Runs whether isConnected is true or false, so any pending stream-lost check
                    // is cancelled on every connect result.
                    StartLiveActivity.getLiveHandler(StartLiveActivity.this).removeCallbacks(StartLiveActivity.this.dismissTipTask);
                }
            });
        }

        /**
         * Socket errors are acted on only when the device has no network, in which case the room
         * is disconnected. Otherwise the error is just logged.
         */
        @Override
        public void onSocketError() {
            StartLiveActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logMessage("StartLiveActivity", "socket onError");
                    if (!NetworkUtil.isNetworkAvailable(StartLiveActivity.this)) {
                        if (liveRoom != null) {
                            liveRoom.disconnect();
                        }
                    }
                }
            });
        }

        /**
         * Stream changes are ignored until the live has started. The first change seen after the
         * start only marks the stream initialized and is otherwise dropped, so later changes are
         * the ones that count.
         */
        @Override
        public void onStreamChange(final String type, final String id) {
            StartLiveActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logMessage("StartLiveActivity", "onStreamChange type=" + type);
                    if (!StartLiveActivity.isLiveStarted(StartLiveActivity.this)) {
                        return;
                    }
                    if (StartLiveActivity.isLiveStarted(StartLiveActivity.this)
                            && !StartLiveActivity.isStreamInitialized(StartLiveActivity.this)) {
                        StartLiveActivity activity = StartLiveActivity.this;
                        StartLiveActivity.setStreamInitialized(activity, StartLiveActivity.isLiveStarted(activity));
                        return;
                    }
                    // Each publish_done schedules the 30-second stream-lost task and records its
                    // id. Once four or more ids are held, AppUtils2.isWithinRange decides the
                    // outcome. If it returns true, the stream is treated as lost at once, and the
                    // delayed task is cancelled first so the handling runs only once. If not, the
                    // oldest id is dropped, keeping a sliding window of four.
                    if ("publish_done".equals(type)) {
                        StartLiveActivity.getLiveHandler(StartLiveActivity.this).postDelayed(StartLiveActivity.this.dismissTipTask, 30000L);
                        StartLiveActivity.this.messageList.add(id);
                        List<String> list = StartLiveActivity.this.messageList;
                        if (list != null && list.size() >= 4) {
                            if (AppUtils2.isWithinRange(StartLiveActivity.this.messageList, 60)) {
                                StartLiveActivity.getLiveHandler(StartLiveActivity.this).removeCallbacks(StartLiveActivity.this.dismissTipTask);
                                StartLiveActivity.handleStreamLost(StartLiveActivity.this);
                            } else {
                                StartLiveActivity.this.messageList.remove(0);
                            }
                        }
                    } else if ("publish".equals(type)) {
                        // A new publish means the stream is back, so the pending stream-lost task
                        // is cancelled.
                        StartLiveActivity.getLiveHandler(StartLiveActivity.this).removeCallbacks(StartLiveActivity.this.dismissTipTask);
                    }
                }
            });
        }
    }

    /**
     * Handles the my-course reply: it announces the class start, applies optional settings from
     * the info object, and decides whether the first resource starts the course.
     */
    public class MyCourseCallback extends BaseResultCallback {
        public MyCourseCallback(Context context) {
            super(context);
        }

        @Override
        public void onObjectSuccess(JSONObject result) {
            super.onObjectSuccess(result);
            try {
                Logger.logMessage("StartLiveActivity", "getMyCourse:" + result.toString());
                StartLiveActivity activity = StartLiveActivity.this;
                // Class start is sent before any parsing, so it goes out even if reading info
                // later throws.
                activity.liveRoom.sendClassStart("-1", StartLiveActivity.getTeacherId(activity),
                        StartLiveActivity.getStudentId(StartLiveActivity.this));
                // getJSONObject throws JSONException when info is missing; the catch below then
                // skips everything after this point.
                JSONObject obj = result.getJSONObject("info");
                // Each optional key is detected by searching the serialized object text before its
                // value is read.
                if (obj != null && obj.toString().contains("bg_type")) {
                    String bgType = obj.getString("bg_type");
                    StartLiveActivity.setBgType(StartLiveActivity.this, bgType);
                }
                if (obj != null && obj.toString().contains("im_type")) {
                    String imType = obj.getString("im_type");
                    StartLiveActivity.setImType(StartLiveActivity.this, imType);
                }
                if (obj != null && obj.toString().contains("language_tool")) {
                    StartLiveActivity.setLanguageTool(StartLiveActivity.this, obj.getString("language_tool"));
                    // The follow-sound view is visible only when the configured language tool
                    // equals the follow-sound tool.
                    if (StartLiveActivity.getLanguageTool(StartLiveActivity.this)
                            .equals(StartLiveActivity.getFollowSoundTool(StartLiveActivity.this))) {
                        StartLiveActivity.this.fvFollowSound.setVisibility(View.VISIBLE);
                    } else {
                        StartLiveActivity.this.fvFollowSound.setVisibility(View.GONE);
                    }
                }
                // Teachers are filtered out of the details' resources before the first entry is
                // inspected.
                List<DetailsBean.ResesBean> resesListCopy = UiUtils.filterTeachers(StartLiveActivity.getDetails(StartLiveActivity.this).reses);
                if (resesListCopy.size() > 0) {
                    DetailsBean.ResesBean firstRes = resesListCopy.get(0);
                    // A first resource whose title matches the title marker, in Chinese or in
                    // lower-cased English, starts the course: it is shown from index 0 and the
                    // delayed start task is posted. Any other first resource, like an empty list,
                    // only updates title visibility, and only outside debug mode.
                    if (!"标题".equals(firstRes.title) && !"title".equals(firstRes.titleEn.toLowerCase())) {
                        if (!ShowLiveActivityBase.isDebugMode) {
                            StartLiveActivity.this.updateTitleVisibility(true, false);
                            Logger.logMessage("StartLiveActivity", "getMyCourse:标题1");
                        }
                    } else {
                        StartLiveActivity.setCourseLoaded(StartLiveActivity.this, true);
                        StartLiveActivity.showResource(StartLiveActivity.this, false, 0, resesListCopy);
                        StartLiveActivity.getLiveHandler(StartLiveActivity.this)
                                .postDelayed(StartLiveActivity.getDelayedStartTask(StartLiveActivity.this),
                                StartLiveActivity.getStartDelay(StartLiveActivity.this));
                        StartLiveActivity.setCourseReady(StartLiveActivity.this, true);
                        Logger.logMessage("StartLiveActivity", "getMyCourse:标题");
                    }
                } else if (!ShowLiveActivityBase.isDebugMode) {
                    StartLiveActivity.this.updateTitleVisibility(true, false);
                    Logger.logMessage("StartLiveActivity", "getMyCourse:标题2");
                }
                // Debug mode additionally pushes the console bean to the room and shows the stored
                // resource list from index 0, independent of the title check above.
                if (ShowLiveActivityBase.isDebugMode) {
                    StartLiveActivity.getConsoleBean(StartLiveActivity.this).type = "1001";
                    StartLiveActivity.getConsoleBean(StartLiveActivity.this).sendBy = "TEACHER";
                    StartLiveActivity.getConsoleBean(StartLiveActivity.this).position = "1";
                    StartLiveActivity consoleActivity = StartLiveActivity.this;
                    consoleActivity.liveRoom.sendConsole(StartLiveActivity.getConsoleBean(consoleActivity));
                    StartLiveActivity.setConsoleWaiting(StartLiveActivity.this, false);
                    StartLiveActivity.setCourseLoaded(StartLiveActivity.this, true);
                    if (!CollectionUtils.isEmpty(StartLiveActivity.getResList(StartLiveActivity.this))) {
                        StartLiveActivity resActivity = StartLiveActivity.this;
                        StartLiveActivity.showResource(resActivity, false, 0, StartLiveActivity.getResList(resActivity));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
