/*
 * Every entry point goes through startServer, which is synchronized and creates the servers only
 * once. The host settings that follow it are reapplied on every call, and start adds the Config
 * setup on top.
 */
package com.tencent.cmocmna;

import android.app.Application;

import com.tencent.mna.api.MnaCloudHelper;
import com.tencent.mna.api.MnaRequestCloud;
import com.tencent.mna.api.tools.MnaDns;
import com.tencent.mna.ext.Config;
import com.tencent.tgpa.simple.cloud.CloudChecker;
import com.tencent.tgpa.simple.e.ReportTask;

import java.io.File;
import java.io.IOException;

import cloudserver.CloudServer;
import tgpaserver.TgpaServer;

/**
 * Starts the cloud controller stand-in once per JVM on the controllers' ports and points the app at
 * it: the HTTPDNS stand-in answers this machine for the controller hosts, and MnaDns's setting
 * sends the controllers' host types through HTTPDNS. Starts the TGPA stand-in with it and points
 * the TGPA SDK's host settings at it.
 */
public final class CloudServers {
    public static final String CONFIG_HOST = "config.service.example";
    private static CloudServer server;
    private static TgpaServer tgpa;

    /** The server and the HTTPDNS setting, before the app starts. */
    public static synchronized CloudServer startServer() throws IOException {
        if (server == null) {
            server = new CloudServer(new File("stubs/server/cloud-data.json"));
            // The controller listens on the app's release and test control ports, plus 31008, the
            // port CloudRequestTest calls directly.
            server.start(MnaRequestCloud.APP_CONTROL_PORT, MnaRequestCloud.APP_TEST_CONTROL_PORT, 31008);
            tgpa = new TgpaServer(new File("stubs/server/tgpa-data.json"));
            tgpa.start();
        }
        // These assignments sit outside the null check, so each call sets them again even when the
        // servers already run.
        CloudChecker.API_HOST_NORMAL = tgpa.url() + "/cloud_ctrl?";
        CloudChecker.API_HOST_TEST = CloudChecker.API_HOST_NORMAL;
        ReportTask.reportUrl = tgpa.url() + "/xid_report/";
        // Entries are host=address pairs separated by semicolons, and all three hosts resolve to
        // 127.0.0.1.
        System.setProperty("stub.httpdns.hosts", MnaRequestCloud.APP_RELEASE_CONTROL_IP + "=127.0.0.1;"
                + MnaRequestCloud.APP_TEST_CONTROL_IP + "=127.0.0.1;" + CONFIG_HOST + "=127.0.0.1");
        return server;
    }

    public static synchronized TgpaServer tgpa() throws IOException {
        startServer();
        return tgpa;
    }

    public static synchronized CloudServer start(Application app) throws IOException {
        startServer();
        // Config is initialized first so that the write below lands in the freshly initialized
        // store.
        Config.init(app, "config.default", true);
        // The value is the app id and CONFIG_HOST joined by ";", for example
        // <appid>;config.service.example.
        Config.writeConfig(MnaDns.KEY_CLOUD_IP_USE_HTTPDNS, MnaCloudHelper.INSTANCE.getAppid() + ";" + CONFIG_HOST);
        return server;
    }
}
