/*
 * Feeds a country list view: each row shows the country's name, its alternate name as a subtitle
 * when that differs, and a flag bitmap found by the country's flag index. Rows are recycled
 * through a CountryViewHolder kept in the row's tag. New rows and their child views come from
 * static helpers on CountryDialog, bound to the dialog held here.
 */
package app.payment.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.payment.model.Country;
import app.payment.util.PaymentHelper;

import java.util.List;
import java.util.Locale;

public class CountryAdapter2 extends BaseAdapter
{

	public final CountryDialog fragment;
	/**
	 * Elements must be Country instances, because getCountry casts each one when a row is bound.
	 */
	public List countries;

	public CountryAdapter2( final CountryDialog fragment, final List countries )
	{
		this.fragment = fragment;
		this.countries = countries;
	}

	@Override
	public int getCount()
	{
		return countries.size();
	}

	public Country getCountry( final int position )
	{
		return (Country)countries.get( position );
	}

	@Override
	public long getItemId( final int position )
	{
		return 0;
	}

	@Override
	public Object getItem( final int position )
	{
		return getCountry( position );
	}

	@Override
	public View getView( final int position, final View convertView, final ViewGroup parent )

	{

		View row;
		CountryViewHolder holder;
		final Country country = getCountry( position );

		// A new row gets a fresh holder stored in its tag. A recycled row reuses the holder from
		// its tag, so the tag must be set whenever a row is created.
		if ( convertView == null )
		{
			holder = new CountryViewHolder();

			row = CountryDialog.createItemView( fragment );

			holder.flag = CountryDialog.getIconView( fragment );
			holder.subtitle = CountryDialog.getSubtitleView( fragment );
			holder.title = CountryDialog.getTitleView( fragment );

			row.setTag( holder );
		}
		else
		{
			row = convertView;
			holder = (CountryViewHolder)row.getTag();
		}

		holder.title.setText( country.getName() );
		// When the two names are equal the subtitle is hidden with GONE. Otherwise it is made
		// visible again, because a recycled row may still have it hidden.
		if ( country.getAltName().equals( country.getName() ) )
		{
			holder.subtitle.setVisibility( View.GONE );
		}
		else
		{
			holder.subtitle.setText( country.getAltName() );
			holder.subtitle.setVisibility( View.VISIBLE );
		}

		// Load in the flag
		final String resName = String.format( new Locale( "en" ), "f%03d", country.getFlagIndex() );
		// resName is "f" followed by the flag index padded to three digits under an English
		// locale, so the digits are ASCII on any device: index 7 gives "f007" and 42 gives "f042".
		// If the bitmap is null, the flag view is hidden.
		final Bitmap icon = PaymentHelper.loadCountryFlag( fragment.getActivity(), resName );
		if ( icon != null )
		{
			holder.flag.setImageBitmap( icon );
			holder.flag.setVisibility( View.VISIBLE );
		}
		else
		{
			holder.flag.setVisibility( View.GONE );
		}

		return row;
	}

}
