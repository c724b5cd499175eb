/*
 * Plays a class stream in a KSYTextureView and runs the room around it in one of two modes, chosen
 * in initUserInfo. A USER_INFO bundle gives live mode: joinRoom's EnterRoomCallback opens a
 * ChatSocketClient, and LiveEventListener turns pushed commands into popups, course pages and
 * player changes. A Record_Info extra sets backgrounded and gives record mode:
 * RecordEventsCallback loads a stored event list, and PlayTimerHandler replays each entry through
 * handleCommand once the one-second playbackSeconds clock passes the entry's start second. Both
 * modes share currentCommand, deferredCommand, requestedResId and the static event fields, and
 * many listeners reach that state through the static accessors. initView2 must run first, and
 * releaseResources tears down the player, socket and handlers a single time, guarded by
 * isPlayerReady.
 */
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
import live.GiftListDialogFragment;
import live.LivePagerAdapter;
import app.util.Logger;
import app.util.UiUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import app.net.callback.BaseResultCallback;
import com.beldavex.live.App;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.SendGiftBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import net.NetRequest;
import app.payment.model.PrefsStore;
import app.util.EventBusUtils;
import java.util.Random;
import org.json.JSONArray;
import android.content.DialogInterface;
import android.util.Log;
import android.view.VelocityTracker;
import androidx.appcompat.app.AlertDialog;
import com.google.gson.Gson;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.BarrageBasicInfo;
import com.beldavex.live.bean.MyBean.expand.AudioStoryRecorderBean;
import com.beldavex.live.bean.RecordInfoBean;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeLiveOpenFrag;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeStoryFrag;
import org.json.JSONException;
import org.json.JSONObject;
import app.util.DialogUtils;
import app.util.ClassJumper;
import razerdp.basepopup.BasePopupWindow;
import android.media.AudioManager;
import com.github.florent37.viewanimator.AnimationListener;
import java.io.IOException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.data.LanguageSwitcher;
import app.util.ToastUtils;
import app.util.ViewAnimations;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import app.chat.ChatSocketClient;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import java.net.URISyntaxException;
import java.util.Date;
import app.util.LiveUtils;
import app.widget.CachedImageSpan;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.StrictMode;
import android.text.Spannable;
import android.view.KeyEvent;
import butterknife.OnClick;
import com.lzy.okgo.OkGo;
import com.beldavex.live.bean.MyBean.expand.AudioCardsRecorderBean;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeListVPFragment;
import com.beldavex.live.ui.live.barrage.CardBarrageFragment;
import app.chat.ChatSocketClient;
import app.util.AppUtils2;
import app.util.ShareUtils;
import app.util.UmengHelper;
import app.util.FileUtils;
import java.io.File;
import java.util.HashMap;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import com.beldavex.live.bean.MyBean.PassageBean;
import com.beldavex.live.bean.MyBean.expand.AudioDialogueRecorderBean;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeDialogueFrag;
import com.beldavex.live.ui.live.barrage.BarragePopupTypePassageFrag;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeTextPicFrag;
import com.beldavex.live.ui.live.barrage.ExerciseBarrageFragment;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Collections;
import java.util.Comparator;
import com.google.gson.reflect.TypeToken;
import com.beldavex.live.bean.AutoReplyBean;
import com.beldavex.live.bean.GiftBean;
import com.beldavex.live.now.ui.MainActivity;
import app.chat.LiveChatListener;
import app.util.CountdownUtils;
import app.util.LocaleUtils;
import app.util.StringUtils2;
import com.beldavex.live.bean.ConsoleSocketBean;
import app.util.SettingsPrefs;

public 
class VideoPlayerActivity extends ShowLiveActivityBase implements View.OnLayoutChangeListener {

    public static final String LOG_TAG = "VideoPlayerActivity";
    /**
     * Intent extra keys. RECORD_INFO_KEY carries a LiveJson directly and selects record mode in
     * initUserInfo. USER_INFO_KEY carries a Bundle that wraps the LiveJson and selects live mode.
     * readIntentExtras reads the visitor and just-go-live flags by the same literal strings, so
     * the two must stay in step.
     */
    public static final String RECORD_INFO_KEY = "Record_Info";
    public static final String USER_INFO_KEY = "USER_INFO";
    public static final String IS_VISITOR_KEY = "isVisitor";
    public static final String IS_JUST_GO_LIVE_KEY = "isJustGoLive";
    /**
     * Static, so other classes can read it without an instance. initView2 sets it to
     * liveInfo.showid as its last step, so it holds the showid of the room set up most recently.
     */
    public static String liveTitle = "";
    /**
     * Recorded events of the current room, indexed by eventIndex. RecordEventsCallback clears this
     * list and refills it. Because the list is static, every instance reads and replaces the same
     * list. releaseResources resets the index fields but leaves the list contents as they are.
     */
    public static List<RecorEvenBean> recordEvents = new ArrayList<RecorEvenBean>();
    /**
     * eventIndex, eventType, delayMillis and eventStartSecond describe the event being scheduled.
     * scheduleCurrentEvent fills them from recordEvents at eventIndex, PlayTimerHandler reads them
     * through the static getters, and releaseResources returns them to 0, an empty string, 0 and
     * 0.
     */
    public static int eventIndex = 0;
    public static String eventType = "";
    public static int delayMillis = 0;
    public static int eventStartSecond = 0;
    public static boolean muted = false;
    /**
     * Both values are sent as request parameters by loadRoomHistory, which first sets both to 0.
     * releaseResources returns pendingState to 0, and sets lastErrorCode to -1 unless it already
     * holds 0.
     */
    public static int pendingState = 0;
    public static int lastErrorCode = -1;
    /**
     * Most recent panel animator built by animatePanels. releaseResources cancels it so that no
     * end listener runs against views that are being torn down.
     */
    public ValueAnimator animator;
    /**
     * Separate player for the audio items inside barrage data, used by playVideoItem and
     * stopPlayer. createMediaPlayer builds it lazily. The room stream itself plays in textureView.
     */
    public KSYMediaPlayer mediaPlayer;
    /**
     * Player view for the room stream, found and wired in initVideoView. releaseResources releases
     * it and sets it to null, so code that may run after teardown tests it for null first.
     */
    public KSYTextureView textureView;
    /**
     * Class page url set by loadClassDetail. openDetailsWeb sends it as the topics url, and the
     * opening panel animation receives it. The stream address is liveInfo.pull, not this field.
     */
    public String pullUrl;
    public boolean isJustGoLive;
    /**
     * Set by the follow-reading command, from either command 94 or onFollowReading: 1 when
     * ClickCount is "1", otherwise 0.
     */
    public int clickState;
    /**
     * Parsed response of getBarrageData in handleBarrage. playVideoItem reads audio paths from it
     * by index, and returns at once while it is null.
     */
    public BarrageDataBean barrageData;
    public boolean isFollowing;
    public FollowPopup followPopup;
    public FrameLayout containerLayout;
    /**
     * Timed entries loaded by CorpseListCallback and sorted by ascending time. showNextCorpse
     * walks the list with corpseIndex and adds each entry to the viewer list when its time comes.
     */
    public List<FansBean.DataBean.InfoBean.CorpseBean> corpseList;
    public float downX;
    public float downY;
    public boolean hasOpenCommand;
    /**
     * True while a doodle is open, set by command 98 or onDoodle with ISGRAFFITIOPEN. Any other
     * IsOpen value clears it.
     */
    public boolean isClearScreen;
    /**
     * Last rounded animation value that animatePanels applied to the layouts. A frame that rounds
     * to the same value skips the three layout updates.
     */
    public float panelRatio;
    public int corpseIndex;
    /**
     * 视频宽度
     */
    public int videoWidth;
    /**
     * 视频高度
     */
    public int videoHeight;
    @BindView(R.id.av_head)
    public RoundedImageView avHead;
    /**
     * Room description taken from the intent. initView2 reads liveInfo.avatar_thumb without a
     * check, so one of the two intent paths in initUserInfo must supply it.
     */
    public LiveJson liveInfo;
    public JumpDataAdapter jumpDataAdapter;
    public View overlayView;
    /**
     * Recorded video address, set only from liveInfo.video_url in record mode. When it is present,
     * initVideoView disables controls and plays this address instead of liveInfo.pull.
     */
    public String videoUrl;
    public LivePagerAdapter courseDetailsPanel;
    /**
     * Class details from loadClassDetail. It is null until that request succeeds and is set back
     * to null on error, which is why onJumpCourse tests it before use.
     */
    public ClassBean classBean;
    public String courseNameEn;
    /**
     * Set true at the end of releaseResources and again by onLiveEnded. Once it is true,
     * releaseResources returns at once and the error listener no longer reloads the stream.
     */
    public boolean isPlayerReady;
    public String classId;
    @BindView(R.id.ll_livestop)
    public LinearLayout llLivestop;
    /**
     * Topic id of the room. checkPlayCondition compares currentState against it, and loadDetails
     * fetches this topic's resources during setup.
     */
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
    /**
     * Gap in seconds between the current and the next corpse entry. showNextCorpse turns it into
     * the post delay for hideControlsTask.
     */
    public int delaySeconds;
    public String classNameCn;
    public long lastClickTime;
    /**
     * ResId of the last 85 command handled. showJumpDataPopup preselects the entry that carries
     * this id.
     */
    public String currentCourseId;
    public DetailsBean detailsBean;
    public String classId3;
    public boolean isTouching;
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
    /**
     * Time in milliseconds of the last card request that handleCards let through. The throttle in
     * handleCards compares the current time against it.
     */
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
    /**
     * Guards the start of the no-pay cycle. updateNoPayState and checkPlayCondition schedule
     * noPayCheckTask only while it is 0, and raise it when they do, so the cycle starts once for
     * each instance.
     */
    public int startCount = 0;
    public boolean isFirstEnter = true;
    public boolean isRtcJoined = false;
    public boolean isHandUp = false;
    public boolean isLeaving = false;
    /**
     * Index of the audio item last targeted by handleEventSwitch. stopPlayer marks this item as
     * not playing, and onLivePageSelected compares a new page position against it.
     */
    public int audioItemPosition = 0;
    public int reloadCount = 0;
    public JumpDataPopup jumpDataPopup = null;
    public List<DetailsBean.ResesBean> resourceList = new ArrayList<>();
    /**
     * Dispatches recorded events in record mode. It is created together with the activity, and
     * releaseResources clears its queue and sets it to null.
     */
    public PlayTimerHandler playTimerHandler = new PlayTimerHandler(this);
    public int elapsedCount = 0;
    /**
     * How long the no-pay banner stays visible before noPayHideTask hides it again: 20 * 1000 =
     * 20000 ms.
     */
    public int bufferThresholdMs = 20 * 1000;
    /**
     * Pause between two showings of the no-pay banner: 3 * 60 * 1000 = 180000 ms.
     */
    public int hideDelayMillis = 3 * 60 * 1000;
    /**
     * The no-pay banner cycle. While lastMessageId is "0", this task shows the banner and arms
     * noPayHideTask, which hides it and arms this task again. With leftTime as the first delay,
     * the banner appears at 180 s, hides at 200 s and appears again at 380 s. Once lastMessageId
     * changes, the next run hides the banner and removes both tasks, which ends the cycle.
     */
    public Runnable noPayCheckTask = new Runnable() {
        @Override
        public void run() {
            if ("0".equals(getLastMessageId(VideoPlayerActivity.this))) {
                mLlNopayContent.setVisibility(View.VISIBLE);
                VideoPlayerActivity.this.mainHandler.postDelayed(noPayHideTask, bufferThresholdMs);
                logger.Logger.debug("1111");
            } else {
                mLlNopayContent.setVisibility(View.GONE);
                VideoPlayerActivity.this.mainHandler.removeCallbacks(noPayCheckTask);
                VideoPlayerActivity.this.mainHandler.removeCallbacks(noPayHideTask);
            }
        }
    };
    public Runnable noPayHideTask = new Runnable() {
        @Override
        public void run() {
            mLlNopayContent.setVisibility(View.GONE);
            VideoPlayerActivity.this.mainHandler.postDelayed(noPayCheckTask, hideDelayMillis);
        }
    };
    public int tickCount = 0;
    public boolean chatEnabledFlag = false;
    /**
     * Only network state 997 produces a toast. Every other state reaches the switch and is
     * ignored.
     */
    public NetStateUtil.NetStateListener netStateListener = new NetStateUtil.NetStateListener() {
        @Override
        public void onNetStateChanged(int newState) {
            switch (newState) {
                case 997:
                    Toast.makeText(VideoPlayerActivity.this, "没有监测到网络,请检查网络连接", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Buffering dialogs are tied to the first load only. infoListener sets this to false at the
     * first buffering end, and later buffering shows no dialog.
     */
    public boolean isFirstLoad = true;
    public boolean isScaled = false;
    public IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        }
    };
    /**
     * Runs at the end of the stream. In live mode, with liveInfo set, the same pull address is
     * reloaded to reconnect. Otherwise the end panel is built through joinRoomWithUser and the
     * room is released. justLive is true when the class id is empty or "0", and the alert flag is
     * true when liveInfo.bid is set.
     */
    public IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            if (liveInfo != null && !VideoPlayerActivity.this.backgrounded) {
                Logger.logObject("VideoPlayerActivity", "OnCompletionListener：重连");
                getTextureView(VideoPlayerActivity.this).reload(liveInfo.pull, true);
            } else {
                String bid = liveInfo.bid != null ? liveInfo.bid : null;
                if (TextUtils.isEmpty(liveInfo.classid) || "0".equals(liveInfo.classid)) {
                    callShowUserInfo2(VideoPlayerActivity.this, VideoPlayerActivity.this.currentUser, true, liveInfo.stream, isVisitor(VideoPlayerActivity.this), true, VideoPlayerActivity.this.backgrounded, bid != null, bid);
                } else {
                    UserBean userBean = VideoPlayerActivity.this.currentUser;
                    callShowUserInfo3(VideoPlayerActivity.this, userBean, false, liveInfo.stream, isVisitor(VideoPlayerActivity.this), true, VideoPlayerActivity.this.backgrounded, bid != null, bid);
                }
                // Runs after the panel call. After it, isPlayerReady is true, so the error
                // listener stops reloading and a second release returns early.
                releaseResources(true);
            }
        }
    };
    public int playbackSeconds = 0;
    /**
     * Runs once the stream is prepared. It removes the overlay and the loading cover, applies
     * scaling mode 2 and starts playback. In record mode it also starts the playbackSeconds clock
     * one second later, and refreshRunnable then advances the clock every second. Each call in
     * record mode posts another refreshRunnable chain.
     */
    public IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (VideoPlayerActivity.this.overlayView != null) {
                getRootLayout(VideoPlayerActivity.this).removeView(VideoPlayerActivity.this.overlayView);
                VideoPlayerActivity.this.overlayView = null;
            }
            if (mIvLoadingBg != null) {
                mIvLoadingBg.setVisibility(View.GONE);
            }
            getTextureView(VideoPlayerActivity.this).setVideoScalingMode(2);//等比例缩放裁剪的画面填满 View
            if (VideoPlayerActivity.this.backgrounded && VideoPlayerActivity.this.mainHandler != null) {
                VideoPlayerActivity.this.mainHandler.postDelayed(refreshRunnable, 1000L);
            }
            getTextureView(VideoPlayerActivity.this).start();
        }
    };

    /**
     * Playback clock for record mode, counted in whole seconds. seekToLesson writes
     * playbackSeconds directly, and PlayTimerHandler compares each event's start second against
     * it.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Advances the playback clock every tick and reposts itself every 1000 ms for as long as
            // the timer handler getter returns non-null; a null result ends the loop.
            VideoPlayerActivity.this.playbackSeconds++;
            if (VideoPlayerActivity.this.mainHandler != null) {
                VideoPlayerActivity.this.mainHandler.postDelayed(refreshRunnable, 1000L);
            }
        }
    };

    /**
     * Codes 701 and 702 mark the start and end of buffering. The progress dialog is shown and
     * dismissed only during the first load, and isFirstLoad stays false after that. Code 40020
     * reloads the pull address in accurate mode. Every code leads to a return value of false.
     */
    public IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            Logger.logObject("VideoPlayerActivity", "OnInfoListener:" + what);
            switch (what) {
                case 701:
                    Logger.logObject("VideoPlayerActivity", "Buffering Start.");
                    if (VideoPlayerActivity.this.isFirstLoad) {
                        showProgressDialog(UiUtils.getString(R.string.please_wait), false);
                    }
                    break;
                case 702:
                    Logger.logObject("VideoPlayerActivity", "Buffering End.");
                    if (VideoPlayerActivity.this.isFirstLoad) {
                        VideoPlayerActivity.this.isFirstLoad = !VideoPlayerActivity.this.isFirstLoad;
                        dismissProgressDialog();
                        if (getTextureView(VideoPlayerActivity.this) != null) {
                            getTextureView(VideoPlayerActivity.this).setVideoScalingMode(2);//等比例缩放裁剪的画面填满 View
                        }
                    }
                    break;
                // suggest to reconnect when the player can't reconnect automatically
                case 40020:
                    if (liveInfo != null) {
                        getTextureView(VideoPlayerActivity.this).reload(liveInfo.pull, true, KSYMediaPlayer.KSYReloadMode.KSY_RELOAD_MODE_ACCURATE);
                    }
                    Logger.logObject("VideoPlayerActivity", "建议重连");
                    break;
                case 50001:
                    Logger.logObject("VideoPlayerActivity", "重连成功");
            }
            return false;
        }
    };
    /**
     * The stored size changes only when both stored values are already above zero and the new size
     * differs from them. The size is then read back from the player, and scaling mode 2 is applied
     * again.
     */
    public IMediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
            if (VideoPlayerActivity.this.videoWidth > 0 && getVideoHeight(VideoPlayerActivity.this) > 0) {
                if (width != VideoPlayerActivity.this.videoWidth || height != getVideoHeight(VideoPlayerActivity.this)) {
                    VideoPlayerActivity.this.videoWidth = iMediaPlayer.getVideoWidth();
                    setVideoHeight(VideoPlayerActivity.this, iMediaPlayer.getVideoHeight());
                    if (getTextureView(VideoPlayerActivity.this) != null) {
                        getTextureView(VideoPlayerActivity.this).setVideoScalingMode(2);//等比例缩放裁剪的画面填满 View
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
                    // value from getVideoUrl. Every other error code is only logged.
                    if (isControlsEnabled(VideoPlayerActivity.this) && !VideoPlayerActivity.this.isPlayerReady) {
                        Logger.logObject("VideoPlayerActivity", "OnErrorListener:reload1");
                        getTextureView(VideoPlayerActivity.this).reload(liveInfo.pull, true);
                        getTextureView(VideoPlayerActivity.this).setVideoScalingMode(2);//等比例缩放裁剪的画面填满 View
                    } else if (!isControlsEnabled(VideoPlayerActivity.this) && !VideoPlayerActivity.this.isPlayerReady) {
                        getTextureView(VideoPlayerActivity.this).reload(getVideoUrl(VideoPlayerActivity.this), true);
                        getTextureView(VideoPlayerActivity.this).setVideoScalingMode(2);//等比例缩放裁剪的画面填满 View
                    }
                    break;
            }
            return false;
        }
    };
    public IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {

        }
    };
    /**
     * Attached to the player view. Any touch hides the input dialog, and the listener returns
     * false so the touch is not consumed.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            relayToggleInputDialog(VideoPlayerActivity.this, false);
            return false;
        }
    };
    public boolean isMenuHidden = false;
    /**
     * Runs refreshLiveRoom, which shows the next corpse entry. schedulePreviewStop replaces this
     * field with a different runnable, and onDestroy removes whichever runnable the field holds at
     * that time.
     */
    public Runnable hideMenuTask = new Runnable() {
        @Override
        public void run() {
            refreshLiveRoom(VideoPlayerActivity.this);
        }
    };

    /**
     * Static entry used by onPushExercise for data type 400. It forwards every argument unchanged
     * to handleBarrage.
     */
    public static void sendLiveMessage(VideoPlayerActivity videoPlayerActivity, String action, String resId, String dataType, String pager, String isHide, String hybirdData, String cardSelect) {
        videoPlayerActivity.handleBarrage(action, resId, dataType, pager, isHide, hybirdData, cardSelect);
    }

    /**
     * Shows the next corpse entry. It is run by hideMenuTask and hideControlsTask, and
     * CorpseListCallback calls it once the list has loaded.
     */
    public static void refreshLiveRoom(VideoPlayerActivity videoPlayerActivity) {
        videoPlayerActivity.showNextCorpse();
    }

    public View contentView;
    /**
     * courseStarted is true while the audio-item player should report completion. backgrounded
     * marks record mode. initialized is set once the room has begun, in EnterRoomCallback or
     * onClassStarted, and gates the no-pay refresh in onResume. coursePaused arms
     * showVisitorLoginDialog. fullscreen is the jump-button flag that loadClassDetail sets.
     */
    public boolean courseStarted, fullscreen, following, backgrounded, chatEnabled, coursePaused = false, initialized, paused = false;
    public float scaleFactor;
    /**
     * Number shown by startCountdownAnimation. It drops by one each time a fade ends.
     */
    public int countdownSeconds;


    /**
     * Fields given "0" here are non-null from the start. videoUrl, requestedResId, currentCourseId,
     * lessonId and cachedUrl start as null.
     */
    public String requestedResId, messageTime = "0", durationTime = "0", lastMessageId = "0", sessionStartTime = "0", lessonId, cachedUrl;

    public boolean controlsShown = true;
    public boolean screenCleared = false;
    public boolean retrying = false;
    public boolean hideScheduled = false;

    public PrefsStore courseStore = null;
    public PrefsStore lessonStore = null;
    /**
     * Static, so an animation running in any instance blocks animatePanels in every instance until
     * its end listener clears the flag.
     */
    public static boolean panelAnimating = false;
    public static List<RecorEvenBean> events = new ArrayList<>();

    /**
     * Starts record mode. The LiveJson goes in under Record_Info, and initUserInfo chooses record
     * mode because no USER_INFO bundle is present.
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
     * Starts live mode. A visitor opens the room at once. A signed-in user first passes checkLive,
     * and EnterLiveCallback then opens the room, always with isVisitor false.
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
            NetRequest.getInstance().checkLive(App.getInstance().getUid(), App.getInstance().getToken()
                    , liveJson.stream, liveJson.uid, context, new EnterLiveCallback(context, isJustGoLive, liveJson, closeVisitorLogin));
        }
    }

    /**
     * Same as dispatchLiveOpen, with isJustGoLive fixed to true.
     */
    public static void openLiveRoom(Context context, LiveJson liveJson, boolean isVisitor, boolean closeVisitorLogin) {
        dispatchLiveOpen(context, isVisitor, true, liveJson, closeVisitorLogin);
    }

    /**
     * Opens the topic with isVisitor true and without closing the visitor login.
     */
    public static void openLiveRoomDefault(Context context, LiveJson liveJson) {
        VideoPlayerActivity.openTopic(context, liveJson, true, false);
    }

    /**
     * Opens the topic with isVisitor false. closeVisitorLogin is passed through to
     * EnterLiveCallback.
     */
    public static void openLiveRoomWithVisitor(Context context, LiveJson liveJson, boolean closeVisitorLogin) {
        VideoPlayerActivity.openTopic(context, liveJson, false, closeVisitorLogin);
    }

    /**
     * Static bridge that the fade-stop callback uses to show the next countdown number.
     */
    public static void startCountdownAnimation(VideoPlayerActivity videoPlayerActivitys) {
        videoPlayerActivitys.startCountdownAnimation();
    }

    // Static accessors used by listeners and callbacks elsewhere in this class.

    public static void callAnimatePanels(VideoPlayerActivity activity, float start, float end, boolean isReplay, String url, boolean isTip) {
        activity.animatePanels(start, end, isReplay, url, isTip);
    }

    public static boolean isChatEnabled(VideoPlayerActivity activity) {
        return activity.chatEnabled;
    }

    public static LivePagerAdapter getCoursePanel(VideoPlayerActivity activity) {
        return activity.courseDetailsPanel;
    }

    /**
     * Post-increment: the caller gets the position from before the bump. With audioItemPosition at 0 this
     * returns 0 and leaves the field at 1, so any limit compared against the result is off by one
     * from the stored value.
     */
    public static int incrementAudioItemPosition(VideoPlayerActivity activity) {
        return activity.audioItemPosition++;
    }

    /**
     * Like the other static set accessors here, it returns the value it stores, so a call can sit
     * inside an expression.
     */
    public static boolean setChatEnabled(VideoPlayerActivity activity, boolean chatEnabled) {
        activity.chatEnabled = chatEnabled;
        return chatEnabled;
    }

    public static JumpDataPopup getJumpDataPopup(VideoPlayerActivity activity) {
        return activity.jumpDataPopup;
    }

    public static boolean setRetrying(VideoPlayerActivity activity, boolean retrying) {
        activity.retrying = retrying;
        return retrying;
    }

    /**
     * The numbered variants of getCurrentUser, isVisitor, getUiHandler, getHostActivity,
     * getMessageList, getStartLivePopup and getUserListView each read the same field. The numbered
     * call wrappers forward to the same method. They differ only in name.
     */
    public static UserBean getCurrentUser(VideoPlayerActivity activity) {
        return activity.currentUser;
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

    public static JumpDataPopup setJumpDataPopup(VideoPlayerActivity activity, JumpDataPopup popup) {
        activity.jumpDataPopup = popup;
        return popup;
    }

    public static BarrageDataBean setBarrageData(VideoPlayerActivity activity, BarrageDataBean bean) {
        activity.barrageData = bean;
        return bean;
    }

    public static boolean isVisitor(VideoPlayerActivity activity) {
        return activity.isVisitor;
    }

    public static UserBean getCurrentUser4(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static void callShowUserInfo(VideoPlayerActivity activity, UserBean bean, boolean justLive, String stream, boolean visitor, boolean officialLive,
            boolean record, boolean bClass, String bid) {
        activity.joinRoomWithUser(bean, justLive, stream, visitor, officialLive, record, bClass, bid);
    }

    public static UserBean getCurrentUser5(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static UserBean getCurrentUser6(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static UserBean getCurrentUser7(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static boolean isCoursePaused(VideoPlayerActivity activity) {
        return activity.coursePaused;
    }

    public static void callShowGift(VideoPlayerActivity activity, SendGiftBean bean) {
        activity.handleGift(bean);
    }

    public static void callShowGift2(VideoPlayerActivity activity, SendGiftBean bean) {
        activity.handleGift(bean);
    }

    public static void callAddChatMessage(VideoPlayerActivity activity, ChatBean bean, boolean isHaveBack) {
        activity.addChatMessage(bean, isHaveBack);
    }

    public static void callShowUserInfo2(VideoPlayerActivity activity, UserBean bean, boolean justLive, String stream, boolean visitor, boolean officialLive,
            boolean record, boolean bClass, String bid) {
        activity.joinRoomWithUser(bean, justLive, stream, visitor, officialLive, record, bClass, bid);
    }

    public static int setClickState(VideoPlayerActivity activity, int clickState) {
        activity.clickState = clickState;
        return clickState;
    }

    public static Activity getHostActivity(VideoPlayerActivity activity) {
        return activity.activity;
    }

    /**
     * Writes the fullscreen flag only and changes no layout. loadRecordInfo, the jump-popup
     * dismiss listener and loadClassDetail's own branch use the flag to decide whether the jump
     * button shows.
     */
    public static void callSetFullscreen(VideoPlayerActivity activity, boolean fullscreen) {
        activity.fullscreen = fullscreen;
    }

    public static FollowPopup getFollowPopup(VideoPlayerActivity activity) {
        return activity.followPopup;
    }

    public static GiftListDialogFragment getGiftListDialog(VideoPlayerActivity activity) {
        return activity.giftListDialog;
    }

    public static void callShowGift3(VideoPlayerActivity activity, SendGiftBean bean) {
        activity.handleGift(bean);
    }

    public static void callAddChatMessage2(VideoPlayerActivity activity, ChatBean bean, boolean isHaveBack) {
        activity.addChatMessage(bean, isHaveBack);
    }

    public static boolean isScreenCleared(VideoPlayerActivity activity) {
        return activity.screenCleared;
    }

    public static UserBean getCurrentUser8(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static UserBean setCurrentUser(VideoPlayerActivity activity, UserBean user) {
        activity.currentUser = user;
        return user;
    }

    public static UserBean getCurrentUser9(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static boolean setScreenCleared(VideoPlayerActivity activity, boolean screenCleared) {
        activity.screenCleared = screenCleared;
        return screenCleared;
    }

    public static boolean isCourseStarted(VideoPlayerActivity activity) {
        return activity.courseStarted;
    }

    public static UserBean getCurrentUser10(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static boolean setPaused(VideoPlayerActivity activity, boolean paused) {
        activity.paused = paused;
        return paused;
    }

    /**
     * Returns the is_pay value stored by applyLiveInfo or loadClassDetail. The value "0" makes the
     * no-pay banner logic act.
     */
    public static String getLastMessageId(VideoPlayerActivity activity) {
        return activity.lastMessageId;
    }

    public static UserBean getCurrentUser11(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static Activity getHostActivity2(VideoPlayerActivity activity) {
        return activity.activity;
    }

    public static FrameLayout getStartLivePopup(VideoPlayerActivity activity) {
        return activity.mFlStartLivePopup;
    }

    public static boolean setCourseStarted(VideoPlayerActivity activity, boolean courseStarted) {
        activity.courseStarted = courseStarted;
        return courseStarted;
    }

    public static boolean setHasOpenCommand(VideoPlayerActivity activity, boolean hasOpenCommand) {
        activity.hasOpenCommand = hasOpenCommand;
        return hasOpenCommand;
    }

    public static Activity getHostActivity3(VideoPlayerActivity activity) {
        return activity.activity;
    }

    public static String getSessionStartTime(VideoPlayerActivity activity) {
        return activity.sessionStartTime;
    }

    public static int getEventIndex() {
        return eventIndex;
    }

    public static void callAddChatMessage3(VideoPlayerActivity activity, ChatBean bean, boolean isHaveBack) {
        activity.addChatMessage(bean, isHaveBack);
    }

    public static RecyclerView getUserListView(VideoPlayerActivity activity) {
        return activity.mRvUserList;
    }

    public static Activity getHostActivity4(VideoPlayerActivity activity) {
        return activity.activity;
    }

    public static void callAddChatMessage4(VideoPlayerActivity activity, ChatBean bean, boolean isHaveBack) {
        activity.addChatMessage(bean, isHaveBack);
    }

    public static FrameLayout getStartLivePopup2(VideoPlayerActivity activity) {
        return activity.mFlStartLivePopup;
    }

    public static Activity getHostActivity5(VideoPlayerActivity activity) {
        return activity.activity;
    }

    public static int setEventIndex(int index) {
        eventIndex = index;
        return index;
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
     * Post-increment of the shared static index. PlayTimerHandler calls it after handling an
     * event, so the next schedule reads the following entry.
     */
    public static int incrementEventIndex() {
        return eventIndex++;
    }

    public static boolean isFullscreen(VideoPlayerActivity activity) {
        return activity.fullscreen;
    }

    public static Handler getUiHandler(VideoPlayerActivity activity) {
        return activity.mainHandler;
    }

    public static UserBean setCurrentUser2(VideoPlayerActivity activity, UserBean user) {
        activity.currentUser = user;
        return user;
    }

    public static void callRefreshLayout(VideoPlayerActivity activity) {
        activity.updateCourseTitle();
    }

    public static void callAddChatMessage5(VideoPlayerActivity activity, ChatBean bean, boolean isHaveBack) {
        activity.addChatMessage(bean, isHaveBack);
    }

    public static String getMessageTime(VideoPlayerActivity activity) {
        return activity.messageTime;
    }

    public static boolean isFollowing(VideoPlayerActivity activity) {
        return activity.following;
    }

    public static int getPlaybackSeconds(VideoPlayerActivity activity) {
        return activity.playbackSeconds;
    }

    public static Handler getUiHandler2(VideoPlayerActivity activity) {
        return activity.mainHandler;
    }

    public static boolean setFollowing(VideoPlayerActivity activity, boolean following) {
        activity.following = following;
        return following;
    }

    public static app.adapter.LiveUserAdapter getUserListAdapter(VideoPlayerActivity activity) {
        return activity.userListAdapter;
    }

    public static KSYMediaPlayer getMediaPlayer(VideoPlayerActivity activity) {
        return activity.mediaPlayer;
    }

    public static String setMessageTime(VideoPlayerActivity activity, String messageTime) {
        activity.messageTime = messageTime;
        return messageTime;
    }

    public static UserBean getCurrentUser13(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static Handler getUiHandler3(VideoPlayerActivity activity) {
        return activity.mainHandler;
    }

    public static Handler getUiHandler4(VideoPlayerActivity activity) {
        return activity.mainHandler;
    }

    public static int getTickCount(VideoPlayerActivity activity) {
        return activity.tickCount;
    }

    public static Activity getHostActivity6(VideoPlayerActivity activity) {
        return activity.activity;
    }

    public static void callShowUserInfo3(VideoPlayerActivity activity, UserBean bean, boolean justLive, String stream, boolean visitor, boolean officialLive,
            boolean record, boolean bClass, String bid) {
        activity.joinRoomWithUser(bean, justLive, stream, visitor, officialLive, record, bClass, bid);
    }

    public static Handler getUiHandler5(VideoPlayerActivity activity) {
        return activity.mainHandler;
    }

    public static UserBean getCurrentUser14(VideoPlayerActivity activity) {
        return activity.currentUser;
    }

    public static int incrementTickCount(VideoPlayerActivity activity) {
        return activity.tickCount++;
    }

    public static float getScaleFactor(VideoPlayerActivity activity) {
        return activity.scaleFactor;
    }

    public static Handler getUiHandler6(VideoPlayerActivity activity) {
        return activity.mainHandler;
    }

    public static float setScaleFactor(VideoPlayerActivity activity, float scaleFactor) {
        activity.scaleFactor = scaleFactor;
        return scaleFactor;
    }

    public static void callShowUserInfo4(VideoPlayerActivity activity, UserBean bean, boolean justLive, String stream, boolean visitor, boolean officialLive,
            boolean record, boolean bClass, String bid) {
        activity.joinRoomWithUser(bean, justLive, stream, visitor, officialLive, record, bClass, bid);
    }

    public static DetailsBean getDetailsBean(VideoPlayerActivity activity) {
        return activity.detailsBean;
    }

    public static List getEvents() {
        return events;
    }

    public static View getContentView(VideoPlayerActivity activity) {
        return activity.contentView;
    }

    public static DetailsBean setDetailsBean(VideoPlayerActivity activity, DetailsBean detailsBean) {
        activity.detailsBean = detailsBean;
        return detailsBean;
    }

    /**
     * Static, so setting it here affects every instance that reads panelAnimating.
     */
    public static boolean setPanelAnimating(boolean animating) {
        panelAnimating = animating;
        return animating;
    }

    public static View storeContentView(VideoPlayerActivity activity, View contentView) {
        activity.contentView = contentView;
        return contentView;
    }

    public static List setEvents(List list) {
        events = list;
        return list;
    }

    public static RelativeLayout getRootLayout(VideoPlayerActivity activity) {
        return activity.mRoot;
    }

    public boolean fullscreenState;
    public AlertDialog dialog;
    public String chatServerAddress;
    public boolean horizontalSwipe = false;
    public float touchSlop;

    /**
     * Selected position parsed in setRoomParams. openDetailsWeb sends it as selectPosition.
     */
    public int pageIndex;

    /**
     * Created on the first tap of the gift button. GiftSendCallback reads its selected gift when a
     * recorded gift succeeds.
     */
    public GiftListDialogFragment giftListDialog;
    public boolean controlsEnabled = true;
    /**
     * The command being handled. The guard in handleCommand and most of its branches read this
     * field, so callers assign it first. scheduleCurrentEvent, seekToLesson, the last-event fetch
     * in setAllowChat and the doodle-close replay all set it.
     */
    public ChatMessage currentCommand = null;

    public Runnable courseBackgroundTimerDelayRun;
    /**
     * Delay before the no-pay banner first appears, 180000 ms. scheduleHide uses it.
     */
    public int leftTime = 180000;
    public int firstCount = 0;
    /**
     * Follows the chat list. setFullscreenPopup sets it to true when it shows the list and to
     * false when it hides the list. The clear-screen button reads it to decide which way to
     * switch.
     */
    public boolean isAutoPlay = true;

    public String streamUrl;
    public String coverUrl;
    public String roomName;
    public int selectedIndex;
    public boolean roomJoined;
    public boolean locked;
    public boolean pendingRefresh = false;

    /**
     * Asks a visitor to log in; the first call only arms the prompt.
     */
    public final void showVisitorLoginDialog() {
        if (!coursePaused) {
            coursePaused = true;
            return;
        }
        if (App.getInstance().isLoggedIn()) {
            return;
        }

        // The stored dialog is reused. A new dialog is built only when none exists or the last one
        // is no longer showing, so repeated prompts do not stack.
        if (dialog == null || !dialog.isShowing()) {
            AlertDialog.Builder builder = DialogUtils.createMessageBuilder(activity, UiUtils.getString(R.string.visitor_login), true);
            builder.setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The login screen opens with the record-mode flag, so it knows which mode the
                    // room was in.
                    ClassJumper.openLoginLook(VideoPlayerActivity.this.activity, VideoPlayerActivity.this.backgrounded);
                }
            }).setNegativeButton(UiUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.show();
        }
    }

    /**
     * True while the course panels are open. It is set when an opening (replay) animation starts
     * and cleared when a closing animation ends. Pushed course pages go to showDetailsWeb while it
     * is true, and to setRoomParams, which opens the panels, while it is false.
     */
    public boolean isCourseMode = false;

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
        activity.handleLikeTouch(event);
    }

    public static boolean isLocked(VideoPlayerActivity activity) {
        return activity.locked;
    }

    /**
     * Loads the requested class topic and opens the player when the result matches it.
     */
    public static void openTopic(final Context context, final LiveJson liveJson, final boolean isVisitor, final boolean closeVisitorLogin) {
        if (liveJson == null) {
            return;
        }
        // A null room, or one that lacks either classid or topic_id, does nothing and shows no
        // message.
        if (!TextUtils.isEmpty(liveJson.classid) && !TextUtils.isEmpty(liveJson.topic_id)) {
            NetRequest.getInstance().getClassLiveInfo(liveJson.classid, liveJson.topic_id, context, new BaseResultCallback(context) {
                @Override
                public void onSuccess(JSONArray array) {
                    super.onSuccess(array);
                    try {
                        // Only the first array element is read. An empty array throws, and the
                        // catch shows the no-topic toast.
                        LiveJson json = new Gson().fromJson(array.get(0).toString(), LiveJson.class);
                        // When the caller gave a bid, its bid and is_pay replace the fetched
                        // values, so both come from the caller.
                        String bid = liveJson.bid;
                        if (bid != null) {
                            json.bid = bid;
                            json.is_pay = liveJson.is_pay;
                        }
                        // The earlier check makes the first half false here, so the room opens
                        // only when the fetched classid and topic_id equal the requested ones. A
                        // null classid in the fetched data throws and shows the toast.
                        if (TextUtils.isEmpty(liveJson.classid) && TextUtils.isEmpty(liveJson.topic_id)
                                || json.classid.equals(liveJson.classid) && json.topic_id.equals(liveJson.topic_id)) {
                            // isJustGoLive is false on this path, unlike openLiveRoom.
                            VideoPlayerActivity.startPlayer(context, isVisitor, false, json, closeVisitorLogin);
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

    public static int getVideoHeight(VideoPlayerActivity activity) {
        return activity.videoHeight;
    }

    public static float getTouchSlop(VideoPlayerActivity activity) {
        return activity.touchSlop;
    }

    public static void relayAddChatMessage(VideoPlayerActivity activity, ChatBean bean, boolean isHaveBack) {
        activity.addChatMessage(bean, isHaveBack);
    }

    public static int getEventStartSecond() {
        return eventStartSecond;
    }

    public static int setVideoHeight(VideoPlayerActivity activity, int videoHeight) {
        activity.videoHeight = videoHeight;
        return videoHeight;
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
        return activity.isControlsEnabled;
    }

    public static void callToggleInputDialog(VideoPlayerActivity activity, boolean isShow) {
        activity.toggleInputDialog(isShow);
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
        return activity.countdownSeconds--;
    }

    public static void relayToggleInputDialog(VideoPlayerActivity activity, boolean isShow) {
        activity.toggleInputDialog(isShow);
    }

    public static ClassBean setClassBean(VideoPlayerActivity activity, ClassBean classBean) {
        activity.classBean = classBean;
        return classBean;
    }

    public static ChatMessage getCurrentCommand(VideoPlayerActivity activity) {
        return activity.currentCommand;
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

    public static ChatMessage setCurrentCommand(VideoPlayerActivity activity, ChatMessage currentCommand) {
        activity.currentCommand = currentCommand;
        return currentCommand;
    }

    public static void startPlayer(Context context, boolean isVisitor, boolean isJustGoLive, LiveJson liveJson, boolean closeVisitorLogin) {
        dispatchLiveOpen(context, isVisitor, isJustGoLive, liveJson, closeVisitorLogin);
    }

    public static String getVideoUrl(VideoPlayerActivity activity) {
        return activity.videoUrl;
    }

    public static ChatMessage getDeferredCommand(VideoPlayerActivity activity) {
        return activity.deferredCommand;
    }

    public static boolean fetchVisitorMode(VideoPlayerActivity activity) {
        return activity.isVisitor;
    }

    public static List getCorpseList(VideoPlayerActivity activity) {
        return activity.corpseList;
    }

    public static String setVideoUrl(VideoPlayerActivity activity, String videoUrl) {
        activity.videoUrl = videoUrl;
        return videoUrl;
    }

    public static ChatMessage setDeferredCommand(VideoPlayerActivity activity, ChatMessage deferredCommand) {
        activity.deferredCommand = deferredCommand;
        return deferredCommand;
    }

    public static List setCorpseList(VideoPlayerActivity activity, List list) {
        activity.corpseList = list;
        return list;
    }

    /**
     * Loads the record info and updates the jump-data popup and its button.
     */
    public final void loadRecordInfo() {
        // The progress dialog is dismissed by every outcome: success, server error and connection
        // failure.
        showProgressDialog(UiUtils.getString(R.string.please_wait), false);
        // liveInfo.record_id must be set. In record mode this request runs when the countdown
        // ends.
        NetRequest.getInstance().getRecordInfo(App.getInstance().getUid(), liveInfo.record_id, this, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray array) {
                super.onSuccess(array);
                VideoPlayerActivity.this.dismissProgressDialog();
                try {
                    RecordInfoBean bean = SimpleActivity.gson.fromJson(array.get(0).toString(), RecordInfoBean.class);
                    // The popup is created lazily here as well as in showJumpDataPopup, by
                    // whichever of the two runs first.
                    if (getJumpDataPopup(VideoPlayerActivity.this) == null) {
                        setJumpDataPopup(VideoPlayerActivity.this, new JumpDataPopup(VideoPlayerActivity.this));
                    }
                    // Learn status is true only when both isLearn and isBuy are "1".
                    if ("1".equals(bean.isLearn) && "1".equals(bean.isBuy)) {
                        getJumpDataPopup(VideoPlayerActivity.this).setLearnStatus(true);
                    } else {
                        getJumpDataPopup(VideoPlayerActivity.this).setLearnStatus(false);
                    }
                    logger.Logger.debug("mEmceeInfo.is_live-----" + VideoPlayerActivity.this.liveInfo.is_live);
                    logger.Logger.debug("mEmceeInfo.islive-----" + VideoPlayerActivity.this.liveInfo.islive);
                    // The jump button appears only for a room whose is_live is "0" and while the
                    // fullscreen flag from loadClassDetail is true. Every other case hides it.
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
                VideoPlayerActivity.this.dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                VideoPlayerActivity.this.dismissProgressDialog();
            }
        });
    }

    /**
     * Switches from the stop overlay to the room controls: menus and room info become visible, the
     * stop view goes away, the chat list returns unless clear-screen is selected, and the title
     * shows. EnterRoomCallback, onClassStarted and command 95 call it once the room has begun.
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
     * Starts the no-pay cycle by posting noPayCheckTask after leftTime. After release the handler
     * is null and nothing is posted.
     */
    public void scheduleHide() {
        if (mainHandler != null) {
            mainHandler.postDelayed(noPayCheckTask, leftTime);
        }
    }

    /**
     * Opens a plain web page in the course pager. The event carries the url, page 2 is selected,
     * and the panels animate open with isTip false, so the sync lock is off when the animation
     * ends.
     */
    public final void showWebView(String webUrl) {
        Event.LiveWebEvent liveWebEvent = new Event.LiveWebEvent();
        liveWebEvent.isWeb = true;
        liveWebEvent.webUrl = webUrl;
        EventBusUtils.post(liveWebEvent);
        mLiveViewPager.setCurrentItem(2);
        animatePanels(0f, 1f, true, webUrl, false);
    }

    /**
     * Each time the popup opens, its adapter is refreshed with the filtered resourceList and
     * currentCourseId is preselected. A failure to show the popup is printed and swallowed.
     */
    public final void showJumpDataPopup() {
        if (jumpDataPopup == null) {
            jumpDataPopup = new JumpDataPopup(this);
        }
        jumpDataAdapter = jumpDataPopup.updateAdapter(this, resourceList);
        jumpDataAdapter.selectByResId(currentCourseId);
        jumpDataPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isFullscreen(VideoPlayerActivity.this)) {
                    mIvJumpData.setVisibility(View.VISIBLE);
                } else {
                    mIvJumpData.setVisibility(View.GONE);
                }
            }
        });
        // The selection is passed unchanged to seekToLesson, which matches it against the ResId of
        // the recorded 85 events.
        jumpDataPopup.setItemClickListener(new JumpDataPopup.ItemClickListener() {
            @Override
            public void onItemSelected(int pos) {
                //跳转 处理
                seekToLesson(pos);
            }
        });
        try {
            jumpDataPopup.showPopupWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openAudioStory(final String action, final String resId, final String dataType, final String pager, final String isHide, final String hybirdData) {
        // An open story popup is reused only when it is showing and the requested resId matches the
        // last one fetched. Any other case requests the story again. resId must not be null.
        if (startLivePopup.getBarrageFragment() != null && startLivePopup.isShowing() && resId.equals(requestedResId)) {
            startLivePopup.getBarrageFragment().onSideToggle(false);
            startLivePopup.getBarrageFragment().onVpArgs(action, true, pager, isHide, hybirdData);
        } else {
            // A visitor is prompted to log in, but the request still goes out.
            if (isVisitor) {
                showVisitorLoginDialog();
            }
            // The resId is recorded before the request so the next call can recognise the same story
            // and reuse the popup.
            requestedResId = resId;
            NetRequest.getInstance().getStory(resId, activity, new BaseResultCallback(activity) {
                @Override
                public void onSuccess(JSONObject json) {
                    super.onSuccess(json);
                    Log.e("devlog", json.toString());
                    AudioStoryRecorderBean model;
                    try {
                        model = SimpleActivity.gson.fromJson(json.getString("info"), AudioStoryRecorderBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        model = null;
                    }
                    // A missing or unparsable info field gives null, and no popup is shown.
                    // requestedResId still names the story that was requested.
                    if (model == null) {
                        return;
                    }
                    String title = model.title;
                    String titleEn = model.titleEn;
                    // The barrage title style falls back to "0" when the room or its im_type is
                    // missing.
                    onBarrageFragmentShown(BarragePopupTypeStoryFrag.createStoryFragment(resId, dataType, false, model, action, false, pager, isHide, title, titleEn, liveInfo == null || liveInfo.im_type == null ? "0" : liveInfo.im_type, hybirdData));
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
        mRoot.addOnLayoutChangeListener(this);
        // The content view consumes every touch, since it returns true. A down stores the raw
        // coordinates and forwards the event to handleLikeTouch. A move sets the horizontal-swipe
        // flag once the horizontal distance exceeds touchSlop and the vertical distance. Example:
        // down at (100, 400) and move to (160, 420) gives 60 against 20, so the flag is set when
        // touchSlop is below 60. Nothing here clears the flag.
        mLiveContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A velocity tracker is obtained and recycled for each event. Only down events are
                // added to it.
                VelocityTracker velocityTracker = VelocityTracker.obtain();
                relayToggleInputDialog(VideoPlayerActivity.this, false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setDownX(VideoPlayerActivity.this, event.getRawX());
                        setDownY(VideoPlayerActivity.this, event.getRawY());
                        forwardTouchEvent(VideoPlayerActivity.this, event);
                        velocityTracker.addMovement(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float windowMovedDistanceX = event.getRawX() - getDownX(VideoPlayerActivity.this);
                        float windowMovedDistanceY = event.getRawY() - getDownY(VideoPlayerActivity.this);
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
        // Heart icon: a down event goes to handleLikeTouch just as on the content view. Moves are
        // not examined, and every touch is consumed.
        mIvLookHeart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                VelocityTracker velocityTracker = VelocityTracker.obtain();
                // Any touch on the heart icon hides the input dialog before the action is examined.
                callToggleInputDialog(VideoPlayerActivity.this, false);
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
     * Builds the opening banner. isCloseHide is always true, and the title style comes from
     * im_type with "0" as the fallback. Command 99 with TopicCount "0" and onDefaultBarrageStyle
     * call it, and both take the class names from classBean.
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
     * Reloads the stored user and reads the two flags, which read as false when the extras are
     * missing. It runs before initUserInfo, so isVisitor is known while the room is set up.
     */
    public final void readIntentExtras() {
        currentUser = App.getInstance().loadUser();
        isVisitor = getIntent().getBooleanExtra("isVisitor", false);
        isJustGoLive = getIntent().getBooleanExtra("isJustGoLive", false);
    }

    /**
     * Visitors get no info dialog. For everyone else, every message type except 13 opens the
     * sender's info dialog.
     */
    @Override
    public void onChatMessageAdded(ChatBean chatBean) {
        if (isVisitor) {
            return;
        }
        if (chatBean.getType() != 13) {
            showUserInfoDialog(chatBean.mSimpleUserInfo);
        }
    }
    public String extraInfo;
    public boolean isCameraOn;

    public String lessonName;
    public String avatarUrl;
    public String detailTitle;
    /**
     * True for live pull playback and false for recorded video_url playback. initVideoView sets
     * it, and the error listener chooses its reload address from it.
     */
    public boolean isControlsEnabled = true;
    public int syncPageIndex = 0;

    /**
     * Plays audio item eventId from barrageData in the separate mediaPlayer. It stops any current
     * item first, returns when barrageData is missing, and builds the player only once. The
     * completion listener reports the end through liveRoom.sendPlayMusic only while courseStarted
     * is true, so an item stopped through stopPlayer reports nothing.
     */
    public final void playVideoItem(String eventId, String pageNumber) {
        stopPlayer();
        if (barrageData == null) {
            return;
        }
        if (mediaPlayer == null) {
            createMediaPlayer();
        }
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    if (isCourseStarted(VideoPlayerActivity.this)) {
                        stopPlayer();
                        // pageNumber is passed as the state, so "0" marks the item inactive and
                        // any other value marks it active.
                        updatePlayState(Integer.parseInt(eventId), pageNumber);
                        liveRoom.sendPlayMusic(VideoPlayerActivity.this.audioItemPosition, "0", "1");
                    }
                }
            });
            mediaPlayer.setVolume(1.0f, 1.0f);
            courseStarted = true;
            try {
                // eventId must be a decimal index within the content list. A parse or index error
                // is printed and the item does not play, although courseStarted is already true.
                mediaPlayer.setDataSource(barrageData.getData().getInfo().getContent().get(Integer.parseInt(eventId)).getPath());
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    VideoPlayerActivity.this.mediaPlayer.start();
                }
            });
        }
    }

    /**
     * Live-mode setup from the USER_INFO bundle. The heart icon is shown in every case, and only a
     * non-null LiveJson fills the room fields and adjusts the portrait layout.
     */
    public final void restoreLiveInfo(Bundle bundle) {
        mIvLookHeart.setVisibility(View.VISIBLE);
        if ((liveInfo = (LiveJson) bundle.getSerializable("USER_INFO")) != null) {
            applyLiveInfo(liveInfo);
            adjustPortraitLayout();
        }
    }

    /**
     * Counts countdownSeconds down with one fade per number. Starting from 4, the numbers 4, 3, 2
     * and 1 appear. After the fade for 1 the value drops to 0, and the room is set up, the pay
     * check runs and the record info is loaded. A null text view, as after onDestroy, stops the
     * chain.
     */
    public final void startCountdownAnimation() {
        if (mTvAnimText != null) {
            mTvAnimText.setText("" + countdownSeconds);
            ViewAnimations.fadeIn(mTvAnimText).onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    decrementCountdown(VideoPlayerActivity.this);
                    if (VideoPlayerActivity.this.countdownSeconds > 0) {
                        startCountdownAnimation(VideoPlayerActivity.this);
                    } else {
                        containerLayout.setVisibility(View.VISIBLE);
                        app.util.Logger.logObject("initRoomInfo", "startTextAnimation");
                        setupRoomView();
                        checkPlayCondition();
                        relayLoadRecordInfo(VideoPlayerActivity.this);
                    }
                }
            });
        }
    }

    public final void createMediaPlayer() {
        mediaPlayer = new KSYMediaPlayer.Builder(activity).build();
    }

    /**
     * Copies the room identity from the LiveJson. lastMessageId becomes "0" when is_pay is empty,
     * which arms the no-pay checks. currentState takes sample_lesson, which checkPlayCondition
     * later compares with the topic id.
     */
    public final void applyLiveInfo(LiveJson liveJson) {
        streamId = liveJson.stream;
        roomNum = liveJson.uid;
        classId = liveJson.classid;
        currentDetailId = liveJson.topic_id;
        lessonName = liveJson.topic_name;
        currentState = liveJson.sample_lesson;
        logger.Logger.debug("liveJson.is_pay" + liveJson.is_pay);
        lastMessageId = TextUtils.isEmpty(liveJson.is_pay) ? "0" : liveJson.is_pay;
        courseNameEn = liveJson.title;
        LanguageSwitcher.applyFont(mTvCourseTitle);
        mTvCourseTitle.setText(courseNameEn);
    }

    /**
     * Record-mode setup from the Record_Info extra. topic_id wins over topicid when it is
     * non-empty. The signed-in user is added to the viewer list and the viewer count text goes up
     * by one, which requires that text to parse as an integer.
     */
    public final void loadRecordInfoFromIntent() {
        liveInfo = (LiveJson) getIntent().getSerializableExtra("Record_Info");
        if (liveInfo != null) {
            applyLiveInfo(liveInfo);
            videoUrl = liveInfo.video_url;
            if (TextUtils.isEmpty(liveInfo.topic_id)) {
                currentDetailId = liveInfo.topicid;
            } else {
                currentDetailId = liveInfo.topic_id;
            }
            mTvLiveRoomStyle.setText(UiUtils.getString(com.ichinese.live.R.string.GiveLessons));
            if (currentUser.getUid() != null) {
                updateUserList(currentUser, true, backgrounded);
                liveNumText.setText((Integer.parseInt(liveNumText.getText().toString().trim()) + 1) + "");
            }
            // The user whose uid equals liveInfo.uid gets no gift button in record mode.
            // initialized is still false when this runs during setup.
            if (backgrounded && !initialized && !TextUtils.isEmpty(currentUser.getUid()) && currentUser.getUid().equals(liveInfo.uid)) {
                mIvLiveGift.setVisibility(View.GONE);
            }
        }
    }

    public void scheduleCurrentEvent() {
        // eventIndex must lie within recordEvents. Every caller either checks the size first or
        // has just filled the list and reset the index.
        currentCommand = ChatMessage.parse(recordEvents.get(eventIndex).eventContent);
        eventType = currentCommand.getCode();
        eventStartSecond = Integer.parseInt(recordEvents.get(eventIndex).eventTimeStart);
        // eventTimeStart and playbackSeconds are both in seconds. Example: start 30,
        // playbackSeconds 28 gives 2000 ms. Zero or negative means the event is already due, so it
        // fires at once.
        delayMillis = (eventStartSecond - playbackSeconds) * 1000;
        if (delayMillis <= 0) {
            playTimerHandler.sendEmptyMessage(0);
        } else {
            playTimerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playTimerHandler.sendEmptyMessage(0);
                }
            }, delayMillis);
        }
    }

    /**
     * Called from onPause. The player keeps running in the background and is muted unless isPaused
     * is set. The course-intro button sets isPaused, and LiveCloseClassIntroEvent clears it.
     */
    public final void enterBackground() {
        if (textureView != null) {
            textureView.runInBackground(true);
            if (!isPaused) {
                textureView.setPlayerMute(1);
            }
        }
    }

    /**
     * Returns when the root view is gone. The cover is hidden, and the avatar url is then loaded
     * into it. Afterwards initVideoView prepares the stream and joinRoom enters the room over
     * HTTP.
     */
    public final void setupRoomView() {
        app.util.Logger.logObject("initRoomInfo", "initRoomInfo");
        if (mRoot == null) return;
        if (mIvLoadingBg != null) {
            mIvLoadingBg.setVisibility(View.GONE);
        }
        if (liveInfo != null) {
            mIvLoadingBg.setImageLoadUrl(liveInfo.avatar);
            mEmceeHead.setImageResource(com.ichinese.live.R.drawable.teacher_head_nomel);
            mIvLiveEmceeHeadHide.setImageResource(com.ichinese.live.R.drawable.teacher_head_nomel);
        }
        initVideoView();
        joinRoom();
    }

    public final void stopPlayer() {
        // Clears courseStarted so the completion listener stops reporting, and marks the item in
        // audioItemPosition as not playing.
        if (mediaPlayer != null) {
            courseStarted = false;
            mediaPlayer.stop();
            startLivePopup.getBarrageFragment().setPageActive(audioItemPosition, false);
        }
    }

    /**
     * Every player listener is attached before the data source is set and prepareAsync is called,
     * so the prepared, info and error callbacks reach this instance. The buffer limit is 0.5, and
     * the screen stays on while playing. An IOException from setDataSource is printed, and
     * prepareAsync still runs.
     */
    public final void initVideoView() {
        textureView = (KSYTextureView) findViewById(com.ichinese.live.R.id.texture_view);//设置视图
        textureView.setKeepScreenOn(true);//播放时屏幕常亮
        textureView.setOnTouchListener(touchListener);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        textureView.setOnBufferingUpdateListener(bufferingListener);
        textureView.setOnCompletionListener(completionListener);//播放完成监听
        textureView.setOnPreparedListener(preparedListener);
        textureView.setOnInfoListener(infoListener);
        textureView.setOnVideoSizeChangedListener(sizeChangedListener);//视频尺寸改变监听器
        textureView.setOnErrorListener(errorListener); //播放错误监听器
        textureView.setOnSeekCompleteListener(seekCompleteListener);//跳转监听器
        textureView.setOnMessageListener(new IMediaPlayer.OnMessageListener() {
            @Override
            public void onMessage(IMediaPlayer mp, Bundle msg) {
            }
        });

        textureView.setScreenOnWhilePlaying(true);//播放时屏幕常亮
        textureView.setBufferTimeMax(0.5f);//设置缓冲区大小
        try {
            // A record intent provides video_url (videoUrl), which selects recorded playback with
            // controls disabled. Otherwise the live pull address is played with controls enabled.
            if (liveInfo != null && videoUrl != null) {
                isControlsEnabled = false;
                textureView.setDataSource(videoUrl);
                app.util.Logger.logObject("VideoPlayerActivity", "视频地址：" + videoUrl);
            } else {
                isControlsEnabled = true;
                textureView.setDataSource(liveInfo.pull);//设置视频播放地址
                app.util.Logger.logObject("VideoPlayerActivity", "直播地址：" + liveInfo.pull);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        textureView.prepareAsync();
    }

    /**
     * Picks the mode: a USER_INFO bundle means live mode with backgrounded false, and anything
     * else means record mode with backgrounded true. The user info dialog is told the mode
     * afterwards.
     */
    public final void initUserInfo() {
        Bundle bundle = getIntent().getBundleExtra("USER_INFO");
        if (bundle != null) {
            backgrounded = false;
            restoreLiveInfo(bundle);
        } else {
            backgrounded = true;
            loadRecordInfoFromIntent();
        }
        userInfoDialog.updateUserInfo(false, backgrounded);
    }

    /**
     * Three offscreen pages are kept, so the web page at index 2 stays alive while another page is
     * showing. The adapter gets the mode-dependent delay from getAutoHideDelay.
     */
    public final void initViewPager() {
        courseDetailsPanel = new LivePagerAdapter(getSupportFragmentManager(), false, true, getAutoHideDelay());
        mLiveViewPager.setAdapter(courseDetailsPanel);
        mLiveViewPager.setOffscreenPageLimit(3);
        mLiveViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * true shows the sync label, lock and mute, and false hides the label and lock. In both cases
     * mute stays visible, and refresh and exit stay invisible.
     */
    public final void setSyncControls(boolean enabled) {
        if (enabled) {
            mTvSync.setVisibility(View.VISIBLE);
            mIvSyncLock.setVisibility(View.VISIBLE);
            mIvSyncRefresh.setVisibility(View.INVISIBLE);
            mIvSyncMute.setVisibility(View.VISIBLE);
            mIvSyncOut.setVisibility(View.INVISIBLE);
        } else {
            mTvSync.setVisibility(View.INVISIBLE);
            mIvSyncLock.setVisibility(View.INVISIBLE);
            mIvSyncRefresh.setVisibility(View.INVISIBLE);
            mIvSyncMute.setVisibility(View.VISIBLE);
            mIvSyncOut.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Live-mode refresh of the no-pay banner. While lastMessageId is "0" and the camera flag is
     * off, the cycle is started once through startCount. Any other live state cancels both banner
     * tasks and hides the banner. In record mode nothing happens here, and checkPlayCondition
     * covers that mode.
     */
    public final void updateNoPayState() {
        if ("0".equals(lastMessageId) && !isCameraOn && !backgrounded) {
            if (startCount == 0) {
                startCount++;
                scheduleHide();
            }
        } else if (!backgrounded) {
            if (!backgrounded) {
                mainHandler.removeCallbacks(noPayCheckTask);
                mainHandler.removeCallbacks(noPayHideTask);
            }
            mLlNopayContent.setVisibility(View.GONE);
        }
    }

    /**
     * Releases the room and then finishes. A second call still finishes, because releaseResources
     * returns early once it has run.
     */
    public final void closeActivity(boolean closeLive) {
        releaseResources(closeLive);
        this.finish();
    }

    public final void seekToLesson(int pageId) {
        // Scans for the first event of type "85" whose ResId equals pageId. If none matches,
        // currentCommand and eventType keep the values of the last event parsed.
        for (int i = 0; i < recordEvents.size(); i++) {
            currentCommand = ChatMessage.parse(recordEvents.get(i).eventContent);
            eventType = currentCommand.getCode();
            if ("85".equals(eventType)) {
                if ((pageId + "").equals(currentCommand.getField("ResId"))) {
                    eventStartSecond = Integer.parseInt(recordEvents.get(i).eventTimeStart);
                    resetChatState();
                    // Pending event messages are cleared before new ones are posted, so only the
                    // sought event is scheduled.
                    playTimerHandler.removeCallbacksAndMessages(null);
                    // Start the clock two seconds before the event, so scheduleCurrentEvent gets a
                    // 2000 ms delay. Example: eventTimeStart "120" makes playbackSeconds 118, a
                    // delay of (120 - 118) * 1000 = 2000 ms, and a seek to 118000 ms.
                    playbackSeconds = eventStartSecond - 2;
                    eventIndex = i;
                    showProgressDialog(UiUtils.getString(com.ichinese.live.R.string.please_wait), false);
                    playTimerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    }, 2000);
                    scheduleCurrentEvent();
                    if (textureView != null) {
                        // The player seeks to the same point the clock was moved to, converted to
                        // milliseconds.
                        textureView.seekTo((eventStartSecond - 2) * 1000, true);
                    }
                    return;
                }
            }
        }
        // Reached only when no 85 event has a matching ResId. A toast is shown, and the clock and
        // schedule are left as they were.
        ToastUtils.showShortText("没有找到目录的教学");
    }

    /**
     * One-shot teardown. The audio player is stopped with courseStarted already false, so its
     * completion reports nothing. The socket disconnects, and the stream view is released and set
     * to null. Both handlers drop pending work and are set to null, which stops refreshRunnable,
     * the no-pay cycle and event replay. The static replay state is then reset, and the flag at
     * the end blocks any repeat.
     */
    public final void releaseResources(boolean closeLive) {
        if (isPlayerReady) {
            return;
        }
        if (followPopup != null) {
            followPopup.dismiss();
            followPopup = null;
        }
        if (mediaPlayer != null) {
            courseStarted = false;
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        if (mShowGiftAnimator != null) {
            mShowGiftAnimator.removeAllViews();
        }
        if (giftListDialog != null) {
            giftListDialog.dismissAllowingStateLoss();
        }
        if (liveRoom != null) {
            liveRoom.disconnect();
        }
        if (textureView != null) {
            textureView.release();
            textureView = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        UiUtils.clearHandlerCallbacks();
        if (mRoot != null && contentView != null) {
            mRoot.removeView(contentView);
        }
        if (playTimerHandler != null) {
            playTimerHandler.removeCallbacksAndMessages(null);
            playTimerHandler = null;
        }
        // The static replay fields are reset, so a later instance starts from the first event.
        eventIndex = 0;
        eventType = "";
        delayMillis = 0;
        eventStartSecond = 0;
        currentCommand = null;
        resetChatState();
        if (chatExpireTimer != null) {
            chatExpireTimer.cancel();
            chatExpireTimer = null;
        }
        if (animator != null) {
            animator.cancel();
        }
        if (pendingState != 0) {
            pendingState = 0;
        }
        // lastErrorCode becomes -1 unless it already holds 0, in which case it stays 0.
        if (lastErrorCode != 0) {
            lastErrorCode = -1;
        }
        mLlNopayContent.setVisibility(View.GONE);
        isPlayerReady = true;
    }

    /**
     * Opens a course page while the panels are closed. Arguments are stored by position: the
     * second and third become detailTitle and detailTitleEn, and the fifth is parsed into
     * pageIndex. Callers pass topic names as the last two, which openDetailsWeb sends as
     * topicTitleCN and topicTitleEN. Example: type "3" sets pageIndex to 3. A non-numeric type
     * throws into the empty catch, which skips the page and the animation, but fields set before
     * the parse keep their new values.
     */
    public final void setRoomParams(String id, String title, String chatAddress, String url, String type, String avatar, String coverUrl) {
        try {
            detailTitle = title;
            detailTitleEn = chatAddress;
            cachedUrl = url;
            pageIndex = Integer.parseInt(type);
            avatarUrl = avatar;
            this.coverUrl = coverUrl;
            openDetailsWeb(id, false);
            // isTip true makes the animation end with the sync lock on.
            animatePanels(0.0f, 1.0f, true, url, true);
        } catch (Exception e) {}
    }

    /**
     * Steps the base class number animation down by one on each call. At 1 or below, the room is
     * set up and the chat expiry timer starts. It returns early if the root view is gone.
     */
    @Override
    public void onNumberAnimationEnd(int duration, TextView tvLiveNumber, TextView tvLiveTime) {
        super.onNumberAnimationEnd(duration, tvLiveNumber, tvLiveTime);
        app.util.Logger.logObject("check", "倒计时动画关闭");
        if (duration > 1) {
            showNumberAnimation(duration - 1);
        } else {
            if (mRoot == null) return;
            containerLayout.setVisibility(View.VISIBLE);
            setupRoomView();
            startChatExpireTimer();
        }
    }

    /**
     * Asks the user through the finish dialog instead of closing at once.
     */
    @Override
    public void onLiveEnd() {
        super.onLiveEnd();
        showFinishDialog();
    }

    /**
     * Only "0" unlocks. Any other value, null included, disables the return controls and the web
     * page and shows the lock icon.
     */
    public final void updateSyncLock(String state) {
        if ("0".equals(state)) {
            mIvLiveEmceeHeadHide.setEnabled(true);
            mViewClickReturn.setEnabled(true);
            courseDetailsPanel.updateWebFragment(true);
            mIvSyncLock.setVisibility(View.INVISIBLE);
        } else {
            mIvLiveEmceeHeadHide.setEnabled(false);
            mViewClickReturn.setEnabled(false);
            courseDetailsPanel.updateWebFragment(false);
            mIvSyncLock.setVisibility(View.VISIBLE);
            mIvSyncLock.setImageResource(com.ichinese.live.R.drawable.sync_lock);
        }
    }

    public final void handleEventSwitch(String eventId, String pageNumber, String isPlaying) {
        // eventId must be an integer. It is kept in audioItemPosition so stopPlayer can mark this item as
        // not playing later.
        audioItemPosition = Integer.parseInt(eventId);
        // isPlaying "1", compared without regard to case, starts or stops an item: pageNumber "0"
        // stops it and any other value plays item eventId. The play state is updated in every
        // case.
        if ("1".equalsIgnoreCase(isPlaying)) {
            if ("0".equals(pageNumber)) {
                stopPlayer();
            } else {
                playVideoItem(eventId, pageNumber);
            }
        }
        updatePlayState(Integer.parseInt(eventId), pageNumber);
    }

    /**
     * Marks page pageNumber active unless state is "0". Without a barrage fragment nothing
     * happens.
     */
    public final void updatePlayState(int pageNumber, String state) {
        if (startLivePopup.getBarrageFragment() != null) {
            if ("0".equals(state)) {
                startLivePopup.getBarrageFragment().setPageActive(pageNumber, false);
            } else {
                startLivePopup.getBarrageFragment().setPageActive(pageNumber, true);
            }
        }
    }

    /**
     * Confirming sets isLeaving and closes with a full release. Cancelling only dismisses the
     * dialog.
     */
    public final void showFinishDialog() {
        DialogUtils.createMessageBuilder(this, UiUtils.getString(com.ichinese.live.R.string.isfinishstudy), false)
                .setPositiveButton(UiUtils.getString(com.ichinese.live.R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VideoPlayerActivity.this.isLeaving = true;
                        VideoPlayerActivity.this.closeActivity(true);
                    }
                }).setNegativeButton(UiUtils.getString(com.ichinese.live.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Only events with finishVideo set close the screen. The release is called with false, and
     * finish is called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseClassDetail(Event.CloseClassDetailFrontEvent closeClassDetailFrontEvent) {
        if (closeClassDetailFrontEvent.finishVideo) {
            releaseResources(false);
            this.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLiveAct(Event.closeLiveAct closeLiveAct) {
        closeActivity(true);
    }

    /**
     * Shows the bottom menu container for true and hides it for false.
     */
    @Override
    public void onBarrageCardSelected(boolean emcee) {
        if (emcee) {
            containerLayout.setVisibility(View.VISIBLE);
        } else {
            containerLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLiveAndEvent(Event.closeLiveAndEvent closeLiveAndEvent) {
        closeActivity(true);
    }

    /**
     * Closes only when isEndLive is set. Otherwise the event is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseVisitorLogin(Event.closeVisitorLogin closeVisitorLogin) {
        if (closeVisitorLogin.isEndLive) {
            closeActivity(true);
        }
    }

    /**
     * Only send types 100 and 105 are handled. Live mode sends the text through sendChatMessage.
     * Record mode records the message over HTTP through sendMessage with isPlaying false, so empty
     * text is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputEvent(Event.InputEvent inputEvent) {
        if (inputEvent.sendType == 100 || inputEvent.sendType == 105) {
            if (!backgrounded) {
                sendChatMessage(inputEvent.msg);
                return;
            }

            sendMessage(inputEvent, currentUser, false, "");

        }
    }

    /**
     * Clears isPaused when the class intro closes, so the next onPause mutes the stream again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCloseClassIntro(Event.LiveCloseClassIntroEvent liveCloseClassIntroEvent) {
        isPaused = false;
    }

    /**
     * Controls the chat list and isAutoPlay. Showing is refused while the clear-screen button is
     * selected, and both are then left unchanged. Hiding always applies.
     */
    @Override
    public void setFullscreenPopup(boolean full) {
        if (full) {
            if (mIvLiveClear.isSelected()) {
                return;
            }
            if (mLvChatList.getVisibility() == View.GONE || mLvChatList.getVisibility() == View.INVISIBLE) {
                mLvChatList.setVisibility(View.VISIBLE);
            }
            isAutoPlay = true;
        } else {
            if (mLvChatList.getVisibility() == View.VISIBLE) {
                mLvChatList.setVisibility(View.GONE);
            }
            isAutoPlay = false;
        }
    }

    /**
     * Adds the current user to the viewer list and raises the count by one, except when the user's
     * uid equals liveInfo.uid. A count text that does not parse is printed and left as it is.
     */
    public final void incrementViewerCount() {
        if (currentUser.getUid() != null && !currentUser.getUid().equals(liveInfo.uid)) {
            updateUserList(currentUser, true, backgrounded);
            try {
                liveNumText.setText((Integer.parseInt(liveNumText.getText().toString().trim()) + 1) + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public float touchStartY;

    public View layoutView;

    public String courseNameCn;

    public float touchStartX;

    public String detailTitleEn;
    /**
     * A command held back while a doodle is open. The doodle-close branch, in command 98 and in
     * onDoodle, makes it the current command, clears it and handles it.
     */
    public ChatMessage deferredCommand = null;

    /**
     * Epoch seconds at the first joinRoom, "0" before that. Gift durations in onVideoEvent are
     * measured from it.
     */
    public String enterTime = "0";
    public String sendTime = "0";

    /**
     * Any live dialog dismissal restores the normal room layout through resetChatState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDialogDismiss(LiveDialogEvent.LiveDiaDissmiss dissmiss) {
        resetChatState();
    }

    /**
     * 关注功能
     **/
    public final void followAnchor() {
        // Follows the user with uid liveInfo.uid. Only a successful response hides the follow
        // button and shows a toast.
        NetRequest.getInstance().setAttention(currentUser.getUid(), liveInfo.uid, App.getInstance().getToken(), this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONArray array) {
                super.onSuccess(array);
                mIvAttention.setVisibility(View.GONE);
                UiUtils.showToast(UiUtils.getString(R.string.follow_success));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDialogKeyBackEvent(Event.LiveDialogKeyBackEvent eventLiveDialogKeyBack) {
        showFinishDialog();
    }

    /**
     * 在聊天列表中显示自己发送的消息
     *
     * @param message  消息内容
     * @param nickname 昵称
     */
    public final void addOwnChatMessage(String message, String nickname) {
        // Builds a chat row for a local message. The nickname text starts with a placeholder at
        // index 0, which is drawn as a 35 by 15 dp level badge and coloured transparent, and the
        // name colour covers index 1 to the end. Example: nickname "abc" gives "_ abc : ", with
        // the badge at index 0 and the colour on " abc : ".
        ChatBean chat = new ChatBean();
        chat.setSimpleUserInfo(currentUser);
        String nickText = "_ " + nickname + " : ";
        SpannableStringBuilder sendchatMessage = new SpannableStringBuilder(message);
        SpannableStringBuilder userNicknameWithColor = new SpannableStringBuilder(nickText);
        Drawable drawable = App.getInstance().getResources().getDrawable(LiveUtils.pickAvatarColor(currentUser.getLevel()));
        drawable.setBounds(0, 0, (int) UiUtils.dpToPx(35), (int) UiUtils.dpToPx(15));
        userNicknameWithColor.setSpan(new CachedImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        userNicknameWithColor
                .setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.message_chat_namecolor)),
                        1,
                        userNicknameWithColor.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 开头的占位字符设为透明
        userNicknameWithColor
                .setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.transparent)),
                        0,
                        1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        chat.setSendChatMsg(sendchatMessage);
        chat.setUserNick(userNicknameWithColor);
        addChatMessage(chat, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePageSelected(LiveDialogEvent.LivePageSelected event) {
        // An empty action hides the course content and makes the viewer list invisible, so it
        // keeps its space in the layout.
        if (TextUtils.isEmpty(event.action)) {
            mLlCourseContent.setVisibility(View.GONE);
            mRvUserList.setVisibility(View.INVISIBLE);
        } else {
            startLivePopup.getBarrageFragment().onBarrageImage1(event.dataType, event.action);
            // The player stops only when a course is running and the selected position differs
            // from audioItemPosition.
            if (event.position != audioItemPosition && courseStarted) {
                stopPlayer();
            }
        }
    }

    /**
     * 连接聊天室
     *
     * @param url 聊天服务地址
     */
    public final void connectWebSocket(String url) {

        // Live mode only, called from EnterRoomCallback with the chatserver address. A malformed
        // address is printed and leaves liveRoom as it was.
        try {
            liveRoom = new ChatSocketClient(new LiveEventListener(), this, url);
            liveRoom.connect(currentUser, liveInfo.stream, liveInfo.uid);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds corpse entries to the viewer list at their scheduled times. Entries that share a time
     * are added in one pass through recursion, and a later time is reached by posting
     * hideControlsTask after the gap. Example: times 0, 0 and 5 add the first two at once and the
     * third 5 s later, after which no next entry exists and nothing more is posted. Every time
     * value must parse as an integer.
     */
    public final void showNextCorpse() {
        if (corpseList != null && corpseList.size() > corpseIndex) {
            UserBean userBean = new UserBean();
            FansBean.DataBean.InfoBean.CorpseBean corpseBean = corpseList.get(corpseIndex);
            userBean.setUid(corpseBean.id);
            userBean.setAvatar(corpseBean.image);
            userBean.setLevel(corpseBean.level);
            userBean.setUser_nicename(corpseBean.name);
            updateUserList(userBean, true, backgrounded);
            // The viewer count text must parse as an integer here.
            int onlineNum = Integer.parseInt(liveNumText.getText().toString().trim()) + 1;
            liveNumText.setText("" + onlineNum);
            if (corpseList.size() > corpseIndex + 1) {
                FansBean.DataBean.InfoBean.CorpseBean corpseNextBean = corpseList.get(corpseIndex + 1);
                int nextTime = Integer.parseInt(corpseNextBean.time);
                int currentTime = Integer.parseInt(corpseBean.time);
                if (nextTime == currentTime) {
                    corpseIndex++;
                    showNextCorpse();
                } else {
                    corpseIndex++;
                    delaySeconds = nextTime - currentTime;
                    if (mainHandler != null) {
                        mainHandler.postDelayed(hideControlsTask, delaySeconds * 1000);
                    }
                }
            }
        }
    }

    /**
     * Positions 0 to 2 select that page, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveViewPagerEvent(Event.LiveViewPagerEvent liveViewPagerEvent) {
        switch (liveViewPagerEvent.fragmentPosition) {
            case 0:
                mLiveViewPager.setCurrentItem(0);
                break;
            case 1:
                mLiveViewPager.setCurrentItem(1);
                break;
            case 2:
                mLiveViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Record mode: with lastMessageId "0", a currentState equal to currentDetailId starts the
     * timed banner cycle once, while any other topic shows the banner at once without a timer.
     * Live mode: "0" starts the cycle once. Any other value does nothing here.
     */
    public final void checkPlayCondition() {
        if (backgrounded) {
            if ("0".equals(lastMessageId)) {
                if ((currentState != null && currentState.equals(currentDetailId))) {
                    if (startCount == 0) {
                        startCount++;
                        scheduleHide();
                    }
                } else {
                    //跳转到付费
                    if (lastMessageId.equals("0")) {
                        mLlNopayContent.setVisibility(View.VISIBLE);
                        logger.Logger.debug("1111");
                    } else {
                        mLlNopayContent.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if ("0".equals(lastMessageId)) {
                if (startCount == 0) {
                    startCount++;
                    scheduleHide();
                }
            }
        }
    }

    /**
     * Returns the room to its normal layout. Course content, viewer list, chat list and bottom
     * container become visible, and isAutoPlay is set true even when the clear-screen button
     * blocked the chat list. Any audio item is stopped and the barrage popup is dismissed. Panel
     * animations, web pushes, seeks, dialog dismissals and release all call it.
     */
    public void resetChatState() {
        if (mLlCourseContent != null) {
            mLlCourseContent.setVisibility(View.VISIBLE);
        }
        if (mRvUserList != null) {
            mRvUserList.setVisibility(View.VISIBLE);
        }
        setFullscreenPopup(true);
        isAutoPlay = true;
        containerLayout.setVisibility(View.VISIBLE);
        if (isAutoPlay) {
            setFullscreenPopup(true);
        }
        if (courseStarted) {
            stopPlayer();
        }
        startLivePopup.dismiss();
    }

    /**
     * action 0 sends a gift and action 1 follows. With a socket, as in live mode, both go over
     * liveRoom. Without one, as in record mode, where connectWebSocket is not called, the gift is
     * recorded over HTTP and echoed by GiftSendCallback, and a follow only hides the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(Event.VideoEvent event) {
        int action = event.action;
        if (action == 0 && liveRoom != null) {
            UserBean user = currentUser = App.getInstance().loadUser();
            String[] data = event.data;
            liveRoom.sendGift(data[0], user, data[1]);
        } else {
            if (action == 1 && liveRoom != null) {
                liveRoom.sendSystemNotice(currentUser.getUser_nicename() + " " + UiUtils.getString(R.string.follow_mess), currentUser);
                mIvAttention.setVisibility(View.GONE);
                return;
            }
            if (action == 0) {
                currentUser = App.getInstance().loadUser();
                // sendTime and durationTime are whole seconds. Example: enterTime "1000" and
                // sending at epoch second 1075 give a durationTime of "75".
                sendTime = "" + new Date(System.currentTimeMillis()).getTime() / 1000L;
                String giftJson = ChatMessage.builder().topic("SendGift").code("0").sendType("1").user(currentUser)
                        .param("uhead", currentUser.getAvatar_thumb())
                        .content(event.data[0]).param("evensend", event.data[1]).build().toJson();
                durationTime = "" + (Long.parseLong(sendTime) - Long.parseLong(enterTime));
                Activity context = activity;
                NetRequest.getInstance().recordLiveMessage(currentUser, liveInfo.uid, liveInfo.showid, enterTime, sendTime, durationTime,
                        giftJson, context, new GiftSendCallback(context, giftJson, event.data[1], giftJson));
            } else if (action == 1) {
                mIvAttention.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * 处理直播间收到的指令
     *
     * @param activity 当前页面
     * @param command  指令编号
     */
    public final void handleCommand(VideoPlayerActivity activity, String command) {
        // The guard reads this instance's currentCommand, while the cases read
        // activity.currentCommand.
        if (TextUtils.isEmpty(command) || this.currentCommand == null) {
            ToastUtils.showShortText("未获取到课程资料,  请刷新重试");
            return;
        }
        // Codes: 0 adds a chat or gift row by category, 82 clears subtitles and resets, 83 shows a
        // picture, 84 shows a text banner, 85 opens exercise popups by DataType, 87 opens a web
        // page, 88 jumps to a course, 89 closes the panels, 90 locks, 91 and 93 push a course
        // page, 92 switches an audio item, 94 starts follow reading, 95 shows the room, 98 toggles
        // the doodle, 99 shows the opening banner and 200 shows a subtitle. Other codes are
        // ignored.
        switch (command) {
            case "0": {
                // Category "2" adds a text chat row and "1" adds a gift row. Other categories do
                // nothing.
                String type = activity.currentCommand.getCategory();
                if ("2".equals(type)) {
                    activity.sendChatMessage();
                    break;
                }
                if ("1".equals(type)) {
                    activity.sendGiftChat();
                }
                break;
            }
            case "82":
                if (this.mFontLinearLayout != null && this.mFontLinearLayout.isShown()) {
                    this.mFontLinearLayout.clearSubtitles();
                    this.mFontLinearLayout.setVisibility(View.GONE);
                }
                activity.resetChatState();
                break;
            case "83":
                activity.showTextPic(activity.currentCommand.getField("LivePicUrl"), activity.currentCommand.getField("IsHide"));
                break;
            case "84":
                activity.sendBarrage(activity.currentCommand.getField("Text"), activity.currentCommand.getField("TextSize"),
                        activity.currentCommand.getField("TextFace"), activity.currentCommand.getField("BoderColor"),
                        activity.currentCommand.getField("BoderStyle"), activity.currentCommand.getField("PopGravity"),
                        activity.currentCommand.getField("IsHide"));
                break;
            case "85": {
                String action = activity.currentCommand.getField("Action");
                String resId = activity.currentCommand.getField("ResId");
                this.currentCourseId = resId;
                String urlId = activity.currentCommand.getField("UrlId");
                String dataType = activity.currentCommand.getField("DataType");
                String pager = activity.currentCommand.getField("Pager");
                String isHide = activity.currentCommand.getField("IsHide");
                String exercisesCount = activity.currentCommand.getField("ExercisesCount");
                String hybirdData = activity.currentCommand.getField("HybirdData");
                String cardSelect = activity.currentCommand.getField("CardSelect");
                // Backslashes are stripped so that escaped JSON becomes plain text, and HybirdData
                // must be present for replaceAll. A result containing "jsdata" forces action "1"
                // for whichever popup follows.
                String hybirdUrl = "" + hybirdData.replaceAll("\\\\", "");
                if (!TextUtils.isEmpty(hybirdUrl) && hybirdUrl.contains("jsdata")) {
                    action = "1";
                }

                app.util.Logger.logObject("VideoPlayerActivity", "hybirdData_url" + hybirdUrl);
                // DataType picks the popup family and must be present. Codes not listed are
                // ignored.
                switch (dataType) {
                    case "104":
                    case "112":
                    case "122":
                    case "132":
                    case "134":
                        activity.showBarrageDialogue(action, resId, urlId, dataType, pager, isHide, exercisesCount, hybirdUrl);
                        break;
                    case "210":
                    case "250":
                        activity.openPassageDialog(action, resId, urlId, dataType, pager, isHide, hybirdUrl);
                        break;
                    case "220":
                    case "221":
                        activity.openAudioStory(action, resId, dataType, pager, isHide, hybirdUrl);
                        break;
                    case "230":
                    case "231":
                        activity.showDialogue(action, resId, urlId, dataType, pager, isHide, hybirdUrl);
                        break;
                    case "300":
                    case "301":
                        activity.handleCards(action, resId, dataType, pager, isHide, cardSelect, hybirdUrl);
                        break;
                    case "400":
                        activity.handleBarrage(action, resId, dataType, pager, isHide, hybirdUrl, cardSelect);
                        break;
                    default:
                        break;
                }
                break;
            }
            case "87": {
                String liveUrl = activity.currentCommand.getField("LiveUrl");
                activity.resetChatState();
                activity.showWebView(liveUrl);
                break;
            }
            case "88":
                restoreCourseState(activity);
                break;
            case "89":
                // Stores the course id and closes the panels, animating from 1 to 0 as a
                // non-replay.
                activity.classId = activity.currentCommand.getField("CourseID");
                activity.animatePanels(1.0F, 0.0F, false, null, false);
                break;
            case "90":
                //屏幕锁定
                activity.updateSyncLock(activity.currentCommand.getField("IsLock"));
                break;
            case "91": {
                String detailTitleValue = activity.currentCommand.getField("DetailTitle");
                String detailTitleEnValue = activity.currentCommand.getField("DetailTitleEn");
                String jumpDetailUrl = activity.currentCommand.getField("JumpDetailUrl");
                String selectPosition = activity.currentCommand.getField("CurrSelectPosition");
                String detailsId = activity.currentCommand.getField("DetailsId");
                String jumpTopicsUrl = activity.currentCommand.getField("JumpTopicsUrl");
                String topicNameCn = activity.currentCommand.getField("TopicNameCN");
                String topicNameEn = activity.currentCommand.getField("TopicNameEN");
                String courseTitleEn = activity.currentCommand.getField("CourseTitleEn");
                String courseTitleCn = activity.currentCommand.getField("CourseTitleCn");
                // 91 and 93 differ only in hybrid data: 91 clears it with an empty value, and 93
                // passes HyBridData. While the panels are closed, setRoomParams opens them with
                // the page. While they are open, showDetailsWeb swaps the page.
                activity.setSyncControls(true);
                activity.courseDetailsPanel.getWebFragment().setWebCallback("", false);
                if (!activity.isCourseMode) {
                    activity.setRoomParams(detailsId, detailTitleValue, detailTitleEnValue, jumpDetailUrl, selectPosition, topicNameCn, topicNameEn);
                    break;
                }
                activity.showDetailsWeb(detailTitleValue, detailTitleEnValue, jumpDetailUrl, null, selectPosition, detailsId,
                        jumpTopicsUrl, topicNameCn, topicNameEn, courseTitleEn, courseTitleCn, true);
                break;
            }
            case "92":
                activity.handleEventSwitch(activity.currentCommand.getField("Position"), activity.currentCommand.getField("IsAnima"),
                        activity.currentCommand.getField("Source"));
                break;
            case "93": {
                String hybridData = activity.currentCommand.getField("HyBridData");
                String detailTitleValue = activity.currentCommand.getField("DetailTitle");
                String detailTitleEnValue = activity.currentCommand.getField("DetailTitleEn");
                String jumpDetailUrl = activity.currentCommand.getField("JumpDetailUrl");
                String selectPosition = activity.currentCommand.getField("CurrSelectPosition");
                String detailsId = activity.currentCommand.getField("DetailsId");
                String jumpTopicsUrl = activity.currentCommand.getField("JumpTopicsUrl");
                String topicNameCn = activity.currentCommand.getField("TopicNameCN");
                String topicNameEn = activity.currentCommand.getField("TopicNameEN");
                String courseTitleEn = activity.currentCommand.getField("CourseTitleEn");
                String courseTitleCn = activity.currentCommand.getField("CourseTitleCn");
                activity.setSyncControls(true);
                activity.courseDetailsPanel.getWebFragment().setWebCallback(hybridData, true);
                if (!activity.isCourseMode) {
                    activity.setRoomParams(detailsId, detailTitleValue, detailTitleEnValue, jumpDetailUrl, selectPosition, topicNameCn, topicNameEn);
                    break;
                }
                activity.showDetailsWeb(detailTitleValue, detailTitleEnValue, jumpDetailUrl, null, selectPosition, detailsId,
                        jumpTopicsUrl, topicNameCn, topicNameEn, courseTitleEn, courseTitleCn, true);
                break;
            }
            case "94": {
                if (isVisitor) {
                    showVisitorLoginDialog();
                }
                // ClickCount "1" only records clickState 1. Otherwise the popup opens when
                // setTimerParams accepts the values, and the stream stays muted until the popup's
                // close listener unmutes it. followPopup must exist: initView2 creates it and
                // releaseResources sets it to null.
                String clickCount = activity.currentCommand.getField("ClickCount");
                String followTime = activity.currentCommand.getField("FollowTime");
                if ("1".equals(clickCount)) {
                    this.clickState = 1;
                    break;
                }
                this.clickState = 0;
                if (followPopup.setTimerParams(followTime, clickCount)) {
                    followPopup.setCloseListener(new FollowPopup.CloseListener() {
                        @Override
                        public void onClose() {
                            if (getTextureView(VideoPlayerActivity.this) != null) {
                                getTextureView(VideoPlayerActivity.this).setPlayerMute(0);
                            }
                        }
                    });
                    followPopup.showPopupWindow();
                    if (textureView != null) {
                        textureView.setPlayerMute(1);
                    }
                }
                break;
            }
            case "95":
                showLiveRoomUi();
                break;
            case "98": {
                String isOpen = activity.currentCommand.getField("IsOpen");
                this.hasOpenCommand = true;
                // Opening a doodle hides the popup frame, top menu, chat list, course content,
                // viewer list and bottom container. Any other IsOpen value restores them all and
                // then runs the held command.
                if ("ISGRAFFITIOPEN".equals(isOpen)) {
                    //开启涂鸦
                    this.isClearScreen = true;
                    this.mFlStartLivePopup.setVisibility(View.GONE);
                    this.mLlTopMenu.setVisibility(View.GONE);
                    this.setFullscreenPopup(false);
                    this.mLlCourseContent.setVisibility(View.GONE);
                    this.mRvUserList.setVisibility(View.GONE);
                    this.containerLayout.setVisibility(View.GONE);
                    break;
                }

                isClearScreen = false;
                this.mFlStartLivePopup.setVisibility(View.VISIBLE);
                this.mLlTopMenu.setVisibility(View.VISIBLE);
                this.setFullscreenPopup(true);
                this.mLlCourseContent.setVisibility(View.VISIBLE);
                this.mRvUserList.setVisibility(View.VISIBLE);
                this.containerLayout.setVisibility(View.VISIBLE);
                // 执行涂鸦期间暂存的指令
                ChatMessage pending = this.deferredCommand;
                if (pending != null) {
                    this.currentCommand = pending;
                    this.deferredCommand = null;
                    // The held command runs through handleCommand recursively as the current
                    // command. Clearing deferredCommand first keeps a held 98 from replaying
                    // itself again.
                    this.handleCommand(this, pending.getCode());
                }
                break;
            }
            case "99": {
                String topicEn = activity.currentCommand.getField("TopicEN");
                String topicCn = activity.currentCommand.getField("TopicCN");
                String type = activity.currentCommand.getField("Type");
                // Only TopicCount "0" shows the banner. classBean must be loaded, because its
                // names fill the class fields.
                if ("0".equals(activity.currentCommand.getField("TopicCount"))) {
                    String name = this.classBean.name;
                    showLiveOpenBarrage(type, this.classBean.name_ch, name, topicCn, topicEn);
                }
                break;
            }
            case "200": {
                //字幕
                String font = activity.currentCommand.getField("font");
                String fontSize = activity.currentCommand.getField("font_size");
                String color = activity.currentCommand.getField("color");
                String content = activity.currentCommand.getField("content");
                // position is read with 0 as the default. The subtitle layout is made visible only
                // when it is not showing and clear-screen is off.
                int position = activity.currentCommand.getIntField("position", 0);
                if (!this.mFontLinearLayout.isShown() && !this.mIvLiveClear.isSelected()) {
                    this.mFontLinearLayout.setVisibility(View.VISIBLE);
                }
                this.mFontLinearLayout.showSubtitle(content, font, fontSize, position, color);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 88 from the record: the course page jump, handled as the live listener handles it.
     */
    public static void restoreCourseState(VideoPlayerActivity activity) {
        ChatMessage jump = activity.currentCommand;
        // A new LiveEventListener is built only to reuse onJumpCourse. Its fields come from the
        // replayed command, with Url as the page url.
        activity.new LiveEventListener().onJumpCourse(jump.getField("CourseID"), jump.getField("DetailsId"), jump.getField("DetailTitle"),
                jump.getField("DetailTitleEn"), jump.getField("Url"), jump.getField("CurrSelectPosition"), jump.getField("TopicNameCN"), jump.getField("TopicNameEN"));
    }

    /**
     * Stops the no-pay cycle and hides the banner. startCount stays set, so neither
     * updateNoPayState nor checkPlayCondition restarts the cycle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayToStopTimeEvent(Event.PayToStopTimeEvent noPayHandlerEvent) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(noPayCheckTask);
            mainHandler.removeCallbacks(noPayHideTask);
        }
        mLlNopayContent.setVisibility(View.GONE);
    }

    /**
     * Sends a course-page event for the web page at pager index 2. detailsData is the
     * student-filtered resource list, so detailsBean must be loaded. If anything throws, a null
     * detailsBean included, the resources for currentDetailId are requested instead and no page is
     * shown.
     */
    public final void openDetailsWeb(String detailsId, boolean isRefresh) {
        try {
            Event.LiveWebEvent liveWebEvent = new Event.LiveWebEvent();
            liveWebEvent.detailTitle = detailTitle;
            liveWebEvent.detailTitleEn = detailTitleEn;
            liveWebEvent.detailWebUrl = cachedUrl;
            liveWebEvent.detailsData = UiUtils.filterStudents(detailsBean.reses);
            liveWebEvent.selectPosition = pageIndex;
            liveWebEvent.detailsId = detailsId;
            liveWebEvent.topicsUrl = pullUrl;
            liveWebEvent.topicTitleCN = avatarUrl;
            liveWebEvent.topicTitleEN = coverUrl;
            liveWebEvent.courseTitleEn = courseNameEn;
            liveWebEvent.courseTitleCn = courseNameCn;
            liveWebEvent.isWeb = false;
            liveWebEvent.isRefresh = isRefresh;
            EventBusUtils.post(liveWebEvent);
            mLiveViewPager.setCurrentItem(2);
        } catch (Exception e) {
            loadDetails(currentDetailId);
        }
    }
    /**
     * Time of the last tap that sent a like. Taps within 500 ms of it only draw a local heart.
     */
    public long mLastTouchTime = 0L;
    /**
     * Mute flag toggled by the sync mute button. onResume applies it to the player again.
     */
    public boolean isSyncMuted;

    /**
     * Main setup, in this order: relaxed thread policy, views and follow popup, intent flags, mode
     * choice with the room fields, and pager. Record mode then shows the stop overlay, runs a
     * four-step countdown and requests the history and corpse list. Live mode sets up the room at
     * once. Class names, resources and the left menu follow, and liveInfo must be set by then.
     */
    @Override
    public void initView2() {
        super.initView2();
        // Permits every operation on the calling main thread, network access included.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        containerLayout = findViewById(R.id.fl_bottom_menu);

        followPopup = new FollowPopup(this);

        readIntentExtras();
        initUserInfo();
        initViewPager();

        showType = "1";
        //关闭音视频连麦
        mRtcView.setVisibility(View.GONE);
        mLlCourseContent.setVisibility(View.VISIBLE);
        mRlDetailContent.setVisibility(View.GONE);
        mLiveChat.setVisibility(View.VISIBLE);

        UiUtils.setBold(mTvMask, true);

        setSyncControls(false);

        mLlNopayContent.setPadding(0, 0, 0, 0);

        bindTouchListeners();
        if (backgrounded) {

            showLiveEnd();
            UiUtils.setBold(mTvAnimText, true);

            // Four numbers are shown before the room starts, as traced in startCountdownAnimation.
            countdownSeconds = 4;
            mTvAnimText.setVisibility(View.VISIBLE);

            // 启动倒计时动画
            startCountdownAnimation();
            containerLayout.setVisibility(View.GONE);
            // The history and corpse requests start during the countdown, so event scheduling may
            // begin before the stream is prepared.
            startLiveSession();
            }else{
            Logger.logObject("initRoomInfo", "初始化房间信息");
            setupRoomView();

            mIvJumpData.setVisibility(View.GONE);
        }
        updateClassName(false, false);

        loadDetails(currentDetailId);
        setupLeftMenu(false, liveInfo.avatar_thumb, liveInfo.user_nicename, liveInfo.uid);
        BarragePopupTypeListVPFragment.isPopupShown = false;//默认未打开
        liveTitle = liveInfo.showid;
    }
    /*更改标题*/
    public final void updateClassName(boolean updateCN, boolean updateEN) {
        // With no classId, both titles fall back to the fixed "just go live" strings.
        if (!TextUtils.isEmpty(classId)) {
            // updateCN becomes the animate flag of loadClassDetail, so true opens the panels once
            // the class details arrive.
            loadClassDetail(updateCN, classId, updateEN);
        } else {
            tvClassNameCStu.setText(UiUtils.getString(R.string.Just_go_live_cn));
            tvClassNameEStu.setText(UiUtils.getString(R.string.Just_go_live_en));
            UiUtils.setBold(tvClassNameEStu, true);
            UiUtils.setBold(tvClassNameCStu, true);
        }
    }

    /**弹幕弹出处理逻辑*/
    public final void handleBarrage(
            String action, String resId, String dataType,
            String pager, String isHide, String hybirdData, String cardSelect) {

        // Image visibility is updated on every call, before the popup is chosen.
        updateImageDisplay(hybirdData, isHide);
        if (startLivePopup.getBarrageFragment() != null &&
                startLivePopup.isShowing() &&
                resId.equals(requestedResId)) {
            // With the same resId showing, action "0" shows the pager, "1" hides it and "2" passes
            // cardSelect. Other actions do nothing.
            switch (action) {//
                case "0"://标准
                    startLivePopup.getBarrageFragment().showVpPager(true, pager, isHide, hybirdData);
                    break;
                case "1"://n 阶
                    startLivePopup.getBarrageFragment().hideVpPager(true, pager, isHide, hybirdData);
                    break;
                case "2"://自定义
                    startLivePopup.getBarrageFragment().onPopupData(true, pager, cardSelect);
                    break;
            }
        }
        else
        {
            if(isVisitor){
                showVisitorLoginDialog();
            }
            // requestedResId is set before the request returns. A later call for the same resId
            // matches it once the new fragment is showing.
            requestedResId = resId;
            NetRequest.getInstance().getBarrageData(resId, activity, new BaseResultCallback(activity) {
                        @Override
                        public void onSuccessMessage(String s) {
                            super.onSuccessMessage(s);
                            VideoPlayerActivity.setBarrageData(VideoPlayerActivity.this,
                                    SimpleActivity.gson.fromJson(s, BarrageDataBean.class));
                            // Resource titles are looked up by resId in detailsBean. A miss, a
                            // negative index, leaves both titles null.
                            int i = AppUtils2.indexOfResId(VideoPlayerActivity.getDetailsBean(VideoPlayerActivity.this), resId);
                            String detailContent = null;
                            String detailContentEn = null;
                            if (i >= 0) {
                                detailContent = VideoPlayerActivity.getDetailsBean(VideoPlayerActivity.this).reses.get(i).title;
                                detailContentEn = VideoPlayerActivity.getDetailsBean(VideoPlayerActivity.this).reses.get(i).titleEn;
                            }

                            VideoPlayerActivity.this.onBarrageFragmentShown(BarragePopupTypeListVPFragment.newInstanceFull(
                                    action, resId, dataType, false,
                                    VideoPlayerActivity.getBarrageData(VideoPlayerActivity.this), hybirdData, cardSelect, false,
                                    pager, isHide,
                                    detailContent,
                                    detailContentEn,
                                    liveInfo != null && liveInfo.im_type != null ? liveInfo.im_type : "0"));
                        }
                    }
            );
        }
    }

    /**跳转详情*/
    public final void showDetailsWeb(String detailTitle, String detailTitleEn, String detailWebUrl,
                                List<DetailsBean.ResesBean> detailsData, String selectPosition, String detailsId, String topicsUrl, String topicTitleCN,
                                String topicTitleEN, String courseTitleEn, String courseTitleCn, boolean isRefresh) {
        // Posts the course page event and moves to pager index 2. selectPosition must parse as an
        // integer; otherwise the empty catch swallows the error and nothing changes.
        try {
            Event.LiveWebEvent event = new Event.LiveWebEvent();
            event.detailTitle = detailTitle;
            event.detailTitleEn = detailTitleEn;
            event.detailWebUrl = detailWebUrl;
            event.detailsData = detailsData;
            event.selectPosition = Integer.parseInt(selectPosition);
            event.detailsId = detailsId;
            event.topicsUrl = topicsUrl;
            event.topicTitleCN = topicTitleCN;
            event.topicTitleEN = topicTitleEN;
            event.courseTitleEn = courseTitleEn;
            event.courseTitleCn = courseTitleCn;
            event.isWeb = false;
            event.isRefresh = isRefresh;
            EventBusUtils.post(event);
            mLiveViewPager.setCurrentItem(2);//换页处理
        } catch (Exception e) {
        }
    }

    public final void sendChatMessage() {
        ChatBean chatBean = new ChatBean();
        UserBean userBean = new UserBean();
        userBean.setUid(currentCommand.getUid());
        userBean.setLevel(currentCommand.getLevel());
        userBean.setUser_nicename(currentCommand.getNickname());
        userBean.setAvatar(currentCommand.getAvatar());
        chatBean.setSimpleUserInfo(userBean);
        // Same name styling as addOwnChatMessage, without the badge image: a transparent first
        // character and the name colour after it.
        String nicename = "_ " + userBean.getUser_nicename() + " : ";
        // currentCommand starts as null and is dereferenced without a check, so it must be assigned
        // before this call. Its gift JSON is used unchanged as the message text.
        SpannableStringBuilder sendChat = new SpannableStringBuilder(currentCommand.getContent());
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(nicename);
        stringBuilder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.message_chat_namecolor)), 1, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.transparent)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        chatBean.setSendChatMsg(sendChat);
        chatBean.setUserNick(stringBuilder);
        addChatMessage(chatBean, true);
    }

    /**
     * Enters the room over HTTP, and EnterRoomCallback handles the result. enterTime is fixed on
     * the first call only. A missing uid, or one equal to "0" or "10", is rewritten to "10" with a
     * fixed token before the request.
     */
    public final void joinRoom() {
        if ("0".equals(enterTime)) {
            enterTime = "" + new Date(System.currentTimeMillis()).getTime() / 1000L;
        }
        if (currentUser.getUid() == null || "0".equals(currentUser.getUid()) || "10".equals(currentUser.getUid())) {
            currentUser.setUid("10");
            currentUser.setToken("abcd");
        }
        NetRequest.getInstance().enterRoom(currentUser.getUid(), liveInfo.uid, currentUser.getToken(), App.location, liveInfo.stream,
                this,
                new EnterRoomCallback(this)
        );
    }

    public final void handleCards(String action, String resId, String dataType,
                             String pager, String isHide, String cardSelect,
                             String hybirdData) {
        updateImageDisplay(hybirdData, isHide);
        if (startLivePopup.getBarrageFragment() != null &&
                startLivePopup.isShowing() &&
                resId.equals(requestedResId)) {

            // A showing card popup gets the same three actions as in handleBarrage.
            switch (action) {//
                case "0"://标准
                    startLivePopup.getBarrageFragment().showVpPager(true, pager, isHide, hybirdData);
                    break;
                case "1"://n 阶
                    startLivePopup.getBarrageFragment().hideVpPager(true, pager, isHide, hybirdData);
                    break;
                case "2"://自定义
                    startLivePopup.getBarrageFragment().onPopupData(true, pager, cardSelect);
                    break;
            }
        }

        else {
            if(isVisitor){
                showVisitorLoginDialog();
            }
            // Taps within 100 ms of the last card request return here. requestedResId is set only
            // after this check, so the skipped tap does not count as requested. For
            // example, with requests at 5000 ms and 5080 ms, the second is dropped. startTime
            // starts at 0, so the first call always passes.
            if (System.currentTimeMillis() - startTime <= 100) return;
            startTime = System.currentTimeMillis();
            requestedResId = resId;
            NetRequest.getInstance().getCard(resId, activity, new BaseResultCallback(activity) {
                @Override
                public void onSuccess(JSONObject data) {
                    super.onSuccess(data);

                    int i = AppUtils2.indexOfResId(VideoPlayerActivity.getDetailsBean(VideoPlayerActivity.this), resId);
                    String detailContent = null;
                    String detailContentEn = null;
                    if (i >= 0) {
                        detailContent = VideoPlayerActivity.getDetailsBean(VideoPlayerActivity.this).reses.get(i).title;
                        detailContentEn = VideoPlayerActivity.getDetailsBean(VideoPlayerActivity.this).reses.get(i).titleEn;
                    }
                    // A missing info field leaves the bean null, and the fragment is still created
                    // with it.
                    AudioCardsRecorderBean audioCardsRecorderBean = null;
                    try {
                        audioCardsRecorderBean = SimpleActivity.gson.fromJson(data.getString("info"),
                                AudioCardsRecorderBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    VideoPlayerActivity.this.onBarrageFragmentShown(
                            CardBarrageFragment.newInstanceWithSelect(
                                    action, resId, dataType, false, audioCardsRecorderBean, cardSelect, false, pager,
                                    isHide, liveInfo != null && liveInfo.im_type != null ? liveInfo.im_type : "0"
                                    ));
                }

                @Override
                public void onSuccessMessage(String s) {
                    super.onSuccessMessage(s);
                    Logger.logMessage("jdoe", "getCards:" + s);
                }
            });
        }

    }

    /**
     * Replays a gift command. The sender comes from currentCommand and the gift from the JSON in
     * its content, and evensend falls back to "n". Content that parses to null adds nothing. The
     * gift animation and the chat row run on the UI thread.
     */
    public void sendGiftChat() {
        ChatBean bean = new ChatBean();
        UserBean user = new UserBean();
        user.setUid(currentCommand.getUid());
        user.setLevel(currentCommand.getLevel());
        user.setUser_nicename(currentCommand.getNickname());
        user.setAvatar(currentCommand.getAvatar());
        bean.setSimpleUserInfo(user);

        SendGiftBean giftBean = SimpleActivity.gson.fromJson(currentCommand.getContent(), SendGiftBean.class);
        if (giftBean != null) {
            giftBean.setAvatar(user.getAvatar());
            giftBean.setEvensend(currentCommand.getStringField("evensend", "n"));
            giftBean.setNicename(user.getUser_nicename());
            String nicename = "_ " + user.getUser_nicename() + " : ";
            SpannableStringBuilder giftString = new SpannableStringBuilder(UiUtils.getString(R.string.gift_send) + giftBean.getGiftname());
            SpannableStringBuilder nameString = new SpannableStringBuilder(nicename);
            nameString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.message_chat_namecolor)), 1, nameString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.transparent)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            giftString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.maincolor)), 0, giftString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bean.setSendChatMsg(giftString);
            bean.setUserNick(nameString);
            runOnUiThread(() -> {
                        VideoPlayerActivity.this.handleGift(giftBean);
                        VideoPlayerActivity.this.addChatMessage(bean, false);
                    }
            );
        }
    }

    @OnClick({R.id.iv_stop_rtc, R.id.iv_live_meiyan, R.id.iv_live_rtc, R.id.iv_live_emcee_head, R.id.iv_live_shar,
            R.id.iv_live_privatechat, R.id.ll_live_room_info, R.id.iv_live_chat, R.id.iv_live_look_loading_bg,
            R.id.iv_live_gift, R.id.iv_attention, R.id.iv_live_tobig, R.id.iv_cource, R.id.iv_live_toSmall,
            R.id.iv_live_emcee_head_hide, R.id.iv_close, R.id.iv_live_clear, R.id.view_click_return, R.id.iv_sync_out,
            R.id.iv_sync_mute, R.id.iv_main_close, R.id.ll_gotobuy, R.id.iv_jump_data})
    public void onClick(View view) {
        // Follow, chat, gift and buy taps by a visitor prompt for login and stop there.
        switch (view.getId()) {
            case R.id.iv_attention:
                if(isVisitor) {
                    showVisitorLoginDialog();
                    return;
                }
                followAnchor();
                if (liveRoom != null) {
                    liveRoom.sendSystemNotice(currentUser.getUser_nicename() + " " +
                            UiUtils.getString(R.string.follow_mess), currentUser);
                }
                break;
            //显示头像信息
            case R.id.ll_live_room_info:
            case R.id.iv_live_emcee_head:
                ClassJumper.showNowClassInfo(this, liveInfo, backgrounded,classBean);
                break;

            case R.id.iv_jump_data:
                    // The button is hidden while the popup is open. The popup's dismiss listener
                    // brings it back when the fullscreen flag is set.
                    mIvJumpData.setVisibility(View.GONE);
                    showJumpDataPopup();
                break;
            case R.id.iv_close:
            case R.id.iv_main_close:
                showFinishDialog();
                break;
            case R.id.iv_sync_mute:

                if (textureView != null) {
                    // isSyncMuted is flipped on every tap and acts as the mute flag: true sends
                    // 1 and shows sync_mute_no, false sends 0. Without a player the tap does
                    // nothing.
                    isSyncMuted = !isSyncMuted;
                    if (isSyncMuted) {
                        textureView.setPlayerMute(1);
                        mIvSyncMute.setImageResource(R.drawable.sync_mute_no);
                    } else {
                        textureView.setPlayerMute(0);
                        mIvSyncMute.setImageResource(R.drawable.sync_mute);
                    }
                }

                break;
            case R.id.iv_cource://点击跳转课程介绍
                if (liveInfo != null) {
                    if(TextUtils.isEmpty(liveInfo.course_intro)){
                        UiUtils.showToast(UiUtils.getString(R.string.no_course_found));
                        return;
                    }
                    // isPaused keeps the stream audible if onPause runs while the intro is open.
                    // LiveCloseClassIntroEvent clears it.
                    isPaused = true;
                    ClassJumper.openClassIntro(activity, liveInfo.course_intro, getAutoHideDelay());
                }
                break;

            case R.id.iv_live_clear://清屏弹幕模式
                // The chat list is switched first from isAutoPlay and then set again from the
                // button state. Not selected: the button becomes selected, animations and
                // subtitles hide, chat hides, and barrageState "1" is tracked. Selected: the
                // button is deselected before setFullscreenPopup(true), which would refuse to show
                // while it is still selected.
                if (isAutoPlay) {
                    setFullscreenPopup(false);
                }else {setFullscreenPopup(true);}
                HashMap<String, String> param = new HashMap<>();
                if (mIvLiveClear.isSelected()) {
                    mIvLiveClear.setSelected(false);
                    mShowGiftAnimator.setVisibility(View.VISIBLE);
                    mFontLinearLayout.setVisibility(View.VISIBLE);
                    setFullscreenPopup(true);
                    param.put("barrageState", "0");

                } else {
                    mIvLiveClear.setSelected(true);
                    mShowGiftAnimator.setVisibility(View.GONE);
                    mFontLinearLayout.setVisibility(View.GONE);
                    setFullscreenPopup(false);
                    param.put("barrageState", "1");
                }
                //点击使用弹幕
                UmengHelper.trackEventWithParams("event_video_player_barrage", param);
                break;

            case R.id.iv_live_emcee_head_hide:
            case R.id.iv_sync_out:
            case R.id.view_click_return:
                animatePanels(1.0F, 0.0F, false, null, false);
                break;

            case R.id.iv_live_look_loading_bg:
                toggleInputDialog(false);
                break;
            case R.id.iv_live_chat:
                if(isVisitor)
                {
                    showVisitorLoginDialog();
                    return;
                }
                //弹出软键盘
                toggleInputDialog(true);
                UmengHelper.trackEvent("event_video_player_chat");
                break;
            case R.id.iv_live_gift:
                if(isVisitor)
                {
                    showVisitorLoginDialog();
                    return;
                }
                if (giftListDialog == null) {
                    giftListDialog = new GiftListDialogFragment();
                }
                // A dialog that is already added is not shown a second time.
                if (giftListDialog.isAdded()) {

                    return;
                }
                try {
                    giftListDialog.show(getSupportFragmentManager(), "GiftListDialogFragment");
                    UmengHelper.trackEvent("event_video_player_gift");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_live_shar:
                ShareUtils.showPopupWindow(this, view);
                UmengHelper.trackEvent("event_video_player_share");

                break;
            case R.id.iv_live_toSmall:
                // The orientation buttons switch only between the two fixed orientations.
                // onConfigurationChanged swaps which of the two buttons is visible.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.iv_live_tobig:
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                break;
            case R.id.ll_gotobuy:
                if(isVisitor)
                {
                    showVisitorLoginDialog();
                    return;
                }
                ClassJumper.openGoPayDetailClass(this,classBean,303);
                break;
        }
    }

    /**
     * Landscape shows the shrink button. Portrait shows the enlarge button and paints the root
     * black. The live content stays visible in both.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLiveContent.setVisibility(View.VISIBLE);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            toBigBtn.setVisibility(View.GONE);
            toSmallBtn.setVisibility(View.VISIBLE);

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            toSmallBtn.setVisibility(View.GONE);
            toBigBtn.setVisibility(View.VISIBLE);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(200));
            params.setMargins(0, UiUtils.dpToPx(120), 0, 0);
            // 设置activity的根视图的背景颜色为黑色
            mRoot.setBackgroundResource(R.color.black);
            mLiveContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels the HTTP requests tagged with this activity, deletes the whole cache directory,
     * removes the posted hideMenuTask and stops the countdown text animation. It does not release
     * the player or socket; the close paths call releaseResources for that.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logObject("check", "onDestroy");
        OkGo.getInstance().cancelTag(this);
        UiUtils.deleteRecursive(new File(FileUtils.getCachePath()));
        UiUtils.removeCallback(hideMenuTask);
        if (mTvAnimText != null) {
            mTvAnimText.animate().cancel();
            mTvAnimText.clearAnimation();
            mTvAnimText = null;
        }
    }


    /**
     * Back is consumed and opens the finish dialog. Other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                showFinishDialog();
                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the view with id rl_live_root is handled. When its bottom edge grows, the input dialog
     * is hidden.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (v.getId()) {
            case R.id.rl_live_root:
                if (bottom > oldBottom) {
                    toggleInputDialog(false);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        enterBackground();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (textureView != null) {
            // The no-pay state is refreshed only after initialization. Playback is resumed and
            // the mute flag reapplied on every resume that has a player.
            if(initialized)
            updateNoPayState();
            textureView.runInForeground();
            textureView.setPlayerMute(isSyncMuted ? 1 : 0);
        }
    }

    /**
     * Posts BarrageStopPlayOrRecord every time the activity stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.post(new LiveDialogEvent.BarrageStopPlayOrRecord());
    }

    /** 点击视频区域左侧时点赞，500ms 内再次点击播放点赞动画 */
    public final void handleLikeTouch(MotionEvent event) {
        // Only down events count, and only while the content view's left edge is at most 10 px.
        // Example: taps at 1000, 1300 and 1700 ms. The first sends a heart, which happens only for
        // the first tap, and a light, and stores 1000. At 1300 the gap is within 500 ms, so only a
        // local heart is drawn and the stored time stays. At 1700 the gap from 1000 is 700 ms, so
        // a light is sent and 1700 is stored.
        if (event.getAction() == MotionEvent.ACTION_DOWN && mLiveContent.getLeft() <= 10) {
            int likeIndex = random.nextInt(3);
            if (mLastTouchTime != 0L && System.currentTimeMillis() - mLastTouchTime <= 500L) {
                addFloatingHeart(random.nextInt(3));
            } else {
                if (mLastTouchTime == 0L) {
                    ChatSocketClient liveRoom = this.liveRoom;
                    if (liveRoom != null) {
                        liveRoom.sendHeart(currentUser, likeIndex);
                    }
                }
                mLastTouchTime = System.currentTimeMillis();
                ChatSocketClient liveRoom = this.liveRoom;
                if (liveRoom != null) {
                    liveRoom.sendLight(likeIndex);
                }
            }
        }
    }
    public float scaleFactor3;

    /**
     * Loads the resources for bookid, stores them, sets the global bookId parameter and filters
     * the list into resourceList. filterResources runs even when parsing failed, and then sees the
     * previous detailsBean.
     */
    public final void loadDetails(String bookid) {
        NetRequest.getInstance().getResInfo(bookid, "1", this, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONObject jo) {
                super.onSuccess(jo);
                Logger.logMessage("VideoPlayerActivity", "getDetails" + ":公有课程全部资料：" + jo);
                try {
                    setDetailsBean(VideoPlayerActivity.this, SimpleActivity.gson.fromJson(jo.getString("info"), DetailsBean.class));
                    LanguageSwitcher.bookParam = "&bookId=" + getDetailsBean(VideoPlayerActivity.this).bookid;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                filterResources();
            }

            @Override
            public void onSuccessMessage(String message) {
                super.onSuccessMessage(message);
            }
        });
    }



//====================直播间的方法======================================

    public final void sendMessage(Event.InputEvent msg, UserBean bean, boolean isPlaying, String visitorName) {
        // This is the current Unix time in whole seconds, for example 1234567890123 ms / 1000
        // gives 1234567890. It is sent as the message's eventTime.
        messageTime = "" + new Date(System.currentTimeMillis()).getTime() / 1000L;
        String content = ChatMessage.builder().topic("SendMsg").code("0").sendType("2").user(bean).content(msg.msg).build().toJson();
        // durationTime is the whole seconds elapsed since sessionStartTime, for example 1090 - 1000
        // gives "90". If sessionStartTime is still "0", the result is the full epoch-second count.
        durationTime = Long.parseLong(messageTime) - Long.parseLong(sessionStartTime) + "";
        // isPlaying true, used for automatic replies, always records. false skips empty text. The
        // callback shows the row after recording succeeds.
        if (isPlaying) {
            NetRequest.getInstance().recordLiveMessage(bean, liveInfo.uid, liveInfo.showid, sessionStartTime, messageTime, durationTime, content, activity, new WelcomeMessageCallback(activity, content, msg.msg, true, visitorName));
        } else {
            if (!TextUtils.isEmpty(msg.msg)) {
                NetRequest.getInstance().recordLiveMessage(bean, liveInfo.uid, liveInfo.showid, sessionStartTime, messageTime, durationTime, content, activity, new WelcomeMessageCallback(activity, content, msg.msg, false, visitorName));
            }
        }
    }

    /**
     * Animates the three panel weights from start to end over 1000 ms. Values are rounded to two
     * decimals with a US format so parseDouble always sees a dot, and a frame that repeats the
     * last value is skipped. The weights are 1.3, 3.2 and 3.5 times the value; at 0.5 they are
     * 0.65, 1.6 and 1.75. An opening (isReplay) hides the live view at the start, and a closing
     * restores it at the end.
     */
    public final void animatePanels(float start, float end, final boolean isReplay, final String url, final boolean isTip) {
        animator = ValueAnimator.ofFloat(start, end).setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                DecimalFormat decimalFormat = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));
                String formats = decimalFormat.format(animatedValue);
                float formatFloat = (float) java.lang.Double.parseDouble(formats);
                if (formatFloat != VideoPlayerActivity.this.panelRatio) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.3f * formatFloat);
                    mRlHide1.setLayoutParams(lp);

                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3.2f * formatFloat);
                    mRlHide2.setLayoutParams(lp2);

                    LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3.5f * formatFloat);
                    mRlHide3.setLayoutParams(lp3);

                    VideoPlayerActivity.this.panelRatio = formatFloat;
                }
            }
        });
        // 动画监听设置
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setPanelAnimating(true);
                setControlsEnabled(false);
                resetChatState();
                if (isReplay) {
                    getLiveContent(VideoPlayerActivity.this).setVisibility(View.INVISIBLE);
                    mViewClickReturn.setVisibility(View.VISIBLE);
                    VideoPlayerActivity.this.isCourseMode = true;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isReplay) {
                    VideoPlayerActivity.this.mLiveContent.setVisibility(View.VISIBLE);
                    mViewClickReturn.setVisibility(View.GONE);
                    VideoPlayerActivity.this.isCourseMode = false;
                    // paused is toggled, not cleared, on every close.
                    setPaused(VideoPlayerActivity.this, !VideoPlayerActivity.this.paused);
                    if (getTextureView(VideoPlayerActivity.this) != null) {
                        getTextureView(VideoPlayerActivity.this).setPlayerMute(0);//开启声音
                    }
                    // The player is unmuted and the mute icon reset, but isSyncMuted keeps its
                    // value, so the next onResume applies it again.
                    mIvSyncMute.setImageResource(R.drawable.sync_mute);
                }
                setPanelAnimating(false);
                setControlsEnabled(true);

                // isTip true ends the animation with the controls locked, and false unlocks them.
                if (isTip) {
                    relaySyncLock(VideoPlayerActivity.this, "1");
                } else {
                    relaySyncLock(VideoPlayerActivity.this, "0");
                }
            }
        });
        // When panelAnimating is true the animator never starts, so neither listener runs. Live play
        // flag, chat reset, seek lock and mute state are then left untouched.
        if (!panelAnimating) {
            animator.start();
        }
    }


    /**
     * Builds resourceList for the jump popup. Teacher filtering comes first, then a header entry
     * in first place is dropped, then entries with an excluded title or restype 152 or 153 are
     * removed in place. Example: [A, B(152), C] removes B and steps i back, so C, now at index 1,
     * is still checked. Every entry examined needs a non-null title and titleEn.
     */
    public final void filterResources() {
        List<DetailsBean.ResesBean> unlistsResesBean = UiUtils.filterTeachers(detailsBean.reses);
        resourceList = unlistsResesBean;

        if (resourceList != null && resourceList.size() > 0) {
            DetailsBean.ResesBean resesBean = resourceList.get(0);
            if (resesBean.title.equals("标题") || resesBean.titleEn.toLowerCase().equals("title")) {
                resourceList.remove(0);
            }
        }
        if (resourceList != null && resourceList.size() > 0) {
            for (int i = 0; i < resourceList.size(); i++) {
                DetailsBean.ResesBean resesBean = resourceList.get(i);
                if (resesBean.title.equals("教材图片") || resesBean.titleEn.toLowerCase().equals("textbook image") || resesBean.title.equals("教学说明") || resesBean.titleEn.toLowerCase().equals("teaching note") || resesBean.restype == 152 || resesBean.restype == 153) {
                    resourceList.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * Enables or disables the head, topic title, course, exit, return and detail controls
     * together. animatePanels disables them while it runs. The method returns early when the views
     * are not bound.
     */
    public final void setControlsEnabled(boolean enabled) {

        if (mIvLiveEmceeHeadHide == null) {
            return;
        }
        mIvLiveEmceeHeadHide.setEnabled(enabled);
        mTvTopicTitle.setEnabled(enabled);
        mIvCource.setEnabled(enabled);
        mIvSyncOut.setEnabled(enabled);
        mViewClickReturn.setEnabled(enabled);
        mRlDetailContent.setEnabled(enabled);
    }

    public final void showDialogue(String action, String resId, String urlId, final String dataType, String pager, String isHide, String hybirdData) {
        // The open popup is reused only when it shows the same resId. Action "0" turns free
        // mode off and refreshes, action "1" switches, and any other value does nothing.
        if (startLivePopup.getBarrageFragment() != null && startLivePopup.isShowing() && resId.equals(requestedResId)) {
            switch (action) {
                case "0":
                    startLivePopup.getBarrageFragment().onSideToggle(false);
                    startLivePopup.getBarrageFragment().onBarrageText1(action, pager, isHide, hybirdData);
                    break;
                case "1":
                    startLivePopup.getBarrageFragment().onBarrageText2(action, pager, isHide, hybirdData);
                    break;
            }
        } else {
            if (isVisitor) {
                showVisitorLoginDialog();
            }
            requestedResId = resId;//设置当前题号
            NetRequest.getInstance().getDialogue(resId, activity, new BaseResultCallback(activity) {
                @Override
                public void onSuccess(JSONObject jo) {
                    super.onSuccess(jo);
                    Logger.logMessage("devuser", "getDialogue" + ":" + jo);
                    // Titles come from the matching resource when resId is found in detailsBean.
                    // Otherwise the fragment still opens, with null titles.
                    int position = AppUtils2.indexOfResId(getDetailsBean(VideoPlayerActivity.this), resId);//通过resId得到当前题目
                    String cnTextbookTitle = null, cnDialogTitle = null;
                    if (position >= 0) {
                        DetailsBean.ResesBean resesBean = getDetailsBean(VideoPlayerActivity.this).reses.get(position);
                        cnTextbookTitle = resesBean.title;
                        cnDialogTitle = resesBean.titleEn;
                    }

                    String im_type = "0";
                    if (liveInfo != null && liveInfo.im_type != null) {
                        im_type = liveInfo.im_type;
                    }
                    AudioDialogueRecorderBean audioDialogueRecorderBean = null;
                    try {
                        audioDialogueRecorderBean = SimpleActivity.gson.fromJson(jo.getString("info"), AudioDialogueRecorderBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onBarrageFragmentShown(BarragePopupTypeDialogueFrag.newInstance(resId, urlId, dataType, false, audioDialogueRecorderBean, action, hybirdData, pager, isHide, cnTextbookTitle, cnDialogTitle, im_type));
                }

                @Override
                public void onSuccessMessage(String message) {
                    super.onSuccessMessage(message);
                }
            });
        }
    }

    /**
     * 分享视频
     */
    public void share(View v) {
        // Live mode shares with true as the last flag. Record mode shares with false and needs a
        // current user. Without liveInfo nothing is shared.
        if (!backgrounded && liveInfo != null) {
            ShareUtils.shareByButton(this, v.getId(), LiveUtils.toUserBean(liveInfo), liveInfo.subject, true);
        } else if (backgrounded && currentUser != null && liveInfo != null) {
            ShareUtils.shareByButton(this, v.getId(), LiveUtils.toUserBean(liveInfo), liveInfo.subject, false);
        }
    }

    /**
     * 3000 in record mode and 300 in live mode. The pager adapter and the class intro receive this
     * value.
     */
    public final int getAutoHideDelay() {
        return backgrounded ? 3000 : 300;
    }

    /**
     * Guests only, and only once. With elapsedCount 0 and chat disabled, chatEnabled is set true
     * now, and a runnable posted for 180000 ms later sets it false and raises elapsedCount, which
     * blocks any further schedule. The runnable replaces hideMenuTask, so onDestroy removes this
     * one.
     */
    public final void schedulePreviewStop(String course_no, boolean isGuest) {
        if (isGuest) {
            // 180 秒后执行一次
            if (elapsedCount == 0) {
                if (!chatEnabled) {
                    UiUtils.postDelayed(hideMenuTask = new Runnable() {
                                @Override
                                public void run() {
                                    VideoPlayerActivity.this.elapsedCount++;
                                    setChatEnabled(VideoPlayerActivity.this, false);
                                }
                            }, 180000L);
                    chatEnabled = true;
                }
            }
        }
    }

    public final void showBarrageDialogue(String action, String resId, String urlId, final String dataType, String pager, String isHide, String exercisesCount, String hybirdData) {
        // Unlike showDialogue, any showing popup is reused whatever the resId, and
        // requestedResId is not updated.
        if (startLivePopup.getBarrageFragment() != null && startLivePopup.isShowing()) {
            switch (action) {
                case "0":
                    startLivePopup.getBarrageFragment().onSideToggle(false);
                    startLivePopup.getBarrageFragment().showVpPager(true, pager, isHide, hybirdData);
                    break;
                case "1":
                    startLivePopup.getBarrageFragment().hideVpPager(true, pager, isHide, hybirdData);
                    break;
            }
        } else {
            if (isVisitor) {
                showVisitorLoginDialog();
            }
            String cnTextbookTitle = null, cnDialogTitle = null;

            int position = AppUtils2.indexOfResId(detailsBean, resId);//通过resId得到当前题目
            if (position >= 0) {
                DetailsBean.ResesBean resesBean = detailsBean.reses.get(position);
                cnTextbookTitle = resesBean.title;
                cnDialogTitle = resesBean.titleEn;
            }
            String im_type = "0";
            if (liveInfo != null && liveInfo.im_type != null) {
                im_type = liveInfo.im_type;
            }
            // Exercise fragments get their data from the fields passed in. No request is made
            // here, and the showing flag passed is true.
            onBarrageFragmentShown(ExerciseBarrageFragment.newInstance(action, resId, urlId, dataType, false, exercisesCount, hybirdData, true, pager, isHide, cnTextbookTitle, cnDialogTitle, im_type));
        }
    }

    /**
     * An empty config shows the chat and the bottom container. A config containing "show_image"
     * shows them for state "1" and hides them for any other state, which must be non-null. Any
     * other config leaves them as they are.
     */
    public final void updateImageDisplay(String config, String state) {
        if (!TextUtils.isEmpty(config)) {
            if (config.contains("show_image")) {
                if (state.equals("1")) {
                    setFullscreenPopup(true);
                    onBarrageCardSelected(true);
                } else {
                    setFullscreenPopup(false);
                    onBarrageCardSelected(false);
                }
            }
        } else {
            setFullscreenPopup(true);
            onBarrageCardSelected(true);
        }
    }

    /**
     * Backslashes are stripped from hybirdData before either branch, so the popup always gets
     * plain text. A showing popup with the same resId handles action "0", which turns free mode
     * off and refreshes, and action "1". Other actions do nothing. A new request records
     * requestedResId first, and a missing or unparsable info aborts without a popup.
     */
    public final void openPassageDialog(String action, String resId, String urlId, final String dataType, String pager, String isHide, String hybirdData) {
        String cleanHybirdData = hybirdData.replaceAll("\\\\", "");
        if (startLivePopup.getBarrageFragment() != null && startLivePopup.isShowing() && resId.equals(requestedResId)) {
            switch (action) {
                case "0":
                    startLivePopup.getBarrageFragment().onSideToggle(false);
                    startLivePopup.getBarrageFragment().onWebText1(action, pager, isHide, cleanHybirdData);
                    break;
                case "1":
                    startLivePopup.getBarrageFragment().onWebText2(action, pager, isHide, cleanHybirdData);
                    break;
            }
        } else {
            if (isVisitor) {
                showVisitorLoginDialog();
            }
            requestedResId = resId;
            NetRequest.getInstance().getPassage(resId, activity, new BaseResultCallback(activity) {
                @Override
                public void onSuccess(JSONObject jo) {
                    super.onSuccess(jo);
                    Logger.logMessage("devuser", "段落阅读的数据" + " result=" + jo);
                    PassageBean passageBean = null;
                    try {
                        passageBean = SimpleActivity.gson.fromJson(jo.getString("info"), PassageBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (passageBean == null) {
                        return;
                    }
                    String cnTextbookTitle = passageBean.title;
                    String cnDialogTitle = passageBean.titleEn;
                    String im_type = "0";
                    if (liveInfo != null && liveInfo.im_type != null) {
                        im_type = liveInfo.im_type;
                    }
                    onBarrageFragmentShown(BarragePopupTypePassageFrag.newInstanceWithState(resId, urlId, dataType, false, (ArrayList) passageBean.content.sents2, action, cleanHybirdData, pager, isHide, cnTextbookTitle, cnDialogTitle, im_type));
                }

                @Override
                public void onSuccessMessage(String message) {
                    super.onSuccessMessage(message);
                }
            });

        }
    }


    /**
     * A showing popup only gets the new isHide. Otherwise a type 101 fragment opens with "-1" ids
     * and no data.
     */
    public final void showTextPic(String livePicUrl, String isHide) {
        if (startLivePopup.getBarrageFragment() != null && startLivePopup.isShowing()) {
            startLivePopup.getBarrageFragment().onSwitchAction(isHide);
        } else {
            onBarrageFragmentShown(BarragePopupTypeTextPicFrag.createFragment(101, false, "", "-1", "-1", "-1", null, null, livePicUrl, isHide));
        }
    }


    /**
     * Record mode only. sessionStartTime is fixed once, in epoch seconds, and then the recorded
     * events and the corpse list are requested. Nothing happens without liveInfo.
     */
    public final void startLiveSession() {
        if (liveInfo != null) {
            if (backgrounded) {
                if ("0".equals(sessionStartTime)) {
                    sessionStartTime = "" + new Date(System.currentTimeMillis()).getTime() / 1000L;
                }
                loadRoomHistory(liveInfo.uid, liveInfo.showid, this);
                loadClassInfo();
            }
        }
    }

    public void loadClassInfo() {
        NetRequest.getInstance().getCorpseRule(this, new CorpseListCallback(this));
    }


    /**
     * For live_type "1" in portrait, paints the root black and shows the enlarge button.
     */
    public final void adjustPortraitLayout() {
        if ("1".equals(liveInfo.live_type)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(200));
                layoutParams.setMargins(0, UiUtils.dpToPx(120), 0, 0);
                mRoot.setBackgroundResource(R.color.black);
                toBigBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fetches class details; visitors and school "0" use school "10". On success the class bean,
     * currentState and pullUrl are set. The pay flag comes from liveInfo when a bid is present,
     * and otherwise from the class, which is also copied back into liveInfo. Then the titles
     * refresh, the panels open if isAnim is set, and the fullscreen flag and jump button follow
     * is_live and is_res_change. An error sets classBean to null.
     */
    public final void loadClassDetail(boolean isAnim, String modelIndex, boolean isClearScreen) {
        String schoolId;
        if (isVisitor) {
            schoolId = "10";
        } else {
            schoolId = App.getInstance().getUsersSchool();
        }
        if ("0".equals(schoolId)) {
            schoolId = "10";
        }
        NetRequest.getInstance().showClass(schoolId, modelIndex, liveInfo.topic_id + "", activity, new BaseResultCallback(activity) {
            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
                setClassBean(VideoPlayerActivity.this, null);
            }

            @Override
            public void onSuccess(JSONObject jo) {
                super.onSuccess(jo);
                try {
                    /*加载详情*/
                    setClassBean(VideoPlayerActivity.this, SimpleActivity.gson.fromJson(jo.getJSONObject("info").getString("class"), ClassBean.class));
                    setCurrentState(VideoPlayerActivity.this, getClassBean(VideoPlayerActivity.this).sample_lesson);//当前页面是否为样课
                    VideoPlayerActivity.this.pullUrl = getClassBean(VideoPlayerActivity.this).url;

                    if (liveInfo.bid != null) {
                        VideoPlayerActivity.this.lastMessageId = liveInfo.is_pay;
                    } else {
                        VideoPlayerActivity.this.lastMessageId = getClassBean(VideoPlayerActivity.this).is_pay;

                        liveInfo.is_pay = getClassBean(VideoPlayerActivity.this).is_pay;

                    }

                    callRefreshLayout(VideoPlayerActivity.this);
                    //处理动画
                    if (isAnim) {
                        // 放动画
                        callAnimatePanels(VideoPlayerActivity.this, 0f, 1f, true, VideoPlayerActivity.this.pullUrl, false);
                    }
                    // A live room never gets the jump button. Otherwise is_res_change "1" shows it
                    // and sets the flag.
                    if ("1".equals(liveInfo.is_live)) {
                        callSetFullscreen(VideoPlayerActivity.this, false);
                    } else {
                        if ("1".equals(getClassBean(VideoPlayerActivity.this).is_res_change)) {
                            mIvJumpData.setVisibility(View.VISIBLE);
                            callSetFullscreen(VideoPlayerActivity.this, true);
                        } else {
                            mIvJumpData.setVisibility(View.GONE);
                            callSetFullscreen(VideoPlayerActivity.this, false);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Needs classBean. The title becomes the Chinese name, English name and lesson name joined by
     * spaces, and both class name views are set and made bold.
     */
    public final void updateCourseTitle() {
        courseNameEn = classBean.name;
        courseNameCn = classBean.name_ch;
        LanguageSwitcher.applyFont(mTvCourseTitle);
        LanguageSwitcher.applyFont(tvClassNameCStu);
        mTvCourseTitle.setText(courseNameCn + " " + courseNameEn + " " + lessonName);
        tvClassNameCStu.setText(classBean.name_ch);//课程中文名字
        tvClassNameEStu.setText(classBean.name);//课程英文名字
        UiUtils.setBold(tvClassNameEStu, true);
        UiUtils.setBold(tvClassNameCStu, true);
    }
    public static List<RecorEvenBean> recordInfoBeanList = new ArrayList<>();
    public String courseTitle;
    public String playPosition = "0";


    @Override
    public int getLayoutId() {
        return R.layout.activity_live_look;
    }

    public float ps;

    public boolean isFullscreen;

    /**
     * Posted by showNextCorpse for the next timed entry. It shows that entry through
     * refreshLiveRoom.
     */
    public Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            refreshLiveRoom(VideoPlayerActivity.this);
        }
    };

    /**
     * Shows the stop overlay with the room owner's avatar and name and hides the room controls.
     * With who_show "start_image" and an image present, the end text block is hidden. Otherwise
     * start_pop_message fills the end text when it is present, and the text is hidden when it is
     * not.
     */
    public final void showLiveEnd() {
        llLivestop.setVisibility(View.VISIBLE);
        mLlTopMenu.setVisibility(View.INVISIBLE);
        mLlLiveRoomInfo.setVisibility(View.INVISIBLE);
        setFullscreenPopup(false);
        mTvCourseTitle.setVisibility(View.GONE);
        if (StringUtils2.isEmpty(liveInfo.avatar))
            avHead.setImageResource(R.drawable.null_blacklist);
        else
            CountdownUtils.loadImage(App.getInstance(), avHead, liveInfo.avatar, 0);
        tvUserName.setText(liveInfo.user_nicename);
        if ("start_image".equals(liveInfo.who_show)) {
            if (!TextUtils.isEmpty(liveInfo.start_image)) {
                mRlEndText.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(liveInfo.start_pop_message) && liveInfo.start_pop_message.length() > 0) {
                tvEndText.setVisibility(View.VISIBLE);
                tvEndText.setText(liveInfo.start_pop_message);
                UiUtils.setBold(tvEndText, true);
            } else {
                tvEndText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both parameters are reset to 0 and sent with the request. RecordEventsCallback starts the
     * replay.
     */
    public final void loadRoomHistory(String realRoomID, String showid, Context context) {
        pendingState = 0;
        lastErrorCode = 0;
        NetRequest.getInstance().getLiveRecordEvents(realRoomID, showid, pendingState, lastErrorCode, context, new RecordEventsCallback(context));
    }



    /**
     * Replaces the shared event list with the response and starts replay at index 0. An empty
     * response leaves the list empty and schedules nothing. Error 1132 installs a new empty list
     * and skips the base error handling.
     */
    public class RecordEventsCallback extends BaseResultCallback {
        public Context context;

        public RecordEventsCallback(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void onSuccess(JSONArray jsonArray) {
            super.onSuccess(jsonArray);
            List<RecorEvenBean> temp = SimpleActivity.gson.fromJson(jsonArray.toString(), new TypeToken<List<RecorEvenBean>>() {
            }.getType());
            // The list is cleared and filled in place, so any code holding the static list sees
            // the new contents.
            if (recordEvents != null && recordEvents.size() > 0) {
                recordEvents.clear();
            }
            recordEvents.addAll(temp);
            if (recordEvents == null || recordEvents.size() <= 0) {
                return;
            }
            setEventIndex(0);
            VideoPlayerActivity.this.scheduleCurrentEvent();
        }

        @Override
        public void onError(int errorCode, String errorMessage, String errorDetail) {
            if (errorCode == 1132)
                recordEvents = new ArrayList<>();
            else
                super.onError(errorCode, errorMessage, errorDetail);
        }
    }


    /**
     * A showing popup only receives the new isHide. Otherwise textSize "0", "1" and "2" open text
     * fragments of types 102, 103 and 104, and any other size shows nothing.
     */
    public final void sendBarrage(String text, String textSize, String textFace, String borderColor, String borderStyle, String popGravity, String isHide) {
        if (startLivePopup.getBarrageFragment() != null && startLivePopup.isShowing()) {
            startLivePopup.getBarrageFragment().onSwitchUrl(isHide);
        } else {
            switch (textSize) {
                case "0":
                    onBarrageFragmentShown(BarragePopupTypeTextPicFrag.createFragment(102, false, text, textFace, borderColor, borderStyle, popGravity, null, null, isHide));
                    break;
                case "1":
                    onBarrageFragmentShown(BarragePopupTypeTextPicFrag.createFragment(103, false, text, textFace, borderColor, borderStyle, popGravity, null, null, isHide));
                    break;
                case "2":
                    onBarrageFragmentShown(BarragePopupTypeTextPicFrag.createFragment(104, false, text, textFace, borderColor, borderStyle, popGravity, null, null, isHide));
                    break;
                default:
                    break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveWeb(Event.LiveWebEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTopics(Event.LiveTopicsEvent event) {

    }

    /**
     * Opens live mode after checkLive succeeds, always as a signed-in user. With closeVisitorLogin
     * set, the close event is posted first, and onCloseVisitorLogin closes only for isEndLive. A
     * failure to start is printed.
     */
    public static class EnterLiveCallback extends BaseResultCallback {

        public Context context;
        public boolean isJustGoLive;
        public LiveJson liveInfo;
        public boolean closeVisitorLogin;

        public EnterLiveCallback(Context context, boolean isJustGoLive, LiveJson liveInfo, boolean closeVisitorLogin) {
            super(context);
            this.context = context;
            this.isJustGoLive = isJustGoLive;
            this.liveInfo = liveInfo;
            this.closeVisitorLogin = closeVisitorLogin;
        }

        @Override
        public void onSuccess(JSONArray jsonArray) {
            super.onSuccess(jsonArray);
            try {
                if (closeVisitorLogin) {
                    EventBusUtils.post(new Event.closeVisitorLogin());
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(USER_INFO_KEY, liveInfo);
                Intent intent_audience_main = new Intent(context, VideoPlayerActivity.class);
                intent_audience_main.putExtra(USER_INFO_KEY, bundle);
                intent_audience_main.putExtra(IS_VISITOR_KEY, false);
                intent_audience_main.putExtra(IS_JUST_GO_LIVE_KEY, isJustGoLive);
                context.startActivity(intent_audience_main);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Echoes a recorded gift. Name, icon and id come from the gift dialog's selected gift with the
     * count fixed at 1, the sender comes from currentUser, and evensend comes from eventCode. The
     * gift animation and the chat row run on the UI thread. Error 1132 is handled the same way as
     * in RecordEventsCallback.
     */
    public class GiftSendCallback extends BaseResultCallback {

        public String giftKey;
        public String eventCode;
        public String giftExtra;
        public Context context;

        public GiftSendCallback(Context context, String giftKey, String eventCode, String giftExtra) {
            super(context);
            this.context = context;
            this.giftKey = giftKey;
            this.eventCode = eventCode;
            this.giftExtra = giftExtra;
        }

        @Override
        public void onSuccess(JSONArray jsonArray) {
            super.onSuccess(jsonArray);
            SendGiftBean sendGiftBean = new SendGiftBean();
            GiftBean giftBean = getGiftListDialog(VideoPlayerActivity.this).selectedGift;
            if (giftBean != null) {
                sendGiftBean.setGiftname(giftBean.getGiftname());
                sendGiftBean.setGifticon(giftBean.getGifticon());
                sendGiftBean.setUid(giftBean.getId());
                sendGiftBean.setGiftcount(1);
            }
            sendGiftBean.setAvatar(VideoPlayerActivity.this.currentUser.getAvatar());
            sendGiftBean.setEvensend(eventCode);
            sendGiftBean.setNicename(VideoPlayerActivity.this.currentUser.getUser_nicename());
            String send_message = "_ " + VideoPlayerActivity.this.currentUser.getUser_nicename() + " : ";
            SpannableStringBuilder send_message_fin;
            String send_message_text = UiUtils.getString(R.string.gift_send) + sendGiftBean.getGiftname();
            send_message_fin = new SpannableStringBuilder(send_message_text);
            final ChatBean chatBean = new ChatBean();
            chatBean.setSimpleUserInfo(VideoPlayerActivity.this.currentUser);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(send_message);
            stringBuilder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.message_chat_namecolor)),
                    1, stringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            stringBuilder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.transparent)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            send_message_fin.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.maincolor)), 0, send_message_fin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            chatBean.setSendChatMsg(send_message_fin);
            chatBean.setUserNick(stringBuilder);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VideoPlayerActivity.this.handleGift(sendGiftBean);
                    VideoPlayerActivity.this.addChatMessage(chatBean, false);
                }
            });
        }

        @Override
        public void onError(int errorCode, String errorMessage, String errorDetail) {
            if (errorCode == 1132)
                recordEvents = new ArrayList<>();
            else
                super.onError(errorCode, errorMessage, errorDetail);
        }
    }

    /**
     * Answers a question. On error the message is shown as a local row under a fixed assistant
     * name, using errorMessage for a Chinese system language and errorDetail otherwise. On success
     * the reply is recorded through sendMessage as an automatic message, so it appears 2 s after
     * recording succeeds.
     */
    public class AutoReplyCallback extends BaseResultCallback {

        public AutoReplyCallback(Context context) {
            super(context);
        }

        @Override
        public void onError(int errorCode, String errorMessage, String errorDetail) {
            String sysLanaguage = LocaleUtils.getSystemLanguage(getHostActivity(VideoPlayerActivity.this));
            switch (sysLanaguage) {
                case "zh"://中文
                    break;
                default:
                    errorMessage = errorDetail;

                    break;
            }
            addOwnChatMessage(errorMessage, "助教小Q");
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            logger.Logger.debug("自动回复result" + jsonObject.toString());
            try {
                JSONObject info = jsonObject.getJSONObject("info");
                AutoReplyBean replyBean = new Gson().fromJson(info.toString(), AutoReplyBean.class);

                Event.InputEvent inputEvent = new Event.InputEvent();
                inputEvent.msg = replyBean.getStandard_reply();

                UserBean userBean = new UserBean();
                // The reply goes out under a fixed uid and token with the reply nickname.
                // WelcomeMessageCallback uses the same values for automatic rows.
                userBean.setUid("31732");
                userBean.setUser_nicename(replyBean.getReply_nickname());
                userBean.setToken("000000");
                sendMessage(inputEvent, userBean, true, replyBean.getReply_nickname());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Takes the corpse list from the first info entry, sorts it by ascending time and shows the
     * first entries. Times must parse as integers, because the comparator subtracts them; for
     * example 5 and 12 give -7, which puts 5 first.
     */
    public class CorpseListCallback extends BaseResultCallback {
        public CorpseListCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccessMessage(String result) {
            super.onSuccessMessage(result);
            FansBean fansBean = gson.fromJson(result, FansBean.class);
            setCorpseList(VideoPlayerActivity.this, fansBean.data.info.get(0).corpse);
            Collections.sort(getCorpseList(VideoPlayerActivity.this), new Comparator<FansBean.DataBean.InfoBean.CorpseBean>() {
                @Override
                public int compare(FansBean.DataBean.InfoBean.CorpseBean o1, FansBean.DataBean.InfoBean.CorpseBean o2) {
                    return Integer.parseInt(o1.time) - Integer.parseInt(o2.time);
                }
            });
            refreshLiveRoom(VideoPlayerActivity.this);
        }
    }

    /**
     * After a message is recorded, shows it in the chat. Automatic messages (isGuest) appear under
     * a fixed user with the given nickname after 2000 ms. The user's own messages appear at once,
     * and text judged a question is also submitted for an automatic reply. Nothing appears after
     * release, because mainHandler is null by then.
     */
    public class WelcomeMessageCallback extends BaseResultCallback {
        public Context context;
        public String message;
        public String messageText;
        public boolean isGuest;
        public String visitorName;

        public WelcomeMessageCallback(Context context, String msg, String messageText, boolean isguest, String visitorName) {
            super(context);
            this.context = context;
            this.message = msg;
            this.messageText = messageText;
            this.isGuest = isguest;
            this.visitorName = visitorName;
        }

        @Override
        public void onSuccess(JSONArray jsonArray) {
            super.onSuccess(jsonArray);
            UserBean userBean = new UserBean();

            long delayMillis;
            if (isGuest) {
                userBean.setUid("31732");
                userBean.setUser_nicename(visitorName);
                userBean.setToken("000000");
                delayMillis = 2000;
            } else {
                if (UiUtils.isQuestion(messageText)) {
                    NetRequest
                            .getInstance()
                            .submitQuestion(messageText,
                                    liveInfo.classid, liveInfo.showid,
                                    VideoPlayerActivity.this.currentUser.getUid(),
                                    getMessageTime(VideoPlayerActivity.this),
                                    VideoPlayerActivity.this.durationTime,
                                    VideoPlayerActivity.this.activity, new AutoReplyCallback(VideoPlayerActivity.this.activity)

                            );

                }
                userBean = VideoPlayerActivity.this.currentUser;
                delayMillis = 0;

            }

            if (VideoPlayerActivity.this.mainHandler != null) {
                final UserBean finalUserBean = userBean;
                getUiHandler(VideoPlayerActivity.this).postDelayed(new Runnable() {//延迟发送欢迎
                    @Override
                    public void run() {
                        final ChatBean chatBean = new ChatBean();
                        chatBean.setSimpleUserInfo(finalUserBean);
                        chatBean.setContent(WelcomeMessageCallback.this.message);
                        String send_message = "_ " + finalUserBean.getUser_nicename() + " : ";
                        SpannableStringBuilder send_message_fin;
                        // The visible chat text is built from the messageText field, while the
                        // message field is stored only as the bean's content.
                        send_message_fin = new SpannableStringBuilder(WelcomeMessageCallback.this.messageText);
                        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(send_message);
                        Drawable d = context.getResources().getDrawable(LiveUtils.pickAvatarColor(finalUserBean.getLevel()));
                        d.setBounds(0, 0, (int) UiUtils.dpToPx(35), (int) UiUtils.dpToPx(15));
                        final CachedImageSpan span = new CachedImageSpan(d);
                        stringBuilder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.message_chat_namecolor)),
                                1, stringBuilder.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        stringBuilder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.transparent)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        chatBean.setSendChatMsg(send_message_fin);
                        chatBean.setUserNick(stringBuilder);
                        VideoPlayerActivity.this.addChatMessage(chatBean, true);

                    }
                }, delayMillis);

            }
        }

        @Override
        public void onError(int errorCode, String errorMessage, String errorDetail) {
            if (errorCode == 1132)
                recordEvents = new ArrayList<>();
            else
                super.onError(errorCode, errorMessage, errorDetail);
        }
    }

    public final void handleNotice(String message) {
    }

    /**
     * Receives socket events in live mode. Each handler that changes views or state first moves to
     * the UI thread, through runOnUiThread or UiUtils.post.
     */
    public class LiveEventListener implements LiveChatListener {

        public LiveEventListener() {
        }

        /**
         * Messages whose user id equals the current user's may carry control codes: "1" hides the
         * input dialog, "2" releases the room and shows a dialog that finishes on OK, and "13"
         * shows the content in a dialog. The chat row is added in every case, and the expiry timer
         * starts when chatExpireCount is 0.
         */
        @Override
        public void onBarrageChat(final ChatMessage barrage, final ChatBean chatBean) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (barrage.getUserId().equals(VideoPlayerActivity.this.currentUser.getUid())) {
                        if (barrage.getCode().equals("1")) {
                            relayToggleInputDialog(VideoPlayerActivity.this, false);
                        } else if (barrage.getCode().equals("2")) {
                            releaseResources(true);
                            DialogUtils
                                    .createMessageBuilder(VideoPlayerActivity.this.activity,
                                            UiUtils.getString(R.string.kickout_room),
                                            false
                                    )
                                    .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    }).show();
                        } else if (barrage.getCode().equals("13")) {
                            DialogUtils.createMessageBuilder(VideoPlayerActivity.this.activity, barrage.getContent(), true).show();
                        }
                    }
                    VideoPlayerActivity.this.addChatMessage(chatBean, false);
                    if (chatExpireCount == 0) {
                        VideoPlayerActivity.this.startChatExpireTimer();
                    }
                }
            });
        }

        /**
         * After applying the chat permission, fetches the room's last event and handles it as the
         * current command, so the screen catches up with the room's latest command. For a doodle
         * (98), the event behind it is stored as deferredCommand after handling, ready for the
         * doodle close. Fetch errors are ignored.
         */
        @Override
        public void setAllowChat(final boolean allowMsg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setChatEnabled(allowMsg);
                    if (liveInfo != null)
                        NetRequest.getInstance().getLiveLastEvent(liveInfo.stream, getHostActivity2(VideoPlayerActivity.this), new BaseResultCallback(VideoPlayerActivity.this.activity) {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                try {
                                    JSONObject info = jsonObject.getJSONObject("info");
                                    VideoPlayerActivity.this.currentCommand = ChatMessage.parse(info.getString("eventContent"));
                                    handleCommand(VideoPlayerActivity.this, VideoPlayerActivity.this.currentCommand.getCode());
                                    if (VideoPlayerActivity.this.currentCommand.getCode().equals("98")) {
                                        VideoPlayerActivity.this.deferredCommand = ChatMessage.parse(info.getString("eventContent1"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(int errorCode, String errorMessage, String errorDetail) {

                            }
                        });
                }
            });
        }


        /**
         * Visitors are prompted to log in, and the picture is shown in either case.
         */
        @Override
        public void onPushPicture(final String livePicUrl, final String isHide) {
            UiUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoPlayerActivity.this.isVisitor) {
                        showVisitorLoginDialog();
                    }
                    showTextPic(livePicUrl, isHide);
                }
            });
        }

        /**
         * Shows a toast, closes the room with a full release and opens MainActivity.
         */
        @Override
        public void onCourseChanged(String classId) {
            UiUtils.post(new Runnable() {

                @Override
                public void run() {
                    UiUtils.showToast("课程不存在!");
                    closeActivity(true);
                    Intent m_Intent = new Intent(VideoPlayerActivity.this, MainActivity.class);
                    startActivity(m_Intent);
                }
            });
        }

        @Override
        public void onConnectionError() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UiUtils.showToastById(R.string.service_connect_error);
                }
            });
        }

        @Override
        public void onClassStarted(String resId, String classCn, String classEn) {
            UiUtils.post(new Runnable() {
                @Override
                public void run() {
                    // The room is marked initialized first. A failure while dismissing is caught
                    // so the pay check still runs.
                    VideoPlayerActivity.this.initialized = true;
                    try {
                        showLiveRoomUi();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    checkPlayCondition();
                }
            });
        }

		@Override
		public void onReturnLive(String courseId) {
			// 89, back to the live view: the panels close only while a course page is open.
			if (VideoPlayerActivity.this.isCourseMode) {
				UiUtils.post(() -> {
					callAnimatePanels(VideoPlayerActivity.this, 1.0f, 0.0f, false, null, false);
				});
			}
		}

		@Override
		public void onBarrageHidden(ChatMessage barrage) {
		}

		@Override
		public void onConnectionFailed() {
			runOnUiThread(() -> {
			});
		}

		/**
		 * Needs classBean for the class names.
		 */
		@Override
		public void onDefaultBarrageStyle(String type, String topicNameCn, String topicNameEn, String topicCount) {
			runOnUiThread(() -> {
				String nameEn = getClassBean(VideoPlayerActivity.this).name;
				String nameCn = getClassBean(VideoPlayerActivity.this).name_ch;
				showLiveOpenBarrage(type, nameCn, nameEn, topicNameCn, topicNameEn);
			});
		}


		/**
		 * Makes the same visibility switch as command 98, including running the held command when
		 * the doodle closes.
		 */
		@Override
		public void onDoodle(String isOpen) {
			runOnUiThread(() -> {
				setHasOpenCommand(VideoPlayerActivity.this, true);
				if ("ISGRAFFITIOPEN".equals(isOpen)) {
					VideoPlayerActivity.this.isClearScreen = true;
					VideoPlayerActivity.this.mFlStartLivePopup.setVisibility(View.GONE);
					mLlTopMenu.setVisibility(View.GONE);
					setFullscreenPopup(false);
					mLlCourseContent.setVisibility(View.GONE);
					getUserListView(VideoPlayerActivity.this).setVisibility(View.GONE);
					containerLayout.setVisibility(View.GONE);
				} else {
					VideoPlayerActivity.this.isClearScreen = false;
					VideoPlayerActivity.this.mFlStartLivePopup.setVisibility(View.VISIBLE);
					mLlTopMenu.setVisibility(View.VISIBLE);
					setFullscreenPopup(true);
					mLlCourseContent.setVisibility(View.VISIBLE);
					VideoPlayerActivity.this.mRvUserList.setVisibility(View.VISIBLE);
					containerLayout.setVisibility(View.VISIBLE);
					if (VideoPlayerActivity.this.deferredCommand != null) {
						VideoPlayerActivity.this.currentCommand = VideoPlayerActivity.this.deferredCommand;
						VideoPlayerActivity.this.deferredCommand = null;
						handleCommand(VideoPlayerActivity.this, VideoPlayerActivity.this.currentCommand.getCode());
					}
				}
			});
		}

		@Override
		public void onPushDetail(String hybridData, String detailTitle, String detailTitleEn, String jumpDetailUrl, String currSelectPosition, String detailsId, String jumpTopicsUrl, String topicNameCn, String topicNameEn, String courseTitleEn, String courseTitleCn) {
			UiUtils.post(() -> {
				try {
					// A null or non-numeric details id leaves the stored id unchanged. The rest of
					// the switch still runs.
					SettingsPrefs.putIntGlobal("last_switch_details_id", Integer.parseInt(detailsId));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				setSyncControls(true);
				// The sent hybrid data goes to the course page. A reset, and a class change, clear
				// it with an empty value and false.
				getCoursePanel(VideoPlayerActivity.this).getWebFragment().setWebCallback(hybridData, true);
				if (VideoPlayerActivity.this.isCourseMode) {
					showDetailsWeb(detailTitle, detailTitleEn, jumpDetailUrl, null, currSelectPosition, detailsId, jumpTopicsUrl, topicNameCn, topicNameEn, courseTitleEn, courseTitleCn, true);
				} else {
					setRoomParams(detailsId, detailTitle, detailTitleEn, jumpDetailUrl, currSelectPosition, topicNameCn, topicNameEn);
				}
			});


		}

		/**
		 * Visitors are prompted, and then the text banner goes through sendBarrage, as with
		 * command 84.
		 */
		@Override
		public void onPushText(String text, String textSize, String textFace, String borderColor, String borderStyle, String popGravity, String isHide) {
			runOnUiThread(() -> {
				if (isVisitor(VideoPlayerActivity.this)) {
					showVisitorLoginDialog();
				}
				sendBarrage(text, textSize, textFace, borderColor, borderStyle, popGravity, isHide);
			});
		}

		/**
		 * A course page push without hybrid data, matching command 91: it stores the details id
		 * globally, shows the sync controls, clears the web callback and either opens or swaps the
		 * page.
		 */
		@Override
		public void onPushPager(String detailTitle, String detailTitleEn, String jumpDetailUrl, String currSelectPosition, String detailsId, String jumpTopicsUrl, String topicNameCn, String topicNameEn, String courseTitleEn, String courseTitleCn) {
			UiUtils.post(() -> {
				try {
					SettingsPrefs.putIntGlobal("last_switch_details_id", Integer.parseInt(detailsId));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				setSyncControls(true);
				getCoursePanel(VideoPlayerActivity.this).getWebFragment().setWebCallback("", false);
				if (VideoPlayerActivity.this.isCourseMode) {
					showDetailsWeb(detailTitle, detailTitleEn, jumpDetailUrl, null, currSelectPosition, detailsId, jumpTopicsUrl, topicNameCn, topicNameEn, courseTitleEn, courseTitleCn, true);
				} else {
					setRoomParams(detailsId, detailTitle, detailTitleEn, jumpDetailUrl, currSelectPosition, topicNameCn, topicNameEn);
				}
			});

		}

		/**
		 * Same effect as command 90.
		 */
		@Override
		public void onLockStudents(String isLock) {
			UiUtils.post(() -> {
				relaySyncLock(VideoPlayerActivity.this, isLock);
			});
		}


		@Override
		public void onFollowReading(String followTime, String clickCount) {
			UiUtils.post(() -> {
				if (isVisitor(VideoPlayerActivity.this)) {
					showVisitorLoginDialog();
				}
				// Only "1" sets rotation 1. Any other clickCount, including null, sets 0 and may open
				// the follow popup.
				if ("1".equals(clickCount)) {
					setClickState(VideoPlayerActivity.this, 1);
				} else {
					setClickState(VideoPlayerActivity.this, 0);
					// The popup is shown only when setTimerParams accepts followTime and clickCount. The
					// close listener is set before showPopup, so the unmute on close is in place
					// while the popup is up.
					boolean res = getFollowPopup(VideoPlayerActivity.this).setTimerParams(followTime, clickCount);
					if (res) {
						if (res) {
							getFollowPopup(VideoPlayerActivity.this).setCloseListener(() -> {
								if (getTextureView(VideoPlayerActivity.this) != null) {
									getTextureView(VideoPlayerActivity.this).setPlayerMute(0);
								}
							});
							getFollowPopup(VideoPlayerActivity.this).showPopupWindow();
							if (getTextureView(VideoPlayerActivity.this) != null) {
								getTextureView(VideoPlayerActivity.this).setPlayerMute(1);
							}
						}
					}
				}
			});
		}


		/**
		 * Dispatches a chat message by its type code.
		 */
		@Override
		public void onPushExercise(String action, String resId, String urlId, String dataType, String pager, String isHide, String exercisesCount, String hybirdData, String cardSelect) {
			String data;
			// A hybirdData that contains "jsdata" forces the flag to "1" for every handler in the
			// switch. It is resolved before posting so the runnable captures a fixed value.
			if (!TextUtils.isEmpty(hybirdData) && hybirdData.contains("jsdata")) {
				data = "1";
			} else {
				data = action;
			}

			UiUtils.post(new Runnable() {
				@Override
				public void run() {
					// dataType must not be null, because a switch on a null String throws
					// NullPointerException inside the posted runnable. Codes not listed are
					// dropped silently.
					switch (dataType) {
						case "104":
						case "112":
						case "122":
						case "132":
						case "134":
							showBarrageDialogue(data, resId, urlId, dataType, pager, isHide, exercisesCount, hybirdData);
							break;
						case "210":
						case "250":
							openPassageDialog(data, resId, urlId, dataType, pager, isHide, hybirdData);
							break;
						case "220":
						case "221":
							openAudioStory(data, resId, dataType, pager, isHide, hybirdData);
							break;
						case "230":
						case "231":
							showDialogue(data, resId, urlId, dataType, pager, isHide, hybirdData);
							break;
						case "300":
						case "301":
							handleCards(data, resId, dataType, pager, isHide, cardSelect, hybirdData);
							break;
						case "400":
							sendLiveMessage(VideoPlayerActivity.this, data, resId, dataType, pager, isHide, hybirdData, cardSelect);
							break;
						default:
							break;
					}

				}
			});

		}


		/**
		 * Same effect as command 92.
		 */
		@Override
		public void onMusicPlay(String position, String isAnima, String source) {
			UiUtils.post(() -> {
				handleEventSwitch(position, isAnima, source);
			});
		}


		/**
		 * The message content goes to loadZombieUsers together with the mode flag.
		 */
		@Override
		public void onZombieFans(ChatMessage msg) {
			runOnUiThread(() -> {
				loadZombieUsers(msg.getContent(), VideoPlayerActivity.this.backgrounded);
			});

		}


		@Override
		public void onBarrageAdded(ChatMessage barragemessage) {
			runOnUiThread(() -> {

			});
		}


		@Override
		public void onDisconnected(String reason) {
			runOnUiThread(() -> {
			});

		}

		@Override
		public void onBarrageUpdated(ChatMessage barrage, int position, ChatBean chatBean) {
			runOnUiThread(() -> {
				// This reduces to position == 2. Only that type shows the sent chat; type
				// 1 and every other value do nothing.
				if (position != 1 && position == 2) {
					// 409002: the user is banned from posting
					if (StringUtils2.toInt(barrage.getCode()) == 409002) {
						UiUtils.showToastById(R.string.banned_to_post);
						return;
					}
					VideoPlayerActivity.this.addChatMessage(chatBean, true);
				}
			});

		}

		@Override
		public void onJumpCourse(String courseId, String detailsId, String detailTitle, String detailTitleEn, String url, String currSelectPosition, String topicNameCn, String topicNameEn) {
			UiUtils.post(new Runnable() {
				@Override
				public void run() {
					if (isVisitor(VideoPlayerActivity.this)) {
						showVisitorLoginDialog();
					}

					getCoursePanel(VideoPlayerActivity.this).getWebFragment().setWebCallback("", false);
					setSyncControls(true);

					// With no class bean, only a permission check runs. The stored details id is
					// then not updated, and detailTitle fills both subject name slots of the
					// panel.
					if (getClassBean(VideoPlayerActivity.this) == null) {
						updateClassName(true, false);
					} else {
						setRoomParams(detailsId, detailTitle, detailTitleEn, url, currSelectPosition, topicNameCn, topicNameEn);
						try {
							SettingsPrefs.putIntGlobal("last_switch_details_id", Integer.parseInt(detailsId));
						} catch (Exception ex) {
						}
					}
				}
			});

		}


		@Override
		public void onUserJoined(ChatMessage barrage, UserBean userBean, boolean isScrollBottom) {
			runOnUiThread(() -> {
				updateUserList(userBean, isScrollBottom, VideoPlayerActivity.this.backgrounded);
			});
		}

		/**
		 * The gift animation runs first, then the chat row, both on the UI thread.
		 */
		@Override
		public void onGiftBarrage(SendGiftBean sendGiftBean, ChatBean chatBean) {
			runOnUiThread(() -> {
				VideoPlayerActivity.this.handleGift(sendGiftBean);
				VideoPlayerActivity.this.addChatMessage(chatBean, false);
			});
		}

		@Override
		public void onStreamChange(String type, String time) {
		}

		@Override
		public void onConsoleMessage(ConsoleSocketBean consoleInfo) {
		}


		@Override
		public void onPushWeb(String url) {
			runOnUiThread(() -> {
				if (isVisitor(VideoPlayerActivity.this)) {
					showVisitorLoginDialog();
				}
				// Record state is relayed before the chat state reset, then the page for the url
				// is opened.
				VideoPlayerActivity.this.resetChatState();
				relayShowWebView(VideoPlayerActivity.this, url);
			});
		}

		/**
		 * Draws one of three heart styles, picked at random from 0 to 2.
		 */
		@Override
		public void onLight(ChatMessage barragemessage) {
			runOnUiThread(() -> {
				addFloatingHeart(VideoPlayerActivity.this.random.nextInt(3));
			});

		}

		@Override
		public void onCloseGroupPopup() {
			UiUtils.post(() -> VideoPlayerActivity.this.resetChatState());
		}

		/**
		 * Builds the end panel the same way the completion listener does: a set bid gives the
		 * alert flag and its message, and an empty or "0" class id chooses justLive true. The room
		 * is released afterwards.
		 */
		@Override
		public void onLiveEnded(int endCode) {
			runOnUiThread(() -> {
				try {
					Integer.parseInt(getCurrentUser(VideoPlayerActivity.this).getIsattention());
				} catch (Exception ex) {
				}
				boolean isAlert = false;
				String message = null;

				if (liveInfo.bid != null) {
					isAlert = true;
					message = liveInfo.bid;
				}

				if (TextUtils.isEmpty(liveInfo.classid) || "0".equals(liveInfo.classid)) {
					VideoPlayerActivity.this.joinRoomWithUser(VideoPlayerActivity.this.currentUser, true, liveInfo.stream, isVisitor(VideoPlayerActivity.this), true, VideoPlayerActivity.this.backgrounded, isAlert, message);
				} else {
					callShowUserInfo(VideoPlayerActivity.this, VideoPlayerActivity.this.currentUser, false, liveInfo.stream, isVisitor(VideoPlayerActivity.this), true, VideoPlayerActivity.this.backgrounded, isAlert, message);
				}
				releaseResources(true);
				// The player is marked ready after the user panels are built and resources are released.
				VideoPlayerActivity.this.isPlayerReady = true;
			});

		}
    }
	public int isSourceOpenPermission = 0;
	public int isSourceAllPermission = 0;
	public boolean listRefreshPending = false;

	/**
	 * Timer handler; holds the activity weakly so that it can be collected.
	 */
	public static class PlayTimerHandler extends Handler {
		public final WeakReference<VideoPlayerActivity> activityRef;

		public PlayTimerHandler(VideoPlayerActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message message) {
			// Messages that arrive after the activity has been collected are dropped.
			VideoPlayerActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			int eventDueFlag = 0;
			// An event is handled only while its start second is below the playback
			// clock. Each relay raises the play counter, so repeated messages walk the counter up.
			if (getEventStartSecond() < getPlaybackSeconds(activity)) {
				eventDueFlag = 1;
			}
			if (eventDueFlag == 1) {
				activity.handleCommand(activity, getEventType());
				incrementEventIndex();
			}
			// While entries remain, the current entry, advanced or not, is scheduled again with a
			// delay recomputed from the clock. Once the index passes the end, replay stops.
			if (recordEvents.size() > getEventIndex()) {
				activity.scheduleCurrentEvent();
			} else {
				recordEvents.size();
				getEventIndex();
			}

		}
	}

	/**
	 * Handles the room-enter response: viewer list and count, follow state, start state and chat server.
	 */
	public class EnterRoomCallback extends BaseResultCallback {
		public EnterRoomCallback(Context context) {
			super(context);
		}

		@Override
		public void onSuccess(JSONArray data) {
			super.onSuccess(data);
			try {
				JSONObject paramPkg = data.getJSONObject(0);
				// Ids in the user list are renamed to uid before parsing. The users are appended,
				// sorted by level and handed to the adapter.
				List<UserBean> incomingUsers = SimpleActivity.gson.fromJson(UiUtils.replaceIdWithUid(paramPkg.getString("userlists")), new TypeToken<List<UserBean>>() {
				}.getType());
				VideoPlayerActivity.this.userList.addAll(incomingUsers);
				// The viewer count is stored statically on ChatSocketClient. Only live mode shows
				// it here.
				ChatSocketClient.viewerCount = paramPkg.getInt("nums");
				if (!VideoPlayerActivity.this.backgrounded) {
					VideoPlayerActivity.this.liveNumText.setText(String.valueOf(ChatSocketClient.viewerCount));
				}
				LiveUtils.sortByLevel(VideoPlayerActivity.this.userList);
				getUserListAdapter(VideoPlayerActivity.this).setUsers(VideoPlayerActivity.this.userList);
				// Visitors take their user from the second element of the response. Signed-in
				// users whose uid differs from liveInfo.uid get the follow button when isattention
				// is 0.
				if (isVisitorMode(VideoPlayerActivity.this)) {
					VideoPlayerActivity.this.currentUser = SimpleActivity.gson.fromJson(UiUtils.replaceIdWithUid(data.getString(1)), UserBean.class);
				} else if (VideoPlayerActivity.this.currentUser.getUid() != null &&
						!VideoPlayerActivity.this.currentUser.getUid().equals(liveInfo.uid)) {
					int isAttention = paramPkg.getInt("isattention");
					if (isAttention == 0) {
						mIvAttention.setVisibility(View.VISIBLE);
						setFollowing(VideoPlayerActivity.this, false);
					} else {
						setFollowing(VideoPlayerActivity.this, true);
						mIvAttention.setVisibility(View.GONE);
					}
				}


				if (fetchVisitorMode(VideoPlayerActivity.this)) {
					VideoPlayerActivity.this.currentUser = SimpleActivity.gson.fromJson(UiUtils.replaceIdWithUid(data.getString(1)), UserBean.class);
				}
				String status = paramPkg.getString("show_begin");
				// The room counts as begun when either the stored or the returned show_begin is
				// not "0", and a missing stored value also counts as begun. The no-pay state then
				// refreshes and the room controls show. Otherwise the stop overlay shows.
				if (!"0".equals(liveInfo.show_begin) || !"0".equals(status)) {
					VideoPlayerActivity.this.initialized = true;
					if (VideoPlayerActivity.this.initialized) {
						updateNoPayState();
					}
					liveInfo.show_begin = status;
					showLiveRoomUi();
				} else {
					showLiveEnd();
				}
				// Only live mode opens the chat socket.
				if (!VideoPlayerActivity.this.backgrounded) {

					connectWebSocket(paramPkg.getString("chatserver"));
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
    /**
     * Visitor flag from the intent. Many actions prompt visitors to log in, and EnterRoomCallback
     * replaces a visitor's user with the one from the response.
     */
    public boolean isVisitor;
    // State that the listeners read and write through the static accessors.
}
