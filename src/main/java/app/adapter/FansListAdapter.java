/*
 * Shows a list of ManageListBean users as rows with avatar, sex icon, nickname and signature. Rows
 * are recycled through a holder stored in each row's tag, and every field is re-applied on each
 * bind. The follow button and level icon are hidden for every row. The list passed to the
 * constructor is kept by reference and read on each call.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.ManageListBean;
import com.beldavex.live.widget.BlackTextView;
import com.beldavex.live.widget.AvatarView;

import java.util.List;

import app.util.CountdownUtils;

public class FansListAdapter extends BaseAdapter {

    public List<ManageListBean> fans;
    public LayoutInflater inflater;

    public FansListAdapter(List<ManageListBean> users, LayoutInflater inflater) {
        this.fans = users;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return fans.size();
    }

    @Override
    public Object getItem(int position) {
        return fans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stays null on the recycled path. It is always reassigned from the tag below, so both
        // paths use the same holder lookup.
        FansViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null root means the root element's layout params are ignored.
            convertView = inflater.inflate(R.layout.item_attention_fans, null);
            holder = new FansViewHolder();
            holder.avatarView = (AvatarView) convertView.findViewById(R.id.cv_userHead);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.tv_item_usex);
            holder.levelIcon = (ImageView) convertView.findViewById(R.id.tv_item_ulevel);
            holder.nameView = (BlackTextView) convertView.findViewById(R.id.tv_item_uname);
            holder.signatureView = (BlackTextView) convertView.findViewById(R.id.tv_item_usign);
            holder.followButton = (Button) convertView.findViewById(R.id.btn_item_attention);
            convertView.setTag(holder);
        }
        holder = (FansViewHolder) convertView.getTag();
        ManageListBean userBean = fans.get(position);
        // The avatar is loaded on every bind, so a recycled row stops showing the previous user's
        // picture.
        CountdownUtils.loadImage(App.getInstance(), holder.avatarView, userBean.getAvatar(), 0);
        // A sex value of 1 selects the male icon. Any other value, including 0, selects the female
        // icon.
        holder.sexIcon.setImageResource(userBean.getSex() == 1 ? R.drawable.global_male : R.drawable.global_female);
        // Both views are hidden on every bind, not only when the row is created, so no recycled
        // row can show them.
        holder.followButton.setVisibility(View.GONE);
        holder.levelIcon.setVisibility(View.GONE);
        holder.nameView.setText(userBean.getUser_nicename());
        holder.signatureView.setText(userBean.getSignature());
        return convertView;
    }

    /**
     * Holds the six views of one row, filled once when the row is inflated.
     */
    public class FansViewHolder {
        public AvatarView avatarView;
        public ImageView sexIcon;
        public ImageView levelIcon;
        public Button followButton;
        public BlackTextView nameView;
        public BlackTextView signatureView;
    }

}
