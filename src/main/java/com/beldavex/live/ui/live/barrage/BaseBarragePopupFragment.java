/*
 * Base fragment for a barrage popup in a live class: it reads its settings from the fragment
 * arguments, lets subclasses build their content through the abstract setupViews and
 * initBarrageView, and manages the shared controls around that content (title card, show/hide and
 * close buttons, a photo popup and an image-draw web view). Taps on the bound views go through
 * onClicked, which flips local flags and view visibility and reports state to the rest of the
 * screen by posting LiveDialogEvent messages on EventBus. Most on* methods are empty hooks for
 * subclasses; the base class itself calls onDrawVisibleChanged, onResetData, onShowPopupEnd,
 * onHidePopupEnd, onAnimationDone, onPopupClose and showVpPager. initData2 ends by styling
 * mTvBarrageTitleCn, so views must be bound before it runs.
 */
package com.beldavex.live.ui.live.barrage;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import android.animation.ObjectAnimator;

import androidx.annotation.NonNull;

import app.data.LanguageSwitcher;
import app.mvp.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.ichinese.live.R;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.widget.MyWebViewForHome;
import com.beldavex.live.widget.RoundedImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.EventBusUtils;
import app.util.Logger;
import app.util.UiUtils;
import app.util.ViewAnimations;

/**
 * 课堂内各分页的基类
 */

public abstract class BaseBarragePopupFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "BaseBarragePopupFragment";
    @BindView(R.id.tv_barrage_page)
    public TextView mTvBarragePage;
    @BindView(R.id.tv_barrage_title_cn)
    public TextView mTvBarrageTitleCn;
    @BindView(R.id.tv_barrage_title_en)
    public TextView mTvBarrageTitleEn;
    @BindView(R.id.cv_barrage_title_content)
    public CardView mCvBarrageTitleContent;
    @BindView(R.id.iv_barrage_style)
    public ImageView mIvBarrageStyle;
    @BindView(R.id.ri_barrage_title_bg)
    public RoundedImageView mRiBarrageTitleBG;
    @BindView(R.id.ll_barrage_title_content)
    public LinearLayout mLlBarrageTitleContent;
    @BindView(R.id.rl_animator_content)
    public RelativeLayout mRlAnimatorContent;
    @BindView(R.id.rl_img_draw)
    public RelativeLayout mRlImgDraw;

    // region popup params
    public static final int MIN_TRANSLATION = -320;
    /**
     * The KEY_* strings are argument keys; initData2 reads KEY_ACTION, KEY_RES_ID, KEY_URL_ID,
     * KEY_DATA_TYPE and KEY_IS_TEACHER, falling back to "" or false when a key is absent.
     */
    public static final int MAX_TRANSLATION = 320;
    public static final String KEY_ACTION = "Switch_Action";
    public static final String KEY_RES_ID = "Switch_ResId";
    public static final String KEY_URL_ID = "Switch_UrlId";
    public static final String KEY_DATA_TYPE = "Switch_DataType";
    public static final String KEY_IS_TEACHER = "Switch_IsTeacher";
    public static final String KEY_TITLE_CN = "Switch_TitleCn";
    public static final String KEY_TITLE_EN = "Switch_TitleEn";
    public static final String KEY_URL = "Switch_URL";
    public static final String KEY_TITLE_STYLE = "Switch_TitleStyle";

    /**
     * These sizes are computed once when the class is initialized, so a later change of screen
     * density or height does not update them.
     */
    public static final int POPUP_DEFAULT_HEIGHT = UiUtils.dpToPx(200);
    public static final int POPUP_MIN_HEIGHT = UiUtils.dpToPx(144);
    public static final int TWO_THIRDS_SCREEN_HEIGHT = UiUtils.getScreenHeight() * 2 / 3;
    @BindView(R.id.iv_popup_show)
    public ImageView mIvPopupShow;
    @BindView(R.id.iv_popup_hide)
    public ImageView mIvPopupHide;
    @BindView(R.id.iv_popup_refresh)
    public ImageView mIvPopupRefresh;
    @BindView(R.id.iv_popup_close)
    public ImageView mIvPopupClose;
    @BindView(R.id.iv_show_data)
    public ImageView mIvShowData;
    @BindView(R.id.rl_close_content)
    public RelativeLayout mRlCloseContent;
    @BindView(R.id.ll_show_hide_content)
    public LinearLayout mLlShowHideContent;
    @BindView(R.id.fragment_all_content)
    public RelativeLayout mFragmentAllContent;
    // endregion

    public boolean closeHidden;
    /**
     * Holds the most recent content animation started by startTranslateAnimation or
     * startEnterAnimation; runAfterAnimation hooks onto whatever is stored here at the time it
     * runs.
     */
    public ViewAnimator animator;

    public static final String KEY_VP_STU_VP_SHOW = "Switch_vp_stuVpShow";
    public static final String KEY_VP_PAGER = "Switch_vp_pager";
    public static final String KEY_VP_IS_HIDE = "Switch_vp_isHide";
    public static final String WEB_CALLBACK_NAME = "webCallback";

    public String action;
    /**
     * Initialized to "" so the fields are non-null before initData2 copies the arguments in;
     * dataType is later used in String switches, which throw NullPointerException on null.
     */
    public String resId = "";
    public String urlId = "";
    public String dataType = "";
    public String vpPager;
    public String vpIsHide;
    public boolean isTeacher;
    public String titleStyle;
    /**
     * Taken from the default display in initData2 and used by expandSideViews and
     * collapseSideViews to size the horizontal move of mIvPopupShow.
     */
    public int screenWidth;
    @BindView(R.id.iv_img_draw)
    public ImageView mIvImgDraw;
    @BindView(R.id.iv_img_draw_hide)
    public ImageView mIvImgDrawHide;
    @BindView(R.id.wv_img_draw)
    public MyWebViewForHome mWvImgDraw;
    public ObjectAnimator rotateAnimator;
    public PhotoPopupWindow popupWindow;
    /**
     * imgDrawShown and drawVisible are written by setImgDrawMode and setDrawVisible; imgDrawHidden
     * is the toggle state of the hide button and picks its icon.
     */
    public boolean imgDrawShown;
    public boolean imgDrawHidden = false;

    public static final String WEB_CALL_NAME = "webCall";
    /**
     * Running totals filled by countChineseChars; they add up across calls and are reset to zero
     * only in onDestroy.
     */
    public int otherCharCount;
    public int chineseCharCount;

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returning true marks the back press as handled in the Fragmentation library, so pressing
     * back does not pop this popup.
     */
    @Override
    public boolean onBackPressedSupport() {
        return true;
    }

    /**
     * Created during field initialization with no explicit Looper, so it posts to the Looper of
     * the thread that constructs the fragment; the tap runnables below are scheduled and cancelled
     * through it.
     */
    public Handler tapHandler = new Handler();
    /**
     * The three flags are flipped together by expandSideViews and collapseSideViews; while
     * showDataExpanded or popupShowExpanded is true, the matching button posts ShowFollow(true)
     * instead of starting the double-tap timer.
     */
    public boolean sideExpanded;
    public boolean showDataExpanded;
    public boolean popupShowExpanded;

    /**
     * Subclasses may override this; the base class returns the fixed 200 dp default.
     */
    public int getPopupHeight() {
        return POPUP_DEFAULT_HEIGHT;
    }

    /**
     * Posts the price visibility to other listeners first, then shows or hides the teacher's
     * show/hide controls; for students only the event is sent.
     */
    public void setPriceVisible(boolean show) {
        EventBusUtils.post(new LiveDialogEvent.BarragePriceShow(show));
        if (isTeacher) {
            mLlShowHideContent.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Both branches set imgDrawShown and drawVisible to the same value and then call the
     * onDrawVisibleChanged hook, but with the opposite argument: false when entering draw mode and
     * true when leaving it.
     */
    public void setImgDrawMode(boolean show) {
        if (show) {
            imgDrawShown = true;
            drawVisible = true;
            mRlImgDraw.setVisibility(View.VISIBLE);
            onDrawVisibleChanged(false);
            // Teachers lose the show/hide and close controls while drawing and get the hide toggle
            // instead; students only have the draw button hidden.
            if (isTeacher) {
                mLlShowHideContent.setVisibility(View.GONE);
                mRlCloseContent.setVisibility(View.GONE);
                mIvImgDrawHide.setVisibility(View.VISIBLE);
            } else {
                mIvImgDraw.setVisibility(View.GONE);
            }
        } else {
            imgDrawShown = false;
            drawVisible = false;
            // The container and web view are null-checked on this path, unlike the teacher and
            // student branches further down, which still dereference their views directly.
            if (mRlImgDraw != null) {
                mRlImgDraw.setVisibility(View.GONE);

            }
            if (mWvImgDraw != null) {
                mWvImgDraw.setVisibility(View.GONE);
            }
            onDrawVisibleChanged(true);

            if (isTeacher) {
                mLlShowHideContent.setVisibility(View.VISIBLE);
                mRlCloseContent.setVisibility(View.VISIBLE);
            } else {
                mIvImgDraw.setVisibility(View.GONE);
            }
        }
    }

    public void onDrawVisibleChanged(boolean show) {

    }

    /**
     * popGravity "0" anchors the content to the top, "1" centers it, and "2" anchors it to the
     * bottom with a 60 dp bottom margin; any other value only logs and leaves the layout
     * unchanged. A null popGravity throws NullPointerException from the String switch.
     */
    public void setPopGravity(int height, String popGravity) {
        switch (popGravity) {
            case "1": {
                Logger.logMessage(TAG, "setPopGravity2:" + height);
                RelativeLayout.LayoutParams mFgmtLayoutParams = (RelativeLayout.LayoutParams) mFragmentAllContent.getLayoutParams();
                mFgmtLayoutParams.height = height;
                mFgmtLayoutParams.setMargins(UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0));
                // Setting a rule slot to 0 removes it; all three vertical rules are cleared before
                // one is added, otherwise an anchor from an earlier call (for example
                // ALIGN_PARENT_BOTTOM) would stay active alongside the new one.
                mFgmtLayoutParams.getRules()[RelativeLayout.ALIGN_PARENT_TOP] = 0;
                mFgmtLayoutParams.getRules()[RelativeLayout.CENTER_IN_PARENT] = 0;
                mFgmtLayoutParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] = 0;
                mFgmtLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                mFragmentAllContent.setLayoutParams(mFgmtLayoutParams);
                break;
            }
            case "2": {
                Logger.logMessage(TAG, "setPopGravity3:" + height);
                RelativeLayout.LayoutParams mFgmtLayoutParams = (RelativeLayout.LayoutParams) mFragmentAllContent.getLayoutParams();
                mFgmtLayoutParams.height = height;
                mFgmtLayoutParams.setMargins(UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(60));
                mFgmtLayoutParams.getRules()[RelativeLayout.ALIGN_PARENT_TOP] = 0;
                mFgmtLayoutParams.getRules()[RelativeLayout.CENTER_IN_PARENT] = 0;
                mFgmtLayoutParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] = 0;
                mFgmtLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                mFragmentAllContent.setLayoutParams(mFgmtLayoutParams);
                break;
            }
            case "0": {
                Logger.logMessage(TAG, "setPopGravity1:" + height);
                RelativeLayout.LayoutParams mFgmtLayoutParams = (RelativeLayout.LayoutParams) mFragmentAllContent.getLayoutParams();
                mFgmtLayoutParams.height = height;
                mFgmtLayoutParams.leftMargin = UiUtils.dpToPx(0);
                mFgmtLayoutParams.topMargin = UiUtils.dpToPx(0);
                mFgmtLayoutParams.rightMargin = UiUtils.dpToPx(0);
                mFgmtLayoutParams.bottomMargin = UiUtils.dpToPx(0);
                mFgmtLayoutParams.getRules()[RelativeLayout.ALIGN_PARENT_TOP] = 0;
                mFgmtLayoutParams.getRules()[RelativeLayout.CENTER_IN_PARENT] = 0;
                mFgmtLayoutParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] = 0;
                mFgmtLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                mFragmentAllContent.setLayoutParams(mFgmtLayoutParams);
                break;
            }
            default:
                Logger.logMessage(TAG, "setPopGravity4:");
        }
    }

    @Override
    public void initData2() {
        EventBusUtils.register(this);
        action = getArguments().getString(KEY_ACTION, "");
        resId = getArguments().getString(KEY_RES_ID, "");
        urlId = getArguments().getString(KEY_URL_ID, "");
        dataType = getArguments().getString(KEY_DATA_TYPE, "");

        isTeacher = getArguments().getBoolean(KEY_IS_TEACHER, false);
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Display.getWidth gives the usable width in pixels for the current orientation; it is
        // read once, so a later rotation keeps the old value.
        screenWidth = display.getWidth();
        initPopupWindow();
        setupViews();
        initBarrageView();
        runAfterAnimation();
        LanguageSwitcher.applyFont(mTvBarrageTitleCn);
    }

    /**
     * Declared final so the popup window is always created by the base class before setupViews
     * runs.
     */
    public final void initPopupWindow() {
        popupWindow = new PhotoPopupWindow(getActivity());
    }

    public abstract void setupViews();

    @Override
    public void initViews(View v) {
        super.initViews(v);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        Logger.logMessage(TAG, "Fragment加载End1");

    }

    /**
     * Fires 300 ms after an odd-numbered tap on iv_show_data unless a second tap cancels it; it
     * resets the tap count so the next tap starts a new pair, then calls the onResetData hook.
     */
    public Runnable showDataRunnable = new Runnable() {
        @Override
        public void run() {
            showDataClickCount = 0;
            onResetData();
        }
    };
    public int showDataClickCount = 0;
    /**
     * Restores the collapsed state: the show icon appears, the hide icon is hidden, and the
     * onShowPopupEnd hook runs.
     */
    public Runnable showPopupRunnable = new Runnable() {
        @Override
        public void run() {
            mIvPopupShow.setVisibility(View.VISIBLE);
            mIvPopupHide.setVisibility(View.GONE);
            popupHideCount = 0;
            onShowPopupEnd();
        }
    };
    public int popupHideCount = 0;
    /**
     * Scheduled by an odd-numbered tap on iv_popup_show; it swaps the icons, resets
     * popupShowClickCount so the next tap is again odd, and calls the onHidePopupEnd hook.
     */
    public Runnable hidePopupRunnable = new Runnable() {
        @Override
        public void run() {
            mIvPopupShow.setVisibility(View.GONE);
            mIvPopupHide.setVisibility(View.VISIBLE);
            popupShowClickCount = 0;
            onHidePopupEnd();
        }
    };
    public String title = "";
    public boolean pending = false;
    public boolean drawVisible = false;

    public void onResetData() {

    }

    public void onShowPopupEnd() {

    }

    public void onHidePopupEnd() {

    }

    public void onShowDataEnd() {

    }

    public void onHideDataEnd() {

    }

    public void setPageActive(int position, boolean active) {

    }


    public int popupShowClickCount = 0;

    @OnClick({R.id.iv_popup_close, R.id.cv_barrage_title_content
            , R.id.iv_popup_show
            , R.id.iv_popup_hide
            , R.id.ll_barrage_title_content
            , R.id.iv_show_data
            , R.id.iv_img_draw
            , R.id.iv_img_draw_hide
    })
    public void onClicked(View view) {
        // Each case updates local state first and then posts LiveDialogEvent messages, so
        // listeners see the new icon and flag values.
        switch (view.getId()) {
            case R.id.iv_img_draw_hide:
                // The hide toggle flips imgDrawHidden and passes the new value to setDrawVisible,
                // where true means hide: a first tap goes from false to true and makes the draw
                // web view GONE.
                imgDrawHidden = !imgDrawHidden;
                mIvImgDrawHide.setImageResource(imgDrawHidden ? R.drawable.live_popup_show_pic : R.drawable.live_popup_hide_pic);
                setDrawVisible(imgDrawHidden);

                // Only the two special barrage types let the bottom button follow the hidden
                // state; every other type always posts false.
                if (isSpecialBarrage()) {
                    EventBus.getDefault().post(new LiveDialogEvent.ShowBottomButton(imgDrawHidden));
                } else {
                    EventBus.getDefault().post(new LiveDialogEvent.ShowBottomButton(false));
                }
                break;
            case R.id.iv_img_draw:
                // Tapping the draw button always resets to the not-hidden state and puts the hide
                // toggle back on its hide icon, whatever the earlier toggle state was.
                imgDrawHidden = false;
                mIvImgDrawHide.setImageResource(R.drawable.live_popup_hide_pic);
                postPriceEvent(false);
                if (isSpecialBarrage()) {
                    EventBus.getDefault().post(new LiveDialogEvent.ShowBottomButton(true));
                } else {
                    EventBus.getDefault().post(new LiveDialogEvent.ShowBottomButton(false));
                }
                break;
            case R.id.iv_show_data:
                // A second tap within 300 ms cancels the pending action
                if (!showDataExpanded) {
                    showDataClickCount++;
                    // Trace: first tap makes the count 1 and schedules showDataRunnable; a second
                    // tap within 300 ms makes it 2, cancels the runnable and posts
                    // ShowFollow(false). If the runnable fires instead, it resets the count to 0.
                    if (showDataClickCount % 2 == 0) {
                        tapHandler.removeCallbacks(showDataRunnable);
                        EventBusUtils.post(new LiveDialogEvent.ShowFollow(false));
                    } else {
                        tapHandler.postDelayed(showDataRunnable, 300);
                    }
                } else {
                    EventBusUtils.post(new LiveDialogEvent.ShowFollow(true));
                }
                break;
            case R.id.cv_barrage_title_content:
            case R.id.ll_barrage_title_content:
                hideTitleContent(false);
                break;
            case R.id.iv_popup_close:
                // The onPopupClose hook runs before the title is hidden and before the dismiss
                // event is posted, so subclasses can still see their current state.
                onPopupClose();
                hideTitleContent(false);
                EventBusUtils.post(new LiveDialogEvent.LiveDiaDissmiss(false, LiveDialogEvent.LiveDiaDissmiss.NO_CLOSE_LIVE));
                break;
            case R.id.iv_popup_show:
                // A second tap within 300 ms cancels the pending action
                if (!popupShowExpanded) {
                    popupShowClickCount++;
                    // Same pairing as iv_show_data: odd counts schedule hidePopupRunnable after
                    // 300 ms, and even counts cancel it and post ShowFollow(false); the count is
                    // reset only when hidePopupRunnable runs.
                    if (popupShowClickCount % 2 == 0) {
                        tapHandler.removeCallbacks(hidePopupRunnable);

                        EventBusUtils.post(new LiveDialogEvent.ShowFollow(false));
                    } else {
                        tapHandler.postDelayed(hidePopupRunnable, 300);
                    }
                } else {
                    EventBusUtils.post(new LiveDialogEvent.ShowFollow(true));
                }
                break;
            case R.id.iv_popup_hide:
                // Posted rather than run directly, so the icon swap happens after the click
                // handler returns, on the Handler's Looper.
                tapHandler.post(showPopupRunnable);
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Type check against two concrete subclasses; onClicked uses it to decide whether the bottom
     * button follows the image-draw state.
     */
    public final boolean isSpecialBarrage() {
        return (this instanceof BarragePopupTypeListVPFragment)
                || this instanceof CardBarrageFragment;
    }

    /**
     * 设置弹窗关闭按钮的可见性
     *
     * @param hidden 是否隐藏
     */
    public void setPopupCloseVisible(boolean hidden) {
        // Work is done only when the requested state differs from the cached closeHidden, so
        // repeated calls with the same value post nothing. The visibility change is queued with
        // View.post and reads closeHidden when it runs, so the last value set wins even if several
        // posts are pending.
        if (closeHidden != hidden) {
            closeHidden = hidden;
            mIvPopupClose.post(new Runnable() {
                @Override
                public void run() {
                    if (closeHidden) {
                        mIvPopupClose.setVisibility(View.INVISIBLE);
                        mIvPopupRefresh.setVisibility(View.INVISIBLE);
                    } else {
                        mIvPopupClose.setVisibility(View.VISIBLE);
                        mIvPopupRefresh.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Does nothing while the popup is already showing, so a second request cannot reload a
     * different photo into the open window. The parameter shadows the resId field.
     */
    public void showPopupWindow(String resId) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showPopupWindow();
            popupWindow.setDismissOnTap(isTeacher);
            popupWindow.loadPhoto(resId);
        }
    }

    public void startRotateAnimation() {

        // The running rotation is cancelled first so two animators never drive the rotation
        // property at once; each call restarts one full 0 to 360 degree turn over 1000 ms.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        rotateAnimator = ObjectAnimator.ofFloat(mIvPopupRefresh, "rotation", 0, 360);
        rotateAnimator.setDuration(1000);
        rotateAnimator.start();
    }


    /**
     * Only acts when the popup is showing; setDismissOnTap is applied again before dismissing it.
     */
    public void updatePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.setDismissOnTap(isTeacher);
            popupWindow.dismiss();
        }
    }

    /**
     * The flags are toggled, not set, so two expand calls in a row leave them where they started;
     * expand and collapse are meant to alternate. Example for mIvShowData: right 1000 px and width
     * 100 px give -1000 + 50 = -950, leaving half of the button inside the parent's left edge.
     */
    public void expandSideViews() {
        showDataExpanded = !showDataExpanded;
        popupShowExpanded = !popupShowExpanded;
        sideExpanded = !sideExpanded;
        int translateX = -mIvShowData.getRight();
        ViewAnimations.animateTranslateAndScale(0, 0, 0, translateX + mIvShowData.getWidth() / 2, 1.0f, 1.0f, mIvShowData, 2);
        // Example: a 1080 px screen and a 120 px button give 270 - 30 = 240 px of travel.
        int popupShowTranslateX = screenWidth / 4 - mIvPopupShow.getWidth() / 4;
        ViewAnimations.animateTranslateAndScale(0, 0, 0, popupShowTranslateX, 1.0f, 1.0f, mIvPopupShow, 1);
    }

    public void collapseSideViews() {
        showDataExpanded = !showDataExpanded;
        popupShowExpanded = !popupShowExpanded;
        sideExpanded = !sideExpanded;
        int translateX = -mIvShowData.getRight();
        // Same offsets as expandSideViews with the start and end positions swapped, so the buttons
        // go back to their original positions along the same path.
        ViewAnimations.animateTranslateAndScale(0, 0, translateX + mIvShowData.getWidth() / 2, 0, 1.0f, 1.0f, mIvShowData, 2);
        int popupShowTranslateX = screenWidth / 4 - mIvPopupShow.getWidth() / 4;
        ViewAnimations.animateTranslateAndScale(0, 0, popupShowTranslateX, 0, 1.0f, 1.0f, mIvPopupShow, 1);
    }

    public void onSideToggle(boolean isExpand) {

    }

    public void onVpArgs(String vp_actionType, boolean vp_stuVpShow, String vp_pager, String vp_isHide, String vp_hybridData) {

    }

    public void onPopupClose() {

    }

    public void onPopupData(boolean ready, String position, String status) {

    }

    public void onHeightChanged(int height, boolean animate) {

    }

    public void onTitleClick() {

    }

    public void onDataRefresh() {

    }

    public void onImageLoaded() {

    }

    public void onPopupShown() {

    }

    public void onPopupHidden() {

    }

    public void onSwitchUrl(String url) {

    }

    public void onSwitchAction(String action) {

    }

    public void onBarrageText1(String action, String page, String showOrHide, String hybridData) {

    }

    public void onBarrageText2(String action, String page, String showOrHide, String hybridData) {

    }

    public void onWebText1(String action, String pager, String isHide, String pageRespond) {

    }

    public void onWebText2(String action, String pager, String isHide, String pageRespond) {

    }

    public void onBarrageImage1(String dataType, String action) {

    }

    public void onBarrageImage2(String dataType, String action) {

    }

    public void onBarrageData(String msgId, boolean show, String text1, String text2, String dataId) {

    }

    public void onAnimationDone() {

    }

    public void onTitleBind(String action, String pager, String isHide, String json, String imageUrl) {

    }

    public void showVpPager(boolean ready, String position, String isHide, String json) {

    }

    public void hideVpPager(boolean ready, String position, String isHide, String json) {

    }

    public void onPageShown() {


    }

    public void onPageHidden() {


    }

    public void onResumeHook() {

    }

    /**
     * Both loaders use Glide with DiskCacheStrategy.DATA, which caches the fetched source data
     * rather than resized output, show default_pic until the load finishes, and skip the crossfade
     * through dontAnimate; they differ only in taking a String or a Uri.
     */
    public void loadImageUrl(Context context, String imageUrl, ImageView imageView) {
        Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.default_pic)
                .priority(Priority.HIGH)
                .dontAnimate()
                .into(imageView);
    }

    public void loadImage(Context context, Uri imageUrl, ImageView imageView) {
        Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.default_pic)
                .priority(Priority.HIGH)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Only students read the KEY_VP_* arguments and pass them to the showVpPager hook with an
     * empty json string; a missing boolean reads as false and missing strings as null.
     */
    public void loadVpArguments() {
        if (isTeacher) {
        } else {
            boolean isStuVpShow = getArguments().getBoolean(KEY_VP_STU_VP_SHOW);
            String pager = getArguments().getString(KEY_VP_PAGER);
            String isHide = getArguments().getString(KEY_VP_IS_HIDE);
            showVpPager(isStuVpShow, pager, isHide, "");
        }
    }

    /**
     * The argument works as a hide request: true makes the draw web view GONE and clears
     * drawVisible, false shows it and sets drawVisible. onDrawVisibleChanged(false) runs in both
     * cases.
     */
    public void setDrawVisible(boolean show) {
        if (show) {
            if (mWvImgDraw != null) {
                mWvImgDraw.setVisibility(View.GONE);
            }
            drawVisible = false;
        } else {
            if (mWvImgDraw != null) {

                mWvImgDraw.setVisibility(View.VISIBLE);
            }
            drawVisible = true;
        }
        onDrawVisibleChanged(false);
    }

    public abstract void initBarrageView();

    public void onBarrageStart() {

    }

    public void onBarrageStop() {

    }

    public void onBarrageReset() {

    }

    public void onBarragePause() {

    }

    public void onBarrageResume() {

    }


    public void startTranslateAnimation() {
        // 3000 ms is the default; only dataType "134" shortens it to 1500 ms, and "133" or any
        // other value keeps 3000 ms. The content drops in from 3000 px above its place with a mild
        // overshoot.
        long duration = 3000;
        switch (dataType) {
            case "133": {
                break;
            }
            case "134": {
                duration = 1500;
                break;
            }
        }
        animator = ViewAnimator.animate(mRlAnimatorContent)
                .translationY(-3000f, 0f)
                .duration(duration)
                .interpolator(new OvershootInterpolator(0.8f))
                .start();
    }

    public void startEnterAnimation(String animationType) {
        // The controls are reset to the collapsed layout first, the same way onResume does, so
        // each entry animation starts from a known state.
        mLlShowHideContent.setVisibility(View.GONE);
        mIvPopupHide.setVisibility(View.VISIBLE);
        mIvPopupShow.setVisibility(View.GONE);
        switch (animationType) {
            case "0":
                animator = ViewAnimator.animate(mRlAnimatorContent)
                        .translationY(-500f, 0f)
                        .duration(1500)
                        .interpolator(new OvershootInterpolator())
                        .start();
                break;
            case "1":
                animator = ViewAnimator.animate(mRlAnimatorContent)
                        .scale(0f, 1f)
                        .duration(300)
                        .interpolator(new AccelerateInterpolator())
                        .start();
                break;
            case "2":
                animator = ViewAnimator.animate(mRlAnimatorContent)
                        .translationY(500f, 0f)
                        .duration(1500)
                        .interpolator(new OvershootInterpolator())
                        .start();
                break;
            // An unknown animationType starts no animation and leaves animator pointing at any
            // earlier animation.
            default:
                break;
        }
    }

    public void postPriceEvent(boolean isShow) {
        EventBusUtils.post(new LiveDialogEvent.BarragePriceShow(true));
    }

    /**
     * The title is hidden with a null check, but the price event is always posted as true, and
     * teachers get their show/hide controls back.
     */
    public void hideTitleContent(boolean isRedTitleLine) {
        if (mLlBarrageTitleContent != null) {
            mLlBarrageTitleContent.setVisibility(View.GONE);
        }
        EventBusUtils.post(new LiveDialogEvent.BarragePriceShow(true));
        if (isTeacher) {
            mLlShowHideContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When showing, the views are made visible before the fade-in so the animation is drawn. When
     * hiding, they stay visible until the fade-out of mLlShowHideContent stops, and only then
     * become GONE and PopupGraffitiClick is posted; hiding them earlier would cut off the
     * animation.
     */
    public void animateControls(boolean show) {
        if (show) {
            mRlCloseContent.setVisibility(View.VISIBLE);
            mLlShowHideContent.setVisibility(View.VISIBLE);
            ViewAnimations.fadeTranslateYDirectional(mRlCloseContent, mRlCloseContent.getTop(), show);

            ViewAnimations.fadeTranslateY(mLlShowHideContent, mIvPopupHide.getTop(), show);
        } else {

            ViewAnimations.fadeTranslateYDirectional(mRlCloseContent, mRlCloseContent.getTop(), show);
            ViewAnimations.fadeTranslateY(mLlShowHideContent, mLlShowHideContent.getTop(), show).onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    mRlCloseContent.setVisibility(View.GONE);
                    mLlShowHideContent.setVisibility(View.GONE);
                    EventBusUtils.post(new LiveDialogEvent.PopupGraffitiClick());
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume puts the controls back into the collapsed layout, with only the hide icon
        // visible.
        mLlShowHideContent.setVisibility(View.GONE);
        mIvPopupHide.setVisibility(View.VISIBLE);
        mIvPopupShow.setVisibility(View.GONE);
    }


    /**
     * The stop listener is attached only for teachers and only if an animation was already stored
     * in animator when this runs, which in initData2 means one started by setupViews or
     * initBarrageView; animations started later do not trigger onAnimationDone.
     */
    public final void runAfterAnimation() {
        if (animator != null && isTeacher) {
            animator.onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {

                    onAnimationDone();
                }
            });
        }
    }

    public void bindTitleAndStyle(String dataType, String page, String titleCn, String titleEn, String resId) {
        // setPriceVisible(false) first posts the price as hidden and hides the teacher controls;
        // for card types, the "400" type and all students, the hideTitleContent call below then
        // posts it as shown again, so the last event sent is true.
        setPriceVisible(false);
        mTvBarragePage.setText(page);
        UiUtils.setBold(mTvBarragePage, true);
        mCvBarrageTitleContent.setBackgroundColor(UiUtils.getColor(R.color.transparent));
        // The icon is chosen by exact string match; an unlisted dataType leaves the icon the view
        // already had.
        switch (dataType) {
            case "104":
            case "112":
            case "122":
            case "132": {
                mIvBarrageStyle.setImageResource(R.drawable.item_db_exercise2);
                break;
            }
            case "133": {
                mIvBarrageStyle.setImageResource(R.drawable.item_db_sound2);
                break;
            }
            case "134": {
                mIvBarrageStyle.setImageResource(R.drawable.item_db_paragraph2);
                break;
            }
            case "210":
            case "250": {
                mIvBarrageStyle.setImageResource(R.drawable.item_db_paragraph2);
                break;
            }
            case "220":
            case "221": {
                mIvBarrageStyle.setImageResource(R.drawable.item_db_story2);
                break;
            }
            case "230":
            case "231": {
                mIvBarrageStyle.setImageResource(R.drawable.item_db_dialogue2);
                break;
            }
            case "300":
            case "301": {
                mIvBarrageStyle.setImageResource(R.drawable.item_db_cards2);
                hideTitleContent(false);

                break;
            }
            case "400": {
                mIvBarrageStyle.setImageResource(R.drawable.item_db_barrage2);
                hideTitleContent(false);

                break;
            }
        }
        // Students never see the title card, whatever dataType is bound.
        if (!isTeacher) {
            hideTitleContent(false);
        }
        mTvBarrageTitleCn.setText(titleCn);
        mTvBarrageTitleEn.setText(titleEn);
    }

    @Override
    public void onDestroy() {
        // Counters are reset and the close event and sticky-event removal happen before the web
        // view is destroyed and before super.onDestroy runs.
        Logger.logMessage(TAG, "BarrageTruePop");
        chineseCharCount = 0;
        otherCharCount = 0;
        EventBusUtils.post(new LiveDialogEvent.BarrageTruePop());
        EventBusUtils.removeStickyEvent(LiveDialogEvent.LiveBarrageCardDataShowSticky.class);
        UiUtils.destroyWebView(mWvImgDraw);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePopFragment(LiveDialogEvent.LivePopFragment liveDialogEvent) {
        // Any exception from pop() is printed and swallowed so the event dispatch goes on.
        try {
            pop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTxtPicHide(LiveDialogEvent.LiveTxtPicHide liveDialogEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDialogDismiss(LiveDialogEvent.LiveDiaDissmiss liveDialogEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSoundClick(LiveDialogEvent.LiveSoundClick liveDialogEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveWebLink(LiveDialogEvent.LiveWebLink liveDialogEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopupGraffitiClick(LiveDialogEvent.PopupGraffitiClick liveDialogEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFollow(LiveDialogEvent.ShowFollow liveDialogEvent) {
    }


    /**
     * Adds to the running totals rather than replacing them; an empty or null text is ignored.
     * Example: "中a!" adds 1 to chineseCharCount and 2 to otherCharCount.
     */
    public final void countChineseChars(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        char[] textChars = text.toCharArray();
        for (char textChar : textChars) {
            if (isChineseChar(textChar)) {
                chineseCharCount++;
            } else {
                otherCharCount++;
            }
        }
    }

    /**
     * Tests a single UTF-16 char against the basic CJK Unified Ideographs range, so ideographs
     * outside it, CJK punctuation and each half of a surrogate pair count as other characters.
     */
    public final boolean isChineseChar(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Enter and exit set to 0 mean no animation resource, so the fragment appears and leaves
        // without a transition; the popup's own motion comes from the ViewAnimator calls above.
        FragmentAnimator result = super.onCreateFragmentAnimator();
        result.setEnter(0);
        result.setExit(0);
        return result;
    }
}
