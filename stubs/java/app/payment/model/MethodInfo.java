// Stand-in for the payment SDK's session pay info (the SDK ships outside this app): the copy of the
// app's pay request that the SDK's dialogs fill in (method, form values) during one payment.
package app.payment.model;

public class MethodInfo extends DanmakuView {

    public static final long serialVersionUID = 1L;

    public MethodInfo(DanmakuView request) {
        super(request);
    }
}
