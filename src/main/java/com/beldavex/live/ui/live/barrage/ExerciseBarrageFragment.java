/*
 * Shows an exercise set inside the popup pager. Factory methods pack the ids, exercise count,
 * titles, web data and URL into arguments, setupViews reads them back, prepares the web view and
 * replays the web data held in pendingJson, and initPopupSpecificViews builds the pager adapter
 * from the count. A main-thread EventBus handler parses web messages: a big_image op opens the
 * photo popup, and for a teacher every message is stored as lastImageJson and broadcast as a
 * LivePageSelected event, with a redTitleLine op hiding the title content. From the popup a
 * teacher can switch to image drawing mode through showImage.
 */
package com.beldavex.live.ui.live.barrage;

import android.os.Bundle;
import android.text.TextUtils;

import com.beldavex.live.App;
import com.beldavex.live.bean.MyBean.LiveBarrageWebJsBean;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.EventBusUtils;
import app.util.Logger;

import callback.BarragePagerAdapter;

public class ExerciseBarrageFragment extends  BaseBarragePopupVPFragment{

    /**
     * Argument key for the exercise count, which ends up in title and is later parsed as an int.
     */
    public static final String EXERCISES_COUNT_KEY = "Switch_exercises_count";
    /**
     * Argument key for the web data string that loadArguments turns into pendingJson.
     */
    public static final String EXERCISES_HYBIRD_DATA_KEY = "Switch_exercises_hybirdData";
    public String url = "";

    /**
     * hybirdData is stored under both the hybrid key and Switch_URL, so url and pendingJson start
     * from the same string; vpTitle goes under Switch_TitleStyle and the pager flags under
     * Switch_vp_ keys.
     */
    public static ExerciseBarrageFragment newInstance(String action , String resId, String urlId, String dataType, boolean isTeacher,
                                                  String count, String hybirdData, boolean vpShow, String
                                                  vpPager, String vpIsHide,String titleCn,String titleEn,String vpTitle) {
        ExerciseBarrageFragment tuyaBarrageFragment = new ExerciseBarrageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Switch_Action", action);
        bundle.putString("Switch_ResId", resId);
        bundle.putString("Switch_UrlId", urlId);
        bundle.putString("Switch_DataType", dataType);
        bundle.putBoolean("Switch_IsTeacher", isTeacher);
        bundle.putString(EXERCISES_COUNT_KEY, count);
        bundle.putString(EXERCISES_HYBIRD_DATA_KEY, hybirdData);
        bundle.putBoolean("Switch_vp_stuVpShow",vpShow);
        bundle.putString("Switch_vp_pager",vpPager);
        bundle.putString("Switch_vp_isHide",vpIsHide);
        bundle.putString("Switch_TitleCn",titleCn);
        bundle.putString("Switch_TitleEn",titleEn);
        bundle.putString("Switch_TitleStyle",vpTitle);
        bundle.putString("Switch_URL",hybirdData);
        tuyaBarrageFragment.setArguments(bundle);
        return tuyaBarrageFragment;
    }

    /**
     * Has no web data key, so pendingJson reads back as null and setupViews skips
     * handlePendingJson; url comes from its own parameter.
     */
    public static ExerciseBarrageFragment newInstanceSimple(String resId, String urlId, String dataType, boolean isTeacher, String count,
                                                      String titleCn, String titleEn,String url,String vpTitle) {
        ExerciseBarrageFragment tuyaBarrageFragment = new ExerciseBarrageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Switch_ResId", resId);
        bundle.putString("Switch_UrlId", urlId);
        bundle.putString("Switch_DataType", dataType);
        bundle.putBoolean("Switch_IsTeacher", isTeacher);
        bundle.putString(EXERCISES_COUNT_KEY, count);
        bundle.putString("Switch_TitleCn",titleCn);
        bundle.putString("Switch_TitleEn",titleEn);
        bundle.putString("Switch_URL",url);
        bundle.putString("Switch_TitleStyle",vpTitle);
        tuyaBarrageFragment.setArguments(bundle);
        return tuyaBarrageFragment;
    }




    @Override
    public void setupViews() {
        // Must come first, since it sets the pendingJson checked below.
        loadArguments();
        initWebView();
        if (!TextUtils.isEmpty(pendingJson)) {
            handlePendingJson();
        }
    }


    @Override
    public void initPopupSpecificViews() {
        pagerAdapter = new BarragePagerAdapter(dataType, getChildFragmentManager());
        // title holds the count string, so "5" gives 5, while a null or non-numeric count makes
        // Integer.parseInt throw NumberFormatException.
        pagerAdapter.setExerciseData(isTeacher, resId, dataType, Integer.parseInt(title), url);
    }

    /**
     * 加载参数
     */
    public void loadArguments() {
        // Fields take other values here: title gets the count, titleStyle the Switch_TitleCn value
        // and vpPager the Switch_TitleEn value.
        title = getArguments().getString(EXERCISES_COUNT_KEY);
        pendingJson = getArguments().getString(EXERCISES_HYBIRD_DATA_KEY);
        titleStyle = getArguments().getString("Switch_TitleCn");
        vpPager = getArguments().getString("Switch_TitleEn");
        vpIsHide = getArguments().getString("Switch_TitleStyle");
        url = getArguments().getString("Switch_URL");
        setDrawUrl(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHybirdEvent(LiveDialogEvent.LiveBarrageHybird event) {
        // Every backslash is stripped before parsing, so {\"op\":\"redTitleLine\"} becomes
        // {"op":"redTitleLine"}, which Gson can read.
        String barrageHybirdData = event.barrageHybirdData.replaceAll("\\\\", "");
        LiveBarrageWebJsBean liveBarrageDataBean = gson.fromJson(barrageHybirdData, LiveBarrageWebJsBean.class);
        if ("big_image".equals(liveBarrageDataBean.op)) {
            final String imageUrl = liveBarrageDataBean.imageurl;
            final String op = liveBarrageDataBean.op;
            // Opens only when the popup exists and is not already showing; a big_image that
            // arrives while it shows opens nothing, though a teacher still rebroadcasts it below.
            if (popupWindow != null && !popupWindow.isShowing()) {
                popupWindow.showPopupWindow();
                popupWindow.setDismissOnTap(isTeacher);
                popupWindow.loadPhoto(imageUrl);
                popupWindow.setListener(new PhotoPopupWindow.PhotoPopupListener() {
                    @Override
                    public void onGraffitiClick() {
                        showImageBridge(ExerciseBarrageFragment.this, imageUrl, op);
                    }

                    @Override
                    public void onDismiss() {
                        // The popup calls this only when dismissOnTap is set, so only for a
                        // teacher; the stored JSON is cleared and an empty payload is sent.
                        lastImageJson = "";
                        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1",  resId,urlId, currentIndex,dataType,
                                "0", title, "", "",true));
                    }
                });
            }
        }
        // Runs for every op, big_image included, whether or not the popup opened.
        if (isTeacher) {
            if ("redTitleLine".equals(liveBarrageDataBean.op)) {
                // Only redTitleLine passes true; every other op passes false.
                hideTitleContent(true);
            } else {
                hideTitleContent(false);
            }
            // The original string, backslashes included, is stored and sent, not the stripped copy
            // that was parsed.
            lastImageJson = event.barrageHybirdData;
            EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1",  resId,urlId, currentIndex,dataType,
                    "0", title, lastImageJson, "",true));
        }
    }


    public final void showImage(String url, String op) {
        // Follows the same steps as the card fragment's showImage: drawing mode, a price-hide
        // event, the web view load and a show_image broadcast.
        setImgDrawMode(true);
        String teacher = "&isTeacher=" + "1";
        String encode = null;
        try {
            encode = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        EventBusUtils.post(new LiveDialogEvent.BarragePriceShow(false));
        // Example: url "a b" encodes to "a+b", so the web view loads App.TEST_URL +
        // "a+b&isTeacher=1".
        String imgUrl = App.TEST_URL + encode + teacher;
        mWvImgDraw.loadUrl(imgUrl);
        Logger.logObject("tuya", "showGraffiti=====" + imgUrl);
        // Here the JSON carries the encoded URL, the same string placed in the loaded URL.
        lastImageJson = "{\"op\":\"show_image\",\"imageurl\":\"" + encode + "\"}";
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1",  resId, urlId, currentIndex,dataType, "0", title, lastImageJson, "",true));
    }

    public static void showImageBridge(ExerciseBarrageFragment fragment, String url, String op) {
        fragment.showImage(url, op);
    }
}
