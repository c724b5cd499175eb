// Stand-in for KSYun's KSYMediaPlayer (com.ksyun.media.player, player SDK with native decoders).
// Nothing is fetched or decoded: the player keeps its state from the calls. prepareAsync reports
// prepared on the main thread once a network URL or an existing local file is set, and an I/O
// error otherwise; start/pause/stop switch the playing state; reload swaps the source and reports
// the reload; seekTo reports the seek as complete. No video size is ever known (0), and playback
// never completes by itself.
package com.ksyun.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public class KSYMediaPlayer implements IMediaPlayer {

    /** android.media.MediaPlayer's MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_IO. */
    private static final int MEDIA_ERROR_UNKNOWN = 1;
    private static final int MEDIA_ERROR_IO = -1004;
    /** The info code the app's player listener reads as a finished reload. */
    private static final int MEDIA_INFO_RELOADED = 50001;

    public enum KSYReloadMode {
        KSY_RELOAD_MODE_ACCURATE
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public KSYMediaPlayer build() {
            return new KSYMediaPlayer(context);
        }
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private long position;
    private float leftVolume = 1.0f;
    private float rightVolume = 1.0f;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    /**
     * Kept but never called by this stub, as with the completion, video-size and message
     * listeners; the KSYun player reports through them during playback.
     */
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnMessageListener onMessageListener;

    KSYMediaPlayer(Context context) {
        this.context = context;
    }

    public void setDataSource(String path) throws IOException {
        if (released) {
            throw new IllegalStateException("player released");
        }
        dataSource = path;
        prepared = false;
        playing = false;
        position = 0;
    }

    public void prepareAsync() {
        if (released) {
            throw new IllegalStateException("player released");
        }
        final boolean readable = isReadable(dataSource);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (!readable) {
                    if (onErrorListener != null) {
                        onErrorListener.onError(KSYMediaPlayer.this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                    }
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(KSYMediaPlayer.this);
                }
            }
        });
    }

    /** A URL with a network scheme is taken as it is; a local path must name an existing file. */
    private static boolean isReadable(String source) {
        if (source == null || source.trim().isEmpty()) {
            return false;
        }
        int scheme = source.indexOf("://");
        if (scheme > 0 && !source.startsWith("file://")) {
            return true;
        }
        String path = source.startsWith("file://") ? source.substring("file://".length()) : source;
        return new File(path).isFile();
    }

    public void start() {
        if (prepared && !released) {
            playing = true;
        }
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        prepared = false;
    }

    public void release() {
        released = true;
        playing = false;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onMessageListener = null;
    }

    /**
     * Only stored: this stub plays no audio, so unlike the KSYun player the volume changes
     * nothing.
     */
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void seekTo(long msec, boolean accurate) {
        if (!prepared || released) {
            return;
        }
        position = Math.max(0, msec);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(KSYMediaPlayer.this);
                }
            }
        });
    }

    public void reload(String path, boolean flushBuffer, KSYReloadMode mode) {
        if (released) {
            return;
        }
        dataSource = path;
        position = 0;
        final boolean readable = isReadable(path);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (!readable) {
                    if (onErrorListener != null) {
                        onErrorListener.onError(KSYMediaPlayer.this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                    }
                    return;
                }
                if (onInfoListener != null) {
                    onInfoListener.onInfo(KSYMediaPlayer.this, MEDIA_INFO_RELOADED, 0);
                }
            }
        });
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnMessageListener(OnMessageListener listener) {
        onMessageListener = listener;
    }
}
