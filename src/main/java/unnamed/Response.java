/*
 * Callback types of an HttpGetRequest: one gets the response body, the other a NetworkError.
 */
package unnamed;

/** Callbacks of an HttpGetRequest. */
public class Response {

    public interface ResponseListener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onErrorResponse(NetworkError error);
    }
}
