/*
 * Contract for a view that takes a list of ResourceCompat lines, seeks to a position and reports
 * line clicks to one listener.
 */
package com.beldavex.live.widget.music;

import lyric.ResourceCompat;

import java.util.List;

public interface LyricsPlayer {

    void setLrc(List<ResourceCompat> resourceCompats);

    void setListener(OnLineClickListener listener);

    void seekTo(long pos);

    interface OnLineClickListener {
        void onLineClick(int index, ResourceCompat lrc);
    }
}
