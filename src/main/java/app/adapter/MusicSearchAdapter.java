/*
 * Lists MusicBean results as rows showing a 1-based rank, the track title, the artist and a
 * formatted duration. Rows are inflated from item_search_music only when no recycled view is
 * given. Their four text views are cached in a MusicViewHolder kept as the row's tag.
 * updateMusicList replaces the whole list and asks the attached list view to redraw, which is how
 * new results reach the screen.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ichinese.live.R;
import com.beldavex.live.bean.bean_database.MusicBean;
import com.beldavex.live.ui.live.SearchMusicDialog;

import java.util.List;

import app.util.MediaUtils;

public class MusicSearchAdapter extends BaseAdapter {

    public List<MusicBean> musics;
    public SearchMusicDialog dialog;
    public LayoutInflater inflater;

    public MusicSearchAdapter(List<MusicBean> musics, SearchMusicDialog dialog, LayoutInflater inflater) {
        this.musics = musics;
        this.dialog = dialog;
        this.inflater = inflater;
    }

    /**
     * The new list is stored by reference, not copied, so later changes to it appear after the
     * next notify.
     */
    public void updateMusicList(List<MusicBean> musics){
        this.musics = musics;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return musics.size();
    }

    @Override
    public Object getItem(int position) {
        return musics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MusicViewHolder holder;
        if (convertView == null) {
            holder = new MusicViewHolder();
            convertView = inflater.inflate(R.layout.item_search_music, null);
            holder.positionView = (TextView) convertView.findViewById(R.id.item_tv_search_music_position);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_tv_search_music_name);
            holder.authorView = (TextView) convertView.findViewById(R.id.item_tv_search_music_author);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_tv_search_music_time);

            convertView.setTag(holder);
        } else {
            holder = (MusicViewHolder) convertView.getTag();
        }

        MusicBean bean = musics.get(position);

        // Numbering starts at 1: position 0 shows "1" and position 9 shows "10".
        holder.positionView.setText(position + 1 + "");
        holder.titleView.setText(bean.getAudio_name());
        holder.authorView.setText(bean.getArtist_name());
        // Turning the raw duration into display text is left to MediaUtils.formatDuration, and the
        // result goes straight into the row.
        String time = MediaUtils.formatDuration(bean.getDuration());
        holder.timeView.setText(time);
        return convertView;
    }


    public class MusicViewHolder {
        public TextView positionView;
        public TextView titleView;
        public TextView authorView;
        public TextView timeView;

    }

}
