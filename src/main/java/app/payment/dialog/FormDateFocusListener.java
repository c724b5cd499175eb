/*
 * Calls the FormDate's onFocusLost each time the watched view loses focus; gaining focus does
 * nothing.
 */
package app.payment.dialog;

import android.view.View;

import com.brivetor.android.sdk.ui.widget.FormDate;

public class FormDateFocusListener implements View.OnFocusChangeListener {

    public final PaymentFormFragment owner;
    public final FormDate date;

    public FormDateFocusListener(PaymentFormFragment owner, FormDate date) {
        this.owner = owner;
        this.date = date;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            date.onFocusLost();
        }
    }
}
