/*
 * Runs the host side of a live broadcast: it drives the screen streamer's camera preview, the chat
 * socket in liveRoom and the control messages sent to viewers through the shared consoleMessage
 * object. initView2 sets things up in a fixed order: config first, then data, views, listeners,
 * the chat socket and the streamer. After that, onClick sends each tap to a menu animation, a sync
 * or graffiti step, a permission request or the close flow. onPause and onResume pause and restart
 * the preview, and they use pauseTicks against barrageLimit to decide whether to rejoin the room.
 * onDestroy releases the dialogs, the streamer, the socket and the handler callbacks, and deletes
 * the cache folder.
 */
package com.beldavex.live.ui.live;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import com.ichinese.live.R;
import com.ksyun.media.diversity.screenstreamer.kit.KSYScreenStreamer;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ConsoleSocketBean;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.ReadyOpenBean;
import com.beldavex.live.bean.ReadyTopicsBean;
import com.beldavex.live.bean.TuYaInfo;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.widget.AvatarView;

import app.net.callback.BaseResultCallback;
import app.chat.ChatSocketClient;
import java.io.File;
import java.net.URISyntaxException;
import app.data.LanguageSwitcher;
import sensor.OrientationHelper;
import net.NetRequest;
import org.json.JSONObject;

import recorder.PermissionDeniedDialog;
import rh.g_2;
import app.util.FileUtils;
import app.util.AppUtils2;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.ShareUtils;
import app.util.ToastUtils;
import app.util.UiUtils;
import app.util.ViewAnimations;

public class StartLiveActivity extends ShowLiveActivityBase {

    public String changeDetailsTitle;
    public boolean isBarrageOn;
    public OrientationHelper lifecycleHelper;
    public boolean cameraSwitched2;
    public boolean isCourseStarted;
    /**
     * Set to 5000 ms by initConfig.
     */
    public long closeDelayMillis;
    public String shareTitle;
    public g_2 liveHelper;
    public TuYaInfo tuYaInfo;
    public File getPhotoFile;
    public Uri getPhotoUri;
    public AlertDialog pendingDialog;
    public View cameraControlView;
    public String courseId;
    /**
     * initConfig sets this to 0 in debug mode and 10 otherwise. When it is positive, both the
     * ll_open_live tap and onResume skip the countdown branch.
     */
    public int barrageCount2;
    public boolean liveFlag;
    public KSYScreenStreamer screenStreamer;
    public boolean saveIdentify;
    public ReadyOpenBean.InfoBean openInfo;
    @BindView(R.id.iv_open_live_hide)
    public ImageView ivOpenLiveHide;
    @BindView(R.id.ll_menu)
    public LinearLayout llMenu;
    @BindView(R.id.iv_live_switch_camera)
    public ImageView mIvLiveCamera;
    @BindView(R.id.iv_live_clear)
    public ImageView mIvLiveClear;
    @BindView(R.id.iv_live_emcee_head_hide)
    public AvatarView mIvLiveEmceeHeadHide;
    @BindView(R.id.iv_startlive_jump)
    public ImageView mIvStartliveJump;
    @BindView(R.id.iv_sync_out)
    public ImageView mIvSyncOut;
    @BindView(R.id.rl_detail_content)
    public RelativeLayout mRlDetailContent;
    @BindView(R.id.rl_draw_follow)
    public RelativeLayout mRvDrawFollow;
    @BindView(R.id.tv_course_title)
    public TextView mTvCourseTitle;
    @BindView(R.id.tv_identify)
    public TextView mTvIdentify;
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
    public String classId;
    public Dialog loadingDialog;
    public boolean hasCourseDetail;
    public ReadyTopicsBean readyTopics;
    @BindView(R.id.tv_live_open_class_table_cn)
    public TextView tvLiveOpenClassTableCn;
    @BindView(R.id.tv_live_open_class_title_cn)
    public TextView tvLiveOpenClassTitleCN;
    public String chatUrl;
    public String courseSubject;
    public String courseCategory;
    /**
     * When false, the back key falls through to the default handling, and onPause neither
     * schedules pauseTickRunnable nor stops the camera preview.
     */
    public boolean isEnabled = true;
    /**
     * onResume rejoins the room once this has reached barrageLimit. Below that, onResume only
     * cancels the pending pauseTickRunnable. In both cases onResume resets it to 0.
     */
    public int pauseTicks = 0;
    public int barrageLimit = 300;
    /**
     * Chooses the branch in restartLiveFlow. The music button sets it to true before asking for
     * storage access.
     */
    public boolean getStreamer = true;
    public UiHandler uiHandler = new UiHandler(this);
    public boolean isInfoExpanded = false;
    /**
     * One instance is reused for every console send. Each sender overwrites type, sendBy and
     * position before calling liveRoom.sendConsole, so no values carry over from an earlier send.
     */
    public ConsoleSocketBean consoleMessage = new ConsoleSocketBean();
    public boolean isMenuHidden = false;
    public boolean isCameraOn = true;
    public String barrageFee2 = "0";
    /**
     * While true, onClick ignores every tap and the back key no longer opens the close
     * confirmation.
     */
    public boolean isClosing = false;
    public int maxDisplayCount = 9;
    public boolean bottomMenuHidden = false;
    public boolean cameraSwitched = false;
    /**
     * A one-shot guard. The countdown and applyLiveState(false) run only while it is true, and it
     * is cleared as soon as they run, so a second tap or resume does not repeat them.
     */
    public boolean isCurrentState = true;
    /**
     * hideMenuAnimated removes this runnable from uiHandler, and onDestroy clears it along with
     * every other callback.
     */
    public Runnable closeLiveRunnable = new Runnable() {
        @Override
        public void run() {
            StartLiveActivity.onCloseLiveTimeout(StartLiveActivity.this);
        }
    };
    /**
     * Sent as a decimal string in every sendLiveStatus payload.
     */
    public int actionIndex = 11;

    /**
     * Stamps the shared tuYaInfo with the status, actionIndex and the current time in whole
     * seconds (5250 ms becomes "5"). It then serializes the object with the shared gson instance
     * and posts it with the user's uid, token and streamId. A successful reply is only logged, and
     * onError2 takes no action.
     */
    public final void sendLiveStatus(String status) {
        tuYaInfo.isStart = status;
        tuYaInfo.actionIndex = "" + actionIndex;
        tuYaInfo.time = "" + (int) (System.currentTimeMillis() / 1000);
        String json = SimpleActivity.gson.toJson(tuYaInfo).toString();
        NetRequest.getInstance().getTuYaInfo(currentUser.getUid(), currentUser.getToken(), streamId, json, activity, new BaseResultCallback(activity) {
            @Override
            public void onConnectionFailed2(String callUrl) {
                super.onConnectionFailed2(callUrl);
            }

            @Override
            public void onSuccess2(JSONObject object) {
                super.onSuccess2(object);
                Logger.logMessage("StartLiveActivity", "getTuYaInfo:" + object);
            }

            @Override
            public void onError2(int errCode, String errMsg, String errUrl) {
            }
        });
    }

    /**
     * Copies title, titleEn and url into chatUrl, courseSubject and courseCategory. The jump icon
     * is made visible only when the title is non-empty, and an empty or null title clears the
     * topic text.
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
     * getStreamer true opens the music dialog. Otherwise the live dialog is dismissed first and
     * the picture picker is opened.
     */
    public final void restartLiveFlow() {
        if (getStreamer) {
            showMusicDialog();
        } else {
            dismissLiveDialog();
            pickPicture();
        }
    }

    /**
     * Switches the same seven controls together, so graffiti-related taps cannot reach them while
     * they are disabled.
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
        // Builds a storage permission request with liveHelper, the PermissionDeniedDialog created
        // in initView2. Granting it calls onStorageGranted. A denial shows a toast, and when
        // rh.b_2.g returns true for the denied item it also shows the rationale dialog.
        rh.b_2.v(this).e().c(rh.e_2.a_2.i).a(liveHelper).c(new rh.a_2() {
            @Override
            public void a(Object context) {
                StartLiveActivity.onStorageGranted(StartLiveActivity.this);
            }
        }).b(new rh.a_2() {
            @Override
            public void a(@androidx.annotation.NonNull Object context) {
                UiUtils.showToast(UiUtils.getString(R.string.sd_denied));
                if (rh.b_2.g(StartLiveActivity.this, context.toString())) {
                    PermissionDeniedDialog.showConfirm(StartLiveActivity.this, UiUtils.getString(R.string.sd_ration));
                }
            }
        }).start();
    }

    public void hideMenuAnimated() {
        // Cancels a pending closeLiveRunnable before the menu moves away.
        uiHandler.removeCallbacks(closeLiveRunnable);
        int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Moves cameraControlView up by its own height and left by half the window width while
        // scaling it from 1.0 to 0.7. On a 1080-pixel-wide window, x goes from 0 to -540.
        ViewAnimations.animateTranslateAndScale(0, -cameraControlView.getHeight(), 0, -windowWidth / 2, 1.0f, 0.7f, cameraControlView, 0);
        // This flag is toggled, not set, so hide and expand calls must alternate to keep it
        // matching the view.
        isMenuHidden = !isMenuHidden;
        if (livePanelFragment != null && livePanelFragment.isPanelShowing()) {
            livePanelFragment.getPanel().onMenuHidden();
        }
    }

    /**
     * Hides the bottom menu, swaps the toggle icon and sends console type "1006" with position
     * "20" as the teacher. bottomMenuHidden makes the next tap on the toggle take the end-live
     * branch.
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
     * Reverses hideMenuAnimated: it moves from (-windowWidth/2, -height) back to the origin and
     * scales from 0.7 back to 1.0. It then tells a showing panel that the menu has returned.
     */
    public final void expandLiveMenu() {
        int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        ViewAnimations.animateTranslateAndScale(-cameraControlView.getHeight(), 0, -windowWidth / 2, 0, 0.7f, 1.0f, cameraControlView, 0);
        isMenuHidden = !isMenuHidden;
        if (livePanelFragment != null && livePanelFragment.isPanelShowing()) {
            livePanelFragment.getPanel().onMenuShown();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the code below may assume data is present.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 0 is the picture pick. The returned Uri is resolved to a file path,
            // wrapped in getPhotoFile and uploaded.
            case 0:
                getPhotoUri = data.getData();
                shareTitle = app.util.BitmapUtils.getRealPathFromUri(this, getPhotoUri);
                getPhotoFile = new File(shareTitle);
                uploadLivePic();
            default:
                break;
        }
    }

    /**
     * The listener is bound to the views whose numeric ids are listed here, and the switch below
     * matches the same views through their R.id names.
     */
    @OnClick({2131296457, 2131296904, 2131297240, 2131297095, 2131297093, 2131298488, 2131296902, 2131296911,
            2131296903, 2131296918, 2131296901, 2131296912, 2131296813, 2131296905, 2131297056, 2131296916, 2131298582,
            2131297102, 2131297105, 2131297104, 2131296442, 2131297094, 2131297092, 2131296892, 2131296891, 2131296976,
            2131296914, 2131297278, 2131296977, 2131296819, 2131296820, 2131296945, 2131298386, 2131298300})
    public void onClick(View view) {
        if (isClosing) return;
        switch (view.getId()) {
            case R.id.camera_preview:
                setMuteState(false);
                break;
            case R.id.ll_live_room_info:
            case R.id.iv_live_emcee_head:
                isInfoExpanded = !isInfoExpanded;
                closeMenu();
                break;
            case R.id.iv_live_music:
                getStreamer = true;
                requestStoragePermission();
                break;
            // After the switch, facing value 1 hides the drawing follow layer and the chat list,
            // and any other value shows both.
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
            case R.id.iv_close_teacher_open:
            case R.id.iv_main_close:
            case R.id.iv_close_teacher_open_cv:
            case R.id.iv_close: {
                confirmCloseLive();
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
                setMuteState(true);
                break;
            }
            case R.id.tv_topic_title:
                Logger.logMessage("StartLiveActivity", "sync状态:" + isCourseStarted);
                // Once the course has started, tapping the topic opens graffiti mode. Before that,
                // it sends the same console "1001" / position "1" message and mic-off step as
                // iv_startlive_switch.
                if (isCourseStarted) {
                    enterGraffitiMode();
                } else {
                    consoleMessage.type = "1001";
                    consoleMessage.sendBy = "TEACHER";
                    consoleMessage.position = "1";
                    liveRoom.sendConsole(consoleMessage);
                    setMicState(false);
                }
                break;
            case R.id.iv_sync_out:
                stopSync();
                break;
            case R.id.iv_live_emcee_head_hide:
            case R.id.view_click_return:
            case R.id.iv_returnlive:
                exitGraffitiMode();
                break;
            case R.id.iv_live_clear: {
                // Toggles between VISIBLE and INVISIBLE, so the chat list keeps its layout space
                // while hidden.
                if (mLvChatList.getVisibility() == View.VISIBLE) {
                    mLvChatList.setVisibility(View.INVISIBLE);
                } else {
                    mLvChatList.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.tv_save_identify:
                // The flag is set before refreshLiveData so that the refresh sees the choice.
                saveIdentify = true;
                refreshLiveData();
                break;
            case R.id.tv_nosave_identify:
                saveIdentify = false;
                refreshLiveData();
                break;
            case R.id.iv_live_camera_control: {
                showCameraControlPopup(view);
                break;
            }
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
            case R.id.iv_open_live_hide:
                // The first tap collapses the menu. Once it is collapsed, the next tap sends the
                // end-live message instead.
                if (!bottomMenuHidden) {
                    collapseLiveMenu();
                } else {
                    sendEndLiveMessage();
                }
                break;
            case R.id.iv_startlive_switch:
                consoleMessage.type = "1001";
                consoleMessage.sendBy = "TEACHER";
                consoleMessage.position = "1";
                liveRoom.sendConsole(consoleMessage);
                setMicState(false);
                break;
            case R.id.iv_sync_refresh:
                syncStudyRefresh();
                break;
            case R.id.ll_open_live:
                // Checks are made in order. An existing course detail blocks opening, and so does
                // a missing or empty topic list; each shows its own toast.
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
                // The countdown runs only when barrageCount2 is 0 or less. Outside debug mode it
                // is 10, so the tap does nothing. In debug mode it is 0, so the first tap starts a
                // 3-step countdown, applies the non-current state and turns isBarrageOn on, and
                // later taps find isCurrentState false.
                if (!(barrageCount2 > 0)) {
                    if (isCurrentState) {
                        showNumberAnimation(3);
                        isCurrentState = false;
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
     * Each step runs inside one try block, so an exception stops the remaining cleanup for this
     * call but is only logged.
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
                uiHandler.removeCallbacks(getOpenInfo);
                // Passing null removes every pending callback and message, including
                // pauseTickRunnable and closeLiveRunnable. The handler is then dropped.
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler = null;
            }

            isDebugMode = false;
            if (liveRoom != null) {
                liveRoom.disconnect();
                liveRoom = null;
            }

            lifecycleHelper.onDestroy();
            changeDetailsTitle = null;
            // Deletes the whole cache folder, so nothing written there outlives the broadcast.
            UiUtils.deleteRecursive(new File(FileUtils.getCachePath()));
            EventBusUtils.removeStickyEvent(Event.DetailPayEvent.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While enabled and not closing, the back key opens the close confirmation and is
        // consumed. Otherwise it keeps its default behavior.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isEnabled) {
                return super.onKeyDown(keyCode, event);
            }
            if (!isClosing) {
                confirmCloseLive();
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
        lifecycleHelper.onPause();
        try {
            Logger.logMessage("StartLiveActivity", "onPause");
            if (isEnabled) {
                if (uiHandler != null) {
                    uiHandler.postDelayed(pauseTickRunnable, 1000L);
                }
            }
            // The pause notice goes to viewers only while the camera is on and the socket exists.
            if (isCameraOn && liveRoom != null) {
                liveRoom.sendSystemNotice(UiUtils.getString(R.string.pause_live), currentUser);
            }
            screenStreamer.onPause();
            if (isEnabled) {
                screenStreamer.stopCameraPreview();
            }
            // The audio stays muted until onResume unmutes it.
            setAudioMuted(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // The lifecycle helper is resumed before the base class.
        lifecycleHelper.onResume();
        super.onResume();
        if (barrageCount2 > 0) {

        } else {
            // With barrageCount2 at 0 or below and both cameraSwitched and hasCourseDetail true,
            // the first resume runs the countdown once. A later resume in that state returns
            // early, so the preview is not restarted and pauseTicks is left unchanged.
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
            // Once the pause has lasted barrageLimit ticks (300 by default), the room is joined
            // again. A shorter pause only cancels the tick runnable that onPause posted.
            if (pauseTicks >= barrageLimit) {
                joinRoomWithUser(currentUser, hasCourseDetail, streamId, false, isBarrageOn, false, false, null);
            } else {
                if (uiHandler != null) {
                    uiHandler.removeCallbacks(pauseTickRunnable);
                }
            }
            pauseTicks = 0;
            // The preview, the streamer and the audio-and-video mode are restored in order before
            // the audio is unmuted. Any exception here is dropped.
            screenStreamer.startCameraPreview();
            screenStreamer.onResume();
            screenStreamer.setAudioOnly(false);
            setAudioMuted(false);
        } catch (Exception e) {

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posts an event so that barrage playback or recording stops while the activity is not
        // visible.
        EventBusUtils.post(new LiveDialogEvent.BarrageStopPlayOrRecord());
    }

    @Override
    public void initView2() {
        super.initView2();
        // Permits every operation on this thread, so disk and network calls made on it are not
        // flagged.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);
        // Has to exist before requestStoragePermission runs, because it is passed into the
        // permission chain.
        liveHelper = new PermissionDeniedDialog(UiUtils.getString(R.string.sd_ration));
        // The config is applied before data and views load, so barrageCount2 and closeDelayMillis
        // are already set when later steps read them.
        initConfig();
        initData();
        setupViewPager();
        showLiveOpenState();
        updateSyncButtons(false);
        initListeners();
        refreshCourseDetail();
        // initChatSocket reads openInfo.chatserver, so openInfo must be set by this point.
        initChatSocket();
        initStreamer();
        initOrientationListener();
        LanguageSwitcher.applyFont(tvLiveOpenClassTitleCN);
        LanguageSwitcher.applyFont(tvLiveOpenClassTableCn);
        LanguageSwitcher.applyFont(mTvCourseTitle);
        // The identify label is shown only in debug mode.
        if (isDebugMode) {
            mTvIdentify.setVisibility(View.VISIBLE);
        } else {
            mTvIdentify.setVisibility(View.GONE);
        }
    }

    public final void initChatSocket() {
        try {
            // A malformed chatserver address throws URISyntaxException. It is only logged,
            // liveRoom keeps its previous value and the expiry timer is not started.
            liveRoom = new ChatSocketClient(new ChatCallback(), this, openInfo.chatserver);
            startChatExpireTimer();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives each of the five paint swatches its own base color again.
     */
    public final void resetPaintColors() {
        mVPaintBlack.setBackgroundResource(R.color.black);
        mVPaintRed.setBackgroundResource(R.color.maincolor);
        mVPaintYellow.setBackgroundResource(R.color.yellow);
        mVPaintBlue.setBackgroundResource(R.color.swiperefresh_color1);
        mVPaintGreen.setBackgroundResource(R.color.green);
    }

    public final void initConfig() {
        if (isDebugMode) {
            barrageCount2 = 0;
        } else {
            barrageCount2 = 10;
        }
        closeDelayMillis = 5000L;
    }

    /**
     * pre is not used. The success flag and the fps value are forwarded together with a fixed
     * first argument of 0.
     */
    public final void setPreviewMode(String pre, boolean successfully, int actualFps) {
        updateTopicDisplay(0, successfully, actualFps);
    }
}
