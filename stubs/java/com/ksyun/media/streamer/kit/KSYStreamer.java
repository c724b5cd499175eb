// Stand-in for KSYun's KSYStreamer (com.ksyun.media.streamer.kit, camera capture + encoder + RTMP
// push SDK with native code). No camera is opened, nothing is encoded and no connection is made:
// the streamer keeps the settings it is given and its state from the calls, and reports that
// state to its info listener on the main thread: starting the preview reports the camera as
// ready (1000), starting the stream with a URL set reports the stream as open (0). A start
// without a URL is refused. Statistics and errors are never produced.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.ksyun.media.streamer.capture.AudioPlayerCapture;
import com.ksyun.media.streamer.capture.CameraCapture;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYStreamer {

    /** The info codes the app's listeners read as "stream opened" and "camera ready". */
    private static final int INFO_OPEN_STREAM_SUCCESS = 0;
    private static final int INFO_CAMERA_INIT_DONE = 1000;

    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CameraCapture cameraCapture = new CameraCapture();
    private final AudioPlayerCapture audioPlayerCapture;
    private final GLRender glRender = new GLRender();
    private final ImgTexFilterMgt imgTexFilterMgt = new ImgTexFilterMgt();

    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private StatsLogReport.OnLogEventListener onLogEventListener;

    private String url;
    private GLSurfaceView displayPreview;
    private boolean recording;
    private boolean paused;
    private boolean audioOnly;
    private boolean muteAudio;
    private boolean audioMix;
    private boolean audioNs;
    private int audioNsLevel;
    private int audioSampleRate;
    private int audioKBitrate;
    private int initVideoKBitrate;
    private int maxVideoKBitrate;
    private int minVideoKBitrate;
    private int videoCodecId;
    private int encodeMethod;
    private int videoEncodeScene;
    private int videoEncodeProfile;
    private float previewFps;
    private float targetFps;
    private int cameraCaptureResolution;
    private int previewResolution;
    private int targetResolution;
    private int rotateDegrees;
    private boolean frontCameraMirror;
    private boolean repeatLastFrame;
    private boolean autoRestart;
    private int autoRestartInterval;

    public KSYStreamer(Context context) {
        audioPlayerCapture = new AudioPlayerCapture(context);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The view is only kept; the SDK draws the camera preview into it, but this stub draws nothing
     * there.
     */
    public void setDisplayPreview(GLSurfaceView view) {
        displayPreview = view;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnLogEventListener(StatsLogReport.OnLogEventListener listener) {
        onLogEventListener = listener;
    }

    public void setVideoKBitrate(int initVideoKBitrate, int maxVideoKBitrate, int minVideoKBitrate) {
        this.initVideoKBitrate = initVideoKBitrate;
        this.maxVideoKBitrate = maxVideoKBitrate;
        this.minVideoKBitrate = minVideoKBitrate;
    }

    public void setAudioSampleRate(int sampleRate) {
        audioSampleRate = sampleRate;
    }

    public void setAudioKBitrate(int kBitrate) {
        audioKBitrate = kBitrate;
    }

    public void setVideoCodecId(int codecId) {
        videoCodecId = codecId;
    }

    public void setEnableAudioNS(boolean enable) {
        audioNs = enable;
    }

    public void setAudioNSLevel(int level) {
        audioNsLevel = level;
    }

    public void setPreviewFps(float fps) {
        previewFps = fps;
    }

    public void setTargetFps(float fps) {
        targetFps = fps;
    }

    public void setCameraCaptureResolution(int resolution) {
        cameraCaptureResolution = resolution;
    }

    public void setPreviewResolution(int resolution) {
        previewResolution = resolution;
    }

    public void setTargetResolution(int resolution) {
        targetResolution = resolution;
    }

    public void setEncodeMethod(int method) {
        encodeMethod = method;
    }

    public void setVideoEncodeScene(int scene) {
        videoEncodeScene = scene;
    }

    public void setVideoEncodeProfile(int profile) {
        videoEncodeProfile = profile;
    }

    public void setRotateDegrees(int degrees) {
        rotateDegrees = degrees;
    }

    public void setCameraFacing(int facing) {
        cameraCapture.setCameraFacing(facing);
    }

    public int getCameraFacing() {
        return cameraCapture.getCameraFacing();
    }

    public void switchCamera() {
        cameraCapture.switchCamera();
    }

    public void toggleTorch(boolean open) {
        cameraCapture.toggleTorch(open);
    }

    public void setFrontCameraMirror(boolean mirror) {
        frontCameraMirror = mirror;
    }

    public void setEnableRepeatLastFrame(boolean enable) {
        repeatLastFrame = enable;
    }

    public void setEnableAutoRestart(boolean enable, int interval) {
        autoRestart = enable;
        autoRestartInterval = interval;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public void setMuteAudio(boolean mute) {
        muteAudio = mute;
    }

    public void setEnableAudioMix(boolean enable) {
        audioMix = enable;
    }

    public void startCameraPreview() {
        cameraCapture.start();
        // Camera ready is posted at once, on every call, and the preview never fails here. The SDK
        // posts it only after the camera has opened, and it reports a camera error through the
        // error listener when the camera cannot open.
        postInfo(INFO_CAMERA_INIT_DONE);
    }

    public void stopCameraPreview() {
        cameraCapture.stop();
    }

    public boolean startStream() {
        if (recording || url == null || url.trim().isEmpty()) {
            return false;
        }
        recording = true;
        // Stream open is posted at once for any URL that is not blank, so the address is never
        // checked or dialled. The SDK posts it only after the connection to the server succeeds,
        // and it reports an error otherwise.
        postInfo(INFO_OPEN_STREAM_SUCCESS);
        return true;
    }

    public boolean stopStream() {
        if (!recording) {
            return false;
        }
        recording = false;
        return true;
    }

    public void release() {
        stopStream();
        stopCameraPreview();
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isRecording() {
        return recording;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void startBgm(String path, boolean loop) {
        audioPlayerCapture.start(path, loop);
    }

    public void stopBgm() {
        audioPlayerCapture.stop();
    }

    public AudioPlayerCapture getAudioPlayerCapture() {
        return audioPlayerCapture;
    }

    public CameraCapture getCameraCapture() {
        return cameraCapture;
    }

    public GLRender getGLRender() {
        return glRender;
    }

    public ImgTexFilterMgt getImgTexFilterMgt() {
        return imgTexFilterMgt;
    }

    private void postInfo(final int what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(what, 0, 0);
                }
            }
        });
    }
}
