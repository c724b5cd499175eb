/*
 * Stores each change of the checkbox as the boolean preference "saveNeeded" through the owning
 * PaymentFormFragment; both branches write the new checked state.
 */
package app.payment.dialog;

import android.widget.CompoundButton;

public class SaveNeededListener implements CompoundButton.OnCheckedChangeListener {

    public final PaymentFormFragment owner;

    public SaveNeededListener(PaymentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean checked) {
        if (checked) {
            owner.saveBooleanPreference("saveNeeded", true);
        } else {
            owner.saveBooleanPreference("saveNeeded", false);
        }
    }
}
