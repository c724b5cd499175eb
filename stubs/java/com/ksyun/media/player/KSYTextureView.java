// Stand-in for KSYun's KSYTextureView (com.ksyun.media.player, player SDK with native decoders):
// a TextureView that layouts can inflate, driving a stand-in KSYMediaPlayer (see there: state
// from the calls, nothing decoded or drawn). Listeners receive that player.
package com.ksyun.media.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import java.io.IOException;

public class KSYTextureView extends TextureView {

    private final KSYMediaPlayer player;
    private boolean screenOnWhilePlaying;
    private boolean inBackground;
    private boolean muted;
    private float bufferTimeMax;
    private int videoScalingMode;

    public KSYTextureView(Context context) {
        super(context);
        player = new KSYMediaPlayer.Builder(context).build();
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new KSYMediaPlayer.Builder(context).build();
    }

    public KSYTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        player = new KSYMediaPlayer.Builder(context).build();
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
        if (screenOnWhilePlaying) {
            setKeepScreenOn(true);
        }
    }

    public void seekTo(long msec, boolean accurate) {
        player.seekTo(msec, accurate);
    }

    public void reload(String path, boolean flushBuffer) {
        player.reload(path, flushBuffer, KSYMediaPlayer.KSYReloadMode.KSY_RELOAD_MODE_ACCURATE);
    }

    public void reload(String path, boolean flushBuffer, KSYMediaPlayer.KSYReloadMode mode) {
        player.reload(path, flushBuffer, mode);
    }

    public void release() {
        player.release();
        if (screenOnWhilePlaying) {
            setKeepScreenOn(false);
        }
    }

    /**
     * Only sets a flag: this stub has no rendering or audio to suspend, so keepAudio is ignored.
     */
    public void runInBackground(boolean keepAudio) {
        inBackground = true;
    }

    public void runInForeground() {
        inBackground = false;
    }

    /** 1 mutes, 0 unmutes. */
    public void setPlayerMute(int mute) {
        // Only stored and never passed to the player, so nothing is muted, unlike the KSYun view.
        muted = mute != 0;
    }

    /**
     * Stored only, as is the scaling mode below; this stub neither buffers nor draws frames.
     */
    public void setBufferTimeMax(float seconds) {
        bufferTimeMax = seconds;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
    }

    public void setVideoScalingMode(int mode) {
        videoScalingMode = mode;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener);
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener);
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener(listener);
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        player.setOnInfoListener(listener);
    }

    public void setOnMessageListener(IMediaPlayer.OnMessageListener listener) {
        player.setOnMessageListener(listener);
    }
}
