/*
 * Runs the broadcaster side of a screen-streamed live class. Main-thread EventBus subscribers
 * handle pager, music, barrage, web-link and network events and hand them to helpers that update
 * the screen, send room messages through liveRoom and drive the KSYScreenStreamer. Background
 * music is mixed into the stream, and isPaused, getRandom and clickPosition carry its state
 * between clicks. Paint mode, course jump and return-to-room switch overlays and sync buttons and
 * announce each change to the room. Closing is two-phase: the first call may show a leading title
 * resource, and a later call stops the room on the server and then runs releaseResources, which
 * barrageClosed guards.
 */
package com.beldavex.live.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import app.net.callback.BaseResultCallback;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.github.florent37.viewanimator.AnimationListener;
import com.ichinese.live.R;
import com.ksyun.media.diversity.screenstreamer.kit.KSYScreenStreamer;
import com.ksyun.media.player.IMediaPlayer;
import com.lht.paintview.PaintView;
import com.lzy.okgo.model.Progress;
import com.beldavex.live.adapter.BottomDetailsBarrageAdapter;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.ReadyOpenBean;
import com.beldavex.live.bean.ReadyTopicsBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.ui.follow.FollowView;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeTextPicFrag;
import com.beldavex.live.widget.NoScrollViewPager;
import com.xw.repo.BubbleSeekBar;

import app.widget.BottomDetailsBarrageDialog;
import app.widget.BottomNoCourseDialog;

import java.io.File;
import java.util.List;

import logger.Logger;
import net.NetRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import app.util.DialogUtils;
import app.util.NetworkUtil;
import app.util.SettingsPrefs;
import recorder.ThreadPools;
import app.util.UiUtils;
import app.util.UmengHelper;
import app.util.ViewAnimations;

/**
 * 直播Activity
 */
public class StartLiveActivity extends ShowLiveActivityBase {

    public static final String EXTRA_SHOW_ID = "showId";

    /**
     * Set true by jumpToCourse and false by both back-to-live methods, alongside isCourseStarted.
     */
    public boolean isCourseLoaded = false;

    /**
     * Seek bar position the music panel is reset to when music starts in the mixed, 0.4-volume
     * mode.
     */
    public int defaultBgmProgress = 40;

    /**
     * Carries the delayed tasks posted by closeLive; releaseResources clears all of its callbacks
     * so none run after teardown.
     */
    public UiHandler uiHandler = new UiHandler(this);

    /**
     * Retries isFollowing only while no loading dialog has ever been assigned; once
     * showStreamError sets loadingDialog, this does nothing, because no shown code sets that field
     * back to null.
     */
    public Runnable onRetryRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog == null) {
                isFollowing(StartLiveActivity.this);
            }
        }
    };

    public boolean isDestroyed = false;
    /**
     * Cleared on entering paint mode; exitPaintMode does not restore it, so the "1" status is sent
     * again on exit.
     */
    public boolean isCameraOn = true;
    /**
     * Null-checked on the music paths but dereferenced directly in enterPaintMode and
     * exitPaintMode, so paint mode requires it to be set.
     */
    public KSYScreenStreamer screenStreamer;
    public boolean isMessageEnabled = true;
    public int liveStatusPending = 2;
    /**
     * True only while music plays in the mixed 0.4-volume mode; stopBgm clears it.
     */
    public boolean getRandom;
    public int coverPicIndex = 4;
    public int maxDisplayCount = 9;

    /**
     * Index of the last clicked sound, used for both the room message and the fragment highlight
     * in selectSoundTrack and disableSoundTrack.
     */
    public int clickPosition;
    /**
     * True while music plays at full volume; onLiveSoundClick treats it as a toggle, so any click
     * stops the music instead of starting another track.
     */
    public boolean isPaused;
    public int selectedClassIndex = -1;

    public ReadyTopicsBean readyTopicsBean;
    public String classId;
    public String chatUrl;
    public String classTopicId;
    public String courseSubject;
    public String courseCategory;
    public String topicNameEn;
    public String topicNameCn;
    public String classTitleEn;
    public String classTitleCn;
    public String changeDetailsTitle;
    /**
     * Parsed with Integer.parseInt in jumpToCourse, so it must hold a decimal integer there or a
     * NumberFormatException escapes.
     */
    public String lastDetailsId;
    public String fallbackTitleEn;
    public String barragePicUrl;
    public boolean isCloseTitleShown;
    public boolean isJustLive;
    public ReadyOpenBean.InfoBean classInfo;
    public DetailsBean detailsBean;
    public BottomDetailsBarrageAdapter barrageAdapter;
    public boolean isCourseStarted;
    public int courseIndex;
    public File getPhotoFile;

    public boolean isLiveOpened;
    /**
     * Delay before onStartRunnable runs when closeLive shows a leading title resource.
     */
    public long closeDelayMillis;
    public Dialog loadingDialog;
    public boolean hasCourseDetail;
    /**
     * When true, closeLive skips the title phase and stops the room at once.
     */
    public boolean hasOpenContent;
    public boolean isSwitching;

    public BottomNoCourseDialog eventHelper;
    public BottomDetailsBarrageDialog liveStatusHelper;

    /**
     * While this dialog is showing, showStreamError shows no error dialog.
     */
    public androidx.appcompat.app.AlertDialog pendingDialog;

    public String barrageText;
    public String barrageSubText;

    public String courseTitle;

    @BindView(R.id.liveViewPager)
    public NoScrollViewPager mLiveViewPager;
    @BindView(R.id.tv_sync)
    public TextView mTvSync;
    @BindView(R.id.tv_topic_title)
    public TextView mTvTopicTitle;
    @BindView(R.id.iv_sync_lock)
    public ImageView mIvSyncLock;
    @BindView(R.id.iv_sync_refresh)
    public ImageView mIvSyncRefresh;
    @BindView(R.id.iv_sync_mute)
    public ImageView mIvSyncMute;
    @BindView(R.id.iv_sync_out)
    public ImageView mIvSyncOut;
    @BindView(R.id.seekBar_liveM)
    public BubbleSeekBar mSeekBarLiveM;
    @BindView(R.id.lv_live_room)
    public RecyclerView mLvLiveRoom;
    @BindView(R.id.rl_liveM_content)
    public RelativeLayout mRlLiveMContent;
    @BindView(R.id.fv_follow_sound)
    public FollowView fvFollowSound;
    @BindView(R.id.ll_follow)
    public RelativeLayout llFollow;
    @BindView(R.id.iv_popup_draw)
    public ImageView mIvPopupDraw;
    @BindView(R.id.ll_graffiti_draw)
    public RelativeLayout mLlGraffitiDrwa;
    @BindView(R.id.rl_paint_view)
    public RelativeLayout mRlPaintView;
    @BindView(R.id.ll_top_menu)
    public LinearLayout mLlTopMenu;
    @BindView(R.id.ll_graffiti_color_view)
    public LinearLayout mLlGraffitiColorView;
    @BindView(R.id.v_paint_blue)
    public View mVPaintBlue;
    @BindView(R.id.ll_paint_close)
    public LinearLayout mLlPaintClose;
    @BindView(R.id.iv_paint_red)
    public ImageView mIVPaintRed;
    @BindView(R.id.iv_paint_yellow)
    public ImageView mIVPaintYellow;
    @BindView(R.id.iv_paint_green)
    public ImageView mIVPaintGreen;
    @BindView(R.id.iv_paint_close)
    public ImageView mIvPaintClose;
    @BindView(R.id.paintview)
    public PaintView mPaintview;
    @BindView(R.id.iv_startlive_lock)
    public ImageView mIvStartliveLock;
    @BindView(R.id.iv_startlive_end_sync)
    public ImageView mIvStartliveEndSync;
    @BindView(R.id.iv_startlive_jump)
    public ImageView mIvStartliveJump;
    @BindView(R.id.iv_main_close)
    public ImageView mIvMainClose;
    @BindView(R.id.NumberProgressBar)
    public NumberProgressBar mNumberProgressBar;

    /**
     * A negative topicsPosition leaves the topic unchanged. A non-empty title is always stored but
     * is shown only when changeTitle is set. Only pages 0, 1 and 2 are selected; any other
     * fragmentPosition leaves the pager where it is.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSoundClick(LiveDialogEvent.LiveSoundClick event) {
        int position = event.position;
        clickPosition = position;
        String musicPath = event.path;
        // The stop path also requires a streamer, so with a null streamer a click while isPaused
        // does nothing.
        if (isPaused) {
            if (screenStreamer != null) {
                disableSoundTrack();
            }
        } else {
            selectSoundTrack(musicPath);
        }
    }

    /**
     * Announces play to the room, highlights the item, then starts in full-volume mode, which sets
     * isPaused and hides the music panel.
     */
    public final void selectSoundTrack(String musicPath) {
        liveRoom.sendPlayMusic(clickPosition, "1", "0");
        roomHelper.getLiveFragment().setSoundSelected(clickPosition, true);
        startBgm(musicPath, true);
    }

    /**
     * Mirrors selectSoundTrack: announces stop with "0", clears the highlight, then stops the
     * music and resets its flags.
     */
    public final void disableSoundTrack() {
        liveRoom.sendPlayMusic(clickPosition, "0", "0");
        roomHelper.getLiveFragment().setSoundSelected(clickPosition, false);
        stopBgm();
    }

    /**
     * stopBgm runs first so that any current track ends and both mode flags are cleared before one
     * is set again. isBgmPause true means volume 1.0 with isPaused set and the panel hidden; false
     * means volume 0.4 with getRandom set and the panel shown at defaultBgmProgress. The panel's
     * visibility changes even when the streamer is null.
     */
    public final void startBgm(String musicPath, boolean isBgmPause) {
        stopBgm();
        if (screenStreamer != null) {
            screenStreamer.getAudioPlayerCapture().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    app.util.Logger.logMessage("StartLiveActivity", "startMusicStrem:onCompletion");
                    // On track end the music restarts only when the looping check passes;
                    // otherwise it simply ends and the flags stay as they are.
                    if (StartLiveActivity.isBgmLooping(StartLiveActivity.this)) {
                        StartLiveActivity.replayBgm(StartLiveActivity.this);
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
                getRandom = true;
                screenStreamer.getAudioPlayerCapture().setVolume(0.4f);
            }
            // Audio mixing is switched on before startBgm, so the music goes into the pushed
            // stream and not only to local playback.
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
     * The flags are reset only when a streamer exists, while the music panel is hidden in every
     * case.
     */
    public final void stopBgm() {
        if (screenStreamer != null) {
            getRandom = false;
            isPaused = false;
            screenStreamer.stopBgm();
        }
        mRlLiveMContent.setVisibility(View.GONE);
    }


    /**
     * Sends Chinese then English, joined by a space, for both the class title and the topic title;
     * a null part becomes the text "null" through string concatenation. Both failure callbacks are
     * empty, so errors are not reported.
     */
    public final void sendLiveSettings() {
        String title = classTitleCn + " " + classTitleEn;
        String detailTitles = topicNameCn + " " + topicNameEn;
        NetRequest netRequest = NetRequest.getInstance();
        BaseResultCallback callback = new BaseResultCallback(activity) {
            @Override
            public void onError2(int errcode, String msg, String refresh_token_flag) {

            }

            @Override
            public void onConnectionFailed2(String msg) {

            }
        };
        netRequest.changeLiveInfo(currentUser.getUid(), currentUser.getToken(),
                streamId, classTopicId, title, detailTitles,
                classId, fallbackTitleEn, this, callback);
    }

    public final void enterPaintMode() {
        // isCameraOn is cleared before the check below, so sendLiveStatus("1") runs on every call.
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
        // The follow, draw-button and graffiti views are hidden only after the fade ends, so they
        // stay visible during the animation.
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
        // Starts on a transparent canvas with stroke width 20 and yellow ink; only the yellow
        // indicator is shown to match that ink.
        mPaintview.setBgColorFromRes(R.color.transparent);
        mPaintview.setStrokeWidth(20);
        mPaintview.setColor(UiUtils.getColor(R.color.yellow));
        mIVPaintRed.setVisibility(View.GONE);
        mIVPaintYellow.setVisibility(View.VISIBLE);
        mIVPaintGreen.setVisibility(View.GONE);
        mLvLiveRoom.setVisibility(View.GONE);
        mLlTopMenu.setVisibility(View.GONE);
        // The "98" event tells the room that doodling has opened; exitPaintMode sends the matching
        // close.
        sendEvent("98", "涂鸦", liveRoom.sendDoodle("ISGRAFFITIOPEN"));
    }

    /**
     * Undoes enterPaintMode. Room lists and the top menu come back at once, while the paint views
     * are hidden and the follow controls restored only when the fade-out ends. It also resets
     * paint colours and announces the close.
     */
    public void exitPaintMode() {
        // The main close button is hidden only when the live fragment is not shown; nothing here
        // makes it visible again.
        if (!roomHelper.isLiveFragmentShown()) {
            mIvMainClose.setVisibility(View.GONE);
        }
        if (!isCameraOn) {
            sendLiveStatus("1");
        }
        screenStreamer.startStream();
        ViewAnimations.fadeTranslateY(mLlPaintClose, mIvPaintClose.getTop(), false);
        ViewAnimations.fade(llFollow, true);
        ViewAnimations.fade(mLlGraffitiDrwa, true);
        ViewAnimations.fadeOutTranslateY(mLlGraffitiColorView, mVPaintBlue.getTop()).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                mPaintview.setVisibility(View.GONE);
                mRlPaintView.setVisibility(View.GONE);
                // The follow-sound view returns only when nextInfo equals currentInfo; nextInfo
                // must be non-null here because equals is called on it.
                if (StartLiveActivity.nextInfo(StartLiveActivity.this).equals(StartLiveActivity.currentInfo(StartLiveActivity.this))) {
                    fvFollowSound.setVisibility(View.VISIBLE);
                } else {
                    fvFollowSound.setVisibility(View.GONE);
                }
                mIvPopupDraw.setVisibility(View.VISIBLE);
                // The follow bar is restored only outside debug mode.
                if (!ShowLiveActivityBase.isDebugMode) {
                    llFollow.setVisibility(View.VISIBLE);
                    Logger.debug("1111111111");
                }
                mLlGraffitiDrwa.setVisibility(View.GONE);
                if (roomHelper.isLiveFragmentShown()) {
                    roomHelper.getLiveFragment().setDrawButtonVisible(true);
                }
            }
        });
        mLvLiveRoom.setVisibility(View.VISIBLE);
        mLlTopMenu.setVisibility(View.VISIBLE);
        mPaintview.c();
        resetPaintColors();
        sendEvent("98", "涂鸦", liveRoom.sendDoodle("ISGRAFFITICLOSE"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTxtPicHide(LiveDialogEvent.LiveTxtPicHide event) {
        if (event.isPic) {
            sendImageBarrage(barragePicUrl, event.isHide);
        } else {
            String mMultipleSpeed = SettingsPrefs.getStringOrGlobal("Barrage_TextFace", "0");
            String mBorderType = SettingsPrefs.getStringOrGlobal("Barrage_BoderColor", "-1");
            String mImageid = SettingsPrefs.getStringOrGlobal("Barrage_BoderStyle", "-1");
            String mImageType = SettingsPrefs.getStringOrGlobal("Barrage_PopGravity", "0");
            sendTextBarrage(barrageText, barrageSubText, mMultipleSpeed, mBorderType, mImageid, mImageType, event.isHide);
        }
    }

    /**
     * Sets both course flags, enables audio, records lastDetailsId, announces the jump with "88",
     * then switches the sync buttons and layout. Afterwards the lock and end-sync buttons are
     * visible and jump is hidden.
     */
    public final void jumpToCourse(String position) {
        isCourseStarted = true;
        setAudioEnabled(true);
        isCourseLoaded = true;
        SettingsPrefs.putIntGlobal("last_switch_details_id", Integer.parseInt(lastDetailsId));
        // courseIndex is sent as text; for example, 3 becomes "3".
        sendEvent("88", "一起跳转课程", liveRoom.sendJumpCourse(classId, position, chatUrl, courseSubject, courseCategory, courseIndex + "", topicNameCn, topicNameEn));
        updateSyncButtons(true);
        sendLiveWebEvent(false, position);
        animateLayout(0f, 1f, true, courseCategory);
        mIvStartliveLock.setVisibility(View.VISIBLE);
        mIvStartliveEndSync.setVisibility(View.VISIBLE);
        mIvStartliveJump.setVisibility(View.GONE);
    }

    /**
     * The mute icon ends up invisible and the out icon visible in both branches; only the sync
     * text, lock and refresh icons depend on isPlaying.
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
     * Clears the course flags, disables audio and announces "89", then animates the layout from 1
     * to 0. It also hides the lock and jump buttons, makes end-sync invisible, resets the topic
     * title and toggles the sync lock.
     */
    public final void backToLiveRoomAnimated() {
        isCourseStarted = false;
        setAudioEnabled(false);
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
     * Same state reset and "89" message as backToLiveRoomAnimated but without animateLayout, so
     * the layout stays as it is.
     */
    public final void backToLiveRoom() {
        isCourseStarted = false;
        setAudioEnabled(false);
        isCourseLoaded = false;
        sendEvent("89", "一起返回直播间", liveRoom.sendReturnLive(classId));
        mIvStartliveLock.setVisibility(View.GONE);
        mIvStartliveEndSync.setVisibility(View.INVISIBLE);
        mIvStartliveJump.setVisibility(View.GONE);
        mTvTopicTitle.setText(UiUtils.getString(R.string.select_detail));
        toggleSyncLock();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebLinkClick(LiveDialogEvent.LiveWebLink event) {
        // The live popup is dismissed before the page opens so it does not cover it.
        dismissLivePopup();
        openWebPage(event.link);
    }

    /**
     * Does nothing when no photo file is set.
     */
    public final void uploadLivePic() {
        if (getPhotoFile != null) {
            showProgressDialog(UiUtils.getString(R.string.upload_pic), true);
            mNumberProgressBar.setVisibility(View.VISIBLE);
            mNumberProgressBar.setProgress(0);
            NetRequest.getInstance().uploadLiveRecordImage(getPhotoFile, this, new BaseResultCallback(this) {
                @Override
                public void onSuccess3(JSONArray response) {
                    super.onSuccess3(response);
                    StartLiveActivity.this.dismissProgressDialog();
                    mNumberProgressBar.setVisibility(View.GONE);
                    app.util.Logger.logMessage("StartLiveActivity", "uploadLivePic:" + response);
                    try {
                        // The uploaded picture's URL is taken as the first element of the response
                        // array, stored, then sent with "0". A JSONException is only printed, and
                        // the fragment below is still shown.
                        StartLiveActivity.setUploadedPicUrl(StartLiveActivity.this, response.getString(0));
                        StartLiveActivity.sendUploadedPic(StartLiveActivity.this,
                                StartLiveActivity.getUploadedPicUrl(StartLiveActivity.this), "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    StartLiveActivity.this.showAfterUpload(BarragePopupTypeTextPicFrag.createFragment(101, true, "", "-1", "-1", "-1", "2",
                            StartLiveActivity.getBarragePicPath(StartLiveActivity.this), "", "0"));
                }

                @Override
                public void onError2(int errorCode, String errorMsg, String msg) {
                    super.onError2(errorCode, errorMsg, msg);
                    StartLiveActivity.this.dismissProgressDialog();
                    mNumberProgressBar.setVisibility(View.GONE);
                    UiUtils.showToastById(R.string.upload_pic_error);
                }

                @Override
                public void uploadProgress(Progress progress) {
                    super.uploadProgress(progress);
                    app.util.Logger.logMessage("StartLiveActivity", "progresss:" + progress.fraction);
                    // fraction runs from 0 to 1 and is scaled to a percentage; for example, 0.37
                    // becomes 37. The bar hides as soon as the fraction reaches exactly 1.0.
                    mNumberProgressBar.setProgress((int) (progress.fraction * 100));
                    if (progress.fraction == 1.0f) {
                        mNumberProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public final void closeLive() {
        // The first phase runs only when there is no open content and no close has been requested.
        // It sets isCloseRequested, so the next call falls through to the else branch and stops
        // the room.
        if (!hasOpenContent && !isCloseRequested) {
            isCloseRequested = true;
            fvFollowSound.setVisibility(View.GONE);
            mIvPopupDraw.setVisibility(View.GONE);
            Logger.debug("clickCloseLive_isLiveRead");
            // Without details or resources, setCloseHidden runs and the method returns before
            // isCurrentState is cleared.
            if (detailsBean == null) {
                setCloseHidden(true, true);
                Logger.debug("clickCloseLive_mAllDetailBean == null");
                return;
            }
            List<DetailsBean.ResesBean> mAllDetailBeanReses = detailsBean.reses;
            if (mAllDetailBeanReses == null) {
                setCloseHidden(true, true);
                Logger.debug("clickCloseLive_mAllDetailBean.reses == null");
                return;
            }
            List<DetailsBean.ResesBean> openLiveBarrageNoTeacher = UiUtils.filterTeachers(mAllDetailBeanReses);
            if (openLiveBarrageNoTeacher.size() > 0) {

                DetailsBean.ResesBean resesBean0 = openLiveBarrageNoTeacher.get(0);
                // A leading title resource is shown before the live is ended
                if ("标题".equals(resesBean0.title) || "title".equals(resesBean0.titleEn.toLowerCase())) {
                    isCloseTitleShown = true;
                    dispatchResource(false, 0, openLiveBarrageNoTeacher);
                    uiHandler.postDelayed(onStartRunnable, closeDelayMillis);
                    // hideMenuTask runs after 5 * 1000 = 5000 ms, independently of
                    // closeDelayMillis.
                    uiHandler.postDelayed(hideMenuTask, 5 * 1000);
                    isLiveOpened = true;
                    Logger.debug("clickCloseLive_标题.equals(resesBean0.title)");
                } else {
                    setCloseHidden(true, true);
                    Logger.debug("clickCloseLive_!标题.equals(resesBean0.title)");
                }
            } else {
                setCloseHidden(true, true);
                Logger.debug("clickCloseLive_openLiveBarrage.size()=0");
            }
            isCurrentState = false;
        } else {
            Logger.debug("clickCloseLive_直接结束");
            showProgressDialog(UiUtils.getString(R.string.please_wait), false);
            NetRequest.getInstance().stopRoom(currentUser.getUid(), currentUser.getToken(),
                    streamId, this, new LiveRequestCallback(this));
            // Resources are released right after the stop request is issued, without waiting for
            // its callback.
            releaseResources();
        }
    }

    public final void showStreamError() {
        // The error is tracked on every call, but a new dialog is created only when neither
        // pendingDialog nor the current loadingDialog is showing. This prevents stacked dialogs.
        UmengHelper.trackEvent("event_start_live_total_count_err");
        app.util.Logger.logMessage("StartLiveActivity", "streamError");
        if (pendingDialog == null || !pendingDialog.isShowing()) {
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = DialogUtils.createMessageBuilder(activity, UiUtils.getString(R.string.stream_push_error), false).setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK runs finishActivity and then finish on this activity.
                        finishActivity(StartLiveActivity.this);
                        finish();
                    }
                }).show();
            }
        }
    }

    public final void releaseResources() {
        // barrageClosed makes repeated calls no-ops. It is set only partway through, so an
        // exception thrown before that point leaves it false and a later call runs the whole
        // teardown again.
        if (barrageClosed) {
            return;
        }
        // Every step sits in one try block; the first exception is printed and the remaining steps
        // are skipped.
        try {
            isEnabled = false;
            stopBgm();
            // The streamer is held in a final local so the background task can use it even if the
            // field later changes.
            final KSYScreenStreamer streamer = screenStreamer;
            if (streamer != null) {
                streamer.stopCameraPreview();
                streamer.stopStream();
                streamer.setOnErrorListener(null);
                // Clearing the log listener runs on the TaskExecutor thread rather than the calling
                // thread. It uses the streamer captured here.
                ThreadPools.getInstance().getCachedPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        streamer.setOnLogEventListener(null);
                    }
                });
            }
            // Gift, highlight and chat collections are cleared so nothing from this session is
            // shown again.
            giftMap.clear();
            highlightGifts.clear();
            chatList.clear();
            if (mLiveContent != null && popupBackgroundView != null) {
                mLiveContent.removeView(popupBackgroundView);
            }
            if (mShowGiftAnimator != null) {
                mShowGiftAnimator.removeAllViews();
            }
            if (liveRoom != null) {
                // The room is stopped here but released and nulled only after barrageClosed is set
                // further down.
                liveRoom.stop();
            }
            if (uiHandler != null) {
                // Passing null removes every pending callback and message, including the tasks
                // closeLive posted.
                uiHandler.removeCallbacksAndMessages(null);
            }
            UiUtils.clearHandlerCallbacks();
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            if (barrageAnimator != null) {
                barrageAnimator.cancel();
            }
            dismissLivePopup();
            barrageClosed = true;
            if (liveRoom != null) {
                liveRoom.release();
                liveRoom = null;
            }
            if (getActivity != null) {
                getActivity.dismiss();
                getActivity = null;
            }
            if (barrageAdapterHolder != null) {
                barrageAdapterHolder = null;
            }
            if (barrageFragment != null) {
                barrageFragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetError(Event.NetErrorEvent event) {
        if (event.action == 1 && !NetworkUtil.isNetworkAvailable(this)) {
            app.util.Logger.logMessage("StartLiveActivity", "网络出错");
            stopTimer();
        }
    }


}
