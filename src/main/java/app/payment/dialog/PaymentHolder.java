package app.payment.dialog;

/**
 * Holds a single shared PaymentFormFragment.
 */
public class PaymentHolder
{

	/**
	 * Created once when the class loads, so every caller shares this fragment.
	 */
	public final static PaymentFormFragment instance = new PaymentFormFragment();

	public static PaymentFormFragment getInstance()
	{
		return instance;
	}

}
