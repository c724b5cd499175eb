/*
 * Replays the activity's handlePayResult with the codes and intent kept in a PayResultCallback,
 * whenever the handler runs it.
 */
package com.beldavex.live.ui.main.payClass;

public class PayCheckRunnable
        implements Runnable {
    public final PayResultCallback callback;

    public PayCheckRunnable(PayResultCallback cb) { this.callback = cb; }

    @Override
    public void run() {
        callback.activity.handlePayResult(callback.requestCode, callback.resultCode, callback.data);
    }
}
