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

import lifecycle.LifecycleHelper;
import live.LivePagerAdapter;
import online.osslab.CircleProgressBar;
import permission.PermissionRationale;
import app.widget.BottomDetailsBarrageDialog;
import app.widget.BottomNoCourseDialog;
import app.widget.BottomTocsDialog;
import app.widget.FirstLoginDialog;

/**
 * 推流
 */
public class StartLiveActivity extends ShowLiveActivityBase {
    /**
     * Kept in a field so the same instance can be posted and later removed from a Handler.
     * removeCallbacks matches by reference, so a newly created Runnable would not cancel this one.
     */
    public Runnable closeLiveRunnable = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity.closeLive(StartLiveActivity.this);
        }
    };
    public static final int MSG_HIDE_TIP = 99;
    /**
     * Static, so the value is shared by all instances and outlives this activity. A value set in
     * one session carries into the next until it is reassigned.
     */
    public static int barrageFee = 30;
    /**
     * Static like barrageFee, so the menu state is not reset when a new activity instance starts.
     */
    public static boolean isMenuShowing; // 是否处于显示浮动菜单状态
    public static final int shareTypeQq = 1;
    public static final int STATE_LIVE = 2;
    public static final int shareTypeWeibo = 3;
    public static final int shareTypeNone = 0;
    public static final int STATE_IDLE = 0;
    public static final String TAG = "StartLiveActivity";
    /**
     * These key strings must be identical on the writing and the reading side. Renaming a constant
     * is harmless, but changing its text breaks the lookup.
     */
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
    /**
     * The value is spelled "isFrontCameraMirro". Keep it exactly as it is, since it is a lookup
     * key and not display text.
     */
    public static final String KEY_FRONT_CAMERA_MIRROR = "isFrontCameraMirro";
    public static final String BARRAGE_FEE_KEY = "barrage_fee";
    public static final String KEY_VOTES_TOTAL = "votestotal";
    public static final String KEY_CHAT_URL = "chaturl";
    public static final String EXTRA_SHOW_ID = "showId";
    public static final String KEY_IS_JUST_LIVE = "is_justLive";
    /**
     * 525,600,000 ms is 146 hours. It still fits in an int, whose limit is about 2.147 billion,
     * but multiplying it further in int arithmetic would overflow.
     */
    public static final int longTimeoutMillis = 525600000;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms. The product is computed in int and stays far below the int
     * limit.
     */
    public static final int thirtyMinutesMillis = 30 * 60 * 1000;
    /**
     * 180 * 1000 = 180,000 ms.
     */
    public static final int threeMinutesMillis = 180 * 1000;
    public static final int TWO_MINUTES_MILLIS = 120000;
    public static final int maxBarrageLength = 110;
    /**
     * Static, so the drawing state survives a recreated activity unless it is cleared explicitly.
     */
    public static boolean paintDrawing;
    public String shareTitle;
    public StuLiveReadyDialog liveReadyDialog;
    public BarrageDataBean barrageData;
    public boolean isCourseStarted;
    public BottomDetailsBarrageDialog detailsBarrageDialog;
    public int clickPosition;
    public boolean isLiveOpened;
    public float downX;
    public boolean hasOpenContent;
    public float downY;
    public LifecycleHelper lifecycleHelper;
    public float scaleFactor;
    public boolean isPaused;
    public boolean isLiveEnding;
    public boolean isJustLive;
    public boolean isLiveConnected;
    public boolean isPullWheat;
    public PopupWindow popupWindow;
    public boolean frontCameraMirror;
    public int pendingIndex;
    public float scaleFactor2;
    public ValueAnimator barrageAnimator;
    public int animatorDuration;
    public int currentPage;
    public long startTime;
    public int retryDelay;
    public boolean isAutoStart;
    public long lastHeartbeat;
    public long lastRetryTime;
    public FirstLoginDialog firstLoginDialog;
    public String photoPath;
    public LivePagerAdapter pagerAdapter;
    public TuYaInfo tuYaInfo;
    // 图片文件路径和URI（用于拍照保存原图）
    public File photoFile;
    public String classNameCn;
    public BarrageTypeHelper barrageTypeHelper;
    public Uri photoUri;
    public String classNameEn;
    public long closeDelayMillis;
    public View beautyChooseContainer;
    public androidx.appcompat.app.c_2 pendingDialog;
    public String topicNameCn;
    public long pauseTime;
    public View cameraControlView;
    public PermissionRationale permissionRationale;
    public boolean isBarrageOn;
    public BarragePopupTypeLiveOpenFrag barrageFragment;
    public boolean isCloseTitleShown;
    public String topicNameEn;
    public int barrageCount;
    /**
     * ButterKnife assigns these fields when binding runs, so annotated fields must stay
     * non-private and non-static, and they are null until then.
     */
    @BindView(R.id.cv_open_text)
    public CardView cvOpenText;
    @BindView(R.id.cv_open_text_teacher)
    public CardView cvOpenTextTeacher;
    public int courseIndex;
    public boolean longPressStarted;
    public KSYScreenStreamer screenStreamer;
    public boolean cameraEnabled;
    public ReadyOpenBean readyOpenBean;
    @BindView(R.id.fv_follow_sound)
    public FollowView fvFollowSound;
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
    public String changeDetailsTitle;
    public BottomTocsDialog tocsDialog;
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
    public String classTitleCn;
    public BottomNoCourseDialog noCourseDialog;
    public String classTitleEn;
    public Dialog loadingDialog;
    public String topicsUrl;
    public String noteTitleCn;
    public String lastDetailsId;
    public boolean hasCourseDetail;
    public String noteTitleEn;
    public boolean isRoomReady;
    public ReadyTopicsBean readyTopics;
    @BindView(R.id.rl_menu1)
    public RelativeLayout rlMenu1;
    @BindView(R.id.rl_menu2)
    public RelativeLayout rlMenu2;
    @BindView(R.id.rl_menu3)
    public RelativeLayout rlMenu3;
    public DetailsBean detailsBean;
    public BottomDetailsBarrageAdapter barrageAdapter;
    public ReadyTopicsBean pendingTopics;
    @BindView(R.id.sl_sharp)
    public ShareLayout slSharp;
    @BindView(R.id.sv_live_open_class_notes)
    public HorizontalScrollView svLiveOpenClassNotes;
    @BindView(R.id.sv_live_open_class_table)
    public HorizontalScrollView svLiveOpenClassTable;
    @BindView(R.id.sv_live_open_class_title)
    public HorizontalScrollView svLiveOpenClassTitle;
    public DetailsBean detailsBean2;
    public BottomDetailsBarrageAdapter detailsBarrageAdapterAlt;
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
    public String chatUrl;
    public int pendingType;
    public String fallbackTitleEn;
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
    public String courseCategory;
    public boolean cameraSwitched;
    public String tableTitleCn;
    public int topicCount;
    public List<DetailsBean.ResesBean> userResList;
    public String tableTitleEn;
    public List<DetailsBean.ResesBean> pendingResList;
    public String courseSubject;
    public String followStateOn = "1";
    /**
     * followStateNone and followStateOff are both "0", so an equals check against either one also
     * matches the other.
     */
    public String followStateNone = "0";
    public String followStateOff = "0";
    public boolean isStreamerEnabled = true;
    public int lastDetailsIdIndex = 0;
    public int barrageLimit = 300;
    public boolean isStarting = false;
    public int currentTopicIndex = 0;
    public boolean isSoundOn = true;
    public boolean isMuted = false;
    public boolean isBanned = false;
    public int defaultBgmProgress = 40;
    public boolean isAutoFocus = true;
    public int heartbeatInterval = 60;
    public int countdown = 600;//直播审核倒计时
    /**
     * Created during field initialization, so it exists as soon as the activity object is
     * constructed, before onCreate runs.
     */
    public LiveHandler uiHandler = new LiveHandler(this, null);
    public boolean isClosing = false;
    public boolean paintEnabled = false;
    public boolean isEnabled = true;
    public int barrageInterval = 1500;
    public boolean followRecording = false;
    /**
     * A single instance shared by every sender in this class. The long-press runnable mutates it
     * just before each send, so values can leak from one message into the next.
     */
    public ConsoleSocketBean consoleMessage = new ConsoleSocketBean();
    // 长按后向学生端发送跟读开始消息
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // The blocked check comes first, so when it holds no flag is set and nothing is sent.
            if (StartLiveActivity.isLongPressBlocked(StartLiveActivity.this)) {
                return;
            }
            // The flag is set before sending, so it is already true when the message goes out and
            // when onFollowSent runs.
            StartLiveActivity.setLongPressStarted(StartLiveActivity.this, true);
            // consoleMessage is one shared object reused for every send. Fields are overwritten in
            // place, so any field not set here keeps whatever value the previous message left in
            // it.
            StartLiveActivity.getConsoleMessage(StartLiveActivity.this).type = "94";
            StartLiveActivity.getConsoleMessage(StartLiveActivity.this).position = "1";
            // Concatenating with "" turns whatever the follow view returns into a String for the
            // message.
            StartLiveActivity.getConsoleMessage(StartLiveActivity.this).followTime = fvFollowSound.getFollowText() + "";//倒计时
            StartLiveActivity.getConsoleMessage(StartLiveActivity.this).sendBy = "TEACHER";
            StartLiveActivity activity = StartLiveActivity.this;
            activity.liveRoom.sendConsoleMessage(StartLiveActivity.getConsoleMessage(activity));
            // Called only after the message has been handed to liveRoom.
            StartLiveActivity.onFollowSent(StartLiveActivity.this);
            Log.d("112", "长按事件");
        }
    };
    /**
     * Runs when the wait before follow recording ends. It switches the activity into recording,
     * swaps the follow icon and hides the waiting ring.
     */
    public Runnable followReadyRunnable = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity.setFollowRecording(StartLiveActivity.this, true);
            fvFollowSound.setFollowImg(R.drawable.follow_recording);
            mRlFollowWaite.setVisibility(View.GONE);
            // Reset the ring to zero so the next wait starts from an empty ring rather than from
            // where this one stopped.
            mCpbFollowWaite.setProgress(0.0F);
            // Stop the progress ticks here, otherwise they keep updating the ring after it has
            // been hidden and recording has begun.
            StartLiveActivity.getLiveHandler(StartLiveActivity.this).removeCallbacks(StartLiveActivity.this.followProgressRunnable);
            // Removing this runnable while it runs does not cancel the current run; it only drops
            // copies still queued, so a second post cannot switch recording on again.
            StartLiveActivity.getLiveHandler(StartLiveActivity.this).removeCallbacks(StartLiveActivity.this.followReadyRunnable);
        }
    };
}
