/*
 * A singleton that runs each HttpRequest as a task on TaskExecutor. It opens the URL with 5-second
 * connect and read timeouts, posts the body if one is set, and reads the whole response as UTF-8.
 * It then calls the request's callback on the executor's thread. An exception is logged and leaves
 * the code at -1, or at the status already read, with the body "". Either way, a non-null callback
 * is called once per submit.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Runs HttpRequests off the caller's thread and hands status and body to their handler. */
public class HttpRequestDispatcher {
    private static final HttpRequestDispatcher INSTANCE = new HttpRequestDispatcher();
    private static final int TIMEOUT_MS = 5000;

    public static HttpRequestDispatcher getInstance() {
        return INSTANCE;
    }

    public void submit(final HttpRequest request) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String body = "";
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    byte[] data = request.getData();
                    if (data != null) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        OutputStream out = connection.getOutputStream();
                        out.write(data);
                        out.close();
                    }
                    code = connection.getResponseCode();
                    // Statuses of 400 and up carry their body on the error stream, where
                    // getInputStream would throw. getErrorStream may return null, hence the check
                    // below.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    if (in != null) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        // Reads in 4 KB chunks until the end of the stream.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            bytes.write(buffer, 0, n);
                        }
                        in.close();
                        body = bytes.toString("UTF-8");
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    LogHelper2.logError("http " + request.getUrl() + ": " + e);
                }
                HttpResponseCallback handler = request.getResponseHandler();
                if (handler != null) {
                    handler.onResponse(code, body);
                }
            }
        });
    }
}
