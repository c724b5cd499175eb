/*
 * Calls b() on its FormSelect whenever the watched view loses focus. Gaining focus does nothing.
 */
package app.payment.dialog;

import android.view.View;

import com.brivetor.android.sdk.ui.widget.FormSelect;

public class SelectFocusListener implements View.OnFocusChangeListener
{

	public final PaymentFormFragment fragment;
	public final FormSelect select;

	public SelectFocusListener( final PaymentFormFragment fragment, final FormSelect select )
	{
		this.fragment = fragment;
		this.select = select;
	}

	@Override
	public void onFocusChange( final View view, final boolean b )
	{
		if ( !b )
		{
			select.b();
		}
	}

}
