/*
 * An abstract base whose subclasses supply the HttpURLConnection to use.
 */
package unnamed;

import java.net.HttpURLConnection;

/** An HTTP connection opened by a subclass. */
public abstract class HttpConnectionBase {

    protected abstract HttpURLConnection getConnection();
}
