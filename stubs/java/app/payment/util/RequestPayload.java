// Stand-in for the payment SDK's prepared request (the SDK ships outside this app): an address and
// its form parameters, sent later by http.RequestExecutor (e.g. the session report on leaving).
package app.payment.util;

import vd.RequestParams;

public class RequestPayload {

    public final String url;
    public final RequestParams params;

    public RequestPayload(String url, RequestParams params) {
        this.url = url;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public RequestParams getParams() {
        return params;
    }
}
