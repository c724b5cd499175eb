/*
 * Loads the country list off the UI thread. doInBackground builds one Country per line of the
 * countries.dat asset, and onPostExecute stores the result in the base dialog's static methodList.
 * While parsing, it also groups each country in the owner's view cache under its group key. Its
 * Comparator orders countries by alternate name.
 */
package app.payment.dialog;

import android.content.Context;
import android.os.AsyncTask;

import app.payment.model.Country;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;

public class CountryLoader extends AsyncTask<Void, Void, ArrayList<Country>> implements Comparator<Country>
{

	public final BrivetorBaseDialog owner;
	public Context context;

	public CountryLoader( final BrivetorBaseDialog owner, final Context context )
	{
		this.owner = owner;
		this.context = context;
	}

	@Override
	public ArrayList<Country> doInBackground( final Void... params )
	{
		return loadCountries( params );
	}

	@Override
	public void onPostExecute( final ArrayList<Country> loadedCountries )
	{
		storeCountries( loadedCountries );
	}

	@Override
	public int compare( final Country right, final Country left )
	{
		return compareByName( right, left );
	}

	public int compareByName( final Country right, final Country left )
	{
		// String.compareTo compares by character code, so the order is case-sensitive: "Zambia"
		// sorts before "albania".
		return right.getAltName().compareTo( left.getAltName() );

	}

	public ArrayList<Country> loadCountries( final Void... params )
	{

		// Set up our country list
		final ArrayList<Country> countries = new ArrayList<Country>( 233 );

		BufferedReader reader = null;
		String line;
		Country country;
		int idx;

		// Parse the country information from the countries.dat asset
		try
		{
			reader = new BufferedReader( new InputStreamReader( context.getApplicationContext().getAssets().open( "countries.dat" ), "UTF-8" ) );
			// idx counts lines from 0, so the Country built from the first line gets index 0.
			idx = 0;

			// For every line of text...
			while ( ( line = reader.readLine() ) != null )
			{

				// Parse the country entry, and add it to the list
				country = new Country( context, line, idx );
				countries.add( country );

				// Also group each country under its key in the owner's cache
				ArrayList<Country> codeList = (ArrayList<Country>)BrivetorBaseDialog.getViewCache( owner ).get( country.getGroupKey() );
				// The first country with a given key creates the list and stores it in the cache;
				// later countries with that key append to the same list.
				if ( codeList == null )
				{
					codeList = new ArrayList<Country>();
					BrivetorBaseDialog.getViewCache( owner ).put( country.getGroupKey(), codeList );
				}
				codeList.add( country );
				idx++;

			}
		}
		catch ( final IOException e )
		{
			// A read error is only printed, and the countries parsed so far are still returned.
			e.printStackTrace();
		}
		finally
		{
			// Clean up any resources used
			if ( reader != null )
			{
				// The reader is closed on both the normal and the failing path. A null reader
				// means the asset never opened.
				try
				{
					reader.close();
				}
				catch ( final IOException e )
				{
					e.printStackTrace();
				}
			}
		}

		return countries;

	}

	public void storeCountries( final ArrayList<Country> loadedCountries )
	{

		// This runs on the UI thread once loading ends. The list replaces a static field that
		// every dialog instance shares.
		BrivetorBaseDialog.methodList = loadedCountries;

	}

}
