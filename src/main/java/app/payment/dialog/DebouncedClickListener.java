/*
 * Opens the host's country dialog on click, but ignores any click while SdkSession reports it is
 * busy.
 */
package app.payment.dialog;

import android.view.View;

import app.payment.util.SdkSession;

public class DebouncedClickListener implements View.OnClickListener {

    public final PaymentOptionsDialog host;

    public DebouncedClickListener(PaymentOptionsDialog dialog) {
        host = dialog;
    }

    public void onClick(View v) {
        if (!SdkSession.isBusy()) {
            host.showCountryDialog();
        }
    }
}
