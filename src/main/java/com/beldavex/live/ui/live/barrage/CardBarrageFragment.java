/*
 * Shows a word-card set inside the popup pager. Factory methods pack the card record, URL and
 * display flags into arguments, setupViews reads them back and prepares the web view, and
 * initPopupSpecificViews builds the pager adapter from the cards. Two main-thread EventBus
 * handlers react to a card selection and to a photo; the photo opens the shared popup, from which
 * a teacher can switch to image drawing mode. Each change is broadcast as a LivePageSelected event
 * carrying resId, urlId, currentIndex, dataType and title, with the current image JSON kept in
 * lastImageJson.
 */
package com.beldavex.live.ui.live.barrage;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beldavex.live.App;
import com.beldavex.live.bean.MyBean.expand.AudioCardsRecorderBean;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logger.Logger;

import app.util.EventBusUtils;

import callback.BarragePagerAdapter;


/**
 * 字词卡直播间
 */
public class CardBarrageFragment extends  BaseBarragePopupVPFragment{
    /**
     * Argument key for the serialized card record; loadArguments reads its content straight away,
     * so every factory must supply a non-null record.
     */
    public static final String SWITCH_CARD_DATAS_KEY = "Switch_card_datas";
    /**
     * Argument key for the initial card selection, read back into pendingCommand.
     */
    public static final String SWITCH_CARD_SELECT_KEY = "Switch_card_select";
    public AudioCardsRecorderBean cardsRecorderBean;
    public String url = "";



    /**
     * Stores vpIsHide under Switch_TitleStyle, the key loadArguments reads into vpIsHide, and adds
     * no selection, so pendingCommand ends up null.
     */
    public static CardBarrageFragment newInstance(String action , String resId, String dataType, boolean isTeacher,
                                              AudioCardsRecorderBean cardsRecorderBean, String url, String vpIsHide){
        CardBarrageFragment barrageFragment = new CardBarrageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Switch_ResId", resId);
        bundle.putString("Switch_DataType", dataType);
        bundle.putString("Switch_TitleStyle", vpIsHide);
        bundle.putBoolean("Switch_IsTeacher", isTeacher);
        bundle.putSerializable(SWITCH_CARD_DATAS_KEY,cardsRecorderBean);
        bundle.putString("Switch_URL",url);
        barrageFragment.setArguments(bundle);
        return barrageFragment;
    }

    /**
     * Variant that also carries the selection and pager flags; here Switch_TitleStyle holds
     * vpTitle, and that is the value loadArguments assigns to vpIsHide.
     */
    public static CardBarrageFragment newInstanceWithSelect(String action , String resId, String dataType, boolean isTeacher,
                                              AudioCardsRecorderBean cardsRecorderBean, String select,boolean vpShow,String
                                              vpPager,String vpIsHide,String vpTitle) {
        // A static field on the base fragment class, so the value stays set for every fragment
        // created afterwards.
        app.mvp.BaseFragment.sDefaultCode = 1;
        CardBarrageFragment tuyaBarrageFragment = new CardBarrageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Switch_Action", action);
        bundle.putString("Switch_ResId", resId);
        bundle.putString("Switch_DataType", dataType);
        bundle.putBoolean("Switch_IsTeacher", isTeacher);
        bundle.putSerializable(SWITCH_CARD_DATAS_KEY,cardsRecorderBean);
        bundle.putString(SWITCH_CARD_SELECT_KEY,select);
        bundle.putBoolean("Switch_vp_stuVpShow",vpShow);
        bundle.putString("Switch_vp_pager",vpPager);
        bundle.putString("Switch_vp_isHide",vpIsHide);
        bundle.putString("Switch_TitleStyle",vpTitle);
        tuyaBarrageFragment.setArguments(bundle);
        return tuyaBarrageFragment;
    }


    @Override
    public void setupViews() {
        // Arguments are read first so the fields they fill are set before the web view is prepared
        // and pending JSON is checked.
        loadArguments();
        initWebView();
        if (!TextUtils.isEmpty(pendingJson)) {
            handlePendingJson();
        }
    }


    @Override
    public void initPopupSpecificViews() {
        Logger.debug("字词卡----设置字词卡adapter数据" +pagerAdapter);
        // A new adapter replaces any earlier one on every call; the log line above prints the
        // previous value.
        pagerAdapter = new BarragePagerAdapter(dataType, getChildFragmentManager());
        pagerAdapter.setCardData(url, isTeacher, audioCards);
        // Depends on loadArguments having set cardsRecorderBean, since its title and titleEn are
        // read here.
        bindTitleAndStyle(dataType, title, cardsRecorderBean.title,  cardsRecorderBean.titleEn, vpIsHide);
    }

    /**
     * 加载参数
     */
    public void loadArguments() {
        cardsRecorderBean = (AudioCardsRecorderBean) getArguments().getSerializable(SWITCH_CARD_DATAS_KEY);
        Logger.debug("mCardsRecorderBean--" + new Gson().toJson(cardsRecorderBean));
        // The record's content list becomes audioCards, which initPopupSpecificViews hands to the
        // adapter.
        audioCards = cardsRecorderBean.content;

        pendingCommand = getArguments().getString(SWITCH_CARD_SELECT_KEY);
        vpIsHide = getArguments().getString("Switch_TitleStyle");
        url = getArguments().getString("Switch_URL");
        // newInstanceWithSelect stores no Switch_URL, so in that case url and the draw URL are
        // null.
        setDrawUrl(url);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardSelected(LiveDialogEvent.LiveBarrageCardSelect event) {
        // Forwards the chosen card as a LivePageSelected event whose first argument is "2", unlike
        // the "1" used by the image events below.
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("2",  resId,urlId, currentIndex,dataType,
                "0", title, "", event.cardSelect,true));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oPhotoEvent(LiveDialogEvent.LiveBarragePhoto event) {
        // An empty path, a missing popup, or isShowing() returning true leaves the event ignored.
        if (!TextUtils.isEmpty(event.photoPath)) {
            if (popupWindow != null && !popupWindow.isShowing()) {
                final String photoPath = event.photoPath;
                // The popup is shown, then setDismissOnTap(isTeacher) turns the graffiti icon and
                // dismiss reporting on only for a teacher.
                popupWindow.showPopupWindow();
                popupWindow.setDismissOnTap(isTeacher);
                popupWindow.loadPhoto(photoPath);
                popupWindow.setListener(new PhotoPopupWindow.PhotoPopupListener() {
                    @Override
                    public void onGraffitiClick() {
                        // Routed through the static bridge to reach this fragment's showImage.
                        showImageBridge(CardBarrageFragment.this, photoPath);
                    }

                    @Override
                    public void onDismiss() {
                        // The popup calls this only when dismissOnTap is set, so only for a
                        // teacher; the stored JSON is cleared and an empty payload is sent.
                        lastImageJson = "";
                        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1", resId,urlId, currentIndex,dataType,
                                "0", title, "", "",true));
                    }
                });
                if (isTeacher) {
                    // Example: a photoPath of a/b.png gives
                    // {"op":"big_image","imageurl":"a/b.png"}, which is also the payload sent
                    // below.
                    lastImageJson = "{\"op\":\"big_image\",\"imageurl\":\"" + photoPath + "\"}";
                    EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1", resId, urlId, currentIndex,dataType,
                            "0", title, lastImageJson, "",true));
                }
            }
        }
    }


    /**
     * 显示图片
     *
     * @param url
     */
    public final void showImage(String url) {
        // Switches to drawing mode, loads App.TEST_URL followed by the UTF-8 URL-encoded image URL
        // and an isTeacher=1 part into the drawing web view, then broadcasts a show_image JSON.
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
        app.util.Logger.logObject("tuya", "showGraffiti=====" + imgUrl);
        // Unlike the loaded URL, this JSON carries the raw, unencoded image URL.
        lastImageJson = "{\"op\":\"show_image\",\"imageurl\":\"" + url + "\"}";
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1",  resId, urlId, currentIndex,dataType,
                "0", title, lastImageJson, "",true));
    }

    public static void showImageBridge(CardBarrageFragment fragment, String url) {
        fragment.showImage(url);
    }
}
