/*
 * Shows a popup that hosts a class web page with share, audition, enroll, back and close controls,
 * and turns button taps and messages from the page into network requests and screen launches.
 * showWebPage creates the web view and records typeCode, which then drives the entrance codes and
 * how openRecord reacts. Enroll taps and "pay" messages go through loadClassDetail, while "live"
 * and "record" messages go through openRecord, fetchClassLiveInfo and playRecord, which chain two
 * requests before opening the player. All requests share the single progressDialog field and pass
 * this popup as their tag, so onDestroy can cancel them together.
 */
package com.beldavex.live.ui.live.classInfo;

import android.app.Activity;
import android.app.ProgressDialog;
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

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.lzy.okgo.OkGo;
import com.beldavex.live.App;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.ClassIntroBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.now.ui.entity.HomeBannerEntity;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.beldavex.live.ui.main.DetailWebActivity;
import com.beldavex.live.widget.MyWebViewForHome;
import com.beldavex.live.widget.web.WVJBWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.NetRequest;

import app.net.callback.BaseResultCallback;

import androidx.annotation.NonNull;

import razerdp.basepopup.BasePopupWindow;

import app.util.DialogUtils;
import app.util.UmengHelper;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.ClassJumper;
import app.util.UiUtils;

public class LeftPopupWindowNow extends BasePopupWindow {
    public static final String TAG = "LeftPopupWindow";
    /**
     * While this stays -1 the share button posts a class share; any other value set through
     * setBannerType posts a banner share that carries shareTitle.
     */
    public int bannerType = -1;
    public TextView progressView;
    public TextView titleView;
    public ImageView closeIcon;
    public View divider;
    public LinearLayout contentLayout;
    public MyWebViewForHome webView;
    public ImageView closeButton;
    public String classId;
    public TextView shareView;
    public String shareUrl;
    public Gson gson;
    public String topicId;
    public TextView enrollView;
    public TextView auditionView;
    public ImageView backView;
    public OnCloseListener listener;
    public OnResultListener stringCallback;
    public LiveJson liveJson;
    public String shareTitle = "";
    public boolean isLive;
    public Activity activity;
    public HomeBannerEntity bannerEntity;
    /**
     * Set by showWebPage and read by getEntranceCode and openRecord; the audition button compares
     * it with 203 to choose the banner path.
     */
    public int typeCode;
    /**
     * Set by setLiveJson and passed unchanged into every share event.
     */
    public int entrance;
    /**
     * Whether the user confirmed switching to another class.
     */
    public boolean jumpConfirmed = false;
    /**
     * Progress dialog shown while a request is running.
     */
    public ProgressDialog progressDialog;
    public RelativeLayout enrollLayout;

    /**
     * Looks up each child view in the layout from onCreateContentView, so that layout must contain
     * all these ids. closeIcon and closeButton are looked up by the same id, so when setTitleMode
     * hides closeIcon it also hides the view that dismisses the popup.
     */
    public LeftPopupWindowNow(Activity context) {
        super(context);
        this.activity = context;
        gson = new Gson();
        closeIcon = (ImageView) findViewById(R.id.iv_class_pop_close);
        divider = findViewById(R.id.v_line);
        titleView = (TextView) findViewById(R.id.tv_class_pop_cn);
        titleView.setText("");
        contentLayout = (LinearLayout) findViewById(R.id.ll_class_info);
        progressView = (TextView) findViewById(R.id.tv_popup_progress);
        closeButton = (ImageView) findViewById(R.id.iv_class_pop_close);
        shareView = (TextView) findViewById(R.id.tv_share);
        auditionView = (TextView) findViewById(R.id.tv_audition);
        backView = (ImageView) findViewById(R.id.iv_back);
        enrollView = (TextView) findViewById(R.id.tv_left_popup_price);
        UiUtils.setBold(enrollView, true);
        enrollLayout = (RelativeLayout) findViewById(R.id.rl_left_layout);
        bindListeners();
        setPopupFadeEnable(false);
    }

    /**
     * Maps typeCode to the entrance code handed to detail screens. For example, typeCode 300 or
     * 3000 gives 301 when isFilterClass is true and 302 otherwise, and 200 gives 201 or 202. Any
     * other value gives -1, including the default 0 before showWebPage runs.
     */
    public final int getEntranceCode(boolean isFilterClass) {
        switch (typeCode) {
            case 200:
                return isFilterClass ? 201 : 202;
            case 300:
            case 3000:
                return isFilterClass ? 301 : 302;
            default:
                return -1;

        }
    }

    /**
     * Resolves string resources through the hosting activity.
     */
    public final String getString(int resId) {
        return activity.getString(resId);
    }

    /**
     * Second step of the replay chain. It requests the recording's playback address by record_id,
     * writes the "url" of the first array element into the given LiveJson and opens the player
     * with it. The dialog shown by fetchClassLiveInfo is dismissed here on success, on error and
     * on connection failure.
     */
    public final void playRecord(final LiveJson liveJson) {
        NetRequest.getInstance().getAliCdnRecord(liveJson.record_id, this, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray object) {
                super.onSuccess(object);
                dismissProgress();
                try {
                    // An empty array or a missing "url" throws JSONException, which is only
                    // printed, so the player does not open. The dialog was already dismissed
                    // above.
                    JSONObject json = object.getJSONObject(0);
                    String url = json.getString("url");
                    liveJson.video_url = url;
                    // After the user confirms the class-switch dialog, an event closing the
                    // previous class detail screen is posted before the player opens.
                    if (jumpConfirmed) {
                        EventBusUtils.post(new Event.CloseClassDetailFrontEvent(true));
                        VideoPlayerActivity.launchLiveIntent(activity, liveJson, false);
                    } else {
                        VideoPlayerActivity.launchLiveIntent(activity, liveJson, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String error, String errorUrl) {
                super.onError(errorCode, error, errorUrl);
                dismissProgress();
            }

            @Override
            public void onConnectionFailed(String url) {
                super.onConnectionFailed(url);
                dismissProgress();
            }
        });
    }

    /**
     * Clears the field only when the dialog was showing. A dialog that was created but is not
     * showing is kept, and the next showProgress reuses it.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public final void bindListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareUrl stays null until showWebPage sets it. The banner branch also records a
                // tracking event.
                if (bannerType == -1) {
                    EventBusUtils.post(new Event.OpenShare(Event.OpenShare.OPEN_SHARE_CLASS_TYPE, entrance, shareUrl, ""));
                } else {
                    EventBusUtils.post(new Event.OpenShare(Event.OpenShare.OPEN_SHARE_BANNER, entrance, shareUrl, shareTitle));
                    UmengHelper.trackEvent("event_class_info_share");
                }
            }
        });
        auditionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // For type code 203 the LiveJson is built from bannerEntity, so bindBanner must
                // run first. Other codes hand classId, topicId and liveJson to an event subscriber
                // that opens the live room.
                if (typeCode == 203) {
                    LiveJson json = new LiveJson();
                    json.classid = bannerEntity.getClass_id();
                    json.topic_id = bannerEntity.getTopic_id();
                    fetchClassLiveInfo(json);
                    UmengHelper.trackEvent("event_test_listening_class_by_banner");
                } else {
                    EventBusUtils.post(new Event.GotoLive(classId, topicId, liveJson, Event.GotoLive.GOTO_LIVE));
                }
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        enrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the enrollLayout listener in showEnroll, this calls loadClassDetail
                // without first checking classId.
                loadClassDetail(classId);
            }
        });
    }

    /**
     * Passes the bridge message bean and the non-filter entrance code to the detail web screen,
     * for example 202 when typeCode is 200.
     */
    public final void openDetailWeb(ClassIntroBean bean) {
        Intent intent = new Intent(activity, DetailWebActivity.class);
        intent.putExtra("web_data", bean);
        intent.putExtra("web_entrace", getEntranceCode(false));
        activity.startActivity(intent);
    }

    /**
     * A uid that is empty or "0" counts as logged out and opens login without any request.
     * Otherwise it shows a non-cancelable wait dialog, requests the class, parses info.class into
     * a ClassBean, opens class detail with the filter entrance code and dismisses the popup.
     */
    public final void loadClassDetail(String currentClassId) {
        final String userId = App.getInstance().getUid();
        if (TextUtils.isEmpty(userId) || "0".equals(userId)) {
            ClassJumper.openLogin(activity);
        } else {
            showProgress(UiUtils.getString(R.string.please_wait), false);
            NetRequest.getInstance().showClass(userId, currentClassId, "", this, new BaseResultCallback(activity) {
                @Override
                public void onError(int errorCode, String error, String errorUrl) {
                    super.onError(errorCode, error, errorUrl);
                    dismissProgress();
                }

                @Override
                public void onConnectionFailed(String url) {
                    super.onConnectionFailed(url);
                    dismissProgress();
                }

                @Override
                public void onSuccess(JSONObject object) {
                    super.onSuccess(object);
                    Logger.logMessage(TAG, "showDetailClass:" + object);
                    try {
                        dismissProgress();
                        // A missing "info" or "class" key throws JSONException, which is only
                        // printed. The dialog is already gone, but the popup stays open.
                        JSONObject infoJson = object.getJSONObject("info");
                        ClassBean classBean = gson.fromJson(infoJson.getString("class"), ClassBean.class);
                        int entrance = getEntranceCode(true);
                        Logger.logObject(TAG, "entrance=" + entrance);
                        ClassJumper.openClassDetail(LeftPopupWindowNow.this.activity, classBean, entrance);
                        LeftPopupWindowNow.this.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public View onCreateContentView() {
        // Supplies the layout whose ids the constructor looks up.
        return createPopupById(R.layout.popup_left_menu_now);
    }

    /**
     * First step of the replay chain. It shows a non-cancelable dialog, fetches live info for the
     * class and topic, deserializes the first element into a LiveJson and passes it to playRecord.
     * The broad catch means a missing element or bad JSON only dismisses the dialog.
     */
    public final void fetchClassLiveInfo(final LiveJson json) {
        showProgress(UiUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getClassLiveInfo(json.classid, json.topic_id, this, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray object) {
                super.onSuccess(object);
                Logger.logMessage(TAG, "getClassLiveInfo:" + object.toString());
                try {
                    String res = object.get(0).toString();
                    Logger.logMessage(TAG, "getClassLiveInfo = " + res);
                    LiveJson liveJson = gson.fromJson(res, LiveJson.class);
                    // The dialog is not dismissed on this path because playRecord dismisses it
                    // when its own request ends.
                    playRecord(liveJson);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgress();
                }
            }

            @Override
            public void onError(int errorCode, String error, String errorUrl) {
                super.onError(errorCode, error, errorUrl);
                dismissProgress();
            }

            @Override
            public void onConnectionFailed(String url) {
                super.onConnectionFailed(url);
                dismissProgress();
            }
        });
    }

    /**
     * Takes the class and topic ids from the banner and keeps the entity for the audition button's
     * 203 path. It then sets the enroll label to the enrollment text.
     */
    public void bindBanner(HomeBannerEntity bannerEntity) {
        classId = bannerEntity.getClass_id();
        topicId = bannerEntity.getTopic_id();
        this.bannerEntity = bannerEntity;
        if (TextUtils.isEmpty("")) {
            enrollView.setText(getString(R.string.string_baoming_ruxue));
        } else {
            enrollView.setText(getString(R.string.string_baoming_ruxue));
        }
    }

    /**
     * An empty title leaves only the enrollment text. Otherwise the title sits on its own line
     * above it, so "Math" becomes "Math\n" followed by the enrollment string.
     */
    public void bindTitle(@NonNull String title, @NonNull String classId, String topicId) {
        this.topicId = topicId;
        this.classId = classId;
        if (TextUtils.isEmpty(title)) {
            enrollView.setText(getString(R.string.string_baoming_ruxue));
        } else {
            enrollView.setText(title + "\n" + getString(R.string.string_baoming_ruxue));
        }
    }

    /**
     * typeCode is stored before the url check, so a call with an empty url still changes it while
     * leaving the page as it was.
     */
    public void showWebPage(String uid, final String url, final String titleText, boolean isTitle, int typeCode, boolean addUid) {
        this.typeCode = typeCode;
        Logger.logMessage(getClass().getName() + "==", "urlurlurlurlurl=" + url + "--addUid=" + addUid);
        if (TextUtils.isEmpty(url)) return;
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        // Each call destroys the previous web view and clears the container before building a new
        // one, so contentLayout holds at most one page.
        if (webView != null) {
            UiUtils.destroyWebView(webView);
            contentLayout.removeAllViews();
        }
        webView = new MyWebViewForHome(activity);
        contentLayout.addView(webView);
        webView.releaseContent();
        // With addUid the uid is appended as "&uid=", so the url must already carry a query
        // string. For example, "…?id=1" with uid 42 becomes "…?id=1&uid=42", and the shared URL is
        // exactly the loaded string.
        if (addUid) {
            webView.loadUrl(url + "&uid=" + uid);
            shareUrl = url + "&uid=" + uid;
        } else {
            webView.loadUrl(url);
            shareUrl = url;
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressView == null) return;
                // The bar width is the screen width scaled by progress. On a 1080-pixel-wide
                // screen at 40 percent it is 1080 * 40 / 100 = 432 pixels. Multiplying before
                // dividing avoids integer truncation to 0, and at 100 the bar is hidden.
                if (newProgress == 100) {
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
                    int width = App.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels * newProgress / 100;
                    layoutParams.width = width;
                    progressView.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }

        });
        // Messages from the page are ignored unless their text contains "method". Matching
        // messages are parsed into a ClassIntroBean and dispatched on its method, and any method
        // value not listed here does nothing.
        webView.registerHandler("webIntro", new WVJBWebView.MessageHandler<Object, Object>() {
            @Override
            public void handle(Object data, WVJBWebView.ResponseCallback<Object> callback) {
                String dataStr = data.toString();
                Log.d("data.toString", "data------>" + dataStr);
                Logger.logObject(TAG, " 网页调用app：" + dataStr);
                if (!dataStr.contains("method")) return;
                ClassIntroBean classIntroBean = gson.fromJson(dataStr, ClassIntroBean.class);
                switch (classIntroBean.method) {
                    case "detailWeb":
                        openDetailWeb(classIntroBean);
                        break;
                    case "live":
                        openRecord(classIntroBean, true);
                        break;
                    case "record":
                        openRecord(classIntroBean, false);
                        break;
                    case "pay":
                        // A "pay" message goes through the same logged-in check and class detail
                        // flow as the enroll button, using the class id from the page.
                        loadClassDetail(classIntroBean.classId);
                        break;
                }
            }
        });
    }

    public void setBannerType(int type) {
        this.bannerType = type;
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public void setStringCallback(OnResultListener stringCallback) {
        this.stringCallback = stringCallback;
    }


    /**
     * isLive is true only when is_live equals "1". A null liveJson is stored as null, but isLive
     * keeps its previous value.
     */
    public void setLiveJson(LiveJson liveJson, int entrance) {
        this.liveJson = liveJson;
        this.entrance = entrance;
        if (liveJson != null) {
            if (liveJson.is_live.equals("1")) {
                isLive = true;
            } else {
                isLive = false;
            }
        }
    }

    public void setShareTitle(String title) {
        this.shareTitle = title;
    }

    public void setAuditionVisible(boolean visible) {
        if (visible) {
            auditionView.setVisibility(View.VISIBLE);
        } else {
            auditionView.setVisibility(View.GONE);
        }
    }

    /**
     * Title mode shows the title and divider and hides the close icon; the other mode reverses
     * this. Each view changes only when its current visibility differs.
     */
    public void setTitleMode(boolean isTitle) {
        if (isTitle) {
            if (!UiUtils.isViewVisible(titleView)) {
                divider.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
            }
            if (UiUtils.isViewVisible(closeIcon)) {
                closeIcon.setVisibility(View.GONE);
            }
        } else {
            if (UiUtils.isViewVisible(titleView)) {
                titleView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            if (!UiUtils.isViewVisible(closeIcon)) {
                closeIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the title and reveals the enroll view and its layout. It also replaces the layout's
     * click listener on every call.
     */
    public void showEnroll() {
        if (UiUtils.isViewVisible(titleView)) {
            titleView.setVisibility(View.GONE);
        }
        if (!UiUtils.isViewVisible(enrollView)) {
            enrollView.setVisibility(View.VISIBLE);
            enrollLayout.setVisibility(View.VISIBLE);
        }
        enrollLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close listener is notified before the classId check, so it runs even when no
                // detail request follows.
                if (listener != null) {
                    listener.onClose();
                }
                if (TextUtils.isEmpty(classId)) {
                    return;
                }
                loadClassDetail(classId);
            }
        });
    }

    /**
     * The contentLayout null check makes repeated calls harmless: the first call cancels requests
     * tagged with this popup, destroys the web view, clears the container and nulls the field.
     */
    @Override
    public void onDestroy() {
        if (contentLayout != null) {
            OkGo.getInstance().cancelTag(this);
            UiUtils.destroyWebView(webView);
            contentLayout.removeAllViews();
            contentLayout = null;
            dismissProgress();
        }
    }

    /**
     * OK sets jumpConfirmed. For a live class it posts the close event and opens the live room
     * after 500 ms. Otherwise it starts the replay chain, and playRecord then sees jumpConfirmed
     * as true. Cancel only dismisses the dialog.
     */
    public final void showGoToOtherClassDialog(final boolean isCanOpenLive, final LiveJson mLiveJson) {
        DialogUtils.createMessageBuilder(activity, UiUtils.getString(R.string.go_to_other_class), false)
                .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //set jump confirmed.
                jumpConfirmed = true;
                if (isCanOpenLive) {
                    //通知前一个前直播界面关闭
                    EventBusUtils.post(new Event.CloseClassDetailFrontEvent(true));
                    UiUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VideoPlayerActivity.openLiveRoomWithVisitor(activity, mLiveJson, false);
                        }
                    }, 500L);
                } else {
                    fetchClassLiveInfo(mLiveJson);
                }
            }
        }).setNegativeButton(UiUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Shows the progress dialog.
     *
     * @param msg        the dialog message.
     * @param cancelable the dialog cancelable.
     */
    public final void showProgress(String msg, boolean cancelable) {
        // Creates the dialog only once and updates its message and cancelability on each call.
        // Exceptions from creating or showing it are printed and swallowed.
        try {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createProgressDialog(activity, msg);
            }
            if (progressDialog != null) {
                progressDialog.setCancelable(cancelable);
                progressDialog.setCanceledOnTouchOutside(cancelable);
                progressDialog.setMessage(msg);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same login rule as loadClassDetail and builds a LiveJson from the message's classId
     * and detailsId. Type code 200 opens the live room directly, or resets jumpConfirmed and
     * starts the replay. 300 and 3000 ask for confirmation first, and any other code does nothing.
     */
    public final void openRecord(ClassIntroBean classIntroBean, boolean isCanOpenLive) {
        String uid = App.getInstance().getUid();
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            ClassJumper.openLogin(activity);
        } else {
            LiveJson liveJson = new LiveJson();
            liveJson.classid = classIntroBean.classId;
            liveJson.topic_id = classIntroBean.detailsId;
            Logger.logMessage(getClass().getName() + "==", "liveJson.classid = " + liveJson.classid + "--topic_id"
                    + " = " + liveJson.topic_id + "-- jumpLive=" + isCanOpenLive);
            switch (typeCode) {
                case 200:
                    if (isCanOpenLive) {
                        VideoPlayerActivity.openLiveRoomWithVisitor(activity, liveJson, false);
                    } else {
                        jumpConfirmed = false;
                        fetchClassLiveInfo(liveJson);
                    }
                    break;
                case 300:
                case 3000:
                    showGoToOtherClassDialog(isCanOpenLive, liveJson);
                    break;
            }
        }
    }

    /**
     * Notified by the enroll layout's click handler in showEnroll before the class detail request.
     */
    public interface OnCloseListener {
        void onClose();
    }

    public interface OnResultListener {
        void onResult(String result);
    }

}
