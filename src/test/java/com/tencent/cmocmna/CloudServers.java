package com.tencent.cmocmna;

import android.app.Application;

import com.tencent.mna.api.MnaCloudHelper;
import com.tencent.mna.api.MnaRequestCloud;
import com.tencent.mna.api.tools.MnaDns;
import com.tencent.mna.ext.Config;

import java.io.File;
import java.io.IOException;

import cloudserver.CloudServer;

/**
 * Starts the cloud controller stand-in once per JVM on the controllers' ports and points the app at
 * it: the HTTPDNS stand-in answers this machine for the controller hosts, and MnaDns's setting
 * sends the controllers' host types through HTTPDNS.
 */
public final class CloudServers {
    public static final String CONFIG_HOST = "config.service.example";
    private static CloudServer server;

    /** The server and the HTTPDNS setting, before the app starts. */
    public static synchronized CloudServer startServer() throws IOException {
        if (server == null) {
            server = new CloudServer(new File("stubs/server/cloud-data.json"));
            server.start(MnaRequestCloud.APP_CONTROL_PORT, MnaRequestCloud.APP_TEST_CONTROL_PORT, 31008);
        }
        System.setProperty("stub.httpdns.hosts", MnaRequestCloud.APP_RELEASE_CONTROL_IP + "=127.0.0.1;"
                + MnaRequestCloud.APP_TEST_CONTROL_IP + "=127.0.0.1;" + CONFIG_HOST + "=127.0.0.1");
        return server;
    }

    public static synchronized CloudServer start(Application app) throws IOException {
        startServer();
        Config.init(app, "config.default", true);
        Config.writeConfig(MnaDns.KEY_CLOUD_IP_USE_HTTPDNS, MnaCloudHelper.INSTANCE.getAppid() + ";" + CONFIG_HOST);
        return server;
    }
}
