/*
 * Handles a country chosen in the picker. It clears the payment dialog's local methods, saves the
 * code under USED_COUNTRY and reloads methods for that code. Then it resets the dialog's content
 * view and shows the name in its country label.
 */
package app.payment.dialog;

import app.payment.util.SdkSession;

public class CountryPickCallback implements SelectCallback
{

	public final CountryPickListener pickListener;

	public CountryPickCallback( final CountryPickListener pickListener )
	{
		this.pickListener = pickListener;
	}

	@Override
	public void onSelected( String name, final String code )
	{
		pickListener.fragment.localMethods.clear();
		pickListener.fragment.savePreference( "USED_COUNTRY", code );

		CountryPaymentDialog.reloadGlobal( pickListener.fragment, code );

		pickListener.fragment.getDialog().setContentView( CountryPaymentDialog.getContent( pickListener.fragment ) );

		// Names of 12 characters or more are cut to their first 12 and get "..." appended: "United
		// Kingdom" becomes "United Kingd...". This shortened name is also the one added to the
		// session's selected countries.
		if ( name.length() >= 12 )
		{
			name = name.substring( 0, 12 ) + "...";
		}

		CountryPaymentDialog.getCountryLabel( pickListener.fragment ).setText( name );

		SdkSession.getSelectedCountries().add( name );

	}

}
