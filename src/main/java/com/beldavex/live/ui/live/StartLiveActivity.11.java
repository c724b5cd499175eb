/*
 * Runs the teacher's live class screen. It sets up a screen streamer with a camera preview and
 * switches the layout between an open-content state and the regular live state. It also shows the
 * chosen topic and note titles, taken from two topic lists. updateTopicDisplay writes the selected
 * topic into shared fields (class titles, note titles, topic id), and applyLiveState joins those
 * fields into the course title, so titles only appear there if they were set first. initStreamer
 * must run before initOrientationListener and the popup buttons, because their callbacks use
 * screenStreamer. The orientation callbacks use flags read and written through static accessors to
 * decide when to switch the camera as the device turns.
 */
package com.beldavex.live.ui.live;

import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import com.ichinese.live.R;
import com.ksyun.media.diversity.screenstreamer.kit.KSYScreenStreamer;
import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.beldavex.live.adapter.BottomDetailsBarrageAdapter;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.bean.ReadyTopicsBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.follow.FollowView;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeListVPFragment;
import com.beldavex.live.widget.AvatarView;
import com.beldavex.live.widget.ShareLayout;

import app.widget.BottomTocsDialog;
import app.data.LanguageSwitcher;
import live.LivePagerAdapter;
import sensor.OrientationHelper;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.SettingsPrefs;
import app.util.ShareUtils;
import app.util.UiUtils;
import app.util.ViewAnimations;

/**
 * Holds views bound by annotation and plain public fields that carry the selected topic state; the
 * base class supplies the live room, current user, console message and many of the views toggled
 * here.
 */
public class StartLiveActivity extends ShowLiveActivityBase {
    @BindView(R.id.ll_follow)
    public RelativeLayout llFollow;
    @BindView(R.id.iv_close_teacher_open)
    public ImageView ivCloseTeacherOpen;
    @BindView(R.id.iv_open_live_see_stu)
    public ImageView ivOpenLiveSeeStu;
    @BindView(R.id.rl_menu2)
    public RelativeLayout rlMenu2;

    @BindView(R.id.sv_live_open_class_table)
    public HorizontalScrollView svLiveOpenClassTable;
    @BindView(R.id.tv_live_open_class_table_cn)
    public TextView tvLiveOpenClassTableCn;
    @BindView(R.id.tv_live_open_class_table_en)
    public TextView tvLiveOpenClassTableEn;
    @BindView(R.id.ll_menu_2)
    public LinearLayout llMenu2;
    @BindView(R.id.iv_class_table)
    public ImageView ivClassTable;
    @BindView(R.id.ll_menu_3)
    public LinearLayout llMenu3;
    @BindView(R.id.sv_live_open_class_notes)
    public HorizontalScrollView svLiveOpenClassNotes;
    @BindView(R.id.tv_live_open_class_notes_cn)
    public TextView tvLiveOpenClassNotesCn;
    @BindView(R.id.tv_live_open_class_notes_en)
    public TextView tvLiveOpenClassNotesEn;

    @BindView(R.id.sl_sharp)
    public ShareLayout slSharp;
    @BindView(R.id.rl_menu3)
    public RelativeLayout rlMenu3;

    public static final int STATE_LIVE = 2;
    @BindView(R.id.ll_live_open_content)
    public LinearLayout llLiveOpenContent;
    @BindView(R.id.tv_live_open_class_title_cn)
    public TextView tvLiveOpenClassTitleCN;
    @BindView(R.id.tv_open_text_teacher)
    public TextView tvOpenTextTeacher;
    @BindView(R.id.cv_open_text_teacher)
    public CardView cvOpenTextTeacher;
    @BindView(R.id.tv_live_open_class_title_en)
    public TextView tvLiveOpenClassTitleEN;
    @BindView(R.id.iv_live_emcee_head_hide)
    public AvatarView mIvLiveEmceeHeadHide;
    @BindView(R.id.tv_open_live_time)
    public TextView tvOpenLiveTime;
    @BindView(R.id.tv_class_name_cn)
    public TextView tvClassNameCn;
    @BindView(R.id.tv_class_name_en)
    public TextView tvClassNameEn;
    @BindView(R.id.iv_main_close)
    public ImageView mIvMainClose;
    @BindView(R.id.rl_draw_follow)
    public RelativeLayout mRvDrawFollow;
    @BindView(R.id.iv_live_open_look_class)
    public ImageView ivLiveOpenLookClass;
    @BindView(R.id.fv_follow_sound)
    public FollowView fvFollowSound;
    /**
     * Created in initStreamer and used afterwards by the orientation callbacks and the torch
     * button, so those must not fire before it exists.
     */
    public KSYScreenStreamer screenStreamer;
    @BindView(R.id.iv_sync_lock)
    public ImageView mIvSyncLock;
    @BindView(R.id.iv_startlive_lock)
    public ImageView mIvStartliveLock;
    /**
     * Set to true once the orientation listener is installed.
     */
    public boolean isPullWheat;
    /**
     * Copied from the selected ready topic in updateTopicDisplay and written to the class name
     * views by showLiveOpenState.
     */
    public String classNameCn, classNameEn;
    /**
     * Filled from pendingTopics; fallbackTitleEn holds the pending topic's id as a decimal string,
     * not a title.
     */
    public String noteTitleCn,noteTitleEn,fallbackTitleEn;
    /**
     * Sent with sendChangeCourse whenever a non-empty topic is shown, and posted in the event from
     * setupViewPager.
     */
    public String classId;
    /**
     * The selected ready topic's id turned into a string, for example id 42 gives "42".
     */
    public String classTopicId;
    /**
     * Passed to the streamer as its push URL.
     */
    public String courseId;
    public BottomDetailsBarrageAdapter barrageAdapter;
    @BindView(R.id.camera_preview)
    public GLSurfaceView mCameraPreview;
    /**
     * Source of the note row; updateTopicDisplay indexes its tocs list when isPendingTopics is
     * true.
     */
    public ReadyTopicsBean pendingTopics;
    /**
     * Source of the class table row; an index outside its tocs list throws, and the exception is
     * caught in updateTopicDisplay.
     */
    public ReadyTopicsBean readyTopics;
    /**
     * Written as plain text into the live time view by showLiveOpenState.
     */
    public int barrageCount2;
    public String classTitleCn;
    public String classTitleEn;
    public String classNameEnSelected;
    public BottomTocsDialog liveRoomHelper;
    /**
     * Holds the same id string as classTopicId; it is parsed with Integer.parseInt and stored in
     * global settings.
     */
    public String fallbackTitle;
    public int currentTopicIndex = 0;
    /**
     * Chooses which lock icon toggleSyncLock shows and whether it sends "1" or "0".
     */
    public boolean isCourseLoaded = false;
    public UiHandler uiHandler = new UiHandler(this);
    public boolean bottomMenuHidden = false;
    public boolean cameraSwitched = false;
    public boolean stateFlag;
    public View beautyChooseContainer;
    public View cameraControlView;

    /**
     * classMenuShown and isVideoPaused act as one-time flags, so each menu row's width is expanded
     * only the first time a title appears in it.
     */
    public boolean isShareEnabled = false;
    public boolean classMenuShown = false;
    public boolean isVideoPaused = false;
    public boolean hasOpenContent;
    public OrientationHelper lifecycleHelper;

    /**
     * Guards string concatenation, because Java would otherwise turn a null part into the text
     * "null".
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Switches to the open-content layout. It hides the regular live UI through
     * applyLiveState(true), clears every class, table and note title, and hides the topic menus
     * until updateTopicDisplay fills them again.
     */
    public final void showLiveOpenState() {
        UiUtils.setBold(tvClassNameCn, true);
        UiUtils.setBold(tvClassNameEn, true);
        tvOpenLiveTime.setText(barrageCount2 + "");
        // Must run before the view changes below, since it also resets the shared top and bottom
        // menus.
        applyLiveState(true);
        scheduleFollowTimer();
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

        // These rows stay hidden until a topic with a non-empty title is chosen;
        // updateTopicDisplay makes them visible again.
        llMenu2.setVisibility(View.GONE);
        ivClassTable.setVisibility(View.GONE);
        llMenu3.setVisibility(View.GONE);
        slSharp.setVisibility(View.GONE);

        ivOpenLiveSeeStu.setImageResource(R.drawable.open_live_class);
        // Raises the close button above its siblings so the cleared rows cannot cover it.
        ivCloseTeacherOpen.bringToFront();
        setupLeftMenu(true, currentUser.getAvatar_thumb(), currentUser.getUser_nicename(),
                currentUser.getUid());
        // Static flag, so it is set for every instance and for readers outside this activity.
        BarragePopupTypeListVPFragment.isPopupShown = true;
    }


    /**
     * Does not change isCourseLoaded. It shows its current value on both lock icons and sends the
     * student lock flag "1" when true or "0" when false, wrapped in a type "90" event.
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
     * Builds and configures the streamer, then attaches the touch helper and beauty filter, which
     * both need the configured streamer. Call it once, before any code that reads screenStreamer.
     */
    public final void initStreamer() {
        screenStreamer = new KSYScreenStreamer(this);
        // courseId is used here as the destination URL of the stream.
        screenStreamer.setUrl(courseId);
        screenStreamer.setDisplayPreview(mCameraPreview);

        // Three video bitrate values in kilobits per second are handed to the library in the order
        // it expects.
        screenStreamer.setVideoKBitrate(600, 800, 200);

        // 设置音频采样率
        screenStreamer.setAudioSampleRate(44100);
        // 设置音频码率
        screenStreamer.setAudioKBitrate(96);
        screenStreamer.setVideoCodecId(1);
        screenStreamer.setEnableAudioNS(true);
        screenStreamer.setAudioNSLevel(3);

        // Devices that support hardware encoding get 30 fps and the higher-numbered resolution and
        // encode settings; the others drop to 15 fps with lower-numbered settings to keep software
        // encoding light.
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
        screenStreamer.setOnInfoListener(onInfoListener);
        screenStreamer.setOnErrorListener(onErrorListener);

        // The helper gets the streamer's camera capture, so touches on the preview are routed to
        // the camera; this only works after the streamer has been created above.
        cameraTouchHelper = new CameraTouchHelper();
        cameraTouchHelper.setCameraCapture(screenStreamer.getCameraCapture());
        mCameraPreview.setOnTouchListener(cameraTouchHelper);
        // Both the visible and the hidden host avatar get the current user's avatar.
        mEmceeHead.setAvatarUrl(currentUser.getAvatar());
        mIvLiveEmceeHeadHide.setAvatarUrl(currentUser.getAvatar());
        setupBeautyFilter(screenStreamer);

    }


    /**
     * Shows one topic from either list. If isPendingTopics is false, it takes readyTopics.tocs at
     * index and fills the class fields, topic id, settings and class table row. If it is true, it
     * takes pendingTopics.tocs and fills the note row. When position is -1 it also refreshes the
     * course detail. Any exception, such as a bad index or a missing list, is caught and printed,
     * and fields assigned before the failure keep their new values.
     */
    public final void updateTopicDisplay(int index, boolean isPendingTopics, int position) {
        try {
            if (!isPendingTopics) {
                // Set before the list is read, so an out-of-range index still changes
                // currentTopicIndex before the exception.
                currentTopicIndex = index;
                classTitleCn = readyTopics.tocs.get(index).title;
                classTopicId = readyTopics.tocs.get(index).id + "";
                classTitleEn = readyTopics.tocs.get(index).title_en;
                classNameEn = classTitleEn;
                classNameCn = classTitleCn;
                fallbackTitle = classTopicId;
                // The current user is updated with the topic id string, not with a title.
                currentUser.setTopicId(fallbackTitle);
                ivLiveOpenLookClass.setVisibility(View.VISIBLE);
                // Stores the topic id as an int under "last_switch_details_id"; an id string that
                // is not numeric throws here, and the catch leaves the views below unchanged.
                SettingsPrefs.putIntGlobal("last_switch_details_id", Integer.parseInt(fallbackTitle));
                // With both titles empty the row is hidden and cleared, and no change-course
                // message is sent.
                if (TextUtils.isEmpty(classTitleCn) && TextUtils.isEmpty(classTitleEn)) {
                    svLiveOpenClassTable.setVisibility(View.GONE);

                    tvLiveOpenClassTableCn.setText("");
                    tvLiveOpenClassTableEn.setText("");
                } else {
                    svLiveOpenClassTable.setVisibility(View.VISIBLE);
                    // Sends classId, not the topic id, to announce the change.
                    liveRoom.sendChangeCourse(classId);
                    // Only one non-empty language gets a view; for example title "" with title_en
                    // "Intro" hides the Chinese view and shows only "Intro".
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
                // In this branch settings are sent only when position is -1, while the pending
                // branch below always sends them.
                if (position == -1) {
                    sendLiveSettings();
                }
            } else {
                noteTitleCn = pendingTopics.tocs.get(index).title;
                fallbackTitleEn = pendingTopics.tocs.get(index).id + "";
                noteTitleEn = pendingTopics.tocs.get(index).title_en;
                Log.i("currentComNoteId2", fallbackTitleEn);
                // The note row appears if either language title is non-empty.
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
                    // isVideoPaused is used here only as the once-only flag for widening the note
                    // menu.
                    if (!isVideoPaused) {
                        ViewAnimations.setMatchParentWidth(rlMenu3, llMenu3);
                        isVideoPaused = true;
                    }

                } else {
                    svLiveOpenClassNotes.setVisibility(View.GONE);

                    tvLiveOpenClassNotesCn.setText("");
                    tvLiveOpenClassNotesEn.setText("");
                }
                sendLiveSettings();
            }
            // Applies to both branches; with position -1 in the ready branch, sendLiveSettings
            // runs first and then refreshCourseDetail.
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
        // Starts the orientation listener. One second later it calls setRecording with false, and
        // until then the recording checks in the callbacks use whatever value was there before.
        lifecycleHelper = new OrientationHelper(activity);
        lifecycleHelper.enable();
        isPullWheat = true;
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StartLiveActivity.setRecording(StartLiveActivity.this, false);
            }
        }, 1000L);

        // Each callback reads the camera facing once, then runs two separate checks in order. The
        // first check can set the bottom-menu flag that the second one tests, so at most one of
        // them changes state in a single call.
        lifecycleHelper.setCallback(new OrientationHelper.OrientationCallback() {
            @Override
            public void onOrientationPortrait() {
                // Portrait: if the menu is not hidden, facing is 1 and the camera was switched, it
                // only marks the menu hidden and clears the switched flag. Otherwise, with facing
                // 0, not recording and not switched, it switches the camera and shows the drawing
                // area and chat list.
                int facing = screenStreamer.getCameraFacing();
                if (screenStreamer != null && !StartLiveActivity.isBottomMenuHidden(StartLiveActivity.this) && facing == 1
                        && StartLiveActivity.isCameraSwitched(StartLiveActivity.this)) {
                    StartLiveActivity.setBottomMenuHidden(StartLiveActivity.this, true);
                    StartLiveActivity.setCameraSwitched(StartLiveActivity.this, false);
                }

                if (screenStreamer != null && !StartLiveActivity.isBottomMenuHidden(StartLiveActivity.this) && facing == 0
                        && !StartLiveActivity.isRecording(StartLiveActivity.this)
                        && !StartLiveActivity.isCameraSwitched(StartLiveActivity.this)) {
                    screenStreamer.switchCamera();
                    StartLiveActivity.setBottomMenuHidden(StartLiveActivity.this, true);
                    mRvDrawFollow.setVisibility(View.VISIBLE);
                    setChatListVisible(true);
                }
            }

            @Override
            public void onOrientationLandscape() {
                // Landscape mirrors portrait: with the menu hidden, facing 1, not recording and
                // not switched, it switches the camera and hides the drawing area and chat. With
                // facing 0 and the camera switched, it only resets the two flags.
                int facing = screenStreamer.getCameraFacing();
                if (screenStreamer != null && StartLiveActivity.isBottomMenuHidden(StartLiveActivity.this) && facing == 1
                        && !StartLiveActivity.isRecording(StartLiveActivity.this)
                        && !StartLiveActivity.isCameraSwitched(StartLiveActivity.this)) {
                    screenStreamer.switchCamera();
                    StartLiveActivity.setBottomMenuHidden(StartLiveActivity.this, false);
                    mRvDrawFollow.setVisibility(View.GONE);
                    setChatListVisible(false);
                }

                if (screenStreamer != null && StartLiveActivity.isBottomMenuHidden(StartLiveActivity.this) && facing == 0
                        && StartLiveActivity.isCameraSwitched(StartLiveActivity.this)) {
                    StartLiveActivity.setBottomMenuHidden(StartLiveActivity.this, false);
                    StartLiveActivity.setCameraSwitched(StartLiveActivity.this, false);

                }
            }
        });
    }

    /**
     * Switches between the two layouts. true hides the regular live UI and shows the open text and
     * close button. false restores the regular UI and fills the course title from the selected
     * class name, or from all topic, class and note titles.
     */
    public final void applyLiveState(boolean hasOpenContent) {
        beautyChooseContainer = mIvPopupDraw;
        cameraControlView = fvFollowSound;
        LanguageSwitcher.applyFont(mTvCourseTitle);

        // The field keeps the last mode requested, so later code can tell which layout is showing.
        this.hasOpenContent = hasOpenContent;
        if (hasOpenContent) {
            mLlTopMenu.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            mLlGraffitiDrwa.setVisibility(View.GONE);

            headerView.setVisibility(View.GONE);
            mRvUserList.setVisibility(View.INVISIBLE);
            mLlCourseContent.setVisibility(View.INVISIBLE);
            mLvLiveRoom.setVisibility(View.INVISIBLE);
            mFlBottomMenu.setVisibility(View.INVISIBLE);

            tvOpenText.setVisibility(View.VISIBLE);
            mIvMainClose.setVisibility(View.VISIBLE);
        } else {
            mLlTopMenu.setVisibility(View.VISIBLE);
            mLlGraffitiDrwa.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
            mRvUserList.setVisibility(View.VISIBLE);
            mLlCourseContent.setVisibility(View.VISIBLE);
            mLvLiveRoom.setVisibility(View.VISIBLE);
            mIvMainClose.setVisibility(View.GONE);
            // In debug mode the identify layout replaces the bottom menu and the follow row.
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
            // When course detail exists the selected English class name is shown; otherwise the
            // six title fields are joined with single spaces.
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
        // A new adapter replaces any earlier one each time this runs.
        courseDataManager = new LivePagerAdapter(
                getSupportFragmentManager(), true, true, 300);

        mLiveViewPager.setAdapter(courseDataManager);
        // Keeps three pages on each side of the current one alive, so swiping back does not
        // rebuild those fragments.
        mLiveViewPager.setOffscreenPageLimit(3);
        mLiveViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Announces the class for the current user; the other values are passed through as they
        // are.
        EventBusUtils.post(new Event.DetailPayEvent(currentUser.getUid(), classId, "0", "1", true, -1, "0"));
    }


    /**
     * Shows the camera control popup just above anchorView, left-aligned with it. The layout is
     * measured before showing so its height is known. For example, an anchor whose top is at y
     * 1500 and a measured height of 300 place the popup at y 1200.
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
            // Sets the camera-on flag to the opposite of isMessageEnabled, then toggles the torch
            // with the value from getPushStats.
            StartLiveActivity.setCameraOn(this, !StartLiveActivity.isMessageEnabled(this));
            screenStreamer.toggleTorch(StartLiveActivity.getPushStats(this));
            StartLiveActivity.getCameraPopup(this).dismiss();
        });
        contentView.findViewById(R.id.iv_live_music).setOnClickListener(v -> {
            StartLiveActivity.setMusicMode(this, true);
            StartLiveActivity.showMusicPanel(this);
            StartLiveActivity.getCameraPopup(this).dismiss();
        });
        contentView.findViewById(R.id.iv_cource).setOnClickListener(v -> {
            StartLiveActivity.jumpToTopics(this);
            StartLiveActivity.getCameraPopup(this).dismiss();
        });
        // The share button leaves the popup open, unlike the other three buttons.
        contentView.findViewById(R.id.iv_live_shar).setOnClickListener(v -> {
            ShareUtils.showPopupWindow(this, StartLiveActivity.getShareImageView(this));
        });

        contentView.measure(0, 0);

        // 设置PopupWindow的焦点和背景
        cameraControlPopup.setFocusable(true);
        cameraControlPopup.setOutsideTouchable(true);
        // A non-null background lets the popup close on outside touches together with
        // setOutsideTouchable.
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
     * Sends a console message of type "1006" from "TEACHER" at position "19". It fills the shared
     * consoleMessage object, so any fields not set here keep earlier values. It then shows the
     * menu again and clears bottomMenuHidden.
     */
    public final void sendEndLiveMessage() {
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
        // Only EditText views are tested, so any other view returns false. The bounds are strict:
        // with left 100 and width 200, a raw x of 100 or 300 counts as outside and 150 as inside.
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
     * Posts two delayed tasks that send fixed message codes to the live handler. The handler is
     * looked up again when each task runs, and a task is skipped if it is null at that moment.
     */
    public void scheduleHideMessages(int shortDelay, int longDelay) {
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (StartLiveActivity.getLiveHandler(StartLiveActivity.this) != null) {
                    StartLiveActivity.getLiveHandler(StartLiveActivity.this).sendEmptyMessage(525600000);
                }

            }
        },
                shortDelay);
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (StartLiveActivity.getLiveHandler(StartLiveActivity.this) != null) {
                    StartLiveActivity.getLiveHandler(StartLiveActivity.this).sendEmptyMessage(1800000);
                }
            }
        },
                longDelay);
    }

    /**
     * Changes visibility only when needed: showing lifts GONE or INVISIBLE to VISIBLE, and hiding
     * changes only a VISIBLE list to GONE.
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

    /**
     * Registered with the streamer in initStreamer; it takes each log line and ignores it.
     */
    public StatsLogReport.OnLogEventListener logEventListener = new StatsLogReport.OnLogEventListener() {
        @Override
        public void onLogEvent(StringBuilder singleLogContent) {
        }
    };
}
