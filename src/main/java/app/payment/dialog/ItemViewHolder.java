/*
 * Keeps a list row's icon and label views so a recycled row can be refilled without finding them
 * again.
 */
package app.payment.dialog;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {

    public ImageView icon;
    public TextView label;
    public final PaymentOptionsDialog host;

    public ItemViewHolder(PaymentOptionsDialog dialog) {
        host = dialog;
    }
}
