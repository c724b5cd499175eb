package web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows a page's loading progress as a percentage, hidden when done, and puts the page's own
 * title in the title view when it has none yet. A school's class list keeps the title it was
 * given.
 */
public class ProgressWebChromeClient extends WebChromeClient {

    private final TextView progressView;
    private final TextView titleView;
    private final boolean isSchoolClassList;

    public ProgressWebChromeClient(TextView progressView, TextView titleView, boolean isSchoolClassList) {
        this.progressView = progressView;
        this.titleView = titleView;
        this.isSchoolClassList = isSchoolClassList;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (progressView == null) {
            return;
        }
        if (newProgress >= 100) {
            progressView.setVisibility(View.GONE);
        } else {
            progressView.setVisibility(View.VISIBLE);
            progressView.setText(newProgress + "%");
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (isSchoolClassList || titleView == null || TextUtils.isEmpty(title)) {
            return;
        }
        if (TextUtils.isEmpty(titleView.getText())) {
            titleView.setText(title);
        }
    }
}
