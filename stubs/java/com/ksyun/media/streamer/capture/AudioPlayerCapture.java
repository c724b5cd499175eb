// Stand-in for KSYun's AudioPlayerCapture (com.ksyun.media.streamer.capture, the streamer's
// background-music player): a stand-in KSYMediaPlayer plays the file in name only (see there);
// nothing is decoded or mixed into a stream.
package com.ksyun.media.streamer.capture;

import android.content.Context;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;

import java.io.IOException;

public class AudioPlayerCapture {

    private final KSYMediaPlayer mediaPlayer;
    private boolean loop;

    public AudioPlayerCapture(Context context) {
        mediaPlayer = new KSYMediaPlayer.Builder(context).build();
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mediaPlayer.start();
            }
        });
    }

    public KSYMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mediaPlayer.setOnErrorListener(listener);
    }

    public void start(String path, boolean loop) {
        this.loop = loop;
        mediaPlayer.stop();
        try {
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            // setDataSource only stores the path; an unreadable file is reported by prepareAsync.
        }
        mediaPlayer.prepareAsync();
    }

    public void stop() {
        mediaPlayer.stop();
    }
}
