/*
 * Runs a full-screen dialog that records a follow-read audio clip, shows a timer and waveform
 * while recording, and then plays the clip back with a circular progress ring. startFollow sets
 * the tick count and mode, then either asks for microphone and storage permission before starting
 * the recorder, or starts a countdown alone. timerTask ticks every 100 ms on the main-thread
 * RecordHandler; in countdown mode it stops recording and begins playback when it reaches zero.
 * The player reports to the same handler, which updates the remaining time and progress and
 * schedules dismissal after the clip's length. The stage field drives every visibility change
 * through updateStageViews, and onDismiss and restartRecording clear all pending handler work so
 * no tick or dismissal fires late.
 */
package com.beldavex.live.ui.follow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.main.audio.LineWaveVoiceView;
import com.beldavex.live.widget.AvatarView;

import androidx.fragment.app.DialogFragment;

import recorder.AudioRecorder;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import online.osslab.CircleProgressBar;

import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.AndPermission;

import recorder.AudioPlayer;
import recorder.PermissionDeniedDialog;

import app.util.EventBusUtils;
import app.util.UiUtils;

import app.util.FileUtils;

/**
 * Dialog that records a follow-read clip and plays it back.
 */
@SuppressLint("ValidFragment")
public class FollowDialog extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "FollowDialog";
    @BindView(R.id.tv_follow_title)
    public TextView tvFollowTitle;
    @BindView(R.id.iv_follow_close)
    public ImageView ivFollowClose;
    @BindView(R.id.rl_follow_top)
    public RelativeLayout rlFollowTop;
    @BindView(R.id.iv_recorderdia_tap_start)
    public ImageView ivRecorderdiaTapStart;
    @BindView(R.id.rl_recorderdia_control_content)
    public RelativeLayout rlRecorderdiaControlContent;
    @BindView(R.id.av_head)
    public AvatarView avHead;
    @BindView(R.id.iv_statue_play)
    public ImageView ivStatuePlay;
    @BindView(R.id.progress)
    public CircleProgressBar progress;
    @BindView(R.id.rl_recorderdia_play)
    public RelativeLayout rlRecorderdiaPlay;
    @BindView(R.id.lineWaveVoice)
    public LineWaveVoiceView lineWaveVoice;
    @BindView(R.id.tv_recorder_rectime)
    public TextView tvRecorderRectime;
    @BindView(R.id.iv_play_icon)
    public ImageView ivPlayIcon;
    @BindView(R.id.tv_recorder_playtime)
    public TextView tvRecorderPlaytime;
    @BindView(R.id.rl_follow_center)
    public RelativeLayout rlFollowCenter;


    public String tag;
    // recording time in 100 ms ticks; counts up in mode 1, down otherwise
    public int tickCount = 0;

    /**
     * Stages the dialog moves through; updateStageViews reads stage to decide which views are
     * visible.
     */
    public static final int STAGE_INITIAL = 1000;
    public static final int STAGE_RECORDING = 1001;
    public static final int STAGE_RECORDED = 1002;
    public static final int STAGE_PLAYING = 1003;
    public int stage = STAGE_INITIAL;
    public Unbinder binder;
    public Context context;
    public int mode;// 1: count up, 2: count down
    public int pendingValue;
    public String fileName;// file name
    public String filePath;// file path
    public int maxTime;// duration of the recording being played, in ms
    /**
     * Playback position last reported to the handler, in ms; the remaining time shown is maxTime
     * minus this.
     */
    public int elapsedTime;
    public AudioRecorder recorder;
    public AudioPlayer uploader;// plays back the recording
    public View rootView;
    /**
     * True only after recorder.start() returned normally; startRecording checks it before starting
     * the tick timer, and stopRecording clears it.
     */
    public boolean recording = false;
    public boolean pausedFlag;
    /**
     * Number of 100 ms ticks since recording began, whatever the mode; the recorded and playing
     * stages show elapsedCount * 100 ms, so 37 ticks show as 00:03.
     */
    public int elapsedCount = 0;
    /**
     * Set while playback runs: startPlayback sets it, and stopPlayback, resetPlayback and handler
     * code 0 clear it. onDismiss and restartRecording read it to decide whether to stop the
     * player.
     */
    public boolean saving = false;
    public boolean dismissed = false;
    /**
     * Bound to the main looper, so every tick and every player callback updates views on the UI
     * thread.
     */
    public final RecordHandler handler = new RecordHandler(Looper.getMainLooper(), this);

    public int updateCount = 0;

    /**
     * Holds the dialog through a WeakReference so queued messages do not keep a closed dialog
     * reachable; messages arriving after it is collected are dropped.
     */
    public static class RecordHandler extends Handler {
        public final WeakReference<FollowDialog> dialogRef;

        public RecordHandler(Looper looper, FollowDialog dialog) {
            super(looper);
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            FollowDialog dialog = dialogRef.get();
            if (dialog != null) {
                switch (msg.what) {
                    // Code 2 delivers the clip length in ms. It schedules dismissTask to close the
                    // dialog once that time has passed, and shows the remaining time with an empty
                    // ring.
                    case 2:
                        dialog.maxTime = (Integer) msg.obj;
                        dialog.handler.postDelayed(dialog.dismissTask, dialog.maxTime);
                        dialog.tvRecorderRectime.setText(dialog.formatTime(dialog.maxTime - dialog.elapsedTime));
                        dialog.progress.setProgress(0f);
                        break;
                    // Code 1 delivers the current position; the ring shows it as a percentage of
                    // maxTime, so 1500 of 6000 ms gives 25.
                    case 1:
                        dialog.elapsedTime = (Integer) msg.obj;
                        dialog.tvRecorderRectime.setText(dialog.formatTime(dialog.maxTime - dialog.elapsedTime));
                        dialog.progress.setProgress((float) dialog.elapsedTime / (float) dialog.maxTime * 100f);
                        break;
                    // Code 0 returns to the recorded stage; the null checks cover view fields
                    // already cleared by unbinding in onDestroyView.
                    case 0:
                        if (dialog.tvRecorderRectime != null) {
                            dialog.tvRecorderRectime.setText(dialog.formatTime(dialog.maxTime));
                        }
                        dialog.saving = false;
                        if (dialog.progress != null){
                            dialog.progress.setProgress(0f);
                        }
                        dialog.stage = STAGE_RECORDED;
                        dialog.updateStageViews();
                        break;
                    // Code -28 resets the playback display without calling the player.
                    case -28:
                        dialog.resetPlayback();
                        break;
                }
            }
        }
    }


    /**
     * Posted from handler code 2 with the clip length as its delay; onDismiss and restartRecording
     * remove it along with every other callback.
     */
    public Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    /**
     * A task to run every 100ms while recording is in progress.
     */
    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Countdown has run out. Recording stops and the dialog passes through the recorded
            // stage, which resets the ring and waveform, then switches to the playing stage and
            // plays the file just written.
            if (tickCount == 0 && mode == 2) {
                stopRecording();
                stage = STAGE_RECORDED;
                updateStageViews();
                handler.removeCallbacks(timerTask);
                stage = STAGE_PLAYING;
                updateStageViews();
                startPlayback();
                updateCount = 1;
            } else {
                // Otherwise the task reposts itself. tickCount times 100 gives ms, so 50 ticks
                // show 00:05 on the waveform.
                if (mode == 1) {
                    tickCount++;
                } else {
                    tickCount--;
                }
                elapsedCount++;
                lineWaveVoice.setText(formatWaveTime(tickCount * 100));
                handler.postDelayed(timerTask, 100);
            }
        }
    };

    public FollowDialog() {
        super();
    }

    /**
     * Inflates and binds the layout up front so the view fields exist before the dialog is shown;
     * onCreateView then reuses this rootView instead of inflating again.
     */
    @SuppressLint("ValidFragment")
    public FollowDialog(Activity activity) {
        super();
        this.rootView = activity.getLayoutInflater().inflate(R.layout.popup_follow, null);
        ButterKnife.bind(this, rootView);
    }

    public Rationale permissionRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.LiveDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getDialog() already returns the dialog at this point, so the key listener and window
        // setup can run before the view is returned.
        permissionRequest = new PermissionDeniedDialog(UiUtils.getString(R.string.record_Perm_Denied));
        initKeyListener();
        initWindow();
        context = this.getActivity();
        // Only an instance made with the no-argument constructor reaches this branch, since the
        // Activity constructor already inflated rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.popup_follow, null);
            ButterKnife.bind(this, rootView);
        }
        initListeners();
        // The binding kept in binder is the one onDestroyView unbinds, which sets every bound view
        // field to null.
        binder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissed = true;
        // Stops whichever of playback or recording is still active, then removes every pending
        // tick, dismissal and player message so nothing touches views after the dialog closes.
        if (saving) {
            stopPlayback();
            if (uploader != null) {
                uploader.release();
            }
        }
        if (recording) {
            stopRecording();
        }
        handler.removeCallbacksAndMessages(null);
    }


    public final void initListeners() {
        ivFollowClose.setOnClickListener(this);
        ivRecorderdiaTapStart.setOnClickListener(this);
        ivStatuePlay.setOnClickListener(this);
    }

    /**
     * Stops any playback or recording and drops all pending handler work before asking for
     * permission; the recorder itself starts only in the grant callback.
     */
    public final void restartRecording() {
        if (saving) {
            stopPlayback();
        }
        if (recording) {
            stopRecording();
        }
        handler.removeCallbacksAndMessages(null);
        requestRecordPermission();
        // The first tick is posted at least 100 ms later on this same thread, so zeroing here
        // still happens before any increment.
        elapsedCount = 0;
    }

    public final void requestRecordPermission() {
        // Requests the microphone and storage groups together. On grant, recording starts. On
        // denial, a toast appears and, if the user chose never to be asked again, a confirm dialog
        // is shown as well.
        AndPermission.with(FollowDialog.this).runtime().permission(Permission.Group.MICROPHONE, Permission.Group.STORAGE)
                .rationale(permissionRequest).onGranted(new Action() {
            @Override
            public void onAction(Object permissions) {
                startRecording();
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(Object permissions) {
                UiUtils.showToastById(R.string.record_Perm_Denied);
                if (AndPermission.hasAlwaysDeniedPermission(getActivity(), (List<String>) permissions)) {
                    PermissionDeniedDialog.showConfirm(getActivity(), UiUtils.getString(R.string.record_Perm_Denied));
                }
            }
        }).start();
    }

    public final void initPlayer() {
        uploader = new AudioPlayer(context, handler);
    }

    /**
     * Called when starting the recorder throws or its error handler receives code 22; it resets
     * the stage, deletes the partial file and clears filePath.
     */
    public final void onRecordError() {
        UiUtils.showToastById(R.string.record_error);
        resetToInitial();
        FileUtils.deleteFile(filePath);
        filePath = "";
        if (recorder != null && recorder.isRecording()) {
            recorder.stop();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            if (getDialog() != null && getDialog().isShowing()) {
                dismiss();
            }
            super.show(manager, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetToInitial() {
        stage = STAGE_INITIAL;
        updateStageViews();
        resetProgress();
    }

    /**
     * time is in seconds and becomes 100 ms ticks, so "5" gives 50; non-numeric input makes
     * parseInt throw NumberFormatException. Type "1" records and counts up from that value; any
     * other type runs only the timer and counts down.
     */
    public void startFollow(String time, String type) {
        tickCount = 10 * Integer.parseInt(time);// unit: 100ms
        mode = Integer.parseInt(type);
        if (type.equals("1")) {
            restartRecording();
        } else {
            // Removing the timer before posting keeps a single tick chain; two chains would change
            // the count twice every 100 ms.
            handler.removeCallbacks(timerTask);
            handler.postDelayed(timerTask, 100);
        }
    }

    public final void initKeyListener() {
        // A single back-key release is consumed and forwarded as an event on the bus, so the
        // dialog does not close itself; other keys keep their default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                        EventBusUtils.post(new Event.LiveDialogKeyBackEvent());
                        return true;
                    } else {
                        return false;//default implementation ignore the event
                    }
                } else {
                    return false;

                }
            }
        });
    }

    /**
     * The stage switches before the recorder starts, so the recording views show at once. If
     * recorder.start throws, onRecordError moves back to the initial stage, and recording stays
     * false so no timer starts.
     */
    public final void startRecording() {
        stage = STAGE_RECORDING;
        updateStageViews();
        startRecorder();
        if (recording) {
            startRecordTimer();
        }
    }

    public final void startRecordTimer() {
        handler.postDelayed(timerTask, 100);
        lineWaveVoice.startRecord();
    }

    /**
     * Unlike resetPlayback, this also stops the player.
     */
    public final void stopPlayback() {
        stage = STAGE_RECORDED;
        updateStageViews();
        this.saving = false;
        tvRecorderRectime.setText(formatTime(maxTime));
        progress.setProgress(0f);
        if (uploader != null) {
            uploader.stop();
        }
    }

    /**
     * Starts playing back the recorded file
     */
    public final void startPlayback() {
        // The player is created lazily with this dialog's handler, so its messages arrive in
        // RecordHandler.
        if (uploader == null) {
            initPlayer();
        }
        uploader.play(filePath);
        saving = true;
    }

    /**
     * 停止录制 Stop recording
     */
    public final void stopRecording() {
        // Pause is cleared before stopping; recording is set false even when no recorder was
        // running.
        if (recorder != null && recorder.isRecording()) {
            recorder.setPause(false);
            recorder.stop();
        }
        recording = false;
    }

    public final void resetProgress() {
        lineWaveVoice.stopRecord();
        progress.setProgress(0f);
    }

    /**
     * Both formatters render a duration in ms as minutes and seconds in UTC, so no local offset is
     * added. Hours are dropped: 65000 ms gives 01:05, and so does 3665000 ms.
     */
    public final String formatWaveTime(long currentTotalTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(currentTotalTime);
    }

    public final String formatTime(long currentTotalTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(currentTotalTime);
    }

    public void resetPlayback() {
        stage = STAGE_RECORDED;
        updateStageViews();
        this.saving = false;
        tvRecorderRectime.setText(formatTime(maxTime));
        progress.setProgress(0f);
    }

    /**
     * Only the close icon acts here; clicks on the other two registered views reach this method
     * and do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_follow_close) {
            dismiss();
        }
    }

    public final int getNavigationBarHeight() {
        // Looks up the platform's navigation_bar_height dimension by name in the application
        // resources.
        Resources resources = App.getInstance().getApplicationContext().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("devlog", "Navi height:" + height);
        return height;
    }

    public final void initWindow() {
        // requestFeature must come before content is added to the window, which is why this runs
        // inside onCreateView before the view is returned.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);//设置无标题
            window.setBackgroundDrawableResource(R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height leaves room for the navigation bar, so a 2340 px screen with a 126 px bar
            // gives 2214 px.
            wlp.height = getScreenHeight() - getNavigationBarHeight();
            window.setAttributes(wlp);
            window.setWindowAnimations(R.style.LiveDialog_AnimationScaleCenter);
        }
    }

    public static int getScreenHeight() {
        return App.getInstance().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The recorded and playing stages show the same views and differ only in the state icon, and
     * only the recorded stage also resets the ring and waveform. Stage values outside the four
     * constants fall to default and change nothing.
     */
    public final void updateStageViews() {
        switch (stage) {
            case STAGE_INITIAL:
                rlRecorderdiaControlContent.setVisibility(View.INVISIBLE);
                ivRecorderdiaTapStart.setVisibility(View.VISIBLE);//点击开始录制
                tvFollowTitle.setVisibility(View.VISIBLE);
                tvRecorderRectime.setVisibility(View.GONE);
                lineWaveVoice.setVisibility(View.GONE);
                resetProgress();
                updateCount++;
                break;
            case STAGE_RECORDING:
                rlRecorderdiaControlContent.setVisibility(View.VISIBLE);
                ivRecorderdiaTapStart.setVisibility(View.VISIBLE);//点击开始录制
                tvFollowTitle.setVisibility(View.VISIBLE);
                lineWaveVoice.setVisibility(View.VISIBLE);
                tvRecorderRectime.setVisibility(View.GONE);//默认状态的时间不显示
                progress.setVisibility(View.GONE);
                avHead.setVisibility(View.GONE);
                ivStatuePlay.setVisibility(View.GONE);
                rlRecorderdiaPlay.setVisibility(View.GONE);
                ivPlayIcon.setVisibility(View.GONE);
                break;
            case STAGE_RECORDED:
                ivRecorderdiaTapStart.setVisibility(View.GONE);//点击开始录制
                tvFollowTitle.setVisibility(View.INVISIBLE);
                lineWaveVoice.setVisibility(View.GONE);
                tvRecorderRectime.setText(formatTime(elapsedCount * 100));
                tvRecorderRectime.setVisibility(View.VISIBLE);
                ivStatuePlay.setImageResource(R.drawable.time_out);
                progress.setVisibility(View.VISIBLE);
                avHead.setVisibility(View.VISIBLE);
                ivStatuePlay.setVisibility(View.VISIBLE);

                rlRecorderdiaPlay.setVisibility(View.VISIBLE);//上面的播放后者暂停
                ivPlayIcon.setVisibility(View.GONE);//上面的听音频的时候才会出现的图标
                resetProgress();
                updateCount++;
                break;
            case STAGE_PLAYING:
                ivRecorderdiaTapStart.setVisibility(View.GONE);//点击开始录制
                tvFollowTitle.setVisibility(View.INVISIBLE);
                lineWaveVoice.setVisibility(View.GONE);
                tvRecorderRectime.setText(formatTime(elapsedCount * 100));
                tvRecorderRectime.setVisibility(View.VISIBLE);
                ivStatuePlay.setImageResource(R.drawable.follow_pause);
                progress.setVisibility(View.VISIBLE);
                avHead.setVisibility(View.VISIBLE);
                ivStatuePlay.setVisibility(View.VISIBLE);
                rlRecorderdiaPlay.setVisibility(View.VISIBLE);//上面的播放后者暂停
                ivPlayIcon.setVisibility(View.GONE);//上面的听音频的时候才会出现的图标
                updateCount++;
                break;
            default:
                break;
        }
    }

    public final void startRecorder() {
        // The record directory must exist or be creatable; otherwise a toast is shown and
        // recording stays false, so startRecording never starts the timer.
        filePath = FileUtils.getRecordDir();
        File file = new File(filePath);
        if (!file.exists() && !file.mkdirs()) {
            UiUtils.showToastById(R.string.opera_error);
            return;
        }
        // new recording file named by the current time
        filePath = FileUtils.getRecordDir() + System.currentTimeMillis() + ".mp3";
        recorder = new AudioRecorder(new File(filePath));
        lineWaveVoice.setRecorder(recorder);
        // Recorder errors are delivered on the main looper so onRecordError can update views.
        recorder.setErrorHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 22:
                        onRecordError();
                        break;
                }
            }
        });
        try {
            // recording becomes true only if start returns without throwing.
            recorder.start();
            recording = true;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            onRecordError();
        }
    }
}
