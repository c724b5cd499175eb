/*
 * Shows the pre-class pop-up of a live barrage: it reads a BarrageBasicInfo from the fragment
 * arguments, fills class and topic names in Chinese and English, and picks a background image. It
 * can also run a twelve-second countdown. setupViews loads the info and then binds it, and the
 * countdown is a runnable that reposts itself every second on a CountDownHandler. A
 * CountDownListener hears a warning at three seconds and the end of the countdown, which a tap on
 * the countdown can also force. onPopupClose and cancelCountDown remove pending ticks.
 */
package com.beldavex.live.ui.live.barrage;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.ichinese.live.R;
import com.beldavex.live.bean.BarrageBasicInfo;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;

import java.lang.ref.WeakReference;

import app.data.LanguageSwitcher;
import app.util.EventBusUtils;
import app.util.UiUtils;
import logger.Logger;

/**
 * 弹幕弹框，开课准备的界面
 */
public class BarragePopupTypeLiveOpenFrag extends BaseBarragePopupFragment implements View.OnClickListener {
    /**
     * Argument key under which newInstance stores the info that loadBarrageInfo reads back.
     */
    public static final String KEY_BARRAGE_INFO = "mBarrageInfo";
    /**
     * Background style codes matched against barrageBGStyle; bindBarrageInfo maps each to one
     * drawable.
     */
    public static final String BG_STYLE_0 = "0";
    public static final String BG_STYLE_1 = "1";
    public static final String BG_STYLE_2 = "2";
    @BindView(R.id.ri_open_live_bg)
    public ImageView mRiOpenLiveBg;
    @BindView(R.id.fragment_all_content)
    public RelativeLayout fragmentAllContent;
    @BindView(R.id.rl_animator_content)
    public RelativeLayout rlAnimatorContent;
    @BindView(R.id.tv_class_name_cn_stu)
    public TextView tvClassNameCnStu;
    @BindView(R.id.cv_end_text)
    public CardView cvEndText;
    @BindView(R.id.tv_class_name_en_stu)
    public TextView tvClassNameEnStu;
    @BindView(R.id.iv_popup_show)
    public ImageView ivPopupShow;
    @BindView(R.id.iv_popup_hide)
    public ImageView ivPopupHide;
    @BindView(R.id.ll_show_hide_content)
    public LinearLayout llShowHideContent;
    @BindView(R.id.rl_close_content)
    public RelativeLayout rlCloseContent;
    @BindView(R.id.tv_topic_name_cn_stu)
    public TextView mTvTopicNameCnStu;
    @BindView(R.id.tv_topic_name_en_stu)
    public TextView mTvTopicNameEnStu;
    @BindView(R.id.tv_count_down)
    public TextView mTvCountDown;
    @BindView(R.id.ll_count_down)
    public LinearLayout mLlCountDown;
    @BindView(R.id.tv_popup_closee)
    public TextView mTvPopupClose;
    public CountDownListener countDownListener;
    public BarrageBasicInfo barrageInfo;
    //是否显示倒计时
    public boolean countDownHide;
    /**
     * Remaining seconds; it starts at 12 and nothing resets it, so the countdown runs once per
     * fragment instance.
     */
    public int countDownSeconds = 12;
    public CountDownHandler countDownHandler;
    /**
     * Each tick shows the current value, then decrements it: the first tick, one second after
     * start, shows 12; the tick at twelve seconds shows 01, the value drops to 0, and the task
     * stops instead of reposting.
     */
    public Runnable countDownTask = () -> {
        updateCountDownText(countDownSeconds);
        //倒计时还有3秒时，提示用户
        if (countDownSeconds == 3) {
            if (countDownListener != null) {
                countDownListener.onCountDownWarning();
            }
        }
        Logger.debug("倒计时" + countDownSeconds);
        countDownSeconds--;
        if (countDownSeconds > 0) {
            countDownHandler.postDelayed(this.countDownTask, 1000);
        } else {
            // Reaching zero notifies the listener only when countDownHide is set, which is also
            // the only case in which bindBarrageInfo posts this task.
            if (countDownHide && countDownListener != null) {
                countDownListener.onCountDownEnd();
            }
            // Also drops any other copy of the task still queued on the handler.
            countDownHandler.removeCallbacks(this.countDownTask);
        }
    };

    /**
     * Create instances through this factory, because loadBarrageInfo reads the info back from the
     * arguments and needs them present.
     */
    public static BarragePopupTypeLiveOpenFrag newInstance(BarrageBasicInfo info) {
        BarragePopupTypeLiveOpenFrag fragment = new BarragePopupTypeLiveOpenFrag();
        Bundle args = new Bundle();
        args.putSerializable(KEY_BARRAGE_INFO, info);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setupViews() {
        // loadBarrageInfo must run first because it sets the barrageInfo field that
        // bindBarrageInfo reads for the title call at its end.
        pending = true;
        loadBarrageInfo();
        bindBarrageInfo(barrageInfo);
        mTvPopupClose.setOnClickListener(this);
    }


    public void loadBarrageInfo() {
        barrageInfo = (BarrageBasicInfo) getArguments().getSerializable(KEY_BARRAGE_INFO);
        Logger.debug(BarragePopupTypeLiveOpenFrag.class.getSimpleName() + "BARRAGE_INFO==" + barrageInfo.isEndLive);
        // The close text shows only for a live session marked as ended.
        if (barrageInfo.isEndLive) {
            mTvPopupClose.setVisibility(View.VISIBLE);
        } else {
            mTvPopupClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPopupClose() {
        super.onPopupClose();
        // Relies on bindBarrageInfo having already created countDownHandler.
        countDownHandler.removeCallbacks(countDownTask);
        Logger.debug("移除倒计时");
    }

    /**
     * Pads one-digit values with a leading zero: 5 shows as "05", 12 as "12".
     */
    public void updateCountDownText(int seconds) {
        try {
            if (seconds < 10) {
                mTvCountDown.setText("0" + seconds);
            } else {
                mTvCountDown.setText(seconds + "");
            }
        } catch (Exception e) {

        }
    }

    public void cancelCountDown() {
        // A null token removes every runnable and message posted to this handler, not just the
        // countdown task.
        countDownHandler.removeCallbacksAndMessages(null);
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    /**
     * 展示弹幕
     */
    public void bindBarrageInfo(BarrageBasicInfo info) {
        // A fresh handler is made on each bind; Handler's no-arg constructor ties it to the looper
        // of the calling thread.
        countDownHandler = new CountDownHandler(this);
        UiUtils.setBold(mTvCountDown, true);
        LanguageSwitcher.applyTypefaceStyle(tvClassNameCnStu, Typeface.SANS_SERIF, android.graphics.Typeface.BOLD);
        LanguageSwitcher.applyTypefaceStyle(mTvTopicNameCnStu, Typeface.SANS_SERIF, android.graphics.Typeface.BOLD);
        tvClassNameCnStu.setVisibility(TextUtils.isEmpty(info.classCN) ? View.GONE : View.VISIBLE);
        tvClassNameCnStu.setText(info.classCN);
        tvClassNameEnStu.setVisibility(TextUtils.isEmpty(info.classEN) ? View.GONE : View.VISIBLE);
        tvClassNameEnStu.setTypeface(Typeface.SANS_SERIF, android.graphics.Typeface.BOLD);
        tvClassNameEnStu.setText(info.classEN);
        mTvTopicNameCnStu.setVisibility(TextUtils.isEmpty(info.topicCN) ? View.GONE : View.VISIBLE);
        mTvTopicNameCnStu.setText(info.topicCN);
        mTvTopicNameEnStu.setVisibility(TextUtils.isEmpty(info.topicEN) ? View.GONE : View.VISIBLE);
        mTvTopicNameEnStu.setTypeface(Typeface.SANS_SERIF, android.graphics.Typeface.BOLD);
        mTvTopicNameEnStu.setText(info.topicEN);
        // isCloseHide goes to the base class and works apart from the isEndLive check that
        // controls the close text.
        setPopupCloseVisible(info.isCloseHide);
        countDownHide = info.isCountDowHide;
        // A true countDownHide shows the countdown, makes it tappable and posts the first tick one
        // second later.
        if (countDownHide) {
            mLlCountDown.setVisibility(View.VISIBLE);
            mLlCountDown.setOnClickListener(this);
            countDownHandler.postDelayed(countDownTask, 1000);
        }

        // A null or empty style uses the third background and returns, so bindTitleAndStyle is not
        // reached in that case.
        if (TextUtils.isEmpty(info.barrageBGStyle)) {
            mRiOpenLiveBg.setImageResource(R.drawable.open_live_bg3);
            return;
        } else {
            // Codes "0" and "1" pick the first and second backgrounds; "2" and any other code use
            // the third.
            switch (info.barrageBGStyle) {
                case BG_STYLE_0:
                    mRiOpenLiveBg.setImageResource(R.drawable.open_live_bg1);
                    break;
                case BG_STYLE_1:
                    mRiOpenLiveBg.setImageResource(R.drawable.open_live_bg2);
                    break;
                case BG_STYLE_2:
                    mRiOpenLiveBg.setImageResource(R.drawable.open_live_bg3);
                    break;
                default:
                    mRiOpenLiveBg.setImageResource(R.drawable.open_live_bg3);
                    break;

            }
        }
        // Reads the barrageInfo field rather than the info parameter; when called from setupViews
        // the two are the same object.
        bindTitleAndStyle("400", "1", barrageInfo.classCN, barrageInfo.classEN, barrageInfo.barrageTitleStyle);
    }

    @Override
    public void setPopupCloseVisible(boolean hidden) {
        super.setPopupCloseVisible(hidden);
    }

    @Override
    public void initBarrageView() {
        startEnterAnimation("0");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_barrage_popup_open_ready;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_popup_closee:
                hideTitleContent(false);
                // Closing posts a dismiss event tagged CLOSE_LIVE on the event bus after hiding
                // the title content.
                EventBusUtils.post(new LiveDialogEvent.LiveDiaDissmiss(true, LiveDialogEvent.LiveDiaDissmiss.CLOSE_LIVE));
                break;
            // Tapping the countdown ends it at once, but only when a listener is set; without one
            // the tap does nothing and the ticks go on.
            case R.id.ll_count_down:
                if (countDownListener != null) {
                    countDownHandler.removeCallbacks(countDownTask);
                    countDownListener.onCountDownEnd();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 悬浮窗倒计时回调
     */
    public interface CountDownListener {
        //倒计时还有3秒提示用户
        void onCountDownWarning();

        /**
         * Called when the countdown reaches zero with countDownHide set, or when the user taps the
         * countdown.
         */
        void onCountDownEnd();
    }

    /**
     * 倒计时Handler
     */
    public class CountDownHandler extends Handler {
        /**
         * A weak reference, so the handler does not keep the fragment alive; handleMessage only
         * defers to Handler, so all work arrives as posted runnables.
         */
        public final WeakReference<BarragePopupTypeLiveOpenFrag> fragmentRef;

        public CountDownHandler(BarragePopupTypeLiveOpenFrag fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
