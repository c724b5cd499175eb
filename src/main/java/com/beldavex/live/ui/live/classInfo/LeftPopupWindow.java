/*
 * Side popup that hosts a freshly created WebView for course pages. It turns the page's webIntro
 * bridge messages into app actions: opening a live room, playing a replay, opening a detail page
 * or starting payment. popupMode is set on each page load and picks the entrance codes sent to
 * other screens. It also decides whether a confirm dialog comes before leaving for another class.
 * Replay runs as requestClassLiveInfo, then playRecord, then VideoPlayerActivity, with one shared
 * progressDialog shown at the start and dismissed on each failure or on the replay's final answer;
 * onDestroy cancels tagged requests, tears down the WebView and closes the dialog.
 */
package com.beldavex.live.ui.live.classInfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.net.callback.BaseResultCallback;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.lzy.okgo.OkGo;
import com.beldavex.live.App;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.ClassIntroBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.beldavex.live.ui.main.DetailWebActivity;
import com.beldavex.live.widget.MyWebViewForHome;
import com.beldavex.live.widget.web.WVJBWebView;

import androidx.annotation.NonNull;

import net.NetRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.UiUtils;

public class LeftPopupWindow extends BasePopupWindow {

    public static final String TAG = "LeftPopupWindow";

    /**
     * Activity passed to the constructor; used to start activities, build dialogs and create each
     * WebView.
     */
    public Context context;
    public ImageView closeIcon;
    public TextView titleView;
    public View lineView;
    //渲染WebView容器
    public LinearLayout webContainer;
    //当前WebView的模式
    public int popupMode;
    //WebView进度条
    public TextView progressText;

    /**
     * Called only from the price area click, before the class detail is requested.
     */
    public OnCloseListener closeListener;
    //价格
    public TextView priceView;
    //课程id
    public String classId;
    /**
     * Set true when the user confirms leaving for another class and false for a replay started
     * from the my-class entrance; playRecord reads it to decide whether to post
     * CloseClassDetailFrontEvent before launching the player.
     */
    public boolean goToOtherClass = false;


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_left_menu);
    }

    public ImageView closeButton;
    // 左侧菜单WebView实例, 接收webIntro消息
    public MyWebViewForHome webView;
    // 加载进度条
    public ProgressDialog progressDialog;
    /**
     * Shared parser for bridge messages and for server replies.
     */
    public Gson gson;

    public RelativeLayout leftLayout;

    /**
     * closeIcon and closeButton are looked up from the same view id, so both names refer to the
     * one close icon.
     */
    public LeftPopupWindow(Activity context) {
        super(context);
        this.context = context;
        gson = new Gson();
        closeIcon = findViewById(R.id.iv_class_pop_close);
        lineView = findViewById(R.id.v_line);
        titleView = findViewById(R.id.tv_class_pop_cn);
        titleView.setText("");
        webContainer = findViewById(R.id.ll_class_info);
        progressText = findViewById(R.id.tv_popup_progress);
        closeButton = findViewById(R.id.iv_class_pop_close);
        priceView = findViewById(R.id.tv_left_popup_price);
        UiUtils.setBold(priceView, true);
        leftLayout = findViewById(R.id.rl_left_layout);

        bindCloseButton();
        setPopupFadeEnable(false);

    }

    /**
     * Entrance values stored in popupMode by loadWebPageWithParams; 300 and 3000 are treated alike
     * in every check below.
     */
    public static final int ENTRANCE_MY_CLASS = 200;
    public static final int ENTRANCE_CLASSES = 300;
    public static final int ENTRANCE_COURSES = 3000;

    /**
     * 获取入口编号
     */
    public final int getModeCode(boolean visitor) {
        // Example: popupMode 200 gives 201 for a visitor and 202 otherwise, 300 or 3000 gives 301
        // or 302, and any other mode, including the default 0, gives -1.
        if (popupMode == ENTRANCE_MY_CLASS) {
            return visitor ? 201 : 202;
        } else if (popupMode == ENTRANCE_CLASSES || popupMode == ENTRANCE_COURSES) {
            return visitor ? 301 : 302;
        } else {
            return -1;
        }
    }

    /**
     * 开始播放回看
     *
     * @param liveJson 直播课对象
     */
    public final void playRecord(final LiveJson liveJson) {
        // The progress dialog is normally already showing from requestClassLiveInfo; each callback
        // outcome below dismisses it.
        NetRequest.getInstance().getAliCdnRecord(liveJson.record_id, this, new BaseResultCallback(context) {

            @Override
            public void onSuccess(JSONArray response) {
                super.onSuccess(response);
                dismissProgressDialog();

                try {
                    // Only the first array entry's url is used; it is written into the passed
                    // LiveJson before the player is launched.
                    JSONObject object = response.getJSONObject(0);
                    String url = object.getString("url");

                    liveJson.video_url = url;
                    // Both branches launch the same player; the confirmed-switch branch first
                    // posts the event that closes the class detail screen.
                    if (goToOtherClass) {
                        EventBusUtils.post(new Event.CloseClassDetailFrontEvent(true));
                        VideoPlayerActivity.launchLiveIntent(context, liveJson, false);
                    } else {
                        VideoPlayerActivity.launchLiveIntent(context, liveJson, false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String response, String msg) {
                super.onError(code, response, msg);
                dismissProgressDialog();

            }

            @Override
            public void onConnectionFailed(String data) {
                super.onConnectionFailed(data);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Clearing the field after dismissing makes the next showProgress build a new dialog; a dialog
     * that exists but is not showing is kept and reused.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 绑定关闭按钮
     */
    public final void bindCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * 打开课程详情
     *
     * @param intro 课程详情对象
     */
    public final void openDetailWebPage(ClassIntroBean intro) {
        // Opens the detail page with the non-visitor entrance code, unlike requestClassDetail,
        // which passes the visitor code.
        Intent intent = new Intent(context, DetailWebActivity.class);
        intent.putExtra("web_data", intro);
        intent.putExtra("web_entrace", getModeCode(false));
        context.startActivity(intent);
    }

    /**
     * 获取课程详情
     *
     * @param classId 课程Id
     */
    public final void requestClassDetail(String classId) {
        // An empty uid or "0" counts as not logged in and sends the user to login without any
        // request.
        String uid = App.getInstance().getUid();
        if (!TextUtils.isEmpty(uid) && !"0".equals(uid)) {
            showProgress(UiUtils.getString(R.string.please_wait), false);
            NetRequest.getInstance().showClass(uid, classId, "",
                    this, new BaseResultCallback(context) {

                        @Override
                        public void onError(int code, String response, String msg) {
                            super.onError(code, response, msg);
                            dismissProgressDialog();
                        }

                        @Override
                        public void onConnectionFailed(String data) {
                            super.onConnectionFailed(data);
                            dismissProgressDialog();
                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            super.onSuccess(response);
                            Logger.logMessage(TAG, "showDetailClass:" + response);
                            try {
                                dismissProgressDialog();
                                // The class object sits as a string under info.class and is parsed
                                // into ClassBean; a missing key throws JSONException, which is
                                // only printed, with the dialog already dismissed.
                                JSONObject info = response.getJSONObject("info");
                                ClassBean classBean = gson.fromJson(info.getString("class"), ClassBean.class);
                                ClassJumper.openGoPayDetailClass(context, classBean,
                                        getModeCode(true));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ClassJumper.openLogin(context);
        }
    }

    /**
     * 获取课程直播信息
     */
    public final void requestClassLiveInfo(final LiveJson liveJson) {
        // On a successful lookup this dialog stays up through playRecord; only failures here
        // dismiss it.
        showProgress(UiUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getClassLiveInfo(liveJson.classid, liveJson.topic_id, this, new BaseResultCallback(context) {

            @Override
            public void onSuccess(JSONArray response) {
                super.onSuccess(response);
                Logger.logMessage(TAG, "getClassLiveInfo:" + response.toString());
                try {
                    // Any failure reading or parsing the first entry is caught, not just
                    // JSONException, so the dialog is still dismissed.
                    String json = response.get(0).toString();
                    Logger.logMessage(TAG, "getClassLiveInfo = " + json);
                    LiveJson gsonLiveJson = gson.fromJson(json, LiveJson.class);
                    playRecord(gsonLiveJson);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(int code, String response, String msg) {
                super.onError(code, response, msg);
                dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String data) {
                super.onConnectionFailed(data);
                dismissProgressDialog();
            }
        });
    }

    /**
     * The classId stored here is what the price area click requests, so it must be set before that
     * click.
     */
    public void setPriceAndClassId(@NonNull String money, @NonNull String classId) {
        this.classId = classId;
        priceView.setText(money);
    }

    /**
     * 加载课程Web
     *
     * @param uid            用户Id
     * @param url            调入链接
     * @param entranceNumber 入口Id
     */
    public void loadWebPage(String uid, String url, int entranceNumber) {
        // Loads with the uid appended and lets the page's own title replace the header.
        loadWebPageWithParams(uid, url, "", true, entranceNumber, true);
    }

    public void loadWebPageWithParams(String uid, String url, String title, boolean changeTitle, int entranceNumber, boolean addUid) {

        // popupMode is set even when the url is empty and nothing loads, so later bridge actions
        // and entrance codes use the new mode.
        this.popupMode = entranceNumber;

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // token and app_uid are added only for a logged-in user and only when the url does not
        // carry them yet; both are appended with "&", so the url is expected to have a query
        // string already.
        if (App.getInstance().isLoggedIn()) {
            if (!url.contains("token=")) {
                url += "&token=" + App.getInstance().getToken();
            }

            if (!url.contains("app_uid=")) {
                url += "&app_uid=" + App.getInstance().getUid();
            }
        }
        // 日志中隐藏token
        Logger.logMessage(getClass().getName() + "==", "urlurlurlurlurl=" + url.replaceAll("token=[^&]*", "token=***") + "   --addUid=" + addUid);
        //设置标题
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // Each load replaces the WebView: the old one is destroyed and removed, and the chrome
        // client and bridge handler below are registered on the new instance.
        if (webView != null) {
            UiUtils.destroyWebView(webView);
            webContainer.removeAllViews();
        }
        webView = new MyWebViewForHome(context);
        webContainer.addView(webView);
        webView.releaseContent();
        // With addUid the "&uid=" parameter goes last, after any token and app_uid added above.
        if (addUid) {
            webView.loadUrl(url + "&uid=" + uid);
        } else {
            webView.loadUrl(url);
        }

        // 设置web监听者
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                if (progressText == null) return;

                // The progress bar is a TextView whose width is the screen width times the
                // percentage: on a 1080 px screen, progress 40 gives 1080 * 40 / 100 = 432 px; at
                // 100 it is hidden.
                if (newProgress == 100) {
                    progressText.setVisibility(View.GONE);
                } else {
                    progressText.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams lp = progressText.getLayoutParams();
                    lp.width = App.getInstance().getApplicationContext().getResources()
                            .getDisplayMetrics().widthPixels * newProgress / 100; // 全屏宽度*百分比
                    progressText.setLayoutParams(lp);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // changeTitle is true from loadWebPage and false from loadWebPageWithoutUid, where
                // the title passed in stays fixed.
                if (titleView != null && changeTitle) {
                    titleView.setText(title);
                }
            }
        });
        // 注册课程详情处理句柄
        webView.registerHandler("webIntro", new WVJBWebView.MessageHandler<Object, Object>() {
            @Override
            public void handle(Object data, WVJBWebView.ResponseCallback<Object> callback) {
                String json = data.toString();
                Log.d("data.toString", "data------>" + json);
                Logger.logObject(TAG, " 网页调用app：" + json);
                // Messages whose text lacks "method" are dropped without replying through the
                // callback.
                if (!json.contains("method")) {
                    return;
                }

                // 解析json获取classId, methodName
                ClassIntroBean intro = gson.fromJson(json, ClassIntroBean.class);
                // live and record both go through jumpToLiveClass and differ only in goToLive; pay
                // fetches the class and opens payment; unknown methods are ignored.
                switch (intro.method) {
                    case "live":
                        jumpToLiveClass(intro, true);
                        break;
                    case "record":
                        jumpToLiveClass(intro, false);
                        break;
                    case "detailWeb":
                        openDetailWebPage(intro);
                        break;
                    case "pay":
                        requestClassDetail(intro.classId);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * 加载课程Web
     *
     * @param title          Title
     * @param url            课程Url
     * @param entranceNumber 入口Id
     */
    public void loadWebPageWithoutUid(String title, String url, int entranceNumber) {
        // Passes an empty uid with addUid false, so no "&uid=" is added; token and app_uid are
        // still appended when logged in.
        loadWebPageWithParams("", url, title, false, entranceNumber, false);
    }


    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnClassSelectListener {
        void onClassSelect(String classId);
    }

    public OnClassSelectListener selectListener;

    public void setSelectListener(OnClassSelectListener selectListener) {
        this.selectListener = selectListener;
    }


    /**
     * Title and divider are shown or hidden together, and the close icon takes the opposite state;
     * the visibility checks only skip redundant updates.
     */
    public void setTitleVisible(boolean show) {
        if (show) {
            if (!UiUtils.isViewVisible(titleView)) {
                lineView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
            }
            if (UiUtils.isViewVisible(closeIcon)) {
                closeIcon.setVisibility(View.GONE);
            }

        } else {
            if (UiUtils.isViewVisible(titleView)) {
                titleView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
            if (!UiUtils.isViewVisible(closeIcon)) {
                closeIcon.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Swaps the title for the price and makes the clickable left layout visible.
     */
    public void setupPriceView() {
        if (UiUtils.isViewVisible(titleView)) {
            titleView.setVisibility(View.GONE);
        }
        if (!UiUtils.isViewVisible(priceView)) {
            priceView.setVisibility(View.VISIBLE);
            leftLayout.setVisibility(View.VISIBLE);
        }

        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close listener runs before the classId check, so it is notified even when
                // the click then stops on an empty id.
                if (closeListener != null) {
                    closeListener.onClose();
                }
                if (TextUtils.isEmpty(classId)) {
                    Toast.makeText(context, "classId = " + classId, Toast.LENGTH_SHORT).show();
                    return;
                }
                requestClassDetail(classId);
            }
        });
    }

    /**
     * 提示接下来要做的操作，确定或取消
     *
     * @param goToLive 是否需要操作直播教室
     * @param liveJson liveJson
     */
    public final void showGoToOtherClassDialog(final boolean goToLive, final LiveJson liveJson) {

        DialogUtils.createMessageBuilder(context, UiUtils.getString(R.string.go_to_other_class), false)
                .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before either path, so a replay started from here also posts the
                        // close event in playRecord.
                        goToOtherClass = true;
                        if (goToLive) {
                            // For a live class the close event is posted right away, and the live
                            // room opens 500 ms later through a delayed post.
                            EventBusUtils.post(new Event.CloseClassDetailFrontEvent(true));

                            UiUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    VideoPlayerActivity.openLiveRoomWithVisitor(context, liveJson, false);
                                }
                            }, 500L);

                            return;
                        }
                        requestClassLiveInfo(liveJson);
                    }
                }).setNegativeButton(UiUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Reuses an existing dialog and only updates its message and cancel flags; the cancel argument
     * applies to both back press and outside touch, and exceptions while creating or showing are
     * printed and swallowed.
     */
    public final void showProgress(String msg, boolean cancel) {
        try {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createProgressDialog(context, msg);
            }
            if (progressDialog != null) {
                progressDialog.setCancelable(cancel);
                progressDialog.setCanceledOnTouchOutside(cancel);
                progressDialog.setMessage(msg);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A user is logged in only when uid is non-empty and not "0"; otherwise login opens and
     * nothing else happens.
     */
    public final void jumpToLiveClass(final ClassIntroBean intro, final boolean goToLive) {
        String uid = App.getInstance().getUid();
        if (!TextUtils.isEmpty(uid) && !"0".equals(uid)) {

            final LiveJson liveJson = new LiveJson();
            // intro.classId and intro.detailsId become the LiveJson's classid and topic_id, the
            // two keys requestClassLiveInfo sends.
            liveJson.classid = intro.classId;
            liveJson.topic_id = intro.detailsId;
            Logger.logMessage(getClass().getName() + "==", "liveJson.classid = " + liveJson.classid + "--topic_id = " + liveJson.topic_id + "-- jumpLive=" + goToLive);

            // From the my-class entrance the user goes straight in; from the class or course lists
            // a confirm dialog comes first; any other popupMode does nothing.
            if (popupMode == ENTRANCE_MY_CLASS) {

                if (goToLive) {
                    VideoPlayerActivity.openLiveRoomWithVisitor(context, liveJson, false);
                } else {
                    // Resetting the flag keeps a switch confirmed earlier from posting the close
                    // event for this replay.
                    goToOtherClass = false;
                    requestClassLiveInfo(liveJson);
                }

            } else if (popupMode == ENTRANCE_CLASSES || popupMode == ENTRANCE_COURSES) {
                showGoToOtherClassDialog(goToLive, liveJson);

            }

        } else {
            ClassJumper.openLogin(context);

        }

    }


    @Override
    public void onDestroy() {
        // webContainer is nulled at the end, so a second call skips the whole cleanup.
        if (webContainer != null) {
            // Cancels OkGo requests whose tag is this popup before the WebView and dialog are torn
            // down.
            OkGo.getInstance().cancelTag(this);
            UiUtils.destroyWebView(webView);
            webContainer.removeAllViews();
            webContainer = null;
            dismissProgressDialog();

        }
    }


}
