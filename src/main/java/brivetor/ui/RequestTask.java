/*
 * Runnable that sends a RequestPayload through a new RequestExecutor when it runs, so it can be
 * handed to a thread or an executor. An IOException is printed and not rethrown, so run returns
 * normally.
 */
package brivetor.ui;

import com.brivetor.android.sdk.BrivetorActivity;

import java.io.IOException;

import app.payment.util.RequestPayload;
import http.RequestExecutor;

public class RequestTask implements Runnable {

    public final RequestPayload request;
    public final BrivetorActivity activity;

    public RequestTask(BrivetorActivity activity, RequestPayload request) {
        this.activity = activity;
        this.request = request;
    }

    @Override public void run() {
        RequestExecutor executor = new RequestExecutor();
        try {
            executor.execute(request);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
