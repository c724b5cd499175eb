/*
 * Drives the host side of a live class: it loads the stream setup passed in by intent, times the
 * broadcast, mutes audio or sound, and shares. It also animates a set of hideable panels. That
 * animation resizes three panels by layout weight. While it runs, the screen streamer is paused
 * and the preview is hidden; both are restored when it ends. The static paintDrawing flag is
 * checked before any animation is started.
 */
package com.beldavex.live.ui.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.ichinese.live.R;
import com.ksyun.media.diversity.screenstreamer.kit.KSYScreenStreamer;
import com.beldavex.live.App;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.bean.ReadyOpenBean;
import com.beldavex.live.bean.TuYaInfo;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import live.LivePagerAdapter;
import app.util.Logger;
import app.util.ShareUtils;
import app.util.StringUtils2;
import app.util.UiUtils;

/**
 * Host live screen built on ShowLiveActivityBase; most UI fields are bound through ButterKnife and
 * are null until binding has run.
 */
public class StartLiveActivity extends ShowLiveActivityBase {
    public String courseId;
    public KSYScreenStreamer screenStreamer;
    public boolean isStarting = false;
    public float scaleFactor2;
    /**
     * Despite its name, initData stores the screen width in pixels here.
     */
    public int animatorDuration;
    /**
     * Despite its name, initData stores the screen height in pixels here.
     */
    public int retryDelay;
    public ReadyOpenBean readyOpenBean;
    public ReadyOpenBean.InfoBean openInfo, classInfo;
    public TuYaInfo tuYaInfo;
    public String topicsUrl, chatUrl;
    public String classNameCn, classNameEn, classNameEnSelected1, classId, courseCategory;
    public boolean hasOpenContent, hasCourseDetail;
    public boolean frontCameraMirror;

    @BindView(R.id.ll_follow)
    public RelativeLayout llFollow;
    @BindView(R.id.ll_live_open_content)
    public LinearLayout llLiveOpenContent;
    @BindView(R.id.ll_graffiti_draw)
    public RelativeLayout mLlGraffitiDrwa;
    @BindView(R.id.iv_live_meiyan)
    public ImageView mIvLiveMeiyan;
    /*直播时间*/
    @BindView(R.id.tv_live_time)
    public Chronometer mTvLiveTime;
    public String fallbackTitle;
    public ValueAnimator barrageAnimator;
    /**是否绘制中*/
    public static boolean paintDrawing;
    @BindView(R.id.view_click_return)
    public View mViewClickReturn;
    public LivePagerAdapter courseDataManager;

    @BindView(R.id.rl_hide1)
    public RelativeLayout mRlHide1;
    @BindView(R.id.rl_hide2)
    public RelativeLayout mRlHide2;
    @BindView(R.id.rl_hide3)
    public RelativeLayout mRlHide3;


    /**
     * 隐藏区域布局权重动画：从 floatStart 过渡到 floatEnd
     */

    public final void animateLayout(final float floatStart, final float floatEnd, final boolean option, String txt) {
        // The beauty button shows only for the exact 1 to 0 transition; every other pair hides it.
        mIvLiveMeiyan.setVisibility(floatStart == 1 && floatEnd == 0 ? View.VISIBLE : View.GONE);
        // Expanding from 0 hides the overlays up front, and the end listener only restores them
        // for runs that start at 1.
        if (floatStart == 0) {
            llFollow.setVisibility(View.GONE);
            mLlGraffitiDrwa.setVisibility(View.GONE);
            if (hasOpenContent) {
                llLiveOpenContent.setVisibility(View.GONE);
            }
        }
        // A new animator replaces the old reference on each call; a previous run is not cancelled
        // here.
        barrageAnimator = ValueAnimator.ofFloat(floatStart, floatEnd).setDuration(1000L);
        barrageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float temp = (float) valueAnimator.getAnimatedValue();
                // Locale.US forces a dot separator so parseDouble can read the text back; a comma
                // locale would make it throw.
                DecimalFormat decimalFormat = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
                // 保留两位小数，数值不变时不重新布局
                float f = (float) Double.parseDouble(decimalFormat.format(temp));
                // Relayout and applyScale run only when the rounded value differs from
                // currentScale, which skips frames that round alike.
                if (f != currentScale(StartLiveActivity.this)) {
                    // The weights keep a fixed ratio: at f = 0.5 they are 0.65, 1.25 and 1.75.
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, f * 1.3f);
                    mRlHide1.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams layoutParams2 =
                            new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, f * 2.5f);
                    mRlHide2.setLayoutParams(layoutParams2);

                    LinearLayout.LayoutParams layoutParams3 =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, f * 3.5f);
                    mRlHide3.setLayoutParams(layoutParams3);

                    applyScale(StartLiveActivity.this, f);
                }
            }
        });
        barrageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // Only runs that begin at 1 bring back an overlay: the follow bar, unless in debug
                // mode, or the open-content panel, as mClassId decides.
                if(floatStart == 1) {
                    if (!mClassId(StartLiveActivity.this)) {
                        if(!isDebugMode) {
                            llFollow.setVisibility(View.VISIBLE);
                            logger.Logger.debug("1111111111");
                        }
                        mLlGraffitiDrwa.setVisibility(View.GONE);
                    }
                    if (mClassId(StartLiveActivity.this)) {
                        llLiveOpenContent.setVisibility(View.VISIBLE);
                    }
                }
                // Without option, the timer view is shown and the return overlay is removed.
                if (!option) {
                    Logger.logObject("StartLiveActivity", "onAnimationEnd");
                    openTime(StartLiveActivity.this).setVisibility(View.VISIBLE);
                    mViewClickReturn.setVisibility(View.GONE);
                }
                // Undoes the pause made in onAnimationStart, so the streamer only stays paused for
                // the length of the animation.
                screenStreamer.onResume();
                setAnimating(false);
                setPreviewVisible(StartLiveActivity.this,true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                setAnimating(true);
                setPreviewVisible(StartLiveActivity.this,false);

                screenStreamer.onPause();

                // With option, the preview layout is made invisible and a full-area view is shown
                // to catch taps during the animation.
                if (option) {
                    getPreviewLayout(StartLiveActivity.this).setVisibility(View.INVISIBLE);
                    mViewClickReturn.setVisibility(View.VISIBLE);
                }
                Logger.logObject("use-time-now-1", StringUtils2.now());

            }
        });
        if(!paintDrawing){
            barrageAnimator.start();
        }
    }

    /**
     * 開始錄製計時
     */
    public final void startTimer() {
        // Setting the base to now makes the chronometer count up from zero.
        mTvLiveTime.setBase(SystemClock.elapsedRealtime());
        mTvLiveTime.start();
        startLiveCountdown(525600000, 1800 * 1000);
    }

    public void setAudioEnabled(boolean enabled) {
        courseDataManager.getWebFragment().setSoundEnabled(enabled);
    }

    public final void initData() {
        // Throws if the bundle extra is absent.
        readyOpenBean = (ReadyOpenBean) getIntent().getBundleExtra("ReadyOpenBean").getSerializable("ReadyOpenBean");

        // The info list must hold at least two entries: index 0 gives the stream data and index 1
        // the class data.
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
        // The log below labels courseId as the push address and streamId as the stream name.
        streamId = openInfo.stream;
        courseId = openInfo.push;
        Logger.logMessage("StartLiveActivity", "推流地址：" + courseId + "流名:" + streamId);
        isStarting = false;
        showType = "0";
        // The touch slop in pixels, taken from ViewConfiguration for this device.
        scaleFactor2 = ViewConfiguration.get(activity).getScaledTouchSlop();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        animatorDuration = displayMetrics.widthPixels;
        retryDelay = displayMetrics.heightPixels;
        userInfoDialog.setState(true, false);

        tuYaInfo = new TuYaInfo();
        tuYaInfo.method = "graffiti";
    }

    public final void setAudioMuted(boolean muted) {
        Logger.logMessage("StartLiveActivity", "mStreamer.isRecording():" + screenStreamer.isRecording());
        // Mute is applied only while recording; otherwise the call does nothing.
        if( screenStreamer.isRecording()) {
            screenStreamer.setMuteAudio(muted);
        }
    }

    public void share(View view) {
        // The clicked view's id is passed to ShareUtils, which chooses the share action from it.
        ShareUtils.shareByButton(this, view.getId(), currentUser,currentUser.getSubject(),true);
    }
}
