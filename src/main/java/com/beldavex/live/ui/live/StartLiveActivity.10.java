/*
 * Wires every touch, click and seek listener for a live-streaming screen whose state is mostly
 * kept by the base class and reached through static-style accessors that take the activity, such
 * as setTouchStartX or getFollowTapCount. A swipe on the live content can open the menu, the
 * volume seek bar adjusts the stream's audio player capture, and the follow view times each press
 * to tell a tap, a double tap and a long press apart. Share buttons, three collapsible menu rows,
 * a drawing popup and a paint panel with colour swatches are also set up here. Delayed actions go
 * through the handler from getLiveHandler, so a runnable posted in one event is removed or left to
 * run by a later one. initListeners calls methods on the bound views at once, so it has to run
 * after they are bound.
 */
package com.beldavex.live.ui.live;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.ichinese.live.R;
import com.ksyun.media.diversity.screenstreamer.kit.KSYScreenStreamer;
import com.lht.paintview.PaintView;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.ReadyOpenBean;
import com.beldavex.live.ui.follow.FollowView;
import com.beldavex.live.widget.ShareLayout;
import com.xw.repo.BubbleSeekBar;

import java.io.File;

import app.util.ShareUtils;
import app.util.Logger;
import app.util.UiUtils;
import app.util.ViewAnimations;

/**
 * Live-broadcast activity; the constant fields hold request codes, state codes and intent keys,
 * while the instance fields hold the screen streamer, the bound views and the data beans the
 * listeners work with.
 */
public class StartLiveActivity extends ShowLiveActivityBase {
    public static final int REQUEST_CODE_CAMERA = 99;
    /**
     * Static and not final, so a change made anywhere is seen by every instance and stays after
     * the activity is gone.
     */
    public static int DEFAULT_SECONDS = 30;
    /**
     * Static, so this flag is shared process-wide rather than owned by one activity instance.
     */
    public static boolean isCountingDown = false;
    /**
     * The live states are coded 0 (none), 1 (start), 2 (pause) and 3 (stop).
     */
    public static final int STATE_LIVE_START = 1;
    public static final int STATE_LIVE_PAUSE = 2;
    public static final int STATE_LIVE_STOP = 3;
    public static final int STATE_LIVE_NONE = 0;
    public static final int DEFAULT_POSITION = 0;
    public static final String TAG = "StartLiveActivity";
    public static final String KEY_COURSE_TITLE_EN = "courseTitleEn";
    public static final String KEY_JUMP_TOPICS_URL = "jump_topics_url";
    public static final String KEY_TOPIC_NAME_CN = "topicNameCN";
    public static final String KEY_TOPIC_NAME_EN = "topicNameEN";
    public static final String KEY_DETAILS_ID = "detailsId";
    public static final String KEY_CLASS_ID = "mClassid";
    public static final String KEY_STREAM = "stream";
    public static final String KEY_USERLIST_TIME = "userlist_time";
    public static final String KEY_PUSH = "push";
    public static final String KEY_PULL_WHEAT = "pull_wheat";
    public static final String KEY_FRONT_CAMERA_MIRROR = "isFrontCameraMirro";
    public static final String KEY_BARRAGE_FEE = "barrage_fee";
    public static final String KEY_CHAT_URL = "chaturl";
    public static final String KEY_SHOW_ID = "showId";
    public static final String KEY_IS_JUST_LIVE = "is_justLive";
    /**
     * 525600000 ms is 8760 minutes, which is 146 hours.
     */
    public static final int MAX_LIVE_DURATION_MS = 525600000;
    /**
     * 1800000 ms is 30 minutes.
     */
    public static final int HALF_HOUR_MS = 1800000;
    /**
     * 180000 ms is 3 minutes.
     */
    public static final int THREE_MINUTES_MS = 180000;
    /**
     * 120000 ms is 2 minutes.
     */
    public static final int TWO_MINUTES_MS = 120000;
    public static final int REQUEST_CODE_PERMISSION = 110;
    /**
     * Static, so its value belongs to the process rather than to one instance of the activity.
     */
    public static boolean isLiving;
    public String photoPath;
    public File photoFile;
    public Uri photoUri;
    public boolean isPrepared;
    /**
     * Can be null; the volume handler checks it before setting the playback volume.
     */
    public KSYScreenStreamer screenStreamer;
    public boolean isPushingStream;
    @BindView(R.id.iv_class_note)
    public ImageView ivClassNote;
    @BindView(R.id.iv_class_table)
    public ImageView ivClassTable;
    @BindView(R.id.iv_class_title)
    public ImageView ivClassTitle;
    @BindView(R.id.ll_menu_1)
    public LinearLayout llMenu1;
    @BindView(R.id.ll_menu_2)
    public LinearLayout llMenu2;
    @BindView(R.id.ll_menu_3)
    public LinearLayout llMenu3;
    @BindView(R.id.seekBar_liveM)
    public BubbleSeekBar mSeekBarLiveM;
    @BindView(R.id.fv_follow_sound)
    public FollowView fvFollowSound;
    @BindView(R.id.sv_live_open_class_table)
    public HorizontalScrollView svLiveOpenClassTable;
    @BindView(R.id.ll_live_open_class_table)
    public LinearLayout mLlLiveOpenClassTable;
    @BindView(R.id.sv_live_open_class_notes)
    public HorizontalScrollView svLiveOpenClassNotes;
    @BindView(R.id.ll_live_open_class_notes)
    public LinearLayout mLlLiveOpenClassNotes;
    @BindView(R.id.paintview)
    public PaintView mPaintview;
    @BindView(R.id.iv_paint_close)
    public ImageView mIvPaintClose;
    @BindView(R.id.iv_paint_undo)
    public ImageView mIvPaintUndo;
    @BindView(R.id.sl_sharp)
    public ShareLayout slSharp;
    @BindView(R.id.rl_menu2)
    public RelativeLayout rlMenu2;
    @BindView(R.id.ll_tv_live_open_class_title)
    public LinearLayout mLLTvLiveOpenClassTitle;
    @BindView(R.id.iv_popup_draw)
    public ImageView mIvPopupDraw;
    @BindView(R.id.iv_paint_yellow)
    public ImageView mIVPaintYellow;
    @BindView(R.id.iv_paint_red)
    public ImageView mIVPaintRed;
    @BindView(R.id.iv_paint_green)
    public ImageView mIVPaintGreen;
    @BindView(R.id.v_paint_black)
    public View mVPaintBlack;
    @BindView(R.id.v_paint_yellow)
    public View mVPaintYellow;
    @BindView(R.id.v_paint_blue)
    public View mVPaintBlue;
    @BindView(R.id.v_paint_red)
    public View mVPaintRed;
    @BindView(R.id.v_paint_green)
    public View mVPaintGreen;
    @BindView(R.id.rl_menu1)
    public RelativeLayout rlMenu1;
    @BindView(R.id.rl_menu3)
    public RelativeLayout rlMenu3;
    @BindView(R.id.ll_paint_close)
    public LinearLayout mLlPaintClose;
    public DetailsBean detailsBean;

    /**
     * A field, kept apart from Activity.isFinishing() because Java keeps field and method names
     * separate. The follow-view touch handler resets it to false on a short press and reads it on
     * a long press to decide whether to show the count.
     */
    public boolean isFinishing = false;

    public ReadyOpenBean readyOpenBean;

    /**
     * Page numbering starts at 1, not 0.
     */
    public int pageIndex = 1;

    /**
     * Registers every listener in one pass; the anonymous classes capture StartLiveActivity.this
     * and read or write shared state through the base-class accessors.
     */
    public final void initListeners() {
        // A larger bottom means the root grew, for example from 1200 to 1800 px; if the keyboard
        // check still reports it as showing, the shown flag is cleared.
        mRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layout is changed because of the keyboard.
                if (bottom > oldBottom && UiUtils.isKeyboardShowing(StartLiveActivity.this)) {
                    setKeyboardShown(StartLiveActivity.this, false);
                }
            }
        });

        // Making the view clickable lets it consume taps itself instead of passing them to views
        // behind it.
        mBeautyChooseView.setClickable(true);
        // The listener always returns true, so it consumes every event on the live content and the
        // view's own touch handling never runs.
        mLiveContent.setOnTouchListener(new View.OnTouchListener() {
            private VelocityTracker vt;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // One tracker collects every event of the gesture; it is cleared and recycled in
                // the UP/CANCEL branch.
                if (vt == null) {
                    vt = VelocityTracker.obtain();
                }
                vt.addMovement(event);
                // The swipe flag is cleared on every event, whatever its action.
                setSwipeActive(StartLiveActivity.this, false);
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        // Raw coordinates are screen-relative, so the later deltas stay correct
                        // even if the view moves.
                        setTouchStartX(StartLiveActivity.this, event.getRawX());
                        setTouchStartY(StartLiveActivity.this, event.getRawY());
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // A positive value means the finger moved right.
                        int swipedX = (int) (event.getRawX() - getTouchStartX(StartLiveActivity.this));
                        // With units of 100 ms, velocity is in pixels per 100 ms, so the 1000
                        // threshold below equals 10000 px/s.
                        vt.computeCurrentVelocity(100);
                        float velocityOfX = vt.getXVelocity();
                        if (isMenuOpen(StartLiveActivity.this)) {
                            // On a 1080 px wide screen the threshold is 216 px. A swipe of at
                            // least +216 px or a fling faster than 1000 toggles the menu, a swipe
                            // beyond -216 px also toggles it, and anything between does nothing.
                            if (swipedX >= getResources().getDisplayMetrics().widthPixels / 5
                                    || velocityOfX > 1000) {
                                toggleMenu(StartLiveActivity.this);
                            } else if (swipedX < 0 - getResources().getDisplayMetrics().widthPixels / 5) {
                                toggleMenu(StartLiveActivity.this);
                            }
                            // The open flag is cleared after every gesture that opened it, so the
                            // next gesture has to cross the threshold again.
                            setMenuOpen(StartLiveActivity.this, false);
                        }
                        setTouchStartX(StartLiveActivity.this, 0);
                        setTouchStartY(StartLiveActivity.this, 0);
                        // recycle hands the tracker back to the framework's pool; nulling it makes
                        // the next event obtain a fresh one instead of using a recycled object.
                        vt.clear();
                        vt.recycle();
                        vt = null;
                        // The side menu is hidden at the end of every gesture, tap or swipe.
                        if (isSideMenuVisible(StartLiveActivity.this)) {
                            setSideMenuVisible(StartLiveActivity.this, false);
                            getSideMenu(StartLiveActivity.this).setVisibility(View.GONE);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float x = event.getRawX() - getTouchStartX(StartLiveActivity.this);
                        float y = event.getRawY() - getTouchStartY(StartLiveActivity.this);
                        // The flag is set only when the horizontal travel passes the threshold and
                        // beats the vertical travel. With a threshold of 50, x=60 and y=20 set it,
                        // but x=60 and y=80 do not.
                        if (!isMenuOpen(StartLiveActivity.this) && Math.abs(x) > getSwipeThreshold(StartLiveActivity.this)) {
                            if (Math.abs(x) > Math.abs(y)) {
                                setMenuOpen(StartLiveActivity.this, true);
                            }
                        }
                        break;
                    }
                }
                return true;
            }
        });

        // Only the finger-lift callback acts; the other two just log.
        mSeekBarLiveM.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                Logger.logMessage(TAG, "mSeekBarLiveM:onProgressChanged:" + progress + "==" + progressFloat);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
                Logger.logMessage(TAG, "mSeekBarLiveM:getProgressOnActionUp:" + progress + "==" + progressFloat);
                // Acts only when the new progress differs from the stored volume, which skips a
                // redundant setProgress and volume call.
                if (getCurrentVolume(StartLiveActivity.this) != progress) {
                    setCurrentVolume(StartLiveActivity.this, progress);
                    if (mSeekBarLiveM != null) {
                        mSeekBarLiveM.setProgress(progress);
                    }
                    if (screenStreamer != null) {
                        // Divides by 100 to scale progress into a fraction, so a progress of 50
                        // gives a volume of 0.5.
                        screenStreamer.getAudioPlayerCapture().setVolume(progressFloat / 100);
                    }
                }
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                Logger.logMessage(TAG, "mSeekBarLiveM:getProgressOnFinally:" + progress + "==" + progressFloat);
            }
        });
        // Setting a click listener, even an empty one, makes the view clickable, so it keeps
        // getting the rest of the gesture.
        fvFollowSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Always returns false, so every event still reaches the view's own touch and click
        // handling after this code has timed it.
        fvFollowSound.setOnTouchListener(new View.OnTouchListener() {
            int downX, downY;//按下时的坐标
            boolean isPressed = false;//是否按下
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While busy or disabled, or while not enabled, no timing is recorded and the
                // event passes straight through.
                if (isFollowBusy(StartLiveActivity.this) || isFollowDisabled(StartLiveActivity.this)) {
                    return false;
                }
                if (!isFollowEnabled(StartLiveActivity.this)) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isPressed = true;
                        downX = (int) event.getRawX();//获取手指刚摸上屏幕的x坐标
                        downY = (int) event.getRawY();//获取手指刚摸上屏幕的y坐标
                        setFollowDownTime(StartLiveActivity.this, System.currentTimeMillis());
                        // The long-press runnable fires 900 ms after the press unless the UP
                        // branch removes it first.
                        getLiveHandler(StartLiveActivity.this).postDelayed(getFollowLongPressRunnable(StartLiveActivity.this), 900);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX() - downX;//获取手指移动坐标偏移量
                        int dy = (int) event.getRawY() - downY;
                        // Read as (both offsets under 15 px and touch not disabled) or isPressed,
                        // because && binds tighter than ||; isPressed is set on DOWN, so the first
                        // MOVE clears it.
                        if (Math.abs(dx) < 15 && Math.abs(dy) < 15 && !isFollowTouchDisabled(StartLiveActivity.this) || isPressed) {
                            isPressed = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        isPressed = false;
                        //手指释放后做的事情
                        setFollowUpTime(StartLiveActivity.this, System.currentTimeMillis());
                        // Press duration in ms, from the down and up times just stored.
                        long timePressedMs = getFollowUpTime(StartLiveActivity.this) - getFollowDownTime(StartLiveActivity.this);
                        // A press of at most 300 ms counts as a tap. The first tap makes the count
                        // odd (1), and the tap runnable is posted for 300 ms later; a second quick
                        // tap makes it even (2) and hides the menu at once. While a double tap is
                        // pending, the count is reset instead.
                        if (timePressedMs <= 300) {
                            if (!isDoubleTapPending(StartLiveActivity.this)) {
                                incrementFollowTaps(StartLiveActivity.this);
                                if (getFollowTapCount(StartLiveActivity.this) % 2 == 1) {
                                    getLiveHandler(StartLiveActivity.this).postDelayed(getFollowTapRunnable(StartLiveActivity.this), 300);
                                } else {
                                    StartLiveActivity.this.hideMenuAnimated();
                                }
                            } else {
                                resetFollowTaps(StartLiveActivity.this);
                            }
                        }
                        // Under 900 ms the long-press runnable has not fired yet, so it is
                        // removed. At 900 ms or more it has already run, and the count shown is
                        // the duration in tenths of a second with integer division, for example
                        // 1250 ms gives "12". A 300 ms press passes both this check and the tap
                        // check above.
                        if (timePressedMs < 900) {
                            getLiveHandler(StartLiveActivity.this).removeCallbacks(getFollowLongPressRunnable(StartLiveActivity.this));
                            isFinishing = false;
                        } else {
                            if (isFinishing)
                                showFollowCount(StartLiveActivity.this, String.valueOf(timePressedMs / 100));
                            setFollowPending(StartLiveActivity.this, false);
                        }
                        break;
                }

                return false;
            }
        });
        // All three callbacks are empty, so count events from the follow view trigger nothing
        // here.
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
        // Follows the same odd/even pattern as the follow taps. While painting is not enabled, an
        // odd tap count posts the paint runnable after 300 ms and an even one hides the menu. Once
        // painting is enabled, the follow tap count is reset.
        mIvPopupDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPaintEnabled(StartLiveActivity.this)) {
                    togglePaintMode(StartLiveActivity.this);
                    if (getPaintTapCount(StartLiveActivity.this) % 2 == 1) {
                        getLiveHandler(StartLiveActivity.this).postDelayed(getPaintRunnable(StartLiveActivity.this), 300);
                    } else {
                        StartLiveActivity.this.hideMenuAnimated();
                    }

                } else {
                    resetFollowTaps(StartLiveActivity.this);
                }
            }
        });
        // Each platform button first swaps in its selected icon. If sharing is disabled, it passes
        // its type number (1, 5, 3 or 6) to updateMaxDisplayCount and stops; otherwise it shares
        // with that same number, link and subject.
        slSharp.setShareClick(new ShareLayout.ShareClickListener() {
            @Override
            public void onWxClick() {
                slSharp.setIconImage(getWxIconRes(StartLiveActivity.this), R.drawable.ready_wx_select);
                if (isShareDisabled(StartLiveActivity.this)) {
                    updateMaxDisplayCount(StartLiveActivity.this, 1);
                    return;
                }
                // The result of getWxShareInfo is dereferenced directly, so it must be non-null
                // when the button is tapped.
                ShareUtils.shareByType(StartLiveActivity.this, 1,
                        getWxShareLink(StartLiveActivity.this), getWxShareInfo(StartLiveActivity.this).getSubject());
            }

            @Override
            public void onFbClick() {
                slSharp.setIconImage(getFbIconRes(StartLiveActivity.this), R.drawable.ready_fb_select);
                if (isShareDisabled(StartLiveActivity.this)) {
                    updateMaxDisplayCount(StartLiveActivity.this, 5);
                    return;
                }
                ShareUtils.shareByType(StartLiveActivity.this, 5,
                        getFbShareLink(StartLiveActivity.this), getFbShareInfo(StartLiveActivity.this).getSubject());
            }

            @Override
            public void onQqClick() {
                slSharp.setIconImage(getQqIconRes(StartLiveActivity.this), R.drawable.ready_qq_select);
                if (isShareDisabled(StartLiveActivity.this)) {
                    updateMaxDisplayCount(StartLiveActivity.this, 3);
                    return;
                }
                ShareUtils.shareByType(StartLiveActivity.this, 3,
                        getQqShareLink(StartLiveActivity.this), getQqShareInfo(StartLiveActivity.this).getSubject());
            }

            @Override
            public void onTwitterClick() {
                slSharp.setIconImage(getTwitterIconRes(StartLiveActivity.this), R.drawable.ready_twitter_select);
                if (isShareDisabled(StartLiveActivity.this)) {
                    updateMaxDisplayCount(StartLiveActivity.this, 6);
                    return;
                }
                ShareUtils.shareByType(StartLiveActivity.this, 6,
                        getTwitterShareLink(StartLiveActivity.this), getTwitterShareInfo(StartLiveActivity.this).getSubject());
            }
        });

        // The row and its title container both open the title menu, so a tap on either area
        // behaves the same.
        rlMenu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTitleMenu(StartLiveActivity.this);
            }
        });
        mLLTvLiveOpenClassTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTitleMenu(StartLiveActivity.this);
            }
        });

        // For the second and third rows, showMenuPage gets false for the table and true for the
        // notes; the row and its content container share the same call.
        rlMenu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenuPage(StartLiveActivity.this, false);
            }
        });
        mLlLiveOpenClassTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenuPage(StartLiveActivity.this, false);
            }
        });

        rlMenu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenuPage(StartLiveActivity.this, true);
            }
        });
        mLlLiveOpenClassNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenuPage(StartLiveActivity.this, true);
            }
        });
        // Each row icon toggles its section. When closed, it opens through the same call the row
        // uses; when open, it hides the scroll view, shrinks the row back to its content width and
        // clears the open flag.
        ivClassTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isTitleMenuOpen(StartLiveActivity.this)) {
                    showTitleMenu(StartLiveActivity.this);
                } else {
                    svLiveOpenClassTitle.setVisibility(View.GONE);
                    ViewAnimations.setWrapContentWidth(rlMenu1, llMenu1);
                    setTitleMenuOpen(StartLiveActivity.this, false);
                }
            }
        });
        // Same toggle as the title icon, applied to the table section's scroll view, row and flag.
        ivClassTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isTableMenuOpen(StartLiveActivity.this)) {
                    showMenuPage(StartLiveActivity.this, false);
                } else {
                    svLiveOpenClassTable.setVisibility(View.GONE);
                    ViewAnimations.setWrapContentWidth(rlMenu2, llMenu2);
                    setTableMenuOpen(StartLiveActivity.this, false);
                }
            }
        });
        // Same toggle for the notes section.
        ivClassNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isNotesMenuOpen(StartLiveActivity.this)) {
                    showMenuPage(StartLiveActivity.this, true);
                } else {
                    svLiveOpenClassNotes.setVisibility(View.GONE);
                    ViewAnimations.setWrapContentWidth(rlMenu3, llMenu3);
                    setNotesMenuOpen(StartLiveActivity.this, false);
                }
            }
        });

        // While the panel is closed, taps are counted. An odd count posts the close runnable after
        // 300 ms; an even count removes that runnable and animates the panel open.
        mIvPaintClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPaintPanelOpen(StartLiveActivity.this)) {
                    onPaintCloseTap(StartLiveActivity.this);
                    if (getPaintCloseTapCount(StartLiveActivity.this) % 2 == 1) {
                        getLiveHandler(StartLiveActivity.this).postDelayed(getPaintCloseRunnable(StartLiveActivity.this), 300);
                    } else {
                        getLiveHandler(StartLiveActivity.this).removeCallbacks(getPaintCloseRunnable(StartLiveActivity.this));
                        // The offset is the negated left edge minus half the width, so x=400 and
                        // width=200 give -500.
                        setPaintCloseOffsetX(StartLiveActivity.this, -(int) mLlPaintClose.getX() - mLlPaintClose.getWidth() / 2);
                        // Moves the panel down from 0 to the close height and scales it from 1 to
                        // 0.8; the open branch below plays the reverse, from the height back to 0
                        // and from 0.8 to 1.
                        ViewAnimations.animateTranslateAndScale(0, 0, 0, getPaintCloseHeight(StartLiveActivity.this), 1f, 0.8f, mLlPaintClose, 2);
                        // The flag is flipped, not set; in this branch it was false, so it becomes
                        // true.
                        setPaintPanelOpen(StartLiveActivity.this, !isPaintPanelOpen(StartLiveActivity.this));
                    }
                } else {
                    ViewAnimations.animateTranslateAndScale(0, 0, getPaintCloseHeight(StartLiveActivity.this), 0, 0.8f, 1f, mLlPaintClose, 2);
                    setPaintPanelOpen(StartLiveActivity.this, !isPaintPanelOpen(StartLiveActivity.this));
                }
            }
        });

        mIvPaintUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPaintview.undo();
            }
        });
        // Red, yellow and green each show their own check mark and hide the other two before
        // setting the pen colour.
        mVPaintRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIVPaintRed.setVisibility(View.VISIBLE);
                mIVPaintYellow.setVisibility(View.GONE);
                mIVPaintGreen.setVisibility(View.GONE);
                mPaintview.setColor(UiUtils.getColor(R.color.maincolor));
            }
        });
        // Black and blue change only their own background drawable and leave the three check marks
        // as they were.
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
                // Unlike the other swatches, green first calls resetPaintPanel and only then
                // updates the marks and the colour.
                resetPaintPanel(StartLiveActivity.this);
                mIVPaintRed.setVisibility(View.GONE);
                mIVPaintYellow.setVisibility(View.GONE);
                mIVPaintGreen.setVisibility(View.VISIBLE);
                mPaintview.setColor(UiUtils.getColor(R.color.green));
            }
        });
    }

}
