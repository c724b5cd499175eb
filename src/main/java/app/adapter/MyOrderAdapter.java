/*
 * Shows a user's class orders as list rows. Each row shows the order id, a course image, names,
 * price, validity days, and action controls that depend on payment status. Clicks on the pay,
 * clean and delete controls all go to this adapter's onClick. It dispatches by view id to the two
 * listener interfaces and passes the row's position in the view tag. Long-pressing the order id
 * copies it to the clipboard. The order field is shared state, overwritten with whichever item was
 * bound last.
 */
package app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ichinese.live.R;
import com.beldavex.live.bean.MyClassOrder;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import app.util.ToastUtils;
import app.util.UiUtils;

public class MyOrderAdapter extends BaseAdapter implements View.OnClickListener {

    public static final String TAG = "MyOrderAdapter";
    public List<MyClassOrder> orders = new ArrayList<>();
    /**
     * Holds only the most recently bound order, not the order of any particular row. Handlers must
     * get their row from the position tag or a captured local.
     */
    public MyClassOrder order;
    public LayoutInflater inflater;
    public Context context;

    /**
     * Receives clicks on the pay button.
     */
    public PayChooseListener payChooseListener;

    /**
     * Receives item, delete and clean clicks. It must be non-null, because clicks call it without
     * a null check.
     */
    public OrderActionListener actionListener;

    public MyOrderAdapter(Context context, LayoutInflater inflater, List<MyClassOrder> orders, PayChooseListener payChooseListener, OrderActionListener actionListener) {
        this.orders = orders;
        this.inflater = inflater;
        this.context = context;
        this.payChooseListener = payChooseListener;
        this.actionListener = actionListener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_item_adapter, null);
            holder = new OrderViewHolder();
            holder.orderId = (TextView) convertView.findViewById(R.id.tv_order_id);
            holder.payStatus = (TextView) convertView.findViewById(R.id.tv_is_pay);
            holder.bookImage = (ImageView) convertView.findViewById(R.id.iv_book_name);
            holder.classInfoLayout = (LinearLayout) convertView.findViewById(R.id.ll_class_info);
            holder.classType = (TextView) convertView.findViewById(R.id.tv_class_type);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.nameCn = (TextView) convertView.findViewById(R.id.tv_name_cn);
            holder.payNum = (TextView) convertView.findViewById(R.id.pay_num);
            holder.payDeleteIcon = (ImageView) convertView.findViewById(R.id.im_pay_delete);
            holder.payChooseButton = (Button) convertView.findViewById(R.id.iv_is_pay_choose);
            holder.cleanOrderButton = (Button) convertView.findViewById(R.id.iv_clean_order);
            holder.orderType = (TextView) convertView.findViewById(R.id.tv_order_type);
            holder.validDays = (TextView) convertView.findViewById(R.id.tv_valid_day);
            convertView.setTag(holder);
        }
        // The shared field is overwritten here on every bind.
        order = orders.get(position);
        holder = (OrderViewHolder) convertView.getTag();
        holder.orderId.setText(UiUtils.getString(R.string.order) + order.order_desc);
        // The long-click handler copies this final local, so it copies this row's id even after
        // the shared order field has moved to another item.
        final String orderDesc = order.order_desc;
        // A new listener is set on every bind and replaces the one from the item the recycled row
        // showed before.
        holder.orderId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Label", orderDesc));
                ToastUtils.showShortText("复制成功!");
                // Returning false leaves the long press unconsumed.
                return false;

            }
        });
        // pay_status is compared by calling equals on it, so it must be non-null. "0" shows the
        // status label, the pay button and the clean button. "-1" shows the delete icon and the
        // order type. Any other value shows only the delete icon.
        if (order.pay_status.equals("0")) {
            holder.payStatus.setVisibility(View.VISIBLE);
            holder.payDeleteIcon.setVisibility(View.GONE);
            // Text and color are set only in this branch. The other branches hide the button, so
            // its text does not matter there.
            holder.payChooseButton.setText(UiUtils.getString(R.string.paynow));
            holder.payChooseButton.setTextColor(UiUtils.getColor(R.color.maincolor));
            holder.payChooseButton.setVisibility(View.VISIBLE);
            holder.cleanOrderButton.setVisibility(View.VISIBLE);
            holder.orderType.setVisibility(View.GONE);
        } else if (order.pay_status.equals("-1")) {
            holder.payStatus.setVisibility(View.GONE);
            holder.payDeleteIcon.setVisibility(View.VISIBLE);
            holder.payDeleteIcon.setOnClickListener(this);
            // onClick and the listener read the row position from this tag.
            holder.payDeleteIcon.setTag(position);
            holder.payChooseButton.setVisibility(View.GONE);
            holder.cleanOrderButton.setVisibility(View.GONE);
            holder.orderType.setVisibility(View.VISIBLE);
        } else {
            holder.payStatus.setVisibility(View.GONE);
            holder.payDeleteIcon.setVisibility(View.VISIBLE);
            holder.payDeleteIcon.setOnClickListener(this);
            holder.payDeleteIcon.setTag(position);
            // INVISIBLE, not GONE, so these buttons still take up their layout space.
            holder.payChooseButton.setVisibility(View.INVISIBLE);
            holder.cleanOrderButton.setVisibility(View.INVISIBLE);
            holder.orderType.setVisibility(View.GONE);
        }
        // The class type label shows only when order_type is exactly "0". A null, empty or other
        // value hides it.
        if (!TextUtils.isEmpty(order.order_type) && "0".equals(order.order_type)) {
            holder.classType.setVisibility(View.VISIBLE);
        } else {
            holder.classType.setVisibility(View.GONE);
        }
        // Loads the course thumbnail cropped to fill the view. bg_place is shown while loading and
        // on failure, and Glide may cache it on disk.
        Glide.with(context).load(order.class_thumb).centerCrop().placeholder(R.drawable.bg_place).error(R.drawable.bg_place).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.bookImage);
        holder.name.setText(order.name);
        holder.nameCn.setText(order.name_ch);
        holder.classInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured when this listener was set, so it is
                // the row bound at that time.
                actionListener.onOrderItemClick(v, position);
            }
        });
        // Only the exact string "USD" gives "$". Any other value, including null, gives "¥". For
        // example, currency "USD" with money 19.9 shows "$19.9".
        String symbol = "USD".equals(order.currency) ? "$" : "¥";
        holder.payNum.setText(symbol + order.money);
        // Both buttons share this adapter as their listener. onClick tells them apart by view id,
        // and the tags below carry the row position.
        holder.payChooseButton.setOnClickListener(this);
        holder.cleanOrderButton.setOnClickListener(this);
        holder.payChooseButton.setTag(position);
        holder.cleanOrderButton.setTag(position);
        // For example, valid_days 30 shows " 30" followed by the days string.
        holder.validDays.setText(" " + order.valid_days + UiUtils.getString(R.string.days));
        return convertView;
    }

    /**
     * Sends a click to a listener according to the clicked view's id. Views with other ids are
     * ignored. The listener gets the view itself and can read the position from its tag.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.im_pay_delete) {
            actionListener.onPayDeleteClick(view);
        } else if (id == R.id.iv_is_pay_choose) {
            payChooseListener.click(view);
        } else if (id == R.id.iv_clean_order) {
            actionListener.onCleanOrderClick(view);
        }
    }

    /**
     * Caches every view of one order row that getView binds.
     */
    public class OrderViewHolder {

        public TextView orderType;

        public TextView orderId;

        public TextView validDays;

        public TextView payStatus;

        public ImageView bookImage;

        public LinearLayout classInfoLayout;

        public TextView classType;

        public TextView name;

        public TextView nameCn;

        public TextView payNum;

        public ImageView payDeleteIcon;

        public Button payChooseButton;
        public Button cleanOrderButton;


    }

    /**
     * Notified when the pay button of an unpaid order is clicked.
     */
    public interface PayChooseListener {
        void click(View view);

    }

    /**
     * Receives the delete-icon, item-body and clean-order actions from rows.
     */
    public interface OrderActionListener {
        void onPayDeleteClick(View view);

        void onOrderItemClick(View view, int position);

        void onCleanOrderClick(View view);
    }

}
