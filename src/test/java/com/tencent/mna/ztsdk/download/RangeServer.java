/*
 * Runs a loopback HTTP server at /game.apk that serves one byte array, either whole with 200 or as
 * a requested byte range with 206 and a Content-Range header. Each Range header is recorded in
 * ranges, and bytes sent for range requests are added to served. Once served reaches holdAfter,
 * the handler counts down held and blocks on release before its next 4096-byte chunk. A test can
 * set holdAfter, wait on held to know a transfer has paused mid-file, then count down release to
 * let it finish.
 */
package com.tencent.mna.ztsdk.download;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

/** Serves one file on 127.0.0.1 with HTTP ranges; it can hold its answers after some bytes. */
class RangeServer {
    final byte[] data;
    final HttpServer server;
    final List<String> ranges = new CopyOnWriteArrayList<>();
    final AtomicLong served = new AtomicLong();
    /**
     * Long.MAX_VALUE means never hold; volatile because the test writes it while the server's
     * thread reads it.
     */
    volatile long holdAfter = Long.MAX_VALUE;
    final CountDownLatch held = new CountDownLatch(1);
    final CountDownLatch release = new CountDownLatch(1);

    RangeServer(byte[] data) throws IOException {
        this.data = data;
        // Port 0 lets the system choose a free port, which url() reads back from the bound
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int start = 0;
            int end = data.length - 1;
            if (range != null) {
                ranges.add(range);
                // For "bytes=100-199" this gives start 100 and end 199, clipped to the last index
                // of data.
                String[] bounds = range.substring("bytes=".length()).split("-");
                start = Integer.parseInt(bounds[0]);
                end = Math.min(end, Integer.parseInt(bounds[1]));
                exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, end - start + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int at = start; at <= end; at += 4096) {
                    // Checked before each chunk: with holdAfter 8192, two chunks are written, and
                    // the third waits until release.
                    if (range != null && served.get() >= holdAfter) {
                        held.countDown();
                        release.await();
                    }
                    int length = Math.min(4096, end - at + 1);
                    out.write(data, at, length);
                    if (range != null) {
                        served.addAndGet(length);
                    }
                }
            } catch (IOException | InterruptedException ignored) {
                // the client went away
            }
        });
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
    }
}
