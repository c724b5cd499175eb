/*
 * Adapts a list of UserBean objects for a ListView-style widget. getView inflates item_black_info
 * only when no recycled view is offered and keeps its subviews in a UserViewHolder stored as the
 * tag; each call then binds the avatar thumbnail, the gender icon, the nickname and the signature,
 * and always hides the level icon.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.widget.BlackTextView;
import com.beldavex.live.widget.AvatarView;

import java.util.List;

import app.util.CountdownUtils;
import app.util.LiveUtils;

public class UserListAdapter extends BaseAdapter {

	public List<UserBean> users;
	public LayoutInflater inflater;

	public UserListAdapter(List<UserBean> users, LayoutInflater inflater) {
		this.users = users;
		this.inflater = inflater;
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
		UserViewHolder holder = null;

		if (convertView == null) {
			// Inflating with a null parent means the root's layout_* attributes from the XML are
			// not applied.
			convertView = inflater.inflate(R.layout.item_black_info, null);
			holder = new UserViewHolder();
			holder.avatar = convertView.findViewById(R.id.cv_userHead);
			holder.sexIcon = convertView.findViewById(R.id.tv_item_usex);
			holder.levelIcon = convertView.findViewById(R.id.tv_item_ulevel);
			holder.nameView = convertView.findViewById(R.id.tv_item_uname);
			holder.signView = convertView.findViewById(R.id.tv_item_usign);
			convertView.setTag(holder);
		} else {
			// Reused rows get their holder back from the tag, skipping the findViewById lookups.
			holder = (UserViewHolder) convertView.getTag();
		}

		UserBean user = users.get(position);
		// Loaded with the application instance, so the request is not tied to an activity.
		CountdownUtils.loadImage(App.getInstance(), holder.avatar, user.getAvatar_thumb(), 0);

		// LiveUtils maps the user's sex value to the icon resource shown here.
		holder.sexIcon.setImageResource(LiveUtils.getGenderIcon(user.getSex()));
		// Hidden on every bind, so the level icon never shows in this list.
		holder.levelIcon.setVisibility(View.GONE);
		holder.nameView.setText(user.getUser_nicename());
		holder.signView.setText(user.getSignature());

		return convertView;
	}

	public class UserViewHolder {
		public AvatarView avatar;
		public ImageView sexIcon;
		public ImageView levelIcon;
		public BlackTextView nameView;
		public BlackTextView signView;
	}

}
