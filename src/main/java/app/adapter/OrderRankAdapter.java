/*
 * Shows a ranking of OrderBean users. The first three positions each get their own layout, and
 * every later position uses a shared item layout with its rank number. Each call inflates a new
 * row and fills avatar, sex icon, nickname and contribution total from the bean at that position.
 * The list is kept by reference.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.OrderBean;
import com.beldavex.live.widget.BlackTextView;
import com.beldavex.live.widget.AvatarView;

import java.util.ArrayList;

import app.data.AppConfig;
import app.util.CountdownUtils;
import app.util.LiveUtils;

public class OrderRankAdapter extends BaseAdapter {
    public ArrayList<OrderBean> orders = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;

    /**
     * Rows are inflated with the last constructor argument. The second argument is not stored.
     */
    public OrderRankAdapter(ArrayList<OrderBean> orders, LayoutInflater inflater, Context context, LayoutInflater inflater1) {
        this.orders = orders;
        this.context = context;
        this.inflater = inflater1;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        // The layout depends on the position, and convertView is never reused. A recycled view
        // could have been inflated for another position's layout, so a new one is built on each
        // call.
        if (position == 0) {
            view = inflater.inflate(R.layout.view_order_top1, null);
        } else if (position == 1)
            view = inflater.inflate(R.layout.view_order_top2, null);
        else if (position == 2)
            view = inflater.inflate(R.layout.view_order_top3, null);
        else
            view = inflater.inflate(R.layout.item_order_user, null);

        RankViewHolder rankViewHolder = new RankViewHolder();
        rankViewHolder.avatarView = (AvatarView) view.findViewById(R.id.ci_order_item_u_head);
        rankViewHolder.levelIcon = (ImageView) view.findViewById(R.id.tv_order_item_u_level);
        rankViewHolder.sexIcon = (ImageView) view.findViewById(R.id.iv_order_item_u_sex);
        rankViewHolder.nameView = (BlackTextView) view.findViewById(R.id.tv_order_item_u_name);
        rankViewHolder.contributionView = (BlackTextView) view.findViewById(R.id.tv_order_item_u_gx);
        rankViewHolder.numberView = (BlackTextView) view.findViewById(R.id.tv_order_item_u_no);
        // The holder is stored on the row, although getView does not read it back, since each call
        // builds its own.
        view.setTag(rankViewHolder);
        OrderBean orderBean = orders.get(position);
        CountdownUtils.loadImage(App.getInstance(), rankViewHolder.avatarView, orderBean.getAvatar(), R.drawable.null_blacklist);
        // The level icon is hidden for every rank.
        rankViewHolder.levelIcon.setVisibility(View.GONE);
        rankViewHolder.sexIcon.setImageResource(LiveUtils.getGenderIcon(orderBean.getSex()));
        rankViewHolder.nameView.setText(orderBean.getUser_nicename());
        // The label text comes first, followed by the raw total. For example, a total of 120 shows
        // the label with 120 after it.
        rankViewHolder.contributionView.setText("贡献:" + orderBean.getTotal());
        // Only positions from 3 upward get a number, as their displayed rank. For example,
        // position 3 shows "  No.4". The first three layouts never have this set.
        if (position > 2)
            rankViewHolder.numberView.setText("  No." + (position + 1));
        return view;
    }

    public class RankViewHolder {
        public AvatarView avatarView;
        public ImageView sexIcon;
        public ImageView levelIcon;
        public BlackTextView nameView;
        public BlackTextView contributionView;
        public BlackTextView numberView;


    }
}
