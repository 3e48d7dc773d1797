/*
 * Implemented by a request's handler to receive one response for each submit.
 */
package unnamed;

/** Answer of a plain HTTP request: the HTTP status (or -1 when no answer came) and the body. */
public interface HttpResponseCallback {
    void onResponse(int code, String response);
}
