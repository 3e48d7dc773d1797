/*
 * Subclasses supply the URL and the callback. Calling setData before submitting picks the method,
 * and null means GET.
 */
package unnamed;

/** A plain HTTP request for HttpRequestDispatcher: a body in data makes it a POST, else a GET. */
public abstract class HttpRequest {
    private byte[] data;

    public abstract String getUrl();

    public abstract HttpResponseCallback getResponseHandler();

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
