/*
 * Lists users as rows with an avatar, gender icon, nickname, signature and a follow button.
 * getView reuses rows through a UserViewHolder kept as the view's tag, then sets every field from
 * the row's UserBean. The button's look comes from the bean's isattention flag. Its click goes to
 * a FollowClickListener, whose FollowRequestCallback flips that flag and restyles the button after
 * the server confirms.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.widget.BlackTextView;
import com.beldavex.live.widget.AvatarView;

import java.util.List;

import app.util.CountdownUtils;
import app.util.LiveUtils;
import app.util.StringUtils2;
import app.util.UiUtils;

public class UserListAdapter2 extends BaseAdapter {

    public List<UserBean> users;
    public Context context;
    public LayoutInflater inflater;

    public UserListAdapter2(List<UserBean> users, LayoutInflater inflater, Context context) {
        this.users = users;
        this.inflater = inflater;
        this.context = context;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_attention_fans, null);
            holder = new UserViewHolder();
            holder.avatar = (AvatarView) convertView.findViewById(R.id.cv_userHead);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.tv_item_usex);
            holder.levelIcon = (ImageView) convertView.findViewById(R.id.tv_item_ulevel);
            holder.nameView = (BlackTextView) convertView.findViewById(R.id.tv_item_uname);
            holder.signView = (BlackTextView) convertView.findViewById(R.id.tv_item_usign);
            holder.attentionButton = (Button) convertView.findViewById(R.id.btn_item_attention);

            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }

        UserBean bean = users.get(position);

        // Avatar loading goes through CountdownUtils with the application instance rather than the
        // stored context.
        CountdownUtils.loadImage(App.getInstance(), holder.avatar, bean.getAvatar(), 0);

        // no follow button on the current user's own entry
        if (App.getInstance().getUid().equals(bean.getUid())) {
            // Visibility is set in both branches because a recycled row may come from another
            // user's entry.
            holder.attentionButton.setVisibility(View.GONE);
        } else {
            holder.attentionButton.setVisibility(View.VISIBLE);
        }

        holder.sexIcon.setImageResource(LiveUtils.getGenderIcon(bean.getSex()));
        // A flag that toInt reads as 1 means already followed, and anything else shows the follow
        // prompt. This matches the "1" and "0" values FollowRequestCallback writes back.
        if (StringUtils2.toInt(bean.getIsattention()) == 1) {
            holder.attentionButton.setText(UiUtils.getString(R.string.alreadyfollow));
            holder.attentionButton.setBackgroundResource(R.drawable.shape_followed);
        } else {
            holder.attentionButton.setText(UiUtils.getString(R.string.following));
            holder.attentionButton.setBackgroundResource(R.drawable.shape_following);
        }
        // The level icon is hidden on every row, whatever the bean holds.
        holder.levelIcon.setVisibility(View.GONE);
        holder.nameView.setText(bean.getUser_nicename());
        holder.signView.setText(bean.getSignature());

        // A new listener per bind ties the button to this row's bean, so a recycled row never acts
        // on the user it showed before.
        holder.attentionButton.setOnClickListener(new FollowClickListener(this, bean));

        return convertView;
    }

    public class UserViewHolder {
        public AvatarView avatar;
        public ImageView sexIcon;
        public ImageView levelIcon;
        public BlackTextView nameView;
        public BlackTextView signView;
        public Button attentionButton;
    }
}
