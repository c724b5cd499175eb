/*
 * AudioPlayer keeps one MediaPlayer at a time. play() releases the previous player, prepares the
 * new source asynchronously, and reports start, positions, end or error as messages to the
 * caller's handler. mediaPlayer holds the current player, and every callback compares it with its
 * own player, so a replaced or stopped player is ignored. Positions come from a Runnable on a
 * main-thread Handler that reposts itself every 100 ms while playing.
 */
package recorder;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

/**
 * Plays a recording or a sound URL and reports to the caller's handler: what 2 with the length
 * in ms when it starts, 1 with the position every 100 ms, 0 at the end, -28 on an error.
 */
public class AudioPlayer {

    private static final int MSG_END = 0;
    private static final int MSG_POSITION = 1;
    private static final int MSG_START = 2;
    private static final int MSG_ERROR = -28;

    private static final long TICK_MS = 100;

    private final Context context;
    private final Handler handler;
    /**
     * Runs tick on the main thread, whatever thread the caller's handler uses.
     */
    private final Handler ticker = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Stops reposting once the player is gone or no longer playing, so the ticks end
            // without a separate call.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                send(MSG_POSITION, mediaPlayer.getCurrentPosition());
                ticker.postDelayed(this, TICK_MS);
            }
        }
    };

    public AudioPlayer(Context context, Handler handler) {
        // The application context is kept so that the player does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.handler = handler;
    }

    /**
     * Plays a file path or a URL, stopping whatever played before.
     */
    public void play(String pathOrUrl) {
        stop();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A stopped or replaced player may still finish preparing, and is ignored then.
                if (mp != mediaPlayer) {
                    return;
                }
                mp.start();
                send(MSG_START, mp.getDuration());
                ticker.postDelayed(tick, TICK_MS);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                ticker.removeCallbacks(tick);
                send(MSG_END, null);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    stop();
                    send(MSG_ERROR, what);
                }
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener after it.
                return true;
            }
        });
        try {
            player.setDataSource(context, android.net.Uri.parse(pathOrUrl));
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            stop();
            send(MSG_ERROR, null);
        }
    }

    public void stop() {
        ticker.removeCallbacks(tick);
        // Cleared before stopping, so callbacks from this player no longer see it as current.
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            try {
                // stop() throws when the player never started, for example while it is still
                // preparing; release() runs either way.
                player.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            player.release();
        }
    }

    /**
     * Frees the player; play() can still be called again afterwards.
     */
    public void release() {
        stop();
    }

    private void send(int what, Object obj) {
        // The message is delivered on the handler's thread. obj is the length or position in ms as
        // an Integer, the error code, or null.
        Message msg = handler.obtainMessage(what, obj);
        msg.sendToTarget();
    }
}
