/*
 * Supplies payment methods to a list in the host PaymentOptionsDialog. setItems replaces the whole
 * list and notifies the list, and each row shows the method name with its icon when PaymentHelper
 * has one. New rows are built from views that the host creates, and an ItemViewHolder tagged on
 * each row lets recycled rows skip that step.
 */
package app.payment.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.payment.model.PaymentMethod;
import app.payment.util.PaymentHelper;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodAdapter extends BaseAdapter {

    public List items;
    public final PaymentOptionsDialog host;

    public PaymentMethodAdapter(PaymentOptionsDialog dialog) {
        super();
        items = new ArrayList();
        host = dialog;
    }

    public PaymentMethod getItemAt(int position) {
        return (PaymentMethod) items.get(position);
    }

    /**
     * Copies the given list's contents rather than keeping a reference to it; the list must not be
     * null.
     */
    public void setItems(List list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Ids are just positions, so they do not stay tied to a method across setItems calls.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup hack) {
        View convertView_ = convertView;
        ItemViewHolder itemViewHolder;
        // A fresh row takes its icon and label from the host's getters and keeps them in a holder
        // tagged on the row. A recycled row gets the holder back from its tag.
        if (convertView_ == null) {
            itemViewHolder = new ItemViewHolder(host);
            convertView_ = PaymentOptionsDialog.getRow(host);
            itemViewHolder.icon = PaymentOptionsDialog.getIconView(host);
            itemViewHolder.label = PaymentOptionsDialog.getLabelView(host);
            convertView_.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView_.getTag();
        }
        itemViewHolder.label.setText(getItemAt(position).getName());
        Bitmap pmIcon = PaymentHelper.loadPmIcon(host.getActivity(), getItemAt(position).getCode());
        // With no icon, the image is set to GONE, not INVISIBLE, so it takes no space. A recycled
        // row whose icon was hidden is made VISIBLE again when its next item has an icon.
        if (pmIcon != null) {
            itemViewHolder.icon.setImageBitmap(pmIcon);
            itemViewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.icon.setVisibility(View.GONE);
        }
        return convertView_;
    }
}
