/*
 * Feeds a list of payment methods; each row shows the method's name and an icon loaded by its id.
 * setMethods swaps in new contents and triggers a redraw. getView recycles rows through a
 * MethodViewHolder kept in the row's tag, and takes new rows and their views from static helpers
 * on CountryPaymentDialog.
 */
package app.payment.dialog;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.payment.model.PaymentMethod;
import app.payment.util.PaymentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists payment methods with their icons.
 */
@SuppressLint( "NewApi" )
public class PaymentMethodAdapter2 extends BaseAdapter
{

	public final CountryPaymentDialog fragment;

	/**
	 * This list belongs to the adapter: setMethods copies into it rather than keeping the caller's
	 * list. getMethod casts each element to PaymentMethod.
	 */
	public List methods = new ArrayList();

	public PaymentMethodAdapter2( final CountryPaymentDialog fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public int getCount()
	{
		return methods.size();
	}

	public PaymentMethod getMethod( final int position )
	{
		return (PaymentMethod)methods.get( position );
	}

	@Override
	public Object getItem( final int position )
	{
		return getMethod( position );
	}

	@Override
	public long getItemId( final int position )
	{
		return position;
	}

	public void setMethods( final List methods )

	{
		// Clearing before addAll replaces the contents rather than appending to them.
		// notifyDataSetChanged makes the list view ask again for the count and the rows.
		this.methods.clear();
		this.methods.addAll( methods );
		notifyDataSetChanged();
	}

	@Override
	public View getView( final int position, final View convertView, final ViewGroup parent )

	{
		View row;
		MethodViewHolder viewHolder;

		final PaymentMethod method = getMethod( position );

		if ( convertView == null )
		{
			viewHolder = new MethodViewHolder();
			row = CountryPaymentDialog.getRow( fragment );
			viewHolder.icon = CountryPaymentDialog.getIconView( fragment );
			viewHolder.label = CountryPaymentDialog.getRowLabel( fragment );
			// The typeface is set only when a row is created, and recycled rows keep it.
			viewHolder.label.setTypeface( Typeface.create( "sans-serif-light", Typeface.NORMAL ) );
			row.setTag( viewHolder );
		}
		else
		{
			row = convertView;
			viewHolder = (MethodViewHolder)row.getTag();
		}

		viewHolder.label.setText( method.getName() );

		// The icon is loaded again on every bind. If the bitmap is null, the icon is hidden with
		// GONE so it takes no layout space.
		final Bitmap img = PaymentHelper.loadPmIcon( fragment.getActivity(), method.getPmId() );

		if ( img != null )
		{
			viewHolder.icon.setImageBitmap( img );
			viewHolder.icon.setVisibility( View.VISIBLE );
		}
		else
		{
			viewHolder.icon.setVisibility( View.GONE );
		}

		return row;
	}

}
