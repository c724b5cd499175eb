/*
 * On a tap, skips repeated clicks and selects the method at the tapped position in the payment
 * dialog's globalMethods list.
 */
package app.payment.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.payment.model.PaymentMethod;
import app.payment.util.SdkSession;

public class RecentMethodClickListener implements AdapterView.OnItemClickListener
{

	public final CountryPaymentDialog fragment;

	public RecentMethodClickListener( final CountryPaymentDialog fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick( final AdapterView adapterView, final View view, final int id, final long l )
	{

		if ( SdkSession.isRepeatedClick() )
		{
			return;
		}
		// The position indexes globalMethods directly, so that list must be in the order its view
		// shows.
		fragment.selectMethod( (PaymentMethod)fragment.globalMethods.get( id ) );

	}

}
