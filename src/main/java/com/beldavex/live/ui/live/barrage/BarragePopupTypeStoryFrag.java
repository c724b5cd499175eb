/*
 * Shows a picture story in a live-lesson popup using two pagers over the same story pages, kept on
 * the same index: a normal pager (showMode "1") and a full-screen pager (showMode "0"). It also
 * drives a drawing web view. initData2 reads the bundle, applies the controls and the student's
 * stored position, builds the pagers, registers the JavaScript bridge and replays any stored
 * passage JSON. Page changes, popup controls and drawing actions are posted over EventBus as
 * LivePageSelected events, some only when isTeacher is set. onVpArgs turns an action type, pager,
 * hide flag and hybrid JSON back into a mode, page, big image or drawing page. currentIndex,
 * lastIndex, showMode and pendingJson are the state all these paths share.
 */
package com.beldavex.live.ui.live.barrage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.florent37.viewanimator.AnimationListener;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.MyBean.LiveBarrageWebJsBean;
import com.beldavex.live.bean.MyBean.expand.AudioStoryRecorderBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.widget.NoScrollViewPager;
import com.beldavex.live.widget.web.WVJBWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.data.LanguageSwitcher;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.UiUtils;
import app.util.ViewAnimations;

import callback.BarragePagerAdapter;

/**
 * Fields such as isTeacher, resId, urlId, dataType, title, gson, popupWindow, drawVisible,
 * imgDrawShown and mWvImgDraw are inherited and used here without being declared.
 */
public class BarragePopupTypeStoryFrag extends BaseBarragePopupFragment {
    /**
     * Tag for the Logger.logObject calls made by the web bridge and handleWebMessage.
     */
    public static final String LOG_TAG = "图画故事";

    /**
     * Both adapters are built over the same storyContents and story title. normalAdapter gets
     * setNormalData and fullAdapter gets setFullData, so a given index names the same story page
     * in both.
     */
    public BarragePagerAdapter normalAdapter, fullAdapter;
    @BindView(R.id.normal_viewPager)
    public NoScrollViewPager mNormalViewPager;
    /**
     * Page transformer for the normal pager. initNormalPager decides when scaling is enabled on
     * it.
     */
    public ShadowTransformer normalPagerHelper;

    @BindView(R.id.full_viewPager)
    public NoScrollViewPager mFullViewPager;

    @BindView(R.id.fragment_all_content)
    public RelativeLayout mFragmentAllContent;
    @BindView(R.id.rl_animator_content)
    public RelativeLayout mRlAnimatorContent;
    @BindView(R.id.rl_popVp_content)
    public RelativeLayout mRlPopVpContent;
    @BindView(R.id.rl_close_content)
    public RelativeLayout mRlCloseContent;
    @BindView(R.id.iv_popup_refresh)
    public ImageView mIvPopupRefresh;
    @BindView(R.id.iv_popup_hide)
    public ImageView mIvPopupHide;
    @BindView(R.id.iv_popup_show)
    public ImageView mIvPopupShow;
    @BindView(R.id.iv_popup_close)
    public ImageView mIvPopupClose;
    @BindView(R.id.ll_show_hide_content)
    public LinearLayout mLlShowHideContent;
    @BindView(R.id.rl_show_hide_content_top)
    public RelativeLayout mRlShowHideContentTop;
    @BindView(R.id.iv_popup_hide_top)
    public ImageView mIvPopupHideTop;
    @BindView(R.id.iv_popup_show_top)
    public ImageView mIvPopupShowTop;
    /**
     * Taken from storyBean.content in readArguments and indexed by currentIndex, for example when
     * onStorySwitch picks the image to enlarge.
     */
    public List<AudioStoryRecorderBean.ContentBean> storyContents;
    /**
     * "1" shows the normal pager and "0" shows the full pager; applyShowMode and
     * updatePageVisibility ignore any other value. It is sent as the first field of most
     * LivePageSelected events.
     */
    public String showMode = "1";

    /**
     * currentIndex follows the last page selected in either pager. lastIndex takes the position of
     * every LivePageSelected event received, plus the values set by onBarrageStop and showPageAt;
     * releaseCurrentPages works on it.
     */
    public int currentIndex = 0, lastIndex = 0;

    /**
     * pendingPosition and pendingAction hold the page and hide flag that onVpArgs stores on a
     * student's first positioning, and initViewPagers applies them. pendingLoad keeps
     * vp_stuVpShow; while it is false, initViewPagers applies the stored page.
     */
    public int pendingPosition;
    public String pendingAction;
    public boolean pendingLoad;
    /**
     * Hybrid op message (JSON text) carried by every LivePageSelected event this fragment posts.
     * An empty string means no op.
     */
    public String pendingJson = "";
    /**
     * Drawing page target used by onResetData. onTitleBind replaces it with the image URL it
     * receives, or with that URL rewritten.
     */
    public String storyUrl = "";
    /**
     * Bundle keys shared by the factory methods and readArguments; the other keys are written as
     * literals.
     */
    public static final String STORY_DATAS_KEY = "Switch_story_datas";
    public static final String STORY_ACTION_KEY = "Switch_story_action";
    public static final String PASSAGE_DATA_KEY = "Switch_passage_hybirdData";

    public AudioStoryRecorderBean storyBean;

    /**
     * Builds a fragment with the full student positioning set. showMode is stored under both
     * "Switch_Action" and STORY_ACTION_KEY, together with the vp_* values and the passage JSON. No
     * "Switch_URL" is written, so readArguments leaves storyUrl null.
     */
    public static BarragePopupTypeStoryFrag createStoryFragment(String resId, String dataType, boolean isTeacher,
                                                                AudioStoryRecorderBean storyBean, String showMode, boolean vp_stuVpShow,
                                                                String vp_pager, String vp_isHide, String titleCn, String titleEn, String titleStyle, String passageData) {
        BarragePopupTypeStoryFrag fragment = new BarragePopupTypeStoryFrag();
        Bundle bundle = new Bundle();
        bundle.putString("Switch_Action", showMode);
        bundle.putString("Switch_ResId", resId);
        bundle.putString("Switch_DataType", dataType);
        bundle.putBoolean("Switch_IsTeacher", isTeacher);
        bundle.putSerializable(STORY_DATAS_KEY, storyBean);
        bundle.putString(STORY_ACTION_KEY, showMode);
        bundle.putBoolean("Switch_vp_stuVpShow", vp_stuVpShow);
        bundle.putString("Switch_vp_pager", vp_pager);
        bundle.putString("Switch_vp_isHide", vp_isHide);
        bundle.putString(PASSAGE_DATA_KEY, passageData);
        bundle.putString("Switch_TitleCn", titleCn);
        bundle.putString("Switch_TitleEn", titleEn);
        bundle.putString("Switch_TitleStyle", titleStyle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a fragment that carries a story URL but no vp_* values and no passage data. A student
     * instance built this way reads false for "Switch_vp_stuVpShow" and null for the string keys,
     * as Bundle returns for absent keys.
     */
    public static BarragePopupTypeStoryFrag createStoryFragmentWithUrl(String showMode, String resId, String dataType,
                                                                       boolean isTeacher,
                                                                       AudioStoryRecorderBean storyBean, String titleCn, String titleEn, String StoryUrl, String titleStyle) {
        BarragePopupTypeStoryFrag fragment = new BarragePopupTypeStoryFrag();
        Bundle bundle = new Bundle();
        bundle.putString("Switch_ResId", resId);
        bundle.putString("Switch_DataType", dataType);
        bundle.putString(STORY_ACTION_KEY, showMode);
        bundle.putBoolean("Switch_IsTeacher", isTeacher);
        bundle.putSerializable(STORY_DATAS_KEY, storyBean);
        bundle.putString("Switch_TitleCn", titleCn);
        bundle.putString("Switch_TitleEn", titleEn);
        bundle.putString("Switch_URL", StoryUrl);
        bundle.putString("Switch_TitleStyle", titleStyle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * After the base class handles the flag, the change is broadcast with hybrid status "1" when
     * drawing is visible and "0" when it is not.
     */
    @Override
    public void setDrawVisible(boolean drawVisible) {
        super.setDrawVisible(drawVisible);
        sendPageSelected(drawVisible ? "1" : "0", true);
    }

    /**
     * Saves the current index in lastIndex and hides that page in both pagers. It then shows the
     * top show icon in place of the hide icon, clears pendingJson and broadcasts status "1" with
     * no op message.
     */
    @Override
    public void onBarrageStop() {
        lastIndex = currentIndex;
        fullAdapter.getView(currentIndex).setVisibility(View.INVISIBLE);
        normalAdapter.getView(currentIndex).setVisibility(View.INVISIBLE);
        mIvPopupHideTop.setVisibility(View.GONE);
        mIvPopupShowTop.setVisibility(View.VISIBLE);
        pendingJson = "";
        sendPageSelected("1", true);
    }

    /**
     * Steps one page back. Index 0 stays at 0. Both pagers are moved so they stay in step
     * whichever one is visible.
     */
    @Override
    public void onBarrageReset() {
        currentIndex--;
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        mNormalViewPager.setCurrentItem(currentIndex);
        mFullViewPager.setCurrentItem(currentIndex);
    }

    /**
     * Steps one page forward, clamped to the last page: with 5 pages, index 4 stays at 4.
     */
    @Override
    public void onPopupShown() {
        currentIndex++;
        if (currentIndex >= normalAdapter.getCount()) {
            currentIndex = normalAdapter.getCount() - 1;
        }
        mNormalViewPager.setCurrentItem(currentIndex);
        mFullViewPager.setCurrentItem(currentIndex);
    }

    /**
     * Same visible state as onDataRefresh (pages and hide icons shown, status "0" sent), plus a
     * rotate animation. Unlike onDataRefresh, pendingJson is not cleared, so the event still
     * carries the last op.
     */
    @Override
    public void onPopupHidden() {
        startRotateAnimation();
        fullAdapter.getView(currentIndex).setVisibility(View.VISIBLE);
        normalAdapter.getView(currentIndex).setVisibility(View.VISIBLE);
        mIvPopupHideTop.setVisibility(View.VISIBLE);
        mIvPopupHide.setVisibility(View.VISIBLE);
        mIvPopupShowTop.setVisibility(View.GONE);
        mIvPopupShow.setVisibility(View.GONE);
        sendPageSelected("0", true);
    }

    /**
     * Undoes onBarrageStop: the current page and both hide icons are shown, the show icons are
     * hidden, pendingJson is cleared and status "0" is broadcast.
     */
    @Override
    public void onDataRefresh() {
        fullAdapter.getView(currentIndex).setVisibility(View.VISIBLE);
        normalAdapter.getView(currentIndex).setVisibility(View.VISIBLE);
        mIvPopupHideTop.setVisibility(View.VISIBLE);
        mIvPopupHide.setVisibility(View.VISIBLE);
        mIvPopupShowTop.setVisibility(View.GONE);
        mIvPopupShow.setVisibility(View.GONE);
        pendingJson = "";
        sendPageSelected("0", true);
    }

    /**
     * Switches to the full pager and full-screen mode. Only a teacher broadcasts the change, with
     * status "0".
     */
    @Override
    public void onTitleClick() {
        mFullViewPager.setVisibility(View.VISIBLE);
        mNormalViewPager.setVisibility(View.INVISIBLE);
        showMode = "0";
        if (isTeacher)
            sendPageSelected("0", true);
    }

    /**
     * After the base handling, the current page is hidden through onBarrageStop and the title
     * content is shown again.
     */
    @Override
    public void onShowPopupEnd() {
        super.onShowPopupEnd();
        onBarrageStop();
        hideTitleContent(false);
    }

    @Override
    public void onHidePopupEnd() {
        super.onHidePopupEnd();
        onDataRefresh();
        hideTitleContent(false);
    }

    /**
     * Reverse of onTitleClick: back to the normal pager and mode "1", broadcast only by a teacher.
     */
    @Override
    public void onHideDataEnd() {
        mFullViewPager.setVisibility(View.INVISIBLE);
        mNormalViewPager.setVisibility(View.VISIBLE);
        showMode = "1";
        if (isTeacher)
            sendPageSelected("0", true);
    }

    /**
     * Turns drawing on for the current page. The drawing web view loads App.TEST_URL with "url="
     * removed, then the role flag, storyUrl and currentIndex. Students are told through a
     * show_image op whose imageurl is a story link built from the user and page.
     */
    @Override
    public void onResetData() {
        super.onResetData();

        logger.Logger.debug(getClass().getSimpleName() + "onDrawDataClick");
        hideTitleContent(false);
        setImgDrawMode(true);

        String isTeacherUrl = isTeacher ? "isTeacher=" + "1" : "isTeacher=" + "0";
        UserBean userBean = App.getInstance().loadUser();
        // The user's nickname and uid are concatenated unencoded. LanguageSwitcher.bookParam is
        // appended last.
        String mLoadUrl = storyUrl + "&app=true" + "&username=" + userBean.getUser_nicename() + "&userid=" + userBean.getUid() + "&show=true" + "&index=" + currentIndex + LanguageSwitcher.bookParam;

        EventBusUtils.post(new LiveDialogEvent.BarragePriceShow(false));
        String showGraffiti = App.TEST_URL.replace("url=", "") + isTeacherUrl + "&url=" + storyUrl + "&index=" + currentIndex + "&app=true";
        mWvImgDraw.loadUrl(showGraffiti);
        Logger.logObject("tuya", "showGraffiti=====" + showGraffiti + "111" + currentIndex + " mLoadUrl:" + mLoadUrl);
        // The op JSON is built by string concatenation, so mLoadUrl is placed inside the quotes as
        // it is.
        pendingJson = "{\"op\":\"show_image\",\"imageurl\":" + "\"" + mLoadUrl + "\"}";
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected(showMode, resId, urlId, currentIndex, dataType, "0", title, pendingJson, "", false));
    }

    /**
     * Showing makes the close bar visible first so that its fade-in can be seen. Hiding fades out
     * the close bar and the show/hide bar, and only when the show/hide animation stops are both
     * set to GONE and PopupGraffitiClick posted.
     */
    @Override
    public void animateControls(boolean show) {
        if (show) {
            mRlCloseContent.setVisibility(View.VISIBLE);
            ViewAnimations.fadeTranslateYDirectional(mRlCloseContent, mRlCloseContent.getTop(), show);
        } else {
            ViewAnimations.fadeTranslateYDirectional(mRlCloseContent, mRlCloseContent.getTop(), show);

            ViewAnimations.fadeTranslateY(mLlShowHideContent, mLlShowHideContent.getTop(), show)
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            mRlCloseContent.setVisibility(View.GONE);
                            mLlShowHideContent.setVisibility(View.GONE);
                            EventBusUtils.post(new LiveDialogEvent.PopupGraffitiClick());
                        }
                    });
        }
    }

    /**
     * The popup pager container is shown only while drawing is visible; otherwise it is GONE and
     * takes no layout space.
     */
    @Override
    public void onDrawVisibleChanged(boolean drawVisible) {
        mRlPopVpContent.setVisibility(drawVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the pager that matches showMode and sets the given page of that pager visible only
     * when halfGraffiti is "0"; any other value, null included, hides it. If showMode is neither
     * "1" nor "0", nothing changes.
     */
    public final void updatePageVisibility(int position, String halfGraffiti) {
        switch (showMode) {
            case "1":
                mNormalViewPager.setVisibility(View.VISIBLE);
                mFullViewPager.setVisibility(View.INVISIBLE);
                if ("0".equals(halfGraffiti)) {
                    normalAdapter.getView(position).setVisibility(View.VISIBLE);
                } else {
                    normalAdapter.getView(position).setVisibility(View.INVISIBLE);
                }
                break;
            case "0":
                mNormalViewPager.setVisibility(View.INVISIBLE);
                mFullViewPager.setVisibility(View.VISIBLE);
                if ("0".equals(halfGraffiti)) {
                    fullAdapter.getView(position).setVisibility(View.VISIBLE);
                } else {
                    fullAdapter.getView(position).setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_barrage_popup_story;
    }

    /**
     * storyBean must be in the bundle, because its content list is read at once. isTeacher must
     * already be set when this runs.
     */
    public final void readArguments() {
        storyBean = (AudioStoryRecorderBean) getArguments().getSerializable(STORY_DATAS_KEY);
        storyContents = storyBean.content;
        showMode = getArguments().getString(STORY_ACTION_KEY, "1");

        titleStyle = getArguments().getString("Switch_TitleCn");
        vpPager = getArguments().getString("Switch_TitleEn");
        // Only createStoryFragmentWithUrl writes "Switch_URL"; otherwise this is null.
        storyUrl = getArguments().getString("Switch_URL");
        vpIsHide = getArguments().getString("Switch_TitleStyle");

        // Only students keep the passage JSON, which handlePendingPassage replays. A teacher's
        // pendingJson stays empty at this point.
        if (!isTeacher) {
            pendingJson = getArguments().getString(PASSAGE_DATA_KEY);
        }
    }

    /**
     * Besides the base handling, drawing is switched off, pendingJson is cleared and a page event
     * with an empty op is broadcast, so students are not left with a drawing op.
     */
    @Override
    public void postPriceEvent(boolean isShow) {
        super.postPriceEvent(isShow);
        setImgDrawMode(false);
        pendingJson = "";
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected(showMode, resId, urlId, currentIndex, dataType, "0", title, "", "", false));
    }

    /**
     * Opens the red title line and broadcasts the "redTitleLine" op with drawing visible. onVpArgs
     * checks for this same op string to show the title content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickLine(LiveDialogEvent.ClickLine clickLine) {
        hideTitleContent(true);
        pendingJson = "{\"op\":\"redTitleLine\",\"status\":\"open\"}";
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected(showMode, resId, urlId, currentIndex, dataType, "0", title, "{\"op\":\"redTitleLine\",\"status\":\"open\"}", "", true));
    }


    /**
     * Every LivePageSelected event received, including those this fragment posts, moves lastIndex
     * to the event's position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageSelected(LiveDialogEvent.LivePageSelected pageSelected) {
        lastIndex = pageSelected.position;
    }

    @Override
    public void onSideToggle(boolean isExpand) {
        hideTitleContent(false);
    }

    /**
     * Shows the current page's image in the photo popup. storyContents must hold currentIndex, or
     * get throws before the popup is touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStorySwitch(LiveDialogEvent.LiveStorySwitch liveStorySwitch) {
        hideTitleContent(false);
        String image = storyContents.get(currentIndex).image;
        // Runs only when the popup exists and isShowing() is false.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showPopupWindow();
            // Only a teacher can dismiss the photo popup by tapping.
            popupWindow.setDismissOnTap(isTeacher);
            popupWindow.loadPhoto(image);
            popupWindow.setListener(new PhotoPopupWindow.PhotoPopupListener() {
                @Override
                public void onGraffitiClick() {
                    loadImage(image);
                }

                @Override
                public void onDismiss() {
                    pendingJson = "";
                    EventBusUtils.post(new LiveDialogEvent.LivePageSelected(showMode, resId, urlId, currentIndex, dataType, "0", title, pendingJson, "", true));
                }
            });

            // The teacher broadcasts a big_image op; onVpArgs answers it on the student side by
            // opening the same image in its popup.
            if (isTeacher) {
                pendingJson = "{\"op\":\"big_image\",\"imageurl\":" + "\"" + image + "\"}";
                EventBusUtils.post(new LiveDialogEvent.LivePageSelected(showMode, resId, urlId, currentIndex, dataType, "0", title, pendingJson, "", true));

            }

        }
    }

    @Override
    public void onBarrageImage1(String dataType, String action) {
        releaseCurrentPages(dataType);
    }

    /**
     * Calls showCard on the lastIndex page of both adapters. Any exception, such as a page not
     * created yet, is printed and ignored.
     */
    public final void releaseCurrentPages(String dataType) {
        try {
            normalAdapter.getPage(lastIndex).showCard();
            fullAdapter.getPage(lastIndex).showCard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single place that posts the fragment's current state: showMode, ids, currentIndex, dataType,
     * the given hybrid status, title and pendingJson.
     */
    public final void sendPageSelected(String hybirdStatus, boolean drawVisible) {
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected(showMode, resId, urlId, currentIndex, dataType, hybirdStatus, title, pendingJson, "", drawVisible));
    }

    /**
     * Both adapters must exist before showPageAt can reach the page views.
     */
    public final void initViewPagers() {
        initNormalPager();
        initFullPager();

        // The stored values are those written by onVpArgs. If it stored none, pendingPosition is 0
        // and pendingAction is null, and null is not "0", so page 0 is hidden.
        if (!isTeacher && !pendingLoad) {
            showPageAt(pendingPosition, pendingAction);
        }
    }

    /**
     * Full-screen pager. Selecting a page here updates currentIndex and moves the normal pager to
     * the same item.
     */
    public final void initFullPager() {
        fullAdapter = new BarragePagerAdapter(dataType, getChildFragmentManager());
        fullAdapter.setFullData(isTeacher, storyContents, storyBean.title);
        mFullViewPager.setAdapter(fullAdapter);
        mFullViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                mNormalViewPager.setCurrentItem(position);
                // Only the pager matching showMode posts the event and stops playback. The synced
                // pager, whose listener also fires, stays quiet, so a swipe produces one
                // broadcast.
                if ("0".equals(showMode)) {//全屏
                    pendingJson = "";
                    EventBusUtils.post(new LiveDialogEvent.LivePageSelected("0", resId, urlId, position, dataType, "0", title, pendingJson, "", false));
                    EventBusUtils.post(new LiveDialogEvent.BarrageStopPlayOrRecord());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                hideTitleContent(false);
            }
        });
    }

    /**
     * Sends JSON to the page's "webCallback" JavaScript handler. Null or empty JSON is skipped;
     * the result is only logged.
     */
    public final void callWebCallback(String json) {
        if (!TextUtils.isEmpty(json)) {
            mWvImgDraw.callHandler("webCallback", json, new WVJBWebView.ResponseCallback<String>() {
                @Override
                public void onResult(String result) {
                    Logger.logObject(LOG_TAG, "app调用网页成功" + result);
                }
            });
        }
    }

    /**
     * Replays the stored passage JSON. An empty or null value switches drawing off instead.
     */
    public final void handlePendingPassage() {
        handleWebMessage(pendingJson);
    }

    /**
     * Normal pager, mirror of initFullPager with mode "1". It also installs the shadow page
     * transformer.
     */
    public final void initNormalPager() {
        normalAdapter = new BarragePagerAdapter(dataType, getChildFragmentManager());

        normalAdapter.setNormalData(isTeacher, storyContents, storyBean.title);
        normalPagerHelper = new ShadowTransformer(mNormalViewPager, normalAdapter);
        // With exactly one page, scaling and onAnimationDone wait until the inherited animator
        // stops. With any other count, scaling is enabled at once and onAnimationDone is not
        // called here.
        if (normalAdapter.getCount() == 1) {
            animator.onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    normalPagerHelper.setScaleEnabled(true);
                    onAnimationDone();
                }
            });
        } else {
            normalPagerHelper.setScaleEnabled(true);
        }
        mNormalViewPager.setAdapter(normalAdapter);
        mNormalViewPager.setPageTransformer(true, normalPagerHelper);
        mNormalViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                mFullViewPager.setCurrentItem(position);
                if ("1".equals(showMode)) {//半屏
                    pendingJson = "";
                    EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1", resId, urlId, position, dataType, "0", title, pendingJson, "", false));
                    EventBusUtils.post(new LiveDialogEvent.BarrageStopPlayOrRecord());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                hideTitleContent(false);
            }
        });
    }

    @Override
    public void onBarrageImage2(String dataType, String action) {
        releaseCurrentPages(dataType);
        mIvPopupHideTop.setVisibility(View.VISIBLE);
        mIvPopupShowTop.setVisibility(View.GONE);
    }

    /**
     * Sets up the popup controls for the role, then applies the mode. A teacher applies the mode
     * directly. A student passes the bundle's vp_* values to onVpArgs with empty hybrid data,
     * which goes through its final branch: drawing is closed, then the mode and page are applied.
     */
    public final void initPopupViews() {
        pending = true;
        mLlShowHideContent.setVisibility(View.GONE);
        if (isTeacher) {
            mIvPopupHideTop.setVisibility(View.VISIBLE);
            mIvPopupShowTop.setVisibility(View.GONE);
            mRlCloseContent.setVisibility(View.VISIBLE);
            mIvPopupClose.setVisibility(View.VISIBLE);
            mIvShowData.setVisibility(View.VISIBLE);
            mRlShowHideContentTop.setVisibility(View.INVISIBLE);
        } else {
            mRlCloseContent.setVisibility(View.INVISIBLE);
        }
        // Paging by swipe is enabled on both pagers for both roles.
        mNormalViewPager.setScroll(true);
        mFullViewPager.setScroll(true);

        if (isTeacher) {
            //老师
            applyShowMode();
        } else {
            //学生从Bundle中读取
            boolean vp_stuVpShow = getArguments().getBoolean("Switch_vp_stuVpShow");
            String vp_pager = getArguments().getString("Switch_vp_pager");
            String vp_isHide = getArguments().getString("Switch_vp_isHide");
            onVpArgs(showMode, vp_stuVpShow, vp_pager, vp_isHide, "");
        }

        // The page count is passed as a decimal string, for example "6" for six story pages.
        bindTitleAndStyle(dataType, "" + storyContents.size(), titleStyle, vpPager, vpIsHide);
    }

    @Override
    public void initBarrageView() {
        startTranslateAnimation();
    }

    /**
     * Moves both pagers to the page and records it in lastIndex. The page is shown when
     * drawStoryShow is "0" and hidden otherwise.
     */
    public void showPageAt(int pending, String drawStoryShow) {
        //切换到对应位置
        mNormalViewPager.setCurrentItem(pending);
        mFullViewPager.setCurrentItem(pending);
        lastIndex = pending;
        try {

            if ("0".equals(drawStoryShow)) {
                normalAdapter.getView(pending).setVisibility(View.VISIBLE);
                fullAdapter.getView(pending).setVisibility(View.VISIBLE);
            } else {
                normalAdapter.getView(pending).setVisibility(View.INVISIBLE);
                fullAdapter.getView(pending).setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the page views cannot be reached yet and an exception is thrown, the same
            // visibility change is tried once more after 1500 ms. A second failure is only
            // printed.
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if ("0".equals(drawStoryShow)) {
                            normalAdapter.getView(pending).setVisibility(View.VISIBLE);
                            fullAdapter.getView(pending).setVisibility(View.VISIBLE);
                        } else {
                            normalAdapter.getView(pending).setVisibility(View.INVISIBLE);
                            fullAdapter.getView(pending).setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1500L);
        }
    }

    /**
     * Registers the "webCall" handler that receives messages from the page, and shows the web view
     * once loading passes 90 percent.
     */
    public final void setupWebView() {
        mWvImgDraw.registerHandler("webCall", new WVJBWebView.MessageHandler<Object, Object>() {
            @Override
            public void handle(Object data, WVJBWebView.ResponseCallback<Object> responseCallback) {
                Logger.logObject(LOG_TAG, "网页调用app：" + data);
                try {
                    String webMessage = data.toString();
                    LiveBarrageWebJsBean liveBarrageWebJsBean = gson.fromJson(webMessage, LiveBarrageWebJsBean.class);
                    // Only a teacher forwards page messages, and only those whose jsdata.type is
                    // non-empty. Parse errors, a null data object or a missing jsdata land in the
                    // catch.
                    if (isTeacher && !TextUtils.isEmpty(liveBarrageWebJsBean.jsdata.type)) {
                        // Quotes are escaped before the message is stored, so {"op":"x"} travels
                        // as {\"op\":\"x\"}. handleWebMessage and onVpArgs remove every backslash
                        // before parsing it.
                        webMessage = webMessage.replace("\"", "\\\"");
                        pendingJson = webMessage;
                        EventBusUtils.post(new LiveDialogEvent.LivePageSelected(showMode, resId, urlId, currentIndex, dataType, "0", title, pendingJson, "", false));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mWvImgDraw.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The view turns visible at progress 91 or above, for example at 100. It is not
                // hidden again here.
                if (newProgress > 90 && mWvImgDraw != null) {
                    mWvImgDraw.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Opens the drawing page for one image and tells students with a show_image op. The op holds
     * the raw image URL, while the loaded URL uses the encoded one.
     */
    public void loadImage(String image) {
        try {
            String isTeacherUrl;
            setImgDrawMode(true);

            isTeacherUrl = "&isTeacher=" + "1";

            // The image URL is UTF-8 URL-encoded and appended directly to App.TEST_URL, followed
            // by isTeacher=1.
            String mLoadUrl = App.TEST_URL + URLEncoder.encode(image, "utf-8") + isTeacherUrl;
            mWvImgDraw.loadUrl(mLoadUrl);
            Logger.logObject("tuya", "showGraffiti=====" + mLoadUrl);
            pendingJson = "{\"op\":\"show_image\",\"imageurl\":" + "\"" + image + "\"}";
            EventBusUtils.post(new LiveDialogEvent.BarragePriceShow(false));
            EventBusUtils.post(new LiveDialogEvent.LivePageSelected(showMode, resId, urlId, currentIndex, dataType, "0", title, pendingJson, "", true));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Null or empty msg closes the drawing mode. Text containing "op" is unescaped and parsed.
     * Only the show_image op acts, and other text is ignored. All errors are caught and logged.
     */
    public void handleWebMessage(String msg) {
        try {
            if (TextUtils.isEmpty(msg)) {
                setImgDrawMode(false);
            } else if (msg.contains("op")) {
                // Removes every backslash, undoing the quote escaping added by the web bridge.
                msg = msg.replaceAll("\\\\", "");
                LiveBarrageWebJsBean data = gson.fromJson(msg, LiveBarrageWebJsBean.class);
                String op = data.op;
                if ("show_image".equals(op)) {
                    //显示绘画
                    setImgDrawMode(true);
                    String isTeacherUrl = isTeacher ? "&isTeacher=" + "1" : "&isTeacher=" + "0";
                    String imageUrl = data.imageurl;
                    // The image URL is encoded before it is placed in the query, and the role flag
                    // follows it.
                    String showGraffiti = "https://www.learning-site.example/index.php?a=test&m=Teacher&url=" + URLEncoder.encode(imageUrl, "utf-8") + isTeacherUrl;
                    mWvImgDraw.loadUrl(showGraffiti);
                    // The unescaped message is also passed to the page's JavaScript handler.
                    callWebCallback(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logObject(LOG_TAG, "数据解析问题：" + e.toString());
        }
    }

    /**
     * 应用模式
     */
    public final void applyShowMode() {
        // Only mode "1" also shows mIvShowData. Mode "0" leaves it as it was, and any other value
        // changes nothing.
        switch (showMode) {
            case "1":
                mNormalViewPager.setVisibility(View.VISIBLE);
                mFullViewPager.setVisibility(View.INVISIBLE);
                mIvShowData.setVisibility(View.VISIBLE);
                break;
            case "0":
                mNormalViewPager.setVisibility(View.INVISIBLE);
                mFullViewPager.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Refresh runs onPopupHidden, the top hide icon runs onBarrageStop and the top show icon runs
     * onDataRefresh.
     */
    @OnClick({R.id.iv_popup_refresh, R.id.iv_popup_hide_top, R.id.iv_popup_show_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_popup_refresh:
                onPopupHidden();
                break;
            case R.id.iv_popup_hide_top:
                onBarrageStop();
                break;
            case R.id.iv_popup_show_top:
                onDataRefresh();
                break;
        }
        // Runs after any of the three clicks, so the title content is always shown again.
        hideTitleContent(false);
    }

    @Override
    public void initData2() {
        super.initData2();

        // Order matters: readArguments fills storyContents and showMode used by initPopupViews; the
        // pagers must exist before a stored page can be shown; the web handler is registered
        // before the pending passage loads the drawing page.
        readArguments();
        initPopupViews();
        initViewPagers();
        setupWebView();
        handlePendingPassage();
    }

    /**
     * Sets and applies the mode. If drawing is not shown yet, it turns drawing on and loads the
     * drawing page for imageUrl, which also becomes storyUrl. pager and isHide are not read.
     */
    @Override
    public void onTitleBind(String action, String pager, String isHide, String json, String imageUrl) {
        this.showMode = action;
        applyShowMode();
        if (!imgDrawShown) {
            setImgDrawMode(true);
            String isTeacherUrl = isTeacher ? "isTeacher=" + "1" : "isTeacher=" + "0";
            EventBusUtils.post(new LiveDialogEvent.BarragePriceShow(false));
            this.storyUrl = imageUrl;
            String showGraffiti = App.TEST_URL.replace("url=", "") + isTeacherUrl + "&url=" + imageUrl;


            // Course URLs are rewritten: for "…view/123?x=1", the part after "view/" becomes
            // "123&x=1", since every "?" turns into "&". storyUrl then becomes App.TEST_URL with
            // its index.php query removed, plus "/Book/BookRes/playReadImgStory?id=123&x=1".
            if (!TextUtils.isEmpty(this.storyUrl) && this.storyUrl.contains("course.learning-site")) {
                String[] split = this.storyUrl.split("view/");
                if (split.length > 1) {
                    String id = split[1];
                    String idParam = id.replace("?","&");
                    this.storyUrl = App.TEST_URL.replace("/index.php?a=test&m=Teacher&url=", "") + "/Book/BookRes/playReadImgStory?id=" + idParam;
                    showGraffiti = App.TEST_URL.replace("url=", "") + isTeacherUrl + "&url=" + this.storyUrl;
                }

            }

            Logger.logObject("tuya", "showGraffiti=====" + showGraffiti);
            mWvImgDraw.loadUrl(showGraffiti);
        }

        // Sent whether or not drawing was already shown; empty JSON is skipped.
        callWebCallback(json);
    }


    /**
     * Applies one set of synced values. Closing ("82") and data without "op" close drawing and go
     * on to apply the mode and page. big_image and show_image return early. Other ops return early
     * only while drawVisible is set.
     */
    @Override
    public void onVpArgs(String vp_actionType, boolean vp_stuVpShow, String vp_pager, String vp_isHide, String vp_hybridData) {
        // Action type "82" closes the picture story. vp_actionType and vp_hybridData must be non-null
        // because equals and contains are called on them.
        if (vp_actionType.equals("82")) {
            updatePopup();
            setImgDrawMode(false);//关闭图画故事
        } else if (vp_hybridData.contains("op")) {//图片数据
            vp_hybridData = vp_hybridData.replaceAll("\\\\", "");
            LiveBarrageWebJsBean data = gson.fromJson(vp_hybridData, LiveBarrageWebJsBean.class);
            // Any op other than redTitleLine shows the title content again.
            if ("redTitleLine".equals(data.op)) {
                hideTitleContent(true);
            } else {
                hideTitleContent(false);
            }
            if ("big_image".equals(data.op)) {//大图
                showPopupWindow(data.imageurl);
                return;
            } else if ("show_image".equals(data.op)) {//显示绘画
                updatePopup();
                if ("1".equals(vp_isHide)) {
                    setDrawVisible(true);
                } else {
                    setDrawVisible(false);
                    // Arguments are passed on position by position: vp_pager becomes pager,
                    // vp_isHide becomes isHide, and the image URL becomes the story URL.
                    onTitleBind(vp_actionType, vp_pager, vp_isHide, vp_hybridData, data.imageurl);
                }
                return;
            } else {
                // While drawing is visible, any other op only updates drawing visibility from the
                // hide flag: "1" shows it and other values hide it. The mode and page stay
                // unchanged.
                if (drawVisible) {
                    if ("1".equals(vp_isHide)) {
                        setDrawVisible(true);
                    } else {
                        setDrawVisible(false);
                    }
                    return;
                }
            }
        } else {
            updatePopup();
            setImgDrawMode(false);//关闭图画故事
        }

        // Reached after a close, after data without "op", or after another op while drawing is
        // hidden. The action type becomes the display mode.
        this.showMode = vp_actionType;
        applyShowMode();
        this.pendingLoad = vp_stuVpShow;
        // Only a numeric pager string moves pages; otherwise the mode change above still applies.
        if (UiUtils.isNumeric(vp_pager)) {
            int pending = Integer.parseInt(vp_pager);
            // On the first positioning the pagers may not have adapters yet (initPopupViews runs
            // before initViewPagers), so the target page is stored and later applied by
            // initViewPagers; otherwise the page is shown at once.
            if (!vp_stuVpShow) {//第一次定位到指定图片
                pendingPosition = pending;
                this.pendingAction = vp_isHide;
            } else {
                showPageAt(pending, vp_isHide);
            }
        }
    }

    /**
     * Left empty; the view setup in this fragment happens in initData2.
     */
    @Override
    public void setupViews() {}
}
