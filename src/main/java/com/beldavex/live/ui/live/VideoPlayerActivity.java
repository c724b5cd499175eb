package com.beldavex.live.ui.live;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.ichinese.live.R;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.beldavex.live.adapter.JumpDataAdapter;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.FansBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.BarrageDataBean;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.MyBean.RecorEvenBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.ui.follow.FollowPopup;
import com.beldavex.live.utils.NetStateUtil;
import com.beldavex.live.widget.AvatarView;
import com.beldavex.live.widget.JumpDataPopup;
import com.beldavex.live.widget.LoadUrlImageView;
import com.beldavex.live.widget.MyFontLinearLayout;
import com.beldavex.live.widget.NoScrollViewPager;
import com.beldavex.live.widget.RoundedImageView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.chat.ChatMessage;
import debug.DebugLogger;
import live.GiftListDialogFragment;
import live.LivePagerAdapter;
import util.Logger;
import app.util.UiUtils;

/**
 * Plays a live or recorded stream through the KSY player, reconnects on completion and on selected
 * errors, and drives recorded events through PlayTimerHandler.
 */
public class VideoPlayerActivity extends ShowLiveActivityBase implements View.OnLayoutChangeListener {

    // Replays the recorded events one after another
    public static class PlayTimerHandler extends Handler {
        /**
         * A weak reference, so pending messages in this handler do not keep a finished activity
         * alive.
         */
        public final WeakReference<VideoPlayerActivity> activityRef;

        public PlayTimerHandler(VideoPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * First relays the last error and advances the play counter when the layout mode is below
         * the load-attempt count, then schedules the next recorded event while events remain past
         * the counter.
         */
        @Override
        public void handleMessage(Message msg) {
            VideoPlayerActivity act = activityRef.get();
            if (getDefaultLayoutMode() < getLoadAttempts(act)) {
                relayPlayerError(act, act, getLastErrorText());
                incrementPlayCounter();
            }
            if (getRecordEvents().size() > getPlayCounter()) {
                act.scheduleCurrentEvent();
            } else {
                getRecordEvents().size();
                getPlayCounter();
            }
        }
    }

    public static final String TAG13 = "VideoPlayerActivity";
    public static final String RECORD_INFO_KEY = "Record_Info";
    public static final String USER_INFO_KEY = "USER_INFO";
    public static final String IS_VISITOR_KEY = "isVisitor";
    public static final String IS_JUST_GO_LIVE_KEY = "isJustGoLive";
    public static String liveTitle = "";
    /**
     * Static, so the event list, index and flags below are shared by every instance and outlive
     * any single activity.
     */
    public static List<RecorEvenBean> recordEvents = new ArrayList<RecorEvenBean>();
    public static int eventIndex = 0;
    public static String eventType = "";
    public static int delayMillis = 0;
    public static int defaultLayoutMode = 0;
    public static boolean muted = false;
    public static int pendingState = 0;
    public static int lastErrorCode = -1;
    public ValueAnimator animator;
    public KSYMediaPlayer mediaPlayer;
    public KSYTextureView textureView;
    public String pullUrl;
    public boolean isJustGoLive;
    public int clickState;
    public BarrageDataBean barrageData;
    public boolean isFollowing;
    public androidx.appcompat.app.c_2 dialog;
    public FollowPopup followPopup;
    public FrameLayout containerLayout;
    public List<FansBean.DataBean.InfoBean.CorpseBean> corpseList;
    public GiftListDialogFragment giftDialog;
    public float downX;
    public float downY;
    public boolean hasOpenCommand;
    public boolean isClearScreen;
    public float panelRatio;
    public int corpseIndex;
    /**
     * 视频宽度
     */
    public int currentPosition;
    /**
     * 视频高度
     */
    public int currentIndex;
    @BindView(R.id.av_head)
    public RoundedImageView avHead;
    public LiveJson liveInfo;
    public JumpDataAdapter jumpDataAdapter;
    public String currentClassId;
    public View overlayView;
    public String classId;
    public LivePagerAdapter courseDetailsPanel;
    public ClassBean classBean;
    public String bid;
    public boolean isPlayerReady;
    public String classId2;
    public String currentSubjectId;
    @BindView(R.id.ll_livestop)
    public LinearLayout llLivestop;
    public String currentDetailId;
    public Runnable ticker;
    @BindView(R.id.ll_video_font)
    public MyFontLinearLayout mFontLinearLayout;
    @BindView(R.id.grind_text)
    public TextView mGrindText;
    @BindView(R.id.iv_attention)
    public ImageView mIvAttention;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.iv_cource)
    public ImageView mIvCource;
    @BindView(R.id.iv_jump_data)
    public ImageView mIvJumpData;
    @BindView(R.id.iv_live_chat)
    public ImageView mIvLiveChat;
    @BindView(R.id.iv_live_clear)
    public ImageView mIvLiveClear;
    @BindView(R.id.iv_live_emcee_head_hide)
    public AvatarView mIvLiveEmceeHeadHide;
    @BindView(R.id.iv_live_gift)
    public ImageView mIvLiveGift;
    @BindView(R.id.iv_live_rtc)
    public ImageView mIvLiveRtc;
    @BindView(R.id.iv_live_shar)
    public ImageView mIvLiveShar;
    @BindView(R.id.iv_live_look_loading_bg)
    public LoadUrlImageView mIvLoadingBg;
    @BindView(R.id.iv_look_heart)
    public ImageView mIvLookHeart;
    @BindView(R.id.iv_main_close)
    public ImageView mIvMainClose;
    @BindView(R.id.iv_startlive_jump)
    public ImageView mIvStartliveJump;
    @BindView(R.id.iv_startlive_switch)
    public ImageView mIvStartliveSwitch;
    @BindView(R.id.iv_stop_rtc)
    public ImageView mIvStopRtc;
    @BindView(R.id.iv_sync_lock)
    public ImageView mIvSyncLock;
    @BindView(R.id.iv_sync_mute)
    public ImageView mIvSyncMute;
    @BindView(R.id.iv_sync_out)
    public ImageView mIvSyncOut;
    @BindView(R.id.iv_sync_refresh)
    public ImageView mIvSyncRefresh;
    @BindView(R.id.liveViewPager)
    public NoScrollViewPager mLiveViewPager;
    @BindView(R.id.ll_bottom_menu)
    public RelativeLayout mLlBottomMenu;
    @BindView(R.id.ll_course_content)
    public LinearLayout mLlCourseContent;
    @BindView(R.id.ll_gotobuy)
    public LinearLayout mLlGotobuy;
    @BindView(R.id.ll_live_room_info)
    public LinearLayout mLlLiveRoomInfo;
    @BindView(R.id.ll_live_root)
    public LinearLayout mLlLiveRoot;
    @BindView(R.id.ll_meiyan)
    public LinearLayout mLlMeiyan;
    @BindView(R.id.ll_nopay_content)
    public LinearLayout mLlNopayContent;
    @BindView(R.id.ll_show_gift_animator)
    public LinearLayout mLlShowGiftAnimator;
    @BindView(R.id.ll_top_menu)
    public LinearLayout mLlTopMenu;
    @BindView(R.id.rl_detail_content)
    public RelativeLayout mRlDetailContent;
    @BindView(R.id.rl_end_text)
    public RelativeLayout mRlEndText;
    @BindView(R.id.rl_hide1)
    public RelativeLayout mRlHide1;
    @BindView(R.id.rl_hide2)
    public RelativeLayout mRlHide2;
    @BindView(R.id.rl_hide3)
    public RelativeLayout mRlHide3;
    @BindView(R.id.ruddy_text)
    public TextView mRuddyText;
    @BindView(R.id.tv_anim_text)
    public TextView mTvAnimText;
    @BindView(R.id.tv_course_title)
    public TextView mTvCourseTitle;
    @BindView(R.id.tv_live_room_style)
    public TextView mTvLiveRoomStyle;
    @BindView(R.id.tv_mask)
    public TextView mTvMask;
    @BindView(R.id.tv_sync)
    public TextView mTvSync;
    @BindView(R.id.tv_topic_title)
    public TextView mTvTopicTitle;
    @BindView(R.id.view_click_return)
    public View mViewClickReturn;
    @BindView(R.id.whiten_text)
    public TextView mWhitenText;
    public String className;
    public int delaySeconds;
    public String classNameCn;
    public long lastClickTime;
    public String currentCourseId;
    public DetailsBean detailsBean;
    public String classId3;
    public boolean isTouching;
    public String lastMessageId;
    public float touchRatio;
    public String streamName;
    @BindView(R.id.iv_live_tobig)
    public ImageView toBigBtn;
    @BindView(R.id.iv_live_toSmall)
    public ImageView toSmallBtn;
    @BindView(R.id.tv_class_name_cn_stu)
    public TextView tvClassNameCStu;
    @BindView(R.id.tv_class_name_en_stu)
    public TextView tvClassNameEStu;
    @BindView(R.id.tv_open_text_teacher_stu)
    public TextView tvEndText;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    public String recordUrl;
    public int liveType;
    public boolean isPaused;
    public boolean isFullScreen;
    public boolean isHorizontalSwipe = false;
    public long startTime = 0L;
    public String currentState = "0";
    public String linkStatus = "0";
    public boolean currentDetailIsNull = true;
    public boolean isLoading = false;
    public ChatMessage pendingChatMessage = null;
    public ChatMessage currentChatMessage = null;
    public String roomStatus = "0";
    public String classStatus = "0";
    public String payStatus = "0";
    public int startCount = 0;
    public boolean isFirstEnter = true;
    public boolean isRtcJoined = false;
    public boolean isHandUp = false;
    public boolean isLeaving = false;
    public int retryCount = 0;
    public int reloadCount = 0;
    public JumpDataPopup jumpDataPopup = null;
    public List<DetailsBean.ResesBean> resourceList = new ArrayList<>();
    /**
     * Created during field initialisation, so it holds a reference to this instance from the
     * start.
     */
    public PlayTimerHandler playTimerHandler = new PlayTimerHandler(this);
    public int elapsedCount = 0;
    /**
     * 20 * 1000 = 20000 ms, how long the unpaid panel stays visible per cycle.
     */
    public int bufferThresholdMs = 20 * 1000;
    /**
     * 3 * 60 * 1000 = 180000 ms between hiding the unpaid panel and checking again.
     */
    public int hideDelayMillis = 3 * 60 * 1000;
    public Runnable noPayCheckTask = new Runnable() {
        @Override
        public void run() {
            // The literal is on the left so a null id counts as "not 0" and takes the hide branch.
            // The else branch ends the show/hide loop by cancelling both tasks; removeCallbacks
            // only cancels posts made on the same Handler instance, so these getters must return
            // the handlers the tasks were posted to.
            if ("0".equals(getLastMessageId(VideoPlayerActivity.this))) {
                mLlNopayContent.setVisibility(View.VISIBLE);
                getWorkHandler(VideoPlayerActivity.this).postDelayed(noPayHideTask, bufferThresholdMs);
                DebugLogger.DEBUG("1111");
            } else {
                mLlNopayContent.setVisibility(View.GONE);
                getMainHandler(VideoPlayerActivity.this).removeCallbacks(noPayCheckTask);
                getDelayHandler(VideoPlayerActivity.this).removeCallbacks(noPayHideTask);
            }
        }
    };
    /**
     * Shows nothing new: it only hides the panel and re-arms the check after hideDelayMillis. With
     * noPayCheckTask this forms a loop: panel visible for 20000 ms, hidden for 180000 ms, then
     * checked again, until the check sees a value other than "0".
     */
    public Runnable noPayHideTask = new Runnable() {
        @Override
        public void run() {
            mLlNopayContent.setVisibility(View.GONE);
            getLooperHandler(VideoPlayerActivity.this).postDelayed(noPayCheckTask, hideDelayMillis);
        }
    };
    public int tickCount = 0;
    public boolean chatEnabledFlag = false;
    public NetStateUtil.NetStateListener netStateListener = new NetStateUtil.NetStateListener() {
        @Override
        public void onNetStateChanged(int newState) {
            switch (newState) {
                // Only state 997 shows a toast; every other state is ignored.
                case 997:
                    Toast.makeText(VideoPlayerActivity.this, "没有监测到网络,请检查网络连接", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    public boolean isFirstLoad = true;
    public boolean isScaled = false;
    public IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        }
    };
    public IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // Reconnects to the same pull URL while stream info exists and the screen is not
            // backgrounded. Otherwise the panel shown depends on classid: empty or "0" uses the
            // second panel with the host user, anything else uses the third panel with the session
            // user. bid != null is passed as its own flag next to bid.
            if (liveInfo != null && !isBackgrounded(VideoPlayerActivity.this)) {
                Logger.logObject("VideoPlayerActivity", "OnCompletionListener：重连");
                getPlayerView(VideoPlayerActivity.this).reload(liveInfo.pull, true);
            } else {
                String bid = liveInfo.bid != null ? liveInfo.bid : null;
                if (TextUtils.isEmpty(liveInfo.classid) || "0".equals(liveInfo.classid)) {
                    relayUserPanelSecond(VideoPlayerActivity.this, getHostPlayerUser(VideoPlayerActivity.this), true, liveInfo.stream, isLiveReady(VideoPlayerActivity.this), true, isBackgrounded(VideoPlayerActivity.this), bid != null, bid);
                } else {
                    UserBean userBean = getUserFromSession(VideoPlayerActivity.this);
                    relayUserPanelThird(VideoPlayerActivity.this, userBean, false, liveInfo.stream, isLiveStreaming(VideoPlayerActivity.this), true, isBackgrounded(VideoPlayerActivity.this), bid != null, bid);
                }
                relayPlayerControl(VideoPlayerActivity.this, true);
            }
        }
    };
    public int bufferedPercent = 0;
    public IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // The overlay is removed from the root layout before its reference is cleared;
            // clearing it first would leave the view attached with no way to remove it later.
            if (getOverlayView(VideoPlayerActivity.this) != null) {
                getRootLayout(VideoPlayerActivity.this).removeView(getOverlayView(VideoPlayerActivity.this));
                setOverlayView(VideoPlayerActivity.this, null);
            }
            if (mIvLoadingBg != null) {
                mIvLoadingBg.setVisibility(View.GONE);
            }
            getPlayerView(VideoPlayerActivity.this).setVideoScalingMode(2);//等比例缩放裁剪的画面填满 View
            // The one-second refresh loop starts only when both conditions hold; start() is called
            // last so the loading background and scaling mode are set before playback begins.
            if (isBackgrounded(VideoPlayerActivity.this) && getMessageHandler2(VideoPlayerActivity.this) != null) {
                getHandlerForPost(VideoPlayerActivity.this).postDelayed(refreshRunnable, 1000L);
            }
            getPlayerView(VideoPlayerActivity.this).start();
        }
    };

    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Advances the load attempt every tick and reposts itself every 1000 ms for as long as
            // the timer handler getter returns non-null; a null result ends the loop.
            nextLoadAttempt(VideoPlayerActivity.this);
            if (getTimerHandler(VideoPlayerActivity.this) != null) {
                getTickHandler(VideoPlayerActivity.this).postDelayed(refreshRunnable, 1000L);
            }
        }
    };

    public IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            Logger.logObject("VideoPlayerActivity", "OnInfoListener:" + what);
            switch (what) {
                case 701:
                    Logger.logObject("VideoPlayerActivity", "Buffering Start.");
                    // The wait dialog appears only when the flag is set; otherwise buffering start
                    // is just logged.
                    if (isMuted(VideoPlayerActivity.this)) {
                        showProgressDialog(UiUtils.getString5(R.string.please_wait), false);
                    }
                    break;
                case 702:
                    Logger.logObject("VideoPlayerActivity", "Buffering End.");
                    if (isMuted(VideoPlayerActivity.this)) {
                        // Inside this branch the flag is true, so negating it always clears it.
                        // Buffering start shows the dialog only while the flag is set, and
                        // buffering end clears it, so the flag is used up by the first buffering
                        // cycle.
                        setMuted(VideoPlayerActivity.this, !isMuted(VideoPlayerActivity.this));
                        dismissProgressDialog();
                        if (getPlayerView(VideoPlayerActivity.this) != null) {
                            getPlayerView(VideoPlayerActivity.this).setVideoScalingMode(2);//等比例缩放裁剪的画面填满 View
                        }
                    }
                    break;
                // suggest to reconnect when the player can't reconnect automatically
                case 40020:
                    if (liveInfo != null) {
                        getPlayerView(VideoPlayerActivity.this).reload(liveInfo.pull, true, KSYMediaPlayer.KSYReloadMode.KSY_RELOAD_MODE_ACCURATE);
                    }
                    Logger.logObject("VideoPlayerActivity", "建议重连");
                    break;
                // Only logged; as the last case it needs no break.
                case 50001:
                    Logger.logObject("VideoPlayerActivity", "重连成功");
            }
            return false;
        }
    };
    public IMediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
            // Nothing is recorded while either stored value is 0 or less, so this listener never
            // stores the first size. A change is detected against the callback's width and height,
            // but the stored values are read back from the player.
            if (getCurrentPosition(VideoPlayerActivity.this) > 0 && getCurrentIndex(VideoPlayerActivity.this) > 0) {
                if (width != getCurrentPosition(VideoPlayerActivity.this) || height != getCurrentIndex(VideoPlayerActivity.this)) {
                    setCurrentPosition(VideoPlayerActivity.this, iMediaPlayer.getVideoWidth());
                    setCurrentIndex(VideoPlayerActivity.this, iMediaPlayer.getVideoHeight());
                    if (getPlayerView(VideoPlayerActivity.this) != null) {
                        getPlayerView(VideoPlayerActivity.this).setVideoScalingMode(2);//等比例缩放裁剪的画面填满 View
                    }
                }
            }
        }
    };

    public IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Logger.logObject("VideoPlayerActivity", "OnErrorListener:" + what);
            switch (what) {
                case -10002:
                case -1004:
                    // Both error codes share one recovery path, and it runs only while the player
                    // is not ready. With controls enabled it reloads liveInfo.pull, otherwise the
                    // value from getClassId. Every other error code is only logged.
                    if (isControlsEnabled(VideoPlayerActivity.this) && !getPlayerReady(VideoPlayerActivity.this)) {
                        Logger.logObject("VideoPlayerActivity", "OnErrorListener:reload1");
                        getPlayerView(VideoPlayerActivity.this).reload(liveInfo.pull, true);
                        getPlayerView(VideoPlayerActivity.this).setVideoScalingMode(2);//等比例缩放裁剪的画面填满 View
                    } else if (!isControlsEnabled(VideoPlayerActivity.this) && !getPlayerReady(VideoPlayerActivity.this)) {
                        getPlayerView(VideoPlayerActivity.this).reload(getClassId(VideoPlayerActivity.this), true);
                        getPlayerView(VideoPlayerActivity.this).setVideoScalingMode(2);//等比例缩放裁剪的画面填满 View
                    }
                    break;
            }
            // Returning false means the error is not reported as handled by this listener.
            return false;
        }
    };
    public IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {

        }
    };
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns false so the touch is not consumed and still reaches the view's own
            // handling.
            setControlsVisibleNow(VideoPlayerActivity.this, false);
            return false;
        }
    };
    public boolean isMenuHidden = false;
    /**
     * Each run shows the next item through refreshLiveRoom.
     */
    public Runnable hideMenuTask = new Runnable() {
        @Override
        public void run() {
            refreshLiveRoom(VideoPlayerActivity.this);
        }
    };

    /**
     * Static entry point that forwards all seven strings unchanged to handleBarrage.
     */
    public static void sendLiveMessage(VideoPlayerActivity videoPlayerActivity, String s, String s1, String s2, String s3, String s4, String s5, String s6) {
        videoPlayerActivity.handleBarrage(s, s1, s2, s3, s4, s5, s6);
    }

    /**
     * Static entry point that forwards to showNextCorpse.
     */
    public static void refreshLiveRoom(VideoPlayerActivity videoPlayerActivity) {
        videoPlayerActivity.showNextCorpse();
    }
}
