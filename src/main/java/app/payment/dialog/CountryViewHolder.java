/*
 * Holds one country row's flag, title and subtitle views, stored in the row's tag so a recycled
 * row can reuse them.
 */
package app.payment.dialog;

import android.widget.ImageView;
import android.widget.TextView;

public class CountryViewHolder
{
	public ImageView flag;

	public TextView title;

	public TextView subtitle;
}
