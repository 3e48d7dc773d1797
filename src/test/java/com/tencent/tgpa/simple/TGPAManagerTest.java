package com.tencent.tgpa.simple;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;

import com.sun.net.httpserver.HttpServer;
import com.tencent.cmocmna.MemberServers;
import com.tencent.tgpa.simple.cloud.CloudChecker;
import com.tencent.tgpa.simple.cloud.ConfigParser;
import com.tencent.tgpa.simple.e.ReportTask;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TGPAManagerTest {

    /** The vendor ID service: answers getOpenId (transaction 1) with a fixed ID. */
    private static final class OpenIdService extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            reply.writeNoException();
            reply.writeString("oaid-42");
            return true;
        }
    }

    /**
     * init reports TGPA_INIT, downloads the cloud config from the configured host, parses and saves
     * it, reports the download, and reads the XID from the vendor ID service.
     */
    @Test
    public void initFetchesConfigAndXid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> events = new CopyOnWriteArrayList<>();
        final List<String> queries = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cloud_ctrl", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            byte[] body = "{\"ret\":0,\"data\":\"{\\\"xid_enable\\\":\\\"1\\\"}\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/xid_report/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            try {
                events.add(new JSONObject(out.toString("UTF-8")).getString("event_name"));
            } catch (Exception e) {
                events.add("bad json");
            }
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        try {
            String host = "http://127.0.0.1:" + server.getAddress().getPort();
            CloudChecker.API_HOST_NORMAL = host + "/cloud_ctrl?";
            ReportTask.reportUrl = host + "/xid_report/";
            Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid");
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName("com.huawei.hwid", "OpenIdService"), new OpenIdService());

            // The app's start (ZTSDKApi.init) ran it already, against the default hosts.
            com.tencent.tgpa.simple.d.StateFlag.initialized = false;
            java.lang.reflect.Field lastDownload = CloudChecker.class.getDeclaredField("lastDownloadTime");
            lastDownload.setAccessible(true);
            lastDownload.setLong(null, 0L);
            TGPAManager.init(app);
            MemberServers.await(() -> events.containsAll(List.of("TGPA_INIT", "TGPA_GETCONFIG", "TGPA_UNIQUEID")));

            assertEquals("oaid-42", TGPAManager.getXID());
            assertTrue(events.toString(), events.containsAll(List.of("TGPA_INIT", "TGPA_GETCONFIG", "TGPA_UNIQUEID")));
            assertTrue(queries.get(0), queries.get(0).contains("pkg_name=" + app.getPackageName()));
            File saved = new File(app.getExternalFilesDir(""), "vmpcloudconfig.json");
            assertEquals("{\"xid_enable\":\"1\"}", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
            assertEquals("1", ConfigParser.getInstance().getValue("xid_enable", "0"));
        } finally {
            server.stop(0);
        }
    }
}
