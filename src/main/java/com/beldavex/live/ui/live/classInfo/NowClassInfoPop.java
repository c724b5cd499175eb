/*
 * Shows a popup with the details of the class that is live now, and its topic list, class web page
 * and actions. The constructor binds the views and registers for events, then fills the header
 * from the ClassBean and requests the user's learn status. That response fills the topic list
 * adapter and loads the class web page. The list's layout manager measures the first row and posts
 * that height to heightHandler, and updateListHeight then caps the list at 40% of the screen. A
 * topic click opens a confirm dialog, then requests the class live info and the CDN record URL,
 * and finally launches the player. onDestroy unregisters from events and tears down the web views.
 */
package com.beldavex.live.ui.live.classInfo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ichinese.live.R;
import com.lzy.okgo.utils.HttpUtils;
import com.beldavex.live.App;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.ReadyTopicsBean;
import com.beldavex.live.bean.TocsEntity;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.beldavex.live.widget.LoadUrlImageView;
import com.beldavex.live.widget.MyWebViewForHome;

import app.net.callback.BaseResultCallback;
import app.data.LanguageSwitcher;
import net.NetRequest;
import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UiUtils;
import app.util.UmengHelper;
import app.widget.EndLiveRecordDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 正在直播-当前课程详情
 */
public class NowClassInfoPop extends BasePopupWindow implements BaseQuickAdapter.OnItemClickListener {

    public static final String TAG = "NowClassInfoActivity";
    @BindView(R.id.iv_now_class_left)
    ImageView mIvNowClassLeft;
    @BindView(R.id.tv_now_class_left)
    TextView mTvNowClassLeft;
    @BindView(R.id.iv_now_class_out)
    ImageView mIvNowClassOut;
    @BindView(R.id.tv_now_class_out)
    TextView mTvNowClassOut;
    @BindView(R.id.iv_now_class_img)
    LoadUrlImageView mIvNowClassImg;
    @BindView(R.id.tv_now_class_name)
    TextView mTvNowClassName;
    @BindView(R.id.tv_now_class_cn)
    TextView mTvNowClassCn;
    @BindView(R.id.tv_now_class_en)
    TextView mTvNowClassEn;
    @BindView(R.id.tv_now_go_pay)
    TextView mBtNowGoPay;
    @BindView(R.id.tv_now_tpi_cn)
    TextView mTvNowTpiCn;
    @BindView(R.id.tv_now_tpi_en)
    TextView mTvNowTpiEn;
    @BindView(R.id.tv_class_money)
    TextView mTvClassMoney;
    @BindView(R.id.rv_class_info)
    RecyclerView mRvClassInfo;
    @BindView(R.id.rl_class_info_list)
    RelativeLayout mRlClassInfoList;

    private ClassInfoAdapter classInfoAdapter;
    private List<DetailsBean.ResesBean> reses;
    private ReadyTopicsBean readyTopics;
    /**
     * Starts as an empty list so the adapter built in setupClassInfoList has data to hold. It is
     * replaced by the response list in loadClassLearnStatus and indexed by click position in
     * onItemClick.
     */
    private List<TocsEntity> tocs = new ArrayList();
    /**
     * Null until the learn-status response arrives, then passed to the adapter's setShowMode.
     */
    private String isBuy = null;
    private MyWebViewForHome webView;
    private LinearLayout webViewLayout;

    private NestedScrollView scrollView;
    private LeftPopupWindow leftPopup;
    /**
     * Position of the topic whose confirm dialog was opened last.
     */
    private int selectedIndex;
    private ProgressDialog progressDialog;
    private EndLiveRecordDialog confirmDialog;
    private boolean isReady;
    private boolean isPending;

    /**
     * Measured pixel height of the first list row, 0 until the first measure pass.
     * updateListHeight treats every row as this tall.
     */
    private int listItemHeight = 0;
    private boolean isHeightOverflow;//是否大于屏幕高度 =true 上下可以滑动,false反之
    /**
     * Carries measured row heights (what == 1) out of onMeasure, so the list's layout params
     * change after the measure pass and not during it.
     */
    private Handler heightHandler;
    private RelativeLayout scrollParentLayout; //滚动view的最外层的父布局
    private Unbinder unbinder;
    private LiveJson liveJson;
    private ClassBean classBean;
    /**
     * Chooses the delay given to the left popup's page loads; see getDelayMillis.
     */
    private boolean isLongTimeout;

    /**
     * @param livejson       当前直播相关数据
     * @param classBean      当前课程相关数据
     * @param isLongTimeout  true 时左侧弹窗使用较长的延迟（3000），否则较短（300）
     */
    public NowClassInfoPop(Context context, LiveJson livejson, ClassBean classBean, boolean isLongTimeout) {
        // The steps below use the ButterKnife-bound fields, so they rely on the content view from
        // onCreateContentView being created and bound by this point.
        super(context);
        this.liveJson = livejson;
        this.classBean = classBean;
        this.isLongTimeout = isLongTimeout;
        // Lets this popup receive CloseClassDetailFrontEvent; the matching unregister is in
        // onDestroy.
        EventBusUtils.register(this);
        initView();
        setupClassInfoList();
        bindClassInfo();
        // Only starts the request; the list and web view are filled later in its callback.
        loadData();
        heightHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        int height = (int) msg.obj;
                        // A height of 0 is ignored so an unmeasured row never shrinks the list to
                        // nothing.
                        if (height > 0) {
                            listItemHeight = height;
                            updateListHeight();
                        }
                        break;
                }
                return false;
            }
        });
    }

    private void initView() {
        scrollParentLayout = (RelativeLayout) findViewById(R.id.rl_scrollview_parent_layout);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        webViewLayout = (LinearLayout) findViewById(R.id.ll_webview_layout);
        // Only the exact string "0" counts as not bought; any other value, null included, takes
        // the bought branch.
        if ("0".equals(liveJson.is_pay)) {//未购买
            mBtNowGoPay.setVisibility(View.VISIBLE);
            mTvClassMoney.setVisibility(View.VISIBLE);
            mBtNowGoPay.setText(R.string.string_enter_school_new);
        } else {//已经购买
            mBtNowGoPay.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the price's space in the layout.
            mTvClassMoney.setVisibility(View.INVISIBLE);
            mBtNowGoPay.setText(R.string.school_enrollment);
            mBtNowGoPay.setEnabled(false);
        }
    }

    private int getDelayMillis() {
        // For example, isLongTimeout true gives 3000 ms and false gives 300 ms.
        return isLongTimeout ? 3000 : 300;
    }

    /**
     * The progress dialog opened here stays up through the second request in playRecordVideo,
     * which dismisses it. This method dismisses it itself only on errors or when parsing fails.
     */
    private void loadClassLiveInfo(final String classId, final String tocId) {
        showProgress(UiUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getClassLiveInfo(classId, tocId, getContext(), new BaseResultCallback(getContext()) {
            @Override
            public void onSuccess(JSONArray info) {
                super.onSuccess(info);
                Logger.logMessage(TAG, "getClassLiveInfo:" + info);
                try {
                    // Only the first array element is parsed. An empty array throws, which lands
                    // in the catch.
                    LiveJson liveInfo = new Gson().fromJson(info.get(0).toString(), LiveJson.class);
                    playRecordVideo(liveInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgress();
                }
            }

            @Override
            public void onError(int errorCode, String message, String state) {
                super.onError(errorCode, message, state);
                dismissProgress();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgress();
            }
        });
    }

    /**
     * Fetches the class's topics and purchase state for the current uid and token, then rebuilds
     * the list and the embedded class web page.
     */
    public void loadClassLearnStatus() {
        showProgress(UiUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getUserClassLearnStatus(App.getInstance().getUid(), liveJson.classid, App.getInstance().getToken(), this, new BaseResultCallback(getContext()) {
            @Override
            public void onError(int errorCode, String message, String state) {
                super.onError(errorCode, message, state);
                dismissProgress();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgress();
            }

            @Override
            @SuppressLint("JavascriptInterface")
            public void onSuccess(JSONObject info) {
                super.onSuccess(info);
                // The dialog is dismissed before parsing, so a parse failure below does not leave
                // it showing.
                dismissProgress();
                Logger.logMessage(getClass().getName() + "==", "getClassLearnStatus:" + info);
                try {
                    JSONArray jsonArray = info.getJSONArray("info");
                    // Only the first element of "info" is read. If "info" is empty, get(0)
                    // throws, and the adapter and web view are left as they were.
                    readyTopics = new Gson().fromJson(jsonArray.get(0).toString(), ReadyTopicsBean.class);
                    // If the response has no tocs, this field becomes null; updateListHeight then
                    // returns early and the header topic labels keep their ClassBean values.
                    tocs = readyTopics.tocs;
                    if (tocs != null && tocs.size() > 0) {
                        // The first topic's titles replace the topic names set from the ClassBean
                        // in bindClassInfo.
                        mTvNowTpiCn.setText(tocs.get(0).title);
                        mTvNowTpiEn.setText(tocs.get(0).title_en);
                    }
                    UiUtils.setBold(mTvNowTpiCn, true);
                    UiUtils.setBold(mTvNowTpiEn, true);
                    isBuy = readyTopics.isBuy;
                    classInfoAdapter.setNewData(tocs);
                    classInfoAdapter.setShowMode(isBuy);
                    // Whichever comes last, this call or the handler's height message, sizes the
                    // list with both the row count and the row height known.
                    updateListHeight();

                    // The class id is appended directly to COURSE_HOME_URL, followed by uid and
                    // token as query parameters. The same URL is built for the class tab in
                    // onViewClicked.
                    String classUrl = App.COURSE_HOME_URL + liveJson.classid + "&uid=" + App.getInstance().getUid() + "&token=" + App.getInstance().getToken();
                    Logger.logObject("url", "class------->" + classUrl);
                    // The old web view is detached and destroyed before a new one is made, so
                    // repeated calls leave a single live page.
                    webViewLayout.removeAllViews();
                    if (webView != null) {
                        webView.destroy();
                    }
                    webView = new MyWebViewForHome(getContext());
                    MyWebViewForHome classWebView = webView;
                    webViewLayout.addView(classWebView);
                    // Exposes the popup's Context object to page JavaScript under the name App.
                    classWebView.addJavascriptInterface(getContext(), "App");
                    classWebView.releaseContent();
                    classWebView.loadUrl(classUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.tv_now_go_pay, R.id.iv_now_class_left, R.id.iv_now_class_out, R.id.tv_now_class_out,
            R.id.tv_now_class_left, R.id.rl_class_info, R.id.rl_class_item, R.id.rl_tab_item, R.id.rl_teacher_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_now_go_pay://去购课
                goToPay();
                break;
            case R.id.tv_now_class_out:
            case R.id.iv_now_class_out:
                EventBusUtils.post(new Event.closeLiveAndEvent());
                dismiss();
                break;
            case R.id.iv_now_class_left:
            case R.id.tv_now_class_left:
                dismiss();
                break;
            case R.id.rl_class_info:
                // isShown also checks ancestors, so a list hidden by a parent is made VISIBLE
                // here.
                if (mRlClassInfoList.isShown()) {
                    mRlClassInfoList.setVisibility(View.GONE);
                } else {
                    mRlClassInfoList.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_class_item://课程
                String classUrl = App.COURSE_HOME_URL + liveJson.classid + "&uid=" + App.getInstance().getUid() + "&token=" + App.getInstance().getToken();
                showLeftPopup(classUrl, UiUtils.getString(R.string.message_class), false);
                break;
            case R.id.rl_tab_item://课表
                String url = classBean != null ? classBean.url : null;
                // The curriculum and teacher pages use COURSE_HOME_BASE_URL with classId and a url
                // selector. Only the teacher page is opened without the uid (third argument true).
                String curriculumUrl = App.COURSE_HOME_BASE_URL + "classId=" + liveJson.classid + "&url=curriculum";
                showLeftPopup(curriculumUrl, UiUtils.getString(R.string.message_teach), false);
                break;
            case R.id.rl_teacher_item://老师
                String teacherUrl = App.COURSE_HOME_BASE_URL + "classId=" + liveJson.classid + "&url=teacher";
                showLeftPopup(teacherUrl, UiUtils.getString(R.string.message_teacher), true);
                break;
            default:
                break;
        }
    }

    private void goToPay() {
        String uid = App.getInstance().getUid();

        // An empty uid or "0" means no logged-in user, so the login screen opens instead of the
        // purchase flow.
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            ClassJumper.openLogin(getContext());
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Reports the ClassBean id when present, otherwise the live class id.
        map.put("classId", classBean != null ? classBean.id : liveJson.classid);
        UmengHelper.trackEventWithParams("event_player_video_to_pay", map);
        final int requestCode = 303;
        ClassJumper.openGoPayDetailClass(getContext(), classBean, requestCode);
    }

    /**
     * The parameter hides the liveJson field. The fetched record's video_url is set on this parsed
     * object and never on the popup's own data.
     */
    private void playRecordVideo(final LiveJson liveJson) {
        NetRequest.getInstance().getAliCdnRecord(liveJson.record_id, this, new BaseResultCallback(getContext()) {
            @Override
            public void onSuccess(JSONArray info) {
                super.onSuccess(info);
                dismissProgress();
                try {
                    JSONObject jsonObject = info.getJSONObject(0);
                    String url = jsonObject.getString("url");
                    liveJson.video_url = url;
                    VideoPlayerActivity.launchLiveIntent(getContext(), liveJson, false);
                    // This popup's own subscriber receives the event too, and finishVideo true
                    // makes it dismiss itself after the player launches.
                    EventBusUtils.post(new Event.CloseClassDetailFrontEvent(true));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message, String state) {
                super.onError(errorCode, message, state);
                dismissProgress();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgress();
            }
        });
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Nulling it makes the next showProgress build a fresh dialog.
            progressDialog = null;
        }
    }

    private void bindClassInfo() {
        // With no ClassBean the header keeps its layout defaults, price included.
        if (classBean == null) return;
        if (!TextUtils.isEmpty(classBean.user_nicename))
            mTvNowClassName.setText(classBean.user_nicename);
        if (!TextUtils.isEmpty(classBean.class_thumb))
            mIvNowClassImg.setImageLoadUrl(classBean.class_thumb);
        if (!TextUtils.isEmpty(classBean.name_ch))
            mTvNowClassCn.setText(classBean.name_ch);
        if (!TextUtils.isEmpty(classBean.name))
            mTvNowClassEn.setText(classBean.name);

        Logger.logMessage(getClass().getName() + "==", "mClassBean.is_pay = " + classBean.is_pay);
        // price_type "1" gives a yuan sign and any other value a dollar sign. For example, type
        // "1" with android_price "99" shows "¥99".
        if ("1".equals(classBean.price_type)) {
            mTvClassMoney.setText("¥" + classBean.android_price);
        } else {
            mTvClassMoney.setText("$" + classBean.android_price);
        }

        LanguageSwitcher.applyFont(mTvNowTpiCn);
        // Set even when empty or null, unlike the header fields above.
        mTvNowTpiCn.setText(classBean.topic_name_ch);
        mTvNowTpiEn.setText(classBean.topic_name_en);
        UiUtils.setBold(mTvNowTpiCn, true);
        UiUtils.setBold(mTvNowTpiEn, true);
        mTvNowClassLeft.setText(classBean.user_nicename);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupClassInfoList() {
        mRvClassInfo.setHasFixedSize(true);
        mRvClassInfo.setNestedScrollingEnabled(false);
        // Every measure pass with at least one item measures row 0 again. A message is sent only
        // when that height differs from listItemHeight, so once the handler stores it, later
        // passes send nothing.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                                  int widthSpec, int heightSpec) {
                if (state.getItemCount() > 0) {
                    View view = recycler.getViewForPosition(0);
                    if (view != null) {
                        measureChild(view, widthSpec, heightSpec);
                        int measureHeight = view.getMeasuredHeight();
                        if (measureHeight != listItemHeight) {
                            Message message = Message.obtain();
                            message.obj = measureHeight;
                            message.what = 1;
                            heightHandler.sendMessage(message);
                        }
                    }
                }
                Logger.logObject("监听measure", "1111111");

                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        };
        mRvClassInfo.setLayoutManager(linearLayoutManager);
        classInfoAdapter = new ClassInfoAdapter(tocs);
        mRvClassInfo.setAdapter(classInfoAdapter);
        classInfoAdapter.setOnItemClickListener(this);
        // While the list panel is fully on screen, the RecyclerView takes nested scrolls;
        // otherwise the outer NestedScrollView does.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (!isViewHidden(mRlClassInfoList)) {//课程信息是显示的
                mRvClassInfo.setNestedScrollingEnabled(true);
            } else {
                mRvClassInfo.setNestedScrollingEnabled(false);
            }
        });


        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Logger.logObject("11", "isNestedScrollingEnabled" + mRvClassInfo.isNestedScrollingEnabled());
                // Returning false everywhere in this listener leaves the touch to the scroll
                // view's normal handling; the listener only switches the list's nested scrolling.
                if (isViewHidden(mRlClassInfoList)) {//课程信息是不显示的
                    Logger.logObject("11", "没看见mRlClassInfoList");
                    mRvClassInfo.setNestedScrollingEnabled(false);
                    return false;
                }
                // Despite its name, marginStart holds the screen width and serves as the right
                // edge of the horizontal band.
                int marginStart = UiUtils.getScreenWidth();
                int screenHeight = UiUtils.getScreenHeight();
                int leftLimit = UiUtils.getResources().getDimensionPixelOffset(R.dimen.dp_7);
                int rightLimit = UiUtils.getResources().getDimensionPixelOffset(R.dimen.dp_14);
                int topLImit = UiUtils.getResources().getDimensionPixelOffset(R.dimen.dp_70);
                int bottomLimit = (int) (screenHeight * 0.4);
                float event_x = event.getX();
                float event_y = event.getY();
                // The && pairs bind before the ||, so a touch inside the horizontal band [dp_7,
                // width - dp_14] enables list scrolling whatever its y. Outside that band, y must
                // fall between dp_70 and 40% of the screen height, for example between dp_70 and
                // 800 px on a 2000 px screen.
                if (event_x >= leftLimit && event_x <= marginStart - rightLimit || (event_y >= topLImit && event_y <= bottomLimit)) {
                    mRvClassInfo.setNestedScrollingEnabled(true);
                } else {
                    mRvClassInfo.setNestedScrollingEnabled(false);
                }
                return false;
            }
        });
    }

    private void loadData() {
        loadClassLearnStatus();
    }


    /**
     * Counts a view as hidden unless its whole measured size is on screen. For example, a panel
     * measured at 600 px tall with only 400 px visible counts as hidden. getGlobalVisibleRect
     * returning false, as when nothing is visible, also counts as hidden.
     */
    private boolean isViewHidden(View view) {
        if (view == null) {
            return true;
        }
        boolean hasParentVisibility = true;
        boolean globalVisibility = true;
        Rect rect = new Rect();
        //判读是不是看得见对象的宽度和高度
        globalVisibility = view.getGlobalVisibleRect(rect) && rect.width() >= view.getMeasuredWidth() && rect.height() >= view.getMeasuredHeight();
        return !(globalVisibility && hasParentVisibility);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseClassDetailEvent(Event.CloseClassDetailFrontEvent closeClassDetailFrontEvent) {
        // Events with finishVideo false are ignored.
        if (closeClassDetailFrontEvent.finishVideo) {
            dismiss();
        }
    }

    private synchronized void updateListHeight() {
        if (tocs == null || tocs.size() == 0) {
            return;
        }
        // For example, 10 rows of 120 px give 1200 px. Against a 2000 px screen the cap is 800 px,
        // so the list is fixed at 800 px and scrolls itself. With 5 rows (600 px) it takes
        // MATCH_PARENT and does not scroll itself.
        int height = listItemHeight * tocs.size();
        int maxHeight = (int) (UiUtils.getScreenHeight() * 0.4);
        if (height >= maxHeight) {
            // The cast requires the RecyclerView's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRvClassInfo.getLayoutParams();
            layoutParams.height = maxHeight;
            mRvClassInfo.setLayoutParams(layoutParams);
            mRvClassInfo.requestLayout();
            mRvClassInfo.setNestedScrollingEnabled(true);
            Logger.logObject("height", "高度大于屏幕");
            isHeightOverflow = true;
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRvClassInfo.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            mRvClassInfo.setLayoutParams(layoutParams);
            mRvClassInfo.requestLayout();
            mRvClassInfo.setNestedScrollingEnabled(false);
            isHeightOverflow = false;
            Logger.logObject("height", "高度小于屏幕");
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.activity_now_class_info);
        // The unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Reuses an existing dialog and only updates its message and cancelability. Any exception from
     * creating or showing it is printed and ignored.
     */
    public void showProgress(String content, boolean cancelable) {
        try {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createProgressDialog(getContext(), content);
            }
            if (progressDialog != null) {
                progressDialog.setCancelable(cancelable);
                progressDialog.setCanceledOnTouchOutside(cancelable);
                progressDialog.setMessage(content);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single LeftPopupWindow is created lazily and reused for the class, curriculum and teacher
     * pages, each with the delay from getDelayMillis.
     */
    private void showLeftPopup(String url, String title, boolean adjustRightMargin) {
        if (leftPopup == null) {
            leftPopup = new LeftPopupWindow(getContext());
        }

        if (adjustRightMargin) {
            leftPopup.loadWebPageWithoutUid(title, url, getDelayMillis());
        } else {
            leftPopup.loadWebPageWithParams(App.getInstance().getUid(), url, title, false, getDelayMillis(), true);
        }
        leftPopup.showPopupWindow();
    }

    private void showConfirmDialog(final String classId, final String tocId) {
        // Dismisses any earlier dialog first so only one confirm dialog is open.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new EndLiveRecordDialog(getContext());
        confirmDialog.setListener(new EndLiveRecordDialog.OnRecordChoiceListener() {
            @Override
            public void onYes() {
                // Yes starts the live-info, record and player chain; No does nothing.
                loadClassLiveInfo(classId, tocId);
            }

            @Override
            public void onNo() {

            }
        });
        confirmDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // webViewLayout was found with findViewById, not bound, so it stays usable after unbind.
        unbinder.unbind();
        if (leftPopup != null) {
            leftPopup.onDestroy();
            leftPopup = null;
        }
        // The web view is detached from its layout before it is released and destroyed.
        webViewLayout.removeAllViews();
        if (webView != null) {
            webView.releaseContent();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TocsEntity tocsEntity = tocs.get(position);
        // Unpaid users get a toast for every topic, whatever its state.
        if ("0".equals(liveJson.is_pay)) {
            ToastUtils.showShortText("想学习更多课程，快来报名入学把!");
            return;
        }
        // A topic already playing ("1") is not reopened.
        if ("1".equals(tocsEntity.isWatching)) {
            ToastUtils.showShortText(UiUtils.getString(R.string.is_play_class_now));
        } else {
            // Both branches open the confirm dialog; together they require isTeach "1" with
            // isLearn "1" or "0". Any other combination, such as isTeach "0", shows the not-open
            // toast.
            if ("1".equals(tocsEntity.isLearn) && "1".equals(tocsEntity.isTeach)) {//学过-报备老师上课
                selectedIndex = position;
                showConfirmDialog(liveJson.classid, tocsEntity.id + "");
            } else if ("1".equals(tocsEntity.isTeach) && "0".equals(tocsEntity.isLearn)) {// 未学过-报备老师上课
                selectedIndex = position;
                showConfirmDialog(liveJson.classid, tocsEntity.id + "");
            } else {
                ToastUtils.showShortText(UiUtils.getString(R.string.teacher_no_open));
            }

        }
    }

    /**
     * The JavaScript bridge calls in on a background thread, so the layout change is posted to the
     * UI thread. The page height is in CSS pixels and is scaled by density, so 500 at density 3.0
     * gives 1500 px, at full screen width.
     */
    @JavascriptInterface
    public void resize(final float height) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The web view's parent is the LinearLayout webViewLayout, which makes these
                // LinearLayout params.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                params.width = UiUtils.getResources().getDisplayMetrics().widthPixels;
                params.height = (int) (height * UiUtils.getResources().getDisplayMetrics().density);
                Logger.logObject("1111", "1111");
                webView.requestLayout();
            }
        });
    }
}
