package com.beldavex.live.bean.bean_database;

import org.litepal.crud.DataSupport;

/**
 * A local music file in the search table: its path, title, artist and length (ms).
 * MediaUtils.loadMusicList fills and stores the rows.
 */
public class MusicBean extends DataSupport {
    private String path;
    private String audio_name;
    private String artist_name;
    private long duration;

    public String getPath() {
        return path;
    }

    public String getAudio_name() {
        return audio_name;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public long getDuration() {
        return duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setAudio_name(String audio_name) {
        this.audio_name = audio_name;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
