// Stand-in for the payment SDK's request callback (the SDK ships outside this app): the four steps
// of one request to the payment server, as the SDK's handlers report them.
package app.payment.model;

public interface ResponseCallback {

    void onStart();

    /**
     * The reply, parsed by DialogFactory.create; its isSuccess() tells whether the server accepted
     * the request.
     */
    void onSuccess(DialogFactory response);

    void onFailure(int statusCode, String errorResponse, Throwable e);

    void onFinish();
}
