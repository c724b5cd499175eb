/*
 * On a tap in the country dialog's method list, ignores repeated clicks. It selects the method at
 * that position in the dialog's local methods and appends the method's id to the USED_PM
 * preference.
 */
package app.payment.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.payment.model.PaymentMethod;
import app.payment.util.SdkSession;

public class PaymentMethodClickListener implements AdapterView.OnItemClickListener
{

	public final CountryPaymentDialog fragment;

	public PaymentMethodClickListener( final CountryPaymentDialog fragment )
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
		final PaymentMethod method = (PaymentMethod)fragment.localMethods.get( id );
		// After selecting, the id is appended with a trailing "|": a stored "12|" plus method 7
		// gives "12|7|". An id that is already stored is appended again.
		fragment.selectMethod( method );
		// Remember the chosen method by appending its id to the used list
		fragment.savePreference( "USED_PM", new StringBuilder( fragment.loadPreference( "USED_PM" ) ).append( method.getPmId() + "|" ).toString() );
	}

}
