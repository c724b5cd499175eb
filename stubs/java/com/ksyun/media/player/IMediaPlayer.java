// Stand-in for KSYun's IMediaPlayer (com.ksyun.media.player, live/VOD player SDK with native
// decoders): the player type its listeners receive.
package com.ksyun.media.player;

import android.os.Bundle;

/**
 * Only the two video-size getters are declared here; the KSYun interface also declares the
 * playback calls.
 */
public interface IMediaPlayer {

    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnMessageListener {
        void onMessage(IMediaPlayer mp, Bundle msg);
    }
}
