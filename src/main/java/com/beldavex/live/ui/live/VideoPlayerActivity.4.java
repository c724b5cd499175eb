/*
 * Runs the playback screen for a lesson, either live or recorded. initUserInfo picks the source: a
 * "USER_INFO" bundle gives the live path, and otherwise the "Record_Info" extra gives the recorded
 * path. Either way a LiveJson fills the room fields, and initVideoView then plays the recorded
 * video_url or the live pull address in a KSYTextureView. A separate KSYMediaPlayer plays single
 * items out of barrageData on command, and its start and stop are mirrored into playerManager's
 * player. Recorded events in the static recordEvents list are fired through playTimerHandler, and
 * releaseResources tears everything down a single time before the screen finishes.
 */
package com.beldavex.live.ui.live;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.florent37.viewanimator.AnimationListener;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.BarrageDataBean;
import com.beldavex.live.bean.MyBean.RecorEvenBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.follow.FollowPopup;
import com.beldavex.live.widget.AvatarView;
import com.beldavex.live.widget.JumpDataPopup;
import com.beldavex.live.widget.LoadUrlImageView;
import com.beldavex.live.widget.NoScrollViewPager;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chat.ChatMessage;
import app.data.LanguageSwitcher;
import live.GiftListDialogFragment;
import live.LivePagerAdapter;
import logger.Logger;
import app.util.DialogUtils;
import app.util.UiUtils;
import app.util.ToastUtils;
import app.util.ViewAnimations;

/**
 * Many fields used here (liveRoom, mainHandler, currentUser, mRoot, playerManager and others) come
 * from ShowLiveActivityBase rather than from this class.
 */
public class VideoPlayerActivity extends ShowLiveActivityBase implements View.OnLayoutChangeListener {

    /**
     * These static fields are shared by every instance and outlive the activity. releaseResources
     * resets the index, type, delay and start fields, but not this list.
     */
    public static List<RecorEvenBean> recordEvents = new ArrayList<>();
    /**
     * Position in recordEvents of the event that scheduleCurrentEvent schedules next. seekToLesson
     * moves it to a matching event, and release puts it back to 0.
     */
    public static int eventIndex = 0;
    public static String eventType = "";
    /**
     * Milliseconds to wait before firing the current event, computed as (defaultLayoutMode -
     * bufferedPercent) * 1000.
     */
    public static int delayMillis = 0;
    /**
     * Holds the parsed eventTimeStart, in seconds, of the current event.
     */
    public static int defaultLayoutMode = 0;
    public static int pendingState = 0;
    /**
     * releaseResources leaves this at 0 when it is 0 and sets any other value to -1.
     */
    public static int lastErrorCode = -1;
    public ValueAnimator animator;
    public KSYMediaPlayer mediaPlayer;
    public KSYTextureView textureView;
    public String extraInfo;
    public boolean isPaused;
    public int retryCount;
    public BarrageDataBean barrageData;
    public boolean courseStarted;
    public FollowPopup followPopup;
    public FrameLayout containerLayout;
    public LivePagerAdapter courseDetailsPanel;
    public float downX;
    public boolean isCameraOn;
    public boolean initialized;
    public float downY;
    public int countdownSeconds;
    public LiveJson liveInfo;
    public String durationTime;
    public View contentView;
    public String classId;
    public GiftListDialogFragment chatManager;
    public String bid;
    public String classId2;

    @BindView(com.ichinese.live.R.id.iv_live_clear)
    public ImageView mIvLiveClear;
    @BindView(com.ichinese.live.R.id.iv_live_emcee_head_hide)
    public AvatarView mIvLiveEmceeHeadHide;
    @BindView(com.ichinese.live.R.id.iv_live_gift)
    public ImageView mIvLiveGift;
    @BindView(com.ichinese.live.R.id.iv_live_look_loading_bg)
    public LoadUrlImageView mIvLoadingBg;
    @BindView(com.ichinese.live.R.id.iv_look_heart)
    public ImageView mIvLookHeart;
    @BindView(com.ichinese.live.R.id.iv_sync_lock)
    public ImageView mIvSyncLock;
    @BindView(com.ichinese.live.R.id.iv_sync_mute)
    public ImageView mIvSyncMute;
    @BindView(com.ichinese.live.R.id.iv_sync_out)
    public ImageView mIvSyncOut;
    @BindView(com.ichinese.live.R.id.iv_sync_refresh)
    public ImageView mIvSyncRefresh;
    @BindView(com.ichinese.live.R.id.liveViewPager)
    public NoScrollViewPager mLiveViewPager;
    @BindView(com.ichinese.live.R.id.ll_nopay_content)
    public LinearLayout mLlNopayContent;
    @BindView(com.ichinese.live.R.id.tv_anim_text)
    public TextView mTvAnimText;
    @BindView(com.ichinese.live.R.id.tv_course_title)
    public TextView mTvCourseTitle;
    @BindView(com.ichinese.live.R.id.tv_live_room_style)
    public TextView mTvLiveRoomStyle;
    @BindView(com.ichinese.live.R.id.tv_sync)
    public TextView mTvSync;
    @BindView(com.ichinese.live.R.id.view_click_return)
    public View mViewClickReturn;

    public String lessonName;
    public String avatarUrl;
    public long startTime;
    public String coverUrl;
    public String cachedUrl;
    public String currentDetailId;
    public String detailTitle;
    public String chatServerAddress;
    public int pageIndex;
    /**
     * Holds liveJson.is_pay, with an empty value stored as "0". The value "0" sends
     * updateNoPayState down its no-pay branch.
     */
    public String lastMessageId = "0";
    public String currentState = "0";
    public boolean isControlsEnabled = true;
    /**
     * Set by initUserInfo: false when a "USER_INFO" bundle is present, true when the screen falls
     * back to the "Record_Info" extra.
     */
    public boolean backgrounded = false;
    public ChatMessage courseBundle = null;
    public String currentCourseId = "0";
    public boolean hasOpenCommand = false;
    public int syncPageIndex = 0;
    public JumpDataPopup jumpDataPopup = null;
    /**
     * Receives message 0 whenever a recorded event is due. releaseResources clears its queue and
     * sets it to null.
     */
    public PlayTimerHandler playTimerHandler = new PlayTimerHandler(this);
    public int startCount = 0;
    public boolean isAutoPlay = true;

    public IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {

        }
    };

    /**
     * Serves as the playback position, in seconds, that event start times are measured against.
     * seekToLesson sets it to two seconds before the chosen event.
     */
    public int bufferedPercent = 0;

    public IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {

        }
    };

    /**
     * Returns false so the texture view does not consume the touch; the event only relays a touch
     * state of false.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            relayTouchState(VideoPlayerActivity.this, false);
            return false;
        }
    };

    /**
     * Once true, releaseResources returns at once, so teardown happens only once per instance.
     */
    public boolean isPlayerReady = false;

    /**
     * eventId is parsed as an index into barrageData's content list. For example, "2" plays the
     * path of the third entry. Any item already playing is stopped first, and nothing plays while
     * barrageData is null.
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
            // Each call replaces the completion listener, so it captures this call's eventId and
            // pageNumber. It acts only while courseStarted is true: it relays a stop and an item
            // update, then reports playback through liveRoom with retryCount.
            mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    if (isCourseStarted(VideoPlayerActivity.this)) {
                        relayLiveStop(VideoPlayerActivity.this);
                        relayItemUpdate(VideoPlayerActivity.this, Integer.parseInt(eventId), pageNumber);
                        liveRoom.sendPlayMusic(getRetryCount(VideoPlayerActivity.this), "0", "1");
                    }
                }
            });
            mediaPlayer.setVolume(1.0f, 1.0f);
            // Set before the data source so the completion listener treats this playback as
            // active; stopPlayer and releaseResources clear it again.
            courseStarted = true;
            // An index out of range, a non-numeric eventId or a source error is only printed, and
            // in that case prepareAsync is skipped.
            try {
                mediaPlayer.setDataSource(barrageData.getData().getInfo().getContent().get(Integer.parseInt(eventId)).getPath());
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Playback starts only from this callback, once asynchronous preparation finishes.
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    getMediaPlayerInstance(VideoPlayerActivity.this).start();
                }
            });
        }
    }

    /**
     * The heart icon is shown whatever the bundle holds; the layout is filled and adjusted only
     * when the bundle carries a LiveJson.
     */
    public final void restoreLiveInfo(Bundle bundle) {
        mIvLookHeart.setVisibility(View.VISIBLE);
        if ((liveInfo = (LiveJson) bundle.getSerializable("USER_INFO")) != null) {
            applyLiveInfo(liveInfo);
            adjustPortraitLayout();
        }
    }

    /**
     * Shows countdownSeconds and fades it in. When the fade stops, the count drops by one. For
     * example, 3 becomes 2, which is above 0, so relayRefresh runs. When the count reaches 0, the
     * container is shown, the layout reset, animations started and record info requested.
     */
    public final void startCountdownAnimation() {
        if (mTvAnimText != null) {
            mTvAnimText.setText("" + countdownSeconds);
            ViewAnimations.fadeIn(mTvAnimText).onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    decrementCountdown(VideoPlayerActivity.this);
                    if (getCountdown(VideoPlayerActivity.this) > 0) {
                        relayRefresh(VideoPlayerActivity.this);
                    } else {
                        containerLayout.setVisibility(View.VISIBLE);
                        app.util.Logger.logObject("initRoomInfo", "startTextAnimation");
                        relayLayoutReset(VideoPlayerActivity.this);
                        relayStartAnimation(VideoPlayerActivity.this);
                        requestRecordInfo(VideoPlayerActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Uses the inherited activity as the builder's context.
     */
    public final void createMediaPlayer() {
        mediaPlayer = new KSYMediaPlayer.Builder(activity).build();
    }

    /**
     * Copies the stream, room, class, topic and sample-lesson fields, then shows the title in the
     * course-title view after applying the language font.
     */
    public final void applyLiveInfo(LiveJson liveJson) {
        streamId = liveJson.stream;
        roomNum = liveJson.uid;
        classId2 = liveJson.classid;
        currentDetailId = liveJson.topic_id;
        lessonName = liveJson.topic_name;
        currentState = liveJson.sample_lesson;
        Logger.debug("liveJson.is_pay" + liveJson.is_pay);
        lastMessageId = TextUtils.isEmpty(liveJson.is_pay) ? "0" : liveJson.is_pay;
        bid = liveJson.title;
        LanguageSwitcher.applyFont(mTvCourseTitle);
        mTvCourseTitle.setText(bid);
    }

    /**
     * Runs the recorded path. video_url goes into classId, which initVideoView prefers over the
     * live pull address. topicid stands in when topic_id is empty.
     */
    public final void loadRecordInfoFromIntent() {
        liveInfo = (LiveJson) getIntent().getSerializableExtra("Record_Info");
        if (liveInfo != null) {
            applyLiveInfo(liveInfo);
            classId = liveInfo.video_url;
            if (TextUtils.isEmpty(liveInfo.topic_id)) {
                currentDetailId = liveInfo.topicid;
            } else {
                currentDetailId = liveInfo.topic_id;
            }
            mTvLiveRoomStyle.setText(UiUtils.getString(com.ichinese.live.R.string.GiveLessons));
            if (currentUser.getUid() != null) {
                updateUserList(currentUser, true, backgrounded);
                // The visible viewer count is raised by one, so "12" becomes "13". Text that is
                // not numeric throws here, because this call has no catch.
                liveNumText.setText((Integer.parseInt(liveNumText.getText().toString().trim()) + 1) + "");
            }
            // Hides the gift button when, in recorded mode and outside host mode, the current user
            // owns the lesson.
            if (backgrounded && !isHostMode && !TextUtils.isEmpty(currentUser.getUid()) && currentUser.getUid().equals(liveInfo.uid)) {
                mIvLiveGift.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses the event at eventIndex and fires it on time. For example, with eventTimeStart "30"
     * and bufferedPercent 28, the delay is 2000 ms. A start at or before the current position is
     * sent at once.
     */
    public void scheduleCurrentEvent() {
        courseBundle = ChatMessage.parse(recordEvents.get(eventIndex).eventContent);
        eventType = courseBundle.getCode();
        defaultLayoutMode = Integer.parseInt(recordEvents.get(eventIndex).eventTimeStart);
        delayMillis = (defaultLayoutMode - bufferedPercent) * 1000;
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
     * Keeps the view running in the background and mutes it, unless the screen is paused.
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
     * Stops early once the root view is gone. The loading background is hidden, and with liveInfo
     * the avatar and the default teacher heads are set. The video view is prepared before the room
     * is joined.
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

    /**
     * Clearing courseStarted first makes any later completion callback do nothing. The playing
     * flag is then cleared for the item at retryCount.
     */
    public final void stopPlayer() {
        if (mediaPlayer != null) {
            courseStarted = false;
            mediaPlayer.stop();
            playerManager.getPlayer().setPlaying(retryCount, false);
        }
    }

    /**
     * Registers every player listener before setting the data source and calling prepareAsync, so
     * no early callback is lost.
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
        // Caps buffering at half a second, which keeps the delay behind the live stream short.
        textureView.setBufferTimeMax(0.5f);//设置缓冲区大小
        try {
            // A recorded lesson (liveInfo and classId both present) disables the controls and
            // plays video_url. Any other case enables the controls and plays liveInfo.pull.
            if (liveInfo != null && classId != null) {
                isControlsEnabled = false;
                textureView.setDataSource(classId);
                app.util.Logger.logObject("VideoPlayerActivity", "视频地址：" + classId);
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
     * After the source is chosen, the user-info dialog is updated with the mode that was picked.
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

    public final void initViewPager() {
        courseDetailsPanel = new LivePagerAdapter(getSupportFragmentManager(), false, true, getAutoHideDelay());
        mLiveViewPager.setAdapter(courseDetailsPanel);
        // Keeps up to three pages on each side of the current one alive while the pager scrolls.
        mLiveViewPager.setOffscreenPageLimit(3);
        mLiveViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * In both states the mute icon stays visible and the refresh and out icons stay invisible;
     * only the sync text and the lock icon follow enabled.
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
     * In live mode, when is_pay is "0" and the no-pay check has not run, the first call only
     * schedules the hide task, since startCount guards it. In live mode otherwise, both no-pay
     * tasks are cancelled and the panel is hidden. Recorded mode changes nothing.
     */
    public final void updateNoPayState() {
        if ("0".equals(lastMessageId) && !isNoPayChecked && !backgrounded) {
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
     * Releases resources with the given flag before finishing, so teardown runs ahead of the
     * normal destroy path.
     */
    public final void closeActivity(boolean closeLive) {
        releaseResources(closeLive);
        this.finish();
    }

    /**
     * Scans events in order for the first one with code "85" whose ResId matches pageId as text.
     * For example, a start of 120 sets bufferedPercent to 118, gives a 2000 ms delay and seeks to
     * 118000 ms. With no match, a toast is shown.
     */
    public final void seekToLesson(int pageId) {
        for (int i = 0; i < recordEvents.size(); i++) {
            courseBundle = ChatMessage.parse(recordEvents.get(i).eventContent);
            eventType = courseBundle.getCode();
            if ("85".equals(eventType)) {
                if ((pageId + "").equals(courseBundle.getField("ResId"))) {
                    defaultLayoutMode = Integer.parseInt(recordEvents.get(i).eventTimeStart);
                    resetChatState();
                    // Drops any event already scheduled, so only the new position fires.
                    playTimerHandler.removeCallbacksAndMessages(null);
                    bufferedPercent = defaultLayoutMode - 2;
                    eventIndex = i;
                    // Shows a wait dialog, and the posted runnable closes it after the same two
                    // seconds that the seek leads the event by.
                    showProgressDialog(UiUtils.getString(com.ichinese.live.R.string.please_wait), false);
                    playTimerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    }, 2000);
                    scheduleCurrentEvent();
                    if (textureView != null) {
                        textureView.seekTo((defaultLayoutMode - 2) * 1000, true);
                    }
                    return;
                }
            }
        }
        ToastUtils.showShortText("没有找到目录的教学");
    }

    /**
     * Stops the item player, closes dialogs, disconnects the room, releases the texture view, then
     * clears both handlers and the countdown. The static fields are reset because they would
     * otherwise carry over to the next instance.
     */
    public final void releaseResources(boolean closeLive) {
        if (isPlayerReady) {
            return;
        }
        if (followPopup != null) {
            followPopup.m();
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
        if (chatManager != null) {
            chatManager.dismissAllowingStateLoss();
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
        if (mRoot != null && popupBackgroundView != null) {
            mRoot.removeView(popupBackgroundView);
        }
        if (playTimerHandler != null) {
            playTimerHandler.removeCallbacksAndMessages(null);
            playTimerHandler = null;
        }
        eventIndex = 0;
        eventType = "";
        delayMillis = 0;
        defaultLayoutMode = 0;
        courseBundle = null;
        resetChatState();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (animator != null) {
            animator.cancel();
        }
        if (pendingState != 0) {
            pendingState = 0;
        }
        if (lastErrorCode != 0) {
            lastErrorCode = -1;
        }
        mLlNopayContent.setVisibility(View.GONE);
        isPlayerReady = true;
    }

    /**
     * The type is parsed before the panel opens. A non-numeric type such as "abc" throws silently,
     * leaving title, address and url set but pageIndex unchanged and no panel opened.
     */
    public final void setRoomParams(String id, String title, String chatAddress, String url, String type, String avatar, String coverUrl) {
        try {
            detailTitle = title;
            chatServerAddress = chatAddress;
            cachedUrl = url;
            pageIndex = Integer.parseInt(type);
            avatarUrl = avatar;
            this.coverUrl = coverUrl;
            openDetailsWeb(id, false);
            animatePanels(0.0f, 1.0f, true, url, true);
        } catch (Exception e) {}
    }

    /**
     * Counts down by re-showing the animation with one less. For example, 3 leads to 2 and then 1.
     * At 1 or below, the container is shown, the room is set up and the chat expiry timer starts,
     * unless the root view is gone.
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
     * The base class handles the end first; after that the user is asked whether to finish.
     */
    @Override
    public void onLiveEnd() {
        super.onLiveEnd();
        showFinishDialog();
    }

    /**
     * State "0" unlocks: the head and return views are enabled, the web fragment is told true and
     * the lock is hidden. Any other state disables them and shows the lock icon.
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

    /**
     * eventId serves both as retryCount and as the item index, and non-numeric text throws. Only
     * isPlaying "1", in any case, starts or stops an item: pageNumber "0" stops and any other
     * value plays. The play state is updated in every case.
     */
    public final void handleEventSwitch(String eventId, String pageNumber, String isPlaying) {
        retryCount = Integer.parseInt(eventId);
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
     * State "0" marks the item not playing and any other state marks it playing; nothing happens
     * without a player.
     */
    public final void updatePlayState(int pageNumber, String state) {
        if (playerManager.getPlayer() != null) {
            if ("0".equals(state)) {
                playerManager.getPlayer().setPlaying(pageNumber, false);
            } else {
                playerManager.getPlayer().setPlaying(pageNumber, true);
            }
        }
    }

    /**
     * Confirming sets the finish flag and closes with closeLive true; cancelling only dismisses
     * the dialog.
     */
    public final void showFinishDialog() {
        DialogUtils.createMessageBuilder(this, UiUtils.getString(com.ichinese.live.R.string.isfinishstudy), false)
                .setPositiveButton(UiUtils.getString(com.ichinese.live.R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        relayFinishFlag(VideoPlayerActivity.this, true);
                        relayCloseActivity(VideoPlayerActivity.this, true);
                    }
                }).setNegativeButton(UiUtils.getString(com.ichinese.live.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Releases with closeLive false, and only when the event asks to finish the video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseClassDetail(Event.CloseClassDetailFrontEvent closeClassDetailFrontEvent) {
        if (closeClassDetailFrontEvent.finishVideo) {
            releaseResources(false);
            this.finish();
        }
    }

    /**
     * Finishes without calling releaseResources first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLiveAct(Event.closeLiveAct closeLiveAct) {
        this.finish();
    }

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
     * Closes, with the live torn down, only when the event marks the live as ended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseVisitorLogin(Event.closeVisitorLogin closeVisitorLogin) {
        if (closeVisitorLogin.isEndLive) {
            closeActivity(true);
        }
    }

    /**
     * Only send types 100 and 105 are handled. Live mode sends the text through sendChatMessage,
     * recorded mode through sendMessage with the current user, and other types are ignored.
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
     * Clearing isPaused makes enterBackground mute the player again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCloseClassIntro(Event.LiveCloseClassIntroEvent liveCloseClassIntroEvent) {
        isPaused = false;
    }

    /**
     * Entering fullscreen while the clear button is selected changes nothing, isAutoPlay included.
     * Otherwise the chat list is shown with isAutoPlay true, or hidden with isAutoPlay false.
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
     * Skipped when the user id is null or the user owns the lesson, and liveInfo must be set. A
     * count that cannot be parsed is printed and left unchanged, after the user list has already
     * been updated.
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
}
