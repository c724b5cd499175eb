/*
 * Handles the payment form's submit tap by walking the fragment's field views in order. For each
 * FormEdit, FormSelect or FormDate whose b() returns true, it passes the view's tag and value to
 * onParamAdded. The target is the activity's k1() result, or SdkSession.getRequest() when no
 * activity is held. Other view types are passed over. The first field whose b() returns false ends
 * the walk. Only when no field failed does it call n1 and copy USED_COUNTRY to COUNTRY.
 */
package app.payment.dialog;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brivetor.android.sdk.BrivetorActivity;
import com.brivetor.android.sdk.ui.widget.FormDate;
import com.brivetor.android.sdk.ui.widget.FormEdit;
import com.brivetor.android.sdk.ui.widget.FormSelect;

import app.payment.util.SdkSession;
import app.payment.util.StringChecks;

import java.util.Iterator;
import java.util.List;

public class SubmitClickListener implements View.OnClickListener
{

	public final PaymentFormFragment fragment;
	/**
	 * When this is true, n1 receives the pay info; when it is false, n1 receives the activity's
	 * k1() result.
	 */
	public final boolean closeActivity;

	public SubmitClickListener( final PaymentFormFragment fragment, final boolean closeActivity )
	{
		this.fragment = fragment;
		this.closeActivity = closeActivity;
	}

	@Override
	public void onClick( final View view )
	{

		if ( SdkSession.isRepeatedClick() )
		{
			return;
		}

		final List<String> keys = PaymentFormFragment.getPayInfo( fragment ).paramKeys;

		// The key list belongs to the fragment's pay info and survives between taps, so it is
		// emptied before this pass.
		if ( keys.size() > 0 )
		{
			keys.clear();
		}

		boolean isDataCheckSuccessful = true;

		final Iterator<View> srcIt = fragment.fieldViews.iterator();
		while ( srcIt.hasNext() )
		{
			final View currentView = srcIt.next();

			if ( currentView instanceof FormEdit )
			{
				final FormEdit formEdit = (FormEdit)currentView;

				final InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService( android.content.Context.INPUT_METHOD_SERVICE );
				imm.hideSoftInputFromWindow( formEdit.getWindowToken(), 0 );

				// The target of onParamAdded is chosen again on each call, because the activity
				// reference may be null; in that case SdkSession.getRequest() is used.
				if ( formEdit.b() )
				{
					( BrivetorBaseDialog.activityRef.get() != null ? ( (BrivetorActivity)BrivetorBaseDialog.activityRef.get() ).k1() : SdkSession.getRequest() )
							.onParamAdded( (String)formEdit.getTag(), formEdit.getValue() );

					// For each remember checkbox that exists, a checked box saves the value under
					// the field's tag. An unchecked box overwrites that entry with an empty
					// string.
					if ( PaymentFormFragment.getRememberCheckBoxCompat( fragment ) != null )
					{

						if ( PaymentFormFragment.getRememberCheckBoxCompat( fragment ).isChecked() )
						{
							fragment.savePreference( (String)formEdit.getTag(), formEdit.getValue() );
						}
						else
						{
							fragment.savePreference( (String)formEdit.getTag(), "" );
						}
					}

					if ( PaymentFormFragment.getRememberCheckBox( fragment ) != null )
					{
						if ( PaymentFormFragment.getRememberCheckBox( fragment ).isChecked() )
						{
							fragment.savePreference( (String)formEdit.getTag(), formEdit.getValue() );
						}
						else
						{
							fragment.savePreference( (String)formEdit.getTag(), "" );
						}
					}

				}
				else
				{
					// Fields before this one have already been passed to onParamAdded and stay
					// there. The error text goes to S0 only when an activity is held, and break
					// leaves the remaining fields unvisited.
					isDataCheckSuccessful = false;

					if ( BrivetorBaseDialog.activityRef.get() != null )
					{
						( (BrivetorActivity)BrivetorBaseDialog.activityRef.get() ).S0( "info", formEdit.getTestErrorString(), null, null );
					}
					break;
				}

			}
			else if ( currentView instanceof FormSelect )
			{
				final FormSelect formSelect = (FormSelect)currentView;

				if ( formSelect.b() )
				{
					( BrivetorBaseDialog.activityRef.get() != null ? ( (BrivetorActivity)BrivetorBaseDialog.activityRef.get() ).k1() : SdkSession.getRequest() )
							.onParamAdded( (String)formSelect.getTag(), formSelect.getValue() );
				}
				else
				{
					isDataCheckSuccessful = false;

					if ( BrivetorBaseDialog.activityRef.get() != null )
					{
						( (BrivetorActivity)BrivetorBaseDialog.activityRef.get() ).S0( "info", formSelect.getTestErrorString(), null, null );
					}
					break;
				}
			}

			else if ( currentView instanceof FormDate )
			{
				final FormDate formDate = (FormDate)currentView;

				if ( formDate.b() )
				{
					( BrivetorBaseDialog.activityRef.get() != null ? ( (BrivetorActivity)BrivetorBaseDialog.activityRef.get() ).k1() : SdkSession.getRequest() )
							.onParamAdded( (String)formDate.getTag(), formDate.getValue() );
				}
				else
				{
					// A failing FormDate also ends the walk, but without an S0 call.
					isDataCheckSuccessful = false;

					break;
				}
			}
		}

		if ( isDataCheckSuccessful )
		{

			if ( closeActivity )
			{
				// With no activity held, n1 is not called, but the country copy below still runs.
				if ( BrivetorBaseDialog.activityRef.get() != null )
				{
					( (BrivetorActivity)BrivetorBaseDialog.activityRef.get() ).n1( PaymentFormFragment.getPayInfo( fragment ), false );
				}
			}
			else
			{
				if ( BrivetorBaseDialog.activityRef.get() != null )
				{
					( (BrivetorActivity)BrivetorBaseDialog.activityRef.get() ).n1( ( ( (BrivetorActivity)BrivetorBaseDialog.activityRef.get() ).k1() ), false );
				}
			}

			// When StringChecks.isEmpty is true for USED_COUNTRY, the copy is skipped and any
			// earlier COUNTRY stays as it was.
			if ( !StringChecks.isEmpty( fragment.loadPreference( "USED_COUNTRY" ) ) )
			{
				fragment.savePreference( "COUNTRY", fragment.loadPreference( "USED_COUNTRY" ) );
			}

		}
	}

}
