/*
 * On a tap in the country list, ignores repeated clicks and hides the soft keyboard. Then, only if
 * the dialog has a callback, it passes the tapped country's name and code to that callback and
 * dismisses the dialog.
 */
package app.payment.dialog;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import app.payment.model.Country;
import app.payment.util.SdkSession;

public class CountryItemListener implements AdapterView.OnItemClickListener
{

	public final CountryDialog fragment;

	public CountryItemListener( final CountryDialog fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick( final AdapterView adapterView, final View view, final int position, final long id )
	{

		if ( SdkSession.isRepeatedClick() )
		{
			return;
		}

		final InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService( android.content.Context.INPUT_METHOD_SERVICE );
		imm.hideSoftInputFromWindow( view.getWindowToken(), 0 );

		if ( CountryDialog.getCallback( fragment ) != null )
		{
			// The country is read from the dialog's item list at the tapped position. Without a
			// callback nothing is reported and the dialog stays open.
			final Country selectedItem = (Country)CountryDialog.getItems( fragment ).get( position );
			CountryDialog.getCallback( fragment ).onSelected( selectedItem.getName(), selectedItem.getCode() );
			fragment.dismiss();
		}

	}

}
