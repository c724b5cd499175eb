/*
 * Each time the checkbox changes, stores its new checked state in the form fragment as the boolean
 * preference saveAdded.
 */
package app.payment.dialog;

import android.widget.CompoundButton;

public class SaveCheckListener implements CompoundButton.OnCheckedChangeListener
{

	public final PaymentFormFragment fragment;

	public SaveCheckListener( final PaymentFormFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged( final CompoundButton compoundButton, final boolean b )
	{
		fragment.saveBooleanPreference( "saveAdded", b ? true : false );

	}

}
