/*
 * Runs the teacher side of a live class: it pushes camera video and audio through a
 * KSYScreenStreamer, talks to students over a ChatSocketClient, and records broadcast actions on
 * the server through sendEvent. initView2 sets things up in a fixed order (initConfig, initData,
 * setupViewPager, showLiveOpenState, initListeners, refreshCourseDetail, initChatSocket,
 * initStreamer, initOrientationListener), and the class, topic and notebook pickers then fill the
 * title, id and details fields that later requests read. When the number animation ends at 3, the
 * stream starts, and the showWeBegin reply in MyCourseCallback opens either a title resource or
 * the opening barrage. Remote console messages, EventBus events and clicks all change the same
 * public fields and post Runnables on uiHandler. Closing goes through closeLive or closeLive2 to
 * stopRoom, whose LiveRequestCallback finishes or rejoins, and releaseResources tears the session
 * down at most once.
 */
package com.beldavex.live.ui.live;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ichinese.live.R;
import com.ksyun.media.diversity.screenstreamer.kit.KSYScreenStreamer;
import com.lht.paintview.PaintView;
import com.beldavex.live.adapter.BottomDetailsBarrageAdapter;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.bean.ConsoleSocketBean;
import com.beldavex.live.bean.MyBean.BarrageDataBean;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.ReadyOpenBean;
import com.beldavex.live.bean.ReadyTopicsBean;
import com.beldavex.live.bean.TuYaInfo;
import com.beldavex.live.ui.follow.FollowBackgroundUI;
import com.beldavex.live.ui.follow.FollowView;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeLiveOpenFrag;
import com.beldavex.live.ui.live.barrage.BarrageTypeHelper;
import com.beldavex.live.widget.AvatarView;
import com.beldavex.live.widget.NoScrollViewPager;
import com.beldavex.live.widget.ShareLayout;
import com.xw.repo.BubbleSeekBar;

import java.io.File;
import java.util.List;

import live.LivePagerAdapter;
import online.osslab.CircleProgressBar;
import com.yanzhenjie.permission.Rationale;
import app.widget.BottomDetailsBarrageDialog;
import app.widget.BottomNoCourseDialog;
import app.widget.BottomTocsDialog;
import app.widget.FirstLoginDialog;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;
import app.net.callback.BaseResultCallback;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.beldavex.live.App;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.SendGiftBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import java.util.ArrayList;
import java.util.HashMap;
import net.NetRequest;
import callback.StartLivePopupFragment;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.NetworkUtil;
import app.util.UiUtils;
import app.util.UmengHelper;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import androidx.appcompat.app.AlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beldavex.live.bean.BarrageBasicInfo;
import com.beldavex.live.bean.TocsEntity;
import com.beldavex.live.bean.bean_eventbus.Event;
import app.adapter.ReadyTopicAdapter;
import app.adapter.TocsAdapter;
import app.chat.ChatSocketClient;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.util.DialogUtils;
import app.util.UmengHelper;
import com.github.florent37.viewanimator.AnimationListener;
import com.ksyun.media.player.IMediaPlayer;
import com.lzy.okgo.model.Progress;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeTextPicFrag;
import org.json.JSONArray;
import org.json.JSONException;
import app.util.SettingsPrefs;
import recorder.ThreadPools;
import app.util.ViewAnimations;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import androidx.fragment.app.FragmentTransaction;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeListVPFragment;
import org.json.JSONObject;
import app.data.LanguageSwitcher;
import anim.WaveAnimator;
import android.view.MotionEvent;
import com.beldavex.live.bean.MyBean.PassageBean;
import com.beldavex.live.bean.MyBean.expand.AudioCardsRecorderBean;
import com.beldavex.live.bean.MyBean.expand.AudioDialogueRecorderBean;
import com.beldavex.live.bean.MyBean.expand.AudioStoryRecorderBean;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeDialogueFrag;
import com.beldavex.live.ui.live.barrage.BarragePopupTypePassageFrag;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeStoryFrag;
import com.beldavex.live.ui.live.barrage.CardBarrageFragment;
import com.beldavex.live.ui.live.barrage.ExerciseBarrageFragment;
import app.util.CountdownUtils;
import app.util.StringUtils2;
import android.os.StrictMode;
import android.view.KeyEvent;
import butterknife.OnClick;
import java.net.URISyntaxException;
import recorder.PermissionDeniedDialog;
import app.util.FileUtils;
import app.util.AppUtils2;
import app.util.ShareUtils;
import app.util.ToastUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import android.view.VelocityTracker;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import sensor.OrientationHelper;
import android.content.Context;
import app.chat.ChatMessage;
import app.chat.LiveChatListener;
import app.nav.CollectionUtils;
import android.graphics.Color;
import android.os.Message;
import com.beldavex.live.ui.login.act.LoginMainActivity;
import java.lang.ref.WeakReference;

/**
 * 推流
 */
public 
class StartLiveActivity extends ShowLiveActivityBase {
    /**
     * Lets closeLive be posted on uiHandler. hideMenuAnimated removes any pending copy of it
     * before it animates the follow menu away.
     */
    public Runnable closeLiveRunnable = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity.this.closeLive();
        }
    };
    /**
     * Message code that UiHandler answers by hiding the overtime banner mPlOverTime. The 110 cycle
     * sends it 5000 ms after each repeated banner appears.
     */
    public static final int MSG_HIDE_TIP = 99;
    /**
     * Static, so every instance of the activity shares it. handleKeyBack sets it back to 30 before
     * it starts closing.
     */
    public static int barrageFee = 30;
    public static boolean isMenuShowing; // 是否处于显示浮动菜单状态
    public static final int shareTypeQq = 1;
    public static final int STATE_LIVE = 2;
    public static final int shareTypeWeibo = 3;
    public static final int shareTypeNone = 0;
    public static final int STATE_IDLE = 0;
    public static final String TAG = "StartLiveActivity";
    public static final String EXTRA_COURSE_TITLE_EN = "courseTitleEn";
    public static final String EXTRA_JUMP_TOPICS_URL = "jump_topics_url";
    public static final String KEY_TOPIC_NAME_CN = "topicNameCN";
    public static final String KEY_TOPIC_NAME_EN = "topicNameEN";
    public static final String KEY_DETAILS_ID = "detailsId";
    public static final String KEY_CLASS_ID = "mClassid";
    public static final String KEY_STREAM = "stream";
    public static final String userListTimeKey = "userlist_time";
    public static final String KEY_PUSH = "push";
    public static final String KEY_PULL_WHEAT = "pull_wheat";
    public static final String KEY_FRONT_CAMERA_MIRROR = "isFrontCameraMirro";
    public static final String BARRAGE_FEE_KEY = "barrage_fee";
    public static final String KEY_VOTES_TOTAL = "votestotal";
    public static final String KEY_CHAT_URL = "chaturl";
    public static final String EXTRA_SHOW_ID = "showId";
    public static final String KEY_IS_JUST_LIVE = "is_justLive";
    /**
     * First delay that startTimer gives scheduleOverTimeMessages: 525,600,000 ms is 146 hours. The
     * same number is also used as a Handler message code, which UiHandler answers by starting the
     * 60-step overtime count.
     */
    public static final int longTimeoutMillis = 525600000;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms. startTimer passes it as the second delay, and the message
     * sent after it carries what = 1800000, which UiHandler maps to showOverTimeToast.
     */
    public static final int thirtyMinutesMillis = 30 * 60 * 1000;
    /**
     * 180,000 ms and the 120,000 ms below are the delays UiHandler uses to schedule the two
     * overtime messages again the first time the 525600000 message arrives.
     */
    public static final int threeMinutesMillis = 180 * 1000;
    public static final int TWO_MINUTES_MILLIS = 120000;
    public static final int maxBarrageLength = 110;
    /**
     * Static flag. While it is true, animateLayout builds its animator but never starts it, so the
     * three hide-area weights stay as they are during drawing.
     */
    public static boolean paintDrawing;
    public String pickedPhotoPath;
    public StuLiveReadyDialog liveReadyDialog;
    public BarrageDataBean barrageData;
    public boolean isCourseStarted;
    public BottomDetailsBarrageDialog detailsBarrageDialog;
    /**
     * Position of the last sound item clicked. The sound messages and setPageActive use it, and
     * onLivePageSelected compares a newly selected page with it to stop a track that is still
     * playing.
     */
    public int clickPosition;
    public boolean isLiveOpened;
    public float downX;
    public boolean hasOpenContent;
    public float downY;
    /**
     * Last weight factor that animateLayout applied, rounded to two decimals. An animation update
     * with the same rounded value skips rebuilding the three LayoutParams.
     */
    public float scaleFactor;
    /**
     * True while a track started through selectSoundTrack (startBgm with isBgmPause true) plays,
     * and cleared by stopBgm. onLiveSoundClick and onLivePageSelected read it to decide whether a
     * click stops the track or starts one.
     */
    public boolean isPaused;
    /**
     * onNumberAnimationEnd reads this to decide whether the closing countdown may still end the
     * live. restoreLiveUi sets it when it ends the number animator early, and handleKeyBack and
     * restoreLiveUi clear it.
     */
    public boolean isLiveEnding;
    public boolean isJustLive;
    public boolean isLiveConnected;
    public boolean isPullWheat;
    public PopupWindow popupWindow;
    public boolean frontCameraMirror;
    public int pendingIndex;
    /**
     * Scaled touch slop from ViewConfiguration, read in initData. The mLiveContent touch listener
     * needs a horizontal move larger than this before it marks the side menu as being swiped.
     */
    public float touchSlop;
    public ValueAnimator barrageAnimator;
    public int screenWidthPixels;
    public int currentPage;
    /**
     * Total follow-reading wait in ms, computed in stopFollowSound. followReadyRunnable fires
     * after it, and followProgressRunnable steps the ring every startTime / 100 ms, so about 100
     * steps fit in the wait.
     */
    public long startTime;
    public int screenHeightPixels;
    public boolean isAutoStart;
    public long lastHeartbeat;
    public long lastRetryTime;
    public FirstLoginDialog firstLoginDialog;
    public String photoPath;
    public LivePagerAdapter pagerAdapter;
    /**
     * Created in initData with method "graffiti". sendLiveStatus overwrites isStart, actionIndex
     * and time on it and posts it as JSON, so initData must run before any status is sent.
     */
    public TuYaInfo tuYaInfo;
    // 图片文件路径和URI（用于拍照保存原图）
    public File photoFile;
    public String classNameCn;
    public BarrageTypeHelper barrageTypeHelper;
    public Uri photoUri;
    public String classNameEn;
    /**
     * Delay before onStartRunnable runs after an opening or closing popup appears. initConfig sets
     * it to 5000 ms.
     */
    public long closeDelayMillis;
    public View beautyChooseContainer;
    public String topicNameCn;
    public long pauseTime;
    /**
     * This field and beautyChooseContainer are assigned only in applyLiveState, to fvFollowSound
     * and mIvPopupDraw. hideMenuAnimated and expandLiveMenu animate cameraControlView, so
     * applyLiveState has to run first.
     */
    public View cameraControlView;
    public Rationale permissionRationale;
    public boolean isBarrageOn;
    /**
     * Opening or closing popup fragment built by showBarrage. restoreLiveUi and releaseResources
     * drop it, and onStartRunnable reads it through getBarrageFragment.
     */
    public BarragePopupTypeLiveOpenFrag barrageFragment;
    /**
     * closeLive sets this when the first resource is a title. loadBarrageList then builds the list
     * fragment with its title flag set, and restoreLiveUi clears it when the countdown is
     * cancelled.
     */
    public boolean isCloseTitleShown;
    public String topicNameEn;
    /**
     * Row cursor that remote console messages 16 and 17 move in whichever picker pendingActionType
     * names. Every picker opening and every picker dismissal sets it back to 0.
     */
    public int pickerPosition;
    @BindView(R.id.cv_open_text)
    public CardView cvOpenText;
    @BindView(R.id.cv_open_text_teacher)
    public CardView cvOpenTextTeacher;
    /**
     * Wrapped index chosen in the default branch of dispatchResource. jumpToCourse sends it as the
     * current position, and sendLiveWebEvent passes it on as selectPosition.
     */
    public int courseIndex;
    /**
     * Set by a long press or by a console start of follow reading, and cleared when the finger is
     * lifted after at least 900 ms. The move branch of the follow touch listener reads it.
     */
    public boolean longPressStarted;
    public KSYScreenStreamer screenStreamer;
    public boolean cameraEnabled;
    public ReadyOpenBean readyOpenBean;
    @BindView(R.id.fv_follow_sound)
    public FollowView fvFollowSound;
    /**
     * initData takes classInfo from readyOpenBean.info index 1 and openInfo from index 0. openInfo
     * supplies the push URL, stream name and chat server, and classInfo supplies the class list
     * that the pickers show.
     */
    public ReadyOpenBean.InfoBean classInfo;
    public ReadyOpenBean.InfoBean openInfo;
    @BindView(R.id.iv_class_note)
    public ImageView ivClassNote;
    @BindView(R.id.iv_class_table)
    public ImageView ivClassTable;
    @BindView(R.id.iv_class_title)
    public ImageView ivClassTitle;
    @BindView(R.id.iv_close_teacher_open)
    public ImageView ivCloseTeacherOpen;
    @BindView(R.id.iv_close_teacher_open_cv)
    public ImageView ivCloseTeacherOpenCv;
    @BindView(R.id.iv_live_open_look_class)
    public ImageView ivLiveOpenLookClass;
    @BindView(R.id.iv_open_img_teacher)
    public ImageView ivOpenImgTeacher;
    @BindView(R.id.iv_open_live_hide)
    public ImageView ivOpenLiveHide;
    @BindView(R.id.iv_open_live_see_stu)
    public ImageView ivOpenLiveSeeStu;
    /**
     * Title of the chosen resource, from setTopicDetail or a LiveViewPagerEvent. syncStudyRefresh
     * writes it back into mTvTopicTitle, and onDestroy sets it to null.
     */
    public String changeDetailsTitle;
    public BottomTocsDialog tocsDialog;
    /**
     * Chinese name of the class picked in selectClass, with classNameEnSelected holding the
     * English name. refreshCourseDetail, applyLiveState and the web and details events show or
     * send these names.
     */
    public String classNameCnSelected;
    @BindView(R.id.ll_follow)
    public RelativeLayout llFollow;
    @BindView(R.id.ll_fragment_anim)
    public RelativeLayout llFragmentAnim;
    @BindView(R.id.ll_live_open_content)
    public LinearLayout llLiveOpenContent;
    @BindView(R.id.ll_menu)
    public LinearLayout llMenu;
    @BindView(R.id.ll_menu_1)
    public LinearLayout llMenu1;
    @BindView(R.id.ll_menu_2)
    public LinearLayout llMenu2;
    @BindView(R.id.ll_menu_3)
    public LinearLayout llMenu3;
    @BindView(R.id.ll_open_live)
    public LinearLayout llOpenLive;
    public String classNameEnSelected;
    /**
     * 倒计时 关闭按钮
     */
    @BindView(R.id.btn_over_time_cacel)
    public LinearLayout mBtnOverTimeCacel;
    @BindView(R.id.camera_preview)
    public GLSurfaceView mCameraPreview;
    @BindView(R.id.cpb_follow_waite)
    public CircleProgressBar mCpbFollowWaite;
    @BindView(R.id.fb_bg_ui)
    public FollowBackgroundUI mFbBgUI;
    @BindView(R.id.fl_bottom_menu)
    public FrameLayout mFlBottomMenu;
    /**
     * 直播关闭
     */
    @BindView(R.id.fl_startLive_popup)
    public FrameLayout mFlStartLivePopup;
    @BindView(R.id.grind_text)
    public TextView mGrindText;
    @BindView(R.id.iv_paint_green)
    public ImageView mIVPaintGreen;
    @BindView(R.id.iv_paint_red)
    public ImageView mIVPaintRed;
    @BindView(R.id.iv_paint_yellow)
    public ImageView mIVPaintYellow;
    @BindView(R.id.iv_attention)
    public ImageView mIvAttention;
    /**
     * 左上角关闭
     */
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.iv_follow_waite)
    public ImageView mIvFollowWaite;
    @BindView(R.id.iv_live_switch_camera)
    public ImageView mIvLiveCamera;
    @BindView(R.id.iv_live_camera_control)
    public ImageView mIvLiveCameraControl;
    @BindView(R.id.iv_live_chat)
    public ImageView mIvLiveChat;
    @BindView(R.id.iv_live_clear)
    public ImageView mIvLiveClear;
    @BindView(R.id.iv_live_emcee_head_hide)
    public AvatarView mIvLiveEmceeHeadHide;
    /**
     * bgm 播放
     */
    @BindView(R.id.iv_liveM_play)
    public ImageView mIvLiveMPlay;
    /**
     * bgm 暂停
     */
    @BindView(R.id.iv_liveM_stop)
    public ImageView mIvLiveMStop;
    /**
     * bgm 歌曲名称
     */
    @BindView(R.id.iv_liveM_title)
    public ImageView mIvLiveMTitle;
    @BindView(R.id.iv_live_meiyan)
    public ImageView mIvLiveMeiyan;
    @BindView(R.id.iv_live_music)
    public ImageView mIvLiveMusic;
    /**
     * 右上角关闭
     */
    @BindView(R.id.iv_main_close)
    public ImageView mIvMainClose;
    @BindView(R.id.iv_paint_close)
    public ImageView mIvPaintClose;
    @BindView(R.id.iv_paint_undo)
    public ImageView mIvPaintUndo;
    @BindView(R.id.iv_popup_draw)
    public ImageView mIvPopupDraw;
    @BindView(R.id.iv_startlive_end_sync)
    public ImageView mIvStartliveEndSync;
    @BindView(R.id.iv_startlive_jump)
    public ImageView mIvStartliveJump;
    @BindView(R.id.iv_startlive_lock)
    public ImageView mIvStartliveLock;
    @BindView(R.id.iv_startlive_switch)
    public ImageView mIvStartliveSwitch;
    @BindView(R.id.iv_sync_lock)
    public ImageView mIvSyncLock;
    @BindView(R.id.iv_sync_mute)
    public ImageView mIvSyncMute;
    @BindView(R.id.iv_sync_out)
    public ImageView mIvSyncOut;
    @BindView(R.id.iv_sync_refresh)
    public ImageView mIvSyncRefresh;
    @BindView(R.id.ll_tv_live_open_class_title)
    public LinearLayout mLLTvLiveOpenClassTitle;
    @BindView(R.id.liveViewPager)
    public NoScrollViewPager mLiveViewPager;
    @BindView(R.id.ll_bottom_menu)
    public RelativeLayout mLlBottomMenu;
    /**
     * 课程布局
     */
    @BindView(R.id.ll_course_content)
    public LinearLayout mLlCourseContent;
    @BindView(R.id.ll_graffiti_color_view)
    public LinearLayout mLlGraffitiColorView;
    @BindView(R.id.ll_graffiti_draw)
    public RelativeLayout mLlGraffitiDrwa;
    @BindView(R.id.ll_identify_layout)
    public LinearLayout mLlIdentifyLayout;
    @BindView(R.id.ll_live_open_class_notes)
    public LinearLayout mLlLiveOpenClassNotes;
    @BindView(R.id.ll_live_open_class_table)
    public LinearLayout mLlLiveOpenClassTable;
    @BindView(R.id.ll_live_right_bottom_menu)
    public LinearLayout mLlLiveRightBottomMenu;
    @BindView(R.id.ll_live_room_info)
    public LinearLayout mLlLiveRoomInfo;
    @BindView(R.id.ll_meiyan)
    public LinearLayout mLlMeiyan;
    @BindView(R.id.ll_paint_close)
    public LinearLayout mLlPaintClose;
    @BindView(R.id.ll_show_gift_animator)
    public LinearLayout mLlShowGiftAnimator;
    @BindView(R.id.ll_top_menu)
    public LinearLayout mLlTopMenu;
    @BindView(R.id.lv_live_room)
    public RecyclerView mLvLiveRoom;
    /**
     * bgm 进度条
     */
    @BindView(R.id.NumberProgressBar)
    public NumberProgressBar mNumberProgressBar;
    @BindView(R.id.paintview)
    public PaintView mPaintview;
    /**
     * 关闭 倒计时布局
     */
    @BindView(R.id.pl_over_time)
    public LinearLayout mPlOverTime;
    @BindView(R.id.rl_detail_content)
    public RelativeLayout mRlDetailContent;
    @BindView(R.id.rl_follow_waite)
    public RelativeLayout mRlFollowWaite;
    @BindView(R.id.rl_hide1)
    public RelativeLayout mRlHide1;
    @BindView(R.id.rl_hide2)
    public RelativeLayout mRlHide2;
    @BindView(R.id.rl_hide3)
    public RelativeLayout mRlHide3;
    /**
     * bgm 控制
     */
    @BindView(R.id.rl_liveM_content)
    public RelativeLayout mRlLiveMContent;
    @BindView(R.id.rl_paint_view)
    public RelativeLayout mRlPaintView;
    @BindView(R.id.ruddy_text)
    public TextView mRuddyText;
    @BindView(R.id.rl_draw_follow)
    public RelativeLayout mRvDrawFollow;
    @BindView(R.id.seekBar_liveM)
    public BubbleSeekBar mSeekBarLiveM;
    /**
     * 课程名称
     */
    @BindView(R.id.tv_course_title)
    public TextView mTvCourseTitle;
    @BindView(R.id.tv_identify)
    public TextView mTvIdentify;
    @BindView(R.id.tv_live_time)
    public Chronometer mTvLiveTime;
    @BindView(R.id.tv_nosave_identify)
    public TextView mTvNoSaveIdentify;
    /**
     * 关闭倒计时
     */
    @BindView(R.id.tv_over_time)
    public TextView mTvOverTime;
    @BindView(R.id.tv_save_identify)
    public TextView mTvSaveIdentify;
    @BindView(R.id.tv_sync)
    public TextView mTvSync;
    /**
     * 课程内容
     */
    @BindView(R.id.tv_topic_title)
    public TextView mTvTopicTitle;
    @BindView(R.id.v_paint_black)
    public View mVPaintBlack;
    @BindView(R.id.v_paint_blue)
    public View mVPaintBlue;
    @BindView(R.id.v_paint_green)
    public View mVPaintGreen;
    @BindView(R.id.v_paint_red)
    public View mVPaintRed;
    @BindView(R.id.v_paint_yellow)
    public View mVPaintYellow;
    @BindView(R.id.view_click_return)
    public View mViewClickReturn;
    @BindView(R.id.whiten_text)
    public TextView mWhitenText;
    /**
     * Chinese and English titles of the topic picked from readyTopics in updateTopicDisplay.
     * sendLiveSettings joins the two with a space to form the live title.
     */
    public String classTitleCn;
    public BottomNoCourseDialog noCourseDialog;
    public String classTitleEn;
    public Dialog loadingDialog;
    /**
     * URL of the selected class, stored by loadClassLearnStatus. initData starts it empty, and
     * startCourseLive and refreshCourseDetail refuse or skip their work while it is empty.
     */
    public String topicsUrl;
    public String noteTitleCn;
    public String lastDetailsId;
    /**
     * initData sets this true, and selectClass sets it false once a class with a name is chosen.
     * While it is true, refreshCourseDetail hides the details bar, ll_open_live refuses to open
     * and startCourseLive shows no_course_found.
     */
    public boolean hasCourseDetail;
    public String noteTitleEn;
    public boolean isRoomReady;
    /**
     * Table of contents from the notebook URL, filled by openNotebook with a "none" entry put
     * first. showTopicPicker(false) and the readyTopics branch of updateTopicDisplay read it.
     */
    public ReadyTopicsBean readyTopics;
    @BindView(R.id.rl_menu1)
    public RelativeLayout rlMenu1;
    @BindView(R.id.rl_menu2)
    public RelativeLayout rlMenu2;
    @BindView(R.id.rl_menu3)
    public RelativeLayout rlMenu3;
    /**
     * Resources of the chosen topic, filled by the getResInfo call in refreshCourseDetail.
     * showDetailsDialog, closeLive, sendLiveWebEvent and MyCourseCallback read its reses list.
     */
    public DetailsBean detailsBean;
    public BottomDetailsBarrageAdapter barrageAdapter;
    /**
     * Table of contents of the chosen class, from loadClassLearnStatus. showTopicPicker(true) and
     * the other branch of updateTopicDisplay read it.
     */
    public ReadyTopicsBean pendingTopics;
    @BindView(R.id.sl_sharp)
    public ShareLayout slSharp;
    @BindView(R.id.sv_live_open_class_notes)
    public HorizontalScrollView svLiveOpenClassNotes;
    @BindView(R.id.sv_live_open_class_table)
    public HorizontalScrollView svLiveOpenClassTable;
    @BindView(R.id.sv_live_open_class_title)
    public HorizontalScrollView svLiveOpenClassTitle;
    public DetailsBean noteDetailsBean;
    public BottomDetailsBarrageAdapter detailsBarrageAdapterAlt;
    /**
     * Holds the chosen topic id as a string, because updateTopicDisplay copies classTopicId into
     * it. refreshCourseDetail passes it to getResInfo, and dispatchResource passes it to
     * jumpToCourse. fallbackTitleEn holds the note topic id in the same way.
     */
    public String fallbackTitle;
    @BindView(R.id.tv_class_name_cn)
    public TextView tvClassNameCn;
    @BindView(R.id.tv_class_name_en)
    public TextView tvClassNameEn;
    @BindView(R.id.tv_live_open)
    public TextView tvLiveOpen;
    @BindView(R.id.tv_live_open_class_notes_cn)
    public TextView tvLiveOpenClassNotesCn;
    @BindView(R.id.tv_live_open_class_notes_en)
    public TextView tvLiveOpenClassNotesEn;
    @BindView(R.id.tv_live_open_class_table_cn)
    public TextView tvLiveOpenClassTableCn;
    @BindView(R.id.tv_live_open_class_table_en)
    public TextView tvLiveOpenClassTableEn;
    @BindView(R.id.tv_live_open_class_title_cn)
    public TextView tvLiveOpenClassTitleCN;
    @BindView(R.id.tv_live_open_class_title_en)
    public TextView tvLiveOpenClassTitleEN;
    @BindView(R.id.tv_open_live_time)
    public TextView tvOpenLiveTime;
    @BindView(R.id.tv_open_live_view)
    public View tvOpenLiveView;
    @BindView(R.id.tv_open_text)
    public TextView tvOpenText;
    @BindView(R.id.tv_open_text_teacher)
    public TextView tvOpenTextTeacher;
    /**
     * setTopicDetail stores the Chinese title of the resource here. LiveRequestCallback reads a
     * non-empty value, together with a picked class, as the case where it rejoins instead of
     * finishing.
     */
    public String chatUrl;
    public int pendingType;
    public String fallbackTitleEn;
    /**
     * Push URL from openInfo.push, given to the streamer in initStreamer. streamId holds the
     * stream name from openInfo.stream.
     */
    public String courseId;
    public int resourceType;
    public String barrageText;
    @BindView(R.id.view_custom_toast_cn)
    public TextView viewCustomCN;
    @BindView(R.id.view_custom_toast_en)
    public TextView viewCustomEN;
    public String courseTitle;
    // 详情展开
    public boolean isInfoExpanded;
    public String barrageSubText;
    @BindView(R.id.wave1)
    public ImageView wave1;
    @BindView(R.id.wave2)
    public ImageView wave2;
    @BindView(R.id.wave3)
    public ImageView wave3;
    /**
     * setTopicDetail keeps the url of the resource here and its English title in courseSubject.
     * jumpToCourse and sendLiveWebEvent send both values.
     */
    public String courseCategory;
    public boolean cameraSwitched;
    public String tableTitleCn;
    public int topicCount;
    public List<DetailsBean.ResesBean> userResList;
    public String tableTitleEn;
    public List<DetailsBean.ResesBean> pendingResList;
    public String courseSubject;
    /**
     * Compared with languageTool from the server: the follow-reading button shows only for the
     * value "1".
     */
    public String followStateOn = "1";
    public String followStateNone = "0";
    public String followStateOff = "0";
    public boolean isStreamerEnabled = true;
    public int lastDetailsIdIndex = 0;
    /**
     * Number of one-second pause ticks after which onResume rejoins the room instead of only
     * resuming. 300 ticks is about five minutes in the background.
     */
    public int barrageLimit = 300;
    public boolean isStarting = false;
    public int currentTopicIndex = 0;
    public boolean isSoundOn = true;
    public boolean isMuted = false;
    public boolean isBanned = false;
    /**
     * Seek bar position that startBgm shows when mixed background music starts. It matches the 0.4
     * volume that startBgm sets.
     */
    public int defaultBgmProgress = 40;
    public boolean isAutoFocus = true;
    public int heartbeatInterval = 60;
    /**
     * countdownRunnable subtracts one from this each time it runs.
     */
    public int countdown = 600;
    /**
     * While this is true, onClick ignores every bound view, onKeyDown passes back to the default
     * handling and the follow button ignores touches. onBarrageHidden sets it before logging out.
     */
    public boolean isClosing = false;
    public boolean paintEnabled = false;
    public boolean isEnabled = true;
    /**
     * Delay in ms before startFollowSound and stopFollowSound send the follow count to the room.
     */
    public int barrageInterval = 1500;
    public boolean followRecording = false;
    /**
     * One shared ConsoleSocketBean that this class reuses for its console messages. Each sender
     * overwrites type, sendBy and position just before sendConsole, so every field has to be set
     * again each time.
     */
    public ConsoleSocketBean consoleMessage = new ConsoleSocketBean();
    // 长按后向学生端发送跟读开始消息
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // A long press does nothing while a follow-reading session is already running.
            if (StartLiveActivity.this.isFollowSoundOn) {
                return;
            }
            StartLiveActivity.this.longPressStarted = true;
            // Type "94" with position "1" is the same pair that onConsoleMessage treats as a
            // follow-reading start. followTime carries the current follow text of the view.
            StartLiveActivity.this.consoleMessage.type = "94";
            StartLiveActivity.this.consoleMessage.position = "1";
            StartLiveActivity.this.consoleMessage.followTime = fvFollowSound.getFollowText() + "";//倒计时
            StartLiveActivity.this.consoleMessage.sendBy = "TEACHER";
            StartLiveActivity activity = StartLiveActivity.this;
            activity.liveRoom.sendConsole(activity.consoleMessage);
            // startFollowSound starts the waves and the count of the view only when the down count
            // of the view is 0.
            StartLiveActivity.this.startFollowSound();
            Log.d("112", "长按事件");
        }
    };
    /**
     * Ends the follow-reading wait that stopFollowSound began. It marks recording, swaps the icon,
     * hides the waiting overlay, resets the ring, and cancels both the progress steps and any
     * second pending copy of itself.
     */
    public Runnable followReadyRunnable = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity.this.followRecording = true;
            fvFollowSound.setFollowImg(R.drawable.follow_recording);
            mRlFollowWaite.setVisibility(View.GONE);
            mCpbFollowWaite.setProgress(0.0F);
            StartLiveActivity.getLiveHandler(StartLiveActivity.this).removeCallbacks(StartLiveActivity.this.followProgressRunnable);
            StartLiveActivity.getLiveHandler(StartLiveActivity.this).removeCallbacks(StartLiveActivity.this.followReadyRunnable);
        }
    };
    public static final int shareTypeFriend = 2;
    public boolean isSyncEnabled;
    public boolean isVoteOpen;
    public boolean isTopicsReady;
    public boolean isCameraMirrored;
    public boolean isReconnecting;
    public int lastX;
    public float alphaValue;
    public int barrageIndex;
    public int accumulatedCount;
    public int pendingActionType;
    public boolean hasTeacherJoined;
    public String liveTitle;
    public int openLiveCountdown;
    public int giftTotal;
    public String pushUrl;
    public boolean isBgmStarted;
    public int barrageCountShown;
    public int paintCloseClickCount = 0;
    public int pauseTicks = 0;
    // 录音出错时置为 false
    public boolean isAudioEnabled = true;
    public boolean mIsEverPausePlay = false;
    public ConsoleSocketBean consoleSocketBean = new ConsoleSocketBean();

    // 跟读等待进度条，每次前进一格后按总时长的百分之一再次调度
    public Runnable followProgressRunnable = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity.this.elapsedTime++;
            StartLiveActivity activity = StartLiveActivity.this;
            activity.mCpbFollowWaite.setProgress(activity.elapsedTime);
            Handler handler = StartLiveActivity.getLiveHandler(StartLiveActivity.this);
            StartLiveActivity owner = StartLiveActivity.this;
            // Example: with startTime 7000 this reposts every 70 ms. After 100 runs elapsedTime is
            // 100, which is about when followReadyRunnable removes this task.
            handler.postDelayed(owner.followProgressRunnable, owner.startTime / 100L);
        }
    };

    /**
     * Posted closeDelayMillis after a popup opens. When a follow session is active and the popup
     * is showing, it hides the close button of the popup fragment and cancels any other pending
     * copy of itself.
     */
    public Runnable onStartRunnable = new Runnable() {
        @Override
        public void run() {
            if (StartLiveActivity.this.isFollowActive) {
                StartLivePopupFragment popup = StartLiveActivity.this.startLivePopup;
                if (popup != null && popup.isShowing()) {
                    if (getBarrageFragment(StartLiveActivity.this) != null) {
                        getBarrageFragment(StartLiveActivity.this).setPopupCloseVisible(false);
                    } else if (StartLiveActivity.getBarrageFragment(StartLiveActivity.this) != null) {
                        StartLiveActivity.getBarrageFragment(StartLiveActivity.this).setPopupCloseVisible(false);
                    }
                    StartLiveActivity.getLiveHandler(StartLiveActivity.this)
                            .removeCallbacks(StartLiveActivity.this.onStartRunnable);
                }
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
    public int mTeacherStartIndex = 0;
    public boolean isFrontCamera = true;
    public boolean isBeautyOn = true;
    public String followState = "0";
    public String voteState = "0";
    public boolean isLightOpened = false;
    public int menuPage = 1;
    public int menuPageTopic = 2;
    public int menuPageVote = 3;
    public int menuPageChat = 4;
    public int menuPageCurrent = 9;
    public int paintColorIndex = -1;
    public boolean hasCoursed = false;
    public boolean notesMenuShown = false;
    public boolean isPaint = false;
    public boolean isFirstLogin = false;
    public boolean isStudentJoined = false;
    public boolean isShowLiveChatList = true;
    public int videoWidth = 0;
    public int videoHeight = 0;
    public List<String> messageList = new ArrayList<>();

    //直播倒计时
    public Runnable openLiveCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the count is 0 or less, the open button switches to its active background, both
            // count views hide and the label turns white (-1 is 0xFFFFFFFF). No further run is
            // posted.
            if (StartLiveActivity.getOpenLiveCountdown(StartLiveActivity.this) <= 0) {
                StartLiveActivity.this.llOpenLive.setBackgroundResource(R.drawable.shape_live_course_back);
                StartLiveActivity.this.tvOpenLiveTime.setVisibility(View.GONE);
                StartLiveActivity.this.tvOpenLiveView.setVisibility(View.GONE);
                StartLiveActivity.this.tvLiveOpen.setTextColor(-1);
                if (StartLiveActivity.getLiveHandler(StartLiveActivity.this) != null) {
                    StartLiveActivity.getLiveHandler(StartLiveActivity.this).removeCallbacks(StartLiveActivity.this.openLiveCountdownRunnable);
                }
                return;
            }
            // Otherwise the count drops by one, is shown, and is checked again a second later.
            // Starting from 10, the tenth run shows 0 and the eleventh run, about 11 s after
            // startOpenLiveCountdown, applies the active style. In debug mode the count starts at
            // 0, so the first run applies the style.
            StartLiveActivity.decrementOpenLiveCountdown(StartLiveActivity.this);
            StartLiveActivity activity = StartLiveActivity.this;
            activity.tvOpenLiveTime.setText(String.valueOf(StartLiveActivity.getOpenLiveCountdown(activity)));
            if (StartLiveActivity.getLiveHandler(StartLiveActivity.this) != null) {
                StartLiveActivity.getLiveHandler(StartLiveActivity.this).postDelayed(StartLiveActivity.this.openLiveCountdownRunnable, 1000L);
            }
        }
    };

    /**
     * Runs 300 ms after an odd tap on mIvPopupDraw and adds one to graffitiClickCount itself, so
     * after a single tap the count is even again. Tap 1 makes it 1 and posts this task, the task
     * makes it 2, and the next tap makes it 3 and posts again.
     */
    public Runnable graffitiRunnable = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity.incrementGraffitiClickCount(StartLiveActivity.this);
            // Drawing needs API 21 or later. When the popup is showing, this only animates the
            // popup's controls away. Otherwise it posts PopupGraffitiClick, which
            // onGraffitiPopupClick turns into enterPaintMode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (StartLiveActivity.this.startLivePopup.isShowing()) {
                    StartLiveActivity.this.startLivePopup.getBarrageFragment().animateControls(false);
                } else {
                    EventBusUtils.post(new LiveDialogEvent.PopupGraffitiClick());
                }
            } else {
                UiUtils.showToast(UiUtils.getString(R.string.below21));
            }
        }
    };

    /**
     * detailsBean is dropped before refreshCourseDetail, so the next getResInfo reply fills it
     * again from scratch.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity.this.detailsBean = null;
            StartLiveActivity.this.refreshCourseDetail();
        }
    };

    /**
     * Info listener that logs streamer events. What 0 is logged as the stream opening, 3001 also
     * shows a toast, and 3002 and 3003 log the new bitrate in kbps by dividing msg1 by 1000, so
     * 800000 logs 800.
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

    /**
     * Empty log listener. initStreamer registers it, and releaseResources clears it on a pooled
     * thread.
     */
    public StatsLogReport.OnLogEventListener logEventListener = new StatsLogReport.OnLogEventListener() {
        @Override
        public void onLogEvent(StringBuilder builder) {}
    };

    /**
     * Listener that initStreamer registers for streamer info. What 0 marks a successful push. What
     * 1000 is logged and tells the server through changeLiveStatus that the live status is "1".
     * Code 3001 shows network_bad, 3002 and 3003 are ignored, and any other code is logged.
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
                    NetRequest.getInstance()
                            .changeLiveStatus(StartLiveActivity.getUserForUid(StartLiveActivity.this).getUid(),
                            StartLiveActivity.getUserForToken(StartLiveActivity.this).getToken(),
                            StartLiveActivity.getStreamIdForStatus(StartLiveActivity.this), "1",
                            StartLiveActivity.this.activity,
                            new BaseResultCallback(StartLiveActivity.this.activity));
                }
            } else {
                Logger.logMessage("StartLiveActivity", "\u63a8\u6d41\u6210\u529f");
                // Only the first successful push sends live status "0" and adds 10 to
                // startLiveStep, so 11 becomes 21. pushStarted stops this from repeating after
                // reconnects.
                if (!StartLiveActivity.this.pushStarted) {
                    StartLiveActivity.this.pushStarted = true;
                    StartLiveActivity.this.sendLiveStatus("0");
                    StartLiveActivity.this.startLiveStep += 10;
                }
                // Each push success ends a reconnect. The flag is cleared so the next error can
                // schedule a retry again, and a pending onRetryRunnable is cancelled before it can
                // show the stream error dialog.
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
     * Listener for streamer errors. The first switch logs each code. For codes -1010 and -1006,
     * when no reconnect is already running, it sets isReconnecting and schedules onRetryRunnable
     * in 10 s with an analytics event, and a later push success cancels that retry. The second
     * switch handles recovery.
     */
    public KSYStreamer.OnErrorListener errorListener = new KSYStreamer.OnErrorListener() {
        @Override
        public void onError(int errorCode, int msg1, int msg2) {
            Logger.logMessage("StartLiveActivity", "KSYStreamer=onError:" + errorCode);
            if (errorCode != -1004) {
                if (errorCode != -1003) {
                    switch (errorCode) {
                        case -2006:
                            Logger.logMessage("StartLiveActivity", "\u7cfb\u7edfCamera\u670d\u52a1\u8fdb\u7a0b\u9000\u51fa");
                            break;
                        case -2005:
                            // Codes -2005 and -2003 both clear isAudioEnabled before logging, and
                            // the second switch takes no further action for them.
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
                        default:
                            switch (errorCode) {
                                case -1011:
                                    Logger.logMessage("StartLiveActivity", "\u97f3\u9891\u7f16\u7801\u5931\u8d25");
                                    break;
                                case -1010:
                                    Logger.logMessage("StartLiveActivity",
                                            "\u8ddfRTMP\u670d\u52a1\u5668\u5b8c\u6210\u63e1\u624b\u540e,\u5411{streamname} \u63a8\u6d41\u5931\u8d25)");
                                    // isReconnecting makes a burst of the same error schedule only
                                    // one retry. The flag is set before the post, so the next
                                    // error in the burst sees it.
                                    if (!StartLiveActivity.this.isReconnecting) {
                                        StartLiveActivity.setReconnecting(StartLiveActivity.this, true);
                                        StartLiveActivity activity = StartLiveActivity.this;
                                        if (activity.onRetryRunnable != null && StartLiveActivity.getLiveHandler(activity) != null) {
                                            StartLiveActivity.getLiveHandler(StartLiveActivity.this)
                                                    .postDelayed(StartLiveActivity.this.onRetryRunnable, 10000L);
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("uid", App.getInstance().getUid());
                                            map.put("event", "event_start_live_push_stream_err");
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
                                    if (!StartLiveActivity.this.isReconnecting) {
                                        StartLiveActivity.setReconnecting(StartLiveActivity.this, true);
                                        StartLiveActivity activity = StartLiveActivity.this;
                                        if (activity.onRetryRunnable != null) {
                                            StartLiveActivity.getLiveHandler(activity)
                                                    .postDelayed(StartLiveActivity.this.onRetryRunnable, 10000L);
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("uid", App.getInstance().getUid());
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
            // Second pass that decides recovery. -2006 restarts the camera preview after 5 s, the
            // other camera and audio codes need nothing more, and any other code checks the
            // network and shows the net error dialog when there is none.
            switch (errorCode) {
                case -2006:
                    {
                        // 摄像头服务退出后，5 秒后重新打开预览
                        KSYStreamer streamer = StartLiveActivity.this.screenStreamer;
                        if (streamer != null) {
                            streamer.stopCameraPreview();
                        }
                        // The delayed restart reads the screenStreamer field when it runs, not the
                        // local copy, so it uses whatever the field holds 5 s later.
                        StartLiveActivity.getLiveHandler(StartLiveActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                StartLiveActivity.this.screenStreamer.startCameraPreview();
                            }
                        }, 5000L);
                        break;
                    }
                case -2005:
                case -2003:
                case -2002:
                case -2001:
                    break;
                default:
                    // Network availability is checked only here. When a network is present, the
                    // error is only logged by the first switch.
                    if (!NetworkUtil.isNetworkAvailable(StartLiveActivity.this)) {
                        Logger.logMessage("StartLiveActivity",
                                "\u7f51\u7edc\u51fa\u9519 " + StartLiveActivity.this.screenStreamer.isRecording());
                        StartLiveActivity.this.showNetErrorDialog();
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
            StartLiveActivity.this.accumulatedCount++;
            // Each run adds one before this check, so with closeCountdownLimit 3 the third run
            // stops the room. That run removes itself, shows the wait dialog, calls stopRoom and
            // releases resources instead of posting itself again.
            if (StartLiveActivity.this.accumulatedCount >= StartLiveActivity.this.closeCountdownLimit) {
                if (StartLiveActivity.getLiveHandler(StartLiveActivity.this) != null) {
                    StartLiveActivity.getLiveHandler(StartLiveActivity.this).removeCallbacks(this);
                }
                Logger.logMessage("StartLiveActivity", "clickCloseLive_\u76f4\u63a5\u7ed3\u675f");
                StartLiveActivity.this.showProgressDialog(UiUtils.getString(R.string.please_wait), false);
                StartLiveActivity activity = StartLiveActivity.this;
                NetRequest.getInstance()
                        .stopRoom(getUserForUid(StartLiveActivity.this).getUid(),
                        getUserForToken(StartLiveActivity.this).getToken(),
                        getStreamId(StartLiveActivity.this), this,
                        activity.new LiveRequestCallback(activity));
                StartLiveActivity.this.releaseResources();
                return;
            }
            Logger.logMessage("StartLiveActivity", StartLiveActivity.this.accumulatedCount + "\u5b9a\u65f6\u5668");
            StartLiveActivity.getLiveHandler(StartLiveActivity.this).postDelayed(this, 1000L);
        }
    };

    /**
     * Step counter for starting the live. infoListener adds 10 to it on the first successful push.
     */
    public int startLiveStep = 11;

    /**
     * Static accessors used by the anonymous listeners and inner classes. getUser, getCurrentUser,
     * getSelfUser, getUserForUid and getUserForToken all return currentUser. getStreamId,
     * getCurrentStreamId, getLiveStreamId and getStreamIdForStatus all return streamId. The
     * setters return the value they stored.
     */
    public static boolean setReconnecting(StartLiveActivity activity, boolean reconnecting) {
        activity.isReconnecting = reconnecting;
        return reconnecting;
    }

    public static String getStreamId(StartLiveActivity activity) {
        return activity.streamId;
    }

    public static boolean getLiveReady(StartLiveActivity activity) {
        return activity.isLiveReady;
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

    public static UserBean getUser(StartLiveActivity activity) {
        return activity.currentUser;
    }

    /**
     * Passes every argument unchanged to joinRoomWithUserAndShow. LiveRequestCallback uses it in
     * debug mode to rejoin after stopRoom.
     */
    public static void callJoinRoomWithMute(StartLiveActivity activity, UserBean userBean, boolean justLive, String stream, boolean visitor, boolean officialLive,
            boolean record, boolean bClass, String bid, boolean isEndRequest, boolean hasSuccess) {
        activity.joinRoomWithUserAndShow(userBean, justLive, stream, visitor, officialLive, record, bClass, bid, isEndRequest, hasSuccess);
    }

    public static boolean getTopicsReady(StartLiveActivity activity) {
        return activity.isTopicsReady;
    }

    public static int getGraffitiClickCount(StartLiveActivity activity) {
        return activity.graffitiClickCount;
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
     * Post-increment: it returns the count from before the increase. Callers that need the new
     * value read getGraffitiClickCount afterwards, as the mIvPopupDraw click does.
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

    public static int getOpenLiveCountdown(StartLiveActivity activity) {
        return activity.openLiveSecondsLeft;
    }

    public static UiHandler getLiveHandler(StartLiveActivity activity) {
        return activity.uiHandler;
    }

    public static float setAlphaValue(StartLiveActivity activity, float alpha) {
        activity.alphaValue = alpha;
        return alpha;
    }

    public static int addGiftTotal(StartLiveActivity activity, int count) {
        return activity.giftTotal += count;
    }

    public static String getLiveStreamId(StartLiveActivity activity) {
        return activity.streamId;
    }

    /**
     * Post-decrement: it returns the count from before the decrease. openLiveCountdownRunnable
     * reads the new value with getOpenLiveCountdown.
     */
    public static int decrementOpenLiveCountdown(StartLiveActivity activity) {
        return activity.openLiveSecondsLeft--;
    }

    public static Runnable getGraffitiRunnable(StartLiveActivity activity) {
        return activity.graffitiRunnable;
    }

    /**
     * Writes the static paintDrawing flag, which animateLayout checks before it starts its
     * animator.
     */
    public static boolean setPaintDrawing(boolean drawing) {
        paintDrawing = drawing;
        return drawing;
    }

    public static void callShowGift(StartLiveActivity activity, SendGiftBean bean) {
        activity.handleGift(bean);
    }

    public static void callJoinRoomWithUser(StartLiveActivity activity, UserBean userBean, boolean justLive, String stream, boolean visitor, boolean officialLive,
            boolean record, boolean bClass, String bid) {
        activity.joinRoomWithUser(userBean, justLive, stream, visitor, officialLive, record, bClass, bid);
    }

    public static int setVideoWidth(StartLiveActivity activity, int width) {
        activity.videoWidth = width;
        return width;
    }

    public static int getMenuPage(StartLiveActivity activity) {
        return activity.menuPage;
    }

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

    public static void callAddChat(StartLiveActivity activity, ChatBean message, boolean isHaveBack) {
        activity.addChatMessage(message, isHaveBack);
    }

    public static UserBean getUserForToken(StartLiveActivity activity) {
        return activity.currentUser;
    }

    public static BottomNoCourseDialog getNoCourseDialog(StartLiveActivity activity) {
        return activity.bottomNoCourseDialog;
    }

    public static int setMenuPageCurrent(StartLiveActivity activity, int page) {
        activity.menuPageCurrent = page;
        return page;
    }

    public static void callAddChatMessage(StartLiveActivity activity, ChatBean message, boolean isHaveBack) {
        activity.addChatMessage(message, isHaveBack);
    }

    public static String getStreamIdForStatus(StartLiveActivity activity) {
        return activity.streamId;
    }
    /**
     * Posted 5000 ms after closeLive opens a title resource. It colours the numbers with maincolor
     * and starts the number animation at 12, which onNumberAnimationEnd then steps down by one per
     * animation. Clearing isCurrentState lets closeLive2 act when the countdown ends.
     * restoreLiveUi can remove this task when a closing countdown is cancelled.
     */
    public Runnable numberCountdownTask = new Runnable() {
        public void run() {
            setNumberColor(com.ichinese.live.R.color.maincolor);
            showNumberAnimation(12);
            isCurrentState = false;
        }
    };
    /**
     * Each run adds one to paintCloseClickCount before leaving paint mode, so paintCloseClickCount counts runs of this
     * task among its increments.
     */
    public Runnable paintCloseTapRunnable = new Runnable() {
        @Override
        public void run() {
            paintCloseClickCount++;
            exitPaintMode();
        }
    };
    public BottomTocsDialog bottomTocsDialog;
    /**
     * Set once showBarrage has built and shown the opening popup.
     */
    public boolean isBarrageShown;
    public boolean exitRequested;
    public AlertDialog pendingDialog;
    public LivePagerAdapter livePagerAdapter;
    public BottomDetailsBarrageDialog bottomDetailsBarrageDialog;
    public String currentResId;
    public BottomNoCourseDialog bottomNoCourseDialog;
    public String currentComClassCn;
    /**
     * Row that remote console message 1002 moves in the details dialog. Message 1003 dispatches
     * the resource at this row from the list that listToggleCount selects: the data list when it
     * is even, the note list when it is odd.
     */
    public int detailFocusIndex;
    public String currentComClassEn;
    /**
     * Counts list switches made by console 1002 types "3" and "4". Its parity says which list is
     * on screen, and showDetailsDialog resets it to 0.
     */
    public int listToggleCount;
    public String currentTopicCn;
    public boolean hasNoteItems;
    public String uploadClassCn;
    public String uploadClassEn;
    public List<DetailsBean.ResesBean> noteResList;
    public String uploadContent;
    /**
     * Row of pendingResList that was last dispatched from the details dialog. showDetailsDialog
     * sends this row to students and selects it again when the dialog reopens.
     */
    public int selectedResPosition = 0;
    public boolean isDestroyed = false;
    public String barrageBgStyle = "0";
    public String currentOverTime = "0";
    /**
     * Copied into BarrageBasicInfo and BarrageDataBean, so the popups know whether they belong to
     * ending the live.
     */
    public boolean isEndLive = false;
    /**
     * Runs applyPendingAction, which confirms the row that pickerPosition points at in the open
     * picker.
     */
    public Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity.this.applyPendingAction();
        }
    };
    /**
     * restoreLiveUi sets this after a closing countdown. handleKeyBack and restoreLiveUi read it
     * to allow the number animation and a fresh close.
     */
    public boolean isForeground = false;

    /**
     * Only logs the event flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarrageSetEvent(Event.BarrageSetEvent event) {
        Logger.logMessage("StartLiveActivity", "onBarrageSetEvent:" + event.isGoTobarrageSet);
    }

    /**
     * Class picker. classInfo.usersClassInfo must already be loaded; otherwise a wait toast shows
     * and the look-class button hides. An empty class list shows only no_course_found.
     */
    public final void showClassPicker() {
        //清除已选中的课程信息
        currentComClassCn = "";
        currentTopicCn = "";
        currentComClassEn = "";
        uploadClassCn = "";
        uploadContent = "";
        uploadClassEn = "";

        Log.i("currentComNoteId1", "");
        if (classInfo != null) {
            if (classInfo.usersClassInfo != null) {
                if (classInfo.usersClassInfo.classX.size() == 0) {
                    UiUtils.showToast(UiUtils.getString(R.string.no_course_found));
                } else {
                    // An open picker is marked and dismissed before a new one replaces it, so
                    // bottomNoCourseDialog tracks only one no-course dialog.
                    if (bottomNoCourseDialog != null) {
                        bottomNoCourseDialog.markSkipDismiss();
                        bottomNoCourseDialog.dismiss();
                    }
                    bottomNoCourseDialog = new BottomNoCourseDialog();
                    bottomNoCourseDialog.setDismissListener(new BottomNoCourseDialog.DismissListener() {
                        @Override
                        public void onDismiss() {
                            pendingActionType = 0;
                            pickerPosition = 0;
                        }
                    });
                    // Ties later selection moves to the no-course dialog and starts its position
                    // from zero.
                    pendingActionType = 1;
                    pickerPosition = 0;
                    // A tap selects the class, loads its table of contents and notebook through
                    // loadClassLearnStatus, and closes the dialog. The dismiss listener then sets
                    // pendingActionType and pickerPosition back to 0.
                    bottomNoCourseDialog.initAdapter(StartLiveActivity.this, classInfo.usersClassInfo.classX)
                            .setOnItemClickListener(new ReadyTopicAdapter.TopicItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    selectClass(position);
                                    loadClassLearnStatus(position);
                                    getNoCourseDialog(StartLiveActivity.this).dismiss();
                                }
                            });
                    // Any exception from show is printed and swallowed.
                    try {
                        bottomNoCourseDialog.show(getSupportFragmentManager());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                UiUtils.showToast(UiUtils.getString(R.string.please_wait_data));
                ivLiveOpenLookClass.setVisibility(View.GONE);
            }
        } else {
            UiUtils.showToast(UiUtils.getString(R.string.please_wait_data));
            ivLiveOpenLookClass.setVisibility(View.GONE);
        }
    }

    /**
     * Back handling sent from live dialogs. In debug mode it first turns isCurrentState on, so
     * back can reach closeLive. It closes only when the live is not ending and isCurrentState
     * holds, after removing queued 110 messages (the overtime banner cycle) and setting barrageFee
     * back to 30.
     */
    public final void handleKeyBack() {
        if (ShowLiveActivityBase.isDebugMode) {
            //非当前进行时，按back按钮切换为当前进行时
            if (!isCurrentState) {
                isCurrentState = true;
            }
        }
        if (isForeground) {
            isNumberAnimationSuppressed = false;
        }

        if (!isEndLive) {
            if (isCurrentState) {
                isLiveEnding = false;
                uiHandler.removeMessages(110);
                barrageFee = 30;
                closeLive();
            }
        }
    }

    /**
     * isNote false picks from readyTopics with pendingActionType 2, and isNote true picks from
     * pendingTopics with type 3. Each first clears its own part of the current selection. When the
     * list it needs is absent, the toast asks the user to wait if classInfo exists and to select a
     * course otherwise.
     */
    public final void showTopicPicker(final boolean isNote) {
        if (isNote == false && readyTopics != null) {
            //清除已选中的课程信息
            currentComClassCn = "";
            currentTopicCn = "";
            currentComClassEn = "";

            // A missing or empty topic list only shows no_topic.
            List<TocsEntity> tocs = readyTopics.tocs;
            if (tocs == null || tocs.size() == 0) {
                UiUtils.showToast(UiUtils.getString(R.string.no_topic));
            } else {
                if (bottomTocsDialog != null) {
                    bottomTocsDialog.markSkipDismiss();
                    bottomTocsDialog.dismiss();
                }
                bottomTocsDialog = new BottomTocsDialog();
                bottomTocsDialog.setDismissListener(new BottomTocsDialog.DismissListener() {
                    @Override
                    public void onDismiss() {
                        pendingActionType = 0;
                        pickerPosition = 0;
                    }
                });
                // The third argument of initAdapter is true for this list and false for the
                // pendingTopics list below.
                TocsAdapter tocsAdapter = bottomTocsDialog.initAdapter(this, readyTopics.tocs, true);
                pendingActionType = 2;
                pickerPosition = 0;
                tocsAdapter.setOnItemClickListener(new TocsAdapter.TocsItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        updateTopicDisplay(position, isNote, -1);
                        bottomTocsDialog.dismiss();
                    }
                });
                try {
                    bottomTocsDialog.show(getSupportFragmentManager());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (pendingTopics != null && isNote == true) {
            //清除已选中的课程信息
            uploadClassCn = "";
            uploadContent = "";
            uploadClassEn = "";
            Log.i("currentComNoteId3", "");
            if (pendingTopics.tocs == null || pendingTopics.tocs.size() == 0) {
                UiUtils.showToast(UiUtils.getString(R.string.no_topic));
            } else {
                if (bottomTocsDialog != null) {
                    bottomTocsDialog.markSkipDismiss();
                    bottomTocsDialog.dismiss();
                }
                bottomTocsDialog = new BottomTocsDialog();
                bottomTocsDialog.setDismissListener(new BottomTocsDialog.DismissListener() {
                    @Override
                    public void onDismiss() {
                        pendingActionType = 0;
                        pickerPosition = 0;
                    }
                });
                TocsAdapter tocsAdapter = bottomTocsDialog.initAdapter(this, pendingTopics.tocs, false);
                pendingActionType = 3;
                pickerPosition = 0;
                tocsAdapter.setOnItemClickListener(new TocsAdapter.TocsItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        updateTopicDisplay(position, isNote, -1);
                        bottomTocsDialog.dismiss();
                    }
                });
                try {
                    bottomTocsDialog.show(getSupportFragmentManager());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (classInfo != null) {
                UiUtils.showToast(UiUtils.getString(R.string.please_wait_data));
            } else {
                UiUtils.showToast(UiUtils.getString(R.string.select_course_first));
            }

        }
    }


    /**
     * Finishes the activity without stopping the room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLiveAct(Event.closeLiveAct act) {
        finish();
    }

    /**
     * Opens the details dialog from detailsBean, plus noteDetailsBean when that is set. It first
     * sends students the selected row as console type "1001" with position selectedResPosition.
     * When neither bean exists and hasCourseDetail is false, it shows a wait toast and refreshes
     * instead.
     */
    public final void showDetailsDialog(boolean isClick) {
        if (bottomDetailsBarrageDialog != null) {
            try {
                bottomDetailsBarrageDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        bottomDetailsBarrageDialog = new BottomDetailsBarrageDialog();
        // When the dialog closes because an item was picked (close is true), only the flag is
        // cleared. Any other dismissal sends type "1001" with position "-1", the same value
        // onConsoleMessage treats as closing the details dialog.
        bottomDetailsBarrageDialog.setDismissListener(new BottomDetailsBarrageDialog.DismissListener() {
            @Override
            public void onDismiss() {
                if (StartLiveActivity.this.close) {
                    StartLiveActivity.this.close = false;
                    return;
                }
                if (StartLiveActivity.this.consoleMessage != null) {
                    StartLiveActivity.this.consoleMessage.type = "1001";
                    StartLiveActivity.this.consoleMessage.sendBy = "TEACHER";
                    StartLiveActivity.this.consoleMessage.position = "-1";
                    StartLiveActivity activity = StartLiveActivity.this;
                    ChatSocketClient client = activity.liveRoom;
                    if (client != null) {
                        client.sendConsole(activity.consoleMessage);
                    }
                }
            }
        });
        consoleMessage.type = "1001";
        consoleMessage.sendBy = "TEACHER";
        consoleMessage.position = String.valueOf(selectedResPosition);
        if (liveRoom != null) {
            liveRoom.sendConsole(consoleMessage);
        }
        if (detailsBean != null || noteDetailsBean != null) {
            if (detailsBean != null) {
                // Builds pendingResList from detailsBean without teacher items, then drops a
                // leading title entry whose title is "标题" or whose English title is "title" in any
                // case.
                pendingResList = UiUtils.filterTeachers(detailsBean.reses);
                if (pendingResList != null && pendingResList.size() > 0) {
                    DetailsBean.ResesBean firstDetailBean = pendingResList.get(0);
                    if (firstDetailBean.title.equals("标题") || firstDetailBean.titleEn.toLowerCase().equals("title")) {
                        pendingResList.remove(0);
                    }
                }
                if (pendingResList != null && pendingResList.size() > 0) {
                    // Then drops textbook image, teaching note, and restype 152 or 153 items.
                    // After each removal i steps back, so the item that moved into slot i is
                    // checked too. For [A, B(152), C], B is removed and C, now at index 1, is
                    // checked next.
                    for (int i = 0; i < pendingResList.size(); i++) {
                        DetailsBean.ResesBean detailBean = pendingResList.get(i);
                        if (detailBean.title.equals("教材图片") || detailBean.titleEn.toLowerCase().equals("textbook image")
                                || detailBean.title.equals("教学说明") || detailBean.titleEn.toLowerCase().equals("teaching note")
                                || detailBean.restype == 152 || detailBean.restype == 153) {
                            pendingResList.remove(i);
                            i--;
                        }
                    }
                }
                // isAutoStart records whether the data list has items. moveDetailsSelection needs
                // it, together with hasNoteItems, before it switches lists.
                isAutoStart = pendingResList != null && pendingResList.size() > 0;
                barrageAdapter = bottomDetailsBarrageDialog.createDataAdapter(this, pendingResList);
                if (pendingResList.size() > 0)
                    barrageAdapter.setSelectedPosition(selectedResPosition);
                // Tapping a row sets close so the dismiss listener stays silent, remembers the
                // row, and dispatches that resource, which also dismisses the dialog.
                barrageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        StartLiveActivity.this.close = true;
                        selectedResPosition = position;
                        StartLiveActivity activity = StartLiveActivity.this;
                        activity.dispatchResource(false, position, activity.pendingResList);
                    }
                });
            }

            if (noteDetailsBean != null) {
                // The note list follows the same pattern without the title and type filters.
                // hasNoteItems tells moveDetailsSelection that both lists can be switched.
                noteResList = UiUtils.filterTeachers(noteDetailsBean.reses);
                detailsBarrageAdapterAlt = bottomDetailsBarrageDialog.createNoteAdapter(this, noteResList);
                if (noteResList != null && noteResList.size() > 0) {
                    hasNoteItems = true;
                    // The note list gets row 0 selected only when the data list did not get items.
                    // isAutoStart is set above from the current data list.
                    if (!isAutoStart)
                        detailsBarrageAdapterAlt.setSelectedPosition(0);
                }

                detailsBarrageAdapterAlt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        StartLiveActivity.this.close = true;
                        StartLiveActivity activity = StartLiveActivity.this;
                        activity.dispatchResource(true, position, activity.noteResList);
                    }
                });
            }
            // Remote navigation starts again at row 0 of the data list each time the dialog opens.
            detailFocusIndex = 0;
            listToggleCount = 0;
            try {
                bottomDetailsBarrageDialog.show(getSupportFragmentManager());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no data loaded, the toast and refresh happen only while hasCourseDetail is
            // false.
            if (!hasCourseDetail) {
                UiUtils.showToast(UiUtils.getString(R.string.please_wait_data));
                refreshCourseDetail();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLiveAndEvent(Event.closeLiveAndEvent event) {
        // The flag is set before stopLiveRoom runs and before the activity finishes.
        exitRequested = true;
        stopLiveRoom();
        finish();
    }

    /**
     * The dialog is built only while pendingDialog is null, so repeated network errors show one
     * dialog. Its OK button releases the stream and socket, tracks the event and finishes.
     */
    public final void showNetErrorDialog() {
        if (pendingDialog == null) {
            Logger.logMessage("StartLiveActivity", "showNetErrorDialog");
            pendingDialog = DialogUtils.createMessageBuilder(activity, UiUtils.getString(R.string.no_network_hint_mess), false)
                    .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            releaseResources();
                            UmengHelper.trackEvent("event_start_live_network_disconnected");
                            StartLiveActivity.this.finish();
                        }
                    })
                    .create();
            // Showing is skipped while the activity is finishing, but the dialog stays stored in
            // pendingDialog.
            if (!isFinishing()) {
                pendingDialog.show();
            }
        }
    }

    /**
     * Type 100 records event "93" with the URL that the web fragment builds from liveRoom and the
     * data. Other types are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHybird(Event.Hybird hybird) {
        Logger.logMessage("StartLiveActivity", "onHybird:" + hybird.hybirdType);
        Logger.logMessage("StartLiveActivity", "onHybird:" + hybird.HybirdData);
        if (100 == hybird.hybirdType) {
            sendEvent("93", "JS\u8c03\u7528",
                    livePagerAdapter.getWebFragment().buildHybirdUrl(liveRoom, hybird.HybirdData)
            );
        }
    }


    /**
     * Builds the opening or closing popup from the current class and topic names and the styles
     * that MyCourseCallback stored (barrageBgStyle and currentOverTime). When its countdown ends,
     * closeLive2 stops the room. It also broadcasts the default barrage style and records it as
     * event "99".
     */
    public void showBarrage(boolean isCloseHide, boolean isCountDowHide) {
        BarrageBasicInfo info = new BarrageBasicInfo();
        info.classCN = classNameCn;
        info.classEN = classNameEn;
        info.topicCN = topicNameCn;
        info.topicEN = topicNameEn;
        info.isCloseHide = isCloseHide;
        info.isCountDowHide = isCountDowHide;
        info.barrageBGStyle = barrageBgStyle;
        info.barrageTitleStyle = currentOverTime;
        info.isEndLive = isEndLive;
        logger.Logger.debug("StartLiveActivity" + "isEndLive==" + isEndLive);
        this.barrageFragment = BarragePopupTypeLiveOpenFrag.newInstance(info);
        onBarrageFragmentShown(barrageFragment);
        this.barrageFragment.setCountDownListener(new BarragePopupTypeLiveOpenFrag.CountDownListener() {
            @Override
            public void onCountDownEnd() {
                logger.Logger.debug("关闭直播的倒计时结束_onClose");
                StartLiveActivity.this.closeLive2();
            }

            @Override
            public void onCountDownWarning() {
            }
        });

        // closeDelayMillis later, onStartRunnable checks whether the popup's close button has to
        // hide.
        uiHandler.postDelayed(onStartRunnable, closeDelayMillis);

        isBarrageShown = true;
        // "1" tells students the countdown is hidden and "0" that it is shown. Nothing is sent
        // when the socket is gone.
        String flagCo = isCountDowHide ? "1" : "0";
        ChatSocketClient client = liveRoom;
        if (client != null)
            sendEvent("99",
                "开场弹幕默认样式",
                client.sendDefaultBarrageStyle(barrageBgStyle, topicNameEn, topicNameCn, flagCo)
            );
    }

    /**
     * Chat items of any type other than 13 open the sender's user info dialog.
     */
    @Override
    public void onChatMessageAdded(ChatBean bean) {
        if (bean.getType() != 13) {
            showUserInfoDialog(bean.mSimpleUserInfo);
        }
    }

    /**
     * Input dialog results: 100 sends a chat message, 102, 103 and 104 send a text barrage with
     * size "0", "1" or "2", and 105 opens a web page. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputEvent(Event.InputEvent inputEvent) {
        Logger.logMessage("StartLiveActivity", "onInputEvent:" + inputEvent.sendType);
        switch (inputEvent.sendType) {
            case 100:
                sendChatMessage(inputEvent.msg);
                break;
            // barrageText and barrageSubText are kept so onTxtPicHide can send the same text again
            // with a new hidden flag.
            case 102:
                dismissLiveDialog();
                barrageText = inputEvent.msg;
                barrageSubText = "0";
                showTextPicPopup(barrageText, barrageSubText);
                break;
            case 103:
                dismissLiveDialog();
                barrageText = inputEvent.msg;
                barrageSubText = "1";
                showTextPicPopup(barrageText, barrageSubText);
                break;
            case 104:
                dismissLiveDialog();
                barrageText = inputEvent.msg;
                barrageSubText = "2";
                showTextPicPopup(barrageText, barrageSubText);
                break;
            case 105:
                openWebPage(inputEvent.msg);
                break;
            default:
                break;
        }
    }

    /**
     * setStyle(1, 0) is DialogFragment's STYLE_NO_TITLE with the default theme. The listener is
     * attached after show. A chosen track is stored in selectedMusic and played as mixed music by
     * startBgm with isBgmPause false, and the completion listener replays it.
     */
    public final void showSearchMusicDialog() {

        SearchMusicDialog dialog = new SearchMusicDialog();
        dialog.setStyle(1, 0);
        try {
            dialog.show(getSupportFragmentManager(), "SearchMusicDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setListener(new SearchMusicDialog.OnMusicSelectListener() {
            @Override
            public void onMusicSelected(String musicUrl) {
                selectedMusic = musicUrl;
                startBgm(musicUrl, false);
            }
        });
    }

    /**
     * Hides the follow, draw and close buttons while a barrage price panel is shown. Afterwards it
     * brings back draw, and follow only when followState is "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarragePriceShow(LiveDialogEvent.BarragePriceShow barragePriceShow) {
        if (!barragePriceShow.isShow) {
            fvFollowSound.setVisibility(View.GONE);
            mIvPopupDraw.setVisibility(View.GONE);
            mIvMainClose.setVisibility(View.GONE);
        } else {
            if (followState.equals(followStateOn)) {
                fvFollowSound.setVisibility(View.VISIBLE);
            } else {
                fvFollowSound.setVisibility(View.GONE);
            }
            mIvPopupDraw.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Plays one 200 ms linear fade from full to 80% opacity on a non-null view.
     */
    public final void pulseView(View view) {
        if (view == null) return;
        Animation alpha = new AlphaAnimation(1.0f, 0.8f);
        alpha.setDuration(200);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alpha);
    }

    /**
     * Only dismissals that are not NORMAL restore the live layout, passing endLive on as
     * isEmptyButton.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDiaDissmiss(LiveDialogEvent.LiveDiaDissmiss liveDiaDissmiss) {
        if (liveDiaDissmiss.type != LiveDialogEvent.LiveDiaDissmiss.NORMAL) {
            restoreLiveUi(liveDiaDissmiss.endLive);
            logger.Logger.debug("onLiveDiaDissmiss----" + liveDiaDissmiss.endLive);
        }
    }

    /**
     * Both branches start a picker with request code 0, which onActivityResult turns into an
     * upload. API levels below 19 use ACTION_GET_CONTENT, and newer ones use ACTION_PICK on
     * external images.
     */
    public final void pickImage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 0);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 0);
        }
    }


    public final void movePickerSelection(String resstate) {
        // A value of 0 means no picker opened by this activity is tracking a position, so nothing is
        // refreshed. Type 1 is the no-course dialog and types 2 and 3 are the TOC dialog.
        if (pendingActionType == 0) return;
        // Example: at position 0, "2" leaves it at 0 and refreshes row 0, and "1" then makes it 1
        // and refreshes row 1.
        switch (resstate) {
            case "1":
                pickerPosition++;
                break;
            case "2":
                // The position never goes below zero. Any state other than "1" or "2" leaves it as it
                // is but still refreshes the open picker.
                if (pickerPosition != 0) {
                    pickerPosition--;
                }
                break;
        }
        switch (pendingActionType) {
            case 1:
                bottomNoCourseDialog.refreshItem(pickerPosition);
                break;
            case 2:
            case 3:
                bottomTocsDialog.refreshItem(pickerPosition);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDialogKeyBack(Event.LiveDialogKeyBackEvent event) {
        handleKeyBack();
    }

    /**
     * initChatSocket must have built liveRoom and initData must have loaded currentUser. The
     * socket connects with the user, streamId and the user's uid.
     */
    public final void connectSocket() {
        ChatSocketClient client = liveRoom;
        UserBean user = currentUser;
        client.connect(user, streamId, user.getUid());
    }

    /**
     * Remote navigation of the details dialog. "1" moves the focus forward, "2" moves it back but
     * not below 0, and "3" or "4" switch between the data list and the note list. With a null
     * dialog or an unknown type nothing changes.
     */
    public final void moveDetailsSelection(String type) {
        if (bottomDetailsBarrageDialog == null) return;
        switch (type) {
            case "1":
                bottomDetailsBarrageDialog.refreshItem(++detailFocusIndex);
                break;
            case "2":
                if (detailFocusIndex <= 0) {
                    return;
                }
                bottomDetailsBarrageDialog.refreshItem(--detailFocusIndex);
                break;
            // Example: listToggleCount 0 becomes 1 and shows the note list at row 0, and the next
            // switch makes it 2 and shows the data list again. When only one list has items, the
            // switch is ignored.
            case "3":
            case "4":
                // alternates between the two lists, only when both have items
                if (hasNoteItems && isAutoStart) {
                    listToggleCount++;
                    if (listToggleCount % 2 == 0) {
                        detailFocusIndex = 0;
                        bottomDetailsBarrageDialog.showData(0);
                        bottomDetailsBarrageDialog.refreshItem(detailFocusIndex);
                        break;
                    }
                    if (listToggleCount % 2 == 1) {
                        detailFocusIndex = 0;
                        bottomDetailsBarrageDialog.showNote(0);
                        bottomDetailsBarrageDialog.refreshItem(detailFocusIndex);
                    }
                    break;
                }
                return;
            default:
                break;
        }
    }

    /**
     * An empty action hides the details, course, timer, user list and close views. Otherwise the
     * page is broadcast with sendBarrageList, and a sound track still playing from another
     * position is stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePageSelected(LiveDialogEvent.LivePageSelected livePageSelected) {
        if (TextUtils.isEmpty(livePageSelected.action)) {
            mRlDetailContent.setVisibility(View.GONE);
            mLlCourseContent.setVisibility(View.GONE);
            mTvLiveTime.setVisibility(View.GONE);
            mRvUserList.setVisibility(View.INVISIBLE);
            mIvMainClose.setVisibility(View.INVISIBLE);
        } else {
            String hybirdData = livePageSelected.hybirdData;
            String isHide = livePageSelected.isHide;
            // A hybrid payload that contains both "op" and "show_image" also hides a visible
            // bottom menu and the chat list.
            if (hybirdData != null && hybirdData.contains("op")) {
                Logger.logMessage(getClass().getName() + "==", "shobuttom = " + hybirdData + "--mIsHide=" + isHide);
                if (hybirdData.contains("show_image")) {
                    if (mFlBottomMenu.isShown()) {
                        mFlBottomMenu.setVisibility(View.INVISIBLE);
                        setChatListVisible(false);
                    }
                }
            }
            // A refresh click skips telling the popup's barrage fragment about the image page.
            if (!livePageSelected.clickRefresh)
                startLivePopup.getBarrageFragment().onBarrageImage1(livePageSelected.dataType, livePageSelected.action);
            // The position goes out as a string in the counts slot of the broadcast.
            sendBarrageList(livePageSelected.action, livePageSelected.resId, livePageSelected.urlId, livePageSelected.dataType, String.valueOf(livePageSelected.position), isHide, livePageSelected.exercisesCount, hybirdData, livePageSelected.cardSelect);
            Logger.logMessage("StartLiveActivity", "po1:" + livePageSelected.position);
            Logger.logMessage("StartLiveActivity", "po2:" + clickPosition);
            if (livePageSelected.position != clickPosition) {
                if (isPaused) {
                    disableSoundTrack();
                }
            }
        }
    }

    /**
     * Set while the course page is live, by jumpToCourse and the title path of MyCourseCallback.
     * toggleSyncLock sends lock "1" while it is true and "0" otherwise.
     */
    public boolean isCourseLoaded = false;
    public boolean isCameraOn = true;
    public boolean isMessageEnabled = true;
    public int liveStatusPending = 2;
    /**
     * True while mixed background music plays. The completion listener replays selectedMusic only
     * while it is true, and toggleMusic flips it.
     */
    public boolean isMusicPlaying;
    public int coverPicIndex = 4;
    /**
     * Share channel picked before sharing was enabled: 1, 5, 3 or 6 from the share buttons. The
     * value 9 means no channel was picked.
     */
    public int maxDisplayCount = 9;
    /**
     * Index into classInfo.usersClassInfo.classX of the class picked in selectClass, or -1 before
     * any pick. showStuLiveReadyDialog reads the start image and message from that class.
     */
    public int selectedClassIndex = -1;

    public ReadyTopicsBean readyTopicsBean;
    public String classId;
    public String classTopicId;
    public String barragePicUrl;
    /**
     * File of the picture chosen in the gallery. onActivityResult sets it, and uploadLivePic does
     * nothing while it is null.
     */
    public File pickedPhotoFile;
    /**
     * True while the animator of animateLayout runs.
     */
    public boolean isSwitching;

    /**
     * A non-negative topicsPosition selects that topic. A non-empty title is stored, and also
     * shown when changeTitle is set. Positions 0 to 2 switch the pager page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveViewPagerEvent(Event.LiveViewPagerEvent event) {
        app.util.Logger.logMessage("StartLiveActivity", "onLiveViewPagerEvent:" + event.fragmentPosition);
        if (event.topicsPosition >= 0) {
            updateTopicDisplay(event.topicsPosition, false, -1);
        }
        if (!TextUtils.isEmpty(event.mChangeDetailsTitle)) {
            changeDetailsTitle = event.mChangeDetailsTitle;
            if (event.changeTitle) {
                mTvTopicTitle.setText(changeDetailsTitle);
            }
        }
        switch (event.fragmentPosition) {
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
     * Records the clicked position, then either stops the playing track or starts the one at path.
     * The stop branch does nothing without a streamer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSoundClick(LiveDialogEvent.LiveSoundClick event) {
        int position = event.position;
        clickPosition = position;
        String musicPath = event.path;
        // isPaused means a sound track from selectSoundTrack is playing, so this click stops it
        // instead of starting another.
        if (isPaused) {
            if (screenStreamer != null) {
                disableSoundTrack();
            }
        } else {
            selectSoundTrack(musicPath);
        }
    }

    /**
     * Tells the room that clickPosition is playing ("1"), marks that page active, and plays the
     * path at full volume with the mix panel hidden.
     */
    public final void selectSoundTrack(String musicPath) {
        liveRoom.sendPlayMusic(clickPosition, "1", "0");
        barrageListFragment.setPageActive(clickPosition, true);
        startBgm(musicPath, true);
    }

    /**
     * Opposite of selectSoundTrack: it sends "0" for the same position, marks its page inactive
     * and stops playback.
     */
    public final void disableSoundTrack() {
        liveRoom.sendPlayMusic(clickPosition, "0", "0");
        barrageListFragment.setPageActive(clickPosition, false);
        stopBgm();
    }

    /**
     * Any current track is stopped first, and that resets isPaused and isMusicPlaying. With isBgmPause
     * true the track plays at full volume and the mix panel is hidden. With false it plays at 0.4
     * volume and the panel is shown with the seek bar at defaultBgmProgress.
     */
    public final void startBgm(String musicPath, boolean isBgmPause) {
        stopBgm();
        if (screenStreamer != null) {
            // The completion listener replays selectedMusic only for mixed music (isMusicPlaying),
            // so a sound track started with isBgmPause true plays once.
            screenStreamer.getAudioPlayerCapture().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    app.util.Logger.logMessage("StartLiveActivity", "startMusicStrem:onCompletion");
                    if (StartLiveActivity.this.isMusicPlaying) {
                        StartLiveActivity.this.startBgm(StartLiveActivity.this.selectedMusic, false);
                    }
                }
            });
            screenStreamer.getAudioPlayerCapture().setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    app.util.Logger.logMessage("StartLiveActivity", "startMusicStrem:onError");
                    return false;
                }
            });
            if (isBgmPause) {
                screenStreamer.getAudioPlayerCapture().setVolume(1.0f);
                isPaused = true;
            } else {
                isMusicPlaying = true;
                screenStreamer.getAudioPlayerCapture().setVolume(0.4f);
            }
            // Audio mixing is turned on before startBgm, so the track is mixed into the pushed
            // audio.
            screenStreamer.setEnableAudioMix(true);
            screenStreamer.startBgm(musicPath, false);
        }
        if (!isBgmPause) {
            mRlLiveMContent.setVisibility(View.VISIBLE);
            if (mSeekBarLiveM != null) {
                mSeekBarLiveM.setProgress(defaultBgmProgress);
            }
        } else {
            mRlLiveMContent.setVisibility(View.GONE);
        }
    }

    /**
     * The flags are cleared only when a streamer exists, but the mix panel hides in both cases.
     */
    public final void stopBgm() {
        if (screenStreamer != null) {
            isMusicPlaying = false;
            isPaused = false;
            screenStreamer.stopBgm();
        }
        mRlLiveMContent.setVisibility(View.GONE);
    }


    /**
     * Pushes the current titles and ids to changeLiveInfo. Each title is the Chinese and English
     * parts joined by a space, so "A" and "B" give "A B", and a null part appears as "null".
     * Errors and connection failures are ignored.
     */
    public final void sendLiveSettings() {
        String title = classTitleCn + " " + classTitleEn;
        String detailTitles = topicNameCn + " " + topicNameEn;
        NetRequest netRequest = NetRequest.getInstance();
        BaseResultCallback callback = new BaseResultCallback(activity) {
            @Override
            public void onError(int errcode, String msg, String refresh_token_flag) {

            }

            @Override
            public void onConnectionFailed(String msg) {

            }
        };
        netRequest.changeLiveInfo(currentUser.getUid(), currentUser.getToken(),
                streamId, classTopicId, title, detailTitles,
                classId, fallbackTitleEn, this, callback);
    }

    /**
     * Turns on drawing over the stream. isCameraOn is cleared first, so the check below always
     * sends live status "1". It also sets a yellow stroke 20 wide, hides the chat list and top
     * menu, and broadcasts ISGRAFFITIOPEN as event "98". screenStreamer and liveRoom must exist.
     */
    public final void enterPaintMode() {
        isCameraOn = false;
        isMessageEnabled = false;
        mIvMainClose.setVisibility(View.GONE);
        screenStreamer.startStream();
        if (!isCameraOn) {
            sendLiveStatus("1");
        }
        mRlPaintView.setVisibility(View.VISIBLE);

        ViewAnimations.fadeInTranslateY(mLlGraffitiColorView, mVPaintBlue.getTop());
        ViewAnimations.fadeTranslateY(mLlPaintClose, mIvPaintClose.getTop(), true);
        ViewAnimations.fade(mLlGraffitiDrwa, false);
        // The follow and draw views are set to GONE only after the fade of llFollow stops.
        ViewAnimations.fade(llFollow, false).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                fvFollowSound.setVisibility(View.GONE);
                mIvPopupDraw.setVisibility(View.GONE);
                llFollow.setVisibility(View.GONE);
                mLlGraffitiDrwa.setVisibility(View.GONE);
            }
        });
        mPaintview.setVisibility(View.VISIBLE);
        mPaintview.setBgColorFromRes(R.color.transparent);
        mPaintview.setStrokeWidth(20);
        mPaintview.setColor(UiUtils.getColor(R.color.yellow));
        mIVPaintRed.setVisibility(View.GONE);
        mIVPaintYellow.setVisibility(View.VISIBLE);
        mIVPaintGreen.setVisibility(View.GONE);
        mLvLiveRoom.setVisibility(View.GONE);
        mLlTopMenu.setVisibility(View.GONE);
        sendEvent("98", "涂鸦", liveRoom.sendDoodle("ISGRAFFITIOPEN"));
    }

    /**
     * Leaves drawing mode. It restores the follow and draw controls after the colour bar fades
     * out, clears the drawing, resets the colour swatches and broadcasts ISGRAFFITICLOSE as event
     * "98". It does not set isCameraOn back, so status "1" is sent again while that flag stays
     * false.
     */
    public void exitPaintMode() {
        if (!startLivePopup.isShowing()) {
            mIvMainClose.setVisibility(View.GONE);
        }
        if (!isCameraOn) {
            sendLiveStatus("1");
        }
        screenStreamer.startStream();
        ViewAnimations.fadeTranslateY(mLlPaintClose, mIvPaintClose.getTop(), false);
        ViewAnimations.fade(llFollow, true);
        ViewAnimations.fade(mLlGraffitiDrwa, true);
        // The paint views and the follow button change only after the fade-out of the colour bar
        // ends.
        ViewAnimations.fadeOutTranslateY(mLlGraffitiColorView, mVPaintBlue.getTop()).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                mPaintview.setVisibility(View.GONE);
                mRlPaintView.setVisibility(View.GONE);
                // The follow-sound view reappears only when the language tool from the server is
                // the follow tool. The follow bar stays hidden in debug mode.
                if (StartLiveActivity.this.followStateOn.equals(StartLiveActivity.this.languageTool)) {
                    fvFollowSound.setVisibility(View.VISIBLE);
                } else {
                    fvFollowSound.setVisibility(View.GONE);
                }
                mIvPopupDraw.setVisibility(View.VISIBLE);
                if (!ShowLiveActivityBase.isDebugMode) {
                    llFollow.setVisibility(View.VISIBLE);
                    logger.Logger.debug("1111111111");
                }
                mLlGraffitiDrwa.setVisibility(View.GONE);
                if (startLivePopup.isShowing()) {
                    startLivePopup.getBarrageFragment().animateControls(true);
                }
            }
        });
        mLvLiveRoom.setVisibility(View.VISIBLE);
        mLlTopMenu.setVisibility(View.VISIBLE);
        mPaintview.clear();
        resetPaintColors();
        sendEvent("98", "涂鸦", liveRoom.sendDoodle("ISGRAFFITICLOSE"));
    }

    /**
     * Broadcasts the last barrage again with a new hidden flag. For an image it sends the uploaded
     * picture; otherwise it sends barrageText with the four stored style settings, whose defaults
     * are "0", "-1", "-1" and "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTxtPicHide(LiveDialogEvent.LiveTxtPicHide event) {
        if (event.isPic) {
            sendImageBarrage(uploadedPicUrl, event.isHide);
        } else {
            String textFace = SettingsPrefs.getStringOrGlobal("Barrage_TextFace", "0");
            String borderColor = SettingsPrefs.getStringOrGlobal("Barrage_BoderColor", "-1");
            String borderStyle = SettingsPrefs.getStringOrGlobal("Barrage_BoderStyle", "-1");
            String popGravity = SettingsPrefs.getStringOrGlobal("Barrage_PopGravity", "0");
            sendTextBarrage(barrageText, barrageSubText, textFace, borderColor, borderStyle, popGravity, event.isHide);
        }
    }

    public final void jumpToCourse(String position) {
        isCourseStarted = true;
        setWebCallEnabled(true);
        isCourseLoaded = true;
        // position (the topic id) must be a decimal integer string. Otherwise parseInt throws after the
        // three flags above are already set but before any event is sent or the buttons change.
        SettingsPrefs.putIntGlobal("last_switch_details_id", Integer.parseInt(position));
        // Event "88" records the jump message, which carries the class id, topic id, resource
        // title, English title, url, wrapped index and topic names.
        sendEvent("88", "一起跳转课程", liveRoom.sendJumpCourse(classId, position, chatUrl, courseSubject, courseCategory, courseIndex + "", topicNameCn, topicNameEn));
        updateSyncButtons(true);
        // The course page is shown locally after students are told to jump.
        sendLiveWebEvent(false, position);
        animateLayout(0f, 1f, true, courseCategory);
        mIvStartliveLock.setVisibility(View.VISIBLE);
        mIvStartliveEndSync.setVisibility(View.VISIBLE);
        mIvStartliveJump.setVisibility(View.GONE);
    }

    /**
     * true shows the sync bar for a running course, and false hides everything except the exit
     * button. mIvSyncMute stays invisible and mIvSyncOut stays visible in both cases.
     */
    public final void updateSyncButtons(boolean isPlaying) {
        if (isPlaying) {
            mTvSync.setVisibility(View.VISIBLE);
            mIvSyncLock.setVisibility(View.VISIBLE);
            mIvSyncLock.setImageResource(R.drawable.sync_lock);
            mIvStartliveLock.setImageResource(R.drawable.sync_lock);
            mIvSyncRefresh.setVisibility(View.VISIBLE);
            mIvSyncMute.setVisibility(View.INVISIBLE);
            mIvSyncOut.setVisibility(View.VISIBLE);
        } else {
            mTvSync.setVisibility(View.INVISIBLE);
            mIvSyncLock.setVisibility(View.INVISIBLE);
            mIvSyncRefresh.setVisibility(View.INVISIBLE);
            mIvSyncMute.setVisibility(View.INVISIBLE);
            mIvSyncOut.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends course sync for everyone. It clears the course state, sends return-live as event "89"
     * and collapses the layout. isCourseLoaded is already false when toggleSyncLock runs, so
     * unlock "0" is sent.
     */
    public final void backToLiveRoomAnimated() {
        isCourseStarted = false;
        setWebCallEnabled(false);
        isCourseLoaded = false;
        sendEvent("89", "一起返回直播间", liveRoom.sendReturnLive(classId));
        animateLayout(1f, 0f, false, null);
        mIvStartliveLock.setVisibility(View.GONE);
        mIvStartliveEndSync.setVisibility(View.INVISIBLE);
        mIvStartliveJump.setVisibility(View.GONE);
        mTvTopicTitle.setText(UiUtils.getString(R.string.select_detail));
        toggleSyncLock();
    }

    /**
     * Same as backToLiveRoomAnimated, but without collapsing the layout.
     */
    public final void backToLiveRoom() {
        isCourseStarted = false;
        setWebCallEnabled(false);
        isCourseLoaded = false;
        sendEvent("89", "一起返回直播间", liveRoom.sendReturnLive(classId));
        mIvStartliveLock.setVisibility(View.GONE);
        mIvStartliveEndSync.setVisibility(View.INVISIBLE);
        mIvStartliveJump.setVisibility(View.GONE);
        mTvTopicTitle.setText(UiUtils.getString(R.string.select_detail));
        toggleSyncLock();
    }

    /**
     * Closes the live popup, then opens the link as a web page for everyone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebLinkClick(LiveDialogEvent.LiveWebLink event) {
        dismissLivePopup();
        openWebPage(event.link);
    }

    /**
     * Uploads pickedPhotoFile with a progress bar. On success, the first array element is the
     * picture URL; it is broadcast as a visible image barrage, and a local preview fragment of
     * type 101 shows the picked URI. Errors hide the bar and show a toast.
     */
    public final void uploadLivePic() {
        if (pickedPhotoFile != null) {
            showProgressDialog(UiUtils.getString(R.string.upload_pic), true);
            mNumberProgressBar.setVisibility(View.VISIBLE);
            mNumberProgressBar.setProgress(0);
            NetRequest.getInstance().uploadLiveRecordImage(pickedPhotoFile, this, new BaseResultCallback(this) {
                @Override
                public void onSuccess(JSONArray response) {
                    super.onSuccess(response);
                    StartLiveActivity.this.dismissProgressDialog();
                    mNumberProgressBar.setVisibility(View.GONE);
                    app.util.Logger.logMessage("StartLiveActivity", "uploadLivePic:" + response);
                    try {
                        StartLiveActivity.this.uploadedPicUrl = response.getString(0);
                        StartLiveActivity.this.sendImageBarrage(StartLiveActivity.this.uploadedPicUrl, "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    StartLiveActivity.this.onBarrageFragmentShown(BarragePopupTypeTextPicFrag.createFragment(101, true, "", "-1", "-1", "-1", "2",
                            StartLiveActivity.this.pickedPhotoUri, "", "0"));
                }

                @Override
                public void onError(int errorCode, String errorMsg, String msg) {
                    super.onError(errorCode, errorMsg, msg);
                    StartLiveActivity.this.dismissProgressDialog();
                    mNumberProgressBar.setVisibility(View.GONE);
                    UiUtils.showToastById(R.string.upload_pic_error);
                }

                @Override
                public void uploadProgress(Progress progress) {
                    super.uploadProgress(progress);
                    app.util.Logger.logMessage("StartLiveActivity", "progresss:" + progress.fraction);
                    // A fraction of 0.37 shows 37. The bar hides when the fraction reaches exactly
                    // 1.
                    mNumberProgressBar.setProgress((int) (progress.fraction * 100));
                    if (progress.fraction == 1.0f) {
                        mNumberProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Two-stage close. The first call, while there is no open content and no close has been
     * requested, shows a closing popup and returns: a title resource when the first non-teacher
     * resource is one, the plain barrage otherwise. Any later call, or a call while the opening
     * layout is shown, stops the room and releases resources.
     */
    public final void closeLive() {
        if (!hasOpenContent && !isCloseRequested) {
            isCloseRequested = true;
            fvFollowSound.setVisibility(View.GONE);
            mIvPopupDraw.setVisibility(View.GONE);
            logger.Logger.debug("clickCloseLive_isLiveRead");
            // A missing detailsBean or reses list falls back to the plain closing barrage.
            if (detailsBean == null) {
                showBarrage(true, true);
                logger.Logger.debug("clickCloseLive_mAllDetailBean == null");
                return;
            }
            List<DetailsBean.ResesBean> mAllDetailBeanReses = detailsBean.reses;
            if (mAllDetailBeanReses == null) {
                showBarrage(true, true);
                logger.Logger.debug("clickCloseLive_mAllDetailBean.reses == null");
                return;
            }
            List<DetailsBean.ResesBean> openLiveBarrageNoTeacher = UiUtils.filterTeachers(mAllDetailBeanReses);
            if (openLiveBarrageNoTeacher.size() > 0) {

                DetailsBean.ResesBean resesBean0 = openLiveBarrageNoTeacher.get(0);
                // A leading title resource is shown before the live is ended
                if ("标题".equals(resesBean0.title) || "title".equals(resesBean0.titleEn.toLowerCase())) {
                    isCloseTitleShown = true;
                    dispatchResource(false, 0, openLiveBarrageNoTeacher);
                    // onStartRunnable fires after closeDelayMillis, and the countdown starts after 5
                    // * 1000 = 5000 ms. uiHandler must not have been cleared by releaseResources
                    // before these fire.
                    uiHandler.postDelayed(onStartRunnable, closeDelayMillis);
                    uiHandler.postDelayed(numberCountdownTask, 5 * 1000);
                    isLiveOpened = true;
                    logger.Logger.debug("clickCloseLive_标题.equals(resesBean0.title)");
                } else {
                    showBarrage(true, true);
                    logger.Logger.debug("clickCloseLive_!标题.equals(resesBean0.title)");
                }
            } else {
                showBarrage(true, true);
                logger.Logger.debug("clickCloseLive_openLiveBarrage.size()=0");
            }
            // Clearing isCurrentState lets closeLive2 act when the countdown ends.
            isCurrentState = false;
        } else {
            logger.Logger.debug("clickCloseLive_直接结束");
            // This callback has no restart flag: on success it rejoins only when a resource title
            // is set and a class was picked, and otherwise finishes.
            showProgressDialog(UiUtils.getString(R.string.please_wait), false);
            NetRequest.getInstance().stopRoom(currentUser.getUid(), currentUser.getToken(),
                    streamId, this, new LiveRequestCallback(this));
            releaseResources();
        }
    }

    /**
     * Shows the stream push error once. It is skipped while the network dialog or an earlier copy
     * is showing. OK removes this activity from the app's list and finishes.
     */
    public final void showStreamError() {
        UmengHelper.trackEvent("event_start_live_total_count_err");
        app.util.Logger.logMessage("StartLiveActivity", "streamError");
        if (pendingDialog == null || !pendingDialog.isShowing()) {
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = DialogUtils.createMessageBuilder(activity, UiUtils.getString(R.string.stream_push_error), false).setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        App.getInstance().removeActivity(StartLiveActivity.this);
                        finish();
                    }
                }).show();
            }
        }
    }

    /**
     * Stops music, streaming and the socket, and clears lists, views, pending handler tasks,
     * timers and popups. barrageClosed makes later calls return at once. An exception part way
     * through is printed and the remaining steps are skipped.
     */
    public final void releaseResources() {
        if (barrageClosed) {
            return;
        }
        try {
            // With isEnabled false, onPause neither posts tickTask nor stops the preview, and back
            // press uses the default handling.
            isEnabled = false;
            stopBgm();
            final KSYScreenStreamer streamer = screenStreamer;
            if (streamer != null) {
                streamer.stopCameraPreview();
                streamer.stopStream();
                streamer.setOnErrorListener(null);
                // Clearing the log listener runs on the TaskExecutor thread rather than the calling
                // thread. It uses the streamer captured here, so a later change to the field does
                // not affect it.
                ThreadPools.getInstance().getCachedPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        streamer.setOnLogEventListener(null);
                    }
                });
            }
            // Gift and chat collections belong to the base class and are cleared in place.
            giftMap.clear();
            highlightGifts.clear();
            chatList.clear();
            if (mLiveContent != null && customView != null) {
                mLiveContent.removeView(customView);
            }
            if (mShowGiftAnimator != null) {
                mShowGiftAnimator.removeAllViews();
            }
            if (liveRoom != null) {
                liveRoom.disconnect();
            }
            if (uiHandler != null) {
                // Passing null drops every pending post on this handler, including onStartRunnable
                // and numberCountdownTask queued by closeLive.
                uiHandler.removeCallbacksAndMessages(null);
            }
            UiUtils.clearHandlerCallbacks();
            if (chatExpireTimer != null) {
                chatExpireTimer.cancel();
                chatExpireTimer = null;
            }
            if (barrageAnimator != null) {
                barrageAnimator.cancel();
            }
            dismissLivePopup();
            // Set after the teardown steps and before the final disconnect and field clearing.
            // Once set, this method returns at once on any later call.
            barrageClosed = true;
            if (liveRoom != null) {
                liveRoom.disconnect();
                liveRoom = null;
            }
            if (cameraControlPopup != null) {
                cameraControlPopup.dismiss();
                cameraControlPopup = null;
            }
            if (barrageListFragment != null) {
                barrageListFragment = null;
            }
            if (barrageFragment != null) {
                barrageFragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Action 1 with no network stops the live timer. Nothing here restarts it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetError(Event.NetErrorEvent event) {
        if (event.action == 1 && !NetworkUtil.isNetworkAvailable(this)) {
            app.util.Logger.logMessage("StartLiveActivity", "网络出错");
            mTvLiveTime.stop();
        }
    }
    public BarragePopupTypeListVPFragment barrageListFragment;
    public boolean isMusicRequest = true;
    public Rationale storageRationale;

    public long elapsedTime;

    public boolean isGraffitiMode;
    public boolean isBgmPlaying;
    public boolean isFollowActive;
    public boolean isClosingCountdown = false;
    public String voteValue;

    public boolean isFollowSoundOn = false;

    /**
     * Called at the end of each number animation. Index 3 outside a closing countdown starts the
     * stream, the live timer and showWeBegin, whose reply goes to MyCourseCallback. Index 1 ends
     * the start countdown, or calls closeLive2 during a closing countdown that is not ending.
     * Higher indices chain index - 1, so showNumberAnimation(3) runs 3, 2, 1.
     */
    @Override
    public void onNumberAnimationEnd(int index, TextView itemView, TextView prevView) {
        super.onNumberAnimationEnd(index, itemView, prevView);
        // Ends that arrive after the root view is gone are ignored.
        if (mRoot == null) {
            return;
        }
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
            isCurrentState = false;
            closeLive2();
        } else {
            if (index > 1) {
                showNumberAnimation(index - 1);
            }

            if (isLiveEnding) {
                isCurrentState = true;
            }
        }
    }

    /**
     * Subtracts one from countdown each time it runs.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity.this.countdown--;
        }
    };

    /**
     * 直播进入涂鸦
     */
    public final void enterGraffitiMode() {
        // Opens pager page 2 with web calls on and widens the hide areas through animateLayout.
        isGraffitiMode = true;
        setWebCallEnabled(true);
        mLiveViewPager.setCurrentItem(2);
        animateLayout(0f, 1f, true, null);
    }

    /**
     * Drawing entered from the popup or the draw button arrives here as an event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGraffitiPopupClick(LiveDialogEvent.PopupGraffitiClick popupGraffitiClick) {
        enterPaintMode();
    }

    /**
     * The base class's end handling runs before the two-stage close.
     */
    @Override
    public void onLiveEnd() {
        super.onLiveEnd();
        closeLive();
    }

    /**
     * 取消涂鸦
     */
    public final void exitGraffitiMode() {
        animateLayout(1f, 0f, false, null);
    }

    /**
     * Shows the bottom menu, or the identify bar in debug mode, when asked, and hides a visible
     * menu otherwise. Outside debug mode the chat list is hidden in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowBottomButton(LiveDialogEvent.ShowBottomButton event) {
        Logger.logMessage(this.getClass().getName()+"==", "ShowBottomButton = " + event.isShow());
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
        // Restores the normal live layout after a popup closes and decides what the closing
        // countdown does. With a countdown running, isEmptyButton true ends the live through
        // closeLive2, and false cancels the countdown and returns to the live.
        isLiveEnding = false;
        if (isLiveOpened) {
            isLiveOpened = false;
        }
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
        // While isCameraOn is true, the top-right close button stays hidden.
        if (isCameraOn) {
             mIvMainClose.setVisibility(View.GONE);
        }

        // The follow button shows only when the language tool from the server is the follow
        // tool.
        if (followStateOn.equals(languageTool)) {
              fvFollowSound.setVisibility(View.VISIBLE);
        } else {
            fvFollowSound.setVisibility(View.GONE);
        }

        mIvPopupDraw.setVisibility(View.VISIBLE);
        // Background music flagged by isBgmPlaying stops together with the popup.
        if (isBgmPlaying) {
            stopBgm();
        }

        // With the popup showing, whichever fragment it holds hides its close button and is
        // dropped. onStartRunnable is cancelled so it cannot act on the closed popup.
        if (startLivePopup != null && startLivePopup.isShowing()) {
            if (barrageListFragment != null) {
                barrageListFragment.setPopupCloseVisible(false);
                if (isClosingCountdown && !isEmptyButton) {
                    // The pending countdown task is removed so it cannot run after the countdown
                    // is cancelled.
                    uiHandler.removeCallbacks(numberCountdownTask);
                    if (numberAnimatorSet != null) {
                        isLiveEnding = true;
                        isNumberAnimationSuppressed = true;
                        numberAnimatorSet.end();
                    }
                }

                barrageListFragment  = null;
            } else if (barrageFragment != null) {
                barrageFragment.setPopupCloseVisible(false);
                if (!isEmptyButton) {
                    barrageFragment.cancelCountDown();
                }
                barrageFragment = null;
                logger.Logger.debug("mLivePopupFrag_mBarragePopupTypeLiveOpenFrag = null");
            }

            uiHandler.removeCallbacks(onStartRunnable);
        }

        // The popup is dismissed locally and students are told to close theirs.
        dismissLivePopup();
        sendCloseBarrage();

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
            // isForeground makes the next handleKeyBack turn the number animation back on.
            isForeground = true;
        } else if (isForeground) {
            isCurrentState = true;
        }
    }

    /**
     * true expands the follow menu and false hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFollow(LiveDialogEvent.ShowFollow showFollow) {
        if (showFollow.isShow) {
            expandLiveMenu();
        } else {
            hideMenuAnimated();
        }
    }

    /**
     * 请求结束直播
     */
    public final void stopLiveRoom() {
        // Shows a wait dialog while stopRoom runs. Resources are released right away, without
        // waiting for the reply.
        showProgressDialog(UiUtils.getString(R.string.please_wait), false);

        NetRequest.getInstance().stopRoom(currentUser.getUid(), currentUser.getToken(), streamId, this, new LiveRequestCallback(this));
        releaseResources();
    }

    public final void dismissDialogs() {
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
        }
        if (this.loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * When switchPic is true, storage permission is requested, and onStorageGranted then opens the
     * picture picker because isMusicRequest is now false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchPicEvent(Event.SiwtchPicEvent e) {
        Logger.logMessage("StartLiveActivity", "SiwtchPicEvent:" + e.switchPic);
        // isMusicRequest is cleared on every such event, even when switchPic is false.
        isMusicRequest = false;
        if (e.switchPic) {
            requestStoragePermission();
        }
    }

    /**
     * The first tick comes one second after showLiveOpenState shows the starting count.
     */
    public final void startOpenLiveCountdown() {
        uiHandler.postDelayed(this.openLiveCountdownRunnable, 1000L);
    }

    /**
     * Closes the base class's input dialog and hides the keyboard when the dialog is showing.
     */
    public final void dismissLiveDialog() {
        if (inputDialog != null && inputDialog.getDialog().isShowing()) {
            inputDialog.dismiss();
            UiUtils.hideKeyboard(this);
        }
    }

    /**
     * First overtime banner, at 30 minutes. The first two characters of the Chinese text are red
     * (0xFFFF0000), the banner hides after 5 s, and message 110 starts the ten-minute repeats.
     */
    public void showOverTimeToast() {
        SpannableString spannableString = new SpannableString("提示：已经上课30分钟");
        spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewCustomCN.setText(spannableString);
        viewCustomEN.setText("The course has been on for 30 minutes");
        mPlOverTime.setVisibility(View.VISIBLE);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPlOverTime.setVisibility(View.GONE);
            }
        }, 5000);
        uiHandler.sendEmptyMessage(110);
    }

    /**
     * During a closing countdown the message text is 15sp and pinned to the parent's right edge
     * with a 650 px top margin and a 150 px right margin. Otherwise the base layout applies.
     */
    @Override
    public void centerView(TextView message){
        if (isClosingCountdown) {
            message.setTextSize(15.0f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) message.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.setMargins(0, 650,150, 0);
            message.setLayoutParams(layoutParams);
        }else {
            super.centerView(message);
        }
    }

    /**
     * startLivePopup must exist, because it is dismissed without a check.
     */
    public void dismissLivePopup() {
        startLivePopup.dismiss();
    }

    /**
     * Shows the student-ready dialog and announces it with console type "1006" and position "23";
     * dismissing it sends position "22". These are the positions onConsoleMessage uses to open and
     * close this dialog.
     */
    public final void showStuLiveReadyDialog() {
        liveReadyDialog = new StuLiveReadyDialog();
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

        // The dialog shows voteValue and topicNameEn, and falls back to the class names only when
        // both are empty.
        if (TextUtils.isEmpty(voteValue) && TextUtils.isEmpty(topicNameEn)) {
            bundle.putString("class_name_cn", classNameCn);
            bundle.putString("class_name_en", classNameEn);
        } else {
            bundle.putString("class_name_cn", voteValue);
            bundle.putString("class_name_en", topicNameEn);
        }

        // The start image, message and who_show come from the selected class. With -1, meaning no
        // class was picked, empty strings are sent.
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
        fragmentTransaction.add(liveReadyDialog, "StuLiveReadyDialog");
        // commitAllowingStateLoss() also works after the activity has saved its state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * true shows the bottom menu, or the identify bar in debug mode, and false makes it invisible.
     * The chat list shows in both cases.
     */
    @Override
    public void onBarrageCardSelected(boolean setVisible) {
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
        // Final close. It returns at once while isCurrentState holds, so it acts only after
        // something has cleared that flag, for example closeLive. It then sets the flag so a
        // second call does nothing, disables the list and stops the room with restart true.
        if (isCurrentState) {
            return;
        } else {
            suppressNumberAnimation();
            isCurrentState = true;
            mLvLiveRoom.setEnabled(false);
            logger.Logger.debug("clickCloseLive_直接结束");
            showProgressDialog(UiUtils.getString(R.string.please_wait), false);
            // The restart flag lets LiveRequestCallback rejoin when a resource title is set and a
            // class was picked.
            NetRequest.getInstance().stopRoom(currentUser.getUid(), currentUser.getToken(), streamId, this, new LiveRequestCallback(this, true));
        }
        releaseResources();
    }

    /**
     * 切换背景音乐的播放和暂停
     */
    public final void toggleMusic(){
        // This does nothing before the streamer exists. isMusicPlaying being true means the background
        // music is playing.
        if (screenStreamer != null) {
            isMusicPlaying = !isMusicPlaying;
            if (isMusicPlaying) {
                mIvLiveMPlay.setImageResource(R.drawable.live_music_pause);
                screenStreamer.getAudioPlayerCapture().getMediaPlayer().start();
            } else {
                mIvLiveMPlay.setImageResource(R.drawable.live_music_play);
                screenStreamer.getAudioPlayerCapture().getMediaPlayer().pause();
            }
        }
    }

    /**
     * Posts the course page data to the web page: resource title, English title and url, the
     * student-visible resources of detailsBean (which must not be null), the wrapped index and the
     * class names. isWeb false marks it as course data, and the pager then shows page 2.
     */
    public final void sendLiveWebEvent(boolean isRefresh, String detailsId) {
        Event.LiveWebEvent webEvent = new Event.LiveWebEvent();
        webEvent.detailTitle = chatUrl;
        webEvent.detailTitleEn = courseSubject;
        webEvent.detailWebUrl = courseCategory;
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
        mLiveViewPager.setCurrentItem(2);
    }

    /**
     * Refresh works only on pager page 2. It restores the resource title and records event "91"
     * with the default URL from the web fragment.
     */
    public final void syncStudyRefresh() {
        if (mLiveViewPager.getCurrentItem() == 2) {
            mTvTopicTitle.setText(changeDetailsTitle);
            UiUtils.showToastById(R.string.sync_study);
            sendEvent("91", "刷新资料", livePagerAdapter.getWebFragment().buildDefaultUrl(liveRoom));
        } else {
            UiUtils.showToastById(R.string.only_refresh_detail);
        }
    }

    /**
     * Starts follow reading locally. Only when the view's down count is 0 does it start the waves
     * and the view's count, and send the count to the room with state "1" after barrageInterval.
     */
    public final void startFollowSound() {
        this.isFollowSoundOn = true;
        this.isBanned = false;

        if (fvFollowSound.getDownCount() == 0) {
            WaveAnimator.start(uiHandler, this.wave1, this.wave2, this.wave3);
            llFragmentAnim.setVisibility(View.VISIBLE);
            fvFollowSound.start();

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
        // pickerPosition is mapped through the helper's getRealPosition. Type 1 selects a class from
        // bottomNoCourseDialog. Types 2 and 3 show a topic from bottomTocsDialog and differ only in the flag.
        // Any other value does nothing.
        if (this.pendingActionType == 1) {
            selectClass(bottomNoCourseDialog.getRealPosition(pickerPosition));
            loadClassLearnStatus(bottomNoCourseDialog.getRealPosition(pickerPosition));
            bottomNoCourseDialog.dismiss();
        } else if (this.pendingActionType == 2) {
            updateTopicDisplay(bottomTocsDialog.getRealPosition(pickerPosition), false, -1);
            bottomTocsDialog.dismiss();
        } else if (this.pendingActionType == 3) {
            updateTopicDisplay(bottomTocsDialog.getRealPosition(pickerPosition), true, -1);
            bottomTocsDialog.dismiss();
        }
    }

    public final void stopFollowSound(String durationStr) {
        this.isFollowSoundOn = false;
        this.isBanned = false;
        // durationStr is the press length in tenths of a second. An unparsable value keeps the old
        // follow time.
        if (!TextUtils.isEmpty(durationStr)) {
            try {
                fvFollowSound.setFollowTime(Integer.parseInt(durationStr));
            } catch (Exception ignore) {}
        }
        fvFollowSound.start();

        if (this.isFollowActive) {
            this.isFollowActive = false;
        }

        // Students are told about the stop only when a duration exists, using type "94" with
        // position "2".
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
        // Example: durationStr "15" (a 1.5 s press) gives halfTime (15 + 10) / 10 = 2, so
        // startTime = 2 × 25 × 100 + 2000 = 7000 ms. The progress steps every 70 ms, and
        // followReadyRunnable ends the wait at 7000 ms.
        startTime = ((halfTime * 25) * 100) + 2000;
        elapsedTime = 0;
        mCpbFollowWaite.setProgress(0f);
        uiHandler.postDelayed(this.followProgressRunnable, startTime / 100);
        uiHandler.postDelayed(this.followReadyRunnable, startTime);
    }

    /**
     * Broadcasts a popup at once (delay 0 through UiUtils) with the image path wrapped as
     * {"imageurl": path}, pager "0", hidden "0" and card select "0", then records it as event
     * "85".
     */
    public final void pushPopupImage(final String action, final String resId, final String urlId, final String popType, final String imagePath, final String exerciseCount) {
        String extData = "{\"imageurl\":\"" + imagePath + "\"}";
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                String response = liveRoom.sendBarrageList(action, resId, urlId, popType, "0", "0", exerciseCount, extData, "0");
                sendEvent("85", "群发弹幕列表", response);
            }
        }, 0L);
    }

    /**
     * Three cases. With hasCourseDetail true only the selected class name shows. With a class URL
     * and a topic id present, the resources of that topic are fetched into detailsBean. Otherwise
     * the details bar hides and the title lists every stored name, separated by spaces.
     */
    public final void refreshCourseDetail() {
        LanguageSwitcher.applyFont(mTvCourseTitle);

        if (hasCourseDetail) {
            mRlDetailContent.setVisibility(View.GONE);
            mTvCourseTitle.setText(classNameEnSelected);
        } else if (!TextUtils.isEmpty(topicsUrl) && !TextUtils.isEmpty(fallbackTitle)) {
            mRlDetailContent.setVisibility(View.VISIBLE);
            mIvStartliveJump.setVisibility(View.GONE);
            mTvTopicTitle.setText(UiUtils.getString(R.string.select_detail));
            Logger.logMessage("StartLiveActivity", "getmTopicId:" + fallbackTitle);

            NetRequest.getInstance().getResInfo(fallbackTitle, "", this, new BaseResultCallback(activity) {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    detailsBean = new DetailsBean();
                    try {
                        // detailsBean is replaced by the parsed info object, and a JSON error
                        // leaves an empty DetailsBean. bookParam is set globally for later URLs.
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
    public boolean flagE3, flagE4 = false;
    public boolean topicsReady;
    public String notebookUrl;
    public boolean isShareEnabled = false;

    /**
     * Set by releaseResources so that its teardown runs only once.
     */
    public boolean barrageClosed = false;

    /**
     * Broadcasts a barrage list page with all nine values as given and records it as event "85".
     */
    public final void sendBarrageList(final String action, final String resId, final String urlId, final String popType, final String counts, final String isHidden, final String exerciseCount, final String hyBridData, final String cardSelect) {
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                StartLiveActivity.this.sendEvent("85", "群发弹幕列表", liveRoom.sendBarrageList(action, resId, urlId, popType, counts, isHidden, exerciseCount, hyBridData, cardSelect));
            }
        }, 0);
    }

    /**
     * Broadcasts the list popup first, then fetches its data. The fragment is built only after the
     * data arrives, with the title flag that closeLive sets.
     */
    public final void loadBarrageList(String resId, String urlId, String dataType, String titleCn, String titleEn) {
        pushPopupImage("0", resId, urlId, dataType, "", "0");
        NetRequest.getInstance().getBarrageData(resId, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccessMessage(String data2) {
                super.onSuccessMessage(data2);
                Logger.logMessage("StartLiveActivity", "getBarrageListData:" + data2.toString());
                BarrageDataBean barrageDataBean = SimpleActivity.gson.fromJson(data2, BarrageDataBean.class);
                StartLiveActivity.this.barrageDataBean = barrageDataBean;
                StartLiveActivity.this.barrageDataBean.setEndLive(StartLiveActivity.this.isEndLive);

                if (StartLiveActivity.this.isCloseTitleShown) {
                    StartLiveActivity.this.onBarrageFragmentShown(StartLiveActivity.this.barrageListFragment = BarragePopupTypeListVPFragment.newInstanceWithVpShow(resId, dataType, true, StartLiveActivity.this.barrageDataBean, true,
                            titleCn, titleEn, StartLiveActivity.this.currentOverTime));
                } else {
                    StartLiveActivity.this.onBarrageFragmentShown(StartLiveActivity.this.barrageListFragment = BarragePopupTypeListVPFragment.newInstanceWithVpShow(resId, dataType, true, StartLiveActivity.this.barrageDataBean, false, titleCn, titleEn, StartLiveActivity.this.currentOverTime));
                }
                StartLiveActivity.this.showDetails(StartLiveActivity.this.detailsBean);
            }
        });
    }

    /**
     * The socket is checked when the posted task runs, because releaseResources may have cleared
     * it by then.
     */
    public final void sendCloseBarrage() {
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (liveRoom == null) {
                    return;
                }
                logger.Logger.debug("StartLiveActivitysendCloseBarrageSocket-------关闭弹幕");
                StartLiveActivity.this.sendEvent("82", "关闭群发的弹框", liveRoom.sendCloseGroupPopup());

            }
        }, 0);
    }

    /**
     * Hides mBeautyChooseView on a touch outside it while isChatScrolling is set.
     * isTouchOutsideEditText reports outside touches only for an EditText.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isChatScrolling && isTouchOutsideEditText(mBeautyChooseView, ev)) {
            isChatScrolling = false;
            mBeautyChooseView.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Audio cards are broadcast with action "0" and then fetched. A JSON error leaves the bean
     * null, and the fragment is still built with it.
     */
    public final void loadAudioCards(String resId, String urlId, String dataType, String url) {
        pushPopupImage("0", resId, urlId, dataType, url, "0");

        NetRequest.getInstance().getCard(resId, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                Logger.logMessage("tangshang", "getCards:" + json);
                AudioCardsRecorderBean audioCardsRecorderBean = null;
                try {
                    audioCardsRecorderBean = SimpleActivity.gson.fromJson(json.getString("info"), AudioCardsRecorderBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onBarrageFragmentShown(CardBarrageFragment.newInstance(urlId, resId, dataType, true, audioCardsRecorderBean, url, StartLiveActivity.this.currentOverTime));
            }

            @Override
            public void onSuccessMessage(String msg) {
                super.onSuccessMessage(msg);
            }
        });
    }

    /**
     * Broadcasts an image barrage and records it as event "83".
     */
    public final void sendImageBarrage(final String livePicture, final String isHidden) {
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                StartLiveActivity.this.sendEvent("83", "群发图片", liveRoom.sendGroupPicture(livePicture, isHidden));

            }
        }, 0);
    }

    /**
     * Dialogue is broadcast with action "1" before the fetch, and the fragment is built after the
     * reply.
     */
    public final void loadDialogue(String resId, String urlId, String dataType, String titleCn, String titleEn, String url) {
        pushPopupImage("1", resId, urlId, dataType, url, "0");

        NetRequest.getInstance().getDialogue(resId, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                Logger.logMessage("tangshang", "getDialogue:" + json);
                AudioDialogueRecorderBean audioDialogueRecorderBean = null;
                try {
                    audioDialogueRecorderBean = SimpleActivity.gson.fromJson(json.getString("info"), AudioDialogueRecorderBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                onBarrageFragmentShown(BarragePopupTypeDialogueFrag.newInstanceWithTitle(resId, urlId, dataType, true, audioDialogueRecorderBean, titleCn, titleEn, url, StartLiveActivity.this.currentOverTime));
            }

            @Override
            public void onSuccessMessage(String msg) {
                super.onSuccessMessage(msg);
            }
        });
    }

    /**
     * Records the last event for this stream: only eventContent and streamId go to
     * setLiveLastEvent. eventContent must not be null. Connection failures are ignored.
     */
    public final void sendEvent(String eventName, String eventTime, String eventContent) {
        Logger.logObject("StartLiveActivityeventContent", eventContent.toString());
        NetRequest.getInstance().setLiveLastEvent(streamId, eventContent, activity, new BaseResultCallback(activity) {
            @Override
            public void onConnectionFailed(String msg) {
            }

        });

    }

    /**
     * Exercises are broadcast with the item count and shown as an exercise fragment at once,
     * without a fetch.
     */
    public final void showTextPopup(String resId, String urlId, String dataType, String count, String titleCn, String titleEn, String url) {
        pushPopupImage("0", resId, urlId, dataType, url, count);
        onBarrageFragmentShown(ExerciseBarrageFragment.newInstanceSimple(resId, urlId, dataType, true, count, titleCn, titleEn, url, currentOverTime));
    }

    /**
     * Broadcasts a text barrage and records it as event "84".
     */
    public final void sendTextBarrage(final String text, final String textSize, final String textFace, final String borderColor, final String borderStyle, final String popGravity, final String isHide) {
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                StartLiveActivity.this.sendEvent("84", "群发文字", liveRoom.sendGroupText(text, textSize, textFace, borderColor, borderStyle, popGravity, isHide));

            }
        }, 0);
    }

    @Override
    public void styleNumberView(TextView view) {
        super.styleNumberView(view);
    }

    /**
     * Loads the notebook table of contents for the class at position. An empty URL or an empty
     * table hides the notes menu and pushes settings. A table with entries gets a "none" entry
     * first and has its last topic restored. The success, error and empty-URL paths all end in
     * refreshCourseDetail.
     */
    public void openNotebook(final int position) {
        notebookUrl = classInfo.usersClassInfo.classX.get(position).notebook_url;
        if (!TextUtils.isEmpty(notebookUrl)) {
            NetRequest.getInstance().getTocByUrl(notebookUrl, this, new BaseResultCallback(activity) {
                @Override
                public void onSuccess(JSONObject json) {
                    super.onSuccess(json);
                    Logger.logMessage("tangshang", "mNotBookUrl:" + json);
                    try {
                        StartLiveActivity.this.readyTopics = SimpleActivity.gson.fromJson(json.getString("info"), ReadyTopicsBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // readyTopics must have parsed for this check; a JSON error above leaves the
                    // previous value in place.
                    if (StartLiveActivity.this.readyTopics.tocs == null
                            || StartLiveActivity.this.readyTopics.tocs.size() == 0) {
                        llMenu3.setVisibility(View.GONE);
                        slSharp.setVisibility(View.VISIBLE);
                        StartLiveActivity.this.sendLiveSettings();
                    } else {
                        // the notebook's table of contents starts with a "none" entry
                        TocsEntity toc = new TocsEntity();
                        toc.id = 0;
                        toc.title = "无";
                        toc.title_en = "none";
                        StartLiveActivity.this.readyTopics.tocs.add(0, toc);
                        llMenu3.setVisibility(View.VISIBLE);
                        slSharp.setVisibility(View.VISIBLE);
                        // restoreLastTopic gets isNotebook true, so it looks in readyTopics and
                        // updates the table display.
                        StartLiveActivity.restoreLastTopic(StartLiveActivity.this, StartLiveActivity.this.classInfo.usersClassInfo.classX.get(position).id, true,
                                position);
                    }
                    StartLiveActivity.this.refreshCourseDetail();
                }

                @Override
                public void onSuccessMessage(String msg) {
                    super.onSuccessMessage(msg);
                    Logger.logMessage("tangshang", "mNotBookUrl:" + msg);
                }

                @Override
                public void onError(int statusCode, String msg, String msgShow) {
                    super.onError(statusCode, msg, msgShow);
                    StartLiveActivity.this.refreshCourseDetail();
                    StartLiveActivity.this.sendLiveSettings();
                }

                @Override
                public void onConnectionFailed(String errorMessage) {
                    // An empty error message means no notebook is set; it shows as a toast instead
                    // of the base handling.
                    if ("".equals(errorMessage)) {
                        UiUtils.showToast("您没有设置笔记！！！");
                    } else {
                        super.onConnectionFailed(errorMessage);
                    }

                    StartLiveActivity.this.refreshCourseDetail();
                    StartLiveActivity.this.sendLiveSettings();
                }
            });
        } else {
            llMenu3.setVisibility(View.GONE);
            slSharp.setVisibility(View.VISIBLE);
            refreshCourseDetail();
            sendLiveSettings();
        }
    }

    /**
     * Broadcasts a text barrage with the stored styles and shows the matching local fragment.
     */
    public final void showTextPicPopup(String text, String textSize) {
        String textFace = SettingsPrefs.getStringOrGlobal("Barrage_TextFace", "0");
        String borderColor = SettingsPrefs.getStringOrGlobal("Barrage_BoderColor", "-1");
        String borderStyle = SettingsPrefs.getStringOrGlobal("Barrage_BoderStyle", "-1");
        String popGravity = SettingsPrefs.getStringOrGlobal("Barrage_PopGravity", "0");

        // These go to sendTextBarrage in its parameter order, with isHide fixed at "0". Keep that
        // order if either signature changes.
        sendTextBarrage(text, textSize, textFace, borderColor, borderStyle, popGravity, "0");
        // Text sizes "0", "1" and "2" open fragment types 102, 103 and 104. Any other size still
        // broadcasts the barrage but shows nothing locally.
        switch (textSize) {
            case "0":
                onBarrageFragmentShown(BarragePopupTypeTextPicFrag.createFragment(102, true, text,
                        textFace, borderColor, borderStyle, popGravity, null, null, "0"));
                break;
            case "1":
                onBarrageFragmentShown(BarragePopupTypeTextPicFrag.createFragment(103, true, text,
                        textFace, borderColor, borderStyle, popGravity, null, null, "0"));
                break;
            case "2":
                onBarrageFragmentShown(BarragePopupTypeTextPicFrag.createFragment(104, true, text,
                        textFace, borderColor, borderStyle, popGravity, null, null, "0"));
                break;
            default:
                break;
        }
    }

    /**
     * A passage is broadcast with action "1" and then fetched. A JSON error returns without
     * building a fragment.
     */
    public final void loadPassage(String resId, String urlId, String dataType, String titleCn, String titleEn, String url) {
        pushPopupImage("1", resId, urlId, dataType, url, "0");

        NetRequest.getInstance().getPassage(resId, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                Log.e("tangshang", json.toString());
                PassageBean passageBean = null;
                try {
                    passageBean = SimpleActivity.gson.fromJson(json.getString("info"), PassageBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // sents2 is passed on as a raw ArrayList.
                ArrayList infoBeans = (ArrayList) passageBean.content.sents2;
                onBarrageFragmentShown(BarragePopupTypePassageFrag.newInstance(resId, urlId, dataType, true, infoBeans, titleCn, titleEn, url, StartLiveActivity.this.currentOverTime));

            }

            @Override
            public void onSuccessMessage(String msg) {
                super.onSuccessMessage(msg);
            }
        });
    }

    /**
     * Opens a web page for everyone, with the course state off, pager page 2 shown and the layout
     * widened.
     */
    public final void openWebPage(String webUrl) {
        // Local course state and web calls are turned off and open dialogs dismissed before the room
        // is told to jump, then the local web event is posted.
        isCourseStarted = false;
        setWebCallEnabled(false);
        dismissLiveDialog();
        sendJumpWebPage(webUrl);
        updateSyncButtons(false);
        Event.LiveWebEvent event = new Event.LiveWebEvent();
        event.isWeb = true;
        event.webUrl = webUrl;
        EventBusUtils.post(event);
        mLiveViewPager.setCurrentItem(2);
        animateLayout(0, 1, true, webUrl);
    }

    /**
     * A story is broadcast only after the fetch, because its type depends on fullscreen: true
     * sends "0" and false sends "1". A JSON error returns with nothing sent.
     */
    public final void loadStory(String resId, String urlId, String dataType, String titleCn, String titleEn, String url) {
        NetRequest.getInstance().getStory(resId, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                Logger.logMessage("tangshang", "getStory:" + json);
                AudioStoryRecorderBean audioStoryRecorderBean = null;
                try {
                    audioStoryRecorderBean = SimpleActivity.gson.fromJson(json.getString("info"), AudioStoryRecorderBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                String currentPushType = audioStoryRecorderBean.fullscreen ? "0" : "1";
                StartLiveActivity.this.pushPopupImage(currentPushType, resId, urlId, dataType, url, "0");
                onBarrageFragmentShown(BarragePopupTypeStoryFrag.createStoryFragmentWithUrl(currentPushType, resId, dataType, true, audioStoryRecorderBean, titleCn, titleEn, url, StartLiveActivity.this.currentOverTime));

            }

            @Override
            public void onSuccessMessage(String msg) {
                super.onSuccessMessage(msg);
                Logger.logMessage("tangshang", "getStory:" + msg);
            }
        });
    }

    public final void sendJumpWebPage(final String webUrl) {
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                StartLiveActivity.this.sendEvent("87", "群发跳转网页", liveRoom.sendJumpWeb(webUrl));

            }
        }, 0);
    }

    /**
     * Loads the class table of contents for the class at position. The class URL is stored in
     * topicsUrl first, and an empty URL hides the table menu. classId must already be set, as
     * selectClass does just before this call.
     */
    public void loadClassLearnStatus(final int position) {
        topicsUrl = classInfo.usersClassInfo.classX.get(position).url;
        if (!TextUtils.isEmpty(topicsUrl)) {
            NetRequest.getInstance().getClassLearnStatus(classId, App.getInstance().getUid(), this, new BaseResultCallback(activity) {
                @Override
                public void onSuccess(JSONArray json) {
                    super.onSuccess(json);
                    Logger.logMessage(getClass().getName() + "==", "getClassLearnStatus:" + json);

                    try {

                        // Only the first element of the reply array is parsed.
                        StartLiveActivity.this.pendingTopics = SimpleActivity.gson.fromJson(json.get(0).toString(), ReadyTopicsBean.class);

                        if (StartLiveActivity.this.pendingTopics != null && StartLiveActivity.this.pendingTopics.tocs != null
                                && StartLiveActivity.this.pendingTopics.tocs.size() != 0) {
                            llMenu2.setVisibility(View.VISIBLE);
                            ivClassTable.setVisibility(View.VISIBLE);
                            StartLiveActivity.restoreLastTopic(StartLiveActivity.this, StartLiveActivity.this.classInfo.usersClassInfo.classX.get(position).id, false,
                                    position);
                        } else {
                            llMenu2.setVisibility(View.GONE);
                            ivClassTable.setVisibility(View.GONE);
                        }
                        // The notebook is fetched after the table, so the refreshCourseDetail call
                        // in openNotebook sees the new table.
                        StartLiveActivity.this.openNotebook(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int statusCode, String msg, String msgShow) {
                    super.onError(statusCode, msg, msgShow);
                }

                // An empty error message means no table of contents is set.
                @Override
                public void onConnectionFailed(String errorMessage) {
                    if ("".equals(errorMessage)) {
                        UiUtils.showToast("您没有设置目录！！！");
                    } else {
                        super.onConnectionFailed(errorMessage);
                    }
                }
            });
        } else {
            llMenu2.setVisibility(View.GONE);
            ivClassTable.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the class at position: its names, id and subject go into fields and into currentUser.
     * Empty names show the go-live labels. Otherwise the room is told about the class change, the
     * titles show, hasCourseDetail becomes false and the title bar widens once. Then the start
     * image or start message is shown according to who_show.
     */
    public void selectClass(int position) {
        selectedClassIndex = position;
        topicNameEn = classInfo.usersClassInfo.classX.get(selectedClassIndex).name;
        topicNameCn = classInfo.usersClassInfo.classX.get(selectedClassIndex).name_ch;
        classNameEnSelected = topicNameEn;
        classNameCnSelected = topicNameCn;
        classId = classInfo.usersClassInfo.classX.get(selectedClassIndex).id;
        // currentUser carries the class id and subject into later requests and shares.
        currentUser.setClassId(classId);
        currentUser.setSubject(classInfo.usersClassInfo.classX.get(selectedClassIndex).subject);
        Logger.logObject("2222", "3333");
        LanguageSwitcher.applyFont(tvLiveOpenClassTitleCN);
        LanguageSwitcher.applyFont(tvLiveOpenClassTableCn);
        if (TextUtils.isEmpty(topicNameEn) && TextUtils.isEmpty(topicNameCn)) {
            tvLiveOpenClassTitleCN.setText("");
            tvLiveOpenClassTitleEN.setText("");
            tvClassNameCn.setText(UiUtils.getString(com.ichinese.live.R.string.Just_go_live_cn));
            tvClassNameEn.setText(UiUtils.getString(com.ichinese.live.R.string.Just_go_live_en));
        } else {
            liveRoom.sendChangeCourse(classId);
            if (TextUtils.isEmpty(topicNameEn)) {
                tvLiveOpenClassTitleCN.setText(topicNameCn);
                tvLiveOpenClassTitleCN.setVisibility(View.VISIBLE);
                tvLiveOpenClassTitleEN.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(topicNameCn)) {
                tvLiveOpenClassTitleCN.setVisibility(View.GONE);
                tvLiveOpenClassTitleEN.setVisibility(View.VISIBLE);
                tvLiveOpenClassTitleEN.setText(topicNameEn);
            } else {
                tvLiveOpenClassTitleCN.setVisibility(View.VISIBLE);
                tvLiveOpenClassTitleEN.setVisibility(View.VISIBLE);
                tvLiveOpenClassTitleEN.setText(topicNameEn);
                tvLiveOpenClassTitleCN.setText(topicNameCn);
            }
            tvClassNameCn.setText(topicNameCn);
            tvClassNameEn.setText(topicNameEn);
            hasCourseDetail = false;
            if (!isShareEnabled) {
                svLiveOpenClassTitle.setVisibility(View.VISIBLE);
                ViewAnimations.setMatchParentWidth(rlMenu1, llMenu1);
                isShareEnabled = true;
            }
        }

        // who_show "start_image" shows the start image, or a placeholder when the image is empty.
        // Any other value shows the text card, with the start message when there is one.
        String who_show = classInfo.usersClassInfo.classX.get(position).who_show;
        String start_image = classInfo.usersClassInfo.classX.get(position).start_image;
        String start_pop_message = classInfo.usersClassInfo.classX.get(position).start_pop_message;
        if ("start_image".equals(who_show)) {
            cvOpenTextTeacher.setVisibility(View.GONE);
            ivOpenImgTeacher.setVisibility(View.VISIBLE);
            if (StringUtils2.isEmpty(start_image)) {
                ivOpenImgTeacher.setImageResource(com.ichinese.live.R.drawable.null_blacklist);
            } else {
                CountdownUtils.loadImage(App.getInstance(), ivOpenImgTeacher, start_image, 0);
            }
        } else {
            cvOpenTextTeacher.setVisibility(View.VISIBLE);
            ivOpenImgTeacher.setVisibility(View.GONE);
            ivCloseTeacherOpen.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(start_pop_message)) {
                tvOpenTextTeacher.setVisibility(View.VISIBLE);
                tvOpenTextTeacher.setText(start_pop_message);
            } else {
                tvOpenTextTeacher.setVisibility(View.GONE);
            }
        }
    }
    public boolean cameraSwitched2;
    public Uri pickedPhotoUri;
    /**
     * Seconds left on the open-live countdown. initConfig sets it to 10, or 0 in debug mode, and
     * the countdown lowers it.
     */
    public int openLiveSecondsLeft;
    public boolean liveFlag;
    public boolean saveIdentify;
    /**
     * Flipped by both hideMenuAnimated and expandLiveMenu.
     */
    public boolean isMenuHidden = false;
    /**
     * Sent as actionIndex with each live status.
     */
    public int actionIndex = 11;

    /**
     * Sends the graffiti and live status in tuYaInfo. time is in whole seconds, so 12,345,678 ms
     * gives "12345". Errors are ignored.
     */
    public final void sendLiveStatus(String status) {
        tuYaInfo.isStart = status;
        tuYaInfo.actionIndex = "" + actionIndex;
        tuYaInfo.time = "" + (int) (System.currentTimeMillis() / 1000);
        String json = SimpleActivity.gson.toJson(tuYaInfo).toString();
        NetRequest.getInstance().getTuYaInfo(currentUser.getUid(), currentUser.getToken(), streamId, json, activity, new BaseResultCallback(activity) {
            @Override
            public void onConnectionFailed(String callUrl) {
                super.onConnectionFailed(callUrl);
            }

            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                Logger.logMessage("StartLiveActivity", "getTuYaInfo:" + object);
            }

            @Override
            public void onError(int errCode, String errMsg, String errUrl) {
            }
        });
    }

    /**
     * Stores the title, English title and url of a resource. A non-empty title is shown and the
     * jump button appears, and an empty title blanks the text.
     */
    public final void setTopicDetail(DetailsBean.ResesBean bean) {
        chatUrl = bean.title;
        courseSubject = bean.titleEn;
        courseCategory = bean.url;
        changeDetailsTitle = bean.title;
        if (!TextUtils.isEmpty(changeDetailsTitle)) {
            mTvTopicTitle.setText(chatUrl);
            mIvStartliveJump.setVisibility(View.VISIBLE);
        } else {
            mTvTopicTitle.setText("");
        }
    }

    /**
     * isMusicRequest is set to true by the music button. Otherwise the dialog is dismissed and
     * picture picking starts again.
     */
    public final void onStorageGranted() {
        if (isMusicRequest) {
            showSearchMusicDialog();
        } else {
            dismissLiveDialog();
            pickImage();
        }
    }

    /**
     * Enables or disables the same seven controls together.
     */
    public final void setControlsEnabled(boolean isEnable) {
        if (isEnable) {
            mIvLiveEmceeHeadHide.setEnabled(true);
            mTvTopicTitle.setEnabled(true);
            mIvLiveClear.setEnabled(true);
            mIvLiveCamera.setEnabled(true);
            mIvSyncOut.setEnabled(true);
            mViewClickReturn.setEnabled(true);
            mRlDetailContent.setEnabled(true);
        } else {
            mIvLiveEmceeHeadHide.setEnabled(false);
            mTvTopicTitle.setEnabled(false);
            mIvLiveClear.setEnabled(false);
            mIvLiveCamera.setEnabled(false);
            mIvSyncOut.setEnabled(false);
            mViewClickReturn.setEnabled(false);
            mRlDetailContent.setEnabled(false);
        }
    }

    /**
     * 申请储存空间权限
     */
    public final void requestStoragePermission() {
        com.yanzhenjie.permission.AndPermission.with(this).runtime().permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE).rationale(storageRationale).onGranted(new com.yanzhenjie.permission.Action() {
            @Override
            public void onAction(Object context) {
                StartLiveActivity.this.onStorageGranted();
            }
        }).onDenied(new com.yanzhenjie.permission.Action() {
            @Override
            public void onAction(@androidx.annotation.NonNull Object context) {
                UiUtils.showToast(UiUtils.getString(R.string.sd_denied));
                if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(StartLiveActivity.this, (List<String>) context)) {
                    PermissionDeniedDialog.showConfirm(StartLiveActivity.this, UiUtils.getString(R.string.sd_ration));
                }
            }
        }).start();
    }

    /**
     * Moves cameraControlView (the follow button, set by applyLiveState) up by its own height and
     * left by half the window width while scaling it from 1 to 0.7; expandLiveMenu runs the
     * reverse. With the popup showing, its side views expand.
     */
    public void hideMenuAnimated() {
        uiHandler.removeCallbacks(closeLiveRunnable);
        int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        ViewAnimations.animateTranslateAndScale(0, -cameraControlView.getHeight(), 0, -windowWidth / 2, 1.0f, 0.7f, cameraControlView, 0);
        isMenuHidden = !isMenuHidden;
        if (startLivePopup != null && startLivePopup.isShowing()) {
            startLivePopup.getBarrageFragment().expandSideViews();
        }
    }

    /**
     * Hides the open-live menu and announces console position "20".
     */
    public final void collapseLiveMenu() {
        bottomMenuHidden = true;
        llMenu.setVisibility(View.GONE);
        ivOpenLiveHide.setImageResource(R.drawable.live_popup_show_pic);
        consoleMessage.type = "1006";
        consoleMessage.sendBy = "TEACHER";
        consoleMessage.position = "20";
        liveRoom.sendConsole(consoleMessage);
    }

    /**
     * Reverse of hideMenuAnimated. With the popup showing, its side views collapse.
     */
    public final void expandLiveMenu() {
        int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        ViewAnimations.animateTranslateAndScale(-cameraControlView.getHeight(), 0, -windowWidth / 2, 0, 0.7f, 1.0f, cameraControlView, 0);
        isMenuHidden = !isMenuHidden;
        if (startLivePopup != null && startLivePopup.isShowing()) {
            startLivePopup.getBarrageFragment().collapseSideViews();
        }
    }

    /**
     * Only successful results go on. Request code 0 from pickImage turns the picked URI into a
     * file path and uploads it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                pickedPhotoUri = data.getData();
                pickedPhotoPath = app.util.BitmapUtils.getRealPathFromUri(this, pickedPhotoUri);
                pickedPhotoFile = new File(pickedPhotoPath);
                uploadLivePic();
            default:
                break;
        }
    }

    /**
     * Click dispatcher for the bound views. Every click is ignored while isClosing is set.
     */
    @OnClick({R.id.camera_preview, R.id.iv_live_emcee_head, R.id.ll_live_room_info, R.id.iv_startlive_switch, R.id.iv_startlive_jump, R.id.tv_topic_title, R.id.iv_live_chat, R.id.iv_live_meiyan,
            R.id.iv_live_clear, R.id.iv_live_switch_camera, R.id.iv_live_camera_control, R.id.iv_live_music, R.id.iv_close, R.id.iv_live_emcee_head_hide, R.id.iv_returnlive, R.id.iv_live_rtc, R.id.view_click_return,
            R.id.iv_sync_lock, R.id.iv_sync_refresh, R.id.iv_sync_out, R.id.btn_over_time_cacel, R.id.iv_startlive_lock, R.id.iv_startlive_end_sync, R.id.iv_liveM_stop, R.id.iv_liveM_play, R.id.iv_open_live_hide,
            R.id.iv_live_open_look_class, R.id.ll_open_live, R.id.iv_open_live_see_stu, R.id.iv_close_teacher_open, R.id.iv_close_teacher_open_cv, R.id.iv_main_close, R.id.tv_save_identify, R.id.tv_nosave_identify})
    public void onClick(View view) {
        if (isClosing) return;
        switch (view.getId()) {
            case R.id.camera_preview:
                toggleInputDialog(false);
                break;
            case R.id.ll_live_room_info:
            case R.id.iv_live_emcee_head:
                // Flips isInfoExpanded and closes the side menu.
                isInfoExpanded = !isInfoExpanded;
                closeMenu();
                break;
            case R.id.iv_live_music:
                isMusicRequest = true;
                requestStoragePermission();
                break;
            // Switching the camera sets cameraSwitched2. Facing 1 hides the draw-follow view and
            // the chat list, and any other facing shows them.
            case R.id.iv_live_switch_camera: {
                cameraSwitched2 = true;
                screenStreamer.switchCamera();
                int cameraFacing = screenStreamer.getCameraFacing();
                Logger.logObject("StartLiveActivity", "正面还是反面：" + cameraFacing);
                if (cameraFacing == 1) {
                    mRvDrawFollow.setVisibility(View.GONE);
                    setChatListVisible(false);
                } else {
                    mRvDrawFollow.setVisibility(View.VISIBLE);
                    setChatListVisible(true);
                }
                break;
            }
            // Every close button goes through the two-stage closeLive.
            case R.id.iv_close_teacher_open:
            case R.id.iv_main_close:
            case R.id.iv_close_teacher_open_cv:
            case R.id.iv_close: {
                closeLive();
                break;
            }
            case R.id.iv_liveM_play: {
                toggleMusic();
                break;
            }
            case R.id.iv_liveM_stop: {
                stopBgm();
                break;
            }
            case R.id.iv_live_chat: {
                toggleInputDialog(true);
                break;
            }
            case R.id.tv_topic_title:
                Logger.logMessage("StartLiveActivity", "sync状态:" + isCourseStarted);
                // Before the course starts, this sends the same console message as the switch
                // button (type "1001", position "1") and opens the details dialog.
                if (isCourseStarted) {
                    enterGraffitiMode();
                } else {
                    consoleMessage.type = "1001";
                    consoleMessage.sendBy = "TEACHER";
                    consoleMessage.position = "1";
                    liveRoom.sendConsole(consoleMessage);
                    showDetailsDialog(false);
                }
                break;
            // The exit button ends sync with the animation, and the end-sync button below ends it
            // without the animation.
            case R.id.iv_sync_out:
                backToLiveRoomAnimated();
                break;
            case R.id.iv_live_emcee_head_hide:
            case R.id.view_click_return:
            case R.id.iv_returnlive:
                exitGraffitiMode();
                break;
            // Toggles the chat list between visible and invisible.
            case R.id.iv_live_clear: {
                if (mLvChatList.getVisibility() == View.VISIBLE) {
                    mLvChatList.setVisibility(View.INVISIBLE);
                } else {
                    mLvChatList.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Both identify buttons stop the room and differ only in saveIdentify.
            case R.id.tv_save_identify:
                saveIdentify = true;
                stopLiveRoom();
                break;
            case R.id.tv_nosave_identify:
                saveIdentify = false;
                stopLiveRoom();
                break;
            case R.id.iv_live_camera_control: {
                showCameraControlPopup(view);
                break;
            }
            // Toggles the beauty panel and remembers its state in beautyViewShown.
            case R.id.iv_live_meiyan: {
                if (!beautyViewShown) {
                    beautyViewShown = true;
                    mBeautyChooseView.setVisibility(View.VISIBLE);
                } else {
                    beautyViewShown = false;
                    mBeautyChooseView.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.iv_live_open_look_class: {
                startCourseLive();
                break;
            }
            case R.id.iv_open_live_see_stu:
                showStuLiveReadyDialog();
                break;
            // Toggles the open-live menu and announces the change on the console.
            case R.id.iv_open_live_hide:
                if (!bottomMenuHidden) {
                    collapseLiveMenu();
                } else {
                    showLiveMenu();
                }
                break;
            // Announces console "1001" with position "1" and opens the details dialog.
            case R.id.iv_startlive_switch:
                consoleMessage.type = "1001";
                consoleMessage.sendBy = "TEACHER";
                consoleMessage.position = "1";
                liveRoom.sendConsole(consoleMessage);
                showDetailsDialog(false);
                break;
            case R.id.iv_sync_refresh:
                syncStudyRefresh();
                break;
            // Checks run in order. A course detail blocks opening, then an empty or missing topic
            // list blocks it. The countdown starts only when openLiveSecondsLeft is 0 or less.
            // isCurrentState is cleared so that a second tap cannot start another countdown.
            case R.id.ll_open_live:
                if (hasCourseDetail) {
                    ToastUtils.showShortText(UiUtils.getString(R.string.not_open_juse_live));
                    break;
                }
                if (readyTopics == null || readyTopics.tocs == null || readyTopics.tocs.size() == 0) {
                    UiUtils.showToast(UiUtils.getString(R.string.no_topic));
                    break;
                }
                if (maxDisplayCount != 9 && hasCourseDetail) {
                    cameraSwitched = true;
                    ShareUtils.shareByType(this, maxDisplayCount, currentUser, currentUser.getSubject());
                    break;
                }
                if (!(openLiveSecondsLeft > 0)) {
                    if (isCurrentState) {
                        showNumberAnimation(3);
                        isCurrentState = false;
                        // applyLiveState(false) switches from the opening layout to the live
                        // layout while 3, 2, 1 runs.
                        applyLiveState(false);
                        isBarrageOn = true;
                    }
                }
                break;
            case R.id.iv_startlive_end_sync:
                backToLiveRoom();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses dialogs, releases the streamer, disconnects the socket, clears and drops the
     * handler, turns debug mode off, stops orientation tracking and deletes the cache directory.
     * An exception stops the remaining steps.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (pendingDialog != null && pendingDialog.isShowing()) {
                pendingDialog.dismiss();
                pendingDialog = null;
            }
            if (screenStreamer != null) {
                screenStreamer.release();
                screenStreamer = null;
            }

            if (liveRoom != null) {
                liveRoom.disconnect();
            }
            if (uiHandler != null) {
                uiHandler.removeCallbacks(openLiveCountdownRunnable);
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler = null;
            }

            // isDebugMode is static, so resetting it here affects the next live started in this
            // process.
            isDebugMode = false;
            if (liveRoom != null) {
                liveRoom.disconnect();
                liveRoom = null;
            }

            orientationHelper.onDestroy();
            changeDetailsTitle = null;
            UiUtils.deleteRecursive(new File(FileUtils.getCachePath()));
            EventBusUtils.removeStickyEvent(Event.DetailPayEvent.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is taken by closeLive while the activity is enabled and not closing. After
     * releaseResources (isEnabled false), or while closing, it goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isEnabled) {
                return super.onKeyDown(keyCode, event);
            }
            if (!isClosing) {
                closeLive();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pausing schedules pauseTickRunnable one second later. Camera preview is stopped only when
     * isEnabled. Any exception, such as screenStreamer not being set, is caught and logged so
     * pausing never fails.
     */
    @Override
    public void onPause() {
        super.onPause();
        orientationHelper.onPause();
        try {
            Logger.logMessage("StartLiveActivity", "onPause");
            if (isEnabled) {
                if (uiHandler != null) {
                    uiHandler.postDelayed(tickTask, 1000L);
                }
            }
            // Students get a pause notice only when isCameraOn is set and the socket exists.
            if (isCameraOn && liveRoom != null) {
                liveRoom.sendSystemNotice(UiUtils.getString(R.string.pause_live), currentUser);
            }
            screenStreamer.onPause();
            if (isEnabled) {
                screenStreamer.stopCameraPreview();
            }
            // Audio is muted only while the streamer is recording.
            setAudioMuted(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs orientationHelper before super.onResume(). When cameraSwitched, hasCourseDetail and no
     * longer isCurrentState all hold, this returns early, so camera preview and audio are not
     * restarted and pauseTicks is not reset.
     */
    @Override
    public void onResume() {
        orientationHelper.onResume();
        super.onResume();
        // While the open countdown is still running, nothing special happens. After it, a camera
        // switch with hasCourseDetail either starts the 3, 2, 1 countdown or, if that already ran,
        // returns early.
        if (openLiveSecondsLeft > 0) {

        } else {
            if (cameraSwitched) {
                if (hasCourseDetail) {
                    if (isCurrentState) {
                        showNumberAnimation(3);
                        isCurrentState = false;
                        applyLiveState(false);
                    } else {
                        return;
                    }
                }
            }
        }
        try {
            // 300 or more paused seconds rejoin the room, and a shorter pause only stops the tick
            // count. Exceptions are ignored.
            if (pauseTicks >= barrageLimit) {
                joinRoomWithUser(currentUser, hasCourseDetail, streamId, false, isBarrageOn, false, false, null);
            } else {
                if (uiHandler != null) {
                    uiHandler.removeCallbacks(tickTask);
                }
            }
            pauseTicks = 0;
            screenStreamer.startCameraPreview();
            screenStreamer.onResume();
            screenStreamer.setAudioOnly(false);
            setAudioMuted(false);
        } catch (Exception e) {

        }
    }

    /**
     * Tells any playing or recording barrage to stop when the activity leaves view.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.post(new LiveDialogEvent.BarrageStopPlayOrRecord());
    }

    @Override
    public void initView2() {
        super.initView2();
        // permitAll lifts the StrictMode thread checks, so disk and network access on the UI
        // thread are not reported.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);
        storageRationale = new PermissionDeniedDialog(UiUtils.getString(R.string.sd_ration));
        // initConfig runs first so that openLiveSecondsLeft and closeDelayMillis are set before the rest
        // of the setup. initChatSocket reads openInfo.chatserver, so openInfo must already be set
        // when it runs.
        initConfig();
        initData();
        setupViewPager();
        showLiveOpenState();
        updateSyncButtons(false);
        initListeners();
        refreshCourseDetail();
        initChatSocket();
        initStreamer();
        initOrientationListener();
        LanguageSwitcher.applyFont(tvLiveOpenClassTitleCN);
        LanguageSwitcher.applyFont(tvLiveOpenClassTableCn);
        LanguageSwitcher.applyFont(mTvCourseTitle);
        if (isDebugMode) {
            mTvIdentify.setVisibility(View.VISIBLE);
        } else {
            mTvIdentify.setVisibility(View.GONE);
        }
    }

    /**
     * openInfo.chatserver must be a valid URI. A syntax error is printed and no socket is built,
     * which leaves liveRoom unset.
     */
    public final void initChatSocket() {
        try {
            liveRoom = new ChatSocketClient(new ChatCallback(), this, openInfo.chatserver);
            connectSocket();
            startChatExpireTimer();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts every colour swatch back to its plain background after a swatch was given a selected
     * shape.
     */
    public final void resetPaintColors() {
        mVPaintBlack.setBackgroundResource(R.color.black);
        mVPaintRed.setBackgroundResource(R.color.maincolor);
        mVPaintYellow.setBackgroundResource(R.color.yellow);
        mVPaintBlue.setBackgroundResource(R.color.swiperefresh_color1);
        mVPaintGreen.setBackgroundResource(R.color.green);
    }

    /**
     * Debug mode starts openLiveSecondsLeft at 0 and otherwise at 10. The close delay is 5000 ms, which
     * is 5 s.
     */
    public final void initConfig() {
        if (isDebugMode) {
            openLiveSecondsLeft = 0;
        } else {
            openLiveSecondsLeft = 10;
        }
        closeDelayMillis = 5000L;
    }

    /**
     * Calls updateTopicDisplay with index 0, using successfully as the topic-list choice and
     * actualFps as position. Only position -1 there also pushes settings and refreshes details.
     */
    public final void setPreviewMode(String pre, boolean successfully, int actualFps) {
        updateTopicDisplay(0, successfully, actualFps);
    }
    public String classNameEnSelected1;


    /**
     * 隐藏区域布局权重动画：从 floatStart 过渡到 floatEnd
     */

    public final void animateLayout(final float floatStart, final float floatEnd, final boolean option, String txt) {
        // Animates the weights of the three hide areas from floatStart to floatEnd over 1000 ms: 0
        // to 1 opens the course or web area and 1 to 0 closes it. The beauty button shows only for
        // 1 to 0, and opening hides the follow and draw bars first.
        mIvLiveMeiyan.setVisibility(floatStart == 1 && floatEnd == 0 ? View.VISIBLE : View.GONE);
        if (floatStart == 0) {
            llFollow.setVisibility(View.GONE);
            mLlGraffitiDrwa.setVisibility(View.GONE);
            if (hasOpenContent) {
                llLiveOpenContent.setVisibility(View.GONE);
            }
        }
        barrageAnimator = ValueAnimator.ofFloat(floatStart, floatEnd).setDuration(1000L);
        barrageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float temp = (float) valueAnimator.getAnimatedValue();
                // DecimalFormat ".##" with US symbols rounds to two decimals with a '.' separator
                // that parseDouble reads: 0.4567 formats as ".46" and parses to 0.46.
                DecimalFormat decimalFormat = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));
                // 保留两位小数，数值不变时不重新布局
                float f = (float) Double.parseDouble(decimalFormat.format(temp));
                if (f != StartLiveActivity.this.scaleFactor) {
                    // The weights are f × 1.3, f × 2.5 and f × 3.5, so f = 0.46 gives 0.598, 1.15
                    // and 1.61. The third area grows in height and the other two in width.
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, f * 1.3f);
                    mRlHide1.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams layoutParams2 =
                            new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, f * 2.5f);
                    mRlHide2.setLayoutParams(layoutParams2);

                    LinearLayout.LayoutParams layoutParams3 =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, f * 3.5f);
                    mRlHide3.setLayoutParams(layoutParams3);

                    StartLiveActivity.this.scaleFactor = f;
                }
            }
        });
        // The streamer is paused while the animation runs and resumed when it ends, and
        // isSwitching and isPreviewing follow that.
        barrageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // After a close (floatStart 1), the follow bar comes back outside debug mode, or
                // the open-content bar comes back while hasOpenContent is set.
                if(floatStart == 1) {
                    if (!StartLiveActivity.this.hasOpenContent) {
                        if(!isDebugMode) {
                            llFollow.setVisibility(View.VISIBLE);
                            logger.Logger.debug("1111111111");
                        }
                        mLlGraffitiDrwa.setVisibility(View.GONE);
                    }
                    if (StartLiveActivity.this.hasOpenContent) {
                        llLiveOpenContent.setVisibility(View.VISIBLE);
                    }
                }
                if (!option) {
                    Logger.logObject("StartLiveActivity", "onAnimationEnd");
                    mTvLiveTime.setVisibility(View.VISIBLE);
                    mViewClickReturn.setVisibility(View.GONE);
                }
                screenStreamer.onResume();
                isSwitching = false;
                isPreviewing = true;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                isSwitching = true;
                isPreviewing = false;

                screenStreamer.onPause();

                if (option) {
                    mTvLiveTime.setVisibility(View.INVISIBLE);
                    mViewClickReturn.setVisibility(View.VISIBLE);
                }
                Logger.logObject("use-time-now-1", StringUtils2.now());

            }
        });
        // No animation runs while paintDrawing is set, so the listeners above do not fire and the
        // streamer is not paused.
        if(!paintDrawing){
            barrageAnimator.start();
        }
    }

    /**
     * 開始錄製計時
     */
    public final void startTimer() {
        // Starts the live timer from now and schedules the overtime messages: 30 minutes until the
        // first banner and 146 hours until the 525600000 message.
        mTvLiveTime.setBase(SystemClock.elapsedRealtime());
        mTvLiveTime.start();
        scheduleOverTimeMessages(longTimeoutMillis, thirtyMinutesMillis);
    }

    /**
     * The web fragment of the pager must already exist, which setupViewPager provides.
     */
    public void setWebCallEnabled(boolean enabled) {
        livePagerAdapter.getWebFragment().setWebCallEnabled(enabled);
    }

    /**
     * Reads the ReadyOpenBean bundle from the intent, whose info list needs at least two entries.
     * It loads the user and sets the go-live defaults: hasCourseDetail true, empty ids and URLs,
     * and the Just_go_live names.
     */
    public final void initData() {
        readyOpenBean = (ReadyOpenBean) getIntent().getBundleExtra("ReadyOpenBean").getSerializable("ReadyOpenBean");

        openInfo = readyOpenBean.info.get(0);
        classInfo = readyOpenBean.info.get(1);

        currentUser = App.getInstance().loadUser();
        roomNum = currentUser.getUid();
        hasCourseDetail = true;
        classNameEnSelected1 = "";
        topicsUrl = "";
        classNameCn = UiUtils.getString(R.string.Just_go_live_cn);
        classNameEn = UiUtils.getString(R.string.Just_go_live_en);
        fallbackTitle = "";
        classId = "";
        // The stream name and push URL come from openInfo and stay fixed for this activity.
        streamId = openInfo.stream;
        courseId = openInfo.push;
        Logger.logMessage("StartLiveActivity", "推流地址：" + courseId + "流名:" + streamId);
        isStarting = false;
        showType = "0";
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidthPixels = displayMetrics.widthPixels;
        screenHeightPixels = displayMetrics.heightPixels;
        userInfoDialog.setState(true, false);

        // The graffiti status object is created here and reused by sendLiveStatus.
        tuYaInfo = new TuYaInfo();
        tuYaInfo.method = "graffiti";
    }

    /**
     * Mutes or unmutes only while recording. screenStreamer must exist.
     */
    public final void setAudioMuted(boolean muted) {
        Logger.logMessage("StartLiveActivity", "mStreamer.isRecording():" + screenStreamer.isRecording());
        if( screenStreamer.isRecording()) {
            screenStreamer.setMuteAudio(muted);
        }
    }

    /**
     * Shares through the id of the tapped button, with the user's subject.
     */
    public void share(View view) {
        ShareUtils.shareByButton(this, view.getId(), currentUser,currentUser.getSubject(),true);
    }
    public static final int REQUEST_CODE_CAMERA = 99;
    public static int DEFAULT_SECONDS = 30;
    public static boolean isCountingDown = false;
    public static final int STATE_LIVE_START = 1;
    public static final int STATE_LIVE_PAUSE = 2;
    public static final int STATE_LIVE_STOP = 3;
    public static final int STATE_LIVE_NONE = 0;
    public static final int DEFAULT_POSITION = 0;
    public static final int REQUEST_CODE_PERMISSION = 110;
    public static boolean isLiving;
    public boolean isPrepared;
    public boolean isPushingStream;

    public int pageIndex = 1;

    /**
     * Wires up the touch, seek bar, follow, draw, share, picker and paint listeners. mRoot,
     * mLiveContent and the bound views must already exist.
     */
    public final void initListeners() {
        // A bottom edge that grows while the keyboard is showing ends chat scrolling.
        mRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layout is changed because of the keyboard.
                if (bottom > oldBottom && UiUtils.isKeyboardShowing(StartLiveActivity.this)) {
                    StartLiveActivity.this.isChatScrolling = false;
                }
            }
        });

        mBeautyChooseView.setClickable(true);
        // Horizontal swipe detection on the live content. ACTION_MOVE sets menuOpen once the
        // horizontal move is larger than touchSlop and larger than the vertical move.
        mLiveContent.setOnTouchListener(new View.OnTouchListener() {
            VelocityTracker vt;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // One tracker is kept for the gesture and is cleared and recycled in the
                // UP/CANCEL branch, so the velocity there comes from the whole gesture.
                if (vt == null) {
                    vt = VelocityTracker.obtain();
                }
                StartLiveActivity.this.stateFlag = false;
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        StartLiveActivity.this.touchStartX = event.getRawX();
                        StartLiveActivity.this.touchStartY = event.getRawY();
                        vt.addMovement(event);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        int swipedX = (int) (event.getRawX() - StartLiveActivity.this.touchStartX);
                        vt.addMovement(event);
                        // Velocity is measured per 100 ms. Example on a screen 1080 px wide: a 216
                        // px swipe in either direction, or a rightward velocity above 1000 px per
                        // 100 ms, closes the side menu.
                        vt.computeCurrentVelocity(100);
                        float velocityOfX = vt.getXVelocity(-1);
                        if (StartLiveActivity.this.menuOpen) {
                            if (swipedX >= getResources().getDisplayMetrics().widthPixels / 5
                                    || velocityOfX > 1000) {
                                closeMenu();
                            } else if (swipedX < 0 - getResources().getDisplayMetrics().widthPixels / 5) {
                                closeMenu();
                            }
                            StartLiveActivity.this.menuOpen = false;
                        }
                        StartLiveActivity.this.touchStartX = 0;
                        StartLiveActivity.this.touchStartY = 0;
                        vt.clear();
                        vt.recycle();
                        vt = null;
                        if (StartLiveActivity.this.sideMenuVisible) {
                            StartLiveActivity.this.sideMenuVisible = false;
                            mViewBlack.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        vt.addMovement(event);
                        float x = event.getRawX() - StartLiveActivity.this.touchStartX;
                        float y = event.getRawY() - StartLiveActivity.this.touchStartY;
                        if (!StartLiveActivity.this.menuOpen && Math.abs(x) > StartLiveActivity.this.touchSlop) {
                            if (Math.abs(x) > Math.abs(y)) {
                                StartLiveActivity.this.menuOpen = true;
                            }
                        }
                        break;
                    }
                }
                // Returning true keeps the rest of the gesture coming to this listener.
                return true;
            }
        });

        // Volume changes apply only when the finger lifts and only when the value changed:
        // progress 40 sets volume 0.4.
        mSeekBarLiveM.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                Logger.logMessage(TAG, "mSeekBarLiveM:onProgressChanged:" + progress + "==" + progressFloat);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
                Logger.logMessage(TAG, "mSeekBarLiveM:getProgressOnActionUp:" + progress + "==" + progressFloat);
                if (StartLiveActivity.this.currentVolume != progress) {
                    StartLiveActivity.this.currentVolume = progress;
                    if (mSeekBarLiveM != null) {
                        mSeekBarLiveM.setProgress(progress);
                    }
                    if (screenStreamer != null) {
                        screenStreamer.getAudioPlayerCapture().setVolume(progressFloat / 100);
                    }
                }
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                Logger.logMessage(TAG, "mSeekBarLiveM:getProgressOnFinally:" + progress + "==" + progressFloat);
            }
        });
        fvFollowSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Follow button touches. They are ignored while the waiting overlay shows, while closing,
        // and until console "1001" sets followEnabled.
        fvFollowSound.setOnTouchListener(new View.OnTouchListener() {
            int downX, downY;//按下时的坐标
            boolean isPressed = false;//是否按下
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mRlFollowWaite.isShown() || StartLiveActivity.this.isClosing) {
                    return false;
                }
                if (!StartLiveActivity.this.followEnabled) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isPressed = true;
                        downX = (int) event.getRawX();//获取手指刚摸上屏幕的x坐标
                        downY = (int) event.getRawY();//获取手指刚摸上屏幕的y坐标
                        StartLiveActivity.this.followDownTime = System.currentTimeMillis();
                        // Holding for 900 ms fires longPressRunnable.
                        getLiveHandler(StartLiveActivity.this).postDelayed(StartLiveActivity.this.longPressRunnable, 900);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX() - downX;//获取手指移动坐标偏移量
                        int dy = (int) event.getRawY() - downY;
                        if (Math.abs(dx) < 15 && Math.abs(dy) < 15 && !StartLiveActivity.this.longPressStarted || isPressed) {
                            isPressed = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        isPressed = false;
                        //手指释放后做的事情
                        StartLiveActivity.this.followUpTime = System.currentTimeMillis();
                        long timePressedMs = StartLiveActivity.this.followUpTime - StartLiveActivity.this.followDownTime;
                        // A release within 300 ms counts as a tap. An odd count posts
                        // followTapRunnable, which resets the count after 300 ms, and an even
                        // count (a second tap in time) hides the follow menu.
                        if (timePressedMs <= 300) {
                            if (!StartLiveActivity.this.isFollowMode) {
                                StartLiveActivity.this.clickCount++;
                                if (StartLiveActivity.this.clickCount % 2 == 1) {
                                    getLiveHandler(StartLiveActivity.this).postDelayed(StartLiveActivity.this.followTapRunnable, 300);
                                } else {
                                    StartLiveActivity.this.hideMenuAnimated();
                                }
                            } else {
                                StartLiveActivity.this.clickCount = 0;
                            }
                        }
                        // Under 900 ms the long press is cancelled. Otherwise a running session
                        // stops with the hold length in tenths of a second, so 1530 ms sends "15".
                        if (timePressedMs < 900) {
                            getLiveHandler(StartLiveActivity.this).removeCallbacks(StartLiveActivity.this.longPressRunnable);
                            isFollowSoundOn = false;
                        } else {
                            if (isFollowSoundOn)
                                stopFollowSound(String.valueOf(timePressedMs / 100));
                            StartLiveActivity.this.longPressStarted = false;
                        }
                        break;
                }

                // Returning false lets the view's own touch handling run as well.
                return false;
            }
        });
        fvFollowSound.setOnFollowCountRun(new FollowView.FollowCountListener() {
            @Override
            public void onCountStarted() {
            }

            @Override
            public void onCountFinished() {

            }

            @Override
            public void onCountCancel() {

            }
        });
        // Draw button: an odd click count posts graffitiRunnable after 300 ms, and an even count
        // hides the follow menu. graffitiRunnable adds one itself, which keeps single taps odd.
        mIvPopupDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StartLiveActivity.this.paintEnabled) {
                    incrementGraffitiClickCount(StartLiveActivity.this);
                    if (getGraffitiClickCount(StartLiveActivity.this) % 2 == 1) {
                        getLiveHandler(StartLiveActivity.this).postDelayed(getGraffitiRunnable(StartLiveActivity.this), 300);
                    } else {
                        StartLiveActivity.this.hideMenuAnimated();
                    }

                } else {
                    StartLiveActivity.this.clickCount = 0;
                }
            }
        });
        // Before sharing is enabled (selectClass enables it), a tap only remembers the channel in
        // maxDisplayCount. Afterwards it shares at once on that channel number.
        slSharp.setShareClick(new ShareLayout.ShareClickListener() {
            @Override
            public void onWxClick() {
                slSharp.setIconImage(2, R.drawable.ready_wx_select);
                if (!StartLiveActivity.this.isShareEnabled) {
                    StartLiveActivity.this.maxDisplayCount = 1;
                    return;
                }
                ShareUtils.shareByType(StartLiveActivity.this, 1,
                        currentUser, currentUser.getSubject());
            }

            @Override
            public void onFbClick() {
                slSharp.setIconImage(1, R.drawable.ready_fb_select);
                if (!StartLiveActivity.this.isShareEnabled) {
                    StartLiveActivity.this.maxDisplayCount = 5;
                    return;
                }
                ShareUtils.shareByType(StartLiveActivity.this, 5,
                        currentUser, currentUser.getSubject());
            }

            @Override
            public void onQqClick() {
                slSharp.setIconImage(3, R.drawable.ready_qq_select);
                if (!StartLiveActivity.this.isShareEnabled) {
                    StartLiveActivity.this.maxDisplayCount = 3;
                    return;
                }
                ShareUtils.shareByType(StartLiveActivity.this, 3,
                        currentUser, currentUser.getSubject());
            }

            @Override
            public void onTwitterClick() {
                slSharp.setIconImage(4, R.drawable.ready_twitter_select);
                if (!StartLiveActivity.this.isShareEnabled) {
                    StartLiveActivity.this.maxDisplayCount = 6;
                    return;
                }
                ShareUtils.shareByType(StartLiveActivity.this, 6,
                        currentUser, currentUser.getSubject());
            }
        });

        // The picker openers: the class picker from rlMenu1 and the title bar, the table picker
        // from rlMenu2 and the table bar, and the notes picker from rlMenu3 and the notes bar.
        rlMenu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClassPicker();
            }
        });
        mLLTvLiveOpenClassTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClassPicker();
            }
        });

        rlMenu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTopicPicker(false);
            }
        });
        mLlLiveOpenClassTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTopicPicker(false);
            }
        });

        rlMenu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTopicPicker(true);
            }
        });
        mLlLiveOpenClassNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTopicPicker(true);
            }
        });
        // Each icon opens its picker or, when its menu is flagged open, shrinks that bar back to
        // wrap-content width.
        ivClassTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StartLiveActivity.this.titleMenuOpen) {
                    showClassPicker();
                } else {
                    svLiveOpenClassTitle.setVisibility(View.GONE);
                    ViewAnimations.setWrapContentWidth(rlMenu1, llMenu1);
                    StartLiveActivity.this.titleMenuOpen = false;
                }
            }
        });
        ivClassTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StartLiveActivity.this.tableMenuOpen) {
                    showTopicPicker(false);
                } else {
                    svLiveOpenClassTable.setVisibility(View.GONE);
                    ViewAnimations.setWrapContentWidth(rlMenu2, llMenu2);
                    StartLiveActivity.this.tableMenuOpen = false;
                }
            }
        });
        ivClassNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StartLiveActivity.this.notesMenuOpen) {
                    showTopicPicker(true);
                } else {
                    svLiveOpenClassNotes.setVisibility(View.GONE);
                    ViewAnimations.setWrapContentWidth(rlMenu3, llMenu3);
                    StartLiveActivity.this.notesMenuOpen = false;
                }
            }
        });

        // Paint close button: a single tap leaves paint mode after 300 ms through
        // paintCloseTapRunnable. A second tap within that time cancels it, slides the panel left
        // by its x plus half its width at 0.8 scale, and flips isPaint. A tap while isPaint is set
        // slides the panel back.
        mIvPaintClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StartLiveActivity.this.isPaint) {
                    StartLiveActivity.this.paintCloseClickCount++;
                    if (StartLiveActivity.this.paintCloseClickCount % 2 == 1) {
                        getLiveHandler(StartLiveActivity.this).postDelayed(StartLiveActivity.this.paintCloseTapRunnable, 300);
                    } else {
                        getLiveHandler(StartLiveActivity.this).removeCallbacks(StartLiveActivity.this.paintCloseTapRunnable);
                        // Example: a panel at x 600 that is 200 wide gives lastX = -600 - 100 =
                        // -700.
                        StartLiveActivity.this.lastX = -(int) mLlPaintClose.getX() - mLlPaintClose.getWidth() / 2;
                        ViewAnimations.animateTranslateAndScale(0, 0, 0, StartLiveActivity.this.lastX, 1f, 0.8f, mLlPaintClose, 2);
                        StartLiveActivity.this.isPaint = !StartLiveActivity.this.isPaint;
                    }
                } else {
                    ViewAnimations.animateTranslateAndScale(0, 0, StartLiveActivity.this.lastX, 0, 0.8f, 1f, mLlPaintClose, 2);
                    StartLiveActivity.this.isPaint = !StartLiveActivity.this.isPaint;
                }
            }
        });

        mIvPaintUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPaintview.undo();
            }
        });
        // The red, yellow and green swatches move the check mark. Black and blue change only their
        // own background, and green also resets every swatch background first.
        mVPaintRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIVPaintRed.setVisibility(View.VISIBLE);
                mIVPaintYellow.setVisibility(View.GONE);
                mIVPaintGreen.setVisibility(View.GONE);
                mPaintview.setColor(UiUtils.getColor(R.color.maincolor));
            }
        });
        mVPaintBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVPaintBlack.setBackgroundResource(R.drawable.shape_graffiti_black);
                mPaintview.setColor(UiUtils.getColor(R.color.black));
            }
        });
        mVPaintYellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIVPaintRed.setVisibility(View.GONE);
                mIVPaintYellow.setVisibility(View.VISIBLE);
                mIVPaintGreen.setVisibility(View.GONE);
                mPaintview.setColor(UiUtils.getColor(R.color.yellow));
            }
        });
        mVPaintBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVPaintBlue.setBackgroundResource(R.drawable.shape_graffiti_blue);
                mPaintview.setColor(UiUtils.getColor(R.color.swiperefresh_color1));
            }
        });
        mVPaintGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPaintColors();
                mIVPaintRed.setVisibility(View.GONE);
                mIVPaintYellow.setVisibility(View.GONE);
                mIVPaintGreen.setVisibility(View.VISIBLE);
                mPaintview.setColor(UiUtils.getColor(R.color.green));
            }
        });
    }
    public boolean stateFlag;
    public boolean classMenuShown = false;
    public OrientationHelper orientationHelper;

    /**
     * Prepares the opening layout. It shows the countdown number, switches to the open-content
     * layout, starts the countdown and clears the class, table and notes titles. It also sets the
     * static BarragePopupTypeListVPFragment.isPopupShown.
     */
    public final void showLiveOpenState() {
        UiUtils.setBold(tvClassNameCn, true);
        UiUtils.setBold(tvClassNameEn, true);
        tvOpenLiveTime.setText(openLiveSecondsLeft + "");
        applyLiveState(true);
        startOpenLiveCountdown();
        mRtcView.setVisibility(View.GONE);
        mBeautyChooseView.setVisibility(View.INVISIBLE);
        tvClassNameCn.setText(classNameCn);
        tvClassNameEn.setText(classNameEn);
        tvOpenTextTeacher.setVisibility(View.GONE);
        cvOpenTextTeacher.setBackgroundResource(UiUtils.getColor(R.color.transparent));
        Logger.logObject("2222", "3333");
        tvLiveOpenClassTitleCN.setText("");
        tvLiveOpenClassTitleEN.setText("");

        tvLiveOpenClassTableCn.setText("");
        tvLiveOpenClassTableEn.setText("");

        tvLiveOpenClassNotesCn.setText("");
        tvLiveOpenClassNotesEn.setText("");

        llMenu2.setVisibility(View.GONE);
        ivClassTable.setVisibility(View.GONE);
        llMenu3.setVisibility(View.GONE);
        slSharp.setVisibility(View.GONE);

        ivOpenLiveSeeStu.setImageResource(R.drawable.open_live_class);
        ivCloseTeacherOpen.bringToFront();
        // The left menu shows the current user's avatar, nickname and uid.
        setupLeftMenu(true, currentUser.getAvatar_thumb(), currentUser.getUser_nicename(),
                currentUser.getUid());
        BarragePopupTypeListVPFragment.isPopupShown = true;
    }


    /**
     * Sends lock "1" while the course is loaded and "0" otherwise, records it as event "90", and
     * swaps both lock icons.
     */
    public final void toggleSyncLock() {
        if (isCourseLoaded) {
            mIvStartliveLock.setImageResource(R.drawable.sync_lock);
            mIvSyncLock.setImageResource(R.drawable.sync_lock);
            sendEvent("90", "锁定学生不让结束同步", liveRoom.sendLockStudents("1"));
        } else {
            mIvStartliveLock.setImageResource(R.drawable.sync_lock_no);
            mIvSyncLock.setImageResource(R.drawable.sync_lock_no);
            sendEvent("90", "锁定学生不让结束同步", liveRoom.sendLockStudents("0"));
        }
    }

    /**
     * Configures the streamer with courseId (the push URL) and the preview surface. It sets 44100
     * Hz audio at 96 kbps with noise suppression, 30 fps when hardware encoding is supported and
     * 15 fps otherwise, camera facing 1 without mirroring, auto restart after 4000 ms, and the
     * listeners. initData must have run first.
     */
    public final void initStreamer() {
        screenStreamer = new KSYScreenStreamer(this);
        screenStreamer.setUrl(courseId);
        screenStreamer.setDisplayPreview(mCameraPreview);

        screenStreamer.setVideoKBitrate(600, 800, 200);

        // 设置音频采样率
        screenStreamer.setAudioSampleRate(44100);
        // 设置音频码率
        screenStreamer.setAudioKBitrate(96);
        screenStreamer.setVideoCodecId(1);
        screenStreamer.setEnableAudioNS(true);
        screenStreamer.setAudioNSLevel(3);

        if (UiUtils.isHardwareEncodeSupported()) {
            screenStreamer.setPreviewFps(30);
            screenStreamer.setTargetFps(30);
            screenStreamer.setCameraCaptureResolution(3);
            screenStreamer.setPreviewResolution(3);
            screenStreamer.setTargetResolution(3);
            screenStreamer.setEncodeMethod(2);
        } else {
            screenStreamer.setPreviewFps(15);
            screenStreamer.setTargetFps(15);
            screenStreamer.setCameraCaptureResolution(1);
            screenStreamer.setPreviewResolution(1);
            screenStreamer.setTargetResolution(1);
            screenStreamer.setEncodeMethod(3);
        }
        screenStreamer.setVideoEncodeScene(1);
        screenStreamer.setVideoEncodeProfile(3);
        screenStreamer.setRotateDegrees(0);
        // 设置前后摄像头
        screenStreamer.setCameraFacing(1);
        screenStreamer.setFrontCameraMirror(false);
        /**
         * <p>是否重复采集上一帧数据</p>
         */
        screenStreamer.setEnableRepeatLastFrame(false);
        // 设置断线重连
        screenStreamer.setEnableAutoRestart(true, 4000);
        // 分别设置日志以及状态监控的事件响应回调

        screenStreamer.setOnLogEventListener(logEventListener);
        screenStreamer.setOnInfoListener(infoListener);
        screenStreamer.setOnErrorListener(errorListener);

        // Touch gestures on the preview go to the camera capture.
        cameraTouchHelper = new CameraTouchHelper();
        cameraTouchHelper.setCameraCapture(screenStreamer.getCameraCapture());
        mCameraPreview.setOnTouchListener(cameraTouchHelper);
        mEmceeHead.setAvatarUrl(currentUser.getAvatar());
        mIvLiveEmceeHeadHide.setAvatarUrl(currentUser.getAvatar());
        // The beauty filter is set up by the base class on this streamer.
        setupBeautyFilter(screenStreamer);

    }


    /**
     * Applies a picked topic. isPendingTopics false reads readyTopics and updates the table bar,
     * and true reads pendingTopics and updates the notes bar. Only position -1 (a direct pick)
     * pushes settings in the table case and refreshes details; restoreLastTopic passes a class
     * index instead. Any exception is printed.
     */
    public final void updateTopicDisplay(int index, boolean isPendingTopics, int position) {
        try {
            if (!isPendingTopics) {
                currentTopicIndex = index;
                classTitleCn = readyTopics.tocs.get(index).title;
                classTopicId = readyTopics.tocs.get(index).id + "";
                classTitleEn = readyTopics.tocs.get(index).title_en;
                classNameEn = classTitleEn;
                classNameCn = classTitleCn;
                fallbackTitle = classTopicId;
                currentUser.setTopicId(fallbackTitle);
                ivLiveOpenLookClass.setVisibility(View.VISIBLE);
                // The id is also stored as an int, which restoreLastTopic reads back.
                SettingsPrefs.putIntGlobal("last_switch_details_id", Integer.parseInt(fallbackTitle));
                if (TextUtils.isEmpty(classTitleCn) && TextUtils.isEmpty(classTitleEn)) {
                    svLiveOpenClassTable.setVisibility(View.GONE);

                    tvLiveOpenClassTableCn.setText("");
                    tvLiveOpenClassTableEn.setText("");
                } else {
                    svLiveOpenClassTable.setVisibility(View.VISIBLE);
                    // The room is told about the class again whenever a non-empty topic is shown.
                    liveRoom.sendChangeCourse(classId);
                    if (TextUtils.isEmpty(classTitleCn)) {
                        tvLiveOpenClassTableCn.setVisibility(View.GONE);
                        tvLiveOpenClassTableEn.setVisibility(View.VISIBLE);
                        tvLiveOpenClassTableEn.setText(classTitleEn);

                    } else if (TextUtils.isEmpty(classTitleEn)) {
                        tvLiveOpenClassTableEn.setVisibility(View.GONE);
                        tvLiveOpenClassTableCn.setVisibility(View.VISIBLE);
                        tvLiveOpenClassTableCn.setText(classTitleCn);

                    } else {
                        tvLiveOpenClassTableCn.setText(classTitleCn);
                        tvLiveOpenClassTableEn.setText(classTitleEn);
                        tvLiveOpenClassTableCn.setVisibility(View.VISIBLE);
                        tvLiveOpenClassTableEn.setVisibility(View.VISIBLE);
                    }
                    if (!classMenuShown) {
                        ViewAnimations.setMatchParentWidth(rlMenu2, llMenu2);
                        classMenuShown = true;
                    }
                }
                if (position == -1) {
                    sendLiveSettings();
                }
            } else {
                noteTitleCn = pendingTopics.tocs.get(index).title;
                fallbackTitleEn = pendingTopics.tocs.get(index).id + "";
                noteTitleEn = pendingTopics.tocs.get(index).title_en;
                Log.i("currentComNoteId2", fallbackTitleEn);
                if (!TextUtils.isEmpty(noteTitleCn) || !TextUtils.isEmpty(noteTitleEn)) {
                    llMenu3.setVisibility(View.VISIBLE);
                    slSharp.setVisibility(View.VISIBLE);
                    svLiveOpenClassNotes.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(noteTitleCn)) {
                        tvLiveOpenClassNotesCn.setVisibility(View.GONE);
                        tvLiveOpenClassNotesEn.setVisibility(View.VISIBLE);
                        tvLiveOpenClassNotesEn.setText(noteTitleEn);

                    } else if (TextUtils.isEmpty(noteTitleEn)) {
                        tvLiveOpenClassNotesEn.setVisibility(View.GONE);
                        tvLiveOpenClassNotesCn.setVisibility(View.VISIBLE);
                        tvLiveOpenClassNotesCn.setText(noteTitleCn);

                    } else {
                        tvLiveOpenClassNotesCn.setText(noteTitleCn);
                        tvLiveOpenClassNotesEn.setText(noteTitleEn);
                        tvLiveOpenClassNotesCn.setVisibility(View.VISIBLE);
                        tvLiveOpenClassNotesEn.setVisibility(View.VISIBLE);
                    }
                    if (!notesMenuShown) {
                        ViewAnimations.setMatchParentWidth(rlMenu3, llMenu3);
                        notesMenuShown = true;
                    }

                } else {
                    svLiveOpenClassNotes.setVisibility(View.GONE);

                    tvLiveOpenClassNotesCn.setText("");
                    tvLiveOpenClassNotesEn.setText("");
                }
                // The notes case pushes settings every time.
                sendLiveSettings();
            }
            if (position == -1) {
                refreshCourseDetail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化系统方向监听
     */
    public final void initOrientationListener() {
        // Starts orientation tracking. isRecording is set false one second later, and the
        // orientation callbacks switch the camera only while it is false.
        orientationHelper = new OrientationHelper(activity);
        orientationHelper.enable();
        isPullWheat = true;
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StartLiveActivity.this.isRecording = false;
            }
        }, 1000L);

        // In portrait, facing 0 with bottomMenuHidden false and no manual switch makes it switch
        // the camera and show draw-follow and chat. In landscape, facing 1 with bottomMenuHidden
        // true does the reverse. bottomMenuHidden is the same flag that collapseLiveMenu and
        // showLiveMenu set.
        orientationHelper.setCallback(new OrientationHelper.OrientationCallback() {
            @Override
            public void onOrientationPortrait() {
                int facing = screenStreamer.getCameraFacing();
                if (screenStreamer != null && !StartLiveActivity.this.bottomMenuHidden && facing == 1
                        && StartLiveActivity.this.cameraSwitched) {
                    StartLiveActivity.this.bottomMenuHidden = true;
                    StartLiveActivity.this.cameraSwitched = false;
                }

                if (screenStreamer != null && !StartLiveActivity.this.bottomMenuHidden && facing == 0
                        && !StartLiveActivity.this.isRecording
                        && !StartLiveActivity.this.cameraSwitched) {
                    screenStreamer.switchCamera();
                    StartLiveActivity.this.bottomMenuHidden = true;
                    mRvDrawFollow.setVisibility(View.VISIBLE);
                    setChatListVisible(true);
                }
            }

            @Override
            public void onOrientationLandscape() {
                int facing = screenStreamer.getCameraFacing();
                if (screenStreamer != null && StartLiveActivity.this.bottomMenuHidden && facing == 1
                        && !StartLiveActivity.this.isRecording
                        && !StartLiveActivity.this.cameraSwitched) {
                    screenStreamer.switchCamera();
                    StartLiveActivity.this.bottomMenuHidden = false;
                    mRvDrawFollow.setVisibility(View.GONE);
                    setChatListVisible(false);
                }

                if (screenStreamer != null && StartLiveActivity.this.bottomMenuHidden && facing == 0
                        && StartLiveActivity.this.cameraSwitched) {
                    StartLiveActivity.this.bottomMenuHidden = false;
                    StartLiveActivity.this.cameraSwitched = false;

                }
            }
        });
    }

    /**
     * null becomes an empty string so that the title parts can be joined.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * true shows the opening layout, with only the open text and the close button. false shows the
     * live layout with the course title. It also points beautyChooseContainer and
     * cameraControlView at the draw and follow buttons.
     */
    public final void applyLiveState(boolean hasOpenContent) {
        beautyChooseContainer = mIvPopupDraw;
        cameraControlView = fvFollowSound;
        LanguageSwitcher.applyFont(mTvCourseTitle);

        this.hasOpenContent = hasOpenContent;
        if (hasOpenContent) {
            mLlTopMenu.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            mLlGraffitiDrwa.setVisibility(View.GONE);

            mLlLiveRoomInfo.setVisibility(View.GONE);
            mRvUserList.setVisibility(View.INVISIBLE);
            mLlCourseContent.setVisibility(View.INVISIBLE);
            mLvLiveRoom.setVisibility(View.INVISIBLE);
            mFlBottomMenu.setVisibility(View.INVISIBLE);

            tvOpenText.setVisibility(View.VISIBLE);
            mIvMainClose.setVisibility(View.VISIBLE);
        } else {
            mLlTopMenu.setVisibility(View.VISIBLE);
            mLlGraffitiDrwa.setVisibility(View.GONE);
            mLlLiveRoomInfo.setVisibility(View.VISIBLE);
            mRvUserList.setVisibility(View.VISIBLE);
            mLlCourseContent.setVisibility(View.VISIBLE);
            mLvLiveRoom.setVisibility(View.VISIBLE);
            mIvMainClose.setVisibility(View.GONE);
            if (ShowLiveActivityBase.isDebugMode) {
                mFlBottomMenu.setVisibility(View.GONE);
                mLlIdentifyLayout.setVisibility(View.VISIBLE);
                llFollow.setVisibility(View.GONE);
            } else {
                mFlBottomMenu.setVisibility(View.VISIBLE);
                mLlIdentifyLayout.setVisibility(View.GONE);
                llFollow.setVisibility(View.VISIBLE);
                logger.Logger.debug("1111111111");
            }
            mLlLiveRightBottomMenu.setVisibility(View.GONE);
            tvOpenText.setVisibility(View.GONE);
            mTvLiveTime.setVisibility(View.VISIBLE);
            UiUtils.setBold(mTvLiveTime, true);
            llLiveOpenContent.setVisibility(View.GONE);
            if (hasCourseDetail) {
                mTvCourseTitle.setText(classNameEnSelected);
            } else {
                // Null parts are shown as empty text. For example, topicNameCn "A" with the other
                // five null gives "A     ".
                String str = orEmpty(topicNameCn) + " " + orEmpty(topicNameEn) + " " + orEmpty(classTitleCn) + " " + orEmpty(classTitleEn) + " " + orEmpty(noteTitleCn) + " " + orEmpty(noteTitleEn);
                mTvCourseTitle.setText(str);
            }

        }
    }


    /**
     * 初始化 ViewPager
     */
    public final void setupViewPager() {
        // Pager that keeps up to three offscreen pages. startCourseLive shows the details on page
        // 1, and the course and web paths use page 2.
        livePagerAdapter = new LivePagerAdapter(
                getSupportFragmentManager(), true, true, 300);

        mLiveViewPager.setAdapter(livePagerAdapter);
        mLiveViewPager.setOffscreenPageLimit(3);
        mLiveViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The pay event goes out with the classId of this moment, which initData has set to empty.
        EventBusUtils.post(new Event.DetailPayEvent(currentUser.getUid(), classId, "0", "1", true, -1, "0"));
    }


    /**
     * Shows the camera control popup just above the anchor. The content is measured for its
     * height, so an anchor top at 1800 with height 300 places the popup at y 1500.
     */
    public final void showCameraControlPopup(View anchorView) {
        View contentView = getLayoutInflater().inflate(R.layout.pop_view_camera_control_my, null);
        cameraControlPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 获取子View
        LinearLayout layout = contentView.findViewById(R.id.ll_live_camera_control);

        // 测量内容视图
        layout.measure(0, 0);
        int height = layout.getMeasuredHeight();
        // 设置子View点击事件
        contentView.findViewById(R.id.iv_live_flashing_light).setOnClickListener(v -> {
            // Flash toggles the torch, using isMessageEnabled as its on/off state.
            this.isMessageEnabled = !this.isMessageEnabled;
            screenStreamer.toggleTorch(this.isMessageEnabled);
            this.cameraControlPopup.dismiss();
        });
        contentView.findViewById(R.id.iv_live_music).setOnClickListener(v -> {
            this.isMusicRequest = true;
            this.requestStoragePermission();
            this.cameraControlPopup.dismiss();
        });
        contentView.findViewById(R.id.iv_cource).setOnClickListener(v -> {
            this.startCourseLive();
            this.cameraControlPopup.dismiss();
        });
        // Share leaves the popup open.
        contentView.findViewById(R.id.iv_live_shar).setOnClickListener(v -> {
            ShareUtils.showPopupWindow(this, this.mIvLiveCameraControl);
        });

        contentView.measure(0, 0);

        // 设置PopupWindow的焦点和背景
        cameraControlPopup.setFocusable(true);
        cameraControlPopup.setOutsideTouchable(true);
        cameraControlPopup.setBackgroundDrawable(new BitmapDrawable());

        // 获取锚点视图在屏幕上的位置
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        // 计算弹出点的坐标，使PopupWindow的底部与点的顶部对齐
        int x = location[0];
        int y = location[1] - height; // 使PopupWindow的底部在点的顶部

        // 显示PopupWindow，位置调整为弹起点的垂直上方
        cameraControlPopup.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Shows the open-live menu and announces console position "19".
     */
    public final void showLiveMenu() {
        consoleMessage.type = "1006";
        consoleMessage.sendBy = "TEACHER";
        consoleMessage.position = "19";
        liveRoom.sendConsole(consoleMessage);

        bottomMenuHidden = false;
        llMenu.setVisibility(View.VISIBLE);
        ivOpenLiveHide.setImageResource(R.drawable.live_popup_hide_pic);
    }

    /**
     * 判断用户点击区域是否为非EditText区域
     */
    public final boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // The bounds are strict, so a touch exactly on an edge counts as outside. Views that are
        // not EditText return false.
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right &&
                    event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    /**
     * Posts two delayed messages through UiUtils: what 525600000 after overTimeStartDelay and what
     * 1800000 after overTimeToastDelay. UiHandler acts on the message codes, not on the delays, so
     * the codes stay fixed.
     */
    public void scheduleOverTimeMessages(int overTimeStartDelay, int overTimeToastDelay) {
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // onDestroy sets uiHandler to null, so it is checked when the post fires.
                if (StartLiveActivity.getLiveHandler(StartLiveActivity.this) != null) {
                    StartLiveActivity.getLiveHandler(StartLiveActivity.this).sendEmptyMessage(525600000);
                }

            }
        },
                overTimeStartDelay);
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (StartLiveActivity.getLiveHandler(StartLiveActivity.this) != null) {
                    StartLiveActivity.getLiveHandler(StartLiveActivity.this).sendEmptyMessage(1800000);
                }
            }
        },
                overTimeToastDelay);
    }

    /**
     * Changes the chat list only when its visibility differs, and hides it with GONE.
     */
    public void setChatListVisible(boolean show) {
        if (show) {
            if (mLvChatList.getVisibility() == View.GONE || mLvChatList.getVisibility() == View.INVISIBLE)
                mLvChatList.setVisibility(View.VISIBLE);
        } else {
            if (mLvChatList.getVisibility() == View.VISIBLE)
                mLvChatList.setVisibility(View.GONE);
        }
    }
    public static final int STATE_DEFAULT = 0;
    public StuLiveReadyDialog stuReadyDialog;
    /**
     * Cleared one second after initOrientationListener starts. Orientation camera switches need it
     * to be false.
     */
    public boolean isRecording;
    public boolean isFollowing;
    /**
     * Set the first time message 525600000 arrives, so later arrivals only restart the count.
     */
    public boolean isOverTime;
    public int barrageTotal;
    public long lastTickMillis;
    public long totalDurationMillis;
    public boolean isMeiyanOn;
    public ReadyOpenBean.InfoBean currentInfo;
    public ReadyOpenBean.InfoBean nextInfo;
    public BottomDetailsBarrageAdapter detailsBarrageAdapter;
    public String mClassId;
    public boolean isBarrageOpen;
    public boolean isResReady;
    public List<DetailsBean.ResesBean> resesList;
    public List<DetailsBean.ResesBean> resesListCopy;
    public boolean isDetailsShown = true;
    //持续时长限制
    public int durationLimit = 600;
    public UiHandler timerHandler = new UiHandler(this);
    public boolean isStopped = false;
    public boolean isWheatOn = true;
    /**
     * Posted 30 s after a publish_done stream event and cancelled by publish or by a socket
     * reconnect. When it runs, the stream error dialog shows.
     */
    public Runnable dismissTipTask = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity.this.showStreamError();
        }
    };
    /**
     * Runs 10 s after a push or socket failure unless a success cancels it. It shows the stream
     * error only if that dialog has not been built yet.
     */
    public Runnable onRetryRunnable = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity activity = StartLiveActivity.this;
            if (activity.loadingDialog == null) {
                activity.showStreamError();
            }
        }
    };
    public boolean firstLaunch = true;
    public boolean liveReady = true;
    public boolean isRestarted = false;
    public int closeCountdownLimit = 3;
    /**
     * onPause posts this one second after pausing, and it posts itself again each second while
     * uiHandler exists. onResume cancels it, or rejoins when pauseTicks has reached barrageLimit.
     */
    public Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // 暂停期间每秒计数一次
            StartLiveActivity.this.pauseTicks++;
            if (StartLiveActivity.this.uiHandler != null) {
                StartLiveActivity.this.uiHandler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Opens the course details for the current topic. It needs a chosen class (hasCourseDetail
     * false) and a topicsUrl; a course already loaded goes straight to page 2 instead. readyTopics
     * must have an entry at currentTopicIndex.
     */
    public final void startCourseLive() {
        if (hasCourseDetail || TextUtils.isEmpty(topicsUrl)) {
            UiUtils.showToast(UiUtils.getString(com.ichinese.live.R.string.no_course_found));
            return;
        }
        if (isCourseLoaded) {
            enterGraffitiMode();
        } else {
            isCourseStarted = false;
            // Web calls and sync buttons are turned off before the details page is shown.
            // isCourseStarted is reset until the course runs again.
            setWebCallEnabled(false);
            updateSyncButtons(false);
            TocsEntity topic = readyTopics.tocs.get(currentTopicIndex);
            Event.LiveDetailsEvent liveDetailsEvent = new Event.LiveDetailsEvent();
            liveDetailsEvent.topicTitleCN = topic.title;
            liveDetailsEvent.topicTitleEN = topic.title_en;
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
     * Opens a resource for the room according to its restype. reses must not be empty, because
     * index is taken modulo its size: index 5 with 4 items picks item 1. Listed types go to their
     * loaders, and any other type becomes the course page.
     */
    public final void dispatchResource(boolean isNote, int index, List<DetailsBean.ResesBean> reses) {
        int targetIndex = index % reses.size();
        String typeStr = String.valueOf(reses.get(targetIndex).restype);
        String resIdStr = String.valueOf(reses.get(targetIndex).resid);
        String urlIdStr = String.valueOf(reses.get(targetIndex).id);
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
                String countStr = String.valueOf(reses.get(targetIndex).count);
                showTextPopup(resIdStr, urlIdStr, typeStr, countStr, titleCn, titleEn, resUrl);
                break;
            case "210":
            case "250":
                loadPassage(resIdStr, urlIdStr, typeStr, titleCn, titleEn, resUrl);
                break;
            case "220":
            case "221":
                loadStory(resIdStr, urlIdStr, typeStr, titleCn, titleEn, resUrl);
                break;
            case "230":
            case "231":
                loadDialogue(resIdStr, urlIdStr, typeStr, titleCn, titleEn, resUrl);
                break;
            case "300":
                loadAudioCards(resIdStr, urlIdStr, typeStr, resUrl);
                break;
            case "301":
                loadAudioCards(resIdStr, urlIdStr, typeStr, resUrl);
                break;
            case "400":
                loadBarrageList(resIdStr, urlIdStr, typeStr, titleCn, titleEn);
                break;
            // Any restype not listed here becomes the current topic detail. courseIndex keeps the
            // wrapped index, and the English fallback title is used only when called for the
            // note list.
            default:
                this.courseIndex = targetIndex;
                setTopicDetail(reses.get(targetIndex));
                if (isNote) {
                    jumpToCourse(fallbackTitleEn);
                } else {
                    jumpToCourse(fallbackTitle);
                }
                break;
        }
        // The details dialog closes after every dispatch.
        if (bottomDetailsBarrageDialog != null) {
            bottomDetailsBarrageDialog.dismiss();
        }
    }

    /**
     * Handles the reply to stopRoom.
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
         * With exitRequested set it finishes at once. Otherwise the first reply (requestHandled
         * false) either rejoins, when a resource title is set and a class was picked, or finishes
         * with an analytics event. A second reply only resets requestHandled.
         */
        @Override
        public void onSuccess(JSONArray result) {
            super.onSuccess(result);
            StartLiveActivity.this.dismissProgressDialog();
            if (StartLiveActivity.this.exitRequested) {
                StartLiveActivity.this.finish();
                return;
            }
            if (!StartLiveActivity.this.requestHandled) {
                StartLiveActivity.this.requestHandled = true;
                if (!TextUtils.isEmpty(StartLiveActivity.this.chatUrl)
                        && !StartLiveActivity.this.hasCourseDetail) {
                    // The restart flag from closeLive2 rejoins through joinRoomWithUser, skipping
                    // the debug-mode variant.
                    if (restartRequested) {
                        StartLiveActivity activity = StartLiveActivity.this;
                        StartLiveActivity.callJoinRoomWithUser(activity, StartLiveActivity.getUser(activity),
                                StartLiveActivity.this.hasCourseDetail,
                                StartLiveActivity.getStreamId(StartLiveActivity.this), false,
                                StartLiveActivity.this.isCameraOn, false, false, null);
                        return;
                    }
                    if (ShowLiveActivityBase.isDebugMode) {
                        StartLiveActivity activity = StartLiveActivity.this;
                        StartLiveActivity.callJoinRoomWithMute(activity, StartLiveActivity.getSelfUser(activity),
                                StartLiveActivity.this.hasCourseDetail,
                                StartLiveActivity.getCurrentStreamId(StartLiveActivity.this), false,
                                StartLiveActivity.this.isCameraOn, false, false, null, true,
                                StartLiveActivity.this.isAutoStart);
                    } else {
                        StartLiveActivity activity = StartLiveActivity.this;
                        StartLiveActivity.callJoinRoomWithUser(activity, StartLiveActivity.getCurrentUser(activity),
                                StartLiveActivity.this.hasCourseDetail,
                                StartLiveActivity.getLiveStreamId(StartLiveActivity.this), false,
                                StartLiveActivity.this.isCameraOn, false, false, null);
                    }
                } else {
                    UmengHelper.trackEvent("event_start_live_total_count_exit_success");
                    StartLiveActivity.this.finish();
                }
            } else {
                StartLiveActivity.this.requestHandled = false;
            }
        }

        /**
         * Any error or connection failure finishes the activity.
         */
        @Override
        public void onError(int errorCode, String message, String reason) {
            super.onError(errorCode, message, reason);
            StartLiveActivity.this.dismissProgressDialog();
            StartLiveActivity.this.finish();
        }

        @Override
        public void onConnectionFailed(String error) {
            super.onConnectionFailed(error);
            StartLiveActivity.this.dismissProgressDialog();
            StartLiveActivity.this.finish();
        }
    }

    /**
     * Socket listener. Each handler that does work runs it through runOnUiThread first.
     */
    public class ChatCallback implements LiveChatListener {
        public ChatCallback() {
        }

        @Override
        public void onBarrageChat(ChatMessage barrage, final ChatBean chatBean) {
            StartLiveActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StartLiveActivity.this.addChatMessage(chatBean, false);
                    ShowLiveActivityBase base = StartLiveActivity.this;
                    // The chat expiry timer restarts when its count has reached 0.
                    if (base.chatExpireCount == 0) {
                        base.startChatExpireTimer();
                    }
                }
            });
        }

        /**
         * Connection established: it enables chat, clears connectionLost so the next failure can
         * schedule a retry, and cancels both the retry and the stream error tip.
         */
        @Override
        public void setAllowChat(final boolean allowMsg) {
            StartLiveActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logMessage("StartLiveActivity", "socket 连接结果" + allowMsg);
                    StartLiveActivity.this.setChatEnabled(allowMsg);
                    StartLiveActivity.this.connectionLost = false;
                    if (StartLiveActivity.getLiveHandler(StartLiveActivity.this) != null) {
                        StartLiveActivity activity = StartLiveActivity.this;
                        if (activity.onRetryRunnable != null) {
                            StartLiveActivity.getLiveHandler(activity).removeCallbacks(StartLiveActivity.this.onRetryRunnable);
                            UmengHelper.trackEvent("event_start_live_socket_success");
                        }
                    }
                    StartLiveActivity.getLiveHandler(StartLiveActivity.this).removeCallbacks(StartLiveActivity.this.dismissTipTask);
                }
            });
        }

        /**
         * Without a network the socket is disconnected. With a network the error is only logged.
         */
        @Override
        public void onConnectionError() {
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
         * Stream state from the server, counted only after isLiveStarted. The first event after
         * that only sets streamInitialized. publish_done arms the 30 s error tip and records its
         * time, and publish disarms the tip.
         */
        @Override
        public void onStreamChange(final String type, final String time) {
            StartLiveActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logMessage("StartLiveActivity", "onStreamChange type=" + type);
                    if (!StartLiveActivity.this.isLiveStarted) {
                        return;
                    }
                    if (StartLiveActivity.this.isLiveStarted
                            && !StartLiveActivity.this.streamInitialized) {
                        StartLiveActivity activity = StartLiveActivity.this;
                        activity.streamInitialized = activity.isLiveStarted;
                        return;
                    }
                    if ("publish_done".equals(type)) {
                        StartLiveActivity.getLiveHandler(StartLiveActivity.this).postDelayed(StartLiveActivity.this.dismissTipTask, 30000L);
                        StartLiveActivity.this.messageList.add(time);
                        List<String> list = StartLiveActivity.this.messageList;
                        // Once four or more times are kept, AppUtils2.isWithinRange(list, 60)
                        // decides: true shows the error now, and false drops the oldest time, so
                        // at most the last four are kept.
                        if (list != null && list.size() >= 4) {
                            if (AppUtils2.isWithinRange(StartLiveActivity.this.messageList, 60)) {
                                StartLiveActivity.getLiveHandler(StartLiveActivity.this).removeCallbacks(StartLiveActivity.this.dismissTipTask);
                                StartLiveActivity.this.showStreamError();
                            } else {
                                StartLiveActivity.this.messageList.remove(0);
                            }
                        }
                    } else if ("publish".equals(type)) {
                        StartLiveActivity.getLiveHandler(StartLiveActivity.this).removeCallbacks(StartLiveActivity.this.dismissTipTask);
                    }
                }
            });
        }


        /**
         * Remote console commands. Only messages sent by "CONSOLE" are handled.
         */
        @Override
        public void onConsoleMessage(final ConsoleSocketBean consoleInfo) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("CONSOLE".equals(consoleInfo.sendBy)) {
                        Log.d("StartLiveActivity", consoleInfo.position);
                        switch (consoleInfo.type) {
                            // Type "98" controls drawing: "10" exits, "9" enters (or only animates
                            // the controls while the popup shows), and "8" undoes.
                            case "98":
                                if ("10".equals(consoleInfo.position)) {
                                    exitPaintMode();
                                }else if("9".equals(consoleInfo.position)){
                                    if (startLivePopup != null && startLivePopup.isShowing()) {
                                        startLivePopup.getBarrageFragment().animateControls(false);
                                    } else {
                                        enterPaintMode();
                                    }
                                }else if("8".equals(consoleInfo.position)){
                                    mPaintview.undo();
                                }
                                break;
                            // Type "94" controls follow reading, but only while the follow button
                            // is showing: "1" starts it and cancels a pending long press, and "2"
                            // stops it with followTime.
                            case "94":
                                if (!fvFollowSound.isShown()) {
                                    return;
                                }
                                if ("1".equals(consoleInfo.position)) {
                                    getLiveHandler(StartLiveActivity.this).removeCallbacks(StartLiveActivity.this.longPressRunnable);
                                    StartLiveActivity.this.longPressStarted = true;
                                    startFollowSound();
                                } else if ("2".equals(consoleInfo.position)) {
                                    stopFollowSound(consoleInfo.followTime);
                                }
                                break;
                            // Type "85" passes popup commands to the barrage fragment of the popup
                            // that is showing, and "0" closes the popup through restoreLiveUi.
                            // Unknown positions are ignored.
                            case "85":
                                Logger.logObject("console", consoleInfo.position);
                                if (null != startLivePopup && startLivePopup.isShowing()) {
                                    switch (consoleInfo.position) {
                                        case "0":
                                            restoreLiveUi(false);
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
                            // "1001" with "-1" closes the details dialog, and any other position
                            // enables the follow button.
                            case "1001":
                                if ("-1".equals(consoleInfo.position)) {
                                    if (StartLiveActivity.this.bottomDetailsBarrageDialog != null) {
                                        StartLiveActivity.this.bottomDetailsBarrageDialog.dismiss();
                                    }
                                } else {
                                    StartLiveActivity.this.followEnabled = true;
                                }
                                break;
                            case "1002":
                                moveDetailsSelection(consoleInfo.position);
                                break;

                            // Dispatches the focused row from the data list when listToggleCount
                            // is even, or from the note list when it is odd, if that list has
                            // items. close is set so the dismissal of the dialog stays silent.
                            case "1003":
                                StartLiveActivity.this.close = true;
                                if (StartLiveActivity.this.listToggleCount % 2 == 0) {
                                    if (!CollectionUtils.isEmpty(StartLiveActivity.this.pendingResList)) {
                                        dispatchResource(false, StartLiveActivity.this.detailFocusIndex, StartLiveActivity.this.pendingResList);
                                    }
                                } else {
                                    if (!CollectionUtils.isEmpty(StartLiveActivity.this.noteResList)) {
                                        dispatchResource(true, StartLiveActivity.this.detailFocusIndex, StartLiveActivity.this.noteResList);
                                    }
                                }
                                break;

                            // "1006" positions: 13, 14 and 15 open or collapse the class, table
                            // and notes pickers; 16 and 17 move the selection; 18 confirms it; 19
                            // and 20 hide and show the menu; 21 starts the live; 22 and 23 close
                            // and open the student-ready dialog.
                            case "1006":
                                if ("13".equals(consoleInfo.position)) {
                                    if (StartLiveActivity.this.bottomNoCourseDialog != null) {
                                        StartLiveActivity.this.bottomNoCourseDialog.dismiss();
                                    }
                                    if (!StartLiveActivity.this.classTitleShown) {
                                        showClassPicker();
                                    } else {
                                        svLiveOpenClassTitle.setVisibility(View.GONE);
                                        ViewAnimations.setWrapContentWidth(rlMenu1, llMenu1);
                                        StartLiveActivity.this.classTitleShown = false;
                                    }
                                } else if ("14".equals(consoleInfo.position)) {
                                    if (getNoCourseDialog(StartLiveActivity.this) != null) {
                                        getNoCourseDialog(StartLiveActivity.this).dismiss();
                                    }
                                    if (!StartLiveActivity.this.classTableShown) {
                                        showTopicPicker(false);
                                    } else {
                                        svLiveOpenClassTable.setVisibility(View.GONE);
                                        ViewAnimations.setWrapContentWidth(rlMenu2, llMenu2);
                                        StartLiveActivity.this.classTableShown = false;
                                    }
                                } else if ("15".equals(consoleInfo.position)) {
                                    if (getNoCourseDialog(StartLiveActivity.this) != null) {
                                        getNoCourseDialog(StartLiveActivity.this).dismiss();
                                    }
                                    if (!StartLiveActivity.this.classNotesShown) {
                                        showTopicPicker(true);
                                    } else {
                                        svLiveOpenClassNotes.setVisibility(View.GONE);
                                        ViewAnimations.setWrapContentWidth(rlMenu3, llMenu3);
                                        StartLiveActivity.this.classNotesShown = false;
                                    }
                                } else if ("16".equals(consoleInfo.position)) {
                                    // 16 and 17 move the open picker's selection back ("2") and forward ("1").
                                    movePickerSelection("2");
                                } else if ("17".equals(consoleInfo.position)) {
                                    movePickerSelection("1");
                                } else if ("18".equals(consoleInfo.position)) {
                                    applyPendingAction();
                                } else if ("19".equals(consoleInfo.position)) {
                                    collapseLiveMenu();
                                } else if ("20".equals(consoleInfo.position)) {
                                    showLiveMenu();
                                } else if ("21".equals(consoleInfo.position)) {
                                    // Starting remotely needs a class, a finished open countdown
                                    // and isCurrentState. listToggleCount is set to 3 before the
                                    // 3, 2, 1 countdown starts.
                                    if (TextUtils.isEmpty(StartLiveActivity.this.classId)) {
                                        UiUtils.showToast(UiUtils.getString(R.string.just_live_no_console));
                                    } else {
                                        if (StartLiveActivity.this.openLiveSecondsLeft <= 0) {
                                            if (StartLiveActivity.this.isCurrentState) {
                                                StartLiveActivity.this.listToggleCount = 3;
                                                showNumberAnimation(3);
                                                StartLiveActivity.this.isCurrentState = false;
                                                applyLiveState(false);
                                            }
                                        }
                                    }
                                } else if ("23".equals(consoleInfo.position)) {
                                    showStuLiveReadyDialog();
                                } else if ("22".equals(consoleInfo.position)) {
                                    if (StartLiveActivity.this.liveReadyDialog != null)
                                        StartLiveActivity.this.liveReadyDialog.dismiss();
                                }
                                break;
                            // Type "1007" stops the room.
                            case "1007":
                                stopLiveRoom();
                                break;
                        }
                    }
                }
            });
        }

        @Override
        public void onCourseChanged(String classId) {

        }


        @Override
        public void onZombieFans(ChatMessage msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UiUtils.showToast(msg.getContent());
                }
            });
        }

        /**
         * With endCode 1 the room is stopped under roomNum, which initData set to the user's uid.
         */
        @Override
        public void onLiveEnded(final int endCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a value of exactly 1 forces the exit: the room is stopped through the
                    // request, the live is exited and the event is tracked. Any other value
                    // changes nothing here.
                    if (endCode == 1) {
                        showProgressDialog(UiUtils.getString(R.string.please_wait), false);
                        NetRequest.getInstance().stopRoom(getCurrentUser(StartLiveActivity.this).getUid(), StartLiveActivity.this.currentUser.getToken(),
                                StartLiveActivity.this.roomNum, this, new LiveRequestCallback(StartLiveActivity.this));
                        releaseResources();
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
                    // The connection-lost flag lets only the first failure schedule the 10-second
                    // retry and track the event. Later failures are ignored while the flag stays
                    // set. onDisconnected shares the same flag, so a failure and a disconnect
                    // together schedule only one retry.
                    if (!StartLiveActivity.this.connectionLost) {
                        StartLiveActivity.this.connectionLost = true;
                        if (onRetryRunnable != null) {
                            getLiveHandler(StartLiveActivity.this).postDelayed(onRetryRunnable, 10 * 1000L);
                            UmengHelper.trackEvent("event_start_live_socket_err");//socket连接失败
                        }
                    }
                }
            });

        }


        @Override
        public void onBarrageUpdated(ChatMessage barrage, int position, final ChatBean chatBean) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only position 2 is handled. Position 1 and any other value are ignored.
                    if (position != 1) {
                        if (position == 2) {
                            // Code 409002 shows banned_to_post instead of adding the message.
                            int code = app.util.StringUtils2.toInt(barrage.getCode());
                            if (code == 409002) {//被禁言
                                UiUtils.showToast(UiUtils.getString(R.string.banned_to_post));
                            } else {
                                StartLiveActivity.this.addChatMessage(chatBean, true);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onBarrageAdded(ChatMessage barragemessage) {

        }

        /**
         * Adds the totalcoin of the gift to giftTotal, plays the gift, and shows it in the chat.
         */
        @Override
        public void onGiftBarrage(final SendGiftBean sendGiftBean, final ChatBean chatBean) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addGiftTotal(StartLiveActivity.this, app.util.StringUtils2.toInt(sendGiftBean.getTotalcoin()));
                    StartLiveActivity.this.handleGift(sendGiftBean);
                    callAddChat(StartLiveActivity.this, chatBean, false);
                }
            });
        }

        @Override
        public void onFollowReading(String followTime, String clickCount) {
        }

        /**
         * Adds the user who joined to the user list.
         */
        @Override
        public void onUserJoined(ChatMessage barrage, final UserBean userBean, final boolean isScrollBottom) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StartLiveActivity.this.updateUserList(userBean, isScrollBottom, false);
                }
            });
        }


        @Override
        public void onDisconnected(String reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logMessage("StartLiveActivity", "socket onDisconnect");
                    if (!StartLiveActivity.this.connectionLost) {
                        StartLiveActivity.this.connectionLost = true;
                        if (onRetryRunnable != null) {
                            getLiveHandler(StartLiveActivity.this).postDelayed(onRetryRunnable, 10 * 1000L);
                            UmengHelper.trackEvent("event_start_live_socket_disconnect");
                        }
                    }
                }
            });
        }

        @Override
        public void onPushWeb(String url) {
        }

        @Override
        public void onDefaultBarrageStyle(String type, String topicNameCn, String topicNameEn, String topicCount) {
        }

        @Override
        public void onLight(ChatMessage barragemessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Floats a heart of a random kind from 0 to 2.
                    addFloatingHeart(StartLiveActivity.this.random.nextInt(3));
                }
            });
        }

        @Override
        public void onPushDetail(String hybridData, String detailTitle, String detailTitleEn, String jumpDetailUrl, String currSelectPosition, String detailsId, String jumpTopicsUrl, String topicNameCn, String topicNameEn, String courseTitleEn, String courseTitleCn) {
        }

        @Override
        public void onPushText(String text, String textSize, String textFace, String borderColor, String borderStyle, String popGravity, String isHide) {
        }

        @Override
        public void onPushPager(String detailTitle, String detailTitleEn, String jumpDetailUrl, String currSelectPosition, String detailsId, String jumpTopicsUrl, String topicNameCn, String topicNameEn, String courseTitleEn, String courseTitleCn) {
        }

        @Override
        public void onJumpCourse(String courseId, String detailsId, String detailTitle, String detailTitleEn, String url, String currSelectPosition, String topicNameCn, String topicNameEn) {
        }

        @Override
        public void onReturnLive(String courseId) {
        }

        @Override
        public void onLockStudents(String isLock) {
        }

        @Override
        public void onCloseGroupPopup() {
        }

        @Override
        public void onMusicPlay(String position, String isAnima, String source) {
        }

        @Override
        public void onClassStarted(String resId, String classCn, String classEn) {
        }

        @Override
        public void onDoodle(String isOpen) {
        }

        @Override
        public void onPushExercise(String action, String resId, String urlId, String dataType, String pager, String isHide, String exercisesCount, String hybirdData, String cardSelect) {
        }

        /**
         * Shows a new FirstLoginDialog after dismissing any earlier one. Confirming sets
         * isClosing, releases resources, finishes every activity, resets the session and starts
         * the login screen with TOKEN_EXPIRED.
         */
        @Override
        public void onBarrageHidden(ChatMessage barrage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (StartLiveActivity.this.firstLoginDialog != null) {//防止多个弹窗
                        StartLiveActivity.this.firstLoginDialog.dismiss();
                    }
                    StartLiveActivity.this.firstLoginDialog = new FirstLoginDialog(StartLiveActivity.this, true);
                    StartLiveActivity.this.firstLoginDialog.setListener(new FirstLoginDialog.OnLoginChoiceListener() {
                        @Override
                        public void onConfirm() {
                            UmengHelper.trackEvent("event_start_live_other_device_login");
                            StartLiveActivity.this.isClosing = true;
                            releaseResources();
                            finish();
                            App.getInstance().finishAllActivities();
                            App.getInstance().resetSession();
                            Intent intent = new Intent(App.getInstance(), LoginMainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("TOKEN_EXPIRED", true);
                            App.getInstance().startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    StartLiveActivity.this.firstLoginDialog.show();
                }
            });
        }

        @Override
        public void onPushPicture(String livePicUrl, String isHide) {
        }
    }

    /**
     * Handles the reply to showWeBegin once the stream has started.
     */
    public class MyCourseCallback extends BaseResultCallback {
        public MyCourseCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONObject result) {
            super.onSuccess(result);
            try {
                Logger.logMessage("StartLiveActivity", "getMyCourse:" + result.toString());
                StartLiveActivity activity = StartLiveActivity.this;
                // The room gets class start "-1" with the topic names before the reply is parsed.
                activity.liveRoom.sendClassStart("-1", activity.topicNameCn,
                        StartLiveActivity.this.topicNameEn);
                JSONObject obj = result.getJSONObject("info");
                // Each optional key is found by searching the object's text and then read. bg_type
                // and im_type feed showBarrage, and language_tool controls the follow button.
                if (obj != null && obj.toString().contains("bg_type")) {
                    StartLiveActivity.this.barrageBgStyle = obj.getString("bg_type");
                }
                if (obj != null && obj.toString().contains("im_type")) {
                    StartLiveActivity.this.currentOverTime = obj.getString("im_type");
                }
                if (obj != null && obj.toString().contains("language_tool")) {
                    StartLiveActivity.this.languageTool = obj.getString("language_tool");
                    if (StartLiveActivity.this.languageTool
                            .equals(StartLiveActivity.this.followStateOn)) {
                        StartLiveActivity.this.fvFollowSound.setVisibility(View.VISIBLE);
                    } else {
                        StartLiveActivity.this.fvFollowSound.setVisibility(View.GONE);
                    }
                }
                // detailsBean must be set at this point. A leading title resource opens directly
                // with isCourseLoaded set. Otherwise, and also when the list is empty, the opening
                // barrage shows outside debug mode.
                List<DetailsBean.ResesBean> resesListCopy = UiUtils.filterTeachers(StartLiveActivity.this.detailsBean.reses);
                if (resesListCopy.size() > 0) {
                    DetailsBean.ResesBean firstRes = resesListCopy.get(0);
                    if (!"标题".equals(firstRes.title) && !"title".equals(firstRes.titleEn.toLowerCase())) {
                        if (!ShowLiveActivityBase.isDebugMode) {
                            StartLiveActivity.this.showBarrage(true, false);
                            Logger.logMessage("StartLiveActivity", "getMyCourse:标题1");
                        }
                    } else {
                        StartLiveActivity.this.isCourseLoaded = true;
                        StartLiveActivity.this.dispatchResource(false, 0, resesListCopy);
                        StartLiveActivity.getLiveHandler(StartLiveActivity.this)
                                .postDelayed(StartLiveActivity.this.onStartRunnable,
                                StartLiveActivity.this.closeDelayMillis);
                        StartLiveActivity.this.isLiveOpened = true;
                        Logger.logMessage("StartLiveActivity", "getMyCourse:标题");
                    }
                } else if (!ShowLiveActivityBase.isDebugMode) {
                    StartLiveActivity.this.showBarrage(true, false);
                    Logger.logMessage("StartLiveActivity", "getMyCourse:标题2");
                }
                // Debug mode also announces "1001" with position "1" and dispatches the first item
                // of resesList when that list has any.
                if (ShowLiveActivityBase.isDebugMode) {
                    StartLiveActivity.this.consoleMessage.type = "1001";
                    StartLiveActivity.this.consoleMessage.sendBy = "TEACHER";
                    StartLiveActivity.this.consoleMessage.position = "1";
                    StartLiveActivity consoleActivity = StartLiveActivity.this;
                    consoleActivity.liveRoom.sendConsole(consoleActivity.consoleMessage);
                    StartLiveActivity.this.isStarting = false;
                    StartLiveActivity.this.isCourseLoaded = true;
                    if (!CollectionUtils.isEmpty(StartLiveActivity.this.resesList)) {
                        StartLiveActivity resActivity = StartLiveActivity.this;
                        resActivity.dispatchResource(false, 0, resActivity.resesList);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    public static final int DELAY_MESSAGE_TYPE = 2;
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
    public Dialog reconnectDialog;
    public ReadyTopicsBean nextTopicsBean;
    public String courseName;
    public int topicPosition;
    /**
     * Handler that runs the posted tasks and timed messages of this class. releaseResources clears
     * it and onDestroy sets it to null.
     */
    public UiHandler uiHandler = new UiHandler(this);
    // State that the listeners read and write through the static accessors.
    public boolean beautyViewShown;
    /**
     * Set by the first closeLive call, so the next call stops the room.
     */
    public boolean isCloseRequested;
    public PopupWindow cameraControlPopup;
    public boolean classNotesShown;
    public boolean classTableShown;
    public boolean classTitleShown;
    /**
     * Set just before a details item is dispatched, so the dismiss listener of the dialog does not
     * send "-1".
     */
    public boolean close;
    /**
     * Shared by onConnectionFailed and onDisconnected, so one outage schedules one retry.
     * setAllowChat clears it.
     */
    public boolean connectionLost;
    public int currentVolume;
    public long followDownTime;
    /**
     * Set by console "1001" with any position other than "-1". The follow button ignores touches
     * until then.
     */
    public boolean followEnabled;
    public long followUpTime;
    /**
     * Value of language_tool from MyCourseCallback. "1" shows the follow button.
     */
    public String languageTool;
    public boolean menuOpen;
    public boolean notesMenuOpen;
    public boolean pushStarted;
    /**
     * Alternates on each success of LiveRequestCallback: the first reply is handled and the next
     * one only resets the flag.
     */
    public boolean requestHandled;
    public boolean sideMenuVisible;
    public boolean streamInitialized;
    public boolean tableMenuOpen;
    public boolean titleMenuOpen;
    public String uploadedPicUrl;
    // 选中的背景音乐，循环播放时重新开始
    public String selectedMusic;
    // 超时提示：提示栏上的计数和已上课分钟数（第一次提示为 30 分钟）
    public int overTimeMinutes;
    /**
     * Minutes shown in the overtime banner. Each ten-minute repeat adds 10, so the second banner
     * reads 40.
     */
    public int elapsedMinutes = 30;
    // 跟读按钮单击：300 ms 内没有第二次点击时结束这次点击计数
    public Runnable followTapRunnable = new Runnable() {
        @Override
        public void run() {
            clickCount = 0;
        }
    };

    /**
     * 重新开始超时计数，limit 为计数上限
     */
    public final void startOverTime(int limit) {
        // Sets the limit for the banner count and starts the count again from 0.
        durationLimit = limit;
        overTimeMinutes = 0;
    }

    /**
     * 弹框打开后显示课程资料栏（直接开播时不显示）
     */
    public final void showDetails(DetailsBean bean) {
        // Shows the details bar once data exists and a class has been chosen.
        if (bean != null && !hasCourseDetail) {
            mRlDetailContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 目录加载后重新选中上次切换到的目录（id 存在 "last_switch_details_id"）。
     * isNotebook 为 true 时用笔记目录 readyTopics，否则用课表目录 pendingTopics。
     */
    public static void restoreLastTopic(StartLiveActivity activity, String classId, boolean isNotebook, int position) {
        ReadyTopicsBean topics = isNotebook ? activity.readyTopics : activity.pendingTopics;
        // Only the current class is restored. Example: toc ids [0, 17, 23] with a last id of 23
        // select index 2.
        if (topics == null || topics.tocs == null || !TextUtils.equals(classId, activity.classId)) {
            return;
        }
        int lastId = SettingsPrefs.getIntGlobal("last_switch_details_id");
        for (int i = 0; i < topics.tocs.size(); i++) {
            if (topics.tocs.get(i).id == lastId) {
                activity.updateTopicDisplay(i, !isNotebook, position);
                return;
            }
        }
    }


    /**
     * Static handler that holds the activity through a WeakReference, so queued tasks do not keep
     * it alive. A message that arrives after the activity was collected is ignored.
     */
    public static class UiHandler extends Handler {
        public final WeakReference<StartLiveActivity> activityRef;

        public UiHandler(StartLiveActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            StartLiveActivity activity = activityRef.get();
            if (activity == null) return;

            switch (msg.what) {
                case MSG_HIDE_TIP:
                    // 隐藏超时提示框
                    activity.mPlOverTime.setVisibility(View.GONE);
                    break;
                // Banner cycle: shows overTimeMinutes padded to two digits (0 shows "00"), adds
                // one, and while durationLimit - overTimeMinutes ≥ 0 schedules the next banner
                // 600,000 ms (10 minutes) later. With limit 60 the count stops after it reaches
                // 61.
                case 110:
                    if (activity.overTimeMinutes >= 10) {

                        activity.mTvOverTime.setText(activity.overTimeMinutes + "");
                    } else {
                        // 小于 10 时补零，显示为 "0X" 格式。
                        activity.mTvOverTime.setText("0" + activity.overTimeMinutes);
                    }
                    // 增加超时分钟计数器
                    activity.overTimeMinutes++;
                    // 如果仍有剩余时间，则延迟 10 分钟后再次显示提示横幅。
                    if (activity.durationLimit - activity.overTimeMinutes >= 0) {
                        getLiveHandler(activity).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getLiveHandler(activity).sendEmptyMessage(110);
                                activity.mPlOverTime.setVisibility(View.VISIBLE);
                                activity.elapsedMinutes += 10;


                                // 显示中文上课提示（前两个字标红）。
                                SpannableString spannableString = new SpannableString("提示：已经上课" + activity.elapsedMinutes + "分钟");
                                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                activity.viewCustomCN.setText(spannableString);
                                // 显示英文上课提示。
                                activity.viewCustomEN.setText("The course has been on for " + activity.elapsedMinutes + " minutes");
                                getLiveHandler(activity).sendEmptyMessageDelayed(MSG_HIDE_TIP, 5000L); // 5 秒后隐藏横幅。
                            }
                        }, 600000L);
                    }
                    break;
                // Thirty minutes in: the first banner, which also starts the 110 cycle.
                case 1800000:
                    activity.showOverTimeToast();
                    break;
                case 525600000:
                    // Both branches start the overtime with 60. Only the first arrival, while the
                    // flag is still false, also sets the flag and schedules the overtime messages, so
                    // a repeated message does not schedule them twice.
                    if (activity.isOverTime) {
                        activity.startOverTime(60);
                    } else {
                        activity.isOverTime = true;
                        activity.startOverTime(60);
                        activity.scheduleOverTimeMessages(threeMinutesMillis, TWO_MINUTES_MILLIS);
                    }
                    break;
            }
        }
    }
}
