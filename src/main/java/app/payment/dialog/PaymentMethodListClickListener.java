/*
 * On a tap in the options dialog's list, skips repeated clicks and selects the method at the
 * tapped position in that dialog's method list.
 */
package app.payment.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.payment.model.PaymentMethod;
import app.payment.util.SdkSession;

public class PaymentMethodListClickListener implements AdapterView.OnItemClickListener
{

	public final PaymentOptionsDialog fragment;

	public PaymentMethodListClickListener( final PaymentOptionsDialog fragment )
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
		// The parameter named id is the tapped position. It indexes the list directly, so the list
		// must be in the order the view shows.
		fragment.selectMethod( (PaymentMethod)PaymentOptionsDialog.getMethods( fragment ).get( id ) );
	}

}
