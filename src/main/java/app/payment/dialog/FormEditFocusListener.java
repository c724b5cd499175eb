/*
 * Calls the FormEdit's onFocusLost each time the watched view loses focus; gaining focus does
 * nothing.
 */
package app.payment.dialog;

import android.view.View;

import com.brivetor.android.sdk.ui.widget.FormEdit;

public class FormEditFocusListener implements View.OnFocusChangeListener {

    public final PaymentFormFragment owner;
    public final FormEdit edit;

    public FormEditFocusListener(PaymentFormFragment owner, FormEdit edit) {
        this.owner = owner;
        this.edit = edit;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            edit.onFocusLost();
        }
    }
}
