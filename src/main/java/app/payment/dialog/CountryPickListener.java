/*
 * On a tap, skips repeated clicks. It then gives the shared static country picker a new
 * CountryPickCallback for this listener's payment dialog and shows the picker under
 * CountryDialog.TAG.
 */
package app.payment.dialog;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import app.payment.util.SdkSession;

public class CountryPickListener implements View.OnClickListener
{

	public final CountryPaymentDialog fragment;

	public CountryPickListener( final CountryPaymentDialog fragment )
	{
		this.fragment = fragment;
	}

	@TargetApi( Build.VERSION_CODES.JELLY_BEAN_MR1 )
	@Override
	public void onClick( final View view )
	{
		if ( SdkSession.isRepeatedClick() )
		{
			return;
		}
		// The callback is replaced on every tap, so the most recent listener receives the
		// selection.
		CountryPaymentDialog.countryPicker.setCallback( new CountryPickCallback( this ) );
		CountryPaymentDialog.countryPicker.showFragment( fragment.getFragmentManager(), CountryDialog.TAG );

	}

}
