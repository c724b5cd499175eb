// Stand-in for the blocking executor of the payment SDK's HTTP client (an async HTTP library under a
// renamed package; not served by the registry): sends one prepared request on the calling thread
// to the stand-in payment server of HttpClient.
package http;

import java.io.IOException;

import app.payment.util.RequestPayload;

public class RequestExecutor {

    public RequestExecutor() {
    }

    /**
     * Throws when the server cannot be reached or does not answer 2xx.
     */
    public void execute(RequestPayload payload) throws IOException {
        HttpClient.Answer answer = HttpClient.answer(payload.getUrl(), payload.getParams());
        if (answer.error != null || answer.status < 200 || answer.status >= 300) {
            throw new IOException("request to " + payload.getUrl() + " failed: " + answer.status, answer.error);
        }
    }
}
