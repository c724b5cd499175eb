/*
 * Shows a course introduction web page and turns messages the page sends through the "webIntro"
 * bridge handler into native actions: opening the pay detail, a live room, a recorded video or a
 * detail web page. initView2 reads the URL and entrance from the intent, then loads the page. The
 * entrance picks both the codes handed to the next page and whether a confirm dialog comes first.
 * Recorded video takes two requests, class live info then the CDN record URL, under one progress
 * dialog; finishPending decides whether this page closes after the player opens.
 */
package com.beldavex.live.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.BaseWebViewActivity;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.ClassIntroBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.beldavex.live.widget.web.WVJBWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.NetRequest;

import app.net.callback.BaseResultCallback;
import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.UiUtils;

public class ClassIntroActivity extends BaseWebViewActivity {
    public static final String LOAD_URL = "load_url";
    public static final String LOAD_ENTRANCE = "load_entrace";
    public static final String LOAD_TITLE = "load_title";
    public static final String TAG = "ClassIntroActivity";
    public static final String WEB_INTRO = "webIntro";
    /**
     * Read from the LOAD_ENTRANCE extra, -1 when absent; 200, 300 and 3000 are the only values the
     * switches below act on.
     */
    public int entrance;
    public String webUrl;
    /**
     * True only between onStart and onStop; the bridge handler drops messages while it is false.
     */
    public boolean started;
    /**
     * Set by confirming the finish-study dialog and cleared on the entrance 200 record path;
     * playRecord reads it to decide whether this page closes after launching the player.
     */
    public boolean finishPending = false;

    @Override
    public void onRefresh() {
        // The uid is joined with "&", so webUrl must already carry a query string; this call also
        // serves as the first load from initJsBridge.
        mWebView.loadUrl(webUrl + "&uid=" + App.getInstance().getUid());
    }

    // Maps the entrance this page was opened from to the code handed to the next page
    public final int getEntranceCode(boolean forStudy) {
        // Entrances 300 and 3000 share codes: entrance 300 with forStudy true gives 301, the value
        // onPayAndClose looks for, and with false gives 302; entrance 200 gives 201 or 202; any
        // other entrance, the -1 default included, gives -1.
        switch (entrance) {
            case 300:
            case 3000:
                return forStudy ? 301 : 302;
            case 200:
                return forStudy ? 201 : 202;
            default:
                return -1;
        }
    }

    public final void playRecord(final LiveJson json) {
        // Asks for the CDN address of json.record_id; json is filled in place and handed to the
        // player once the URL arrives.
        NetRequest.getInstance().getAliCdnRecord(json.record_id, ClassIntroActivity.this, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray response) {
                super.onSuccess(response);
                // Dismissing first closes the progress dialog opened in loadClassLive even when
                // the parsing below throws.
                dismissProgressDialog();
                try {
                    // Only the first element is read; an empty array throws JSONException, which
                    // is printed, and no player opens.
                    JSONObject object = response.getJSONObject(0);
                    json.video_url = object.getString("url");
                    // After a confirmed finish-study dialog the front detail page is told to
                    // close, and 500 ms later the player opens and this page finishes; otherwise
                    // this page stays under the player.
                    if (finishPending) {
                        EventBusUtils.post(new Event.CloseClassDetailFrontEvent(true));
                        UiUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                VideoPlayerActivity.launchLiveIntent(activity, json, false);
                                ClassIntroActivity.this.finish();
                            }
                        }, 500L);
                    } else {
                        VideoPlayerActivity.launchLiveIntent(activity, json, false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg, String responseData) {
                super.onError(code, msg, responseData);
                dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgressDialog();
            }
        });
    }

    public final void readIntentExtras() {
        webUrl = getIntent().getStringExtra(LOAD_URL);
        // With the -1 default, getEntranceCode returns -1 and openClassVideo does nothing.
        entrance = getIntent().getIntExtra(LOAD_ENTRANCE, -1);
    }

    public final void initJsBridge() {
        onRefresh();
        // The page sends a JSON string that is parsed into ClassIntroBean; its method field picks
        // the action, and any value outside the four cases is ignored.
        mWebView.registerHandler("webIntro", new WVJBWebView.MessageHandler<Object, Object>() {
            @Override
            public void handle(Object data, WVJBWebView.ResponseCallback<Object> callBack) {
                String method = data.toString();
                Logger.logObject(TAG, "网页调用app：" + method);
                // Messages arriving while the activity is stopped are dropped, so no dialog or new
                // page is started from the background.
                if (started) {
                    try {
                        ClassIntroBean bean = SimpleActivity.gson.fromJson(method, ClassIntroBean.class);
                        switch (bean.method) {
                            case "pay":
                                showClassDetail(bean.classId);
                                break;
                            case "live":                      //直播
                                openClassVideo(bean, true);
                                break;
                            case "record":                      //课程视频
                                openClassVideo(bean, false);
                                break;
                            case "detailWeb":
                                openDetailWeb(bean);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public final void openDetailWeb(ClassIntroBean bean) {
        Intent intent = new Intent(activity, DetailWebActivity.class);
        intent.putExtra("web_data", bean);
        // false selects the second code, for example 302 for entrance 300 or 202 for entrance 200.
        intent.putExtra("web_entrace", getEntranceCode(false));
        startActivity(intent);
    }

    public final void showClassDetail(String id) {
        String uid = App.getInstance().getUid();
        // An empty uid or "0" counts as logged out: the login screen opens and no request is sent.
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            ClassJumper.openLogin(activity);
            return;
        }
        showProgressDialog(UiUtils.getString(R.string.please_wait), false);
        NetRequest.getInstance().showClass(uid, id, "", this, new BaseResultCallback(this) {
            @Override
            public void onError(int code, String msg, String responseData) {
                super.onError(code, msg, responseData);
                dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                Logger.logMessage(TAG, "showDetailClass:" + response);
                try {
                    dismissProgressDialog();

                    // The class data is read as a string under info.class and parsed with the
                    // shared gson instance.
                    JSONObject info = response.getJSONObject("info");
                    ClassBean bean = SimpleActivity.gson.fromJson(info.getString("class"), ClassBean.class);
                    // true selects the first code, for example 301 for entrance 300, the code
                    // onPayAndClose later matches to close this page.
                    int enterCode = getEntranceCode(true);
                    ClassJumper.openGoPayDetailClass(activity, bean, enterCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void loadClassLive(final LiveJson json) {
        // This dialog is not dismissed on success here; playRecord dismisses it after the second
        // request, so it spans both calls.
        showProgressDialog(UiUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getClassLiveInfo(json.classid, json.topic_id, activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray response) {
                super.onSuccess(response);
                Logger.logMessage(TAG, "getClassLiveInfo:" + response);
                try {
                    // Only the first entry is used; its record_id is what playRecord requests.
                    Object object = response.get(0);

                    LiveJson liveJson = SimpleActivity.gson.fromJson(object.toString(), LiveJson.class);
                    playRecord(liveJson);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(int code, String msg, String responseData) {
                super.onError(code, msg, responseData);
                dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgressDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCloseEvent(Event.LiveCloseClassIntroEvent iEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayAndClose(Event.PayAndCloseEvent iEvent) {
        // Matches the code this page hands to the pay detail when its entrance is 300 or 3000, so
        // pages opened from entrance 200 stay open.
        if (301 == iEvent.currEntrace) {
            finish();
        }
    }

    public final void showFinishStudyDialog(final boolean openVideo, final LiveJson json) {
        DialogUtils.createMessageBuilder(activity, UiUtils.getString(R.string.isfinishstudy), false)
                .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before either branch so the record path, which goes through
                        // loadClassLive and playRecord, also closes this page once the player
                        // opens.
                        finishPending = true;
                        if (openVideo) {
                            // The live branch needs no request: it closes the front detail page,
                            // then opens the live room and finishes after 500 ms, as playRecord
                            // does.
                            EventBusUtils.post(new Event.CloseClassDetailFrontEvent(true));
                            UiUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    VideoPlayerActivity.openLiveRoomWithVisitor(activity, json, false);
                                    ClassIntroActivity.this.finish();
                                }
                            }, 500L);
                        } else {
                            loadClassLive(json);
                        }
                    }
                })
                .setNegativeButton(UiUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public final void openClassVideo(ClassIntroBean bean, boolean openVideo) {
        String uid = App.getInstance().getUid();
        // Same logged-out test as showClassDetail.
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            ClassJumper.openLogin(activity);
            return;
        }
        LiveJson json = new LiveJson();
        json.classid = bean.classId;
        json.topic_id = bean.detailsId;

        // Entrance 200 acts at once and keeps this page open; 300 and 3000 ask first through the
        // dialog; any other entrance, -1 included, does nothing.
        switch (entrance) {
            case 200:
                if (openVideo) {
                    VideoPlayerActivity.openLiveRoomWithVisitor(activity, json, false);
                } else {
                    // Cleared so playRecord leaves this page open under the player.
                    finishPending = false;
                    loadClassLive(json);
                }
                break;
            case 3000:
            case 300:
                showFinishStudyDialog(openVideo, json);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Posted before super.onDestroy so subscribers learn that this page is closing.
        EventBusUtils.post(new Event.LiveCloseClassIntroEvent());
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's history; only when none is left does the activity handle
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    public void initView2() {
        super.initView2();
        EventBusUtils.register(this);
        // Must run before initJsBridge, whose first load builds the URL from webUrl.
        readIntentExtras();
        initJsBridge();
    }
}
