/*
 * Runs a dialog that records one audio clip for a story, dialogue or card item, lets the user play
 * it back, and on save uploads the file and writes the returned address into that item. A caller
 * first passes the item, its adapter, a file name, a content id and a parent view through one of
 * three setters, which also fix the type code. The state field only decides which controls are
 * visible, while the recording and playing flags follow the recorder and player. Playback progress
 * arrives as messages on a main-looper handler, and dismissing stops both devices, hides the
 * parent view and clears the item's highlight.
 */
package recorder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.adapter.AudioCardsRecorderAdapter;
import com.beldavex.live.adapter.AudioDialogueRecorderAdapter;
import com.beldavex.live.adapter.AudioStoryRecorderAdapter;
import com.beldavex.live.bean.MyBean.expand.AudioCardsRecorderBean;
import com.beldavex.live.bean.MyBean.expand.AudioDialogueRecorderBean;
import com.beldavex.live.bean.MyBean.expand.AudioStoryRecorderBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.main.audio.LineWaveVoiceView;

import androidx.annotation.NonNull;

import app.net.callback.BaseResultCallback;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.DialogUtils;
import app.util.UiUtils;

import base.BaseDialog;


import net.NetRequest;

import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.AndPermission;

import app.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import online.osslab.CircleProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioRecorderDialog extends BaseDialog implements View.OnClickListener {

    private static final String TAG = "AudioRecorderDialog";

    /**
     * Type code set by the setters; both the upload response handler and resetSelection switch on
     * it to pick the story, dialogue or card item and adapter.
     */
    private String recordType;
    private AudioCardsRecorderBean.ContentBean cardContent;
    private AudioStoryRecorderBean.ContentBean storyContent;
    private AudioDialogueRecorderBean.ContentBean dialogueContent;
    private AudioCardsRecorderAdapter cardAdapter;
    private AudioStoryRecorderAdapter storyAdapter;
    private AudioDialogueRecorderAdapter dialogueAdapter;

    /**
     * File name without extension, taken from the setters' fileUrl argument; startRecorder appends
     * .mp3 and places it in the record directory.
     */
    private String fileName;
    /**
     * Id sent with the update request that stores the uploaded audio address on the server.
     */
    private String contentId;


    /**
     * One of three setters that must run before the dialog is shown. onDismiss hides parentView,
     * and resetSelection switches on recordType and uses the matching content and adapter; the
     * fields for the other two kinds stay null.
     */
    public void setDialogueContent(String type, AudioDialogueRecorderBean.ContentBean contentBean, String fileUrl, String contentId, AudioDialogueRecorderAdapter dialogueAdapter, View parentView) {
        this.recordType = type;
        this.dialogueContent = contentBean;
        this.fileName = fileUrl;
        this.contentId = contentId;
        this.dialogueAdapter = dialogueAdapter;
        this.parentView = parentView;
    }


    /**
     * Card counterpart of setDialogueContent; the card's _isParentRed and _isChildRedNum later
     * decide which sound field receives the uploaded address.
     */
    public void setCardContent(String recordType, AudioCardsRecorderBean.ContentBean cardContent, String fileUrl, String contentId, AudioCardsRecorderAdapter cardsAdapter, View parentView) {
        this.recordType = recordType;
        this.cardContent = cardContent;
        this.fileName = fileUrl;
        this.contentId = contentId;
        this.cardAdapter = cardsAdapter;
        this.parentView = parentView;
    }


    private View parentView;

    /**
     * State codes read only by updateViewsForState; only their being distinct matters.
     */
    private static final int STATE_IDLE = 1000;
    private static final int STATE_RECORDING = 1001;
    private static final int STATE_RECORDED = 1002;
    private static final int STATE_PLAYING = 1003;

    /**
     * state drives visibility only; recording and playing track the recorder and player themselves
     * and are what the stop paths check.
     */
    private int state = STATE_IDLE;
    private boolean recording = false;
    private boolean playing = false;

    protected RelativeLayout btnContent;
    protected Button cancelButton;
    protected Button saveButton;

    protected RelativeLayout controlContent;
    protected ImageView tapStartView;
    protected ImageView tapStopView;
    protected RelativeLayout playContent;
    protected ImageView playView;
    protected ImageView stopPlayView;
    protected CircleProgressBar progressBar;
    protected TextView tapText;
    protected Chronometer recordTimer;
    protected TextView playTimeText;


    /**
     * Clip length in milliseconds, set when the player posts message 2; playPosition is set by
     * message 1. Both are formatted by formatTime.
     */
    protected int duration;
    protected int playPosition;

    /**
     * Full path of the current recording and the file uploaded on save; set to an empty string
     * after a failed start.
     */
    protected String filePath;
    AudioRecorder recorder;

    /**
     * Rationale that AndPermission shows before asking again for the recording and storage
     * permissions.
     */
    private Rationale permissionRequest;
    private LineWaveVoiceView waveView;


    public void setStoryContent(String type, AudioStoryRecorderBean.ContentBean contentBean, String fileUrl, String contentId, AudioStoryRecorderAdapter storyAdapter, View parentView) {
        this.recordType = type;
        this.storyContent = contentBean;
        this.fileName = fileUrl;
        this.contentId = contentId;
        this.storyAdapter = storyAdapter;
        this.parentView = parentView;

    }

    /**
     * Non-null only while the progress dialog is showing; dismissUploadProgress clears it.
     */
    ProgressDialog uploadProgress;

    /**
     * The progress dialog cannot be closed by back or an outside touch, so it stays until
     * dismissUploadProgress runs from an upload or update callback.
     */
    private void showUploadProgress() {
        uploadProgress = DialogUtils.createProgressDialog(getActivity(), UiUtils.getString(R.string.upload_avatar));

        uploadProgress.setCancelable(false);
        uploadProgress.setCanceledOnTouchOutside(false);
        uploadProgress.show();
    }


    /**
     * Sets visibility for the four states. IDLE and RECORDED also stop the chronometer and wave
     * and zero the ring. RECORDED keeps the stopped chronometer visible so the recorded length
     * stays on screen, while PLAYING hides it and shows the play time text instead.
     */
    private void updateViewsForState() {
        switch (state) {
            case STATE_IDLE:
                // INVISIBLE, unlike GONE, keeps the save and cancel row's space in the layout.
                btnContent.setVisibility(View.INVISIBLE);
                tapStartView.setVisibility(View.VISIBLE);
                tapText.setVisibility(View.VISIBLE);
                tapStopView.setVisibility(View.GONE);
                recordTimer.setVisibility(View.GONE);
                waveView.setVisibility(View.GONE);

                playContent.setVisibility(View.GONE);
                playTimeText.setVisibility(View.GONE);
                stopTimer();
                break;
            case STATE_RECORDING:
                btnContent.setVisibility(View.INVISIBLE);
                tapStartView.setVisibility(View.GONE);
                tapText.setVisibility(View.GONE);
                tapStopView.setVisibility(View.VISIBLE);
                recordTimer.setVisibility(View.VISIBLE);
                waveView.setVisibility(View.VISIBLE);

                playContent.setVisibility(View.GONE);
                playTimeText.setVisibility(View.GONE);
                break;
            case STATE_RECORDED:
                btnContent.setVisibility(View.VISIBLE);
                tapStartView.setVisibility(View.GONE);
                tapText.setVisibility(View.GONE);
                tapStopView.setVisibility(View.GONE);
                recordTimer.setVisibility(View.VISIBLE);

                waveView.setVisibility(View.GONE);
                playContent.setVisibility(View.VISIBLE);
                playTimeText.setVisibility(View.GONE);
                playView.setVisibility(View.VISIBLE);
                stopPlayView.setVisibility(View.GONE);
                stopTimer();
                break;
            case STATE_PLAYING:
                btnContent.setVisibility(View.VISIBLE);
                tapStartView.setVisibility(View.GONE);
                tapText.setVisibility(View.GONE);
                tapStopView.setVisibility(View.GONE);
                recordTimer.setVisibility(View.GONE);
                waveView.setVisibility(View.GONE);

                playContent.setVisibility(View.VISIBLE);
                playTimeText.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_audiorecorder;
    }


    /**
     * Views must be bound before updateViewsForState and the listeners touch them. createPlayer
     * passes handler, which the field initializer already built at construction, before this runs.
     */
    @Override
    public void initViews(View contentView) {
        bindViews(contentView);
        permissionRequest = new PermissionDeniedDialog(UiUtils.getString(R.string.record_Perm_Denied));
        updateViewsForState();
        bindClickListeners();
        createPlayer();
    }

    private void bindViews(View contentView) {

        btnContent = contentView.findViewById(R.id.rl_recorderdia_btn_content);
        cancelButton = contentView.findViewById(R.id.btn_recorderdia_cancel);
        saveButton = contentView.findViewById(R.id.btn_recorderdia_save);

        controlContent = contentView.findViewById(R.id.rl_recorderdia_control_content);
        tapStartView = contentView.findViewById(R.id.iv_recorderdia_tap_start);
        tapStopView = contentView.findViewById(R.id.iv_recorderdia_tap_stop);

        playContent = contentView.findViewById(R.id.rl_recorderdia_play_content);
        playView = contentView.findViewById(R.id.iv_recorderdia_tap_play);
        stopPlayView = contentView.findViewById(R.id.iv_recorderdia_tap_stopplay);

        progressBar = contentView.findViewById(R.id.progress);
        tapText = contentView.findViewById(R.id.tv_recorder_tap);
        recordTimer = contentView.findViewById(R.id.tv_recorder_rectime);
        playTimeText = contentView.findViewById(R.id.tv_recorder_playtime);
        waveView = contentView.findViewById(R.id.lineWaveVoice);
    }

    /**
     * Restores the play button, ring and total-time text without calling the player; used when the
     * player reports an error.
     */
    private void resetPlayback() {
        playView.setVisibility(View.VISIBLE);
        stopPlayView.setVisibility(View.GONE);

        playing = false;

        playTimeText.setText(formatTime(duration));
        progressBar.setProgress(0f);
    }

    /**
     * Same UI reset as resetPlayback, plus player.stop, for stops started by the user or the
     * lifecycle.
     */
    private void stopPlayback() {
        playView.setVisibility(View.VISIBLE);
        stopPlayView.setVisibility(View.GONE);
        playing = false;
        playTimeText.setText(formatTime(duration));
        progressBar.setProgress(0f);

        if (player != null) {
            player.stop();
        }

    }

    /**
     * The player is recreated here if resetSelection released it. Duration and progress arrive
     * later through handler messages 2 and 1.
     */
    private void startPlayback() {
        if (player == null) {
            createPlayer();
        }
        player.play(filePath);
        playView.setVisibility(View.GONE);
        stopPlayView.setVisibility(View.VISIBLE);
        playing = true;
    }


    /**
     * Only onGranted starts recording, so a refused or cancelled request leaves the dialog idle.
     */
    private void requestPermissionAndRecord() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.RECORD_AUDIO, Permission.WRITE_EXTERNAL_STORAGE)
                .rationale(permissionRequest)
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object data) {
                        startRecordingSession();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull Object data) {
                        UiUtils.showToastById(R.string.record_Perm_Denied);
                        // data holds the denied permissions. If any of them was denied
                        // permanently, the system will not prompt again, so a dialog leading to
                        // the app settings is shown instead.
                        if (AndPermission.hasAlwaysDeniedPermission(getActivity(), (java.util.List<String>) data)) {
                            PermissionDeniedDialog.showConfirm(getActivity(), UiUtils.getString(R.string.record_Perm_Denied));
                        }
                    }
                })
                .start();
    }

    private void resetRecordUi() {
        state = STATE_IDLE;
        updateViewsForState();
        stopTimer();
    }

    /**
     * The timer and wave start only if startRecorder set recording. If the directory or the
     * recorder fails, they stay stopped, and the UI has already been reset to IDLE.
     */
    private void startRecordingSession() {
        state = STATE_RECORDING;
        updateViewsForState();
        startRecorder();
        if (recording) {
            startTimer();
        }
    }

    /**
     * Calling it when no progress dialog is showing does nothing.
     */
    public void dismissUploadProgress() {
        if (uploadProgress != null && uploadProgress.isShowing()) {
            uploadProgress.dismiss();
            uploadProgress = null;
        }
    }

    private void startTimer() {
        recordTimer.setBase(SystemClock.elapsedRealtime());// 计时器清零
        recordTimer.start();
        waveView.startWave();
    }

    private void startRecorder() {

        // filePath first holds only the directory so it can be created. If mkdirs fails, the UI
        // returns to IDLE and filePath is left empty.
        filePath = FileUtils.getRecordDir();
        File file = new File(filePath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                UiUtils.showToastById(R.string.opera_error);
                resetRecordUi();
                filePath = "";
                return;
            }
        }
        // The directory string is followed directly by fileName and .mp3; for example, /rec/ and
        // abc give /rec/abc.mp3. fileName stays fixed per setter call, so recording the same item
        // again targets the same path.
        filePath = FileUtils.getRecordDir() + fileName + ".mp3";
        recorder = new AudioRecorder(new File(filePath));
        waveView.setRecorder(recorder);
        // A Handler built without a looper binds to the calling thread's looper, here the UI
        // thread of the click, so onRecordFailed runs there.
        recorder.setErrorHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 22 is sent by the recorder when recording fails
                if (msg.what == 22) {
                    onRecordFailed();
                }
            }
        });

        // recording becomes true only if start returns without an IOException.
        try {
            recorder.start();
            recording = true;
        } catch (IOException e) {
            e.printStackTrace();
            onRecordFailed();
        }
    }

    /**
     * Returns to IDLE, deletes the partial file, empties filePath, and then stops the recorder if
     * it is still running.
     */
    private void onRecordFailed() {
        UiUtils.showToastById(R.string.record_error);
        resetRecordUi();
        FileUtils.deleteFile(filePath);
        filePath = "";
        if (recorder != null && recorder.isRecording()) {
            recorder.stop();
        }
    }

    /**
     * Stopping the chronometer freezes its text; its base is reset only in startTimer.
     */
    private void stopTimer() {
        recordTimer.stop();
        waveView.stopWave();
        progressBar.setProgress(0f);
    }

    private void bindClickListeners() {
        tapStartView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        tapStopView.setOnClickListener(this);
        playContent.setOnClickListener(this);
    }

    /**
     * handler is a field initializer, so it is already non-null when initViews calls this.
     */
    private void createPlayer() {
        player = new AudioPlayer(getActivity(), handler);
    }

    AudioPlayer player;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_recorderdia_tap_start:
                //开始录制
                requestPermissionAndRecord();
                break;
            case R.id.btn_recorderdia_cancel:
                //取消录制
                state = STATE_IDLE;
                updateViewsForState();
                if (playing) {
                    stopPlayback();
                }
                break;
            case R.id.btn_recorderdia_save:
                //保存录制
                showUploadProgress();
                // Uploads the file at filePath. UploadCallback then sends the item update, and
                // only that update's success closes the progress and the dialog.
                NetRequest.getInstance().uploadToAliyun(new File(filePath), this, new UploadCallback(getActivity()));
                break;
            case R.id.iv_recorderdia_tap_stop:
                //停止录制
                stopRecording();
                // The recorder is stopped before the play controls are offered.
                state = STATE_RECORDED;
                updateViewsForState();
                break;
            case R.id.rl_recorderdia_play_content:
                // The row toggles: a click while playing stops, otherwise it starts. state stays
                // PLAYING after a stop, so the play time text remains visible.
                state = STATE_PLAYING;
                updateViewsForState();
                if (playing) {
                    stopPlayback();
                } else {
                    startPlayback();
                }
                break;
        }
    }

    /**
     * Error and connection failure close the progress dialog. Success reads the returned address
     * and hands it to the update method chosen by recordType.
     */
    class UploadCallback extends BaseResultCallback {

        public UploadCallback(Context context) {
            super(context);
        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorMsgEn) {
            super.onError(errorCode, errorMsg, errorMsgEn);
            dismissUploadProgress();
        }

        @Override
        public void onConnectionFailed(String error) {
            super.onConnectionFailed(error);
            dismissUploadProgress();
        }

        @Override
        public void onSuccessMessage(String response) {
            super.onSuccessMessage(response);
            Logger.logMessage(TAG, "uploadRecord:" + response);
            try {
                JSONObject obj = new JSONObject(response);
                // A missing "data" field throws JSONException, which is printed and closes the
                // progress dialog. A recordType outside the six codes below also
                // updates nothing.
                String audioUrl = obj.getString("data");
                switch (recordType) {
                    // story records
                    case "220":
                    case "221":
                        updateStoryAudio(audioUrl);
                        break;
                    // dialogue records
                    case "230":
                    case "231":
                        updateDialogueSound(audioUrl);
                        break;
                    // card records
                    case "300":
                    case "301":
                        updateCardSound(audioUrl);
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                dismissUploadProgress();
            }
        }

    }


    /**
     * Static, holding only a weak reference, so queued player messages do not keep a dismissed
     * dialog reachable; messages that arrive after it is collected are dropped. Message -28 resets
     * the play UI, 0 restores the total time, 1 carries the position and 2 the duration, both as
     * boxed ints.
     */
    static class PlaybackHandler extends Handler {

        private final WeakReference<AudioRecorderDialog> ownerRef;

        public PlaybackHandler(Looper looper, AudioRecorderDialog owner) {
            super(looper);
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            AudioRecorderDialog owner = ownerRef.get();
            if (owner != null) {
                switch (msg.what) {
                    case -28:
                        Logger.logObject(TAG, "播放:播放错误 ");
                        owner.resetPlayback();
                        break;
                    case 0:
                        Logger.logObject(TAG, "播放:播放结束 ");
                        owner.playTimeText.setText(owner.formatTime(owner.duration));
                        owner.playing = false;
                        owner.progressBar.setProgress(0f);
                        owner.playView.setVisibility(View.VISIBLE);
                        owner.stopPlayView.setVisibility(View.GONE);
                        break;
                    case 1:
                        // Example: position 3000 and duration 12000 show 00:03 / 00:12 and set the
                        // ring to 3000 / 12000 * 100 = 25. The float cast avoids integer division,
                        // which would give 0 for any position below the duration.
                        owner.playPosition = (int) msg.obj;
                        owner.playTimeText.setText(owner.formatTime(owner.playPosition) + " / " + owner.formatTime(owner.duration));
                        owner.progressBar.setProgress(owner.playPosition / (float) owner.duration * 100);
                        break;
                    case 2:
                        Logger.logObject(TAG, "播放:播放开始 ");
                        // Stores the duration that later percentages and the idle time text use;
                        // playPosition still holds the value from any earlier playback.
                        owner.duration = (int) msg.obj;
                        owner.playTimeText.setText(owner.formatTime(owner.playPosition) + " / " + owner.formatTime(owner.duration));
                        owner.progressBar.setProgress(0f);
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // Drops pending player messages so none update views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger.logObject(TAG, "onDismiss: ");
        // Hiding parentView and clearing the highlight run on every dismiss, whether from save
        // success or from the user.
        parentView.setVisibility(View.GONE);
        resetSelection();
    }

    /**
     * Stops playback and recording, then clears the red highlight on the item for recordType and
     * refreshes its adapter. The player is always released.
     */
    private void resetSelection() {

        if (playing) {
            stopPlayback();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        // Stops an ongoing recording so the recorder does not keep running after the dialog goes
        // away.
        if (recording) {
            stopRecording();
        }

        switch (recordType) {
            case "220":
            case "221":
                storyContent.isRed = false;
                storyAdapter.notifyDataSetChanged();
                break;

            case "230":
            case "231":
                dialogueContent.isRed = false;
                dialogueAdapter.notifyDataSetChanged();
                break;

            case "300":
            case "301":
                // Both card highlights are cleared, whichever of them was set.
                cardContent._isParentRed = false;
                cardContent._isChildRedNum = 0;
                cardAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * setPause(false) runs before stop only while recording. The flag is cleared even when no
     * recorder was active.
     */
    private void stopRecording() {
        if (recorder != null && recorder.isRecording()) {
            recorder.setPause(false);
            recorder.stop();
        }
        recording = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.register(this);
    }

    /**
     * Leaving the screen ends playback and recording. An interrupted recording is kept and shown
     * as RECORDED, so it can still be played or saved.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
        if (playing) {
            stopPlayback();
        }
        if (recording) {
            stopRecording();
            state = STATE_RECORDED;
            updateViewsForState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordEvent(Event.Record bean) {
        // An event with action 800 returns the UI to IDLE without touching the recorder or player.
        if (bean.action == 800) {
            state = STATE_IDLE;
            updateViewsForState();
        }
    }

    private Handler handler = new PlaybackHandler(Looper.getMainLooper(), this);

    /**
     * Formats milliseconds as minutes and seconds; for example, 65000 gives 01:05.
     */
    private String formatTime(final long timeMsec) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        // the value is a duration, so it must not be shifted by the local time zone
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(timeMsec);
    }


    /**
     * Writes the address into sound, serializes the whole item with Gson and sends it under
     * contentId. Either success callback closes the progress and the dialog, which leads to
     * onDismiss. The adapter is refreshed right away, before any response, because the item was
     * already changed in memory.
     */
    private void updateDialogueSound(String audioUrl) {

        dialogueContent.sound = audioUrl;
        Gson gson = new Gson();
        String audit = gson.toJson(dialogueContent);

        NetRequest.getInstance().updateDialogue(contentId, audit, this, new BaseResultCallback(getActivity()) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                UiUtils.showToastById(R.string.upload_record_success);
                dismissUploadProgress();
                AudioRecorderDialog.this.dismiss();
            }

            @Override
            public void onSuccessMessage(String response) {
                super.onSuccessMessage(response);
                UiUtils.showToastById(R.string.upload_record_success);
                dismissUploadProgress();
                AudioRecorderDialog.this.dismiss();
            }
        });

        dialogueAdapter.notifyDataSetChanged();

    }


    private void updateCardSound(String audioUrl) {


        // When _isParentRed is true, the address goes to sound. Otherwise _isChildRedNum 1 to 3
        // picks sentSound1 to sentSound3; for example, false and 2 set sentSound2. Any other
        // number changes no field, but the update is still sent.
        if (cardContent._isParentRed) {
            cardContent.sound = audioUrl;
        } else {
            switch (cardContent._isChildRedNum) {
                case 1:
                    cardContent.sentSound1 = audioUrl;
                    break;
                case 2:
                    cardContent.sentSound2 = audioUrl;
                    break;
                case 3:
                    cardContent.sentSound3 = audioUrl;
                    break;
            }
        }
        Gson gson = new Gson();
        String audit = gson.toJson(cardContent);
        Logger.logMessage(TAG, "updateCard:" + audit);

        NetRequest.getInstance().updateCard(contentId, audit, this, new BaseResultCallback(getActivity()) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                UiUtils.showToastById(R.string.upload_record_success);
                dismissUploadProgress();
                AudioRecorderDialog.this.dismiss();
            }

            @Override
            public void onSuccessMessage(String response) {
                super.onSuccessMessage(response);
                UiUtils.showToastById(R.string.upload_record_success);
                dismissUploadProgress();
                AudioRecorderDialog.this.dismiss();
            }
        });

        cardAdapter.notifyDataSetChanged();
    }

    /**
     * Same flow as updateDialogueSound, writing the story's audio field.
     */
    private void updateStoryAudio(String audioUrl) {

        storyContent.audio = audioUrl;
        Gson gson = new Gson();
        String audit = gson.toJson(storyContent);

        NetRequest.getInstance().updateStory(contentId, audit, this, new BaseResultCallback(getActivity()) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                UiUtils.showToastById(R.string.upload_record_success);
                dismissUploadProgress();
                AudioRecorderDialog.this.dismiss();
            }

            @Override
            public void onSuccessMessage(String response) {
                super.onSuccessMessage(response);
                UiUtils.showToastById(R.string.upload_record_success);
                dismissUploadProgress();
                AudioRecorderDialog.this.dismiss();
            }
        });

        storyAdapter.notifyDataSetChanged();
    }
}
