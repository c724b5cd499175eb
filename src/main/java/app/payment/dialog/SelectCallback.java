/*
 * Receives a chosen item's name and code. CountryItemListener calls it, and CountryPickCallback
 * implements it.
 */
package app.payment.dialog;

public interface SelectCallback
{
	public void onSelected( String name, String code );
}
