/*
 * Shows a class's detail screen from a LiveJson and a ClassBean passed in the intent: it fills the
 * header views, requests the user's learn status for the class, puts the returned topics into a
 * list and loads a course page into a WebView built at runtime. The list's height comes from its
 * first row: the layout manager's onMeasure posts that row's height to heightHandler, which stores
 * it in cachedHeight and calls updateListHeight to cap the list at 40% of the screen. Scroll and
 * touch listeners on the NestedScrollView turn the list's own nested scrolling on or off. Tapping
 * a topic asks for confirmation, fetches the topic's live info and then its record URL, opens
 * VideoPlayerActivity and posts an event that this activity subscribes to in order to finish
 * itself. The web page can resize its WebView through the "App" JavaScript interface.
 */
package com.beldavex.live.ui.live.classInfo;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.ReadyTopicsBean;
import com.beldavex.live.bean.TocsEntity;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.beldavex.live.widget.LoadUrlImageView;
import com.beldavex.live.widget.MyWebViewForHome;

import app.widget.EndLiveRecordDialog;
import app.data.LanguageSwitcher;
import app.net.callback.BaseResultCallback;
import net.NetRequest;
import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UiUtils;
import app.util.UmengHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's item click listener itself; setupClassInfoList registers this activity
 * on classInfoAdapter.
 */
public class NowClassInfoActivity extends SimpleActivity implements BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = "NowClassInfoActivity";

    /**
     * Intent extra keys read by readIntentExtras; when EXTRA_IS_RECORD is absent, isRecord
     * defaults to true.
     */
    public static final String EXTRA_LIVE_JSON = "LIVEJSON";
    public static final String EXTRA_CLASS_BEAN = "CLASSBEAN";
    public static final String EXTRA_IS_RECORD = "ISRECORD";

    @BindView(R.id.iv_now_class_left)
    public ImageView mIvNowClassLeft;
    @BindView(R.id.tv_now_class_left)
    public TextView mTvNowClassLeft;
    @BindView(R.id.iv_now_class_out)
    public ImageView mIvNowClassOut;
    @BindView(R.id.tv_now_class_out)
    public TextView mTvNowClassOut;
    @BindView(R.id.iv_now_class_img)
    public LoadUrlImageView mIvNowClassImg;
    @BindView(R.id.tv_now_class_name)
    public TextView mTvNowClassName;
    @BindView(R.id.tv_class_money)
    public TextView mTvClassMoney;
    @BindView(R.id.tv_now_class_cn)
    public TextView mTvNowClassCn;
    @BindView(R.id.tv_now_class_en)
    public TextView mTvNowClassEn;
    @BindView(R.id.tv_now_go_pay)
    public TextView mBtNowGoPay;
    @BindView(R.id.rl_class_info_list)
    public RelativeLayout mRlClassInfoList;
    @BindView(R.id.rv_class_info)
    public RecyclerView mRvClassInfo;
    @BindView(R.id.tv_now_tpi_cn)
    public TextView mTvNowTpiCn;
    @BindView(R.id.tv_now_tpi_en)
    public TextView mTvNowTpiEn;

    public List<DetailsBean.ResesBean> resourceList;
    /**
     * Starts as an empty list handed to the adapter, then is replaced by the server's tocs in
     * loadLearnStatus, which may leave it null.
     */
    public List<TocsEntity> tocsList = new ArrayList<TocsEntity>();

    public ClassInfoAdapter classInfoAdapter;
    /**
     * Taken from the learn status response and passed to the adapter's setShowMode.
     */
    public String isBuy = null;
    public ReadyTopicsBean readyTopics;
    /**
     * Pixel height of the first list row, 0 until onMeasure reports one; updateListHeight
     * multiplies it by the row count.
     */
    public int cachedHeight = 0;
    public MyWebViewForHome homeWebView;
    public LinearLayout webContainer;
    public boolean isLoaded;
    public LiveJson liveJson;
    public ClassBean classBean;
    public boolean isPaid;
    /**
     * Receives row heights from the list's onMeasure; it is created at the end of initView2, after
     * the list is set up.
     */
    public Handler heightHandler;
    public EndLiveRecordDialog confirmDialog;
    public int selectedPosition;

    public LeftPopupWindow leftPopupWindow;
    public NestedScrollView nestedScrollView;
    public RelativeLayout scrollParentLayout;

    public boolean isRecord;

    /**
     * True when updateListHeight capped the list at 40% of the screen height, false when it let
     * the list fill its parent.
     */
    public boolean isListExpanded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_now_class_info;
    }

    private void initView() {
        nestedScrollView = findViewById(R.id.scrollView);
        scrollParentLayout = findViewById(R.id.rl_scrollview_parent_layout);
        webContainer = findViewById(R.id.ll_webview_layout);

        // Reads liveJson, so readIntentExtras must run first. With is_pay "0" the price shows and
        // the button invites enrolment; any other value hides the price and disables the button.
        if ("0".equals(liveJson.is_pay)) {
            mBtNowGoPay.setVisibility(View.VISIBLE);
            mTvClassMoney.setVisibility(View.VISIBLE);
            mBtNowGoPay.setText(R.string.string_enter_school_new);
        } else {
            mBtNowGoPay.setVisibility(View.VISIBLE);
            mTvClassMoney.setVisibility(View.INVISIBLE);
            mBtNowGoPay.setText(R.string.school_enrollment);
            mBtNowGoPay.setEnabled(false);
        }
    }

    /**
     * Passed to LeftPopupWindow as its height: 3000 for a record, 300 otherwise.
     */
    public final int getPopupHeight() {
        return isRecord ? 3000 : 300;
    }

    @Override
    public void initView2() {
        // Registration lets onCloseClassDetailEvent receive events; onDestroy unregisters.
        EventBusUtils.register(this);

        // Order matters: initView and bindClassInfo read the extras, and setupClassInfoList needs
        // nestedScrollView, which initView looks up.
        readIntentExtras();

        initView();
        setupClassInfoList();
        bindClassInfo();
        loadData();

        heightHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {// 1 列表高度
                    // obj is the boxed row height sent from onMeasure; heights of 0 or less are
                    // ignored, so cachedHeight keeps its last positive value.
                    int h = (int) msg.obj;
                    if (h > 0) {
                        cachedHeight = h;
                        updateListHeight();
                    }
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });

    }


    public final void readIntentExtras() {

        liveJson = (LiveJson) getIntent().getSerializableExtra(EXTRA_LIVE_JSON);
        classBean = (ClassBean) getIntent().getSerializableExtra(EXTRA_CLASS_BEAN);
        isRecord = getIntent().getBooleanExtra(EXTRA_IS_RECORD, true);

    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupClassInfoList() {
        // Nested scrolling starts off; the scroll and touch listeners and updateListHeight switch
        // it later.
        mRvClassInfo.setHasFixedSize(true);
        mRvClassInfo.setNestedScrollingEnabled(false);
        mRvClassInfo.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

                // Only row 0 is measured, and every row is assumed to share its height. A message
                // is sent only when the height differs from cachedHeight, so the relayout that
                // updateListHeight requests measures the same height again and sends nothing,
                // which ends the cycle. Sending a message rather than calling updateListHeight
                // directly moves the layout change out of the current measure pass.
                if (state.getItemCount() > 0) {
                    View view = recycler.getViewForPosition(0);
                    if (view != null) {
                        measureChild(view, widthSpec, heightSpec);
                        int i = view.getMeasuredHeight();
                        if (i != cachedHeight) {
                            Message message = Message.obtain();
                            message.obj = i;
                            message.what = 1;
                            heightHandler.sendMessage(message);
                        }
                    }
                }
                Logger.logObject("监听measure", "1111111");
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }

        });
        classInfoAdapter = new ClassInfoAdapter(tocsList);
        mRvClassInfo.setAdapter(classInfoAdapter);
        classInfoAdapter.setOnItemClickListener(this);

        // Lets the list take nested scrolls only while its container mRlClassInfoList is fully on
        // screen.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!isViewNotFullyVisible(mRlClassInfoList)) {
                    mRvClassInfo.setNestedScrollingEnabled(true);
                } else {

                    mRvClassInfo.setNestedScrollingEnabled(false);
                }
            }
        });
        // Always returns false, so the scroll view still handles every touch; the listener only
        // sets whether the list may scroll. Example with a 1080×1920 screen where dp_7, dp_14 and
        // dp_70 come to 21, 42 and 210 px: a touch at x 500 enables it because 21 ≤ 500 ≤ 1038,
        // and a touch at x 10 enables it only when y lies between 210 and 768.
        nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Logger.logObject("11", "isNestedScrollingEnabled" + mRvClassInfo.isNestedScrollingEnabled());
                if (isViewNotFullyVisible(mRlClassInfoList)) {
                    Logger.logObject("11", "没看见mRlClassInfoList");
                    mRvClassInfo.setNestedScrollingEnabled(false);
                    return false;
                }

                // Let the list scroll when the touch lies inside the padded width or the upper part of the screen
                int s = UiUtils.getScreenWidth();
                int h = UiUtils.getScreenHeight();

                int padding = getResources().getDimensionPixelOffset(R.dimen.dp_7);
                s = s - getResources().getDimensionPixelOffset(R.dimen.dp_14);
                int hp = getResources().getDimensionPixelOffset(R.dimen.dp_70);
                float x = event.getX();
                float y = event.getY();
                if ((x >= padding && x <= s) || (y >= hp && y <= (int) (h * 0.4))) {
                    mRvClassInfo.setNestedScrollingEnabled(true);
                } else {
                    mRvClassInfo.setNestedScrollingEnabled(false);
                }
                return false;
            }
        });


    }


    public final void loadData() {
        loadLearnStatus();
    }

    /**
     * Each of the three callbacks dismisses the progress dialog shown here.
     */
    public void loadLearnStatus() {
        showProgressDialog(UiUtils.getString(R.string.hot_getvideo), false);

        NetRequest.getInstance().getUserClassLearnStatus(App.getInstance().getUid(), liveJson.classid, App.getInstance().getToken(), this, new BaseResultCallback(activity) {
            @Override
            public void onError(int errorcode, String msg, String jsonVal) {
                super.onError(errorcode, msg, jsonVal);
                dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                dismissProgressDialog();
                Logger.logMessage(getClass().getName() + "==", "getClassLearnStatus:" + result);
                try {
                    // Uses only the first entry of "info". An empty array throws here, and the
                    // catch skips the rest, including the web page.
                    JSONArray jsonArray = result.getJSONArray("info");
                    readyTopics = gson.fromJson(jsonArray.get(0).toString(), ReadyTopicsBean.class);
                    // The adapter receives this list through setNewData; if it is null,
                    // updateListHeight returns without changing the list.
                    tocsList = readyTopics.tocs;
                    if (tocsList != null && tocsList.size() > 0) {
                        // The first topic's titles replace the topic names that bindClassInfo set
                        // from classBean.
                        mTvNowTpiCn.setText(tocsList.get(0).title);
                        mTvNowTpiEn.setText(tocsList.get(0).title_en);
                    }
                    UiUtils.setBold(mTvNowTpiCn, true);
                    UiUtils.setBold(mTvNowTpiEn, true);
                    isBuy = readyTopics.isBuy;
                    classInfoAdapter.setNewData(tocsList);
                    classInfoAdapter.setShowMode(isBuy);
                    // cachedHeight may still be 0 here, giving a total of 0, so the list fills its
                    // parent until onMeasure reports a row height.
                    updateListHeight();

                    String url = App.COURSE_HOME_URL + liveJson.classid + "&uid=" + App.getInstance().getUid() + "&token=" + App.getInstance().getToken();
                    Logger.logObject("url", "class------->" + url);
                    // Removing earlier views first means a repeated call leaves only the new
                    // WebView in the container.
                    webContainer.removeAllViews();
                    homeWebView = new MyWebViewForHome(NowClassInfoActivity.this);
                    webContainer.addView(homeWebView);
                    // Exposes this activity to the page as "App"; only methods marked
                    // @JavascriptInterface, here resize, are callable from the page.
                    homeWebView.addJavascriptInterface(NowClassInfoActivity.this, "App");
                    homeWebView.releaseContent();
                    homeWebView.loadUrl(url);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns false only when the view exists, getGlobalVisibleRect finds part of it on screen,
     * and that visible rect is at least the measured width and height. Example: a view measured at
     * 1000×600 with a visible rect of 1000×400 returns true.
     */
    public final boolean isViewNotFullyVisible(View v) {
        if (v == null) {
            return true;
        }
        Rect rect = new Rect();
        boolean localVisibleRect = v.getGlobalVisibleRect(rect);
        if (localVisibleRect) {
            int width = rect.width();
            int height = rect.height();
            if (width < v.getMeasuredWidth() || height < v.getMeasuredHeight()) {
                return true;
            } else {
                return localVisibleRect == false;
            }
        }

        return true;
    }

    public final void showFinishStudyDialog() {

        // OK posts closeLiveAndEvent and then finishes this screen; cancel only closes the dialog.
        DialogUtils.createMessageBuilder(this, UiUtils.getString(R.string.isfinishstudy), false).setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBusUtils.post(new Event.closeLiveAndEvent());
                finish();
            }
        }).setNegativeButton(UiUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * playRecord posts this event with finishVideo true, so the screen closes once the video
     * player has been launched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseClassDetailEvent(Event.CloseClassDetailFrontEvent event) {
        if (event.finishVideo) {
            finish();
        }
    }

    /**
     * Example: rows of 150 px on a 1920 px screen give a cap of 768. Ten rows total 1500 ≥ 768, so
     * the list is fixed at 768 and scrolls itself. Three rows total 450 < 768, so the list fills
     * its parent and nested scrolling is off.
     */
    public final synchronized void updateListHeight() {
        if (tocsList == null || tocsList.size() == 0) {
            return;
        }
        int size = tocsList.size();

        int totalHeight = cachedHeight * size;

        int screenHeight = (int) (UiUtils.getScreenHeight() * 0.4);
        if (totalHeight >= screenHeight) {
            // The cast requires the list's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRvClassInfo.getLayoutParams();
            layoutParams.height = screenHeight;
            mRvClassInfo.setLayoutParams(layoutParams);
            mRvClassInfo.requestLayout();
            mRvClassInfo.setNestedScrollingEnabled(true);
            Logger.logObject("height", "高度大于屏幕");
            isListExpanded = true;
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRvClassInfo.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            mRvClassInfo.setLayoutParams(layoutParams);
            mRvClassInfo.requestLayout();
            mRvClassInfo.setNestedScrollingEnabled(false);
            isListExpanded = false;
            Logger.logObject("height", "高度小于屏幕");

        }
    }


    /**
     * The back icon and text only finish. The "out" views also post closeLiveAndEvent.
     * rl_class_info shows or hides the topic list, and the three item rows open the side popup
     * with different pages.
     */
    @OnClick({R.id.iv_now_class_left, R.id.tv_now_class_left, R.id.rl_class_info, R.id.iv_now_class_out, R.id.tv_now_class_out, R.id.rl_class_item, R.id.rl_tab_item, R.id.rl_teacher_item, R.id.tv_now_go_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_now_class_left:
            case R.id.tv_now_class_left:
                finish();
                break;
            case R.id.tv_now_class_out:
            case R.id.iv_now_class_out:
                EventBusUtils.post(new Event.closeLiveAndEvent());
                finish();
                break;
            case R.id.rl_class_info:
                // isShown is also false when an ancestor is hidden; in that case the list is set
                // visible.
                if (mRlClassInfoList.isShown()) {
                    mRlClassInfoList.setVisibility(View.GONE);
                } else {
                    mRlClassInfoList.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_class_item:
                // Builds the same course page URL that loadLearnStatus loads into the embedded
                // WebView.
                showLeftPopup(App.COURSE_HOME_URL + liveJson.classid + "&uid=" + App.getInstance().getUid() + "&token=" + App.getInstance().getToken(),
                        getString(R.string.message_class), false);
                break;
            case R.id.rl_tab_item:
                String url = classBean != null ? classBean.url : null;
                showLeftPopup(App.COURSE_HOME_BASE_URL + "classId=" + liveJson.classid + "&url=curriculum",
                        getString(R.string.message_teach), false);
                break;
            case R.id.rl_teacher_item:
                // Only the teacher page is loaded with delayload true, that is, without the uid.
                showLeftPopup(App.COURSE_HOME_BASE_URL + "classId=" + liveJson.classid + "&url=teacher",
                        getString(R.string.message_teacher), true);
                break;
            case R.id.tv_now_go_pay:
                onGoPayClicked();
                break;
            default:
                break;
        }
    }


    /**
     * The popup is created on first use and reused afterwards. delayload selects
     * loadWebPageWithoutUid; otherwise loadWebPageWithParams gets the current uid.
     */
    public final void showLeftPopup(String url, String title, boolean delayload) {
        if (leftPopupWindow == null) {
            leftPopupWindow = new LeftPopupWindow(NowClassInfoActivity.this);
        }
        if (delayload) {
            leftPopupWindow.loadWebPageWithoutUid(title, url, getPopupHeight());
        } else {
            leftPopupWindow.loadWebPageWithParams(App.getInstance().getUid(), url, title, false,
                    getPopupHeight(), true);
        }
        leftPopupWindow.showPopupWindow();
    }

    public final void bindClassInfo() {
        // With no ClassBean the header keeps its layout defaults. Below, the name, image and
        // titles change only when their fields are non-empty.
        if(classBean == null){
            return;
        }
        if (!TextUtils.isEmpty(classBean.user_nicename)) {
            mTvNowClassName.setText(classBean.user_nicename);
        }
        if (!TextUtils.isEmpty(classBean.class_thumb)) {
            mIvNowClassImg.setImageLoadUrl(classBean.class_thumb);
        }
        if (!TextUtils.isEmpty(classBean.name_ch)) {
            mTvNowClassCn.setText(classBean.name_ch);
        }
        if (!TextUtils.isEmpty(classBean.name)) {
            mTvNowClassEn.setText(classBean.name);
        }

        Logger.logMessage(getClass().getName() + "==", "mClassBean.is_pay = " + classBean.is_pay);

        // price_type "1" adds a yuan sign and any other value a dollar sign; for example
        // android_price "99" with type "1" shows "¥99".
        if ("1".equals(classBean.price_type)) {
            mTvClassMoney.setText("¥" + classBean.android_price);
        } else {
            mTvClassMoney.setText("$" + classBean.android_price);
        }

        LanguageSwitcher.applyFont(mTvNowTpiCn);
        // Topic names are set even when empty; loadLearnStatus may replace them later with the
        // first topic's titles.
        mTvNowTpiCn.setText(classBean.topic_name_ch);
        mTvNowTpiEn.setText(classBean.topic_name_en);
        UiUtils.setBold(mTvNowTpiCn, true);
        UiUtils.setBold(mTvNowTpiEn, true);
        mTvNowClassLeft.setText(classBean.user_nicename);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in initView2, so no more events reach a destroyed
        // activity.
        EventBusUtils.unregister(this);
        if (leftPopupWindow != null) {
            leftPopupWindow.onDestroy();
            leftPopupWindow = null;
        }
        // The WebView is taken out of its container before destroy is called. webContainer is set
        // in initView.
        webContainer.removeAllViews();
        if (homeWebView != null) {
            homeWebView.releaseContent();
            homeWebView.destroy();
            homeWebView = null;
        }
    }

    /**
     * The page calls this through the JavaScript bridge, which does not run on the UI thread, so
     * the layout change is posted with runOnUiThread.
     */
    @JavascriptInterface
    public void resize(final float height) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) homeWebView.getLayoutParams();
                layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                // The page reports CSS pixels, which are scaled by screen density: 500 at density
                // 2.75 becomes 1375 px.
                float heightPx = height * getResources().getDisplayMetrics().density;

                layoutParams.height = (int) (heightPx);
                Logger.logObject("1111", "1111");
                // requestLayout applies the changed width and height to the params object that the
                // WebView already holds.
                homeWebView.requestLayout();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes tocsList, the same list given to the adapter in loadLearnStatus.
        final TocsEntity tocsEntity = tocsList.get(position);


        // Unpaid classes get only a toast. Otherwise a topic being watched is refused. A topic
        // with isTeach "1" and isLearn "1" or "0" opens the confirmation, and every other
        // combination shows the "teacher has not opened" toast.
        if ("0".equals(liveJson.is_pay)) {
            ToastUtils.showShortText("想学习更多课程，快来报名入学把!");
        } else {
            if ("1".equals(tocsEntity.isWatching)) {
                ToastUtils.showShortText(UiUtils.getString(R.string.is_play_class_now));
                return;
            }
            if ("1".equals(tocsEntity.isLearn) && "1".equals(tocsEntity.isTeach)) {
                selectedPosition = position;
                showConfirmDialog(liveJson.classid, tocsEntity.id + "");
            } else if ("1".equals(tocsEntity.isTeach) && "0".equals(tocsEntity.isLearn)) {
                selectedPosition = position;
                showConfirmDialog(liveJson.classid, tocsEntity.id + "");
            } else {
                ToastUtils.showShortText(UiUtils.getString(R.string.teacher_no_open));
            }
        }
    }

    /**
     * Any earlier dialog is dismissed first, so only one confirmation is open at a time; choosing
     * no does nothing.
     */
    public final void showConfirmDialog(final String classId, final String topicID) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        confirmDialog = new EndLiveRecordDialog(this);
        confirmDialog.setListener(new EndLiveRecordDialog.OnRecordChoiceListener() {
            @Override
            public void onYes() {
                fetchClassLiveInfo(classId, topicID);
            }

            @Override
            public void onNo() {
            }
        });

        confirmDialog.show();
    }

    public final void fetchClassLiveInfo(String classId, String topicID) {
        showProgressDialog(UiUtils.getString(R.string.hot_getvideo), false);

        // On success the progress dialog stays open, and playRecord's callbacks close it. A parse
        // failure closes it here.
        NetRequest.getInstance().getClassLiveInfo(classId, topicID, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                Logger.logMessage(TAG, "getClassLiveInfo:" + jsonArray);

                try {
                    LiveJson json = gson.fromJson(jsonArray.get(0).toString(), LiveJson.class);
                    playRecord(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(int errorcode, String msg, String jsonVal) {
                super.onError(errorcode, msg, jsonVal);
                dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * The parameter shadows the liveJson field, so video_url is set only on the fetched object,
     * and the field is unchanged.
     */
    public final void playRecord(LiveJson liveJson) {
        NetRequest.getInstance().getAliCdnRecord(liveJson.record_id, this, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                dismissProgressDialog();
                try {
                    // Uses the "url" of the first record entry only; a JSONException is only
                    // printed and no player opens.
                    liveJson.video_url = jsonArray.getJSONObject(0).getString("url");

                    VideoPlayerActivity.launchLiveIntent(activity, liveJson, false);
                    // Posted after launching the player; this activity's onCloseClassDetailEvent
                    // then finishes it.
                    EventBusUtils.post(new Event.CloseClassDetailFrontEvent(true));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorcode, String msg, String jsonVal) {
                super.onError(errorcode, msg, jsonVal);
                dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgressDialog();
            }
        });
    }

    public final void onGoPayClicked() {
        String uid = App.getInstance().getUid();
        // An empty uid or "0" counts as logged out and opens login instead of payment.
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            ClassJumper.openLogin(activity);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // Tracks the ClassBean's id, or the LiveJson's classid when there is no ClassBean.
        map.put("classId", classBean != null ? classBean.id : liveJson.classid);
        UmengHelper.trackEventWithParams("event_player_video_to_pay", map);

        ClassJumper.openGoPayDetailClass(activity, classBean, 303);
    }
}
