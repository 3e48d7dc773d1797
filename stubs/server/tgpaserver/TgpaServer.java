// Stand-in for the TGPA SDK's servers (CloudChecker.API_HOST_*'s cloud_ctrl, ReportTask.reportUrl's
// xid_report), which cannot be had here. JDK httpserver: cloud_ctrl answers {"ret":0,"data":"<config>"}
// with the config of tgpa-data.json for a request that names its package (pkg_name), ret 1 without;
// xid_report keeps the events it is sent. Not part of the app: the tests and the start run it in-process.
package tgpaserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class TgpaServer {
    private final String config;
    private final List<String> packages = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private HttpServer server;

    public TgpaServer(File dataFile) throws IOException {
        String data = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        config = JsonParser.parseString(data).getAsJsonObject().get("config").toString();
    }

    /** Listens on this machine, on a free port; url() tells which. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cloud_ctrl", this::cloudConfig);
        server.createContext("/xid_report/", this::report);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The packages that asked for the config, in order. */
    public synchronized List<String> packages() {
        return new ArrayList<>(packages);
    }

    /** The names of the events received, in order. */
    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    private void cloudConfig(HttpExchange exchange) throws IOException {
        String pkg = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith("pkg_name=")) {
                pkg = URLDecoder.decode(pair.substring("pkg_name=".length()), "UTF-8");
            }
        }
        JsonObject reply = new JsonObject();
        if (pkg.isEmpty()) {
            reply.addProperty("ret", 1);
            reply.addProperty("msg", "pkg_name is needed");
        } else {
            synchronized (this) {
                packages.add(pkg);
            }
            reply.addProperty("ret", 0);
            reply.addProperty("data", config);
        }
        send(exchange, reply);
    }

    private void report(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            JsonObject event = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            synchronized (this) {
                events.add(event.get("event_name").getAsString());
            }
            System.out.println("TgpaServer: event " + event.get("event_name").getAsString());
            reply.addProperty("ret", 0);
        } catch (RuntimeException e) {
            reply.addProperty("ret", 1);
            reply.addProperty("msg", "not an event: " + e);
        }
        send(exchange, reply);
    }

    private static void send(HttpExchange exchange, JsonObject reply) throws IOException {
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
