// Stand-in for the cloud controllers (control.vpn.example ports 31006/31003, config.service.example
// port 31008), which cannot be had here. Protocol, the one the native stand-in (stubs/native/engine.c)
// speaks: plain TCP, the request JSON until the client ends its output, then the reply JSON until the
// server closes; an unknown flag gets no reply. Answers by the request's "flag" from cloud-data.json
// and its state: every reply the caller's place (client) and address (clientip); 11 the init keys
// and how many times this device asked (initCount); 17 the rights config; 12 the update info, type 0 when the caller's
// appversion is not below the served versionCode; 21 the download SDK config. Not part of the app:
// the tests and the start command run it in-process and point the app's HTTPDNS setting at it.
package cloudserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudServer {
    private final JsonObject data;
    private final List<ServerSocket> sockets = new ArrayList<>();
    private final Map<String, Integer> initCounts = new HashMap<>();
    /** Every request received, in order. */
    public final List<JsonObject> requests = new ArrayList<>();

    public CloudServer(File dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Listens on 127.0.0.1 at each port given (0: a free one); returns the ports. */
    public int[] start(int... ports) throws IOException {
        int[] bound = new int[ports.length];
        for (int i = 0; i < ports.length; i++) {
            ServerSocket socket = new ServerSocket(ports[i], 50, InetAddress.getByName("127.0.0.1"));
            sockets.add(socket);
            bound[i] = socket.getLocalPort();
            Thread t = new Thread(() -> accept(socket), "cloud-server-" + bound[i]);
            t.setDaemon(true);
            t.start();
        }
        return bound;
    }

    /** Serves this update info (flag 12) from now on, in the form of cloud-data.json's "update". */
    public synchronized void setUpdate(JsonObject update) {
        data.add("update", update);
    }

    public void stop() throws IOException {
        for (ServerSocket socket : sockets) {
            socket.close();
        }
        sockets.clear();
    }

    private void accept(ServerSocket server) {
        while (!server.isClosed()) {
            try (Socket client = server.accept()) {
                JsonObject request = JsonParser.parseString(read(client.getInputStream())).getAsJsonObject();
                JsonObject reply = answer(request);
                if (reply != null) {
                    // Every reply tells the client where it is, as the controller sees it.
                    for (String key : data.getAsJsonObject("client").keySet()) {
                        reply.add(key, data.getAsJsonObject("client").get(key));
                    }
                    reply.addProperty("clientip", client.getInetAddress().getHostAddress());
                }
                if (reply != null) {
                    OutputStream out = client.getOutputStream();
                    out.write(reply.toString().getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            } catch (Exception e) {
                if (!server.isClosed()) {
                    System.out.println("cloud server: " + e);
                }
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    synchronized JsonObject answer(JsonObject request) {
        requests.add(request);
        int flag = request.has("flag") ? request.get("flag").getAsInt() : -1;
        switch (flag) {
            case 11: {
                JsonObject reply = data.getAsJsonObject("init").deepCopy();
                String devid = request.has("devid") ? request.get("devid").getAsString() : "";
                initCounts.merge(devid, 1, Integer::sum);
                reply.addProperty("initCount", String.valueOf(initCounts.get(devid)));
                return reply;
            }
            case 17:
                return data.getAsJsonObject("right").deepCopy();
            case 12: {
                JsonObject info = data.getAsJsonObject("update").deepCopy();
                int appversion = request.has("appversion") ? request.get("appversion").getAsInt() : 0;
                if (appversion >= info.get("versionCode").getAsInt()) {
                    info.addProperty("updateType", 0);
                }
                JsonObject reply = new JsonObject();
                reply.add("appUpdateInfo", info);
                return reply;
            }
            case 21:
                return data.getAsJsonObject("ztsdk").deepCopy();
            default:
                return null;
        }
    }
}
