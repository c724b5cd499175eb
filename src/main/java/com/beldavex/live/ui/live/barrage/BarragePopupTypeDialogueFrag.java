/*
 * Shows a list of dialogue items as three stacked cards and keeps it in step with two web pages
 * and with the other side of the session. The top card shows the previous item's text, the middle
 * card renders the current item's HTML, and the bottom card shows the next item's text. Swipes,
 * page numbers pushed through onBarrageText2 and the base class callbacks move currentIndex, and
 * items of type "2" can play their sound. mWvDialogue and mWvImgDraw talk to their pages through
 * "webCall" and "webCallback" handlers. Most state changes post a LivePageSelected event carrying
 * currentAction, currentIndex and jsData.
 */
package com.beldavex.live.ui.live.barrage;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.MyBean.LiveBarrageWebJsBean;
import com.beldavex.live.bean.MyBean.expand.AudioDialogueRecorderBean;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.widget.MyWebViewForHome;
import com.beldavex.live.widget.web.WVJBWebView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;


import recorder.AudioPlayer;

import text.font.TextFormatter;

import app.data.AppConfig;
import app.data.LanguageSwitcher;

import app.util.EventBusUtils;
import app.util.Logger;
import app.util.UiUtils;
import app.util.ViewUtils;

/**
 * 语音对话弹窗
 */
public class BarragePopupTypeDialogueFrag extends BaseBarragePopupFragment {


    /**
     * Web page loaded from contentUrl in initWebViews; its "webCall" handler receives page
     * messages, and sendWebCallback and scrollWebDialogue call back into it.
     */
    @BindView(R.id.wv_dialogue)
    public MyWebViewForHome mWvDialogue;
    /**
     * Clicking this runs onTitleClick, which switches to card mode; for a teacher with items it
     * first resets to the first card.
     */
    @BindView(R.id.iv_popdialogue_change1)
    public ImageView mIvPopdialogueChange1;
    /**
     * Top card, holding the previous item's text in mTvPopdialogue1; it is hidden while
     * currentIndex is 0.
     */
    @BindView(R.id.card_popdialogue_view1)
    public CardView mCardPopdialogueView1;
    @BindView(R.id.tv_popdialogue1)
    public TextView mTvPopdialogue1;
    /**
     * Main card; its measured width, minus 100 px, sets the width handed to TextFormatter in
     * bindDialogueContent.
     */
    @BindView(R.id.card_popdialogue_view2)
    public CardView mCardPopdialogueView2;
    /**
     * Clicking this runs onHideDataEnd, which switches to web page mode.
     */
    @BindView(R.id.iv_popdialogue_change2)
    public ImageView mIvPopdialogueChange2;
    /**
     * mIvPopupHide and mIvPopupShow are toggled as a pair, so only one of them is visible at a
     * time.
     */
    @BindView(R.id.iv_popup_hide)
    public ImageView mIvPopupHide;
    @BindView(R.id.iv_popup_show)
    public ImageView mIvPopupShow;
    @BindView(R.id.ll_show_hide_content)
    public LinearLayout mLlShowHideContent;
    /**
     * Bottom card, holding the next item's text in mTvPopdialogue3; it is hidden once the last
     * item is current.
     */
    @BindView(R.id.card_popdialogue_view3)
    public CardView mCardPopdialogueView3;
    @BindView(R.id.tv_popdialogue3)
    public TextView mTvPopdialogue3;
    @BindView(R.id.rl_all_content)
    public RelativeLayout mRlAllContent;
    @BindView(R.id.ll_popdialogue2_content)
    public LinearLayout mLlPopdialogue2Content;
    /**
     * Container of mWvDialogue, visible only in action "1" with showOrHide "0".
     */
    @BindView(R.id.rl_dialogue_wv)
    public RelativeLayout mRlDialogueWv;
    /**
     * Card area; its touches feed the local gesture detector built in initGestureListeners.
     */
    @BindView(R.id.rl_popdialogue_content)
    public RelativeLayout mRlPopdialogueContent;
    @BindView(R.id.iv_popup_close)
    public ImageView mIvPopupClose;
    @BindView(R.id.iv_popup_refresh)
    public ImageView mIvPopupRefresh;
    @BindView(R.id.rl_close_content)
    public RelativeLayout mRlCloseContent;
    /**
     * Load bar whose width follows mWvDialogue's progress; it is hidden for good once the page
     * first reaches 100.
     */
    @BindView(R.id.tv_progress)
    public TextView mTvProgress;
    @BindView(R.id.ll_webview_layout)
    public LinearLayout ll_webview_layout;
    @BindView(R.id.fragment_all_content)
    public RelativeLayout mFragmentAllContent;
    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;
    @BindView(R.id.rl_animator_content)
    public RelativeLayout mRlAnimatorContent;
    /**
     * Renders the current item's HTML in the main card; touches here go through
     * popupGestureDetector before the page sees them.
     */
    @BindView(R.id.wv_popdialogue2)
    public MyWebViewForHome mWvPopdialogue2;
    @BindView(R.id.tv_popdialogue2_name)
    public TextView mTvPopdialogue2Name;
    public static final String TAG = "BarragePopupTypeDialogueFrag";
    /**
     * Built in initArguments from the arguments, then loaded into mWvDialogue and used for the
     * drawing page's image URL.
     */
    public String contentUrl;

    public AudioPlayer audioPlayer;
    /**
     * Items from dialogueBean; every index used by the move methods must stay inside 0..size-1.
     */
    public List<AudioDialogueRecorderBean.ContentBean> contentList;
    public AudioDialogueRecorderBean dialogueBean;
    /**
     * Index of the item shown in the main card; the top and bottom cards show the items one before
     * and one after it.
     */
    public int currentIndex = 0;
    /**
     * Set by playAudio, and cleared by stopPlayRecord or by handler messages 0 and -28; each page
     * move stops playback when it is set.
     */
    public boolean isRecordPlaying;
    /**
     * "1" shows the web page container and "0" shows the cards; updateVisibilityByAction ignores
     * any other value.
     */
    public String currentAction = "1";
    /**
     * While true, swipes, onBarrageReset and onPopupShown leave the current item unchanged.
     */
    public boolean isPopupHidden = false;

    public static final String WEB_CALL = "webCall";
    public static final String WEB_CALLBACK = "webCallback";
    public static final String FLAG_ON = "1";
    public static final String FLAG_OFF = "2";

    /**
     * Minimum vertical distance in pixels between the start and end points of a fling before it
     * turns the page.
     */
    public static final int SWIPE_THRESHOLD = 150; // 拉动的临界值
    // 默认值
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created lazily by initWebView from the activity, so repeated calls reuse one instance.
     */
    public MyWebViewForHome webViewDialogue;
    /**
     * Short slides bring a card into view; the long distance and duration are used for the main
     * content and for cards sliding out.
     */
    public static final float SLIDE_SHORT_DISTANCE = 100f;
    public static final long SLIDE_SHORT_DURATION = 100;

    public static final float SLIDE_LONG_DISTANCE = 200f;
    public static final long SLIDE_LONG_DURATION = 200;
    public static final String KEY_DIALOGUE_DATA = "Switch_dialogue_data";
    public static final String KEY_DIALOGUE_ACTION = "Switch_dialogue_action";
    public static final String KEY_DIALOGUE_HYBRID_DATA = "Switch_dialogue_hybirdData";
    public GestureDetector popupGestureDetector;
    /**
     * Last data passed to the web page; initWebViews sends it again once the page first finishes
     * loading.
     */
    public String hybridData;
    /**
     * Payload carried in LivePageSelected events; several paths clear it to "" right after posting
     * so that later events do not repeat it.
     */
    public String jsData;
    /**
     * Static, so each call to either factory method overwrites it, and the most recent bean is the
     * one kept.
     */
    public static AudioDialogueRecorderBean sharedDialogueBean;
    /**
     * Flips to false the first time progress reaches 100, so the bar and the delayed resend of
     * hybridData each happen at most once.
     */
    public boolean isProgressVisible = true;
    public final PlaybackHandler playbackHandler = new PlaybackHandler(Looper.getMainLooper(), this);
    /**
     * Static class holding only a weak reference, so pending messages on the main looper do not
     * keep a destroyed fragment alive.
     */
    public static class PlaybackHandler extends Handler {
        public final WeakReference<BarragePopupTypeDialogueFrag> fragRef;
        
        public PlaybackHandler(Looper looper, BarragePopupTypeDialogueFrag frag) {
            super(looper);
            this.fragRef = new WeakReference<>(frag);
        }
        
        @Override
        public void handleMessage(Message msg) {
            BarragePopupTypeDialogueFrag frag = fragRef.get();
            // The fragment may already have been collected when a queued message arrives; the
            // message is then dropped.
            if (frag == null) {
                return;
            }
            
            // Codes 0 and -28 end the playing state, code 2 is only logged, and all other codes
            // are ignored.
            switch (msg.what) {
                case 0:
                    // 播放结束
                    Logger.logObject(TAG, "播放:播放结束 ");
                    frag.isRecordPlaying = false;
                    break;
                case 2:
                    // 播放开始
                    Logger.logObject(TAG, "播放:播放开始 ");
                    break;
                case -28:
                    // 播放出错
                    Logger.logObject(TAG, "播放:播放错误 ");
                    frag.isRecordPlaying = false;
                    break;
                default:
                    break;
            }
        }
    }
    public String pageStyleHtml = "<style type=\"text/css\"> img {width:100%;height:auto;}body {word-wrap:break-word;}</style>";
    
    /**
     * Reset to 0 in onPageFinished once the page reports progress 100; a value of 1 is cleared
     * there.
     */
    public int pageLoadFlag = 0;

    /**
     * dialogueAction is stored under both "Switch_Action" and KEY_DIALOGUE_ACTION, and hybirdData
     * under both KEY_DIALOGUE_HYBRID_DATA and "Switch_URL". For a student this means initArguments
     * parses the hybrid data as JSON to get the image URL.
     */
    public static BarragePopupTypeDialogueFrag newInstance(String paramResId, String paramUrl, String paramDataType,
                                                           boolean paramIsTeacher, AudioDialogueRecorderBean dialogueBean,
                                                           String dialogueAction, String hybirdData, String vpPager,
                                                           String vpIsHide, String titleCn, String titleEn, String titleStyle) {
        BarragePopupTypeDialogueFrag fragment = new BarragePopupTypeDialogueFrag();
        Bundle args = new Bundle();
        args.putString("Switch_Action", dialogueAction);
        args.putString("Switch_ResId", paramResId);
        args.putString("Switch_UrlId", paramUrl);
        args.putString("Switch_DataType", paramDataType);
        args.putBoolean("Switch_IsTeacher", paramIsTeacher);
        args.putSerializable(KEY_DIALOGUE_DATA, dialogueBean);
        args.putString(KEY_DIALOGUE_ACTION, dialogueAction);
        args.putString(KEY_DIALOGUE_HYBRID_DATA, hybirdData);
        args.putString("Switch_vp_pager", vpPager);
        args.putString("Switch_vp_isHide", vpIsHide);
        args.putString("Switch_TitleCn", titleCn);
        args.putString("Switch_TitleEn", titleEn);
        args.putString("Switch_TitleStyle", titleStyle);
        args.putString("Switch_URL", hybirdData);

        // Static field written before the fragment is returned.
        sharedDialogueBean = dialogueBean;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves out the action, hybrid data and vp keys, so currentAction falls back to "1" and those
     * keys read as null in initContent.
     */
    public static BarragePopupTypeDialogueFrag newInstanceWithTitle(String paramResId, String paramUrl, String paramDataType,
                                                                    boolean paramIsTeacher, AudioDialogueRecorderBean dialogueBean,
                                                                    String titleCn, String titleEn, String url, String titleStyle) {
        BarragePopupTypeDialogueFrag fragment = new BarragePopupTypeDialogueFrag();
        Bundle args = new Bundle();
        args.putString("Switch_ResId", paramResId);
        args.putString("Switch_UrlId", paramUrl);
        args.putString("Switch_DataType", paramDataType);
        args.putBoolean("Switch_IsTeacher", paramIsTeacher);
        args.putSerializable(KEY_DIALOGUE_DATA, dialogueBean);
        args.putString("Switch_TitleCn", titleCn);
        args.putString("Switch_TitleEn", titleEn);
        args.putString("Switch_URL", url);
        args.putString("Switch_TitleStyle", titleStyle);
        sharedDialogueBean = dialogueBean;
        fragment.setArguments(args);
        return fragment;
    }
    public final void initWebView() {
        if (webViewDialogue == null) {
            webViewDialogue =  new MyWebViewForHome(getActivity());
            webViewDialogue.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
            webViewDialogue.getSettings().setLoadWithOverviewMode(true);
            webViewDialogue.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // Uses the JVM "http.agent" property in place of the WebView's default user agent.
            webViewDialogue.getSettings().setUserAgentString(System.getProperty("http.agent"));
            webViewDialogue.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webViewDialogue.getSettings().setDomStorageEnabled(true);
            webViewDialogue.getSettings().setBuiltInZoomControls(false);
            webViewDialogue.getSettings().setSupportZoom(false);
            webViewDialogue.getSettings().setDisplayZoomControls(false);
            webViewDialogue.getSettings().setUseWideViewPort(true);//适配到屏幕 高度或者宽度
            webViewDialogue.getSettings().setLoadWithOverviewMode(true);
            webViewDialogue.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
            webViewDialogue.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        }
        // A new client is set on every call, including when the view already existed.
        webViewDialogue.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.logObject("url", url);
                // onPageFinished can fire before loading is complete, so the flag is cleared only
                // at progress 100.
                if (view.getProgress() == 100) {
                    if(pageLoadFlag==1){
                        pageLoadFlag=0;
                    }
                }

            }
        });
    }

    @Override
    public void setDrawVisible(boolean visible) {
        super.setDrawVisible(visible);
        // Posts "1" when the drawing is shown and "0" when it is hidden.
        postPageSelected(visible ? FLAG_ON : "0", true);
    }

    /**
     * 显示图片绘图&视图
     */
    public final void showImageInDrawView() {
        setImgDrawMode(true);
        // Sends isTeacher=1 or isTeacher=0 as a query parameter to the drawing page.
        String mIsTeacher = isTeacher ? "isTeacher=" + "1" : "isTeacher=" + "0";
        String encodedUrl = contentUrl;
        try {
            // If encoding throws, the raw contentUrl is used instead.
            encodedUrl = URLEncoder.encode(contentUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //隐藏价格
        EventBusUtils.post(new LiveDialogEvent.BarragePriceShow(false));
        // Every "url=" in App.TEST_URL is removed, then isTeacher and the encoded url parameter
        // are appended, with the url parameter placed last.
        String mLoadUrl = App.TEST_URL.replace("url=", "") + mIsTeacher + "&" + "url" + "=" + encodedUrl;
        mWvImgDraw.loadUrl(mLoadUrl);
        Logger.logObject("tuya", "showDataImgDraw=====" + mLoadUrl);
        // The JSON is built by string concatenation in the same op and imageurl form that the
        // pages send.
        String jsDataJson = "{\"op\":\"show_image\",\"imageurl\":\"" + contentUrl + "\"}";
        jsData = jsDataJson;
        // Posts showOrHide "0" with clickRefresh false, carrying the show_image payload just
        // stored in jsData.
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected(currentAction, resId, urlId, currentIndex, dataType,
                "0", title, jsDataJson, "", false));
    }
    
    /**
     * 处理图片Web消息
     */
    public final void handleImageWebMessage(String webMessage) {
        // An empty message turns draw mode off and stops here.
        if (TextUtils.isEmpty(webMessage)) {
            setImgDrawMode(false);
            return;
        }
        
        if (webMessage.contains("op")) {
            // Backslashes are stripped first so that escaped JSON coming through the bridge parses
            // with gson.
            String jsData = webMessage.replaceAll("\\\\", "");
            LiveBarrageWebJsBean webJsBean = gson.fromJson(jsData, LiveBarrageWebJsBean.class);
            if ("show_image".equals(webJsBean.op)) {
                // The drawing page is loaded only if it is not already shown; this path encodes
                // with Uri.encode instead of URLEncoder.
                if (!imgDrawShown) {
                    setImgDrawMode(true);
                    String mIsTeacher = isTeacher ? "isTeacher=" + "1" : "isTeacher=" + "0";
                    String mLoadUrl = App.TEST_URL.replace("url=", "") + mIsTeacher + "&" + "url" + "=" + Uri.encode(contentUrl);
                    Logger.logObject("url----", mLoadUrl);
                    Logger.logObject("mLoadUrl----", contentUrl);
                    mWvImgDraw.loadUrl(mLoadUrl);
                }
            }
            // Every message that contains "op" is forwarded to the drawing page, whatever its op.
            callWebImgDraw(jsData);
        }
    }

    @Override
    public void setupViews() {
        // initArguments must run first: initPopupViews reads titleStyle and the vp fields, and
        // initContent reads contentUrl and contentList.
        initArguments();
        initPopupViews();
        //初始化边侧添加手势监听器
        initGestureListeners();
        initAudioPlayer();
        initContent();
    }
    public final void showGraffiti(String graffitiUrl) {
        setImgDrawMode(true);
        // Unlike showImageInDrawView, the isTeacher parameter is appended after the encoded URL,
        // and TEST_URL is used unchanged.
        String isTeacher = this.isTeacher ? "&isTeacher=1" : "&isTeacher=0";
        String encodedUrl = null;
        try {
            // If encoding throws, encodedUrl stays null and the string "null" is concatenated into
            // the URL.
            encodedUrl = URLEncoder.encode(graffitiUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //隐藏价格
        EventBusUtils.post(new LiveDialogEvent.BarragePriceShow(false));
        String url = App.TEST_URL + encodedUrl + isTeacher;
        mWvImgDraw.loadUrl(url);
        Logger.logObject("tuya", "showGraffiti=====" + url);
        String data = "{\"op\":\"show_image\",\"imageurl\":\"" + graffitiUrl + "\"}";
        jsData = data;
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected(FLAG_ON, resId, urlId, currentIndex, dataType,
                "0", title, data, "", false));
        // jsData is cleared only after the event is posted, so the image payload goes out once.
        jsData = "";
    }
    @Override
    public void onBarrageStop() {
        // Hides the content, shows the show icon and posts "1" with an empty jsData.
        isPopupHidden = true;
        mIvPopupHide.setVisibility(View.GONE);
        mIvPopupShow.setVisibility(View.VISIBLE);
        mRlAllContent.setVisibility(View.INVISIBLE);
        jsData = "";
        postPageSelected(FLAG_ON, true);
    }
    public final void playAudio(String url) {
        // Recreates the player if none exists, for example after it was never set up.
        if (audioPlayer == null) {
            initAudioPlayer();
        }
        audioPlayer.play(url);
        isRecordPlaying = true;
    }
    @Override
    public void onBarrageReset() {
        // Ignored while hidden; otherwise it steps back one item and posts clickRefresh true with
        // title "0".
        if (isPopupHidden) return;
        moveToPrevious();
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected(
                "0", resId, urlId, currentIndex, dataType, "0", "0", jsData, "", true));
    }

    public void stopPlayRecord() {
        Logger.logMessage(TAG, "stopPlayRecord：" + isRecordPlaying);
        // The flag is cleared even when there is no player to stop.
        isRecordPlaying = false;
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }
    @Override
    public void onPopupShown() {
        // Ignored while hidden; otherwise it steps forward one item and posts the new index.
        if (isPopupHidden) return;
        moveToNext();
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected(
                "0", resId, urlId, currentIndex, dataType, "0", "0", jsData, "", true));
    }
    public final void updateVisibilityByAction(String showOrHide){
        // Action "1" always marks the popup hidden and shows the web container only for showOrHide
        // "0". Action "0" shows the cards and clears the hidden flag only for "0". For any other
        // value nothing shown here changes.
        switch (currentAction) {
            case "1":
                isPopupHidden = true;
                mIvPopupRefresh.setVisibility(View.GONE);
                if ("0".equals(showOrHide)) {
                    mRlDialogueWv.setVisibility(View.VISIBLE);
                    mRlPopdialogueContent.setVisibility(View.INVISIBLE);
                } else {
                    mRlDialogueWv.setVisibility(View.INVISIBLE);
                    mRlPopdialogueContent.setVisibility(View.INVISIBLE);
                }
                break;
            case "0":
                mIvPopupRefresh.setVisibility(View.GONE);
                if ("0".equals(showOrHide)) {
                    isPopupHidden = false;
                    mRlDialogueWv.setVisibility(View.INVISIBLE);
                    mRlPopdialogueContent.setVisibility(View.VISIBLE);
                } else {
                    isPopupHidden = true;
                    mRlDialogueWv.setVisibility(View.INVISIBLE);
                    mRlPopdialogueContent.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onPopupHidden() {
        // Shows the cards again with the hide icon visible, and posts "0".
        startRotateAnimation();
        mIvPopupHide.setVisibility(View.VISIBLE);
        mIvPopupShow.setVisibility(View.GONE);
        mRlAllContent.setVisibility(View.VISIBLE);
        mRlDialogueWv.setVisibility(View.INVISIBLE);
        mRlPopdialogueContent.setVisibility(View.VISIBLE);
        postPageSelected("0", true);
    }
    @Override
    public void onDataRefresh() {
        // Clears the hidden state; the refresh icon is removed only in card mode.
        isPopupHidden = false;
        mIvPopupHide.setVisibility(View.VISIBLE);
        mIvPopupShow.setVisibility(View.GONE);
        if( "0".equals(currentAction)) {
            mIvPopupRefresh.setVisibility(View.GONE);
        }
        mRlAllContent.setVisibility(View.VISIBLE);
        jsData = "";
        postPageSelected("0", true);
    }

    public void sendWebCallback(String data) {
        // A teacher never sends; for others the data is also remembered for the resend after
        // loading.
        if (isTeacher) return;
        hybridData = data;
        mWvDialogue.callHandler(WEB_CALLBACK, data, new WVJBWebView.ResponseCallback<String>() {
            @Override
            public void onResult(String responseData) {
                Logger.logObject(TAG, "app调用网页成功" + responseData);
            }
        });
    }
    @Override
    public void onTitleClick() {
        if (isRecordPlaying) {
            stopPlayRecord();
        }
        // With a null or empty list it stops here, after any playback has been stopped.
        if (contentList == null) return;
        if (contentList.size() == 0) return;
        currentAction = "0";
        updateVisibilityByAction("0");
        mIvPopupRefresh.setVisibility(View.GONE);
        if (isTeacher) {
            postPageSelected("0", true);
        }
    }

    public void scrollWebDialogue(int pixel) {
        // Only a teacher scrolls. It switches to web mode and sends a web_scroll op whose value is
        // the pixel offset, for example 320 from onImageLoaded and -320 from onShowDataEnd.
        if (isTeacher) {
            currentAction = "1";
            updateVisibilityByAction("0");
            LiveBarrageWebJsBean webJsBean = new LiveBarrageWebJsBean();
            webJsBean.op = "web_scroll";
            webJsBean.value = pixel;
            String data  = gson.toJson(webJsBean);
            mWvDialogue.callHandler(WEB_CALLBACK, data, new WVJBWebView.ResponseCallback<String>() {
                @Override
                public void onResult(String responseData) {
                    Logger.logObject(TAG, "app调用网页成功" + responseData);
                }
            });
        }
    }

    @Override
    public void onImageLoaded() {
        scrollWebDialogue(320);
    }

    @Override
    public void onShowPopupEnd() {
        // Runs the base class step first, then hides the content through onBarrageStop.
        super.onShowPopupEnd();
        onBarrageStop();
        hideTitleContent(false);
    }

    @Override
    public void onShowDataEnd() {
        scrollWebDialogue(-320);
    }

    @Override
    public void onHidePopupEnd() {
        // Runs the base class step first, then restores the content through onDataRefresh.
        super.onHidePopupEnd();
        onDataRefresh();
        hideTitleContent(false);
    }

    @Override
    public void onHideDataEnd() {
        if (isRecordPlaying) {
            stopPlayRecord();
        }
        // Switches to web mode; the refresh icon becomes INVISIBLE, so it still takes layout
        // space, unlike the GONE set by updateVisibilityByAction.
        currentAction = "1";
        updateVisibilityByAction("0");
        mIvPopupRefresh.setVisibility(View.INVISIBLE);
        if (isTeacher) {
            postPageSelected("0", true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_barrage_popup_dialogue;
    }

    @Override
    public void onResetData() {
        super.onResetData();
        // Hides the title, then loads contentUrl's image into the drawing page and posts it.
        logger.Logger.debug(getClass().getSimpleName()+"onDrawDataClick");
        hideTitleContent(false);
        showImageInDrawView();
    }

    @Override
    public void onDrawVisibleChanged(boolean visible) {
        mRlAllContent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void postPriceEvent(boolean showPrice) {
        super.postPriceEvent(showPrice);
        // Turns draw mode off and posts the current state with an empty payload and title.
        setImgDrawMode(false);
        jsData = "";
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected(
                currentAction, resId, urlId, currentIndex, dataType, "0", title, "", "", false));
    }

    @Override
    public void onSideToggle(boolean isExpand) {
        hideTitleContent(false);
    }

    public final void initArguments() {
        // A teacher gets the "Switch_URL" value plus "&app=true" and LanguageSwitcher.bookParam. A
        // student's value is parsed as JSON for its "imageurl", and when it is empty the subject
        // URL for dataType plus "id=" and the resource id is used. On a JSONException, contentUrl
        // keeps the backslash-stripped string.
        if (isTeacher) {
            contentUrl = getArguments().getString("Switch_URL") + "&app=true" + LanguageSwitcher.bookParam;
        } else {
            String resIdStr = getArguments().getString("Switch_ResId");
            contentUrl = getArguments().getString("Switch_URL");
            try {
                if (!TextUtils.isEmpty(contentUrl)) {
                    contentUrl = contentUrl.replaceAll("\\\\", "");
                    JSONObject jsonObject = new JSONObject(contentUrl);
                    String imageUrl = jsonObject.getString("imageurl");
                    contentUrl = imageUrl + "&app=true" + LanguageSwitcher.bookParam;
                } else {
                    String subjectUrl = AppConfig.getSubjectUrl(dataType);
                    String urlHeader = subjectUrl + "id=";
                    contentUrl = urlHeader + resIdStr;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The dialogue bean is required; a missing bean makes the next line throw.
        dialogueBean = (AudioDialogueRecorderBean) getArguments().getSerializable(KEY_DIALOGUE_DATA);
        contentList = dialogueBean.content;
        currentAction = getArguments().getString(KEY_DIALOGUE_ACTION, "1");
        // titleStyle, vpPager and vpIsHide take the "Switch_TitleCn", "Switch_TitleEn" and
        // "Switch_TitleStyle" values respectively, and initPopupViews passes them on to
        // bindTitleAndStyle.
        titleStyle = getArguments().getString("Switch_TitleCn");
        vpPager = getArguments().getString("Switch_TitleEn");
        vpIsHide = getArguments().getString("Switch_TitleStyle");
    }


    @Override
    public void onBarrageText1(String action, String page, String showOrHide, String hybridData) {
        // Empty data refreshes the popup and ends draw mode, then falls through to apply the
        // action. Data without "op" also falls through.
        if (TextUtils.isEmpty(hybridData)) {
            updatePopup();
            setImgDrawMode(false);
        } else if (hybridData.contains("op")) {
            String jsData = hybridData.replaceAll("\\\\", "");
            LiveBarrageWebJsBean webJsBean = gson.fromJson(jsData, LiveBarrageWebJsBean.class);
            if ("redTitleLine".equals(webJsBean.op)) {
                hideTitleContent(true);
            } else {
                hideTitleContent(false);
            }

            // big_image and show_image end here. Any other op ends here only while the drawing is
            // visible, and only toggles it.
            if ("big_image".equals(webJsBean.op)) {
                showPopupWindow(webJsBean.imageurl);
                return;
            } else if ("show_image".equals(webJsBean.op)) {
                updatePopup();
                if (FLAG_ON.equals(showOrHide)) {
                    setDrawVisible(true);
                } else {
                    setDrawVisible(false);
                    handleImageWebMessage(jsData);
                }
                return;
            } else {
                if (drawVisible) {
                    if (FLAG_ON.equals(showOrHide)) {
                        setDrawVisible(true);
                    } else {
                        setDrawVisible(false);
                    }
                    return;
                }
            }
        }
        if (contentList == null) return;
        if (contentList.size() == 0) return;
        // The action and visibility are applied, then the data is sent to the web page, which does
        // nothing for a teacher.
        this.currentAction = action;
        updateVisibilityByAction(showOrHide);
        sendHybridData(hybridData);
    }

    /**
     * 初始化边侧添加手势监听器
     */
    public final void initGestureListeners() {
        // 本地内容区域的手势识别器
        final GestureDetector contentGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // An upward fling needs the start Y to exceed the end Y by more than 150 px and
                // some horizontal velocity. For example, down at y=600 and up at y=400 gives 200,
                // so the list moves to the next item.
                if (e1.getY() - e2.getY() > SWIPE_THRESHOLD && Math.abs(velocityX) > 0) {
                    // 向上滑动
                    if (!isPopupHidden) {
                        moveToNext();
                        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("0", resId, urlId,
                                currentIndex, dataType, "0", "0", jsData, "", true));
                    }
                } else if (e2.getY() - e1.getY() > SWIPE_THRESHOLD && Math.abs(velocityX) > 0
                        && !isPopupHidden) {
                    // 向下滑动
                    moveToPrevious();
                    EventBusUtils.post(new LiveDialogEvent.LivePageSelected("0", resId, urlId,
                            currentIndex, dataType, "0", "0", jsData, "", true));
                }
                // Returning false does not consume the gesture.
                return false;
            }
        });

        // 设置WebView手势处理
        popupGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                Logger.logMessage("onDown", "onDown");
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                MyWebViewForHome webView = mWvPopdialogue2;
                // 网页内容可滚动且未到顶部或底部时交给网页处理
                if (webView.isScrollable()
                        && !(webView.getContentHeight() * webView.getScale() <= webView.getHeight() + webView.getScrollY() + 20)
                        && webView.getScrollY() != 0) {
                    return false;
                }

                if (e1.getY() - e2.getY() > SWIPE_THRESHOLD && Math.abs(velocityX) > 0) {
                    if (!isPopupHidden) {
                        moveToNext();
                        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("0", resId, urlId,
                                currentIndex, dataType, "0", "0", jsData, "", true));
                    }
                } else if (e2.getY() - e1.getY() > SWIPE_THRESHOLD && Math.abs(velocityX) > 0
                        && !isPopupHidden) {
                    moveToPrevious();
                    EventBusUtils.post(new LiveDialogEvent.LivePageSelected("0", resId, urlId,
                            currentIndex, dataType, "0", "0", jsData, "", true));
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Logger.logMessage("onLongPress", "onLongPress");
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Logger.logMessage("onScroll", "onScroll");
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                Logger.logMessage("onShowPress", "onShowPress");
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Logger.logMessage("onSingleTapUp", "onSingleTapUp");
                return false;
            }
        });

        mWvPopdialogue2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The callbacks return false, so the WebView still receives the event and can
                // scroll its own content.
                return popupGestureDetector.onTouchEvent(event);
            }
        });
        mWvPopdialogue2.setFocusable(true);
        mWvPopdialogue2.setClickable(true);
        mWvPopdialogue2.setLongClickable(true);

        // 设置本地内容区域手势处理
        mRlPopdialogueContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return contentGestureDetector.onTouchEvent(event);
            }
        });
        mRlPopdialogueContent.setFocusable(true);
        mRlPopdialogueContent.setClickable(true);
        mRlPopdialogueContent.setLongClickable(true);
    }
    @Override
    public void onBarrageText2(String action, String page, String showOrHide, String hybridData) {
        if (TextUtils.isEmpty(hybridData)) {
            updatePopup();
            setImgDrawMode(false);
        } else if (hybridData.contains("op")) {
            String jsData = hybridData.replaceAll("\\\\", "");
            LiveBarrageWebJsBean webJsBean = gson.fromJson(jsData, LiveBarrageWebJsBean.class);
            if ("redTitleLine".equals(webJsBean.op)) {
                hideTitleContent(true);
            } else {
                hideTitleContent(false);
            }
            if ("big_image".equals(webJsBean.op)) {
                showPopupWindow(webJsBean.imageurl);
                return;
            } else if ("show_image".equals(webJsBean.op)) {
                updatePopup();
                if (FLAG_ON.equals(showOrHide)) {
                    setDrawVisible(true);
                } else {
                    setDrawVisible(false);
                    handleImageWebMessage(jsData);
                }
                return;
            } else {
                if (drawVisible) {
                    if (FLAG_ON.equals(showOrHide)) {
                        setDrawVisible(true);
                    } else {
                        setDrawVisible(false);
                    }
                    return;
                }
            }
        }
        if (contentList == null) return;
        if (contentList.size() == 0) return;
        this.currentAction = action;
        updateVisibilityByAction(showOrHide);
        if (UiUtils.isNumeric(page)) {
            // The page is clamped into 0..size-1. For example, with 5 items, "9" becomes 4.
            int newIndex = Integer.parseInt(page);
            if (newIndex > contentList.size() - 1) {
                newIndex = contentList.size() - 1;
            }
            if (newIndex < DEFAULT_INDEX) {
                newIndex = DEFAULT_INDEX;
            }

            // From the first item, the index is set to one before the target and a single
            // moveToNext lands on it. For example, with 5 items and target 4, the index becomes 3,
            // and moveToNext from size-2 ends on 4.
            if (currentIndex == DEFAULT_INDEX && newIndex > currentIndex) {
                currentIndex = newIndex - 1;
                mCardPopdialogueView1.setVisibility(View.VISIBLE);
                ViewAnimator.animate(mCardPopdialogueView1)
                        .translationY(SLIDE_SHORT_DISTANCE, 0)
                        .duration(SLIDE_SHORT_DURATION)
                        .start();
                moveToNext();
            } else if (currentIndex == contentList.size() - 1 && newIndex < currentIndex) {
                currentIndex = newIndex + 1;
                mCardPopdialogueView3.setVisibility(View.VISIBLE);
                ViewAnimator.animate(mCardPopdialogueView3)//顶部卡片往下
                        .translationY(-SLIDE_SHORT_DISTANCE, 0)
                        .duration(SLIDE_SHORT_DURATION)
                        .start();
                moveToPrevious();
            } else if (newIndex > currentIndex) {
                currentIndex = newIndex - 1;
                moveToNext();
            } else if (newIndex < currentIndex) {
                currentIndex = newIndex + 1;
                moveToPrevious();
            } else if (newIndex == 0) {
                if (isRecordPlaying) {
                    stopPlayRecord();
                }
                showFirstPopdialogue();
            }
        }
    }
    /**
     * 初始化音频播放
     */
    public void initAudioPlayer() {
        // Playback status messages are delivered to playbackHandler on the main looper.
        audioPlayer = new AudioPlayer(activity, playbackHandler);
    }

    public final void initWebViews() {
        mWvDialogue.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mTvProgress == null) return;
                // On the first report of 100 the bar is hidden, and the stored hybridData is sent
                // 1000 ms later.
                if (newProgress == 100 && isProgressVisible) {
                    isProgressVisible = false;
                    mTvProgress.setVisibility(View.GONE);
                    UiUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendHybridData(hybridData);
                        }
                    }, 1000L);
                } else if (isProgressVisible) {
                    mTvProgress.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = mTvProgress.getLayoutParams();
                    // The bar width is the screen width scaled by progress. For example, 1080 px
                    // at 40 gives 432 px.
                    layoutParams.width = App.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels * newProgress / 100;
                    mTvProgress.setLayoutParams(layoutParams);
                }
            }
        });

        mWvDialogue.loadUrl(contentUrl);
        mWvDialogue.registerHandler(WEB_CALL, new WVJBWebView.MessageHandler() {
            @Override
            public void handle(Object data, WVJBWebView.ResponseCallback jsCallback) {
                String webMessage = data.toString();
                Logger.logObject(TAG, "网页调用app：" + webMessage);
                LiveBarrageWebJsBean webJsBean = null;
                if (webMessage.contains("op")) {
                    String cleanMessage = webMessage.replaceAll("\\\\", "");
                    webJsBean = gson.fromJson(cleanMessage, LiveBarrageWebJsBean.class);
                    if ("redTitleLine".equals(webJsBean.op)) {
                        hideTitleContent(true);
                    } else {
                        hideTitleContent(false);
                    }
                    if ("big_image".equals(webJsBean.op)) {
                        //app小窗口弹出显示大图片url
                        final String imageUrl = webJsBean.imageurl;
                        // Uses the popup held by the base class; when there is none, or it is
                        // already showing, nothing opens.
                        final PhotoPopupWindow photoPopupWindow = popupWindow;
                        // The large image opens only when a popup exists and isShowing() is false.
                        if (photoPopupWindow != null && !photoPopupWindow.isShowing()) {
                            photoPopupWindow.showPopupWindow();
                            // The popup closes on a tap only for a teacher.
                            photoPopupWindow.setDismissOnTap(isTeacher);
                            photoPopupWindow.loadPhoto(imageUrl);
                            photoPopupWindow.setListener(new PhotoPopupWindow.PhotoPopupListener() {
                                @Override
                                public void onGraffitiClick() {
                                    showGraffiti(imageUrl);
                                }

                                @Override
                                public void onDismiss() {
                                    jsData = "";
                                    // Closing the image clears jsData and posts the state with
                                    // FLAG_ON.
                                    EventBusUtils.post(new LiveDialogEvent.LivePageSelected(
                                            FLAG_ON, resId, urlId, currentIndex, dataType, "0", title, jsData, "", false));
                                }
                            });
                        }
                    }
                }

                // Every message from a teacher's page, with or without "op", is escaped and
                // posted. Quotes become \", so {"op":"x"} is sent as {\"op\":\"x\"}.
                if (isTeacher) {
                    jsData = webMessage.replace("\"", "\\\"");
                    //老师推送数据
                    EventBusUtils.post(new LiveDialogEvent.LivePageSelected(
                            FLAG_ON, resId, urlId, currentIndex, dataType, "0", title, jsData, "", false));
                    // A show_image payload is cleared after posting so that later events do not
                    // carry it.
                    if (webJsBean != null && "show_image".equals(webJsBean.op)) {
                        jsData = "";
                    }
                }
            }
        });
        mWvImgDraw.registerHandler(WEB_CALL, new WVJBWebView.MessageHandler<Object, Object>() {
            @Override
            public void handle(Object data, WVJBWebView.ResponseCallback<Object> jsCallback) {
                Logger.logObject(TAG, "网页调用app：" + data);
                try {
                    String info = data.toString();
                    // Any exception here, including malformed JSON or a missing jsdata object, is
                    // caught and printed.
                    LiveBarrageWebJsBean webJsBean = gson.fromJson(info, LiveBarrageWebJsBean.class);
                    if (isTeacher) {
                        // Teacher messages whose jsdata.type is empty are not posted.
                        if (TextUtils.isEmpty(webJsBean.jsdata.type)) return;
                        jsData = info.replace("\"", "\\\"");
                        EventBusUtils.post(new LiveDialogEvent.LivePageSelected(
                                FLAG_ON, resId, urlId, currentIndex, dataType, "0", title, jsData, "", false));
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
                if (mTvProgress == null) return;
                // The drawing view is made visible once loading passes 90.
                if (newProgress > 90) {
                    if (mWvImgDraw != null) {
                        mWvImgDraw.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
    @Override
    public void initBarrageView() {
        startTranslateAnimation();
    }

    /**
     * Runs on the main thread, stops playback and clears the handler queue, so pending start or
     * end messages cannot change isRecordPlaying afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarrageStopEvent(LiveDialogEvent.BarrageStopPlayOrRecord event) {
        if (isRecordPlaying) {
            stopPlayRecord();
        }
        try {
            playbackHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showFirstPopdialogue() {
        //顶部片隐藏 展示底部片
        mCardPopdialogueView1.setVisibility(View.INVISIBLE);
        mCardPopdialogueView2.setVisibility(View.VISIBLE);
        mCardPopdialogueView3.setVisibility(View.VISIBLE);
        // Resets to item 0 with the top card hidden and the next item's text in the bottom card.
        currentIndex = 0;
        bindDialogueContent(contentList.get(currentIndex));
        try {
            // Undoes a negative offset left by the slide-up that hides the bottom card in
            // moveToNext.
            if (mCardPopdialogueView3.getTranslationY() < 0) {
                mCardPopdialogueView3.setTranslationY(0);
            }
            // With a single item, index 1 is out of range; the exception is caught and the bottom
            // card keeps its old text.
            bindTextContent(contentList.get(currentIndex + 1), mTvPopdialogue3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 双端同步推送老师界面显示状态
     *
     * @param showOrHide 0：显示，1：隐藏
     */
    public final void postPageSelected(String showOrHide, boolean clickRefresh) {
        // Sends the current action, index and jsData with the given show flag to the other side.
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected(
                currentAction, resId, urlId, currentIndex, dataType, showOrHide, title, jsData, "", clickRefresh));
    }
    //根据isTeacher初始化webview和内容
    public final void initContent() {
         initWebViews();
         
        // A teacher starts in web mode on item 0 with no data, so onBarrageText2 reaches
        // showFirstPopdialogue. Others replay the action, page, visibility and hybrid data stored
        // in the arguments.
        if (isTeacher) {
            onBarrageText2("1", DEFAULT_INDEX + "", "0", "");
        } else {
             String paramVpPager = getArguments().getString("Switch_vp_pager");
             String paramVpIsHide = getArguments().getString("Switch_vp_isHide");
             String paramHybirdData = getArguments().getString(KEY_DIALOGUE_HYBRID_DATA);
             hybridData = paramHybirdData;
             
             onBarrageText2(currentAction, paramVpPager, paramVpIsHide, paramHybirdData);
             // The same hybrid data is then checked for a show_image op to load the drawing page.
             handleImageWebMessage(paramHybirdData);
        }
    }

    public final void moveToPrevious() {
        if (isRecordPlaying) {
            stopPlayRecord();
        }
        // With fewer than 2 items there is nothing to move to. From index 0 with 3 or more items
        // no branch below matches either, so only playback is stopped.
        if (contentList.size() < 2) {//少于2个
            return;
        }
        // With 2 items the only move is from 1 to 0: the top card is hidden, the main card gets
        // item 0 and the bottom card gets item 1.
        if (contentList.size() == 2) {
            if (currentIndex != DEFAULT_INDEX) {
                mCardPopdialogueView1.setVisibility(View.INVISIBLE);
                mCardPopdialogueView3.setVisibility(View.VISIBLE);
                slideInFromBottom(currentIndex - 1);
                animateTextFromBottom(currentIndex, mTvPopdialogue3);
                currentIndex = DEFAULT_INDEX;
            }
            return;
        }
        // From index 1, the top card slides down and hides when its animation ends, the main card
        // gets item 0 and the bottom card gets item 1.
        if (currentIndex == 1) {
            ViewAnimator.animate(mCardPopdialogueView1).translationY(0, SLIDE_LONG_DISTANCE)
                    .duration(SLIDE_LONG_DURATION).start()
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            //动画结束后隐藏
                            mCardPopdialogueView1.setVisibility(View.INVISIBLE);
                        }
                    });
            slideInFromTop(currentIndex - 1);
            animateTextFromTop(currentIndex, mTvPopdialogue3);
            currentIndex = 0;
        } else if (currentIndex != 0 && currentIndex < contentList.size() - 1) {//中间
            mCardPopdialogueView1.setVisibility(View.VISIBLE);
            animateTextFromTop(currentIndex - 2, mTvPopdialogue1);
            slideInFromTop(currentIndex - 1);//上一条移动到main
            animateTextFromTop(currentIndex, mTvPopdialogue3);
            currentIndex -= 1;
        } else if (currentIndex == contentList.size() - 1) {//最后一个
            mCardPopdialogueView3.setVisibility(View.VISIBLE);
            ViewAnimator.animate(mCardPopdialogueView3)//顶部卡片往下
                    .translationY(-SLIDE_SHORT_DISTANCE, 0)
                    .duration(SLIDE_SHORT_DURATION)
                    .start();
            animateTextFromTop(currentIndex - 2, mTvPopdialogue1);
            //上一条要移动到main
            slideInFromTop(currentIndex - 1);
            bindTextContent(contentList.get(currentIndex), mTvPopdialogue3);
            currentIndex = contentList.size() - 2;
        }
    }

    @Override
    public void onDestroyView() {
        stopPlayRecord();
        // Only mWvDialogue and mWvPopdialogue2 are torn down here, before the base class tears
        // down its views.
        UiUtils.destroyWebView(mWvDialogue);
        UiUtils.destroyWebView(mWvPopdialogue2);
        super.onDestroyView();
    }

    @OnClick({R.id.iv_popup_refresh, R.id.iv_popdialogue_change1, R.id.iv_popdialogue_change2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_popup_refresh:
                onPopupHidden();
                break;
            case R.id.iv_popdialogue_change2:
                onHideDataEnd();
                break;
            case R.id.iv_popdialogue_change1:
                // Resets a teacher to the first card before switching to card mode.
                if (isTeacher && contentList != null && !contentList.isEmpty()) {
                    showFirstPopdialogue();
                }
                onTitleClick();
                break;
            case R.id.ll_popdialogue2_content:
                //未播放状态点击播放 播放中点击停止播放
                if (UiUtils.isClickAllowed() && "2".equals(contentList.get(currentIndex).type)) {
                    if (isRecordPlaying) {
                        stopPlayRecord();
                    } else {
                        if (!TextUtils.isEmpty(contentList.get(currentIndex).sound)) {//音频地址存在
                            playAudio(contentList.get(currentIndex).sound);
                        } else {
                            UiUtils.showToast(UiUtils.getString(R.string.No_Audio));
                        }
                    }
                }
                break;
        }
        // Runs after every click, whichever case matched.
        hideTitleContent(false);
    }

    public final void moveToNext() {
        if (isRecordPlaying) {//下一页播放停止
            stopPlayRecord();
        }
        // With fewer than 2 items nothing moves. From the last item no branch below matches, so
        // only playback is stopped.
        if (contentList.size() < 2) {//少于2个
            return;
        }
        // With 2 items the only move is from 0 to 1: the top card shows item 0, the bottom card is
        // hidden and the main card gets item 1.
        if (contentList.size() == 2) {
            if (currentIndex == 0) {
                mCardPopdialogueView1.setVisibility(View.VISIBLE);
                mCardPopdialogueView3.setVisibility(View.INVISIBLE);
                animateTextFromBottom(currentIndex, mTvPopdialogue1);
                slideInFromBottom(currentIndex + 1);
                currentIndex = 1;
            }
            return;
        }
        // From index 0 the top card slides in, then the top shows 0, the main shows 1 and the
        // bottom shows 2.
        if (currentIndex == 0) {
            mCardPopdialogueView1.setVisibility(View.VISIBLE);

            ViewAnimator.animate(mCardPopdialogueView1)
                    .translationY(SLIDE_SHORT_DISTANCE, 0)
                    .duration(SLIDE_SHORT_DURATION)
                    .start();
            animateTextFromBottom(currentIndex, mTvPopdialogue1);
            slideInFromBottom(currentIndex + 1);
            animateTextFromBottom(currentIndex + 2, mTvPopdialogue3);
            currentIndex = 1;
        } else if (currentIndex < contentList.size() - 2) {//中间
            mCardPopdialogueView1.setVisibility(View.VISIBLE);
            animateTextFromBottom(currentIndex, mTvPopdialogue1);
            slideInFromBottom(currentIndex + 1);
            animateTextFromBottom(currentIndex + 2, mTvPopdialogue3);
            currentIndex += 1;
        } else if (currentIndex == contentList.size() - 2) {//倒数第二个
            //底部片上去后隐藏
            ViewAnimator.animate(mCardPopdialogueView3).translationY(0, -SLIDE_LONG_DISTANCE)
                    .duration(SLIDE_LONG_DURATION).start()
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            mCardPopdialogueView3.setVisibility(View.INVISIBLE);
                        }
                    });
            animateTextFromBottom(currentIndex, mTvPopdialogue1);
            slideInFromBottom(currentIndex + 1);
            animateTextFromBottom(currentIndex + 1, mTvPopdialogue3);
            currentIndex = contentList.size() - 1;
        }
    }
    /**
     * 调用web js方法
     */
    public final void callWebImgDraw(String webMessage) {
        // Empty messages are not sent.
        if (!TextUtils.isEmpty(webMessage)) {
            mWvImgDraw.callHandler(WEB_CALLBACK, webMessage, new WVJBWebView.ResponseCallback<String>() {
                @Override
                public void onResult(String responseData) {
                    Logger.logObject(TAG, "app调用网页成功" + responseData);
                }
            });
        }
    }

    public final void sendHybridData(String hybridData) {
        if (TextUtils.isEmpty(hybridData)) return;
        // Undoes the escaping applied to teacher payloads, turning {\"op\":\"a\"} back into
        // {"op":"a"}; for a teacher sendWebCallback then returns early.
        hybridData = hybridData.replace("\\\"", "\"");
        sendWebCallback(hybridData);
    }

    /**
     * 开启动画
     */
    public final void beginTransition() {
        // 开启默认过渡动画
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        TransitionManager.beginDelayedTransition(mRlPopdialogueContent);
    }
    //main从top 卡片变为main
    public final void slideInFromTop(int position) {
        // Binds the item first, then fades the main content in while sliding it down from one
        // height above. If the view has not been laid out, its height is 0 and it only fades.
        bindDialogueContent(contentList.get(position));//绑定content
        ViewAnimator.animate(mLlPopdialogue2Content)
                .alpha(0, 1)
                .translationY(-mLlPopdialogue2Content.getHeight(), 0)
                .duration(SLIDE_LONG_DURATION)
                .start();
        beginTransition();
    }

    //main从bottom 卡片变为main
    public final void slideInFromBottom(int position) {
        // Mirror of slideInFromTop, entering from one height below.
        bindDialogueContent(contentList.get(position));
        //动画
        ViewAnimator.animate(mLlPopdialogue2Content)
                .alpha(0, 1)
                .translationY(mLlPopdialogue2Content.getHeight(), 0)
                .duration(SLIDE_LONG_DURATION)
                .start();
        beginTransition();
    }

    //动画 顶部 + 绑定
    public final void animateTextFromTop(int position, TextView textView) {
        // Binds the text, then fades it in from one view height above.
        bindTextContent(contentList.get(position), textView);
        ViewAnimator.animate(textView)
                .alpha(0, 1)
                .translationY(-textView.getHeight(), 0)
                .duration(SLIDE_LONG_DURATION)
                .start();
    }

    //动画 底部 + 绑定
    public final void animateTextFromBottom(int position, TextView textView) {
        // Binds the text, then fades it in from one view height below.
        bindTextContent(contentList.get(position), textView);
        ViewAnimator.animate(textView)
                .alpha(0, 1)
                .translationY(textView.getHeight(), 0)
                .duration(SLIDE_LONG_DURATION)
                .start();
    }

    public final void initPopupViews() {
        // A teacher starts with the close area, the web container and the two base class controls
        // shown, and the cards invisible; others only hide the close area.
        if (isTeacher) {
            mRlCloseContent.setVisibility(View.VISIBLE);
            mIvPopupClose.setVisibility(View.VISIBLE);
            mIvPopupRefresh.setVisibility(View.GONE);
            mRlDialogueWv.setVisibility(View.VISIBLE);
            mIvShowData.setVisibility(View.VISIBLE);
            mIvImgDrawHide.setVisibility(View.VISIBLE);
            mRlPopdialogueContent.setVisibility(View.INVISIBLE);
        } else {
            mRlCloseContent.setVisibility(View.INVISIBLE);
        }
        // The binding class binds the main card as a field only, so its click is set here.
        mLlPopdialogue2Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        // Passes "1" together with the title values read in initArguments to the base class.
        bindTitleAndStyle(dataType, "1", titleStyle, vpPager, vpIsHide);
    }

    public final void bindDialogueContent(AudioDialogueRecorderBean.ContentBean contentBean) {
        // The formatter width is the main card's width minus 100 px.
        TextFormatter textFormatter = new TextFormatter(getContext(), ViewUtils.getViewWidth(mCardPopdialogueView2) - 100, -1);
        // Prepends a viewport tag that fixes the scale at 1.0 and turns off user zoom before the
        // item's HTML.
        String webContent = "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'></header>" + contentBean.value;

        LanguageSwitcher.applyFont(mTvPopdialogue2Name);
        logger.Logger.debug("段落阅读格式bean.value" + webContent);
        Spannable textSpannable = textFormatter.format(webContent);
        // Type "1" items have no speaker, so the name is hidden; all other types show "role: ".
        if ("1".equals(contentBean.type)) {//无人名没冒号
            mTvPopdialogue2Name.setVisibility(View.GONE);
        } else {//绑定人名
            mTvPopdialogue2Name.setVisibility(View.VISIBLE);
            String nameTemp = contentBean.role + ": ";
            logger.Logger.debug("段落阅读格式nameData" + nameTemp);
            mTvPopdialogue2Name.setText(nameTemp);
        }
        mWvPopdialogue2.setAutoImgSize(true);
        mWvPopdialogue2.setAutoVideoSize(true);
        // Loads the HTML with no base URL, so relative links in the content have nothing to
        // resolve against.
        mWvPopdialogue2.loadDataWithBaseURL(null, webContent, "text/html", "utf-8", null);
        Logger.logObject("BarragePopupTypeDialogueFrag", "spannable = " + textSpannable);
        Logger.logObject("父容器的宽高", ViewUtils.getViewWidth(mCardPopdialogueView2) + "<------>" + ViewUtils.getViewHeight(mCardPopdialogueView2));
        Logger.logObject("mTvPopdialogue2Name的宽高", ViewUtils.getViewWidth(mTvPopdialogue2Name) + "<------>" + ViewUtils.getViewHeight(mTvPopdialogue2Name));
        Logger.logObject("webContent", webContent);
    }

    //设置文字
    public final void bindTextContent(AudioDialogueRecorderBean.ContentBean contentBean, TextView textView) {
        LanguageSwitcher.applyFont(textView);

        TextFormatter textFormatter = new TextFormatter();
        // Type "1" shows only the value; other types prefix "role: ", the same rule
        // bindDialogueContent applies.
        if ("1".equals(contentBean.type)) {
            //无人名的
            textView.setText(textFormatter.format(contentBean.value));
        } else {
            String nameText = contentBean.role + ": ";//人名

            String data = (nameText + contentBean.value);
            textView.setText(textFormatter.format(data));
        }
    }
}
