/*
 * Shows a live-lesson barrage popup of the passage type. It holds a web view with the passage
 * page, a stack of three cards showing neighbouring passage strings that the user flips with
 * vertical flings, and a second web view used for drawing on images. setupViews runs
 * readArguments, updatePopupState, setupGestures and initWebContent in that order, and the factory
 * arguments decide the URL, the teacher or student mode and the first state. Remote states arrive
 * through onWebText1 and onWebText2, which parse an op JSON and apply passageAction and the hide
 * flag through applyPassageState. Local moves and state changes go out as LivePageSelected events
 * carrying passageIndex and lastPayload.
 */
package com.beldavex.live.ui.live.barrage;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.data.AppConfig;
import app.data.LanguageSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.MultipleChoiceBean;
import com.beldavex.live.bean.MyBean.LiveBarrageWebJsBean;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.widget.ExpandLayout;
import com.beldavex.live.widget.MyWebViewForHome;
import com.beldavex.live.widget.web.WVJBWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;


import app.util.EventBusUtils;
import app.util.Logger;
import app.util.UiUtils;
import app.util.ViewUtils;

public class BarragePopupTypePassageFrag extends BaseBarragePopupFragment
        implements View.OnTouchListener {

    /**
     * Appended only to the teacher URL in readArguments, so the later "&app=true" joins an
     * existing query string.
     */
    public static final String URL_INDEX_SUFFIX = "?index=0";
    /**
     * At this progress value the progress bar hides and the hybrid data is sent. It is also the
     * divisor that turns progress into a fraction of the screen width.
     */
    public static final int PROGRESS_MAX = 100;
    public static final int PROGRESS_MIN = 0;
    /**
     * The short offset and duration pair is used when an edge card first slides in. The long pair
     * is used for edge cards sliding out and for the text slide-ins.
     */
    public static final float CARD_OFFSET_SHORT = 100.0F;
    public static final long ANIM_DURATION_SHORT = 100L;
    public static final float CARD_OFFSET_LONG = 200.0F;
    public static final long ANIM_DURATION_LONG = 200L;
    /**
     * Only newInstanceWithState writes the action and hybrid-data keys. For fragments from
     * newInstance, passageAction falls back to "1" and passageHybirdData stays null.
     */
    public static final String KEY_PASSAGE_DATA = "Switch_passage_data";
    public static final String KEY_PASSAGE_ACTION = "Switch_passage_action";
    public static final String KEY_PASSAGE_HYBIRD_DATA = "Switch_passage_hybirdData";
    public static final String TAG = "BarragePopupTypePassageFrag";
    public static final String WEB_CALL_NAME = "webCall";
    public static final String WEB_CALLBACK_NAME = "webCallback";

    @BindView(R.id.rl_poppassage_wv)
    public RelativeLayout mRlPoppassageWv;

    @BindView(R.id.wv_passage)
    public MyWebViewForHome mWvPassage;

    @BindView(R.id.iv_popup_close)
    public ImageView mIvPopupClose;

    @BindView(R.id.iv_popup_show)
    public ImageView mIvPopupShow;

    @BindView(R.id.iv_popup_hide)
    public ImageView mIvPopupHide;

    @BindView(R.id.iv_popup_refresh)
    public ImageView mIvPopupRefresh;

    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;

    @BindView(R.id.ll_show_hide_content)
    public LinearLayout mLlShowHideContent;

    @BindView(R.id.rl_poppassage_content)
    public RelativeLayout mRlPoppassageContent;

    @BindView(R.id.rl_close_content)
    public RelativeLayout mRlCloseContent;

    @BindView(R.id.rl_animator_content)
    public RelativeLayout mRlAnimatorContent;

    @BindView(R.id.rl_all_content)
    public RelativeLayout mRlAllContent;

    @BindView(R.id.iv_poppassage_change)
    public ImageView mIvPoppassageChange;

    @BindView(R.id.fragment_all_content)
    public RelativeLayout mFragmentAllContent;

    @BindView(R.id.rl_exercises_layout)
    public ExpandLayout mRlExercisesLayout;


    @BindView(R.id.tv_poppassage1)
    public TextView mTvPoppassage1;

    @BindView(R.id.tv_poppassage2)
    public TextView mTvPoppassage2;

    @BindView(R.id.tv_poppassage3)
    public TextView mTvPoppassage3;

    @BindView(R.id.card_poppassage_view1)
    public CardView mCardPoppassageView1;

    @BindView(R.id.card_poppassage_view2)
    public CardView mCardPoppassageView2;

    @BindView(R.id.card_poppassage_view3)
    public CardView mCardPoppassageView3;

    @BindView(R.id.rl_passage_content1)
    public RelativeLayout mRlPassageContent1;

    @BindView(R.id.rl_passage_content2)
    public RelativeLayout mRlPassageContent2;

    @BindView(R.id.rl_passage_content3)
    public RelativeLayout mRlPassageContent3;


    @BindView(R.id.tv_num1)
    public TextView mTvNum1;

    @BindView(R.id.tv_num2)
    public TextView mTvNum2;

    @BindView(R.id.tv_num3)
    public TextView mTvNum3;


    @BindView(R.id.tv_progress)
    public TextView mTvProgress;


    /**
     * Built once in readArguments. It is reused for the passage page load, the drawing page URLs
     * and the show_image payload in onResetData.
     */
    public String passageUrl;
    /**
     * The card methods index into this list directly. onWebText2 checks it for null and empty
     * before moving the cards.
     */
    public ArrayList<String> passages;
    /**
     * Built in setupGestures, and onTouch forwards to it, so setupGestures must run before the
     * card container gets touches.
     */
    public GestureDetector gestureDetector;
    //当前passage序号
    public int passageIndex = 0;
    //passage是否隐藏
    public boolean passageHidden = false;
    /**
     * "0" or "1" selects a branch in applyPassageState, and other values leave the views as they
     * are. It is sent as the first field of postPageSelected events.
     */
    public String passageAction = "1";
    /**
     * Starts as the argument value. It is replaced by each payload that notifyWebCallback sends to
     * the passage page, and it is dispatched again once the page first reaches full progress.
     */
    public String passageHybirdData;
    /**
     * Stays true until the passage page first reports full progress. After that, progress
     * callbacks from later loads change nothing.
     */
    public boolean progressPending = true;
    /**
     * The last web message or show_image JSON, attached to every page event. It is cleared to ""
     * on stop, refresh, price events and photo dismissal.
     */
    public String lastPayload;
    public float touchStartX;
    public float touchStartY;
    public float touchEndX;
    public float touchEndY;

    /**
     * Stores action under both "Switch_Action" and the passage action key, and stores hybirdData
     * under both the hybrid key and "Switch_URL". As a result, readArguments derives passageUrl
     * from the hybrid data.
     */
    public static BarragePopupTypePassageFrag newInstanceWithState(String resId, String urlId, String dataType,
                                                                   boolean isTeacher, ArrayList<String> passages,
                                                                   String action, String hybirdData, String vpPager,
                                                                   String vpIsHide, String titleCn, String titleEn,
                                                                   String titleStyle) {
        BarragePopupTypePassageFrag fragment = new BarragePopupTypePassageFrag();
        Bundle bundle = new Bundle();
        bundle.putString("Switch_Action", action);
        bundle.putString("Switch_ResId", resId);
        bundle.putString("Switch_UrlId", urlId);
        bundle.putString("Switch_DataType", dataType);
        bundle.putBoolean("Switch_IsTeacher", isTeacher);
        bundle.putStringArrayList(KEY_PASSAGE_DATA, passages);
        bundle.putString(KEY_PASSAGE_ACTION, action);
        bundle.putString(KEY_PASSAGE_HYBIRD_DATA, hybirdData);
        bundle.putString("Switch_vp_pager", vpPager);
        bundle.putString("Switch_vp_isHide", vpIsHide);
        bundle.putString("Switch_TitleCn", titleCn);
        bundle.putString("Switch_TitleEn", titleEn);
        bundle.putString("Switch_TitleStyle", titleStyle);
        bundle.putString("Switch_URL", hybirdData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Puts url under "Switch_URL" and writes no action, pager, hide or hybrid keys, so
     * readArguments and initWebContent fall back to their defaults or nulls.
     */
    public static BarragePopupTypePassageFrag newInstance(String resId, String urlId, String dataType,
                                                          boolean isTeacher, ArrayList<String> passages,
                                                          String titleCn, String titleEn, String url,
                                                          String titleStyle) {
        BarragePopupTypePassageFrag fragment = new BarragePopupTypePassageFrag();
        Bundle bundle = new Bundle();
        bundle.putString("Switch_ResId", resId);
        bundle.putString("Switch_UrlId", urlId);
        bundle.putString("Switch_DataType", dataType);
        bundle.putBoolean("Switch_IsTeacher", isTeacher);
        bundle.putStringArrayList(KEY_PASSAGE_DATA, passages);
        bundle.putString("Switch_TitleCn", titleCn);
        bundle.putString("Switch_TitleEn", titleEn);
        bundle.putString("Switch_URL", url);
        bundle.putString("Switch_TitleStyle", titleStyle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_barrage_popup_passage;
    }

    @Override
    public void setupViews() {
        // readArguments must come first: updatePopupState reads passages and the title fields, and
        // initWebContent loads passageUrl.
        readArguments();
        updatePopupState();
        setupGestures();
        initWebContent();
    }

    public final void readArguments() {
        // Teachers get the raw value plus "?index=0". For students, a non-empty value has all
        // backslashes stripped; if it then starts with "{" its imageurl is used, otherwise the
        // whole string is used. For example, {\"imageurl\":\"p.png\"} becomes {"imageurl":"p.png"}
        // and passageUrl is p.png. An empty value builds the URL from the subject URL for dataType
        // plus "id=" and the resource id.
        String urlAll = getArguments().getString("Switch_URL");
        if (isTeacher) {
            passageUrl = urlAll + URL_INDEX_SUFFIX;
        } else {
            if (!TextUtils.isEmpty(urlAll)) {
                String unescapedData = urlAll.replaceAll("\\\\", "");
                try {
                    if (unescapedData.startsWith("{")) {
                        JSONObject jsonObject = new JSONObject(unescapedData);

                        // A JSON object without imageurl leaves passageUrl at its current value.
                        if (jsonObject.has("imageurl")) {
                            passageUrl = jsonObject.getString("imageurl");
                        }

                    } else {
                        passageUrl = unescapedData;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    passageUrl = unescapedData;
                }
            } else {
                String resId = getArguments().getString("Switch_ResId");
                passageUrl = AppConfig.getSubjectUrl(dataType) + "id=" + resId;
            }
        }
        passages = getArguments().getStringArrayList(KEY_PASSAGE_DATA);
        // Defaults to "1" when the fragment came from newInstance.
        passageAction = getArguments().getString(KEY_PASSAGE_ACTION, "1");
        titleStyle = getArguments().getString("Switch_TitleCn");
        vpPager = getArguments().getString("Switch_TitleEn");
        vpIsHide = getArguments().getString("Switch_TitleStyle");
    }

    public final void updatePopupState() {
        // Teachers see the close controls and the web view, with the card stack hidden. Students
        // only hide the close area and the data icon; the rest is set later by applyPassageState.
        if (isTeacher) {
            mRlCloseContent.setVisibility(View.VISIBLE);
            mIvShowData.setVisibility(View.VISIBLE);
            mIvPopupClose.setVisibility(View.VISIBLE);
            mIvPopupRefresh.setVisibility(View.GONE);
            mRlPoppassageWv.setVisibility(View.VISIBLE);
            mRlPoppassageContent.setVisibility(View.INVISIBLE);
        } else {
            mRlCloseContent.setVisibility(View.INVISIBLE);
            mIvShowData.setVisibility(View.INVISIBLE);
        }
        // The passage count as text, falling back to "1" for a null or empty list. For example,
        // three passages give "3".
        String count = passages != null && passages.size() > 0 ? "" + passages.size() : "1";
        bindTitleAndStyle(dataType, count, titleStyle, vpPager, vpIsHide);
    }

    public final void setupGestures() {
        // Only onFling acts. Every other callback returns false or does nothing.
        gestureDetector = new GestureDetector(context,
                new GestureDetector.OnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return false;
                    }

                    @Override
                    public void onShowPress(MotionEvent e) {

                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return false;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        return false;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {

                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        // A fling needs more than 100 pixels of vertical travel and any horizontal
                        // velocity. An upward swipe (start Y 400, end Y 250) moves forward, and a
                        // downward one moves back. Each move is reported with the new
                        // passageIndex, and nothing happens while passageHidden is set.
                        int edge = 100;
                        if (e1.getY() - e2.getY() > edge && Math.abs(velocityX) > 0) {
                            if (!passageHidden) {
                                movePassagesForward();
                                EventBusUtils.post(new LiveDialogEvent.LivePageSelected("0", resId, urlId, passageIndex, dataType,"0", "0", lastPayload, "", false));

                            }

                        } else if (e2.getY() - e1.getY() > edge && Math.abs(velocityX) > 0) {
                            if (!passageHidden) {
                                movePassagesBack();
                                EventBusUtils.post(new LiveDialogEvent.LivePageSelected("0", resId, urlId, passageIndex, dataType,"0", "0", lastPayload, "", false));
                            }

                        }
                        return false;

                    }
                });

        // The container is made clickable so it consumes the down event and keeps receiving the
        // rest of the gesture for the detector, even though onDown returns false.
        mRlPoppassageContent.setOnTouchListener(this);
        mRlPoppassageContent.setFocusable(true);
        mRlPoppassageContent.setClickable(true);
        mRlPoppassageContent.setLongClickable(true);
    }


    public final void showImageFromPassage() {
        try {
            // Empty hybrid data turns drawing mode off. Data containing "op" is unescaped and
            // parsed, and only op show_image loads the drawing page with the URL-encoded image
            // address and an isTeacher flag of 1 or 0, then sends it the payload. Any failure is
            // caught and logged.
            if (TextUtils.isEmpty(passageHybirdData)) {
                setImgDrawMode(false);
            } else if (passageHybirdData.contains("op")) {
                String unescapedData = passageHybirdData.replaceAll("\\\\", "");
                LiveBarrageWebJsBean liveBarrageWebJsBean = gson.fromJson(unescapedData, LiveBarrageWebJsBean.class);
                String op = liveBarrageWebJsBean.op;
                if ("show_image".equals(op)) {
                    setImgDrawMode(true);
                    String isTeacherStr;
                    if (isTeacher) {
                        isTeacherStr = "&isTeacher=" + "1";
                    } else {
                        isTeacherStr = "&isTeacher=" + "0";
                    }
                    String encode = URLEncoder.encode(liveBarrageWebJsBean.imageurl, "utf-8");
                    String TEST_URL = App.TEST_URL + encode + isTeacherStr;
                    mWvImgDraw.loadUrl(TEST_URL);
                    logger.Logger.debug("urldizhi");
                    loadImageCallback(unescapedData);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logObject("BarragePopupTypePassageFrag", "数据解析问题：" + e.toString());
        }
    }

    @Override
    public void setDrawVisible(boolean visible) {
        super.setDrawVisible(visible);
        // Reports drawing visibility as the hide field: "1" while it is shown, "0" otherwise.
        String state = visible ? "1" : "0";
        postPageSelected(state, true);
    }

    public final void initWebContent() {
        setupWebViews();
        // Teachers start with action "1", pager "0", hide "0" and no payload. onWebText2 then
        // turns drawing mode off and shows the web view with the cards hidden. If the list is
        // non-empty, pager "0" also resets the cards to the first passage.
        if (isTeacher) {
            //老师端
            onWebText2("1", "0", "0", "");
        } else {
            //学生端
            String pager = getArguments().getString("Switch_vp_pager");
            String isHide = getArguments().getString("Switch_vp_isHide");
            // Students replay the pager, hide flag and hybrid data from the arguments, which only
            // newInstanceWithState sets.
            passageHybirdData = getArguments().getString(KEY_PASSAGE_HYBIRD_DATA);
            onWebText2(passageAction, pager, isHide, passageHybirdData);
        }
        //显示图片
        showImageFromPassage();
    }

    public final void setupWebViews() {
        // While the first load is pending, the bar width is the screen width times progress over
        // 100; for example, 1080 px at 40 gives 432 px. At 100 the bar hides, and after 1000 ms
        // passageHybirdData is sent through dispatchWebMessage.
        mWvPassage.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mTvProgress == null) {
                    return;
                }
                if (newProgress == PROGRESS_MAX && progressPending) {
                    progressPending = false;
                    mTvProgress.setVisibility(View.GONE);
                    UiUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dispatchWebMessage(passageHybirdData);
                        }
                    }, 1000L);
                } else if (progressPending) {
                    mTvProgress.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams lp = mTvProgress.getLayoutParams();
                    lp.width = App.getInstance().getApplicationContext().
                            getResources().getDisplayMetrics().widthPixels * newProgress / PROGRESS_MAX;
                    mTvProgress.setLayoutParams(lp);
                }
            }
        });
        // "&app=true" relies on passageUrl already holding a query string, as both the "?index=0"
        // and the "id=" forms do. The language parameter goes last.
        String url = passageUrl + "&app=true" + LanguageSwitcher.bookParam;
        mWvPassage.loadUrl(url);
        Logger.logObject("BarragePopupTypePassageFrag", "weburl:" + url);
        // Each message from the passage page is turned into text and handled by handleWebCall. The
        // response callback is not used.
        mWvPassage.registerHandler(WEB_CALL_NAME, new WVJBWebView.MessageHandler() {
            @Override
            public void handle(Object o, WVJBWebView.ResponseCallback responseCallback) {
                String data = o.toString();
                handleWebCall(data);
            }
        });

        //图片
        logger.Logger.debug("mWvImgDraw" + mWvImgDraw.isShown());
        // Messages from the drawing page count only for teachers, and only when jsdata.type is
        // non-empty. In that case quotes are escaped, the result is stored as lastPayload and
        // reported with action "1". Parse failures, including a missing jsdata, are caught and
        // ignored.
        mWvImgDraw.registerHandler(WEB_CALL_NAME, new WVJBWebView.MessageHandler<Object, Object>() {
            @Override
            public void handle(Object o, WVJBWebView.ResponseCallback<Object> responseCallback) {
                String data = o.toString();
                Logger.logObject("BarragePopupTypePassageFrag", "网页调用app：" + data);
                try {
                    LiveBarrageWebJsBean liveBarrageWebJsBean = gson.fromJson(data, LiveBarrageWebJsBean.class);
                    if (isTeacher && !TextUtils.isEmpty(liveBarrageWebJsBean.jsdata.type)) {
                        String s = data.replace("\"", "\\\"");
                        lastPayload = s;
                        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1", resId, urlId, passageIndex, dataType,"0", title, lastPayload, "", false));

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
                if (mTvProgress == null) {
                    return;
                }
                // The drawing view becomes visible once loading passes 90 percent.
                if (newProgress > 90) {
                    if (mWvImgDraw != null) {
                        mWvImgDraw.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public final void loadImageCallback(String data) {
        // Null or empty data sends nothing to the drawing page.
        if (!TextUtils.isEmpty(data)) {
            mWvImgDraw.callHandler(WEB_CALLBACK_NAME, data, new WVJBWebView.ResponseCallback<String>() {
                @Override
                public void onResult(String s) {
                    Logger.logObject("BarragePopupTypePassageFrag", "app调用网页成功" + s);
                }
            });
        }
    }

    public final void dispatchWebMessage(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // Undoes quote escaping: each \" becomes a plain quote, so {\"op\":\"x\"} turns into
        // {"op":"x"} before notifyWebCallback, which only acts for students.
        String payload = data.replace("\\\"", "\"");
        notifyWebCallback(payload);
    }

    @Override
    public void initBarrageView() {
        startTranslateAnimation();
    }

    @Override
    public void onBarrageStop() {
        // Setting passageHidden blocks card moves from flings, onPopupShown and onBarrageReset
        // until onDataRefresh or applyPassageState clears it.
        passageHidden = true;
        mIvPopupHide.setVisibility(View.GONE);
        mIvPopupShow.setVisibility(View.VISIBLE);
        mRlAllContent.setVisibility(View.INVISIBLE);
        lastPayload = "";
        postPageSelected("1", true);
    }

    @Override
    public void onBarrageReset() {
        // Steps back one passage and reports the new index, unless the passage is hidden.
        if (!passageHidden) {
            movePassagesBack();
            LiveDialogEvent.LivePageSelected livePageSelected = new LiveDialogEvent
                    .LivePageSelected("0", resId, urlId, passageIndex, dataType,"0",
                    "0", lastPayload, "", false);
            EventBusUtils.post(livePageSelected);
        }
    }

    @Override
    public void onPopupShown() {
        if (!passageHidden) {
            movePassagesForward();
            EventBusUtils.post(new LiveDialogEvent.LivePageSelected("0", resId, urlId, passageIndex, dataType,"0", "0", lastPayload, "", false));

        }
    }

    @Override
    public void onPopupHidden() {
        // Switches from the web view to the card stack but leaves passageHidden unchanged.
        startRotateAnimation();
        mIvPopupHide.setVisibility(View.VISIBLE);
        mIvPopupShow.setVisibility(View.GONE);
        mRlAllContent.setVisibility(View.VISIBLE);
        mRlPoppassageWv.setVisibility(View.INVISIBLE);
        mRlPoppassageContent.setVisibility(View.VISIBLE);
        postPageSelected("0", true);
    }

    @Override
    public void onDataRefresh() {
        // Re-enables card moves. The refresh icon is shown only under action "0", and the payload
        // is cleared before the event so the event carries "".
        passageHidden = false;
        mIvPopupHide.setVisibility(View.VISIBLE);
        mIvPopupShow.setVisibility(View.GONE);
        if ("0".equals(passageAction)) {
            mIvPopupRefresh.setVisibility(View.VISIBLE);
        }
        mRlAllContent.setVisibility(View.VISIBLE);
        lastPayload = "";
        postPageSelected("0", true);
    }

    @OnClick({R.id.iv_poppassage_change, R.id.iv_popup_refresh})
    public void onViewClicked(View view) {
        // The change button switches to the web view through onHideDataEnd, and the refresh button
        // shows the cards through onPopupHidden. Both then call hideTitleContent(false).
        switch (view.getId()) {
            case R.id.iv_poppassage_change:
                onHideDataEnd();
                break;
            case R.id.iv_popup_refresh:
                onPopupHidden();
                break;
        }
        hideTitleContent(false);
    }

    /**
     * Card 1 shows the previous passage, card 2 (bold) the current one and card 3 the next. From
     * index 0 card 1 slides in; in the middle all three shift by one; from size-2 card 3 slides
     * out. At the last index nothing changes, and lists of fewer than two are ignored. With four
     * passages: 0→1 shows 0,1,2; 1→2 shows 1,2,3; 2→3 shows 2,3 and hides card 3.
     */
    public final void movePassagesForward() {
        int size = passages.size();
        if (size < 2) {
            return;
        }
        if (passageIndex == 0) {
            //从第一项向后翻：第一张卡片滑入，下一项移到中间
            mCardPoppassageView1.setVisibility(View.VISIBLE);
            ViewAnimator.animate(mCardPoppassageView1)
                    .translationY(CARD_OFFSET_SHORT, 0)
                    .duration(ANIM_DURATION_SHORT)
                    .start();
            slideInPassageDown(passageIndex, mTvPoppassage1, mTvNum1,
                    mRlPassageContent1);

            showNextPassage(passageIndex + 1);
            // Two passages have no third item, so card 3 is hidden.
            if (size == 2) {
                mCardPoppassageView3.setVisibility(View.INVISIBLE);
            } else {
                //存在第三项时显示第三张卡片
                mCardPoppassageView3.setVisibility(View.VISIBLE);
                slideInPassageDown(passageIndex + 2, mTvPoppassage3, mTvNum3,
                        mRlPassageContent3);
            }
            passageIndex = 1;
        } else if (passageIndex < (passages.size() - 2)) {
            //中间位置：三张卡片都向后移动一项
            mCardPoppassageView1.setVisibility(View.VISIBLE);
            slideInPassageDown(passageIndex, mTvPoppassage1, mTvNum1,
                    mRlPassageContent1);
            showNextPassage(passageIndex + 1);
            slideInPassageDown(passageIndex + 2, mTvPoppassage3, mTvNum3,
                    mRlPassageContent3);
            passageIndex++;
        } else if (passageIndex == passages.size() - 2) {
            //翻到最后一项：隐藏第三张卡片
            ViewAnimator.animate(mCardPoppassageView3)
                    .translationY(0, -CARD_OFFSET_LONG)
                    .duration(ANIM_DURATION_LONG)
                    .start()
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            mCardPoppassageView3.setVisibility(View.INVISIBLE);
                        }
                    });
            slideInPassageDown(passageIndex, mTvPoppassage1, mTvNum1,
                    mRlPassageContent1);

            showNextPassage(passageIndex + 1);
            slideInPassageDown(passageIndex + 1, mTvPoppassage3, mTvNum3,
                    mRlPassageContent3);

            passageIndex = passages.size() - 1;
        }
    }

    /**
     * 设置passage内容，并从下方滑入
     */
    public final void slideInPassageDown(int index, TextView textView, TextView numTextView,
                                    RelativeLayout layout) {
        // The text starts one layout height below and fades in over 200 ms. Passing false means
        // the text is not made bold here.
        setPassageItem(passages.get(index), textView, numTextView, index, false);
        ViewAnimator.animate(layout)
                .alpha(0, 1)
                .translationY(layout.getHeight(), 0)
                .duration(ANIM_DURATION_LONG)
                .start();
    }

    /**
     * 设置passage内容，并从上方滑入
     */
    public final void slideInPassageUp(int index, TextView textView, TextView numTextView,
                                  RelativeLayout layout) {
        setPassageItem(passages.get(index), textView, numTextView, index, false);
        ViewAnimator.animate(layout)
                .alpha(0, 1)
                .translationY(-layout.getHeight(), 0)
                .duration(ANIM_DURATION_LONG)
                .start();
    }

    public final void showNextPassage(int index) {
        // The middle card is passed true, which makes its text bold, and its height is then reset
        // to fit the new text.
        setPassageItem(passages.get(index), mTvPoppassage2, mTvNum2, index, true);
        ViewAnimator.animate(mRlPassageContent2)
                .alpha(0, 1)
                .translationY(mRlPassageContent2.getHeight(), 0)
                .duration(ANIM_DURATION_LONG)
                .start();
        resetPassageHeight();
    }

    /**
     * 在内容区开启过渡动画，并重设第二项的高度
     */
    public final void resetPassageHeight() {
        // Animates the height change made just below; this runs only on API 19 and up, and older
        // devices change the height without a transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionManager.beginDelayedTransition(mRlPoppassageContent);
        }

        ViewGroup.LayoutParams lp = mRlPassageContent2.getLayoutParams();
        // WRAP_CONTENT lets the middle card resize to the length of the new passage.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRlPassageContent2.setLayoutParams(lp);
    }

    public final void showPreviousPassage(int index) {
        setPassageItem(passages.get(index), mTvPoppassage2, mTvNum2, index, true);
        ViewAnimator.animate(mRlPassageContent2)
                .alpha(0, 1)
                .translationY(-mRlPassageContent2.getHeight(), 0)
                .duration(ANIM_DURATION_LONG)
                .start();
        resetPassageHeight();
    }

    /**
     * Mirrors movePassagesForward. From index 1 card 1 slides down and hides; in the middle all
     * cards shift back one; from the last index card 3 slides back in. Index 0 does nothing. With
     * four passages: 3→2 shows 1,2,3; 2→1 shows 0,1,2; 1→0 shows only 0 and 1.
     */
    public final void movePassagesBack() {
        if (passages.size() < 2) {
            return;
        }
        if (passageIndex == 1) {
            //回到第一项：隐藏第一张卡片，第一项移到中间
            ViewAnimator.animate(mCardPoppassageView1)
                    .translationY(0, CARD_OFFSET_LONG)
                    .duration(ANIM_DURATION_LONG)
                    .start()
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            mCardPoppassageView1.setVisibility(View.INVISIBLE);
                        }
                    });

            mCardPoppassageView3.setVisibility(View.VISIBLE);
            showPreviousPassage(passageIndex - 1);
            slideInPassageUp(passageIndex, mTvPoppassage3, mTvNum3,
                    mRlPassageContent3);

            passageIndex = 0;
        } else if (passageIndex != 0 && passageIndex < passages.size() - 1) {
            //中间位置：三张卡片都向前移动一项
            mCardPoppassageView1.setVisibility(View.VISIBLE);
            slideInPassageUp(passageIndex - 2, mTvPoppassage1, mTvNum1,
                    mRlPassageContent1);
            showPreviousPassage(passageIndex - 1);
            slideInPassageUp(passageIndex, mTvPoppassage3, mTvNum3,
                    mRlPassageContent3);

            passageIndex--;
        } else if (passageIndex == passages.size() - 1) {
            //从最后一项向前翻：第三张卡片滑入
            mCardPoppassageView3.setVisibility(View.VISIBLE);
            ViewAnimator.animate(mCardPoppassageView3)
                    .translationY(-CARD_OFFSET_SHORT, 0)
                    .duration(ANIM_DURATION_SHORT)
                    .start();
            slideInPassageUp(passageIndex - 2, mTvPoppassage1, mTvNum1,
                    mRlPassageContent1);

            showPreviousPassage(passageIndex - 1);
            slideInPassageUp(passageIndex, mTvPoppassage3, mTvNum3,
                    mRlPassageContent3);

            passageIndex = passages.size() - 2;
        }
    }

    @Override
    public void onDrawVisibleChanged(boolean visible) {
        if (visible) {
            mRlAllContent.setVisibility(View.VISIBLE);
        } else {
            mRlAllContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void postPriceEvent(boolean isShow) {
        super.postPriceEvent(isShow);
        setImgDrawMode(false);
        lastPayload = "";
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected(passageAction,
                resId, urlId, passageIndex, dataType,"0", title, "", "",
                false));
    }

    @Override
    public void onSideToggle(boolean isExpand) {
        hideTitleContent(false);
    }

    @Override
    public void onTitleBind(String action, String pager, String isHide,
                               String json, String imageUrl) {
        // The pager and imageUrl parameters are not read here; only the action, the hide flag and
        // the json payload are used.
        passageAction = action;
        applyPassageState(isHide);

        if (!imgDrawShown) {
            setImgDrawMode(true);
            String isTeacherStr;
            if (isTeacher) {
                isTeacherStr = "isTeacher=" + "1";
            } else {
                isTeacherStr = "isTeacher=" + "0";
            }
            EventBusUtils.post(new LiveDialogEvent.BarragePriceShow(false));
            // "url=" is removed from the base so the parameter can be re-added after isTeacher.
            // The draw page is loaded only while it is not already shown, but the json payload is
            // sent to it every time.
            String TEST_URL = App.TEST_URL.replace("url=", "") + isTeacherStr + "&url=" + passageUrl + "&app=true" + LanguageSwitcher.bookParam;
            mWvImgDraw.loadUrl(TEST_URL);
            Logger.logObject("url1", TEST_URL);
        }
        loadImageCallback(json);
    }

    @Override
    public void onWebText1(String action, String pager, String isHide,
                              String pageRespond) {
        // big_image and show_image return early. For other ops, when drawing is visible, only the
        // drawing visibility changes. Otherwise the action and hide state are applied and a
        // non-empty payload is re-sent to the passage page. A payload without "op" goes straight
        // to that last step.
        if (TextUtils.isEmpty(pageRespond)) {
            updatePopup();
            setImgDrawMode(false);
        } else if (pageRespond.contains("op")) {
            String unescapedData = pageRespond.replaceAll("\\\\", "");
            LiveBarrageWebJsBean liveBarrageWebJsBean = gson.fromJson(unescapedData, LiveBarrageWebJsBean.class);
            String op = liveBarrageWebJsBean.op;
            if ("redTitleLine".equals(op)) {
                hideTitleContent(true);
            } else {
                hideTitleContent(false);
            }

            if ("big_image".equals(op)) {
                showPopupWindow(liveBarrageWebJsBean.imageurl);
                return;
            } else if ("show_image".equals(op)) {
                updatePopup();
                if ("1".equals(isHide)) {
                    setDrawVisible(true);
                } else {
                    setDrawVisible(false);
                    onTitleBind(action, pager, isHide, unescapedData, liveBarrageWebJsBean.imageurl);
                }
                return;
            }

            // With drawing shown, hide "1" keeps it visible and any other value hides it; the
            // passage page gets nothing.
            if (drawVisible) {
                if ("1".equals(isHide)) {
                    setDrawVisible(true);
                } else {
                    setDrawVisible(false);
                }
                return;
            }
        }
        passageAction = action;
        applyPassageState(isHide);

        if (TextUtils.isEmpty(pageRespond)) {
            return;
        }

        dispatchWebMessage(pageRespond);
    }

    @Override
    public void onWebText2(String action, String pager, String isHide,
                              String pageRespond) {
        // Parses ops like onWebText1 but does not stop when drawing is visible and does not
        // forward the payload. Instead it applies the state and then moves the cards to the pager
        // index.
        if (TextUtils.isEmpty(pageRespond)) {
            updatePopup();
            setImgDrawMode(false);
        } else if (pageRespond.contains("op")) {
            String unescapedData = pageRespond.replaceAll("\\\\", "");
            LiveBarrageWebJsBean liveBarrageWebJsBean = gson.fromJson(unescapedData, LiveBarrageWebJsBean.class);
            String op = liveBarrageWebJsBean.op;

            if ("redTitleLine".equals(op)) {
                hideTitleContent(true);
            } else {
                hideTitleContent(false);
            }

            if ("big_image".equals(op)) {
                showPopupWindow(liveBarrageWebJsBean.imageurl);
                return;
            } else if ("show_image".equals(op)) {
                updatePopup();
                if ("1".equals(isHide)) {
                    setDrawVisible(true);
                } else {
                    setDrawVisible(false);
                    onTitleBind(action, pager, isHide, unescapedData, liveBarrageWebJsBean.imageurl);
                }
                return;
            }

            if (drawVisible) {
                if ("1".equals(isHide)) {
                    setDrawVisible(true);
                } else {
                    setDrawVisible(false);
                }
            }
        }

        passageAction = action;
        applyPassageState(isHide);

        // Here pager carries the target passage index as a string. Non-numeric values change only
        // the popup state and never move the cards. The index is clamped into [0, size-1].
        if (!UiUtils.isNumeric(pager)) {
            return;
        }

        int index = Integer.parseInt(pager);
        if (passages == null) {
            return;
        }
        if (passages.size() == 0) {
            return;
        }
        if (index > passages.size() - 1) {
            index = passages.size() - 1;
        }
        if (index < 0) {
            index = 0;
        }

        // passageIndex is set one step short of the target so that a single move leaves the target
        // in the middle with its neighbours around it. For example, with five passages, index 0
        // and target 3: passageIndex becomes 2, and the middle-case forward move shows 2,3,4 and
        // ends at 3.
        if (passageIndex == 0 && index > passageIndex) {
            //向前翻页,滑动出第1项
            passageIndex = index - 1;
            mCardPoppassageView1.setVisibility(View.VISIBLE);
            ViewAnimator.animate(mCardPoppassageView1)
                    .translationY(CARD_OFFSET_SHORT, 0)
                    .duration(ANIM_DURATION_SHORT)
                    .start();
            movePassagesForward();
        } else if (passageIndex == passages.size() - 1 && index < passageIndex) {
            //向后翻页,滑动出第3项
            passageIndex = index + 1;
            mCardPoppassageView3.setVisibility(View.VISIBLE);
            ViewAnimator.animate(mCardPoppassageView3)
                    .translationY(-CARD_OFFSET_SHORT, 0)
                    .duration(ANIM_DURATION_SHORT)
                    .start();
            movePassagesBack();
        } else if (index > passageIndex) {
            //向前翻页
            passageIndex = index - 1;
            movePassagesForward();
        } else if (index < passageIndex) {
            //向后翻页
            passageIndex = index + 1;
            movePassagesBack();
        } else if (index == 0) {//停在第一页，重置卡片
            mCardPoppassageView1.setVisibility(View.INVISIBLE);
            mCardPoppassageView2.setVisibility(View.VISIBLE);
            mCardPoppassageView3.setVisibility(View.VISIBLE);
            passageIndex = 0;
            setPassageItem(passages.get(0), mTvPoppassage2, mTvNum2, 0, true);
            // With a single passage, get(1) throws IndexOutOfBoundsException; it is caught here,
            // so card 3 keeps its old text.
            try {
                setPassageItem(passages.get(1), mTvPoppassage3, mTvNum3, 1, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An actionValue of "0" means show. Under action "0" the refresh icon shows, and the cards are
     * shown with moves enabled when actionValue is "0", or everything is hidden otherwise. Under
     * action "1" card moves are always blocked, and the web view is shown only when actionValue is
     * "0".
     */
    public final void applyPassageState(String actionValue) {
        boolean actionShow = "0".equals(actionValue);
        switch (passageAction) {
            case "0":
                mIvPopupRefresh.setVisibility(View.VISIBLE);
                if (actionShow) {
                    passageHidden = false;
                    mRlPoppassageWv.setVisibility(View.INVISIBLE);
                    mRlPoppassageContent.setVisibility(View.VISIBLE);
                } else {
                    passageHidden = true;
                    mRlPoppassageWv.setVisibility(View.INVISIBLE);
                    mRlPoppassageContent.setVisibility(View.INVISIBLE);
                }
                break;
            case "1":
                passageHidden = true;
                mIvPopupRefresh.setVisibility(View.GONE);
                if ("0".equals(actionValue)) {
                    mRlPoppassageWv.setVisibility(View.VISIBLE);
                    mRlPoppassageContent.setVisibility(View.INVISIBLE);
                } else {
                    mRlPoppassageWv.setVisibility(View.INVISIBLE);
                    mRlPoppassageContent.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Teachers return at once. Students store the payload as passageHybirdData, so a later first
     * full load resends the latest one, and then send it to the passage page.
     */
    public void notifyWebCallback(String pageRespond) {
        if (isTeacher) {
            return;
        }
        passageHybirdData = pageRespond;
        Logger.logObject("BarragePopupTypePassageFrag", "学生端 数据 app调用网页成功" + pageRespond);
        mWvPassage.callHandler(WEB_CALLBACK_NAME, pageRespond, new WVJBWebView.ResponseCallback<String>() {
            @Override
            public void onResult(String s) {
                Logger.logObject("BarragePopupTypePassageFrag", "学生端 app调用网页成功" + s);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPriceShowEvent(LiveDialogEvent.BarragePriceShow priceShow) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHybirdEvent(LiveDialogEvent.LiveBarrageHybird event) {
    }

    @Override
    public void onTitleClick() {
        // Switches to the card view with moves enabled. Only teachers report the change.
        passageAction = "0";
        applyPassageState("0");
        mIvPopupRefresh.setVisibility(View.VISIBLE);
        if (isTeacher) {
            postPageSelected("0", true);
        }
    }

    @Override
    public void onImageLoaded() {

        // A positive 320 scrolls the passage page one way, and onShowDataEnd sends -320 the other
        // way. Both do something only for teachers.
        scrollWebPassage(320);
    }

    @Override
    public void onShowDataEnd() {
        scrollWebPassage(-320);
    }

    @Override
    public void onHidePopupEnd() {
        super.onHidePopupEnd();
        // Runs after the superclass hide handling: it marks the passage hidden, clears the payload
        // and reports hide "1".
        onBarrageStop();
        hideTitleContent(false);
    }

    @Override
    public void onHideDataEnd() {
        // Switches to the web view with the cards hidden and card moves blocked. Only teachers
        // report the change.
        passageAction = "1";
        applyPassageState("0");

        mIvPopupRefresh.setVisibility(View.INVISIBLE);
        if (isTeacher) {
            postPageSelected("0", true);
        }
    }

    @Override
    public void onResetData() {
        // Loads the drawing page with the unencoded passageUrl, then stores a show_image JSON for
        // that URL as lastPayload and reports it with the current action.
        super.onResetData();
        hideTitleContent(false);
        logger.Logger.debug(getClass().getSimpleName() + "onDrawDataClick");
        setImgDrawMode(true);
        String isTeacherStr;
        if (isTeacher) {
            isTeacherStr = "isTeacher=" + "1";
        } else {
            isTeacherStr = "isTeacher=" + "0";
        }
        EventBusUtils.post(new LiveDialogEvent.BarragePriceShow(false));
        String TEST_URL = App.TEST_URL.replace("url=", "") + isTeacherStr + "&url=" + passageUrl;
        mWvImgDraw.loadUrl(TEST_URL);
        Logger.logObject("tuya", "showGraffiti=====" + TEST_URL);
        // Has the op and imageurl shape that onWebText1 and onWebText2 parse as show_image.
        lastPayload = "{\"op\":\"show_image\",\"imageurl\":\"" + passageUrl + "\"}";
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected(passageAction, resId, urlId, passageIndex, dataType,"0", title, lastPayload, "", false));
    }

    @Override
    public void onShowPopupEnd() {
        super.onShowPopupEnd();
        // Runs after the superclass show handling and re-enables the passage through
        // onDataRefresh.
        onDataRefresh();
        hideTitleContent(false);
    }

    /**
     * 处理正常情况的web端调用的app端的操作
     */
    public final void handleWebCall(String data) {
        // Any message whose op is "material" takes the first path and then returns: for five
        // specific dataType values, status "close" or "open" animates the exercises layout, and
        // other types do nothing. Empty data, unparsable data, or any other op takes the hybrid
        // path below.
        int curr_dataType = -1;
        MultipleChoiceBean multipleChoiceBean = null;
        Logger.logObject("mCurrDataType", dataType);
        // dataType must be an integer string; this parse is outside the try, so any other value
        // throws from here.
        curr_dataType = Integer.valueOf(dataType);
        if (!TextUtils.isEmpty(data)) {
            try {
                multipleChoiceBean = new Gson().fromJson(data, MultipleChoiceBean.class);
                if (multipleChoiceBean == null || TextUtils.isEmpty(multipleChoiceBean.getOp())
                        || !multipleChoiceBean.getOp().equals("material")) {
                    curr_dataType = -1;
                }
            } catch (Exception e) {
                curr_dataType = -1;
            }
        } else {
            curr_dataType = -1;
        }
        if (curr_dataType != -1) {
            if (curr_dataType == 104 || curr_dataType == 112 || curr_dataType == 122
                    || curr_dataType == 132 || curr_dataType == 134) {
                if (multipleChoiceBean != null && !TextUtils.isEmpty(multipleChoiceBean.getStatus())) {
                    String state = multipleChoiceBean.getStatus();
                    if (state.equals("close")) {
                        // "close" passes true and "open" passes false to animateHeight, both with
                        // the measured height of the whole fragment content.
                        mRlExercisesLayout.animateHeight(true, ViewUtils.getViewHeight(mFragmentAllContent));
                    } else if (state.equals("open")) {
                        mRlExercisesLayout.animateHeight(false, ViewUtils.getViewHeight(mFragmentAllContent));
                    }
                }
            }
            return;
        } else {
            Logger.logObject("BarragePopupTypePassageFrag", "网页调用app：" + data);
            // Escapes every quote and then deletes every backslash, including the new ones. The
            // net effect is that existing backslashes are dropped: {\"op\":\"a\"} becomes
            // {"op":"a"}, and already plain JSON is unchanged.
            String s = data.replace("\"", "\\\"")
                    .replace("\\", "");
            LiveDialogEvent.LiveBarrageHybird hybird = new LiveDialogEvent.LiveBarrageHybird();
            hybird.barrageHybirdData = s;
            EventBusUtils.post(hybird);
            Logger.logObject("BarragePopupTypePassageFrag", "网页调用app：" + s);

            LiveBarrageWebJsBean liveBarrageWebJsBean = gson.fromJson(s, LiveBarrageWebJsBean.class);
            String op = liveBarrageWebJsBean.op;

            if ("redTitleLine".equals(op)) {
                hideTitleContent(true);
            } else {
                hideTitleContent(false);
            }

            // For teachers, big_image opens the photo popup only when it exists and is not already
            // showing. Its graffiti action opens the image in the drawing page, and dismissing it
            // clears the payload and reports action "1".
            if ("big_image".equals(op) && isTeacher) {                //展示大图
                String escapedJson = s.replace("\"", "\\\"");
                final String mLoadUrl = liveBarrageWebJsBean.imageurl;
                Logger.logMessage(getClass().getName() + "==", "11 段落阅读，图片 mLoadUrl = " + mLoadUrl);
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showPopupWindow();

                    popupWindow.setDismissOnTap(isTeacher);
                    popupWindow.loadPhoto(mLoadUrl);
                    popupWindow.setListener(new PhotoPopupWindow.PhotoPopupListener() {

                        @Override
                        public void onGraffitiClick() {
                            showImageInWeb(mLoadUrl, escapedJson);
                        }

                        @Override
                        public void onDismiss() {
                            lastPayload = "";
                            EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1", resId, urlId, passageIndex, dataType,
                                    "0", title, lastPayload, "", false));
                        }
                    });

                }

            }

            if (isTeacher) {
                // Teachers keep the escaped message as lastPayload. reading_sent moves the cards
                // locally and reports action "0"; every other op reports action "1".
                String payload = s.replace("\"", "\\\"");
                lastPayload = payload;
                if (handleReadingSent(liveBarrageWebJsBean.op, liveBarrageWebJsBean.index)) {
                    EventBusUtils.post(new LiveDialogEvent.LivePageSelected("0", resId, urlId, passageIndex, dataType,"0", title, lastPayload, "", false));
                } else {
                    Logger.logObject("BarragePopupTypePassageFrag",
                            "教师端发送 网页调用app：" + payload);
                    EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1", resId, urlId, passageIndex, dataType,"0",
                            title, lastPayload, "", false));
                }
            } else {
                //学生端
                if ("big_image".equals(op)) {
                    // Students get the photo popup without a listener, so dismissing it reports
                    // nothing. reading_sent still moves their cards.
                    String mLoadUrl = liveBarrageWebJsBean.imageurl;
                    if (popupWindow != null && !popupWindow.isShowing()) {
                        popupWindow.showPopupWindow();
                        popupWindow.setDismissOnTap(isTeacher);
                        popupWindow.loadPhoto(mLoadUrl);
                    }

                }
                handleReadingSent(liveBarrageWebJsBean.op, liveBarrageWebJsBean.index);
            }
        }
    }


    /**
     * index is handed to onWebText2 as its pager, so it must be a numeric string for the cards to
     * move.
     */
    public final boolean handleReadingSent(String op, String index) {
        // reading_sent calls onWebText2 with action "0" and hide "0", which shows the cards and
        // moves them to the index. The result tells the caller whether the op matched.
        if ("reading_sent".equals(op)) {
            onWebText2("0", index, "0", "");
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on the card container goes to the detector, and its result decides whether
        // the event is consumed.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 教师端滚动网页中的段落
     */
    public void scrollWebPassage(int x) {
        // Teachers only: switches to the web view, then sends the passage page a gson-serialised
        // object with op web_scroll and value x.
        if (isTeacher) {
            passageAction = "1";
            applyPassageState("0");
            LiveBarrageWebJsBean liveBarrageWebJsBean = new LiveBarrageWebJsBean();
            liveBarrageWebJsBean.op = "web_scroll";
            liveBarrageWebJsBean.value = x;
            String json = gson.toJson(liveBarrageWebJsBean);
            mWvPassage.callHandler(WEB_CALLBACK_NAME, json, new WVJBWebView.ResponseCallback<String>() {
                @Override
                public void onResult(String s) {
                    Logger.logObject("BarragePopupTypePassageFrag", "app调用网页成功" + s);
                }
            });

        }
    }

    /**
     * The dataType field goes into the event's dataType slot and isHide into the slot after it.
     */
    public final void postPageSelected(String isHide, boolean clickRefresh) {
        // clickRefresh is passed through as the last event field, and the payload is whatever
        // lastPayload holds at the time of the call.
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected(passageAction, resId, urlId,
                passageIndex, dataType, isHide, "0", lastPayload, "", clickRefresh));
    }

    public final void setPassageItem(String text, TextView textView, TextView numTextView,
                                int index, boolean fading) {
        // Bold is only ever switched on here; a false call leaves any earlier bold in place.
        if (fading) {
            UiUtils.setBold(textView, true);
        }
        textView.setText(text);
        // The shown number is one-based and padded to two digits below 10: index 0 shows "01", and
        // index 11 shows "12".
        int i = index + 1;
        numTextView.setText(i < 10 ? "0" + i : "" + i);
    }

    @Override
    public void onDestroyView() {
        // The passage web view is destroyed before the superclass tears down the view.
        UiUtils.destroyWebView(mWvPassage);
        super.onDestroyView();
    }

    /**
     * 通过段落阅读查看图片
     */
    public final void showImageInWeb(String imgPath, String escapedJson) {
        // Always uses the teacher flag. The image path is URL-encoded for the query, but stored
        // raw in the show_image payload reported with action "1". UTF-8 is a standard charset, so
        // the catch does not run in practice.
        setImgDrawMode(true);
        String teacherParam = "&isTeacher=" + "1";
        String encode = null;
        try {
            encode = URLEncoder.encode(imgPath, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        EventBusUtils.post(new LiveDialogEvent.BarragePriceShow(false));
        String url = "https://www.live-app.example/index.php?a=test&m=Teacher&url=" + encode + teacherParam;
        mWvImgDraw.loadUrl(url);
        logger.Logger.debug("urldizhi");
        Logger.logObject("tuya", "showGraffiti=====" + url);

        lastPayload = "{\"op\":\"show_image\",\"imageurl\":\"" + imgPath + "\"}";
        Logger.logMessage(getClass().getName() + "==", "段落阅读，图片 mLoadUrl = " + imgPath);
        EventBusUtils.post(new LiveDialogEvent.LivePageSelected("1", resId, urlId, passageIndex,
                dataType,"0", title, lastPayload, "", false));

    }

}
