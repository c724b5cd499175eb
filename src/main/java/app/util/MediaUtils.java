package app.util;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.beldavex.live.bean.bean_database.MusicBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's music, for the background-music search.
 */
public class MediaUtils {

    /**
     * Reads the music files from MediaStore and stores each as a MusicBean row, which the music
     * search queries.
     */
    public static List<MusicBean> loadMusicList(Activity activity) {
        List<MusicBean> list = new ArrayList<>();
        String[] projection = {
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION
        };
        Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.TITLE);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                MusicBean bean = new MusicBean();
                bean.setPath(cursor.getString(0));
                bean.setAudio_name(cursor.getString(1));
                bean.setArtist_name(cursor.getString(2));
                bean.setDuration(cursor.getLong(3));
                bean.save();
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Milliseconds as minutes and seconds: 185000 gives "03:05".
     */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
