/*
 * Wraps another ResponseCallback and forwards only onStart and onFailure to it. onSuccess calls
 * validate on the reply when it is a PayResponse and does not pass the reply on. onFinish does
 * nothing, so the wrapped callback gets neither a success reply nor onFinish through this class.
 */
package brivetor.ui;

import app.payment.model.DialogFactory;
import app.payment.model.PayResponse;
import app.payment.model.ResponseCallback;

public final class DelegatingCallback implements ResponseCallback {
    public final ResponseCallback delegate;

    public DelegatingCallback (ResponseCallback callback) {
        delegate = callback;
    }

    @Override
    public void onStart() {
        delegate.onStart();
    }

    @Override
    public void onSuccess(DialogFactory response) {
        if (response instanceof PayResponse) {
            ((PayResponse) response).validate();
        }
    }

    @Override
    public void onFailure(int statusCode, String errorResponse, Throwable e) {
        delegate.onFailure(statusCode, errorResponse, e);
    }

    @Override
    public void onFinish() {
    }
}
