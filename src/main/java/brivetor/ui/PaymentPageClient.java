/*
 * Tracks page loads in the web view and records the load time, the final URL and any load errors
 * in SdkSession. pageStartTime is a one-element array shared with the caller, so the start time
 * that onPageStarted writes is the one onPageFinished reads.
 */
package brivetor.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brivetor.android.sdk.PaymentWebActivity;

import app.payment.util.SdkSession;

public class PaymentPageClient extends WebViewClient {

    public final PaymentWebActivity activity;
    public final long[] pageStartTime;
    public final ProgressBar progressBar;

    public PaymentPageClient(
            PaymentWebActivity activity,
            long[] pageStartTime,
            ProgressBar progressBar) {
        super();
        this.activity = activity;
        this.pageStartTime = pageStartTime;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
        // Load time is stored as whole seconds, cut down by integer division: a page that took
        // 2,750 ms is stored as "2". If onPageStarted has not run, the value the caller put in
        // pageStartTime[0] is used.
        SdkSession.setLoadTime("" + (System.currentTimeMillis() - pageStartTime[0]) / 1000);
        SdkSession.setPageUrl(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        pageStartTime[0] = System.currentTimeMillis();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        SdkSession.setErrorDescription(description);
        SdkSession.setFailingUrl(failingUrl);
    }
}
