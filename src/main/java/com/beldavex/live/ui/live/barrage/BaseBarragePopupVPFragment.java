/*
 * Hosts a pager of barrage popup pages beside a bridged web view for image drawing, and keeps both
 * in step with commands that arrive as strings. Show, status and JSON commands are routed to one
 * page by index; if the page set is not ready yet, the command is parked in the pending fields.
 * initViewPager then replays one parked command. Page changes, draw toggles and web messages are
 * broadcast over EventBus as LivePageSelected events, carrying currentIndex and lastImageJson.
 * initData2 fixes the setup order: base data, then the subclass views, then the pager, which needs
 * pagerAdapter to be assigned already.
 */
package com.beldavex.live.ui.live.barrage;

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
import com.beldavex.live.bean.MyBean.expand.AudioCardsRecorderBean;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.widget.NoScrollViewPager;
import com.beldavex.live.widget.web.WVJBWebView;

import app.data.AppConfig;
import app.data.LanguageSwitcher;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.UiUtils;
import callback.BarragePagerAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBarragePopupVPFragment extends BaseBarragePopupFragment {
    public static final String LOG_TAG = "BaseBarragePopupVPFragment";
    public static final String WEB_CALL_KEY = "web_call";
    /**
     * Handler name registered in initWebView to receive messages sent by the web page.
     */
    public static final String WEB_CALL_NAME = "webCall";
    /**
     * Handler name that sendCallbackToWeb invokes on the web page.
     */
    public static final String WEB_CALLBACK_NAME = "webCallback";
    @BindView(R.id.rl_close_content)
    public RelativeLayout mRlCloseContent;
    @BindView(R.id.iv_popup_close)
    public ImageView mIvPopupClose;
    @BindView(R.id.iv_popup_show)
    public ImageView mIvPopupShow;
    @BindView(R.id.iv_popup_hide)
    public ImageView mIvPopupHide;
    @BindView(R.id.iv_popup_refresh)
    public ImageView mIvPopupRefresh;
    @BindView(R.id.viewPager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.rl_animator_content)
    public RelativeLayout mRlAnimatorContent;
    @BindView(R.id.ll_show_hide_content)
    public LinearLayout mLlShowHideContent;
    @BindView(R.id.fragment_all_content)
    public RelativeLayout mFragmentAllContent;
    @BindView(R.id.rl_popVp_content)
    public RelativeLayout mRlPopVpContent;
    /**
     * Not assigned here; it must be set before initViewPager runs, because that method reads
     * getCount() on it at once.
     */
    public BarragePagerAdapter pagerAdapter;
    /**
     * Built in initViewPager from the pager and adapter. It serves as the page transformer and as
     * the source of page-selected callbacks.
     */
    public ShadowTransformer pageChangeHelper;
    /**
     * Set by the setPage*At methods, onBarrageStop and the EventBus handlers. reloadCurrentPage
     * acts on this index rather than on currentIndex.
     */
    public int currentPosition = 0;//当前试图的位置
    /**
     * Follows the pager's selected page and is what most events report. onBarrageReset and
     * onPopupShown step it and clamp it to the page range.
     */
    public int currentIndex = 0;//当前试图的位置
    /**
     * Holds either the escaped JSON from the last teacher web call or the JSON built in
     * onResetData. postPageSelectedEvent sends it, and a page change clears it.
     */
    public String lastImageJson;//上一个推过来的数据
    public List<AudioCardsRecorderBean.ContentBean> audioCards;//当前pager的数据list

    /**
     * Filled by setDrawUrl and read by onResetData to build the draw page address.
     */
    public String drawUrl = "";
    /**
     * One index is shared by all parked commands, so only the most recent position survives until
     * initViewPager replays it.
     */
    public int pendingPageIndex;
    public String pendingCommand;
    public String pendingJson;
    public String pendingShowState;
    /**
     * Last ready flag passed to onPopupData, showVpPager or hideVpPager; initViewPager replays
     * parked work only while it is false.
     */
    public boolean pageReady;
    public boolean closeButtonHidden;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_barrage_popup_viewpager;
    }

    public abstract void initPopupSpecificViews();

    /**
     * The order matters: the subclass views must exist before initViewPager, which reads
     * pagerAdapter and the shared fields.
     */
    @Override
    public void initData2() {
        super.initData2();
        initPopupSpecificViews();
        initViewPager();
    }

    @Override
    public void initBarrageView() {
        // initViewPager waits on this animator when there is only one page.
        startTranslateAnimation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private boolean isCloseHidden() {
        return closeButtonHidden;
    }

    /**
     * Same-value calls do nothing. If the close view is not bound yet, the state is not recorded
     * either, so a later identical call still takes effect. The posted Runnable reads
     * closeButtonHidden when it runs, so several quick calls all apply the latest value.
     */
    @Override
    public void setPopupCloseVisible(boolean hidden) {
        if (closeButtonHidden != hidden) {
            if (mIvPopupClose == null) {
                return;
            }
            closeButtonHidden = hidden;
            mIvPopupClose.post(new Runnable() {
                @Override
                public void run() {
                    if (isCloseHidden()) {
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
     * A status aimed at a numeric position goes to that page once ready. Otherwise it is parked
     * for replay as action "2". For example, position "3" with ready false stores index 3 and this
     * status. A non-numeric position is dropped, but pageReady is still updated.
     */
    @Override
    public void onPopupData(boolean ready, String position, String status) {
        pageReady = ready;
        if (UiUtils.isNumeric(position)) {
            int itemPos = Integer.parseInt(position);
            if (!ready) {
                pendingPageIndex = itemPos;
                pendingCommand = status;
            } else {
                setPageStatusAt(itemPos, status);
            }
        }
    }

    @Override
    public void setDrawVisible(final boolean visible) {
        super.setDrawVisible(visible);
        postPageSelectedEvent(visible ? "1" : "0", true);
    }

    /**
     * Each of these page hooks passes a fixed status code to the current page; a failure such as a
     * page not yet created is only logged.
     */
    @Override
    public void onPageShown() {
        try {
            pagerAdapter.getPage(currentIndex).setStatus("1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageHidden() {
        try {
            pagerAdapter.getPage(currentIndex).setStatus("3");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps back one page without going below zero: from index 0 it goes to -1 and is clamped back
     * to 0.
     */
    @Override
    public void onBarrageReset() {
        currentIndex--;
        currentIndex = currentIndex < 0 ? 0 : currentIndex;
        mViewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onBarrageStart() {
        try {
            pagerAdapter.getPage(currentIndex).setStatus("2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the current page in currentPosition, hides that page's view and swaps the hide icon
     * for the show icon, then broadcasts isDraw "1".
     */
    @Override
    public void onBarrageStop() {
        currentPosition = currentIndex;
        pagerAdapter.getView(currentPosition).setVisibility(View.INVISIBLE);

        mIvPopupHide.setVisibility(View.GONE);
        mIvPopupShow.setVisibility(View.VISIBLE);
        postPageSelectedEvent("1", true);
    }

    /**
     * After the hide animation, onDataRefresh makes the current page visible again and restores
     * the hide icon.
     */
    @Override
    public void onHidePopupEnd() {
        super.onHidePopupEnd();
        onDataRefresh();
        hideTitleContent(false);
    }

    /**
     * After the show animation, onBarrageStop hides the current page view and shows the show icon.
     */
    @Override
    public void onShowPopupEnd() {
        super.onShowPopupEnd();
        onBarrageStop();
        hideTitleContent(false);
    }

    /**
     * Steps forward one page, capped at the last one: with 3 pages and index 2, the step gives 3,
     * which is clamped back to 2.
     */
    @Override
    public void onPopupShown() {
        currentIndex++;
        currentIndex = currentIndex >= pagerAdapter.getCount() ? pagerAdapter.getCount() - 1 : currentIndex;
        mViewPager.setCurrentItem(currentIndex);
    }

    /**
     * Mirrors onBarrageStop: it rotates, shows the current page view, restores the hide icon and
     * broadcasts isDraw "0".
     */
    @Override
    public void onPopupHidden() {
        startRotateAnimation();
        pagerAdapter.getView(currentIndex).setVisibility(View.VISIBLE);
        mIvPopupHide.setVisibility(View.VISIBLE);
        mIvPopupShow.setVisibility(View.GONE);
        postPageSelectedEvent("0", true);
    }

    /**
     * Visibility "0" shows the page; any other value hides it. If the page view is not available
     * yet, the same change is retried once after 1500 ms, and a second failure is only logged.
     */
    public void setPageVisibilityAt(final int position, final String visibility) {
        mViewPager.setCurrentItem(position);
        currentPosition = position;
        mViewPager.getCurrentItem();
        try {
            if ("0".equals(visibility)) {
                pagerAdapter.getView(position).setVisibility(View.VISIBLE);
            } else {
                pagerAdapter.getView(position).setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if ("0".equals(visibility)) {
                            pagerAdapter.getView(position).setVisibility(View.VISIBLE);
                        } else {
                            pagerAdapter.getView(position).setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1500L);
        }
    }

    /**
     * Selects the page, then hands it the status. A failed first attempt is retried once after
     * 1500 ms, on the assumption that the page may still be being built.
     */
    public void setPageStatusAt(final int position, final String status) {
        mViewPager.setCurrentItem(position);
        currentPosition = position;
        try {
            pagerAdapter.getPage(position).setStatus(status);
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        pagerAdapter.getPage(position).setStatus(status);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 1500L);
        }
    }

    /**
     * Shifts the current page's content by 320; onShowDataEnd shifts it by -320, so one call of
     * each returns the content to where it started.
     */
    @Override
    public void onImageLoaded() {
        try {
            pagerAdapter.getPage(currentIndex).moveContent(320);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShowDataEnd() {
        try {
            pagerAdapter.getPage(currentIndex).moveContent(-320);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏红色提示框
     */
    @Override
    public void onSideToggle(boolean isExpand) {
        hideTitleContent(false);
    }

    /**
     * Makes the current page visible, shows the hide icon and broadcasts isDraw "0". Unlike the
     * status hooks, a missing page view is not caught here.
     */
    @Override
    public void onDataRefresh() {
        pagerAdapter.getView(currentIndex).setVisibility(View.VISIBLE);
        mIvPopupHide.setVisibility(View.VISIBLE);
        mIvPopupShow.setVisibility(View.GONE);
        postPageSelectedEvent("0", true);
    }

    /**
     * GONE rather than INVISIBLE, so the pager area frees its space while drawing is off.
     */
    @Override
    public void onDrawVisibleChanged(boolean isDrawVisible) {
        mRlPopVpContent.setVisibility(isDrawVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBarrageImage1(String dataType, String action) {
        reloadCurrentPage(dataType, action);
    }

    /**
     * Same reload as onBarrageImage1, and it also puts the hide icon in front of the show icon.
     */
    @Override
    public void onBarrageImage2(String dataType, String action) {
        reloadCurrentPage(dataType, action);
        mIvPopupHide.setVisibility(View.VISIBLE);
        mIvPopupShow.setVisibility(View.GONE);
    }

    @Override
    public void onPopupClose() {
        updatePopup();
    }

    @Override
    public void setPageActive(int position, boolean active) {
        // Reads the field once into a local so that the null check and the call use the same
        // adapter.
        BarragePagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter != null) {
            pagerAdapter.getPage(position).setActive(active);
        }
    }

    /**
     * 手动刷新popup
     */
    @OnClick(R.id.iv_popup_refresh)
    public void onVPClicked(View view) {
        // Only the refresh button triggers onPopupHidden; any click bound here also hides the
        // title prompt.
        if (view.getId() == R.id.iv_popup_refresh) {
            onPopupHidden();
        }

        /* 这里处理弹出红色提示框 */
        hideTitleContent(false);
    }

    public void initViewPager() {
        pageChangeHelper = new ShadowTransformer(mViewPager, pagerAdapter);
        // With a single page, scaling waits until the animator started by initBarrageView stops,
        // and onAnimationDone runs then. With more pages, scaling is enabled at once.
        if (pagerAdapter.getCount() == 1) {
            animator.onStop(new AnimationListener.Stop() {
                @Override public void onStop() {
                    pageChangeHelper.setScaleEnabled(true);
                    onAnimationDone();
                }
            });
        } else {
            pageChangeHelper.setScaleEnabled(true);
        }

        pageChangeHelper.setPageSelectedListener(new ShadowTransformer.PageSelectedListener() {
            @Override public void onPageSelected(int position) {
                EventBusUtils.post(new LiveDialogEvent.LiveBarrageListFragmentSelected(position));
            }
        });
        // The adapter is attached after the helper is built, so the helper's transformer and
        // listener are in place once pages exist.
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setPageTransformer(true, pageChangeHelper);

        // For the board and document types and the 104–134 group, teachers get the show-data and
        // hide buttons. The 104–134 group falls through to "400", where a numeric title sets how
        // many pages are kept off screen; for example, title "2" keeps 2 on each side. A
        // non-numeric title leaves the pager's default.
        switch (dataType) {
            case "300"://板书图片
            case "301"://文档图片
                if (isTeacher) {
                    mIvShowData.setVisibility(View.VISIBLE);
                    mIvImgDrawHide.setVisibility(View.VISIBLE);
                }

                break;
            case "104":
            case "112":
            case "122":
            case "132":
            case "134":
                if (isTeacher) {
                    mIvShowData.setVisibility(View.VISIBLE);
                    mIvImgDrawHide.setVisibility(View.VISIBLE);
                }
                // fall through
            case "400":
                 /* 下面这行是加载pager前面多少个数据*/
                if (UiUtils.isNumeric(title)) {
                    mViewPager.setOffscreenPageLimit(Integer.parseInt(title));
                }
                break;
            default:
                break;
        }
        // 页面切换的监听事件
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Order within this callback: update the index, broadcast the selection with empty
                // JSON, clear lastImageJson so later events do not resend the previous page's
                // image, then stop playback before showing the new card.
                currentIndex = position;
                EventBusUtils.post(new LiveDialogEvent.LivePageSelected("0", resId, urlId, position, dataType, "0", title, "", "", false));
                lastImageJson = "";
                EventBusUtils.post(new LiveDialogEvent.BarrageStopPlayOrRecord()); /* 这是先停止录音，再切换音频*/
                EventBusUtils.post(new LiveDialogEvent.BarrageCardShowPicture(currentIndex));
            }

            /* 这里处理弹出红色提示框 */
            @Override
            public void onPageScrollStateChanged(int state) {
                hideTitleContent(false);
            }
        });
        // Only a student whose last command came before the pages were ready gets one replay.
        // action picks which parked command is used, and an unrecognised action falls back to the
        // visibility command.
        if (!isTeacher && !pageReady) {
            switch (action) {
                case "0":
                    setPageVisibilityAt(pendingPageIndex, pendingShowState);
                    break;
                case "1":
                    setPageJsonAt(pendingPageIndex, pendingJson);
                    break;
                case "2":
                    setPageStatusAt(pendingPageIndex, pendingCommand);
                    break;
                default:
                    setPageVisibilityAt(pendingPageIndex, pendingShowState);
                    break;
            }
        }

    }

    /**
     * Same select-then-retry pattern as setPageStatusAt, but it gives the page a JSON payload to
     * load.
     */
    public void setPageJsonAt(final int position, final String json) {
        mViewPager.setCurrentItem(position);
        currentPosition = position;
        try {
            pagerAdapter.getPage(position).loadJson(json);
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        pagerAdapter.getPage(position).loadJson(json);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 1500L);
        }
    }

    /*
     * bean:json的bean类
     * json:校正后的原json
     * */
    public void showImagePrice(LiveBarrageWebJsBean bean, final String json) {
        // On the first call the view switches into draw mode and loads a fresh URL: TEST_URL with
        // "url=" removed, then the teacher flag, "&url=" plus the image URL, "&app=true" and the
        // language parameter. Later calls skip the reload and pass the JSON to the open page
        // through the callback handler.
        if (!imgDrawShown) {
            setImgDrawMode(true);
            String isTeacherStr = isTeacher ? ("isTeacher=" + "1") : ("isTeacher=" + "0");
            String imageurl = bean.imageurl;
            EventBusUtils.post(new LiveDialogEvent.BarragePriceShow(false));
            // 这里重新拼接URL
            String loadUrl = App.TEST_URL.replace("url=", "") + isTeacherStr + "&url=" + imageurl + "&app=true" + LanguageSwitcher.bookParam;
            mWvImgDraw.loadUrl(loadUrl);
            Logger.logMessage("loadUrl", "showImgPrice----->" + loadUrl);
        } else {
            sendCallbackToWeb(json);
        }
    }

    public final void resetContentLayoutParams() {
        // The drawing area is reset to full height with no margins. Three alignment rules are
        // switched off by zeroing their entries in the rules array, and the params are then set
        // back so the change is applied.
        RelativeLayout.LayoutParams imgDrawParams = (RelativeLayout.LayoutParams) mFragmentAllContent.getLayoutParams();
        imgDrawParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        imgDrawParams.setMargins(0, 0, 0, 0);
        imgDrawParams.getRules()[RelativeLayout.ALIGN_PARENT_TOP] = 0;
        imgDrawParams.getRules()[RelativeLayout.CENTER_IN_PARENT] = 0;
        imgDrawParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] = 0;
        mFragmentAllContent.setLayoutParams(imgDrawParams);
    }

    public final void sendCallbackToWeb(String json) {
        // Null or empty JSON sends nothing; the page's reply is only logged.
        if (!TextUtils.isEmpty(json)) {
            mWvImgDraw.callHandler(WEB_CALLBACK_NAME, json, new WVJBWebView.ResponseCallback<String>() {
                @Override
                public void onResult(String data) {
                    Logger.logInfo(LOG_TAG, "app调用网页成功" + data);
                }
            });
        }
    }

    /**
     * Both roles can swipe pages. Teachers see the close area and the hide icon, while students
     * keep the close area INVISIBLE so it still takes up layout space.
     */
    public void resetPopupLayout() {
        mLlShowHideContent.setVisibility(View.GONE);
        if (isTeacher) {
            mIvPopupHide.setVisibility(View.VISIBLE);
            mIvPopupShow.setVisibility(View.GONE);
            mRlCloseContent.setVisibility(View.VISIBLE);
            mIvPopupClose.setVisibility(View.VISIBLE);
            mViewPager.setScroll(true);
        } else {
            mRlCloseContent.setVisibility(View.INVISIBLE);
            mViewPager.setScroll(true);
        }
        resetLayout();
        bindTitleAndStyle(dataType, title, titleStyle, vpPager, vpIsHide);
    }

    /**
     * Does the same layout reset as resetPopupLayout, then sets up the web bridge and the
     * page-load watcher.
     */
    public void initWebView() {
        mLlShowHideContent.setVisibility(View.GONE);
        if (isTeacher) {
            mIvPopupHide.setVisibility(View.VISIBLE);
            mIvPopupShow.setVisibility(View.GONE);
            mRlCloseContent.setVisibility(View.VISIBLE);
            mIvPopupClose.setVisibility(View.VISIBLE);
            mViewPager.setScroll(true);
        } else {
            mRlCloseContent.setVisibility(View.INVISIBLE);
            mViewPager.setScroll(true);
        }
        resetLayout();
        bindTitleAndStyle(dataType, title, titleStyle, vpPager, vpIsHide);

        // 前端调用APP以后的返回数据监听
        mWvImgDraw.registerHandler(WEB_CALL_NAME, new WVJBWebView.MessageHandler<Object, Object>() {
            @Override
            public void handle(Object data, WVJBWebView.ResponseCallback<Object> callback) {
                // Messages are parsed with gson; a malformed message or a missing jsdata throws,
                // is logged and is otherwise ignored.
                String json = data.toString();
                Logger.logInfo(LOG_TAG, "网页调用app：" + json);

                try {
                    LiveBarrageWebJsBean bean = gson.fromJson(json, LiveBarrageWebJsBean.class);
                    if (isTeacher && !TextUtils.isEmpty(bean.jsdata.type)) {

                        // Quotes are escaped so the JSON can travel inside the event as a string.
                        // showVpPager and hideVpPager undo this by turning \" back into ".
                        // Only teachers broadcast, and only when jsdata.type is non-empty. A
                        // missing jsdata throws and is caught.
                        json = json.replace("\"", "\\\"");

                        //使用eventbus通知所有人，当前所在页面，设图片数据
                        lastImageJson = json;
                        // Index 0 of this event is "1", unlike the "0" used by
                        // postPageSelectedEvent, and it carries the escaped JSON.
                        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1", resId, urlId, currentIndex, dataType, "0", title, json, "", false));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //web页面内容监控
        mWvImgDraw.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (newProgress > 90) {
                    if (mWvImgDraw != null) {
                        mWvImgDraw.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Arguments are reloaded before the layout params are reset.
     */
    public void resetLayout() {
        loadVpArguments();
        resetContentLayoutParams();
    }

    @Override
    public void showVpPager(boolean ready, String position, String isHide, String json) {
        pageReady = ready;
        //图片
        if (json.contains("op")) {
            String fixedJson = json.replace("\\\"", "\"");
            LiveBarrageWebJsBean bean = gson.fromJson(fixedJson, LiveBarrageWebJsBean.class);
            // 红色提示
            if ("redTitleLine".equals(bean.op)){
                hideTitleContent(true);
            }else {
                hideTitleContent(false);
            }
            if (bean.op != null && "big_image".equals(bean.op)) {
                showPopupWindow(bean.imageurl);
                return;
            }
            if (bean.op != null && "show_image".equals(bean.op)) {
                updatePopup();
                // "1" keeps the drawing shown. Any other value hides it and then loads or updates
                // the image page with the unescaped JSON.
                if ("1".equals(isHide)) {
                    //显示图文
                    setDrawVisible(true);
                } else {
                    setDrawVisible(false);
                    showImagePrice(bean, fixedJson);
                }
                return;
            }
             /* 如果有一页在显示中 */
            if (drawVisible) {
                if ("1".equals(isHide)) {
                    setDrawVisible(true);
                } else {
                    setDrawVisible(false);
                }
                return;
            }
        } else {
            updatePopup();
            setImgDrawMode(false);
        }

        if (UiUtils.isNumeric(position)) {
            int itemPos = Integer.parseInt(position);
            if (!ready) {
                pendingPageIndex = itemPos;
                pendingShowState = isHide;
            } else {
                setPageVisibilityAt(itemPos, isHide);
            }
        }
    }

    @Override
    public void hideVpPager(boolean ready, String position, String isHide, String json) {
        pageReady = ready;
        //没有json串的话就是单纯要隐藏图文或者显示图文
        if (!TextUtils.isEmpty(json)) {
            json = json.replace("\\\"", "\"");
            //图片
            if (json.contains("op")) {
                LiveBarrageWebJsBean bean = gson.fromJson(json, LiveBarrageWebJsBean.class);
                // 红色提示
                if ("redTitleLine".equals(bean.op)){
                    hideTitleContent(true);
                }else {
                    hideTitleContent(false);
                }
                //判断此次操作是show还是hide
                if (bean.op != null && "show_image".equals(bean.op)) {
                    //此次操作是show图文
                    updatePopup();
                    if ("1".equals(isHide)) {
                        //显示图文
                        setDrawVisible(true);
                    } else {
                        //隐藏有文
                        setDrawVisible(false);
                        showImagePrice(bean, json);
                    }
                    return;
                } else {
                    if (drawVisible) {
                        if ("1".equals(isHide)) {
                            setDrawVisible(true);
                        } else {
                            setDrawVisible(false);
                        }
                        return;
                    }
                    /* 这里是判断全屏的对计条，发过来的是大的图片的url*/
                    if (bean.op != null && "big_image".equals(bean.op)) {
                        showPopupWindow(bean.imageurl);
                        return;
                    }
                }
            }
            if (UiUtils.isNumeric(position)) {
                int itemPos = Integer.parseInt(position);
                if (!ready) {
                    pendingPageIndex = itemPos;
                    pendingJson = json;
                } else {
                    setPageJsonAt(itemPos, json);
                }
            }
        } else {
            setImgDrawMode(false);
            updatePopup();
        }
    }

    /**
     * The parameters shadow the fields of the same names. Types "300" and "301" with action "1"
     * skip the reload; every other combination re-shows the card on currentPosition, not
     * currentIndex.
     */
    public final void reloadCurrentPage(String dataType, String action) {
        try {
            //板书或文件直播中社区 且是学生，不销毁adapter
            if ((dataType.equals("301") || dataType.equals("300")) && action.equals("1")) {
                return;
            }
            //首先销毁老的adapter
            pagerAdapter.getPage(currentPosition).showCard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handlePendingJson() {
        try {
            // Each pair of backslashes is removed before parsing. A null pendingJson throws and is
            // logged. The empty JSON passed on means an already open draw page receives no
            // callback, because sendCallbackToWeb ignores empty input.
            pendingJson = pendingJson.replace("\\\\", "");
            LiveBarrageWebJsBean bean = gson.fromJson(pendingJson, LiveBarrageWebJsBean.class);
            if (bean.op != null) {
                showImagePrice(bean, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void postPageSelectedEvent(String isDraw, boolean isRecordAudio) {
        // The first argument is fixed at "0", and the current lastImageJson rides along so
        // listeners receive the last image state.
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("0", resId, urlId, currentIndex, dataType, isDraw, title, lastImageJson, "", isRecordAudio));
    }

    @Override
    public void onResetData() {
        // Enters draw mode and loads the draw page for drawUrl at currentIndex. It then builds a
        // show_image JSON in the op/imageurl shape that showVpPager and hideVpPager parse, and
        // broadcasts it. For example, with currentIndex 2, imageurl becomes drawUrl plus
        // "&app=true", the language parameter and "&index=2".
        super.onResetData();
        logger.Logger.debug(getClass().getSimpleName() + "onDrawDataClick");
        hideTitleContent(false);
        setImgDrawMode(true);

        String isTeacher = this.isTeacher ? ("isTeacher=" + "1") : ("isTeacher=" + "0");
        String url;
        switch (dataType) {
            case "300":
            case "301":
                url = drawUrl + "&app=true" + LanguageSwitcher.bookParam;
                break;
            case "400":
            default:
                url = drawUrl + "&app=true" + LanguageSwitcher.bookParam;
                break;
        }

        EventBusUtils.post(new LiveDialogEvent.BarragePriceShow(false));

        // 这里重新拼接URL
        String loadUrl = App.TEST_URL.replace("url=", "") + isTeacher + "&url=" + url + "&index=" + currentIndex + "&app=true";
        mWvImgDraw.loadUrl(loadUrl);
        Logger.logMessage("loadUrl", "onDrawDataClick------>" + loadUrl);

        //自己造个json
        lastImageJson = "{\"op\":\"show_image\"," +
                "\"imageurl\":\"" + url + "&index=" + currentIndex + "\"}";

        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("0", resId, urlId, currentIndex, dataType, "0", title, lastImageJson, "", true));
    }

    @Override
    public void onResumeHook() {
        try {
            // On resume the current page gets status "0"; a failure is only logged.
            pagerAdapter.getPage(currentIndex).setStatus("0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty URL is replaced by the subject URL for dataType plus "id=" and the Switch_ResId
     * argument. Otherwise every backslash is stripped. Text starting with "{" is parsed and its
     * imageurl is taken, and if that key is absent the stripped text is kept. For example,
     * {\"imageurl\":\"x\"} becomes x. Any other text, or a parse failure, reverts to the original
     * URL with its backslashes.
     */
    public void setDrawUrl(String url) {
        this.drawUrl = url;
        if (!TextUtils.isEmpty(drawUrl)) {
            drawUrl = drawUrl.replaceAll("\\\\", "");
            try {
                if (drawUrl.startsWith("{")) {
                    // 这里解析出 JSON 里面的 url
                    JSONObject jsonObject = new JSONObject(drawUrl);
                    if (jsonObject.has("imageurl")) {
                        drawUrl = jsonObject.getString("imageurl");
                    }
                } else {
                    drawUrl = url;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                drawUrl = url;
            }
        } else {
            String currentId = getArguments().getString("Switch_ResId");
            drawUrl = AppConfig.getSubjectUrl(dataType) + "id=" + currentId;
        }
    }

    @Override
    public void postPriceEvent(boolean isShow) {
        super.postPriceEvent(isShow);
        setImgDrawMode(false);
        String isRecordAudio = dataType.equals("300") || dataType.equals("301") ? "0" : "1";

        //弹出条以后回复弹出条的数据
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected(isRecordAudio, resId, urlId, currentIndex, dataType, "0", title, "", "", true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageSelectedEvent(LiveDialogEvent.LivePageSelected event) {
        currentPosition = event.position;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetItemPositionEvent(LiveDialogEvent.LiveSetItemPosition event) {
        // The pager moves to itemPosition, while currentPosition takes lastPosition, so the two
        // can differ after this event.
        mViewPager.setCurrentItem(event.itemPosition);
        currentPosition = event.lastPosition;
    }

    /*  接收程序发送过来的 WEB 全屏的消息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebFullEvent(LiveDialogEvent.WebFull event) {
        // Entering web full screen hides the price view, and leaving it shows the view again.
        boolean isVisible = !event.isFull;
        setPriceVisible(isVisible);
    }
}
