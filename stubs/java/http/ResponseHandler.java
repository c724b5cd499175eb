// Stand-in for the response handler of the payment SDK's HTTP client (an async HTTP library under a
// renamed package; not served by the registry): the steps of one exchange, delivered on the main
// thread in order: start, response headers, success or failure, finish.
package http;

import org.apache.http.Header;

public abstract class ResponseHandler {

    public String charset = "UTF-8";

    public void onStart() {
    }

    public void onRetry(int retryNo) {
    }

    public void onResponseHeaders(Header[] headers) {
    }

    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    public void onFinish() {
    }

    /**
     * The charset named by the reply's Content-Type, UTF-8 when it names none.
     */
    public String getCharset() {
        return charset;
    }

    public void deliver(int statusCode, Header[] headers, byte[] body, Throwable error) {
        onStart();
        onResponseHeaders(headers);
        for (Header header : headers) {
            if ("Content-Type".equalsIgnoreCase(header.getName()) && header.getValue().contains("charset=")) {
                charset = header.getValue().substring(header.getValue().indexOf("charset=") + 8).trim();
            }
        }
        if (error == null && statusCode >= 200 && statusCode < 300) {
            onSuccess(statusCode, headers, body);
        } else {
            onFailure(statusCode, headers, body, error);
        }
        onFinish();
    }
}
