/*
 * Runs a timed follow-along recording in a popup. setTimerParams stops any earlier playback or
 * recording, asks for microphone and storage access, and on grant starts an AudioRecorder writing
 * to a fixed mp3 path. A 100 ms tick loop on the shared main-looper PopupHandler counts tenths of
 * a second up or down; in mode 2, reaching zero stops the recorder and plays the file back through
 * an AudioPlayer given the same handler. Handler messages drive the remaining-time text, the
 * progress ring and a dismiss timed to the clip length, while refreshViewState maps currentState
 * to view visibility.
 */
package com.beldavex.live.ui.follow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ichinese.live.R;
import com.beldavex.live.ui.main.audio.LineWaveVoiceView;
import com.beldavex.live.widget.AvatarView;

import recorder.AudioRecorder;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import anim.WaveAnimator;

import online.osslab.CircleProgressBar;

import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.AndPermission;

import razerdp.basepopup.BasePopupWindow;

import recorder.AudioPlayer;
import recorder.PermissionDeniedDialog;

import app.util.UiUtils;

import app.util.FileUtils;

public class FollowPopup extends BasePopupWindow
        implements View.OnClickListener, LineWaveVoiceView.WaveVoiceListener {
    /**
     * The four STATE_ values are the only ones refreshViewState acts on; any other currentState
     * leaves the views unchanged.
     */
    public static final int STATE_RECORDING = 1001;
    public static final int STATE_READY = 1000;
    public static final int STATE_TIMEOUT = 1002;

    /**
     * Tenths of a second shown by the tick loop; setTimerParams multiplies its seconds argument by
     * 10, so "5" gives 50 ticks, while setCountdownFromText stores the raw number.
     */
    public int countdownTicks = 0;
    public final int[] location = new int[2];

    public Rect bounds = new Rect();
    public Context context;
    public TextView tvTitle;
    public ImageView ivRecordStart;
    public RelativeLayout rlControl;
    public TextView tvRecTime;
    public ImageView ivClose;
    public String filePath;
    public AudioPlayer timerRecorder;
    public AudioRecorder mediaRecorder;
    public Rationale permissionRequest;
    public int currentState = STATE_READY;
    public String fileNamePrefix = "follow";
    /**
     * Set true only after the AudioRecorder starts successfully; startRecording checks it before
     * beginning the tick loop, and reset and dismiss paths check it before stopping the recorder.
     */
    public boolean isEncoding = false;
    public int ticksSinceStart = 0;
    /**
     * Mode parsed in setTimerParams: 1 counts ticks up with no end, 2 counts down and switches to
     * playback at zero, and any other value counts down without that switch.
     */
    public int pendingState;
    public AvatarView avatarView;
    public CircleProgressBar progressBar;
    public ImageView ivWave1, ivWave2, ivWave3;
    public ImageView ivStatePlay;
    public RelativeLayout rlPlayControl;
    public TextView tvPlayTime;
    public ImageView ivPlayIcon;
    public CloseListener closeListener;

    public static final int REQUEST_CODE_RECORD = 1001;

    /**
     * Set true when startRecorder begins playing the recorded file and cleared when playback stops
     * or finishes; resetRecordState and the dismiss listener use it to decide whether to call
     * stopRecording.
     */
    public boolean isRecording = false;
    public int recordLimit;
    public int elapsedDuration;
    public static final int STATE_PAUSED = 1003;
    public int stateChangeCount = 0;
    /**
     * Clip length in milliseconds from handler message 2; message 1 computes the remaining time
     * and progress percentage against it.
     */
    public int totalDuration;
    public String sessionName;

    /**
     * Posted by message 2 with a delay of totalDuration, so the popup closes once the clip has had
     * time to play; removeCallbacksAndMessages(null) on reset or dismiss cancels it.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * Handles message -28: shows the timeout layout with the full clip length and an empty ring,
     * clears isRecording, then dismisses.
     */
    public void showTimeout() {
        currentState = STATE_TIMEOUT;
        refreshViewState();
        isRecording = false;
        tvRecTime.setText(formatTotal(totalDuration));
        progressBar.setProgress(0f);
        dismiss();
    }

    /**
     * Views are bound before listeners are set, because setClickListeners dereferences the fields
     * bindViews fills. The dismiss listener is registered here so every dismissal path, including
     * errors and timeouts, runs its cleanup.
     */
    public FollowPopup(Activity activity) {
        super(activity);
        context = activity;
        permissionRequest = new PermissionDeniedDialog(UiUtils.getString(R.string.record_Perm_Denied));
        setOnDismissListener(new PopupDismissListener(activity));
        bindViews();
        setClickListeners();
        setPopupFadeEnable(true);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_follow);
    }

    /**
     * Asks for both groups together, with permissionRequest as the rationale dialog. Grant goes
     * straight to startRecording; denial toasts and dismisses, and when any permission in the
     * denied list is permanently refused, a confirm dialog is shown as well.
     */
    public final void requestRecordPermission() {
        AndPermission.with(getContext()).runtime().permission(Permission.Group.MICROPHONE, Permission.Group.STORAGE).rationale(permissionRequest).onGranted(new Action() {

            @Override
            public void onAction(Object o) {
                startRecording();
            }
        }).onDenied(new Action() {

            @Override
            public void onAction(@NonNull Object o) {
                UiUtils.showToastById(R.string.record_Perm_Denied);
                dismiss();
                if (AndPermission.hasAlwaysDeniedPermission(getContext(), (java.util.List<String>) o)) {
                    PermissionDeniedDialog.showConfirm(getContext(), UiUtils.getString(R.string.record_Perm_Denied));
                }
            }
        }).start();
    }

    public final void setClickListeners() {
        ivClose.setOnClickListener(this);
        ivRecordStart.setOnClickListener(this);
        ivStatePlay.setOnClickListener(this);
    }

    /**
     * Starts a fresh session: stops playback and recording left from an earlier call and clears
     * every pending callback and message, including the tick loop and the timeout, before
     * requesting permission, which leads to startRecording when granted.
     */
    public final void resetRecordState() {
        if (isRecording) {
            stopRecording();
        }
        if (isEncoding) {
            stopEncoder();
        }
        handler.removeCallbacksAndMessages(null);
        requestRecordPermission();
        ticksSinceStart = 0;
    }

    /**
     * Called lazily by startRecorder; the player receives the popup's handler.
     */
    public final void createRecorder() {
        timerRecorder = new AudioPlayer(context, handler);
    }

    public final void bindViews() {
        tvTitle = (TextView) findViewById(R.id.tv_follow_title);
        ivRecordStart = (ImageView) findViewById(R.id.iv_recorderdia_tap_start);
        rlControl = (RelativeLayout) findViewById(R.id.rl_recorderdia_control_content);
        tvRecTime = (TextView) findViewById(R.id.tv_recorder_rectime);
        ivClose = (ImageView) findViewById(R.id.iv_follow_close);
        tvPlayTime = (TextView) findViewById(R.id.tv_recorder_playtime);
        ivWave1 = (ImageView) findViewById(R.id.wave1);
        ivWave2 = (ImageView) findViewById(R.id.wave2);
        ivWave3 = (ImageView) findViewById(R.id.wave3);
        progressBar = (CircleProgressBar) findViewById(R.id.progress);
        avatarView = (AvatarView) findViewById(R.id.av_head);
        ivStatePlay = (ImageView) findViewById(R.id.iv_statue_play);
        rlPlayControl = (RelativeLayout) findViewById(R.id.rl_recorderdia_play);
        ivPlayIcon = (ImageView) findViewById(R.id.iv_play_icon);
        tvTitle.setText(UiUtils.getString(R.string.Speak_Now));
        ivRecordStart.setImageResource(R.drawable.audiorecorder_dialog_recorder);
    }

    /**
     * Reached from recorder error message 0x16 or a failed start: returns to the ready layout,
     * deletes the partial file, blanks filePath, stops the recorder if it is still running, then
     * closes.
     */
    public final void onRecordError() {
        UiUtils.showToastById(R.string.record_error);
        resetState();
        FileUtils.deleteFile(filePath);
        filePath = "";
        if (mediaRecorder != null && mediaRecorder.isRecording()) {
            mediaRecorder.stop();
        }
        dismiss();
    }

    /**
     * Only changes view visibility and the status icon, never recording state. The timeout and
     * paused layouts differ in the icon and in whether waves and progress are reset;
     * stateChangeCount is bumped in every case except recording.
     */
    public final void refreshViewState() {
        switch (currentState) {
            case STATE_READY:
                rlControl.setVisibility(View.INVISIBLE);
                ivRecordStart.setVisibility(View.VISIBLE);
                ivWave1.setVisibility(View.VISIBLE);
                ivWave2.setVisibility(View.VISIBLE);
                ivWave3.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvRecTime.setVisibility(View.GONE);
                tvPlayTime.setVisibility(View.GONE);
                stateChangeCount++;
                resetWaves();
                break;
            // The recording layout shows the countdown text tvPlayTime and hides the progress
            // ring, avatar and playback controls.
            case STATE_RECORDING:
                rlControl.setVisibility(View.VISIBLE);
                ivRecordStart.setVisibility(View.VISIBLE);
                ivWave1.setVisibility(View.VISIBLE);
                ivWave2.setVisibility(View.VISIBLE);
                ivWave3.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvPlayTime.setVisibility(View.VISIBLE);
                tvRecTime.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                ivStatePlay.setVisibility(View.GONE);
                rlPlayControl.setVisibility(View.INVISIBLE);
                ivPlayIcon.setVisibility(View.GONE);
                break;
            case STATE_TIMEOUT:
                ivRecordStart.setVisibility(View.GONE);
                ivWave1.setVisibility(View.GONE);
                ivWave2.setVisibility(View.GONE);
                ivWave3.setVisibility(View.GONE);
                tvTitle.setVisibility(View.INVISIBLE);
                tvPlayTime.setVisibility(View.GONE);
                tvRecTime.setVisibility(View.VISIBLE);
                ivStatePlay.setImageResource(R.drawable.time_out);
                progressBar.setVisibility(View.VISIBLE);
                avatarView.setVisibility(View.VISIBLE);
                ivStatePlay.setVisibility(View.VISIBLE);
                rlPlayControl.setVisibility(View.VISIBLE);
                ivPlayIcon.setVisibility(View.GONE);
                stateChangeCount++;
                resetWaves();
                break;
            case STATE_PAUSED:
                ivRecordStart.setVisibility(View.GONE);
                ivWave1.setVisibility(View.GONE);
                ivWave2.setVisibility(View.GONE);
                ivWave3.setVisibility(View.GONE);
                tvTitle.setVisibility(View.INVISIBLE);
                tvPlayTime.setVisibility(View.GONE);
                tvRecTime.setVisibility(View.VISIBLE);
                ivStatePlay.setImageResource(R.drawable.follow_pause);
                progressBar.setVisibility(View.VISIBLE);
                avatarView.setVisibility(View.VISIBLE);
                ivStatePlay.setVisibility(View.VISIBLE);
                rlPlayControl.setVisibility(View.VISIBLE);
                ivPlayIcon.setVisibility(View.GONE);
                stateChangeCount++;
                break;
            default:
                break;
        }
    }

    // Ticks every 100 ms; in mode 2 reaching zero stops recording and starts playback.
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Mode 2 at zero: the recorder is stopped before the same file is handed to the
            // player, the loop is cancelled, and the paused layout appears. Returning skips the
            // repost, ending the loop. Example: setTimerParams("3","2") gives 30 ticks, so
            // playback starts about 3 s into recording.
            if (countdownTicks == 0 && pendingState == 2) {
                stopEncoder();
                WaveAnimator.stop(ivWave1, ivWave2, ivWave3);
                refreshViewState();
                handler.removeCallbacks(tickRunnable);
                currentState = STATE_PAUSED;
                refreshViewState();
                startRecorder();
                stateChangeCount = 1;
                return;
            }
            if (pendingState == 1) {
                countdownTicks++;
            } else {
                countdownTicks--;
            }
            ticksSinceStart++;
            // Each tick is 100 ms, so 45 ticks display as formatElapsed(4500), which is "00:04".
            tvPlayTime.setText(formatElapsed(countdownTicks * 100));
            // Reposting from inside run keeps a single loop alive; removeCallbacks(tickRunnable)
            // or clearing the handler stops it.
            handler.postDelayed(tickRunnable, 100);
        }
    };

    /**
     * Plays back the file the recorder just wrote to filePath and marks playback active; the
     * player is created on first use.
     */
    public final void startRecorder() {
        if (timerRecorder == null) {
            createRecorder();
        }
        timerRecorder.play(filePath);
        isRecording = true;
    }

    /**
     * Stops the recorder only when it reports recording, but clears isEncoding either way, so
     * repeated calls do nothing further.
     */
    public final void stopEncoder() {
        if (mediaRecorder != null && mediaRecorder.isRecording()) {
            mediaRecorder.setPause(false);
            mediaRecorder.stop();
        }
        isEncoding = false;
    }

    public final void resetState() {
        currentState = STATE_READY;
        refreshViewState();
        resetWaves();
    }

    /**
     * Only the close button has an effect; the record and play icons also route here but match no
     * branch.
     */
    @Override
    public void onClick(View view) {
        int clickId = view.getId();
        if (clickId == R.id.iv_follow_close) {
            dismiss();
        }
    }

    /**
     * Runs the close callback first, so setCloseListener must be called before the popup can be
     * dismissed; afterwards every handler callback is cleared so no tick or timeout fires on a
     * closed popup.
     */
    @Override
    public void onDismiss() {
        closeListener.onClose();
        super.onDismiss();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stores the number directly as ticks, so "30" means 3 s, unlike setTimerParams, which takes
     * seconds.
     */
    public void setCountdownFromText(String duration) {
        countdownTicks = Integer.parseInt(duration);
    }

    /**
     * Entry point for a session: duration in seconds becomes tenths, and state selects the
     * counting mode. A non-numeric string throws NumberFormatException before the session is
     * reset. Returns true whenever it completes.
     */
    public boolean setTimerParams(String duration, String state) {
        countdownTicks = Integer.parseInt(duration) * 10;
        pendingState = Integer.parseInt(state);
        resetRecordState();
        return true;
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public void refreshState() {
        refreshViewState();
    }

    /**
     * The output path is the record directory plus "follow.mp3", so every session writes to the
     * same file. If the directory cannot be created or the recorder cannot be built, it toasts and
     * dismisses with isEncoding still false, so startRecording stops there.
     */
    public final void createMediaRecorder() {
        try {
            File dir;
            filePath = FileUtils.getRecordDir();
            dir = new File(filePath);
            if (!dir.exists()) {
                boolean created = dir.mkdirs();
                if (!created) {
                    dir.mkdirs();
                    UiUtils.showToastById(R.string.opera_error);
                    dismiss();
                    return;
                }
            }
            filePath = FileUtils.getRecordDir() + fileNamePrefix + ".mp3";
            mediaRecorder = new AudioRecorder(new File(filePath));
        } catch (Exception ex) {
            UiUtils.showToastById(R.string.opera_error);
            dismiss();
            return;
        }
        // Recorder errors arrive as message 0x16 on the main looper, so onRecordError can touch
        // views directly.
        mediaRecorder.setErrorHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0x16) {
                    onRecordError();
                }
            }
        });
        // isEncoding is set only after start succeeds; a failed start goes to onRecordError
        // instead.
        try {
            mediaRecorder.start();
            isEncoding = true;
        } catch (IOException e) {
            e.printStackTrace();
            onRecordError();
        }
    }

    public final void startRecording() {
        currentState = STATE_RECORDING;
        refreshViewState();
        createMediaRecorder();
        if (!isEncoding) {
            return;
        }
        beginTickLoop();
    }

    /**
     * Shared by the tick loop, the timeout, the wave animation and the AudioPlayer; it runs on the
     * main looper, and removeCallbacksAndMessages(null) clears what it has queued at once.
     */
    public final PopupHandler handler = new PopupHandler(Looper.getMainLooper(), this);

    /**
     * The first tick runs 100 ms after recording starts.
     */
    public final void beginTickLoop() {
        handler.postDelayed(this.tickRunnable, 100);
        WaveAnimator.start(handler, ivWave1, ivWave2, ivWave3);
    }

    @Override
    public void onTimeChanged(String time) {
        tvPlayTime.setText(time);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        // Shrinks the popup to nothing around its center over 300 ms; fill-after holds it at scale
        // zero instead of snapping back before the window goes.
        Animation animation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Shows the timeout layout with the full clip length and stops the player if one exists;
     * called when a new session starts or the popup is dismissed while isRecording is true.
     */
    public final void stopRecording() {
        currentState = STATE_TIMEOUT;
        refreshViewState();
        isRecording = false;
        tvRecTime.setText(formatTotal(totalDuration));
        progressBar.setProgress(0f);
        if (timerRecorder != null) {
            timerRecorder.stop();
        }
    }

    public final void resetWaves() {
        WaveAnimator.stop(ivWave1, ivWave2, ivWave3);
        progressBar.setProgress(0f);
    }

    /**
     * Treats millis as an epoch instant in UTC and keeps only minutes and
     * seconds. Durations of an hour or more wrap, e.g. 3 661 000 ms shows "01:01".
     */
    public final String formatElapsed(long millis) {
        SimpleDateFormat fmt = new SimpleDateFormat("mm:ss");
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        return fmt.format(millis);
    }

    /**
     * Used for clip lengths and remaining time, with the same mm:ss wrap as formatElapsed.
     */
    public final String formatTotal(long millis) {
        return formatElapsed(millis);
    }

    // Messages: 2 = total duration known, 1 = playback progress, 0 = playback finished, -28 = timeout.
    public static class PopupHandler extends Handler {
        /**
         * Weak reference, so a queued message does not keep a dismissed popup alive; messages
         * arriving after it is collected are dropped.
         */
        public final WeakReference<FollowPopup> weakPopup;

        public PopupHandler(Looper looper, FollowPopup owner) {
            super(looper);
            weakPopup = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            FollowPopup popup = weakPopup.get();
            if (popup == null) {
                return;
            }
            int code = msg.what;
            switch (code) {
                // Schedules the auto-dismiss for the clip length and shows that length, e.g. 4000
                // gives "00:04".
                case 0x2:
                    popup.totalDuration = (int) msg.obj;
                    popup.handler.postDelayed(popup.timeoutRunnable, popup.totalDuration);
                    String tstr = popup.formatTotal(popup.totalDuration);
                    popup.tvRecTime.setText(tstr);
                    popup.progressBar.setProgress(0f);
                    break;
                // Shows remaining time and percent played: total 4000 and elapsed 1000 give
                // "00:03" and 25.
                case 0x1:
                    popup.elapsedDuration = (int) msg.obj;
                    popup.tvRecTime.setText(popup.formatTotal(popup.totalDuration - popup.elapsedDuration));
                    popup.progressBar.setProgress(((float) popup.elapsedDuration) / popup.totalDuration * 100);
                    break;
                // Playback ended: full length, empty ring and timeout layout are shown, while the
                // timeoutRunnable posted earlier still closes the popup later.
                case 0x0:
                    popup.tvRecTime.setText(popup.formatTotal(popup.totalDuration));
                    popup.isRecording = false;
                    popup.progressBar.setProgress(0f);
                    popup.currentState = STATE_TIMEOUT;
                    popup.refreshViewState();
                    break;
                case 0xFFFFFFE4:
                    popup.showTimeout();
                    break;
            }
        }
    }

    /**
     * Registered in the constructor, so it runs on every dismissal: stops playback and recording
     * still in progress, drops pending handler work, and leaves the timeout layout showing.
     */
    public class PopupDismissListener extends BasePopupWindow.OnDismissListener {
        public Context context;

        public PopupDismissListener(Context ctx) {
            this.context = ctx;
        }

        @Override
        public void onDismiss() {
            if (isRecording) {
                stopRecording();
            }
            if (isEncoding) {
                stopEncoder();
            }
            handler.removeCallbacksAndMessages(null);
            currentState = STATE_TIMEOUT;
            refreshViewState();
        }
    }

    public interface CloseListener {
        void onClose();
    }
}
