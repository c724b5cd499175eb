/*
 * Runs the lesson screen that a live room opens, built from two WebViews: mWvLiveWeb shows the
 * lesson page and talks to its script through WVJBWebView handlers, and mWebView shows plain web
 * pages and handles Back. EventBus events bring in the lesson URL, titles, detailsList, the
 * selected position and the pay state, and the next and last buttons walk detailsList and reload
 * the lesson page. For non-teachers, recordCall messages from the page drive AudioRecorder and
 * AudioPlayer, and each state change goes back as LiveWebRecordHyBirdBean JSON. initData2 and
 * loadLiveUrl depend on the teacher and titleHidden flags, which getLayoutId reads from the
 * newInstance arguments.
 */
package com.beldavex.live.ui.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.MyBean.LiveWebRecordHyBirdBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.widget.MyWebViewForHome;
import com.beldavex.live.widget.web.WVJBWebView;

import recorder.AudioRecorder;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.mvp.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.AndPermission;

import recorder.AudioPlayer;
import recorder.PermissionDeniedDialog;

import app.data.LanguageSwitcher;
import net.NetRequest;
import app.net.callback.BaseResultCallback;
import app.chat.ChatSocketClient;
import app.util.FileUtils;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.SettingsPrefs;
import app.util.UiUtils;

/**
 * 直播平台调起的web
 */
public class LiveWebFragment
        extends BaseFragment {
    public static final String TAG = "LiveWebFragment";
    /**
     * These four are handler names shared with the page script. WEB_CALL is registered only for
     * teachers with web calls enabled, RECORD_CALL only for non-teachers, and the two callback
     * names are called from the app into the page.
     */
    public static final String WEB_CALL = "webCall";
    public static final String WEB_CALLBACK = "webCallback";
    public static final String RECORD_CALL = "recordCall";
    public static final String RECORD_CALLBACK = "recordCallback";
    /**
     * These are argument keys. newInstance writes them and getLayoutId reads them back.
     */
    public static final String IS_TEACHER = "isTeacher";
    public static final String IS_LIVE_ACTIVITY = "isLiveActivity";
    public static final String IS_TITLE_HIDE = "isTitleHide";
    public static final String ENTRANCE_KEY = "Entrace";
    public static final int REQUEST_CODE = 1001;
    /**
     * This is the plain page view. onLiveWebEvent shows it for isWeb events, and its history
     * drives onBackPressedSupport.
     */
    @BindView(R.id.refresh_WebView)
    MyWebViewForHome mWebView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_liveDetail_title)
    TextView mTvLiveDetailTitle;
    @BindView(R.id.iv_liveWeb_next)
    ImageView mIvLiveWebNext;
    @BindView(R.id.iv_liveWeb_last)
    ImageView mIvLiveWebLast;
    /**
     * This is the lesson view. It loads the lesson URL with user params added and carries the
     * recordCall, webCall and callback bridge.
     */
    @BindView(R.id.wv_liveWeb)
    MyWebViewForHome mWvLiveWeb;
    /**
     * This view is hidden by updateNoPayVisibility when the lesson is paid or is the sample, and
     * it is also hidden for plain web events.
     */
    @BindView(R.id.ll_nopay_content)
    LinearLayout mLlNopayContent;
    @BindView(R.id.ll_gotobuy)
    LinearLayout mLlGotobuy;
    /**
     * This is a bar whose width tracks page load progress as a share of the screen width, and it
     * is hidden at 100.
     */
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_liveDetail_title_en)
    TextView mTvLiveDetailTitleEn;
    @BindView(R.id.iv_liveWeb_go_details)
    ImageView mIvLiveWebGoDetails;
    private boolean teacher = false;
    private boolean liveActivity = false;
    private int entrance;
    /**
     * This flag, together with teacher, decides whether loadLiveUrl registers the WEB_CALL
     * handler.
     */
    private boolean webCallEnabled = false;
    /**
     * This flag is false between a refresh event and a successful fetchDetailsInfo. While it is
     * false, the next and last buttons only show a wait toast.
     */
    private boolean dataLoaded = true;
    /**
     * This flag is set only after AudioRecorder.start returns without an exception. stopRecording
     * and saveRecordAndStop clear it.
     */
    private boolean recording = false;
    private boolean playing = false;

    /**
     * A new recorder is made for each recording in startRecording.
     */
    private AudioRecorder audioRecorder;
    /**
     * This holds the last request parsed from the page. Later steps change its op, status and
     * recordTime and echo it back as JSON, so it must be set by a recordCall before any of them
     * run.
     */
    private LiveWebRecordHyBirdBean recordBean;
    /**
     * This first holds the record directory and then the full file path. It is cleared on error.
     */
    private String recordPath;
    private Rationale recordPermission;
    /**
     * This is the page's callback from the latest recordCall. It answers that request for start,
     * stop, play status and error.
     */
    private WVJBWebView.ResponseCallback<Object> recordResponse;
    private String recordFileName;
    private AudioPlayer audioPlayer;
    /**
     * This holds the latest progress value that PlayHandler received.
     */
    private int playPosition;
    /**
     * This maps each recording's no to the name of its file in the record directory. loadLiveUrl
     * empties it whenever a different URL is loaded.
     */
    private Map<String, String> recordFiles = new HashMap<>();
    /**
     * This is taken from the play-start message and sent back with stopPlayRecord.
     */
    private int recordTime;
    /**
     * This is the JSON pushed to the page by sendWebCallback, with each \" already turned into ".
     */
    private String webCallbackData;
    private float progressRatio = 0;
    /**
     * This is the last lesson URL loaded, with user params added. loadLiveUrl compares against it
     * to decide between reloading and only resending the callback.
     */
    private String loadedUrl;
    /**
     * sampleDetailsId, isPay and uId all come from DetailPayEvent.
     */
    private String sampleDetailsId;
    private String isPay;
    private String uId;
    /**
     * This is set by setWebCallback. When true, the web callback is sent once a load reaches 100
     * or when the same URL is asked for again.
     */
    private boolean pageLoaded;
    private boolean titleHidden;
    /**
     * This is set by a DetailPayEvent with goWeb, and it makes initData2 load pageUrl at once.
     */
    private boolean openWebDirectly;

    private String classId;
    // 上课地址
    private String pageUrl;
    //课堂标题
    private String detailTitle;
    private String detailTitleEn;
    /**
     * This is an index into detailsList, and the next and last buttons move it by one.
     */
    private int selectedPosition;
    private String detailsId;
    private String topicsUrl;
    private List<DetailsBean.ResesBean> detailsList;
    public String courseTitleEn;
    public String courseTitleCn;
    public String topicTitleEn;
    public String topicTitleCn;

    /**
     * The four values are kept in the arguments and read back in getLayoutId.
     */
    public static LiveWebFragment newInstance(boolean isTeacher, boolean isLiveActivity,
                                              boolean isTitleHide, int entrance) {
        LiveWebFragment liveWebFragment = new LiveWebFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_TEACHER, isTeacher);
        bundle.putBoolean(IS_LIVE_ACTIVITY, isLiveActivity);
        bundle.putBoolean(IS_TITLE_HIDE, isTitleHide);
        bundle.putInt(ENTRANCE_KEY, entrance);
        liveWebFragment.setArguments(bundle);
        return liveWebFragment;
    }

    @Override
    public boolean onBackPressedSupport() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    /**
     * 录音结束 逻辑统一,save保存文件，回传h5
     */
    private void handleRecordStop() {
        if (recording) {
            // The op is rewritten so the page sees stopRecord whatever the last request was.
            recordBean.op = "stopRecord";
            //记录本次录音
            recordFiles.put(recordBean.no, recordFileName);
            String json = gson.toJson(recordBean);
            Logger.logMessage(TAG, "Record::" + json);
            stopRecording();
            if (mWvLiveWeb != null) {
                mWvLiveWeb.callHandler(RECORD_CALLBACK, json, new WVJBWebView.ResponseCallback<Object>() {
                    @Override
                    public void onResult(Object data) {
                        Logger.logMessage(TAG, RECORD_CALLBACK + ":" + data);
                    }
                });
            }
        }
        if (playing) {
            stopPlayRecord();
        }
    }

    /**
     * 结束播放录音，停止播放，回传h5
     */
    private void stopPlayRecord() {
        // json stays the empty string when recordBean is null, and the page is still called with
        // it.
        String json = "";
        if (recordBean != null) {
            recordBean.op = "stopPlayRecord";
            recordBean.recordTime = recordTime;
            json = gson.toJson(recordBean);
            Logger.logMessage(TAG, "Record::" + json);
            stopPlayback();
        }
        if (mWvLiveWeb != null) {
            String finalJson = json;
            mWvLiveWeb.callHandler(RECORD_CALLBACK, finalJson, new WVJBWebView.ResponseCallback<Object>() {
                @Override
                public void onResult(Object data) {
                    Logger.logMessage(TAG, RECORD_CALLBACK + ":" + data.toString());
                }
            });
        }
    }

    /**
     * fragmentPosition is always -1 here. isGuide is true from the WEB_CALL handler and false from
     * the next and last buttons.
     */
    private void postTitleChange(boolean isGuide) {
        Event.LiveViewPagerEvent event = new Event.LiveViewPagerEvent();
        event.mChangeDetailsTitle = detailTitle;
        event.fragmentPosition = -1;
        event.changeTitle = isGuide;
        EventBusUtils.post(event);
    }

    @Override
    public int getLayoutId() {
        // All four arguments are read here. initData2 and loadLiveUrl later use teacher and
        // titleHidden.
        liveActivity = getArguments().getBoolean(IS_LIVE_ACTIVITY);
        teacher = getArguments().getBoolean(IS_TEACHER);
        titleHidden = getArguments().getBoolean(IS_TITLE_HIDE);
        entrance = getArguments().getInt(ENTRANCE_KEY);
        if (liveActivity) {
            return R.layout.fragment_live_detail_web;
        } else {
            return R.layout.fragment_live_class_detail_web;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarrageStopPlayOrRecord(LiveDialogEvent.BarrageStopPlayOrRecord event) {
        handleRecordStop();
        try {
            playHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHybirdEvent(Event.Hybird event) {
    }

    @Override
    public void initData2() {
        // Registering delivers any sticky DetailPayEvent at once through onDetailPayEvent. That
        // event can set openWebDirectly and pageUrl before they are checked below.
        EventBusUtils.register(this);
        // This rationale is shown by requestRecordPermission before it asks again.
        recordPermission = new PermissionDeniedDialog(UiUtils.getString(R.string.record_Perm_Denied));
        // Non-teachers get the recordCall bridge and a player. Teachers only tell the page
        // isTeacher "1" through recordCallback.
        if (!teacher) {
            registerRecordHandler();
            initAudioPlayer();
        } else {
            LiveWebRecordHyBirdBean bean = new LiveWebRecordHyBirdBean();
            bean.isTeacher = "1";
            String json = gson.toJson(bean);
            Logger.logMessage(TAG, "Record::" + json);
            if (mWvLiveWeb != null) {
                mWvLiveWeb.callHandler(RECORD_CALLBACK, json, new WVJBWebView.ResponseCallback<Object>() {
                    @Override
                    public void onResult(Object data) {
                        Logger.logMessage(TAG, RECORD_CALLBACK + ":" + data.toString());
                    }
                });
            }
        }
        // With the title hidden, the lesson view loses its margins, the no-pay block loses its
        // padding and the toolbar is removed. The margins are changed only when the params are
        // MarginLayoutParams.
        if (titleHidden && mWvLiveWeb.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams liveWebLayoutParams = (ViewGroup.MarginLayoutParams) mWvLiveWeb.getLayoutParams();
            liveWebLayoutParams.setMargins(UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0));
            mWvLiveWeb.setLayoutParams(liveWebLayoutParams);
            mLlNopayContent.setPadding(0, 0, 0, 0);
            mToolbar.setVisibility(View.GONE);
        }
        if (openWebDirectly) {
            loadLiveUrl(pageUrl);
            updateNoPayVisibility();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveWebEvent(Event.LiveWebEvent event) {
        Logger.logMessage(TAG, "LiveWebEvent:" + event.isWeb);
        // A refresh marks the data as not loaded. detailsList is not taken from this event; it is
        // rebuilt by fetchDetailsInfo from detailsId.
        if (event.isRefresh) {
            dataLoaded = false;
            mWebView.setVisibility(View.GONE);
            detailTitle = event.detailTitle;
            detailTitleEn = event.detailTitleEn;
            pageUrl = event.detailWebUrl;
            selectedPosition = event.selectPosition;
            LanguageSwitcher.applyFont(mTvLiveDetailTitle);
            UiUtils.setTextOrHideBoth(mTvLiveDetailTitle, detailTitle, mTvLiveDetailTitleEn, detailTitleEn);
            loadLiveUrl(pageUrl);
            topicTitleCn = event.topicTitleCN;
            topicTitleEn = event.topicTitleEN;
            detailsId = event.detailsId;
            courseTitleEn = event.courseTitleEn;
            courseTitleCn = event.courseTitleCn;
            topicsUrl = event.topicsUrl;
            fetchDetailsInfo(detailsId);
        } else {
            // A web event only shows the plain view and leaves the lesson state untouched.
            if (event.isWeb) {
                mWebView.setVisibility(View.VISIBLE);
                mLlNopayContent.setVisibility(View.GONE);
                loadWebUrl(event.webUrl);
            } else {
                mWebView.setVisibility(View.GONE);
                onLoadingChanged(true);
                detailTitle = event.detailTitle;
                detailTitleEn = event.detailTitleEn;
                pageUrl = event.detailWebUrl;
                selectedPosition = event.selectPosition;
                detailsList = event.detailsData;
                LanguageSwitcher.applyFont(mTvLiveDetailTitle);
                UiUtils.setTextOrHideBoth(mTvLiveDetailTitle, detailTitle, mTvLiveDetailTitleEn, detailTitleEn);
                loadLiveUrl(pageUrl);
                topicTitleCn = event.topicTitleCN;
                topicTitleEn = event.topicTitleEN;
                detailsId = event.detailsId;
                courseTitleEn = event.courseTitleEn;
                courseTitleCn = event.courseTitleCn;
                topicsUrl = event.topicsUrl;
                updateNoPayVisibility();
            }
        }
    }

    public void onLoadingChanged(boolean progress) {
    }

    /**
     * playStaus is "1" on success and "0" on failure. The answer uses recordBean and
     * recordResponse from the last recordCall.
     */
    private void sendPlayStatus(boolean isSuccess) {
        recordBean.playStaus = isSuccess ? "1" : "0";
        String json = gson.toJson(recordBean);
        Logger.logMessage(TAG, "Record::" + json);
        recordResponse.onResult(json);
    }

    /**
     * The partial file is deleted, the path and name are cleared, and a running recorder is
     * stopped. The page is then answered with recordStaus "0".
     */
    private void onRecordError() {
        UiUtils.showToastById(R.string.record_error);
        FileUtils.deleteFile(recordPath);
        recordPath = "";
        recordFileName = "";
        if (audioRecorder != null && audioRecorder.isRecording()) {
            audioRecorder.stop();
        }
        recordBean.recordStaus = "0";
        String jsonStr = gson.toJson(recordBean);
        Logger.logMessage(TAG, "Record::" + jsonStr);
        recordResponse.onResult(jsonStr);
    }

    private void stopRecording() {
        // The pause is cleared before stop, in the same order as saveRecordAndStop. The flag is
        // cleared even when nothing was recording.
        if (audioRecorder != null && audioRecorder.isRecording()) {
            audioRecorder.setPause(false);
            audioRecorder.stop();
        }
        recording = false;
    }

    private void stopPlayback() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        playing = false;
    }


    /**
     * Each \" becomes ", which reverses the escaping done in the WEB_CALL handler. For example,
     * {\"a\":1} is stored as {"a":1}.
     */
    public void setWebCallback(String data,boolean pageLoadSucceed) {
        this.webCallbackData = data.replace("\\\"", "\"");
        this.pageLoaded = pageLoadSucceed;
    }

    public void setWebCallEnabled(boolean isEnable) {
        this.webCallEnabled = isEnable;
    }

    /**
     * This is called by loadLiveUrl when a load reaches 100 with pageLoaded set, or when the same
     * URL is requested again.
     */
    public void sendWebCallback() {
        if (mWvLiveWeb != null) {
            mWvLiveWeb.callHandler(WEB_CALLBACK, this.webCallbackData, new WVJBWebView.ResponseCallback<Object>() {
                @Override
                public void onResult(Object data) {
                    Logger.logObject(TAG, "app调用网页成功" + data.toString());
                }
            });
        }
    }

    /**
     * detailsId must be a decimal integer string, because it is stored with parseInt as the global
     * last_switch_details_id. The returned string is what socket.sendJsCall returns for the
     * current lesson state.
     */
    public String buildHybirdUrl(ChatSocketClient socket, String fragmentIndex) {
        SettingsPrefs.putIntGlobal("last_switch_details_id", Integer.parseInt(detailsId));
        return socket.sendJsCall(fragmentIndex, detailTitle, detailTitleEn, pageUrl, String.valueOf(selectedPosition), detailsId, topicsUrl, topicTitleCn, topicTitleEn, courseTitleEn, courseTitleCn);
    }

    /**
     * This works like buildHybirdUrl but without a fragment index, going through sendRefreshData.
     */
    public String buildDefaultUrl(ChatSocketClient socket) {
        SettingsPrefs.putIntGlobal("last_switch_details_id", Integer.parseInt(detailsId));
        return socket.sendRefreshData(detailTitle, detailTitleEn, pageUrl, String.valueOf(selectedPosition), detailsId, topicsUrl, topicTitleCn, topicTitleEn, courseTitleEn, courseTitleCn);
    }

    /**
     * This is called with detailsId. The teacher filter is applied only when the logged-in uid and
     * the pay event's uId are both non-empty and equal. For example, "42" against "42" gives
     * teacher resources, while "42" against an empty uId gives the student filter.
     */
    private void fetchDetailsInfo(String classId) {
        NetRequest.getInstance().getResInfo(classId, "1", this, new BaseResultCallback(context) {
            @Override
            public void onSuccess(JSONObject reponse) {
                super.onSuccess(reponse);
                try {
                    // dataLoaded turns true before the parse, so the buttons work again even if
                    // reading info throws.
                    dataLoaded = true;
                    UserBean userBean = App.getInstance().loadUser();
                    if (TextUtils.isEmpty(userBean.getUid()) || TextUtils.isEmpty(uId)) {
                        detailsList = UiUtils.filterStudents(gson.fromJson(reponse.getString("info"), DetailsBean.class).reses);
                    } else if (userBean.getUid().equals(uId)) {
                        detailsList = UiUtils.filterTeacherResources(gson.fromJson(reponse.getString("info"), DetailsBean.class).reses);
                    } else {
                        detailsList = UiUtils.filterStudents(gson.fromJson(reponse.getString("info"), DetailsBean.class).reses);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onSuccessMessage(String message) {
                super.onSuccessMessage(message);
            }
        });
    }

    /**
     * Microphone and storage are asked for together. Granted leads to startRecording, and denied
     * shows a toast plus a dialog when any permission is always denied.
     */
    private void requestRecordPermission() {//进行权限申请
        Action permissionCallback = new Action() {
            @Override
            public void onAction(Object data) {
                startRecording();
            }
        };

        Action denyCallback = new Action() {
            @Override
            public void onAction(@NonNull Object data) {
                UiUtils.showToastById(R.string.record_Perm_Denied);
                // AndPermission passes the denied permissions as the list.
                if (AndPermission.hasAlwaysDeniedPermission(getContext(), (List<String>) data)) {
                    PermissionDeniedDialog.showConfirm(getContext(), UiUtils.getString(R.string.record_Perm_Denied));
                }
            }
        };
        AndPermission.with(this).runtime()
                .permission(Permission.Group.MICROPHONE, Permission.Group.STORAGE)
                .rationale(recordPermission)
                .onGranted(permissionCallback)
                .onDenied(denyCallback)
                .start();
    }

    /**
     * The block is hidden when isPay is "1" or when detailsId equals sampleDetailsId. For example,
     * isPay "0", sample "7" and detailsId "7" give GONE.
     */
    private void updateNoPayVisibility() {
        if (null != mLlNopayContent) {
            mLlNopayContent.setVisibility("1".equals(isPay) || sampleDetailsId.equals(detailsId) ? View.GONE : View.VISIBLE);
        }
    }

    /*静态内部类+弱引用持有Fragment*/
    private final PlayHandler playHandler = new PlayHandler(Looper.getMainLooper(), this);

    /*=播放音频 回传音频状态=*/
    private void initAudioPlayer() {
        // The player reports start, progress, end and error to playHandler.
        audioPlayer = new AudioPlayer(getActivity(), playHandler);
    }

    /**
     * Messages are dropped once the fragment has been collected. For start and progress, msg.obj
     * is read as an int.
     */
    public static class PlayHandler extends Handler {
        private final WeakReference<LiveWebFragment> fragmentRef;

        PlayHandler(Looper looper, LiveWebFragment fragment) {
            super(looper);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveWebFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    // 播放开始
                    case 2:
                        Logger.logObject(TAG, "播放:播放开始 ");
                        fragment.recordTime = (int) msg.obj;
                        // The start message's value is also written into recordBean before the
                        // success status is answered.
                        fragment.recordBean.recordTime = fragment.recordTime;
                        fragment.sendPlayStatus(true);
                        break;
                    // 播放结束
                    case 0:
                        Logger.logObject(TAG, "播放:播放结束 ");
                        fragment.playing = false;
                        // The end is pushed to the page through recordCallback with stopPlayRecord
                        // and the stored recordTime.
                        fragment.stopPlayRecord();
                        break;
                    // 播放错误
                    case -28:
                        Logger.logObject(TAG, "播放:播放错误 ");
                        // The pending playRecord request is answered with playStaus "0".
                        fragment.sendPlayStatus(false);
                        fragment.playing = false;
                        break;
                    // 播放进度
                    case 1:
                        fragment.playPosition = (int) msg.obj;
                        break;
                }
            }
        }
    }

    /*=录音 回传录音的状态=*/
    private void registerRecordHandler() {
        // Each call replaces recordResponse and recordBean, so every later answer goes to the
        // newest request.
        mWvLiveWeb.registerHandler(RECORD_CALL, new WVJBWebView.MessageHandler<Object, Object>() {
            @Override
            public void handle(Object data, WVJBWebView.ResponseCallback<Object> jsCallback) {
                String jsonStr = data.toString();
                Logger.logMessage(TAG, "recordCall:" + jsonStr);
                recordResponse = jsCallback;
                recordBean = gson.fromJson(
                        jsonStr, LiveWebRecordHyBirdBean.class);
                switch (recordBean.op) {
                    case "startRecord":
                        requestRecordPermission();
                        break;
                    case "stopRecord":
                        saveRecordAndStop();
                        break;
                    case "playRecord":
                        // A play request during a recording ends the recording instead, and the
                        // page gets a stopRecord answer rather than playback.
                        if (recording) {
                            recordBean.op = "stopRecord";
                            saveRecordAndStop();
                        } else {
                            String fileName = recordFiles.get(recordBean.no);
                            // When no file is stored for this no, the request is answered with a
                            // failed play status.
                            if (TextUtils.isEmpty(fileName)) {
                                recordBean.op = "playRecord";
                                sendPlayStatus(false);
                            } else {
                                // The path is rebuilt from the record directory and the stored
                                // file name.
                                recordPath = FileUtils.getRecordDir() + recordFiles.get(recordBean.no);
                                startPlayback();
                            }
                        }
                        break;
                    case "stopPlayRecord":
                        // The page is answered with the stored recordTime before the player stops.
                        recordBean.recordTime = recordTime;
                        String recordJson = gson.toJson(recordBean);
                        Logger.logMessage(TAG, "Record::" + recordJson);
                        recordResponse.onResult(recordJson);
                        stopPlayback();
                        break;
                }
            }
        });
    }

    /**
     * An empty uid or "0" opens login and stops here. Otherwise a progress dialog covers the
     * request, and every outcome dismisses it.
     */
    private void showClassDetail(String sclassId) {
        String uId = App.getInstance().getUid();
        if (TextUtils.isEmpty(uId) || "0".equals(uId)) {
            ClassJumper.openLogin(context);
            return;
        }
        showProgress(UiUtils.getString(R.string.please_wait), false);
        // A lesson opened from the pay event has no detailsList, and asks with no topic. Otherwise
        // selectedPosition must be within detailsList. tocid is turned into a string by appending "".
        NetRequest.getInstance().showClass(uId, sclassId, detailsList == null ? "" : detailsList.get(selectedPosition).tocid + "", this, new BaseResultCallback(context) {
            @Override
            public void onError(int amount, String message, String flag) {
                super.onError(amount, message, flag);
                dismissProgress();
            }

            @Override
            public void onConnectionFailed(String message) {
                super.onConnectionFailed(message);
                dismissProgress();
            }

            @Override
            public void onSuccess(JSONObject reponse) {
                super.onSuccess(reponse);//info->class
                Logger.logMessage(TAG, "showDetailClass:" + reponse);
                try {
                    dismissProgress();
                    JSONObject info = reponse.getJSONObject("info");
                    ClassBean classBean = gson.fromJson(info.getString("class"), ClassBean.class);
                    // The class parsed from info.class opens with the entrance value from the
                    // arguments.
                    ClassJumper.openClassDetail(LiveWebFragment.this.context, classBean, entrance);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //只加载web加载
    public void loadWebUrl(String liveUrl) {
        if (TextUtils.isEmpty(liveUrl)) {
            return;
        }
        Logger.logMessage(TAG, "loadJustUrl:" + liveUrl);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (mTvProgress == null) {
                    return;
                }
                if (progress == 100) {
                    mTvProgress.setVisibility(View.GONE);
                } else {
                    // 更新进度条
                    mTvProgress.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = mTvProgress.getLayoutParams();
                    params.width = progress * App.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels / 100;
                    mTvProgress.setLayoutParams(params);
                }
            }
        });
        mWebView.loadUrl(liveUrl);
    }


    /*==加载课堂网页 页面加载完成后执行h5回调 注册网页调用接口==*/
    public void loadLiveUrl(String liveUrl) {
        if (TextUtils.isEmpty(liveUrl)) {
            return;
        }
        Logger.logMessage(TAG, "url==ori:" + liveUrl);
        String url = UiUtils.appendUserParams(false, liveUrl);
        Logger.logMessage(TAG, "url==add:" + url);
        mWvLiveWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (mTvProgress == null) {
                    return;
                }
                if (progress == 100) {
                    mTvProgress.setVisibility(View.GONE);
                    // The stored web callback is pushed only after the load completes and only
                    // when pageLoaded is set.
                    if (pageLoaded) {
                        sendWebCallback();
                    }
                } else {
                    // 更新进度条
                    mTvProgress.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = mTvProgress.getLayoutParams();
                    params.width = progress * App.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels / 100;
                    mTvProgress.setLayoutParams(params);
                }

            }
        });
        if (url.equals(loadedUrl) && pageLoaded) {
            sendWebCallback();
        } else {
            recordFiles.clear();
            loadedUrl = url;
            mWvLiveWeb.loadUrl(url);
        }
        // The handler is registered again on every call while teacher and webCallEnabled are both
        // true.
        if (teacher && webCallEnabled) {
            mWvLiveWeb.registerHandler(WEB_CALL, new WVJBWebView.MessageHandler<Object, Object>() {
                @Override
                public void handle(Object data, WVJBWebView.ResponseCallback<Object> jsCallback) {
                    String jsonStr = data.toString();
                    Logger.logObject(TAG, "网页调用app：" + jsonStr);
                    // Quotes are escaped before the data is posted. For example, {"a":1} becomes
                    // {\"a\":1}, which setWebCallback undoes.
                    jsonStr = jsonStr.replace("\"", "\\\"");
                    Event.Hybird hybird = new Event.Hybird();
                    hybird.hybirdType = 100;
                    hybird.HybirdData = jsonStr;
                    EventBusUtils.post(hybird);
                    postTitleChange(true);
                }
            });
        }
    }

    private void startRecording() {//准备文件
        // The directory is created if it is missing, and if creation fails the page gets a failed
        // recording status.
        recordPath = FileUtils.getRecordDir();
        File file = new File(recordPath);
        if (!file.exists()) {
            boolean fileSave = file.mkdirs();
            if (!fileSave) {
                onRecordError();
                return;
            }
        }
        // The file name is the current time in milliseconds plus .mp3, and it is kept so the stop
        // can enter it into recordFiles.
        recordFileName = System.currentTimeMillis() + ".mp3";
        recordPath = FileUtils.getRecordDir() + recordFileName;
        audioRecorder = new AudioRecorder(new File(recordPath));
        audioRecorder.setErrorHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 22: 录音出错
                if (msg.what == 22) {
                    onRecordError();
                }
            }
        });
        try {
            audioRecorder.start();
            // recordStaus "1" and the recording flag are set only after start has not thrown.
            recordBean.recordStaus = "1";
            String json = gson.toJson(recordBean);
            Logger.logMessage(TAG, "Record::" + json);
            recordResponse.onResult(json);
            recording = true;
        } catch (IOException e) {
            e.printStackTrace();
            onRecordError();
        }
    }

    /**
     * The answer is sent only while the recorder is running, and it uses recordBean as the page
     * sent it. The flag is cleared either way.
     */
    private void saveRecordAndStop() {
        if (audioRecorder != null && audioRecorder.isRecording()) {
            recordFiles.put(recordBean.no, recordFileName);
            String json = gson.toJson(recordBean);
            Logger.logMessage(TAG, "Record::" + json);
            recordResponse.onResult(json);
            audioRecorder.setPause(false);
            audioRecorder.stop();
        }
        recording = false;
    }

    private void startPlayback() {
        // The player is made here if it was never created.
        if (audioPlayer == null) {
            initAudioPlayer();
        }
        audioPlayer.play(recordPath);
        playing = true;
    }

    @OnClick({R.id.iv_liveWeb_go_details, R.id.ll_gotobuy, R.id.iv_liveWeb_next, R.id.iv_liveWeb_last})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_liveWeb_go_details:
                // The current lesson fields are posted, followed by a pager event for position 1.
                Event.LiveDetailsEvent detailsEvent = new Event.LiveDetailsEvent();
                detailsEvent.topicTitleCN = topicTitleCn;
                detailsEvent.topicTitleEN = topicTitleEn;
                detailsEvent.detailsId = detailsId;
                detailsEvent.courseTitleEn = courseTitleEn;
                detailsEvent.courseTitleCn = courseTitleCn;
                detailsEvent.topicsUrl = topicsUrl;
                EventBusUtils.post(detailsEvent);
                Event.LiveViewPagerEvent pagerEvent = new Event.LiveViewPagerEvent();
                pagerEvent.fragmentPosition = 1;
                EventBusUtils.post(pagerEvent);
                break;

            case R.id.ll_gotobuy:
                showClassDetail(classId);
                break;
            case R.id.iv_liveWeb_next:
                // Both arrow buttons refuse to act while fetchDetailsInfo is still pending.
                if (!dataLoaded) {
                    UiUtils.showToast(UiUtils.getString(R.string.please_wait_data));
                    return;
                }
                if (detailsList != null) {
                    // The index stops at size - 1. With 5 items, position 3 moves to 4 and loads
                    // it, and position 4 shows already_behind.
                    if (selectedPosition < detailsList.size() - 1) {
                        pageUrl = detailsList.get(++selectedPosition).url;
                        detailTitle = detailsList.get(selectedPosition).title;
                        postTitleChange(false);
                        LanguageSwitcher.applyFont(mTvLiveDetailTitle);
                        UiUtils.setTextOrHideBoth(mTvLiveDetailTitle, detailTitle, mTvLiveDetailTitleEn, detailTitleEn);
                        loadLiveUrl(pageUrl);
                    } else {
                        UiUtils.showToastById(R.string.already_behind);
                    }
                }
                break;
            case R.id.iv_liveWeb_last:
                if (!dataLoaded) {
                    UiUtils.showToast(UiUtils.getString(R.string.please_wait_data));
                    return;
                }
                // Position 0 shows already_front. Otherwise the index drops by one and that item's
                // URL and title load.
                if (selectedPosition > 0) {
                    pageUrl = detailsList.get(--selectedPosition).url;
                    detailTitle = detailsList.get(selectedPosition).title;
                    postTitleChange(false);
                    LanguageSwitcher.applyFont(mTvLiveDetailTitle);
                    UiUtils.setTextOrHideBoth(mTvLiveDetailTitle, detailTitle, mTvLiveDetailTitleEn, detailTitleEn);
                    loadLiveUrl(pageUrl);
                } else {
                    UiUtils.showToastById(R.string.already_front);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The microphone and the player are let go with the screen.
        stopRecording();
        stopPlayback();
        playHandler.removeCallbacksAndMessages(null);
        // Removing the sticky pay event stops a later instance from receiving this lesson's pay
        // state when it registers.
        EventBusUtils.removeStickyEvent(Event.DetailPayEvent.class);
    }


    @Override
    public void onDestroyView() {
        // Both WebViews are torn down before the base class releases the view.
        UiUtils.destroyWebView(mWebView);
        UiUtils.destroyWebView(mWvLiveWeb);
        super.onDestroyView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDetailPayEvent(Event.DetailPayEvent event) {
        String mClassId = event.mClassId;
        classId = mClassId;
        sampleDetailsId = event.sampleDetailsId;
        isPay = event.isPay;
        uId = event.mUId;
        if (event.goWeb) {
            openWebDirectly = event.goWeb;
            pageUrl = event.detailWebUrl;
        }
        updateNoPayVisibility();
    }
}
