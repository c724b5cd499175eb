/*
 * Hosts a courseware web page in a WebView inside a collapsible card and relays JSON messages
 * between that page and the rest of the app through named bridge handlers. initData2 reads the
 * arguments built by newInstance and schedules loadWebPage one second later; the page URL and
 * which handlers get registered depend on whether the user is a teacher. Teachers push scroll
 * offsets to the page, while students receive data through loadJson, which expands or collapses
 * the card and forwards the data to the page. Messages from the page go to handleWebCall and are
 * reposted as LiveBarrageHybird events. For data type "133", students also get a
 * record-and-playback flow driven by recordCall messages; every recording and playback method
 * shares the stored reply callback and parsed bean, and player messages arrive on BarrageHandler.
 */
package com.beldavex.live.ui.live.barrage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.MultipleChoiceBean;
import com.beldavex.live.bean.MyBean.LiveBarrageWebJsBean;
import com.beldavex.live.bean.MyBean.LiveWebRecordHyBirdBean;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.widget.ExpandLayout;
import com.beldavex.live.widget.MyWebViewForHome;
import com.beldavex.live.widget.web.WVJBWebView;

import androidx.annotation.NonNull;

import app.data.AppConfig;
import app.data.LanguageSwitcher;
import app.mvp.BaseFragment;

import recorder.AudioRecorder;

import callback.BarrageView;

import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.AndPermission;

import recorder.AudioPlayer;
import recorder.PermissionDeniedDialog;

import app.util.FileUtils;

import app.util.EventBusUtils;
import app.util.Logger;
import app.util.UiUtils;
import app.util.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课件
 */

public class BarrageExercisesFragment extends BaseFragment implements BarrageView {
    public static final String TAG = "BarrageExercisesFragment";
    /**
     * Bridge handler names: the page calls WEB_CALL and RECORD_CALL, and the app calls the page's
     * WEB_CALLBACK and RECORD_CALLBACK.
     */
    public final static String WEB_CALL = "webCall";
    public final static String WEB_CALLBACK = "webCallback";
    public static final String RECORD_CALL = "recordCall";
    public static final String RECORD_CALLBACK = "recordCallback";
    /**
     * Appended with the fragment's position to every courseware URL built in loadWebPage, so the
     * page knows which item to show.
     */
    public static final String INDEX_PARAM = "&index=";
    public final static int REQUEST_CODE = 1001;
    /**
     * Its height is animated by the "close" and "open" statuses, using the measured height of
     * mCardViewContent as the target.
     */
    @BindView(R.id.rl_exercises_layout)
    ExpandLayout mRlExercisesLayout;
    @BindView(R.id.cardView)
    RelativeLayout mCardView;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.cardView_content)
    FrameLayout mCardViewContent;
    /**
     * Latest student payload from loadJson, already unescaped. It is sent to the page again after
     * the first full load, so data that arrives before the page is ready is not lost; it stays ""
     * if nothing has arrived yet.
     */
    private String hybridData = "";
    /**
     * Kept so onDestroy can cancel the delayed page load if the fragment goes away within the
     * first second.
     */
    private Runnable loadPageTask;
    /**
     * Created only for data type "133", before initRecordFlow, because initPlayer hands it to the
     * AudioPlayer.
     */
    private BarrageHandler playHandler;
    private MyWebViewForHome webView;
    private Rationale permissionRequest;
    /**
     * Reply callback from the most recent recordCall message. Recording and playback status
     * replies (start, stop, error, play state) are all answered through it, so it must be set
     * before any of those methods run.
     */
    private WVJBWebView.ResponseCallback resultCallback;
    /**
     * Parsed from the latest recordCall message and reused as the reply object: its op, status and
     * recordTime fields are changed in place and serialized back.
     */
    private LiveWebRecordHyBirdBean recordBean;
    /**
     * Holds the record directory first and then the full file path of the current recording; it is
     * also the path that playback opens.
     */
    private String recordPath;
    private String recordFileName;
    private AudioPlayer audioPlayer;
    private AudioRecorder audioRecorder;
    private boolean recording = false;
    private boolean playing = false;
    private int recordTime;
    private int playPosition;
    /**
     * Maps the page's recording key (bean.no) to a file name inside the record directory. An entry
     * is added only when a recording is stopped, and recording again under the same key replaces
     * the older file name.
     */
    private Map<String, String> recordFiles = new HashMap<>();
    private String dataId;
    private String dataType;
    private int position;
    private boolean isTeacher;
    private String chooseQuestionUrl = "";
    /**
     * Makes sure sendHybridDataToWeb is scheduled only on the first time progress reaches 100, not
     * on later reloads.
     */
    private boolean firstLoad = true;

    /**
     * Each value is stored under a fixed key that initData2 and loadWebPage read back; liveData
     * becomes dataId.
     */
    public static BarrageExercisesFragment newInstance(boolean isTeacher, String liveData, String fragType, int index,
                                                       String chooseQuestionUrl) {
        BarrageExercisesFragment fragment = new BarrageExercisesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_teacher", isTeacher);
        bundle.putString("_data", liveData);
        bundle.putString("_dataType", fragType);
        bundle.putInt("_position", index);
        bundle.putString("_chooseQuestionUrl", chooseQuestionUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showCard() {
        mCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadJson(String data) {
        if (!isTeacher) {
            Logger.logMessage(TAG, "app传递数据给网页:" + data);
            data = data.replace("\\\"", "\"");
            hybridData = data;
            MultipleChoiceBean multipleChoiceBean = new Gson().fromJson(data, MultipleChoiceBean.class);
            if (multipleChoiceBean != null && !TextUtils.isEmpty(multipleChoiceBean.getStatus())) {
                String status = multipleChoiceBean.getStatus();
                // "close" passes true and "open" passes false to animateHeight; any other status
                // leaves the card as it is, but the data is still forwarded to the page.
                if (status.equals("close")) {
                    mRlExercisesLayout.animateHeight(true, ViewUtils.getViewHeight(mCardViewContent));
                } else if (status.equals("open")) {
                    mRlExercisesLayout.animateHeight(false, ViewUtils.getViewHeight(mCardViewContent));
                }
            }
            if (webView != null) {
                // Copied into a new local because data was reassigned above, and the anonymous
                // callback can only capture an effectively final variable.
                String finalData = data;
                webView.callHandler(WEB_CALLBACK, finalData, new WVJBWebView.ResponseCallback<String>() {

                    @Override
                    public void onResult(String result) {
                        Logger.logObject(TAG, "app调用网页成功3:" + finalData + "   result:" + result);
                    }
                });
            }
        }
    }

    @Override
    public void moveContent(int scroll) {
        if (isTeacher) {
            LiveBarrageWebJsBean liveBarrageWebJsBean = new LiveBarrageWebJsBean();
            liveBarrageWebJsBean.op = "web_scroll";
            liveBarrageWebJsBean.value = scroll;
            String s = gson.toJson(liveBarrageWebJsBean);
            if (webView != null) {
                webView.callHandler(WEB_CALLBACK, s, new WVJBWebView.ResponseCallback<String>() {

                    @Override
                    public void onResult(String result) {
                        Logger.logObject(TAG, "app调用网页成功2" + result);
                    }
                });
            }
        }
    }

    /**
     * Stops an active recording and tells the page through a new RECORD_CALLBACK call rather than
     * the stored reply callback. The file is saved under bean.no and the JSON is built before the
     * recorder stops. Any ongoing playback is stopped and reported as well.
     */
    private void stopRecordingAndNotify() {
        if (recording) {
            recordBean.op = "stopRecord";
            LiveWebRecordHyBirdBean bean = recordBean;
            recordFiles.put(bean.no, recordFileName);
            String s = gson.toJson(bean);
            Logger.logMessage(TAG, "Record::" + s);
            stopRecording();
            if (webView != null) {
                webView.callHandler(RECORD_CALLBACK, s, new WVJBWebView.ResponseCallback<String>() {

                    @Override
                    public void onResult(String value) {
                        Logger.logMessage(TAG, "recordCallback:" + value);
                    }
                });
            }
        }
        if (playing) {
            sendStopPlayRecord();
        }
    }

    /**
     * bean is the same object as recordBean, so op and recordTime are changed on the shared bean
     * too; releasePlayer also clears the playing flag.
     */
    private void sendStopPlayRecord() {
        LiveWebRecordHyBirdBean bean = recordBean;
        bean.op = "stopPlayRecord";
        bean.recordTime = recordTime;
        String s = gson.toJson(bean);
        Logger.logMessage(TAG, "Record::" + s);
        releasePlayer();
        if (webView != null) {
            webView.callHandler(RECORD_CALLBACK, s, new WVJBWebView.ResponseCallback<String>() {

                @Override
                public void onResult(String value) {
                    Logger.logMessage(TAG, "recordCallback:" + value);
                }
            });
        }
    }

    /**
     * dataType must be a numeric string, because Integer.valueOf throws on anything else.
     */
    private void handleWebCall(String data) {
        // Stays -1 unless the page sent op "material", in which case it takes the fragment's data
        // type. Empty data, a parse failure or any other op leaves it at -1.
        int fragmentType = -1;
        MultipleChoiceBean multipleChoiceBean = null;
        Logger.logObject(TAG, "mCurrDataType=" + dataType);
        Logger.logObject(TAG, "网页调用app：" + data);
        int fragType = Integer.valueOf(dataType);
        if (!TextUtils.isEmpty(data)) {
            try {
                multipleChoiceBean = new Gson().fromJson(data, MultipleChoiceBean.class);
                if (multipleChoiceBean != null && !TextUtils.isEmpty(multipleChoiceBean.getOp()) && multipleChoiceBean.getOp().equals("material")) {
                    fragmentType = fragType;
                }
            } catch (Exception e) {
                Logger.logError(TAG, e);
            }
        }
        if (fragmentType != -1) {
            // Material messages are acted on only for these data types and only if they carry a
            // status; for other types, or with no status, nothing is posted.
            if (fragmentType == 112 || fragmentType == 104 || fragmentType == 122 || fragmentType == 132 || fragmentType == 134) {
                if (multipleChoiceBean != null && !TextUtils.isEmpty(multipleChoiceBean.getStatus())) {
                    String status = multipleChoiceBean.getStatus();
                    if (status.equals("close")) {
                        mRlExercisesLayout.animateHeight(true, ViewUtils.getViewHeight(mCardViewContent));
                    } else if (status.equals("open")) {
                        mRlExercisesLayout.animateHeight(false, ViewUtils.getViewHeight(mCardViewContent));
                    }
                    // The first replace turns every quote into \" and the second removes every
                    // backslash, so the net result is the input with all backslashes removed. For
                    // example, {"op":"x"} comes out unchanged.
                    String s = data.replace("\"", "\\\"").replace("\\", "");
                    LiveDialogEvent.LiveBarrageHybird newEvent = new LiveDialogEvent.LiveBarrageHybird();
                    newEvent.barrageHybirdData = s;
                    EventBusUtils.post(newEvent);
                }
            }
        } else {
            Logger.logObject(TAG, "网页调用app：" + data);
            // Non-material messages are always reposted; the same escaping as above strips every
            // backslash.
            String s = data.replace("\"", "\\\"").replace("\\", "");
            LiveDialogEvent.LiveBarrageHybird newEvent = new LiveDialogEvent.LiveBarrageHybird();
            newEvent.barrageHybirdData = s;
            EventBusUtils.post(newEvent);
        }
    }


    /**
     * 向网页发送缓存的混合数据，并注册网页调用
     */
    public void sendHybridDataToWeb() {
        if (!isTeacher) {
            Logger.logMessage(TAG, "mHyBridData1:" + hybridData);
            if (webView != null) {
                webView.callHandler(WEB_CALLBACK, hybridData, new WVJBWebView.ResponseCallback<String>() {

                    @Override
                    public void onResult(String result) {
                        Logger.logObject(TAG, "app调用网页成功1" + result);
                    }
                });
            }


            if (webView != null) {
                webView.registerHandler(WEB_CALL, new WVJBWebView.MessageHandler<Object, Object>() {
                    @Override
                    public void handle(Object obj, WVJBWebView.ResponseCallback<Object> callback) {
                        String data = obj.toString();
                        handleWebCall(data);
                    }
                });
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_barrage_exercises;
    }


    @Override
    public View getCardView() {
        return mCardView;
    }

    /**
     * Teacher-only, and called from loadWebPage. webView is not null-checked here, so initData2
     * must have run first.
     */
    public void registerWebCall() {
        if (isTeacher) {
            webView.registerHandler(WEB_CALL, new WVJBWebView.MessageHandler<Object, Object>() {

                @Override
                public void handle(Object obj, WVJBWebView.ResponseCallback<Object> callback) {
                    String data = obj.toString();
                    handleWebCall(data);
                }
            });
        }
    }


    /**
     * Asks for microphone and storage permissions, showing permissionRequest as the rationale.
     * Recording starts only on grant. On denial a toast is shown, and the confirm dialog appears
     * only when the permission is permanently denied.
     */
    private void startRecordWithPermission() {
        AndPermission.with(this).runtime().permission(Permission.RECORD_AUDIO,
                Permission.WRITE_EXTERNAL_STORAGE).rationale(permissionRequest).onGranted(new
                Action() {
            @Override
            public void onAction(Object data) {
                startRecording();
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(@NonNull Object value) {
                UiUtils.showToastById(R.string.record_Perm_Denied);
                if (AndPermission.hasAlwaysDeniedPermission(getActivity(), (java.util.List<String>) value)) {
                    PermissionDeniedDialog.showConfirm(getActivity(), UiUtils.getString(R.string
                            .record_Perm_Denied));
                }
            }
        }).start();
    }

    private void initPlayer() {
        // Player events are posted to playHandler, which turns them into status replies to the
        // page.
        audioPlayer = new AudioPlayer(getActivity(), playHandler);
    }

    /**
     * Students get the recordCall handler and a player. Teachers instead send the page a bean with
     * isTeacher "1" and register no record handler.
     */
    private void initRecordFlow() {
        if (!isTeacher) {
            registerRecordCall();
            initPlayer();
        } else {
            LiveWebRecordHyBirdBean callbackBean = new LiveWebRecordHyBirdBean();
            callbackBean.isTeacher = "1";
            String s = gson.toJson(callbackBean);
            Logger.logMessage(TAG, "Record::" + s);
            if (webView != null) {
                webView.callHandler(RECORD_CALLBACK, s, new WVJBWebView.ResponseCallback<String>() {

                    @Override
                    public void onResult(String value) {
                        Logger.logMessage(TAG, "recordCallback:" + value);
                    }
                });
            }
        }
    }

    private void registerRecordCall() {
        // Every message replaces resultCallback and recordBean, so a reply always goes to the
        // newest request. An op the switch does not list is ignored.
        webView.registerHandler(RECORD_CALL, new WVJBWebView.MessageHandler<Object, Object>() {

            @Override
            public void handle(Object obj, WVJBWebView.ResponseCallback<Object> callback) {
                String data = obj.toString();
                Logger.logMessage(TAG, "recordCall:" + data);
                resultCallback = callback;
                recordBean = gson.fromJson(data, LiveWebRecordHyBirdBean.class);
                switch (recordBean.op) {
                    case "playRecord":
                        // If a recording is running, a play request stops it instead, and the
                        // reply carries op "stopRecord" (sent by stopRecord only while the
                        // recorder is still recording).
                        if (recording) {
                            recordBean.op = "stopRecord";
                            stopRecord();
                        } else {
                            String path = recordFiles.get(recordBean.no);
                            // No saved file for this key means the reply reports playStaus "0"
                            // with nothing played.
                            if (TextUtils.isEmpty(path)) {
                                recordBean.op = "playRecord";
                                updatePlayStatus(false);
                            } else {
                                // The map holds only the file name, so the record directory is
                                // prefixed to it here.
                                recordPath = FileUtils.getRecordDir() + recordFiles.get(recordBean.no);
                                startPlayback();
                            }
                        }
                        break;
                    case "startRecord":
                        startRecordWithPermission();
                        break;
                    case "stopRecord":
                        stopRecord();
                        break;
                    case "stopPlayRecord":
                        // Replies with the last duration reported by the player, then stops
                        // playback.
                        recordBean.recordTime = recordTime;
                        String s = gson.toJson(recordBean);
                        Logger.logMessage(TAG, "Record::" + s);
                        resultCallback.onResult(s);
                        releasePlayer();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 加载课件网页
     */
    private void loadWebPage() {
        String resultUrl;
        if (isTeacher) {
            resultUrl = chooseQuestionUrl + INDEX_PARAM + position;
        } else {
            String url = getArguments().getString("_chooseQuestionUrl");
            if (!TextUtils.isEmpty(url)) {
                // The regex "\\\\" matches a single backslash, so every backslash is removed
                // before the JSON check.
                url = url.replaceAll("\\\\", "");
                try {
                    if (url.startsWith("{")) {
                        JSONObject jsonObject = new JSONObject(url);
                        // A JSON value with "imageurl" uses that URL plus the index. A JSON value
                        // without it is used as a whole and gets no index parameter.
                        if (jsonObject.has("imageurl")) {
                            resultUrl = jsonObject.getString("imageurl") + INDEX_PARAM + position;
                        } else {
                            resultUrl = url;
                        }
                    } else {
                        // A plain URL just gets the index appended, for example "q?a=1" with
                        // position 2 becomes "q?a=1&index=2"; a JSON parse failure falls back to
                        // the same form.
                        resultUrl = url + INDEX_PARAM + position;
                    }
                } catch (JSONException e) {
                    Logger.logError(TAG, e);
                    resultUrl = url + INDEX_PARAM + position;
                }
            } else {
                String subjectUrl = AppConfig.getSubjectUrl(dataType);
                resultUrl = subjectUrl + "id=" + dataId + INDEX_PARAM + position;
            }
        }
        resultUrl = UiUtils.appendUserParams(true, resultUrl);
        if (isTeacher) {
            resultUrl += "&tranShow=true";
        } else {
            resultUrl += "&tranShow=false";
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.logMessage(TAG, "newProgress:" + newProgress);
                // The callback can fire after the view is unbound, so a null progress bar ends it
                // early.
                if (mTvProgress == null) {
                    return;
                }
                if (newProgress == 100) {
                    mTvProgress.setVisibility(View.GONE);
                    if (firstLoad) {
                        firstLoad = false;
                        UiUtils.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                sendHybridDataToWeb();
                            }
                        }, 1000);
                    }
                } else {
                    mTvProgress.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = mTvProgress.getLayoutParams();
                    // The progress bar width is proportional to the screen width, e.g. 1080 px at
                    // 40% gives 1080*40/100 = 432 px; multiplying first avoids truncating
                    // newProgress/100 to zero.
                    params.width = App.getInstance().getApplicationContext().getResources().getDisplayMetrics
                            ().widthPixels * newProgress / 100;
                    mTvProgress.setLayoutParams(params);
                }
            }
        });
        // "&app=true" and the language parameter are added only here, after the role flag.
        webView.loadUrl(resultUrl + "&app=true" + LanguageSwitcher.bookParam);
        Logger.logObject(TAG, "resultUrl:" + resultUrl + "&app=true" + LanguageSwitcher.bookParam);
        // Registered after loadUrl; it has effect only for teachers.
        registerWebCall();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopPlayOrRecord(LiveDialogEvent.BarrageStopPlayOrRecord msg) {
        stopRecordingAndNotify();
        try {
            if (playHandler != null) {
                playHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveBarrageHybird(LiveDialogEvent.LiveBarrageHybird event) {
    }

    /**
     * Replies through the stored callback with playStaus "1" or "0"; recordBean and resultCallback
     * must already be set by a recordCall message.
     */
    private void updatePlayStatus(boolean statuts) {
        recordBean.playStaus = statuts ? "1" : "0";
        String s = gson.toJson(recordBean);
        Logger.logMessage(TAG, "Record::" + s);
        resultCallback.onResult(s);
    }

    /**
     * Undoes a failed recording: it deletes the file, clears the path and name, stops the recorder
     * if it is still running, and replies with recordStaus "0".
     */
    private void onRecordError() {
        UiUtils.showToastById(R.string.record_error);
        FileUtils.deleteFile(recordPath);
        recordPath = "";
        recordFileName = "";
        if (audioRecorder != null && audioRecorder.isRecording()) {
            audioRecorder.stop();
        }
        recording = false;
        recordBean.recordStaus = "0";
        String s = gson.toJson(recordBean);
        Logger.logMessage(TAG, "Record::" + s);
        resultCallback.onResult(s);
    }

    /**
     * Only the teacher branch of loadWebPage reads this field.
     */
    public void setChooseQuestionUrl(String url) {
        chooseQuestionUrl = url;
    }

    @Override
    public void setStatus(String status) {
    }

    @Override
    public void setActive(boolean visible) {
    }


    /**
     * The file name is the current time in milliseconds plus ".mp3", so each recording gets a new
     * file. If the directory cannot be created, onRecordError is reported and no recorder is made.
     */
    private void startRecording() {
        recordPath = FileUtils.getRecordDir();
        File file = new File(recordPath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                onRecordError();
                return;
            }
        }
        recordFileName = System.currentTimeMillis() + ".mp3";
        recordPath = FileUtils.getRecordDir() + recordFileName;
        audioRecorder = new AudioRecorder(new File(recordPath));
        // The recorder reports failures asynchronously through this handler; only message 22 is
        // treated as an error.
        audioRecorder.setErrorHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 录音出错
                if (msg.what == 22) {
                    onRecordError();
                }
            }
        });
        try {
            // The page is told recordStaus "1", and recording is set only after start succeeds; an
            // IOException goes through onRecordError instead.
            audioRecorder.start();
            recordBean.recordStaus = "1";
            String s = gson.toJson(recordBean);
            Logger.logMessage(TAG, "Record::" + s);
            resultCallback.onResult(s);
            recording = true;
        } catch (IOException e) {
            e.printStackTrace();
            onRecordError();
        }
    }

    private void startPlayback() {
        // The player can be missing if no record flow was set up, so it is created on first use.
        if (audioPlayer == null) {
            initPlayer();
        }
        audioPlayer.play(recordPath);
        playing = true;
    }


    private void releasePlayer() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        playing = false;
    }

    /**
     * The file is saved and the reply sent only while the recorder is actually recording.
     * recording is cleared in every case, so a second stop is harmless.
     */
    private void stopRecord() {
        if (audioRecorder != null && audioRecorder.isRecording()) {
            recordFiles.put(recordBean.no, recordFileName);
            String s = gson.toJson(recordBean);
            Logger.logMessage(TAG, "Record::" + s);
            resultCallback.onResult(s);
            audioRecorder.setPause(false);
            audioRecorder.stop();
        }
        recording = false;
    }

    /**
     * Stops without saving the file or replying. It is used on teardown and by
     * stopRecordingAndNotify, which saves and notifies itself.
     */
    private void stopRecording() {
        if (audioRecorder != null && audioRecorder.isRecording()) {
            audioRecorder.setPause(false);
            audioRecorder.stop();
        }
        recording = false;
    }


    @Override
    public void onDestroy() {
        // Cancels the delayed page load in case it has not run yet.
        UiUtils.removeCallback(loadPageTask);
        if (mRlExercisesLayout != null) {
            mRlExercisesLayout.cancelAnimation();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Recorder and player are stopped before the WebView is destroyed, while the view still
        // exists.
        stopRecording();
        releasePlayer();
        UiUtils.destroyWebView(webView);
        super.onDestroyView();

    }

    /**
     * Registers for events, then reads every argument. The page load is delayed by one second,
     * while the record flow for type "133" is set up at once, with playHandler created first.
     */
    @Override
    public void initData2() {
        EventBusUtils.register(this);
        webView = rootView.findViewById(R.id.wv_exercises);
        permissionRequest = new PermissionDeniedDialog(UiUtils.getString(R.string.record_Perm_Denied));
        Bundle permBundle = getArguments();
        isTeacher = permBundle.getBoolean("is_teacher", false);
        dataId = permBundle.getString("_data");
        dataType = permBundle.getString("_dataType");
        position = permBundle.getInt("_position");
        String chooseQuestionUrl = permBundle.getString("_chooseQuestionUrl");
        setChooseQuestionUrl(chooseQuestionUrl);

        //加载网页
        loadPageTask = new Runnable() {
            @Override
            public void run() {
                loadWebPage();
            }
        };
        UiUtils.postDelayed(loadPageTask, 1000);
        if ("133".equals(dataType)) {
            playHandler = new BarrageHandler(Looper.getMainLooper(), this);
            initRecordFlow();
        }
    }

    /**
     * Holds the fragment weakly so queued player messages do not keep a destroyed fragment alive;
     * messages that arrive after it is collected are ignored.
     */
    private static class BarrageHandler extends Handler {
        private final WeakReference<BarrageExercisesFragment> weakFragment;

        private BarrageHandler(Looper looper, BarrageExercisesFragment activty) {
            super(looper);
            weakFragment = new WeakReference<>(activty);
        }

        @Override
        public void handleMessage(Message msg) {
            BarrageExercisesFragment fragment = weakFragment.get();
            if (fragment != null) {
                // 播放器消息：2 开始，0 结束，-28 错误，1 播放进度
                switch (msg.what) {
                    case 2:
                        Logger.logObject(TAG, "播放:播放开始 ");
                        // On start, msg.obj carries an Integer that becomes recordTime; it is
                        // copied into the bean and reported with playStaus "1".
                        fragment.recordTime = (Integer) msg.obj;
                        fragment.recordBean.recordTime = fragment.recordTime;
                        fragment.updatePlayStatus(true);
                        break;
                    case 0:
                        Logger.logObject(TAG, "播放:播放结束 ");
                        // On end, playing is cleared and stopPlayRecord is sent to the page
                        // through RECORD_CALLBACK, which also stops the player.
                        fragment.playing = false;
                        fragment.sendStopPlayRecord();
                        break;
                    case -28:
                        Logger.logObject(TAG, "播放:播放错误 ");
                        // On error, the page gets playStaus "0" and the flag is cleared, but the
                        // player is not stopped.
                        fragment.updatePlayStatus(false);
                        fragment.playing = false;
                        break;
                    case 1:
                        // Playback position is only stored, never sent to the page.
                        fragment.playPosition = (Integer) msg.obj;
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
