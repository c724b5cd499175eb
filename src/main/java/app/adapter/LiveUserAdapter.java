/*
 * RecyclerView adapter that shows a row of user avatars, with each holder wrapping an AvatarView
 * from item_live_user_list bound to the user's avatar URL. Taps on an avatar go to an optional
 * OnUserClickListener together with a position, and the caller looks the user up. setUsers swaps
 * in a whole new list and refreshes every item.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ichinese.live.R;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.widget.AvatarView;

import java.util.ArrayList;
import java.util.List;

public class LiveUserAdapter extends RecyclerView.Adapter<LiveUserAdapter.LiveUserViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setUsers is called.
     */
    public List<UserBean> users = new ArrayList<>();
    public LayoutInflater inflater;

    public LiveUserAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public OnUserClickListener listener = null;

    @Override
    public void onBindViewHolder(LiveUserViewHolder holder, int position) {
        UserBean bean = this.users.get(position);
        bean.getAvatar();
        holder.avatarView.setAvatarUrl(bean.getAvatar());

        // A fresh click handler is attached on every bind. It reads the listener field at click
        // time, so a listener set after binding still gets the click. It reports the position
        // passed to this bind.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }


    @Override
    public LiveUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveUserViewHolder(inflater.inflate(R.layout.item_live_user_list, parent, false));
    }

    public void setItemClickListener(OnUserClickListener l) {
        this.listener = l;
    }


    public void setUsers(List<UserBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    public class LiveUserViewHolder extends RecyclerView.ViewHolder {

        public AvatarView avatarView;

        public LiveUserViewHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarView) itemView.findViewById(R.id.av_userHead);
        }
    }

    public interface OnUserClickListener {
        void onItemClick(View view, int position);
    }

}
