// Stand-in for the plain-listener callback of the payment SDK's HTTP client (an async HTTP library
// under a renamed package; not served by the registry): the status and text of one reply.
package http;

public interface ResponseListener {

    void onResponse(int statusCode, String body);
}
