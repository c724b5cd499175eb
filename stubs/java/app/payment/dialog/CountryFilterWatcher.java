// Stand-in for the payment SDK's country search watcher (the SDK ships outside this app): each edit
// of the search field filters the country dialog's list.
package app.payment.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public class CountryFilterWatcher implements TextWatcher {

    public final CountryDialog dialog;

    public CountryFilterWatcher(CountryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        CountryDialog.runFilter(dialog, s.toString());
    }
}
