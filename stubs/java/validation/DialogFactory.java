// Stand-in for the dialog-button listener of the edit-text validation library that the payment
// SDK's ValidatingEditTextPreference uses (under a renamed package; not served by the registry):
// the positive button and the keyboard's done action close the dialog, storing the value, only when
// the preference's validator passes.
package validation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivetor.android.sdk.ui.widget.ValidatingEditTextPreference;

public class DialogFactory implements View.OnClickListener, TextView.OnEditorActionListener {

    public final ValidatingEditTextPreference preference;
    /**
     * The edit text's parent padding to restore after an error, Integer.MIN_VALUE when unknown.
     */
    public final int paddingBottom;
    public final AlertDialog dialog;
    /**
     * Told of each accepted value; may be null.
     */
    public final DialogInterface.OnClickListener acceptListener;

    public DialogFactory(ValidatingEditTextPreference preference, int paddingBottom, AlertDialog dialog,
                         DialogInterface.OnClickListener acceptListener) {
        this.preference = preference;
        this.paddingBottom = paddingBottom;
        this.dialog = dialog;
        this.acceptListener = acceptListener;
    }

    @Override
    public void onClick(View v) {
        submit();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        submit();
        return true;
    }

    public void submit() {
        boolean valid = ValidatingEditTextPreference.getValidator(preference).testValidity();
        if (paddingBottom != Integer.MIN_VALUE && preference.getEditText().getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) preference.getEditText().getParent();
            parent.setPadding(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingRight(), paddingBottom);
        }
        if (valid) {
            preference.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            if (acceptListener != null) {
                acceptListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
            dialog.dismiss();
        }
    }
}
