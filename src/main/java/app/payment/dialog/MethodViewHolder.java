/*
 * Holds a payment method row's icon and label views, kept in the row's tag for reuse.
 */
package app.payment.dialog;

import android.widget.ImageView;
import android.widget.TextView;

public class MethodViewHolder
{
	public ImageView icon;
	public TextView label;
}
