/*
 * Plays a class or live stream in an Android activity and manages its overlays, popups and touch
 * handling, with a large set of public mutable fields as shared state. Two static entry points
 * launch it: openTopic fetches topic info, checks that the reply matches the request, and calls
 * startPlayer. StartPlayerCallback builds an intent that carries the LiveJson in a nested
 * "USER_INFO" bundle, and readIntentExtras reads the launch flags back. The static get/set/relay
 * helpers take an activity instance, so outside code can read or write its fields and call its
 * instance methods. loadRecordInfo, showJumpDataPopup and openAudioStory each issue a request or
 * open a popup, then update the same shared views and popups.
 */
package com.beldavex.live.ui.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import butterknife.BindView;
import com.google.gson.Gson;
import com.ichinese.live.R;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.beldavex.live.App;
import com.beldavex.live.adapter.JumpDataAdapter;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.BarrageBasicInfo;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.FansBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.MyBean.expand.AudioStoryRecorderBean;
import com.beldavex.live.bean.RecordInfoBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeLiveOpenFrag;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeStoryFrag;
import com.beldavex.live.widget.JumpDataPopup;
import com.beldavex.live.widget.NoScrollViewPager;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logger.Logger;

import live.GiftListDialogFragment;

import net.NetRequest;
import app.net.callback.BaseResultCallback;
import app.chat.ChatMessage;
import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.UiUtils;

import razerdp.basepopup.BasePopupWindow;

public class VideoPlayerActivity extends ShowLiveActivityBase implements View.OnLayoutChangeListener {
    /**
     * Raw screen coordinates of the latest ACTION_DOWN, written by the touch listeners in
     * bindTouchListeners; during ACTION_MOVE they are subtracted from the current position to
     * measure drag distance.
     */
    public float downX;
    public float downY;

    /**
     * Story id of the latest openAudioStory request; openAudioStory compares it with the incoming
     * cid to decide whether the open barrage fragment can be reused instead of fetching again.
     */
    public String currentRoomId;

    public String bid;
    public String classId;

    public String currentDetailId;
    //资源列表
    public List<DetailsBean.ResesBean> resourceList = new ArrayList<>();


    /**
     * Static, so the value is shared by every instance in the process rather than owned by one
     * activity.
     */
    public static int eventIndex = 0;
    public static String eventType = "";
    public LiveJson liveInfo;
    public KSYTextureView textureView;//视频控件
    public boolean fullscreenState;


    public View contentView;

    public ClassBean classBean;
    public AlertDialog dialog;
    public String chatServerAddress;
    /**
     * Latched to true by the content touch listener once a drag becomes mostly horizontal; the
     * listener only ever sets it to true, so clearing it depends on callers of setHorizontalSwipe.
     */
    public boolean horizontalSwipe = false;
    /**
     * Distance in pixels a drag must exceed along X before it counts as a horizontal swipe;
     * compared against absolute raw-coordinate deltas.
     */
    public float touchSlop;
    public float scaleFactor;

    public int pageIndex;
    public int currentIndex;

    public JumpDataAdapter jumpDataAdapter;

    public GiftListDialogFragment chatManager;
    public static int defaultLayoutMode = 0;
    @BindView(R.id.ll_top_menu)
    public LinearLayout mLlTopMenu;
    @BindView(R.id.ll_live_room_info)
    public LinearLayout mLlLiveRoomInfo;
    @BindView(R.id.iv_jump_data)
    public ImageView mIvJumpData;
    @BindView(R.id.iv_look_heart)
    public ImageView mIvLookHeart;
    @BindView(R.id.ll_livestop)
    public LinearLayout llLivestop;
    @BindView(R.id.tv_course_title)
    public TextView mTvCourseTitle;
    public String currentState = "0";
    public String currentCourseId;
    public FrameLayout containerLayout;
    /**
     * Read and counted down through getCountdownSeconds and decrementCountdown.
     */
    public int countdownSeconds;

    public List<FansBean.DataBean.InfoBean.CorpseBean> corpseList;
    public boolean controlsEnabled = true;

    public int currentPosition;
    @BindView(R.id.liveViewPager)
    public NoScrollViewPager mLiveViewPager;
    public boolean backgrounded = false;
    public ChatMessage courseBundle = null;
    public ChatMessage giftDialog = null;

    /**
     * 跳转目录
     */
    public JumpDataPopup jumpDataPopup = null;

    public Runnable courseBackgroundTimerDelayRun;
    public int startCount = 0;
    /**
     * Delay in milliseconds given to postDelayed in scheduleHide, so the default of 180000 runs
     * noPayCheckTask after three minutes.
     */
    public int leftTime = 180000;
    public int firstCount = 0;
    public boolean chatEnabled = false;
    public boolean isAutoPlay = true;
    /**
     * Serves as the arming flag for showVisitorLoginDialog: it is false until the first call, and
     * nothing shown here sets it back.
     */
    public boolean coursePaused;

    public String streamUrl;
    public String coverUrl;
    public String roomName;
    public int selectedIndex;
    public boolean roomJoined;
    public long lastClickTime;
    public boolean locked;
    public boolean pendingRefresh = false;

    /**
     * Asks a visitor to log in; the first call only arms the prompt.
     */
    public final void showVisitorLoginDialog() {
        // The first call only sets the flag and returns, so no dialog appears. Every later call
        // continues to the login check, because the flag stays true.
        if (!coursePaused) {
            coursePaused = true;
            return;
        }
        // A logged-in user is never prompted, even after the flag is set.
        if (App.getInstance().isLoggedIn()) {
            return;
        }

        // Showing a second dialog is skipped while the stored one is still visible, so repeated
        // calls do not stack prompts.
        if (dialog == null || !dialog.isShowing()) {
            AlertDialog.Builder builder = DialogUtils.createMessageBuilder(activity, UiUtils.getString(R.string.visitor_login), true);
            builder.setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Opens the login screen from the base activity and passes whether this
                    // activity is backgrounded.
                    ClassJumper.openLoginLook(getBaseActivity(VideoPlayerActivity.this), isBackgrounded(VideoPlayerActivity.this));
                }
            }).setNegativeButton(UiUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // show() returns the dialog, and storing it is what lets the visibility check above
            // find an already-open prompt.
            dialog = builder.show();
        }
    }

    public boolean isCourseMode = false;


    public IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        }
    };
    public int bufferedPercent = 0;
    public IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        }
    };

    /**
     * Opens the player once the request has succeeded.
     */
    public static class StartPlayerCallback extends BaseResultCallback {
        /**
         * Values are captured at construction because onSuccess runs later, when the request
         * completes.
         */
        public Context context;
        public boolean justGoLive;
        public LiveJson liveJson;
        public boolean closeVisitorLogin;

        public StartPlayerCallback(Context context, boolean justGoLive, LiveJson liveJson, boolean closeVisitorLogin) {
            super(context);
            this.context = context;
            this.justGoLive = justGoLive;
            this.liveJson = liveJson;
            this.closeVisitorLogin = closeVisitorLogin;
        }

        @Override
        public void onSuccess(JSONArray array) {
            super.onSuccess(array);
            try {
                // The close event goes out on the event bus before the new activity is started.
                if (closeVisitorLogin) {
                    EventBusUtils.post(new Event.closeVisitorLogin());
                }
                // The LiveJson is serialized into an inner Bundle, and that Bundle is stored under
                // the same "USER_INFO" key, so a receiver must read the extra bundle first and
                // then the serializable inside it. isVisitor is always false on this path.
                Bundle bundle = new Bundle();
                bundle.putSerializable("USER_INFO", liveJson);
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("USER_INFO", bundle);
                intent.putExtra("isVisitor", false);
                intent.putExtra("isJustGoLive", justGoLive);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The static helpers from here on take the activity as an explicit argument so other classes
     * can reach its fields and instance methods. getHandler, fetchHandler, obtainHandler and
     * lookupHandler all return the same mainHandler.
     */
    public static void relaySwitchWindowMode(VideoPlayerActivity activity, boolean enabled) {
        activity.switchWindowMode(enabled);
    }

    public static Handler getHandler(VideoPlayerActivity activity) {
        return activity.mainHandler;
    }

    public static float getDownX(VideoPlayerActivity activity) {
        return activity.downX;
    }

    public static RelativeLayout getLiveContent(VideoPlayerActivity activity) {
        return activity.mLiveContent;
    }

    public static Handler fetchHandler(VideoPlayerActivity activity) {
        return activity.mainHandler;
    }

    /**
     * Setters return the value they store, so a call can be used inside a larger expression.
     */
    public static float setDownX(VideoPlayerActivity activity, float downX) {
        activity.downX = downX;
        return downX;
    }

    public static boolean isPendingRefresh(VideoPlayerActivity activity) {
        return activity.pendingRefresh;
    }

    public static Handler obtainHandler(VideoPlayerActivity activity) {
        return activity.mainHandler;
    }

    public static float getDownY(VideoPlayerActivity activity) {
        return activity.downY;
    }

    public static boolean setPendingRefresh(VideoPlayerActivity activity, boolean pendingRefresh) {
        activity.pendingRefresh = pendingRefresh;
        return pendingRefresh;
    }

    public static Handler lookupHandler(VideoPlayerActivity activity) {
        return activity.mainHandler;
    }

    public static float setDownY(VideoPlayerActivity activity, float downY) {
        activity.downY = downY;
        return downY;
    }

    public static RelativeLayout fetchLiveContent(VideoPlayerActivity activity) {
        return activity.mLiveContent;
    }

    public static void relayLoadRecordInfo(VideoPlayerActivity activity) {
        activity.loadRecordInfo();
    }

    public static void forwardTouchEvent(VideoPlayerActivity activity, MotionEvent event) {
        activity.dispatchTouchDown(event);
    }

    public static boolean isLocked(VideoPlayerActivity activity) {
        return activity.locked;
    }

    /**
     * Loads the requested class topic and opens the player when the result matches it.
     */
    public static void openTopic(final Context context, final LiveJson liveJson, final boolean justGoLive, final boolean closeVisitorLogin) {
        // A null argument does nothing; no request is made and no toast is shown.
        if (liveJson == null) {
            return;
        }
        // Both classid and topic_id must be non-empty; otherwise the method silently returns
        // without a request.
        if (!TextUtils.isEmpty(liveJson.classid) && !TextUtils.isEmpty(liveJson.topic_id)) {
            NetRequest.getInstance().getTopicInfo(liveJson.classid, liveJson.topic_id, context, new BaseResultCallback(context) {
                @Override
                public void onSuccess(JSONArray array) {
                    super.onSuccess(array);
                    try {
                        // Only the first element of the response array is parsed. An empty array
                        // makes get(0) throw, and the catch below shows the no_topic toast.
                        LiveJson json = new Gson().fromJson(array.get(0).toString(), LiveJson.class);
                        String bid = liveJson.bid;
                        // When the caller supplied a bid, both bid and is_pay are copied from the
                        // caller's object onto the parsed result; without a bid the server values
                        // stay.
                        if (bid != null) {
                            json.bid = bid;
                            json.is_pay = liveJson.is_pay;
                        }
                        // The check before the request guarantees both ids are non-empty here, so
                        // the launch depends on the returned ids equaling the requested ones. For
                        // example, requesting class 5, topic 7 and getting topic 8 back shows
                        // no_topic. A null returned classid throws and also ends in no_topic.
                        if (TextUtils.isEmpty(liveJson.classid) && TextUtils.isEmpty(liveJson.topic_id)
                                || json.classid.equals(liveJson.classid) && json.topic_id.equals(liveJson.topic_id)) {
                            // Launches as a non-visitor with the merged LiveJson from the
                            // response.
                            VideoPlayerActivity.startPlayer(context, justGoLive, false, json, closeVisitorLogin);
                        } else {
                            UiUtils.showToast(UiUtils.getString(R.string.no_topic));
                        }
                    } catch (Exception e) {
                        UiUtils.showToast(UiUtils.getString(R.string.no_topic));
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static int getPageIndex(VideoPlayerActivity activity) {
        return activity.pageIndex;
    }

    public static boolean isHorizontalSwipe(VideoPlayerActivity activity) {
        return activity.horizontalSwipe;
    }

    public static boolean setLocked(VideoPlayerActivity activity, boolean locked) {
        activity.locked = locked;
        return locked;
    }

    public static int setPageIndex(VideoPlayerActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
        return pageIndex;
    }

    public static boolean setHorizontalSwipe(VideoPlayerActivity activity, boolean horizontalSwipe) {
        activity.horizontalSwipe = horizontalSwipe;
        return horizontalSwipe;
    }

    public static void relaySyncLock(VideoPlayerActivity activity, String lockMsg) {
        activity.updateSyncLock(lockMsg);
    }

    public static int getCurrentIndex(VideoPlayerActivity activity) {
        return activity.currentIndex;
    }

    public static float getTouchSlop(VideoPlayerActivity activity) {
        return activity.touchSlop;
    }

    public static void relayAddChatMessage(VideoPlayerActivity activity, ChatBean bean, boolean flag) {
        activity.addChatMessage(bean, flag);
    }

    public static int getDefaultLayoutMode() {
        return defaultLayoutMode;
    }

    public static int setCurrentIndex(VideoPlayerActivity activity, int currentIndex) {
        activity.currentIndex = currentIndex;
        return currentIndex;
    }

    public static String getEventType() {
        return eventType;
    }

    public static Activity fetchActivity(VideoPlayerActivity activity) {
        return activity.activity;
    }

    public static int getCountdownSeconds(VideoPlayerActivity activity) {
        return activity.countdownSeconds;
    }

    public static boolean isControlsEnabled(VideoPlayerActivity activity) {
        return activity.controlsEnabled;
    }

    public static void applyControlsVisibility(VideoPlayerActivity activity, boolean visible) {
        activity.setControlsVisible(visible);
    }

    public static KSYTextureView getTextureView(VideoPlayerActivity activity) {
        return activity.textureView;
    }

    public static void relayShowWebView(VideoPlayerActivity activity, String webUrl) {
        activity.showWebView(webUrl);
    }

    public static String getChatServerAddress(VideoPlayerActivity activity) {
        return activity.chatServerAddress;
    }

    public static ClassBean getClassBean(VideoPlayerActivity activity) {
        return activity.classBean;
    }

    public static Activity obtainActivity(VideoPlayerActivity activity) {
        return activity.activity;
    }

    // Returns the value before decrementing.
    public static int decrementCountdown(VideoPlayerActivity activity) {
        // Example: with countdownSeconds at 3, the call returns 3 and leaves the field at 2.
        return activity.countdownSeconds--;
    }

    public static void relayControlsVisibility(VideoPlayerActivity activity, boolean visible) {
        activity.setControlsVisible(visible);
    }

    public static ClassBean setClassBean(VideoPlayerActivity activity, ClassBean classBean) {
        activity.classBean = classBean;
        return classBean;
    }

    public static ChatMessage getCourseBundle(VideoPlayerActivity activity) {
        return activity.courseBundle;
    }

    public static boolean isVisitorMode(VideoPlayerActivity activity) {
        return activity.isVisitor;
    }

    public static boolean setRoomJoined(VideoPlayerActivity activity, boolean roomJoined) {
        activity.roomJoined = roomJoined;
        return roomJoined;
    }

    public static String setCurrentState(VideoPlayerActivity activity, String currentState) {
        activity.currentState = currentState;
        return currentState;
    }

    public static ChatMessage setCourseBundle(VideoPlayerActivity activity, ChatMessage courseBundle) {
        activity.courseBundle = courseBundle;
        return courseBundle;
    }

    public static void relayApplyCourseInfo(VideoPlayerActivity activity, String first, String second) {
        activity.applyCourseInfo(first, second);
    }

    /**
     * Delegates unchanged to launchPlayer; openTopic reaches the player through this method.
     */
    public static void startPlayer(Context context, boolean justGoLive, boolean isVisitor, LiveJson json, boolean closeVisitorLogin) {
        launchPlayer(context, justGoLive, isVisitor, json, closeVisitorLogin);
    }

    public static String getClassId(VideoPlayerActivity activity) {
        return activity.classId;
    }

    public static ChatMessage getGiftDialog(VideoPlayerActivity activity) {
        return activity.giftDialog;
    }

    public static boolean fetchVisitorMode(VideoPlayerActivity activity) {
        return activity.isVisitor;
    }

    public static List getCorpseList(VideoPlayerActivity activity) {
        return activity.corpseList;
    }

    public static String setClassId(VideoPlayerActivity activity, String classId) {
        activity.classId = classId;
        return classId;
    }

    public static ChatMessage setGiftDialog(VideoPlayerActivity activity, ChatMessage giftDialog) {
        activity.giftDialog = giftDialog;
        return giftDialog;
    }

    public static void relayApplyClassInfo(VideoPlayerActivity activity, String s1, String s2, String s3, String s4, String s5,
            String s6, String s7) {
        activity.applyClassInfo(s1, s2, s3, s4, s5, s6, s7);
    }

    public static List setCorpseList(VideoPlayerActivity activity, List list) {
        activity.corpseList = list;
        return list;
    }

    public static void relayRefreshCourse(VideoPlayerActivity activity) {
        activity.refreshCourse();
    }

    public static void relayShowUserCard(VideoPlayerActivity activity, UserBean bean, boolean first, boolean second) {
        activity.showUserCard(bean, first, second);
    }

    /**
     * Loads the record info and updates the jump-data popup and its button.
     */
    public final void loadRecordInfo() {
        // The loading view is hidden on each completion path: success, error and fail.
        showLoading(UiUtils.getString(R.string.please_wait), false);
        // liveInfo must already be set, because its record_id is read when the request is built.
        NetRequest.getInstance().getRecordInfo(App.getInstance().getUid(), liveInfo.record_id, this, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray array) {
                super.onSuccess(array);
                VideoPlayerActivity.this.hideLoading();
                try {
                    // Only the first array element is used. For an empty array, get(0) throws
                    // JSONException, and the catch below leaves the popup and button unchanged.
                    RecordInfoBean bean = SimpleActivity.gson.fromJson(array.get(0).toString(), RecordInfoBean.class);
                    // The popup is created lazily and shared with showJumpDataPopup, which uses
                    // the same null check, so both paths work on one instance.
                    if (getJumpDataPopup(VideoPlayerActivity.this) == null) {
                        setJumpDataPopup(VideoPlayerActivity.this, new JumpDataPopup(VideoPlayerActivity.this));
                    }
                    // Unlocked only when both flags are exactly "1". For example, isLearn "1" with
                    // isBuy "0", or a null flag, leaves the popup locked.
                    if ("1".equals(bean.isLearn) && "1".equals(bean.isBuy)) {
                        getJumpDataPopup(VideoPlayerActivity.this).setUnlocked(true);
                    } else {
                        getJumpDataPopup(VideoPlayerActivity.this).setUnlocked(false);
                    }
                    Logger.debug("mEmceeInfo.is_live-----" + VideoPlayerActivity.this.liveInfo.is_live);
                    Logger.debug("mEmceeInfo.islive-----" + VideoPlayerActivity.this.liveInfo.islive);
                    // The jump button is visible only when is_live is "0" and the player is
                    // fullscreen; every other combination hides it.
                    if ("0".equals(VideoPlayerActivity.this.liveInfo.is_live)) {
                        if (isFullscreen(VideoPlayerActivity.this)) {
                            VideoPlayerActivity.this.mIvJumpData.setVisibility(View.VISIBLE);
                        } else {
                            VideoPlayerActivity.this.mIvJumpData.setVisibility(View.GONE);
                        }
                    } else {
                        VideoPlayerActivity.this.mIvJumpData.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
                VideoPlayerActivity.this.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                VideoPlayerActivity.this.hideLoading();
            }
        });
    }

    /**
     * Switches from the stopped overlay to the live-room controls. Each bound view is null-checked
     * except the course title.
     */
    public final void showLiveRoomUi() {
        if (mLlTopMenu != null) {
            mLlTopMenu.setVisibility(View.VISIBLE);
        }
        if (mLlLiveRoomInfo != null) {
            mLlLiveRoomInfo.setVisibility(View.VISIBLE);
        }
        if (llLivestop != null) {
            llLivestop.setVisibility(View.GONE);
        }
        setFullscreenPopup(true);
        mTvCourseTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Nothing is scheduled when mainHandler is null. Each call posts another delayed run of
     * noPayCheckTask.
     */
    public void scheduleHide() {
        if (mainHandler != null) {
            mainHandler.postDelayed(noPayCheckTask, leftTime);
        }
    }

    /**
     * Broadcasts the URL as a LiveWebEvent with isWeb set, then moves the view pager to its third
     * page (index 2) and runs animatePanels with the same URL.
     */
    public final void showWebView(String webUrl) {
        Event.LiveWebEvent liveWebEvent = new Event.LiveWebEvent();
        liveWebEvent.isWeb = true;
        liveWebEvent.webUrl = webUrl;
        EventBusUtils.post(liveWebEvent);
        mLiveViewPager.setCurrentItem(2);
        animatePanels(0f, 1f, true, webUrl, false);
    }

    public final void showJumpDataPopup() {
        // Reuses the popup that loadRecordInfo may already have created and configured.
        if (jumpDataPopup == null) {
            jumpDataPopup = new JumpDataPopup(this);
        }
        // The adapter is rebuilt from resourceList on every call, and the entry matching
        // currentCourseId is selected.
        jumpDataAdapter = jumpDataPopup.updateAdapter(this, resourceList);
        jumpDataAdapter.selectByResId(currentCourseId);
        jumpDataPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, the jump button follows the fullscreen state only; unlike
                // loadRecordInfo, is_live is not checked here.
                if (isFullscreen(VideoPlayerActivity.this)) {
                    mIvJumpData.setVisibility(View.VISIBLE);
                } else {
                    mIvJumpData.setVisibility(View.GONE);
                }
            }
        });
        jumpDataPopup.setItemClickListener(new JumpDataPopup.ItemClickListener() {
            @Override
            public void onItemSelected(int pos) {
                //跳转 处理
                relayPageChange(VideoPlayerActivity.this, pos);
            }
        });
        // A failure to show the window is printed and ignored, so the call returns normally.
        try {
            jumpDataPopup.showPopupWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openAudioStory(final String mid, final String cid, final String ccnDuration, final String type, final String ccDuration, final String remUrl) {
        // Reuse path: a showing barrage popup with a fragment for the same story id gets the new
        // arguments directly, and no request is made. cid is dereferenced only when the first two
        // conditions hold.
        if (barragePopup.getFragment() != null && barragePopup.isShowing() && cid.equals(currentRoomId)) {
            barragePopup.getFragment().onSideToggle(false);
            barragePopup.getFragment().onVpArgs(mid, true, type, ccDuration, remUrl);
        } else {
            // For visitors this may only arm the login prompt, depending on earlier calls to
            // showVisitorLoginDialog.
            if (isVisitor) {
                showVisitorLoginDialog();
            }
            // The id is recorded before the request, so a later call with the same cid can take
            // the reuse path once the popup is showing.
            currentRoomId = cid;
            NetRequest.getInstance().getStory(cid, activity, new BaseResultCallback(activity) {
                @Override
                public void onSuccess2(JSONObject json) {
                    super.onSuccess2(json);
                    Log.e("devlog", json.toString());
                    AudioStoryRecorderBean model;
                    try {
                        // Only the "info" field is parsed; if it is missing, the method returns
                        // without showing anything.
                        model = SimpleActivity.gson.fromJson(json.getString("info"), AudioStoryRecorderBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    String title = model.title;
                    String titleEn = model.titleEn;
                    // The title style falls back to "0" when liveInfo or its im_type is null, the
                    // same rule showLiveOpenBarrage uses.
                    onBarrageFragmentShown(BarragePopupTypeStoryFrag.createStoryFragment(cid, ccnDuration, false, model, mid, false, type, ccDuration, title, titleEn, liveInfo == null || liveInfo.im_type == null ? "0" : liveInfo.im_type, remUrl));
                }

                @Override
                public void onSuccessMessage(String msg) {
                    super.onSuccessMessage(msg);
                }
            });
        }
    }


    /**
     * 设置layoutchange事件
     */
    public final void bindTouchListeners() {
        // Registers this activity as the layout-change listener for the root view.
        mRoot.addOnLayoutChangeListener(this);
        // Returns true for every event, so the content view consumes all touches and nothing
        // passes to views beneath it.
        mLiveContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                VelocityTracker velocityTracker = VelocityTracker.obtain();
                // Runs for every touch action, including MOVE and UP, before the action is
                // examined.
                relayWindowModeAlt(VideoPlayerActivity.this, false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are used so the distance measured during MOVE does not
                        // depend on the view's own position.
                        setDownX(VideoPlayerActivity.this, event.getRawX());
                        setDownY(VideoPlayerActivity.this, event.getRawY());
                        forwardTouchEvent(VideoPlayerActivity.this, event);
                        velocityTracker.addMovement(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float windowMovedDistanceX = event.getRawX() - getDownX(VideoPlayerActivity.this);
                        float windowMovedDistanceY = event.getRawY() - getDownY(VideoPlayerActivity.this);
                        // Example: with touchSlop 16, a down at (100,200) and a move to (130,210)
                        // give dx 30 > 16 and 30 > 10, so the swipe latches. A move to (110,260)
                        // does not, since dx 10 is within the slop. Once latched, the test is
                        // skipped.
                        if (!isHorizontalSwipe(VideoPlayerActivity.this) && Math.abs(windowMovedDistanceX) > getTouchSlop(VideoPlayerActivity.this) && Math.abs(windowMovedDistanceX) > Math.abs(windowMovedDistanceY)) {
                            setHorizontalSwipe(VideoPlayerActivity.this, true);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                velocityTracker.recycle();
                return true;
            }
        });
        // Every touch on the heart icon hides the controls first; only ACTION_DOWN records the
        // point, and there is no move tracking. All events are consumed.
        mIvLookHeart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                VelocityTracker velocityTracker = VelocityTracker.obtain();
                applyControlsVisibility(VideoPlayerActivity.this, false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setDownX(VideoPlayerActivity.this, event.getRawX());
                        setDownY(VideoPlayerActivity.this, event.getRawY());
                        forwardTouchEvent(VideoPlayerActivity.this, event);
                        velocityTracker.addMovement(event);
                        break;
                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                velocityTracker.recycle();
                return true;
            }
        });
    }

    /**
     * Packs the class and topic titles into one info object with isCloseHide set, then hands the
     * new fragment to the same display path openAudioStory uses.
     */
    public void showLiveOpenBarrage(String barrageBGStyle, String classCN, String classEN, String topicCN, String topicEN) {
        BarrageBasicInfo barrageBasicInfo = new BarrageBasicInfo();
        barrageBasicInfo.classCN = classCN;
        barrageBasicInfo.classEN = classEN;
        barrageBasicInfo.topicCN = topicCN;
        barrageBasicInfo.topicEN = topicEN;
        barrageBasicInfo.isCloseHide = true;
        barrageBasicInfo.barrageBGStyle = barrageBGStyle;
        barrageBasicInfo.barrageTitleStyle = liveInfo == null || liveInfo.im_type == null ? "0" : liveInfo.im_type;

        onBarrageFragmentShown(BarragePopupTypeLiveOpenFrag.newInstance(barrageBasicInfo));
    }

    /**
     * Reads the flags that StartPlayerCallback puts on the intent; a missing extra defaults to
     * false, so a plain launch counts as a logged-in, not just-gone-live start.
     */
    public final void readIntentExtras() {
        currentUser = App.getInstance().loadUser();
        isVisitor = getIntent().getBooleanExtra("isVisitor", false);
        isJustGoLive = getIntent().getBooleanExtra("isJustGoLive", false);
    }

    @Override
    public void onChatMessageAdded(ChatBean chatBean) {
        // Visitors get no dialog from chat messages.
        if (isVisitor) {
            return;
        }
        // Messages of type 13 are skipped; every other type opens the info dialog for the
        // message's sender.
        if (chatBean.getType() != 13) {
            showUserInfoDialog(chatBean.mSimpleUserInfo);
        }
    }

}
