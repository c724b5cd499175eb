/*
 * Shows a horizontally paged list of texts to read aloud, records and scores each one through the
 * oral-evaluation SDK, plays the reference audio or the saved recording, and uploads the scores.
 * initView2 reads the intent extras, marks which items already have a recording file and builds
 * the first score JSON; initRecyclerView wires the pager, whose snap callback keeps the counter,
 * step line and report button in line with the results. startOrStopRecord toggles a recording for
 * one position; its OralEvaluationListener appends audio through saveAudioFile and posts results
 * that end in submitScores. State is shared through public fields that the listener, runnables,
 * handler and callbacks all read and write.
 */
package com.beldavex.live.now.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.now.ui.entity.ScoreEntity;
import com.beldavex.live.now.ui.entity.SmartOralEvaluationContentEntity;
import com.beldavex.live.now.ui.entity.SmartOralEvaluationEntity;
import com.beldavex.live.now.ui.entity.UploadScoreResultEntity;
import com.beldavex.live.now.ui.mine.SmartOralEvaluationTestReportActivity;
import com.beldavex.live.now.ui.mine.adapter.SmartOralEvaluationAdapter;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;

import androidx.annotation.NonNull;

import app.net.callback.BaseResultCallback;
import app.nav.CollectionUtils;
import androidx.core.content.ContextCompat;
import logger.Logger;
import net.NetRequest;
import androidx.core.app.ActivityCompat;
import recorder.AudioPlayer;
import app.util.OralEvalParam;
import app.util.RecorderParams;
import app.util.ToastUtils;
import app.util.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @Description 智能口语测评
 */
public class SmartOralEvaluationActivity extends SimpleActivity implements View.OnClickListener{

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public LinearLayout stepLineLayout;
    public RecyclerView recyclerView;
    public TextView titleView;
    public TextView currentIndexView;
    public TextView totalIndexView;
    public TextView testReportView;
    /**
     * 播放
     */
    public AudioPlayer audioPlayer;
    /**
     * 录制
     */
    public TAIOralEvaluation oralEvaluation;
    /**
     * Intent extras read in initView2; topicId, alterId and resId go into the score upload, and
     * title, classTitle and classId into the report screen.
     */
    public String topicId;
    public String title;
    public String classTitle;
    public String classId;
    /**
     * Index of the item the last click or page snap acted on; it starts at -1, and MessageHandler
     * reads the item at this index for every message.
     */
    public int currentPosition = -1;
    public SmartOralEvaluationAdapter adapter;
    /**
     * 是否播放标准音频
     */
    public boolean isPlayingStandard;
    /**
     * 是否播放录音音频
     */
    public boolean isPlayingRecord;
    /**
     * 页面上的数据
     */
    public List<SmartOralEvaluationContentEntity> contentList;
    public SmartOralEvaluationEntity evaluationEntity;
    /**
     * True only when every item has a result with a suggested score above zero; initView2, the
     * snap callback and a successful upload recompute it, and it decides whether back shows the
     * exit dialog and whether the report button is visible.
     */
    public boolean allScored = true;
    /**
     * 要提交的分数 数据
     */
    public String scoreJson;
    /**
     * onActivityResult finishes this screen only when the report returns RESULT_OK under this
     * code.
     */
    public int reportRequestCode = 1;
    /**
     * Intent extra keys read in initView2 and sent to the report screen.
     */
    public static String EXTRA_DATA = "data";
    public static String EXTRA_TOPIC_ID = "topic_id";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_CLASS_TITLE = "calss_title";
    public static String EXTRA_CLASS_ID = "class_id";
    public static String EXTRA_ALTER_ID = "alter_id";
    public static String EXTRA_RES_ID = "res_id";
    public static String EXTRA_RES_TYPE = "res_type";
    public static String EXTRA_SCORE_COEFF = "score_coeff";
    public static String EXTRA_DATA_SCORES = "data_scores";
    public AlertDialog exitDialog;
    public String TAG = SmartOralEvaluationActivity.class.getSimpleName();
    /**
     * Set after a play call returns and cleared by stopPlayback and resetPlaying.
     */
    public boolean isPlaying;
    /**
     * Updates the items' playback flags from the messages it receives on the main looper. It holds
     * the activity weakly and ignores a message once the activity has been collected.
     */
    public static class MessageHandler extends Handler {
        public final WeakReference<SmartOralEvaluationActivity> activityRef;

        public MessageHandler(Looper looper, SmartOralEvaluationActivity activity) {
            super(looper);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SmartOralEvaluationActivity activity = activityRef.get();
            if(activity != null){
                // The item the click that started playback selected; the start message marks it as
                // the playing one.
                SmartOralEvaluationContentEntity  item = activity.adapter.getData().get(activity.currentPosition);
                switch (msg.what){
                    case 2:
                        // 播放开始
                        if (activity.isPlayingStandard) {
                            // Only one item shows as playing: every flag of the active kind is
                            // cleared before the current item's is set, and when neither playing
                            // flag is on no item flag changes.
                            for (int i = 0; i < activity.adapter.getData().size(); i++) {
                                activity.adapter.getData().get(i).setStartPlayerAudiol(false);
                            }
                            item.setStartPlayerAudiol(true);
                        } else if (activity.isPlayingRecord) {
                            for (int i = 0; i < activity.adapter.getData().size(); i++) {
                                activity.adapter.getData().get(i).setStartPlayerRecoderAudiol(false);
                            }
                            item.setStartPlayerRecoderAudiol(true);
                        }
                        activity.adapter.notifyDataSetChanged();
                        app.util.Logger.logObject("MyHandler", "播放:播放开始 ");
                        app.util.Logger.logObject("MyHandler", "播放:播放开始" + "mIsPlayerStandardAudio"+ activity.isPlayingStandard);
                        app.util.Logger.logObject("MyHandler", "播放:播放开始" + "mIsPlayerRecoderAudio" + activity.isPlayingRecord);
                        break;
                    case 0:
                        // 播放结束
                        if (activity.isPlayingStandard) {
                            for (int i = 0; i < activity.adapter.getData().size(); i++) {
                                activity.adapter.getData().get(i).setStartPlayerAudiol(false);
                            }
                        } else if (activity.isPlayingRecord) {
                            for (int i = 0; i < activity.adapter.getData().size(); i++) {
                                activity.adapter.getData().get(i).setStartPlayerRecoderAudiol(false);
                            }
                        }
                        activity.adapter.notifyDataSetChanged();
                        app.util.Logger.logObject("MyHandler", "播放:播放结束 ");
                        app.util.Logger.logObject("MyHandler", "播放:播放结束" + "mIsPlayerStandardAudio"+ activity.isPlayingStandard);
                        app.util.Logger.logObject("MyHandler", "播放:播放结束" + "mIsPlayerRecoderAudio" + activity.isPlayingRecord);
                        break;
                    case -28:
                        // 重置播放相关资源
                        activity.resetPlaying();
                        // resetPlaying only cleared isPlaying; these loops clear the item flags,
                        // while isPlayingStandard and isPlayingRecord stay as they were.
                        if (activity.isPlayingStandard) {
                            for (int i = 0; i < activity.adapter.getData().size(); i++) {
                                activity.adapter.getData().get(i).setStartPlayerAudiol(false);
                            }
                        } else if (activity.isPlayingRecord) {
                            for (int i = 0; i < activity.adapter.getData().size(); i++) {
                                activity.adapter.getData().get(i).setStartPlayerRecoderAudiol(false);
                            }
                        }
                        activity.adapter.notifyDataSetChanged();
                        app.util.Logger.logObject("MyHandler", "播放:播放错误 ");
                        app.util.Logger.logObject("MyHandler", "播放:播放错误" + "mIsPlayerStandardAudio"+ activity.isPlayingStandard);
                        app.util.Logger.logObject("MyHandler","播放:播放错误" + "mIsPlayerRecoderAudio" + activity.isPlayingRecord);
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Built on the main looper, so messages sent to it, including those from the AudioPlayer it is
     * given, are handled on the UI thread where the adapter may be touched.
     */
    public final MessageHandler mainHandler = new MessageHandler(Looper.getMainLooper(), this);

    /**
     * One worker thread for all writes, so appended chunks reach a file in the order they were
     * queued.
     */
    private static final ExecutorService AUDIO_SAVE_EXECUTOR = Executors.newSingleThreadExecutor();

    /** The folder recordings are saved in, ending in a separator: the storage root, or saveDir under it. */
    private static String recordingDir(String saveDir) {
        if (TextUtils.isEmpty(saveDir)) {
            return Environment.getExternalStorageDirectory() + File.separator;
        }
        // For example the default saveDir "com.beldavex.live" gives the storage root, a separator,
        // that folder name and a trailing separator.
        return Environment.getExternalStorageDirectory() + File.separator + saveDir + File.separator;
    }

    /**
     * Queues the write on one background thread and returns at once; writes run one at a time, in
     * call order. Nothing is written when external storage is not mounted or the directory cannot be
     * created. An empty saveDir writes to the storage root, and an empty fileName writes to
     * app_log.txt.
     */
    public static synchronized void saveAudioFile(final byte[] bytes, final String saveDir, final String fileName, final boolean append, final boolean addLf) {
        AUDIO_SAVE_EXECUTOR.execute(new Runnable() {
            public void run() {
                // The literal equals Environment.MEDIA_MOUNTED; in any other storage state the
                // bytes are dropped.
                if (Environment.getExternalStorageState().equals("mounted")) {
                    String absolutePath = recordingDir(saveDir);

                    File dir = new File(absolutePath);
                    if (!dir.exists() && !dir.mkdirs()) {
                        return;
                    }

                    File file;
                    if (TextUtils.isEmpty(fileName)) {
                        file = new File(absolutePath + "app_log.txt");
                    } else {
                        file = new File(absolutePath + fileName);
                    }

                    RandomAccessFile randomfile = null;
                    FileOutputStream out = null;

                    try {
                        // Append mode opens the file read-write, creating it if missing, and seeks
                        // to its current length so each chunk lands after the previous one.
                        if (append) {
                            randomfile = new RandomAccessFile(file, "rw");
                            randomfile.seek(file.length());
                            randomfile.write(bytes);
                            if (addLf) {
                                // The newline uses the platform default charset;
                                // OralEvaluationListener passes addLf false, so its audio files
                                // get no separators.
                                randomfile.write("\n".getBytes());
                            }
                        } else {
                            // Overwrite mode truncates any existing file before writing.
                            out = new FileOutputStream(file);
                            out.write(bytes);
                            out.flush();
                        }
                        if(file.exists()){
                            Logger.debug("file-----"+file.getPath());
                        }else{
                            Logger.debug("file--exists---"+file.getPath());
                        }
                    }catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // At most one handle is open, and closing it in finally releases the file
                        // after a failed write too.
                        try {
                            if (randomfile != null) {
                                randomfile.close();
                            }
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Leaves the item flags and the two playing-kind flags to the caller.
     */
    public final void resetPlaying() {
        isPlaying = false;
    }

    /**
     * Both branches stop playback first; with any item unscored the exit dialog asks before
     * leaving, and its confirm button calls finish.
     */
    @Override
    public void onBackPressedSupport() {
        if (!allScored) {
            stopPlayback();
            exitDialog.show();
        } else {
            stopPlayback();
            super.onBackPressedSupport();
        }
    }

    public final void initStepLine() {
        // An empty list leaves the step line as it is, which also avoids dividing by zero below.
        if (!CollectionUtils.isEmpty(adapter.getData())) {
            stepLineLayout.removeAllViews();
            // Each segment gets an equal integer share of the screen width, e.g. 1080 px over 7
            // items gives 154 px each and leaves 2 px unused.
            int width = UiUtils.getScreenWidth() / adapter.getData().size();
            for (int i = 0; i < adapter.getData().size(); i++) {
                View viewLine = new View(this);
                viewLine.setLayoutParams(new LinearLayout.LayoutParams(width,ViewGroup.LayoutParams.MATCH_PARENT));
                viewLine.setBackgroundResource(R.drawable.shape_line_gray);
                // One child per item in item order; updateStepLines indexes these children by item
                // position.
                stepLineLayout.addView(viewLine);
            }
        }

    }
    public int selectedIndex = -1;
    public final void initRecyclerView() {
        adapter = new SmartOralEvaluationAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Whatever position super.findTargetSnapPosition yields is treated as the newly shown item. The override stops
        // playback, stops a running recording, updates the counter and step line, and recomputes
        // allScored before returning the position unchanged.
        new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int aimPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                Log.d("PageSnap", "位置："+aimPosition);
                // Reset on every snap and recomputed below, starting false when the list is empty.
                allScored = true;
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    allScored = false;
                }
                stopPlayback();
                // Only positions inside the list move the counter, the step line and
                // currentPosition; the counter is one-based, so position 0 shows 1.
                if ((aimPosition + 1) <= adapter.getData().size()) {
                    // Leaving a page mid-recording stops it through the toggle; the stop callback
                    // clears the flag at the target position and then on every item still flagged.
                    if (oralEvaluation != null && oralEvaluation.isRecording()) {
                        startOrStopRecord(aimPosition);
                    }
                    currentIndexView.setText((aimPosition + 1) + "");
                    updateStepLines();
                    currentPosition = aimPosition;
                }

                // An item counts as scored only with a result whose suggested score is above zero;
                // a missing result or a score of 0 or less clears allScored.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getRecoderResultEntity() != null) {
                        if (adapter.getData().get(i).getRecoderResultEntity().getSuggestedScore() <= 0) {
                            allScored = false;
                        }
                    }else{
                        allScored = false;
                    }
                }
                if(allScored){
                    testReportView.setVisibility(View.VISIBLE);
                }else{
                    testReportView.setVisibility(View.GONE);
                }

                // The report opens by itself only when every item is scored, the snap target
                // equals the item count, and the top activity's simple class name is not the
                // report screen's.
                if (allScored && aimPosition==adapter.getData().size()&&!SmartOralEvaluationTestReportActivity.class.getSimpleName().equals(App.getInstance().getTopActivity().getClass().getSimpleName())) {
                    openReport();
                }
                // The position is returned unchanged, so the pager still scrolls where the base
                // helper chose.
                return aimPosition;
            }
        }.attachToRecyclerView(recyclerView);
        // The adapter gets its data before initStepLine, which sizes the step line from that data.
        recyclerView.setAdapter(adapter);
        adapter.setNewData(contentList);
        initStepLine();
        adapter.setListener(new SmartOralEvaluationAdapter.OnEvaluationActionListener() {
            @Override
            public void onRecordClick(SmartOralEvaluationContentEntity item, final int position) {
                // Both playing flags are cleared, so later playback messages leave the item flags
                // alone while recording toggles.
                currentPosition = position;
                isPlayingStandard = false;
                isPlayingRecord = false;
                startOrStopRecord(position);
            }

            @Override
            public void onScoreClick(SmartOralEvaluationContentEntity item,  int position) {
                currentPosition = position;
                // With storage unmounted the click does nothing, not even a toast.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String dirPath = recordingDir(saveDir);

                    File dir = new File(dirPath);
                    if (dir.exists()) {
                        // The same name startOrStopRecord records to: class title, entity id and
                        // position joined as text, e.g. "Unit", 7 and 2 give "Unit72".
                        String fileName = classTitle+evaluationEntity.getId()+(position);

                        File file = new File(dirPath + fileName);
                        if(!file.exists()){
                            ToastUtils.showShortText("录音后才可播放");
                        }
                        isPlayingStandard = false;
                        // Marks the recording kind, so the start message sets this item's
                        // setStartPlayerRecoderAudiol flag.
                        isPlayingRecord = true;
                        playRecord(file.getPath());

                    } else {
                        ToastUtils.showShortText("录音后才可播放");
                    }
                }
            }

            @Override
            public void onPlayClick(SmartOralEvaluationContentEntity item, final int position) {
                currentPosition = position;
                // getAudio's value goes to playRecord as the source unchanged.
                isPlayingStandard = true;
                isPlayingRecord = false;
                playRecord(item.getAudio());
            }
        });
    }

    /**
     * Builds the exit dialog without showing it; initView2 calls this so exitDialog exists before
     * onBackPressedSupport can show it.
     */
    public final void initExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_smart_oral_exit, null);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Confirm dismisses the dialog and finishes the screen; cancel only dismisses it.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();

            }
        });
        builder.setView(view);
        exitDialog = builder.create();
    }

    public void initAudioPlayer() {
        // Called lazily from playRecord on first use; the player gets mainHandler for its playback
        // messages.
        audioPlayer = new AudioPlayer(this, mainHandler);
    }

    public final void openReport() {
        // Sends the latest scoreJson, which initView2 builds and each submitScores replaces, plus
        // the titles and class id; the answer returns to onActivityResult under reportRequestCode.
        Intent intent = new Intent(this, SmartOralEvaluationTestReportActivity.class);
        intent.putExtra(EXTRA_DATA_SCORES, scoreJson);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CLASS_TITLE, classTitle);
        intent.putExtra(EXTRA_CLASS_ID, classId);
        startActivityForResult(intent, reportRequestCode);
    }

    /**
     * Folder under external storage that holds the recordings; recordingDir turns it into a full
     * path.
     */
    public String saveDir = "com.beldavex.live";
    public String alterId;
    public String resId;
    public int resType;
    /**
     * Parsed with Double.parseDouble at each recording start, so text that is not a number would
     * throw NumberFormatException there.
     */
    public String scoreCoeff="1.0";

    /**
     * Toggles recording for one position from the evaluator's isRecording state, creating the
     * evaluator once and reusing it.
     */
    public void startOrStopRecord(final int position) {
        if (oralEvaluation == null) {
            oralEvaluation = new TAIOralEvaluation();
        }

        if (oralEvaluation.isRecording()) {
            // Stops whichever recording is running; the UI callback clears the flag at position
            // and then any other item still flagged, so no item stays marked as recording.
            oralEvaluation.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(final TAIError taiError) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("评测录制声音主动结束——————", String.format("stopRecordAndEvaluation:%s", new Gson().toJson(taiError)));

                            adapter.getData().get(position).setStartRecoderAudio(false);
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                if (adapter.getData().get(i).isStartRecoderAudio()) {
                                    adapter.getData().get(i).setStartRecoderAudio(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            ToastUtils.showShortText("录音结束");
                        }
                    });
                }
            });
        } else {
            ToastUtils.showShortText("开始录音");
            // The item is flagged before starting and unflagged again if the start callback
            // reports an error.
            SmartOralEvaluationContentEntity evaluationContentEntity = adapter.getData().get(position);
            evaluationContentEntity.setStartRecoderAudio(true);
            adapter.setData(position, evaluationContentEntity);
            // The same name the score click plays and initView2 checks, so each position keeps one
            // recording file.
            final String fileName = classTitle+evaluationEntity.getId()+(position);
            // Makes the listener delete this position's old file on the first data chunk before
            // new audio is appended.
            needDeleteFile=true;
            // A new listener per recording binds this position and file name to the callbacks that
            // follow.
            oralEvaluation.setListener(new OralEvaluationListener(this, fileName, position));

            OralEvalParam params = new OralEvalParam();
            params.context = this;
            // Each recording gets a fresh random session id.
            params.sessionId = UUID.randomUUID().toString();
            params.appId = "YOUR_APP_ID";
            params.soeAppId = "";
            params.secretId = "YOUR_SECRET_ID";
            params.secretKey = "YOUR_SECRET_KEY";
            params.token = "";
            String refText = adapter.getData().get(position).getValue();
            Logger.debug("refText---" + refText+"mRestType---"+resType);
            params.workMode = 0;
            params.evalMode = 1;
            params.storageMode = 0;
            params.fileType=3;
            // resType defaults to 153 in initView2, so without that extra serverType is 0.
            if(resType==153){
                params.serverType=0;
            }else{
                params.serverType=1;
            }

            params.textMode=0;
            params.scoreCoeff = Double.parseDouble(scoreCoeff);
            params.refText = refText;
            Logger.debug("refText——"+params.refText);
            // workMode was just set to 0, so the first branch runs: timeout 5 and retryTimes 5.
            if (params.workMode == 0) {
                params.timeout = 5;
                params.retryTimes = 5;
            } else {
                params.timeout = 5;
                params.retryTimes = 0;
            }


            RecorderParams recParams = new RecorderParams();
            // The fragment size works out to 1 * 1024 = 1024.
            recParams.fragSize = (int) (Double.parseDouble("1") * 1024.0D);
            recParams.fragEnable = true;
            Log.d("test","fragEnable"+recParams.fragEnable);
            recParams.vadEnable = true;
            recParams.vadInterval = 5000;
            Log.d("params",params.toString());
            Log.d("recordParam",recParams.toString());
            oralEvaluation.setRecorderParam(recParams);
            // A failed start clears the item's recording flag; scores arrive through
            // OralEvaluationListener.
            oralEvaluation.startRecordAndEvaluation(params, new TAIOralEvaluationCallback() {
                @Override
                public void onResult(final TAIError taiError) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int errorCode = taiError.code;
                            Log.d("评测——开始录制——结果返回", "startRecordAndEvaluation——————" + new Gson().toJson(taiError));
                            // A non-zero code means recording did not begin, so the item's
                            // recording flag is cleared.
                            if (errorCode != 0) {
                                adapter.getData().get(position).setStartRecoderAudio(false);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });

                }
            });
        }

    }

    /**
     * 播放音频
     *
     * @param record
     */
    public final void playRecord(String record) {
        // A failing play is caught and printed, leaving isPlaying unchanged because it is set only
        // after play returns.
        try {

            if (audioPlayer == null) {
                initAudioPlayer();
            }

            Logger.debug("playpath-=---------" + record);
            audioPlayer.play(record);
            isPlaying = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared with OralEvaluationListener and EvaluationResultRunnable: set when a recording
     * starts, cleared by its first data chunk and by a successful final result.
     */
    public boolean needDeleteFile = false;
    /**
     * 停止播放
     */
    public final void stopPlayback() {
        // Only one kind of item flag is cleared, standard audio taking precedence, but the adapter
        // refresh and isPlaying reset happen in every case.
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        if (isPlayingStandard) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setStartPlayerAudiol(false);
            }
            isPlayingStandard = false;
        } else if (isPlayingRecord) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setStartPlayerRecoderAudiol(false);
            }
            isPlayingRecord = false;
        }
        adapter.notifyDataSetChanged();
        isPlaying = false;
    }

    /**
     * 更新stepLine颜色
     */
    public final void updateStepLines() {
        // Counts scored items, not their positions, and colors that many segments from the left,
        // e.g. 5 items with items 1 and 4 scored turn segments 0 and 1 blue; this local shadows
        // the field.
        int currentPosition = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getRecoderResultEntity() != null) {
                if (adapter.getData().get(i).getRecoderResultEntity().getSuggestedScore() > 0) {
                    currentPosition += 1;
                }
            }
            // Needs stepLineLayout to have at least one child per item, as initStepLine builds.
            stepLineLayout.getChildAt(i).setBackgroundResource(R.drawable.shape_line_gray);
        }
        for (int i = 0; i < currentPosition; i++) {
            stepLineLayout.getChildAt(i).setBackgroundResource(R.drawable.shape_line_blue);
        }
    }

    /**
     * 请求录制权限
     */
    public final void requestRecordPermission() {
        // Asks only when RECORD_AUDIO is not yet granted, using request code 1234.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1234);
        }

    }

    /**
     * 提交分数
     */
    public final void submitScores() {
        // Serialises one ScoreEntity per item into scoreJson and posts the upload to the calling
        // thread's looper after 100 ms.
        final String uid = App.getInstance().getUserIdSafe();
        final String token = App.getInstance().getToken();
        final String topicId = this.topicId;
        List<ScoreEntity > scoreEntities=new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            SmartOralEvaluationContentEntity child = adapter.getData().get(i);
            // A null item becomes an empty entity, keeping the list as long as the item list.
            if(child==null){
                child=new SmartOralEvaluationContentEntity();
            }
            scoreEntities.add(new ScoreEntity(child));
        }

        scoreJson = new Gson().toJson(scoreEntities);
        Logger.debug("score........."+scoreJson);
        // new Handler() binds to the calling thread's looper; EvaluationResultRunnable calls this
        // method on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NetRequest.getInstance().submitScore(alterId, uid, token, topicId, scoreJson, "", resId, this, new BaseResultCallback(SmartOralEvaluationActivity.this) {

                    @Override
                    public void onSuccess(JSONArray data) {
                        super.onSuccess(data);
                        allScored = true;
                        if(data.length()>0){
                            try {
                                // The first returned record's id replaces alterId, so later
                                // uploads from this screen send it.
                                UploadScoreResultEntity resultEntity = new Gson().fromJson(data.get(0).toString(), UploadScoreResultEntity.class);
                                if(resultEntity!=null){
                                    alterId=resultEntity.getId();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // allScored, set true above, is recomputed with the same rule as the snap
                        // callback before the report button and step line are refreshed.
                        if (CollectionUtils.isEmpty(adapter.getData())) {
                            allScored = false;
                        }
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            if (adapter.getData().get(i).getRecoderResultEntity() != null) {
                                if (adapter.getData().get(i).getRecoderResultEntity().getSuggestedScore() <= 0) {
                                    allScored = false;
                                }
                            } else {
                                allScored = false;
                            }
                        }

                        if (allScored) {
                            testReportView.setVisibility(View.VISIBLE);
                        } else {
                            testReportView.setVisibility(View.GONE);
                        }

                        updateStepLines();
                    }
                });
            }
        }, 100);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result leaves this screen open.
        if (requestCode == reportRequestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The report button is the only view that initView2 gives this listener.
        if (testReportView==v) {
            openReport();
        }
    }

    @Override
    public void onDestroy() {
        stopPlayback();
        // A running recording is stopped with a callback that does nothing, since the screen is
        // going away.
        if (oralEvaluation != null && oralEvaluation.isRecording()) {
            oralEvaluation.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError taiError) {
                }
            });
        }
        super.onDestroy();
    }

    @Override
    public void initView2() {
        toolbar = findViewById(R.id.tool_bar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        stepLineLayout = findViewById(R.id.ll_step_line);
        recyclerView = findViewById(R.id.rv_list);
        titleView = findViewById(R.id.tv_title);
        currentIndexView = findViewById(R.id.tv_current_index);
        totalIndexView = findViewById(R.id.tv_total_index);
        testReportView = findViewById(R.id.tv_test_report);
        initToolbar(toolbar, toolbarTitle, UiUtils.getString(R.string.smart_oral_evaluation), true);
        // Extras are read before initRecyclerView, which hands contentList to the adapter.
        evaluationEntity = (SmartOralEvaluationEntity) getIntent().getSerializableExtra(EXTRA_DATA);
        topicId = getIntent().getStringExtra(EXTRA_TOPIC_ID);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        classTitle = getIntent().getStringExtra(EXTRA_CLASS_TITLE);
        classId = getIntent().getStringExtra(EXTRA_CLASS_ID);
        alterId=getIntent().getStringExtra(EXTRA_ALTER_ID);
        resId=getIntent().getStringExtra(EXTRA_RES_ID);
        // A missing resource type defaults to 153.
        resType=getIntent().getIntExtra(EXTRA_RES_TYPE,153);
        scoreCoeff=getIntent().getStringExtra(EXTRA_SCORE_COEFF);
        Logger.debug("score_coeff"+scoreCoeff);
        // A null or empty extra, "0" and "0.0" all become "1.0"; a value such as "0.5" is kept.
        if(TextUtils.isEmpty(scoreCoeff)){
            scoreCoeff="1.0";
        }else if(scoreCoeff.equals("0.0")||scoreCoeff.equals("0")){
            scoreCoeff="1.0";
        }

        // Without an entity contentList stays null and the per-item loop below is skipped.
        if (evaluationEntity != null) {
            contentList = evaluationEntity.getSmartOralEvaluationContentEntityList();
        }
        titleView.setText(classTitle);
        currentIndexView.setText("1");
        testReportView.setOnClickListener(this);

        // initRecyclerView builds the step line that updateStepLines colors at the end, and
        // initExitDialog must run before any back press.
        initRecyclerView();
        requestRecordPermission();
        initExitDialog();
        List<ScoreEntity> scoreEntities = new ArrayList<>();
        if (contentList != null) {
            totalIndexView.setText("/" + contentList.size());
            if(!CollectionUtils.isEmpty(contentList)){
                for (int i = 0; i < contentList.size(); i++) {
                    // Copies only the result into a fresh entity, so the first scoreJson carries
                    // existing scores without the item's other fields.
                    SmartOralEvaluationContentEntity t = new SmartOralEvaluationContentEntity();
                    t.setRecoderResultEntity(contentList.get(i).getRecoderResultEntity());
                    scoreEntities.add(new ScoreEntity(t));

                    if (contentList.get(i).getRecoderResultEntity() != null) {
                        if (contentList.get(i).getRecoderResultEntity().getSuggestedScore() <= 0) {
                            allScored = false;
                        }
                    } else {
                        allScored = false;
                    }
                    // evaluationEntity is non-null here, since contentList is only ever set from
                    // it.
                    String fileName = classTitle+evaluationEntity.getId()+(i);
                    // saveLocal records whether this item's recording file is already on disk.
                    if (new File(recordingDir(saveDir) + fileName).exists()) {
                        contentList.get(i).setSaveLocal(true);
                    }else{
                        contentList.get(i).setSaveLocal(false);
                    }
                }
            }

        }

        if (allScored) {
            testReportView.setVisibility(View.VISIBLE);
        } else {
            testReportView.setVisibility(View.GONE);
        }
        // Gives openReport a score list before any new recording is uploaded.
        scoreJson = new Gson().toJson(scoreEntities);


        // Colors the step line from results that came with the data.
        updateStepLines();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_oral_evaluation;
    }
}
