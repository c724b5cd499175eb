/*
 * Shows the web page's loading progress in a ProgressBar and copies each page title to the
 * activity title.
 */
package brivetor.ui;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brivetor.android.sdk.PaymentWebActivity;

public class PaymentChromeClient extends WebChromeClient {

    public final PaymentWebActivity activity;
    public final ProgressBar progressBar;

    public PaymentChromeClient(PaymentWebActivity activity, ProgressBar progressBar) {
        super();
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Log.v("brivetor", "onProgressChanged"+newProgress);
        // Progress from 0 to 99 shows the bar and updates it; 100 or any other value hides the bar
        // and calls d1(activity, false). For example, 42 sets the bar to 42, while 100 hides it.
        if (newProgress >= 0 && newProgress < 100) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        } else {
            PaymentWebActivity.d1(activity, false);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.setTitle(title);
    }
}
