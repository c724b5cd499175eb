/*
 * Adapts a list of GiftBean objects for an AdapterView such as a grid or list. getView inflates
 * item_show_gift only when no recycled view is offered, caches its subviews in a GiftViewHolder
 * stored as the view's tag, and on every call rebinds the icon URL, the experience text, the price
 * and the marker drawn for type 1 gifts.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ichinese.live.R;
import com.beldavex.live.bean.GiftBean;
import com.beldavex.live.widget.BlackTextView;
import com.beldavex.live.widget.LoadUrlImageView;

import java.util.List;

public class GiftAdapter extends BaseAdapter {

	public LayoutInflater inflater;
	public List<GiftBean> gifts;

	public GiftAdapter(List<GiftBean> gifts, LayoutInflater inflater) {
		this.gifts = gifts;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftViewHolder holder = null;

		// A null convertView means nothing can be recycled, so the row is inflated and its holder
		// attached; otherwise the holder comes back from the tag without further findViewById
		// calls.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_show_gift, null);
			holder = new GiftViewHolder();
			holder.image = convertView.findViewById(R.id.iv_show_gift_img);
			holder.priceView = convertView.findViewById(R.id.tv_show_gift_price);
			holder.experienceView = convertView.findViewById(R.id.tv_show_gift_experience);
			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}

		GiftBean gift = gifts.get(position);
		holder.image.setNull_drawable(R.drawable.looklive_gift_fl);
		holder.image.setImageLoadUrl(gift.getGifticon());
		// For example, an experience of 10 shows as "+10经验值".
		holder.experienceView.setText("+" + gift.getExperience() + "经验值");
		// Concatenating with "" hands setText a String, so a numeric price is never taken as a
		// resource id by setText(int).
		holder.priceView.setText("" + gift.getNeedcoin());

		// Both branches set the marker because the row may be recycled; resource 0 clears the
		// background left by a previous type 1 gift.
		if(gift.getType() == 1)
			convertView.findViewById(R.id.iv_show_gift_selected).setBackgroundResource(R.drawable.icon_continue_gift);
		else
			convertView.findViewById(R.id.iv_show_gift_selected).setBackgroundResource(0);

		return convertView;
	}

	public class GiftViewHolder {
		public LoadUrlImageView image;
		public BlackTextView priceView;
		public BlackTextView experienceView;
	}

}
