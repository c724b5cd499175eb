/*
 * Shows a list-type barrage as pages in a ViewPager and, for students, an embedded web page for
 * drawing on an image. The static factories pack the barrage bean, ids and flags into the
 * arguments. setupViews unpacks them through loadArguments, then sets close-button visibility and
 * decides whether to load the hybrid page. The "webCall" bridge handler on the drawing WebView and
 * the three EventBus subscribers all turn user actions into LivePageSelected events carrying
 * resId, urlId, currentIndex, dataType and title. lastImageJson is shared state: it is set when an
 * image is enlarged or drawn on, and cleared when the photo popup is dismissed.
 */
package com.beldavex.live.ui.live.barrage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.beldavex.live.App;
import com.beldavex.live.bean.MyBean.BarrageDataBean;
import com.beldavex.live.bean.MyBean.LiveBarrageWebJsBean;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.widget.web.WVJBWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.BarragePagerAdapter;
import app.util.EventBusUtils;
import app.util.Logger;

/**
 * 弹幕资料 - 此界面包含了
 * type=list -> VP
 */

public class BarragePopupTypeListVPFragment extends BaseBarragePopupVPFragment {

    public static final String TAG = "BarragePopupTypeListVPFrag-弹幕资料";
    // 数据的获取值
    public static final String KEY_LIST_DATAS = "Switch_list_datas";
    /**
     * Read back by loadArguments into pendingJson, the escaped JSON that loadHybirdPage parses.
     */
    public static final String KEY_LIST_HYBIRD_DATA = "Switch_list_hybirdData";
    public static final String KEY_LIST_CARD_SELECT= "Switch_list_cardSelect";
    public static final String TYPE_TXT_SUFFIX = "_txt";
    public static final String TYPE_IMG_SUFFIX = "_img";
    public static final String TYPE_SOUND_SUFFIX = "_sound";
    public static final String TYPE_WEBLINK_SUFFIX = "_weblink";
    public static final String TYPE_VIDEO_SUFFIX = "_video";
    /**
     * Written by newInstanceWithVpShow; setupViews reads the per-instance value from the
     * arguments instead.
     */
    public static boolean isVpShow;
    public static boolean isPopupShown;

    /**
     * Filled by loadArguments from barrageData's info content; onBarrageImageDraw indexes it with
     * currentIndex.
     */
    public List<BarrageDataBean.DataBean.InfoBean.ContentBean> contentList;
    public BarrageDataBean barrageData;

    /**
     * 外部接口，Fragment 创建方法
     *
     * @param title_cn textView 上中文字
     * @param title_en textView 上对应的英文字
     * @return new Fragment instance
     */
    public static BarragePopupTypeListVPFragment newInstanceFull(String action, String resId, String dataType, boolean isTeacher,
                                                                 BarrageDataBean barrageDataBean,
                                                                 String barrageHybirdData, String cardSelect, boolean isShow, String pager, String isHide, String title_cn, String title_en, String barrageTitleStyle) {
        // Stores all thirteen parameters under "Switch_*" keys; of the three factories, only this
        // one stores the hybrid JSON, so only fragments built here can enter drawing mode in
        // loadHybirdPage.
        BarragePopupTypeListVPFragment fragment = new BarragePopupTypeListVPFragment();
        Bundle args = new Bundle();
        args.putString("Switch_Action", action);
        args.putString("Switch_ResId", resId);
        args.putString("Switch_DataType", dataType);
        args.putBoolean("Switch_IsTeacher", isTeacher);
        args.putSerializable(KEY_LIST_DATAS, barrageDataBean);
        args.putString(KEY_LIST_HYBIRD_DATA, barrageHybirdData);
        args.putString(KEY_LIST_CARD_SELECT, cardSelect);
        args.putBoolean("Switch_vp_stuVpShow", isShow);
        args.putString("Switch_vp_pager", pager);
        args.putString("Switch_vp_isHide", isHide);
        args.putString("Switch_TitleCn",title_cn);
        args.putString("Switch_TitleEn",title_en);
        args.putString("Switch_TitleStyle",barrageTitleStyle);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 外部接口，Fragment 创建方法
     *
     * @param title_cn textView 上中文字
     * @param title_en textView 上对应的英文字
     * @return new Fragment instance
     */
    public static BarragePopupTypeListVPFragment newInstanceBasic(String resId, String dataType, boolean isTeacher,
                                                                  BarrageDataBean barrageDataBean,
                                                                  String title_cn, String title_en, String barrageTitleStyle) {
        // Has no vp-show flag, so Bundle.getBoolean in setupViews returns its default false and
        // the close button is left alone.
        BarragePopupTypeListVPFragment fragment = new BarragePopupTypeListVPFragment();
        Bundle args = new Bundle();
        args.putString("Switch_ResId", resId);
        args.putString("Switch_DataType", dataType);
        args.putString("Switch_TitleCn", title_cn);
        args.putString("Switch_TitleEn", title_en);
        args.putString("Switch_TitleStyle", barrageTitleStyle);
        args.putBoolean("Switch_IsTeacher", isTeacher);
        args.putSerializable(KEY_LIST_DATAS, barrageDataBean);

        fragment.setArguments(args);
        return fragment;
    }


    public static BarragePopupTypeListVPFragment newInstanceWithVpShow(String resId, String dataType, boolean isTeacher,
                                                                       BarrageDataBean barrageDataBean, boolean isShow,
                                                                       String title_cn, String title_en, String barrageTitleStyle) {
        // Same arguments as newInstanceBasic plus the vp-show flag.
        BarragePopupTypeListVPFragment fragment = new BarragePopupTypeListVPFragment();
        Bundle args = new Bundle();
        args.putString("Switch_ResId", resId);
        args.putString("Switch_DataType", dataType);
        args.putString("Switch_TitleCn", title_cn);
        args.putString("Switch_TitleEn", title_en);
        args.putString("Switch_TitleStyle", barrageTitleStyle);
        args.putBoolean("Switch_IsTeacher", isTeacher);
        args.putSerializable(KEY_LIST_DATAS, barrageDataBean);

        // Stored in the arguments so it travels with the saved fragment state.
        args.putBoolean("Switch_vp_stuVpShow", isShow);
        isVpShow = isShow;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupViews() {
        // Must run first because loadHybirdPage reads pendingJson, which is set here.
        loadArguments();
        resetPopupLayout();
        boolean vpShow = getArguments().getBoolean("Switch_vp_stuVpShow");
        // Only a true flag is applied; false leaves the close-button state as it was.
        if (vpShow) {
            setPopupCloseVisible(vpShow);
        }

        // Teachers never load the hybrid drawing page on setup.
        if (!isTeacher) {
            loadHybirdPage();
        }

    }

    @Override
    public void onDrawVisibleChanged(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden content takes no layout space.
        mRlPopVpContent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initPopupSpecificViews() {
        // The adapter is keyed on dataType and fed contentList and barrageData, which
        // loadArguments fills.
        pagerAdapter = new BarragePagerAdapter(dataType, getChildFragmentManager());
        pagerAdapter.setData(isTeacher, contentList, barrageData, mViewPager);

        // The page sends JSON strings here, which are parsed into LiveBarrageWebJsBean.
        mWvImgDraw.registerHandler("webCall", new WVJBWebView.MessageHandler<Object, Object>() {
            @Override
            public void handle(Object data, WVJBWebView.ResponseCallback<Object> callback) {
                String  webCallArr = data.toString();
                Logger.logObject(TAG, "网页调用app：" + webCallArr);
                try {
                    LiveBarrageWebJsBean webJsBean = gson.fromJson(webCallArr, LiveBarrageWebJsBean.class);
                    // Only teachers forward a message, and only when jsdata.type is non-empty; for
                    // students the message is just logged.
                    if (isTeacher && !TextUtils.isEmpty(webJsBean.jsdata.type)) {
                        // Every double quote gets a backslash, e.g. {"op":"x"} becomes
                        // {\"op\":\"x\"}; the escaped form is kept in lastImageJson and posted.
                        String newJson = webCallArr.replace("\"", "\\\"");
                        lastImageJson = newJson;
                        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1", resId, urlId, currentIndex, dataType,"0", title, newJson, "", false));
                    }
                } catch (Exception e) {
                    // Malformed JSON and a null jsdata both land here, so a bad message is dropped
                    // without posting.
                    e.printStackTrace();
                }
            }
        });

        mWvImgDraw.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The WebView is revealed only once progress exceeds 90 (exactly 90 keeps it
                // hidden), and nothing here hides it again.
                if (newProgress > 90) {
                    if (mWvImgDraw != null) {
                        mWvImgDraw.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void setPopupCloseVisible(boolean hidden) {
        super.setPopupCloseVisible(hidden);
    }

    public void loadArguments() {
        // The getData().getInfo().getContent() chain throws if the bean or any level is null, so
        // every factory must be given a fully populated bean.
        barrageData = (BarrageDataBean) getArguments().getSerializable(KEY_LIST_DATAS);
        contentList = barrageData.getData().getInfo().getContent();
        pendingJson = getArguments().getString(KEY_LIST_HYBIRD_DATA);
        titleStyle = getArguments().getString("Switch_TitleCn");
        vpPager = getArguments().getString("Switch_TitleEn");
        vpIsHide = getArguments().getString("Switch_TitleStyle");
    }

    public final void loadHybirdPage() {
        try {
            if (TextUtils.isEmpty(pendingJson)) {
                // A null or empty pending JSON turns drawing mode off.
                setImgDrawMode(false);
            } else {
                // The regex "\\\\" matches one backslash, so every backslash is removed, undoing
                // the quote escaping: {\"op\"} becomes {"op"}.
                String hybirdJson = pendingJson.replaceAll("\\\\", "");
                LiveBarrageWebJsBean webJsBean = gson.fromJson(hybirdJson, LiveBarrageWebJsBean.class);
                // Only op "show_image" acts; any other op parses but changes nothing.
                if ("show_image".equals(webJsBean.op)) {
                    setImgDrawMode(true);
                    String isTeacherUrl = isTeacher ? "&isTeacher=" + "1" : "&isTeacher=" + "0";
                    // The image URL is percent-encoded so it can sit as a query value before the
                    // teacher flag is appended.
                    String url = URLEncoder.encode(webJsBean.imageurl, "utf-8");
                    String loadUrl = App.TEST_URL + url + isTeacherUrl;
                    mWvImgDraw.loadUrl(loadUrl);
                    // Sends the unescaped JSON to the page through its "webCallback" handler after
                    // the load starts.
                    callWebCallback(hybirdJson);
                }
            }
        } catch (Exception e) {
            // Parse errors and a null imageurl (URLEncoder.encode throws on null) both end here,
            // logged, leaving drawing mode as already set.
            e.printStackTrace();
            Logger.logObject(TAG, "数据解析问题：" + e.toString());
        }
    }

    /**
     * A null or empty payload is skipped; the page's reply is only logged.
     */
    private void callWebCallback(String actionType) {
        if (!TextUtils.isEmpty(actionType)) {
            mWvImgDraw.callHandler("webCallback", actionType, new WVJBWebView.ResponseCallback<String>() {
                @Override
                public void onResult(String data) {
                    Logger.logObject(TAG, "app调用网页成功" + data);
                }
            });
        }
    }

    /**
     * Delivered on the main thread, as the view and WebView calls downstream need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarrageCardSelect(LiveDialogEvent.LiveBarrageCardSelect event) {
        // A card selection is posted as type "2", carrying the card value and no JSON.
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("2", resId, urlId, currentIndex, dataType,"0", title, "", event.cardSelect, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarrageHybird(LiveDialogEvent.LiveBarrageHybird event) {
        // Hybrid data is forwarded unchanged as type "1".
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1", resId, urlId, currentIndex, dataType,"0", title, event.barrageHybirdData, "", true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarrageImageDraw(LiveDialogEvent.LiveBarrageImgDraw event) {
        // currentIndex must be inside contentList; a path starting with "/" gets the upload host
        // prefixed, and any other path is used as given.
        String imgPath = contentList.get(currentIndex).getPath();
        if (imgPath.startsWith("/")) {
            imgPath = "http://upload.app.example" + imgPath;
        }
        if (popupWindow != null) {
            // Events are ignored while the popup is missing or already showing, so repeated taps
            // do not reload the photo.
            if (!popupWindow.isShowing()) {
                popupWindow.showPopupWindow();
                // Dismiss-on-tap is enabled only for teachers.
                popupWindow.setDismissOnTap(isTeacher);
                popupWindow.loadPhoto(imgPath);
                // Final copies let the anonymous listener capture this event's card value and
                // resolved path.
                final String cardSelect = event.cardSelect;
                final String imagePath = imgPath;
                popupWindow.setListener(new PhotoPopupWindow.PhotoPopupListener() {
                    @Override
                    public void onGraffitiClick() {
                        // Graffiti routes through showTeacherImage to showImageUrl with the same
                        // path and card value.
                        showTeacherImage(BarragePopupTypeListVPFragment.this, imagePath, cardSelect);
                    }

                    @Override
                    public void onDismiss() {
                        // Dismissal clears lastImageJson and posts type "1" with empty JSON, so
                        // the recorded image state is dropped.
                        lastImageJson = "";
                        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1", resId, urlId, currentIndex, dataType,"0", title, "", cardSelect, true));
                    }
                });

                // For a teacher, a path "/a.jpg" yields
                // {"op":"big_image","imageurl":"<host>/a.jpg"}, which is stored and posted.
                if (isTeacher) {
                    lastImageJson = "{\"op\":\"big_image\",\"imageurl\":\"" + imgPath + "\"}";
                    EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1", resId, urlId, currentIndex, dataType,"0", title, lastImageJson, cardSelect, true));
                }
            }
        }
    }


    /**
     * Static wrapper so the popup listener can reach the fragment's showImageUrl.
     */
    public static void showTeacherImage(BarragePopupTypeListVPFragment fragment, String imagePath, String cardSelect) {
        fragment.showImageUrl(imagePath,cardSelect);
    }



    /**
     * Switches to drawing mode and loads the teacher drawing page for the image.
     */
    public final void showImageUrl(String imgUrl, String cardSelect) {
        setImgDrawMode(true);
        // The condition is the literal true, so this URL always carries isTeacher=1, whatever the
        // isTeacher field holds.
        String isTeacherUrl = true ? "&isTeacher=" + "1" : "&isTeacher=" + "0";
        String url = null;
        try {
            url = URLEncoder.encode(imgUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, url stays null and the string "null" ends up in the query.
            e.printStackTrace();
        }
        // Posts BarragePriceShow(false) before the drawing page loads.
        EventBusUtils.post(new LiveDialogEvent.BarragePriceShow(false));
        String loadUrl = "https://www.app.example/index.php?a=test&m=Teacher&url=" + url + isTeacherUrl;

        mWvImgDraw.loadUrl(loadUrl);
        Logger.logObject("tuya", "showGraffiti=====" + loadUrl + "  show_image:" + loadUrl);
        // Uses the same shape loadHybirdPage expects, with op "show_image" and imageurl, so a
        // receiver can reopen this image in drawing mode.
        lastImageJson = "{\"op\":\"show_image\",\"imageurl\":\"" + imgUrl + "\"}";
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1", resId, urlId, currentIndex, dataType,"0", title, lastImageJson, cardSelect, true));
    }


    public void releaseResources() {

    }
}
