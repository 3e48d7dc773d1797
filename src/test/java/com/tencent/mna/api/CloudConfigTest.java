/*
 * Runs MnaCloudHelper against the CloudServer set up by CloudServers.start. It covers a full
 * config init that stores the controller's keys, a cleared HTTPDNS setting that leaves the asset
 * defaults, and an asynchronous update query awaited on the main looper.
 */
package com.tencent.mna.api;

import com.tencent.cmocmna.CloudServers;
import com.tencent.cmocmna.MemberServers;
import com.tencent.mna.api.tools.MnaDns;
import com.tencent.mna.ext.Config;
import com.tencent.mocmna.framework.MnaContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import cloudserver.CloudServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CloudConfigTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = CloudServers.start(RuntimeEnvironment.getApplication());
    }

    @Test
    public void initCloudConfStoresTheControllersKeys() {
        MnaCloudHelper.INSTANCE.initCloudConf();
        assertEquals(5, Config.readConfig("hotInterval", 0));
        assertEquals("CNGD/local/127.0.0.1", Config.readConfig("userClientInfo", ""));
        assertEquals("{\"accDays\":3,\"goldPerDay\":10}", Config.readConfig("rightConfig", ""));
        // The server records each request in order, and the last two sent by initCloudConf carry
        // flags 11 then 17.
        int n = server.requests.size();
        assertEquals(11, server.requests.get(n - 2).get("flag").getAsInt());
        assertEquals(17, server.requests.get(n - 1).get("flag").getAsInt());
    }

    @Test
    public void failedControllerKeepsTheLocalConfig() {
        // Without the HTTPDNS setting the controller host does not resolve here.
        Config.writeConfig(MnaDns.KEY_CLOUD_IP_USE_HTTPDNS, "");
        MnaCloudHelper.INSTANCE.initCloudConf();
        assertEquals(10, Config.readConfig("hotInterval", 0));
        assertEquals(MnaRequestCloud.Cloud_RET_DNS_ERROR,
                MnaCloudHelper.INSTANCE.getAccConf(MnaCloudHelper.INSTANCE.getAppid(), "0", 0).getErrno());
    }

    @Test
    public void getUpdateInfoReturnsTheControllersUpdate() throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        MnaCloudHelper.INSTANCE.getUpdateInfo((code, response) -> reply.set(code + " " + response));
        // await pumps the main looper until reply is set, for up to 10 s.
        MemberServers.await(() -> reply.get() != null);
        // The reply is code, space, then response, so charAt(0) is the code's first digit and
        // substring(2) is the JSON.
        assertEquals('0', reply.get().charAt(0));
        JSONObject info = new JSONObject(reply.get().substring(2)).getJSONObject("appUpdateInfo");
        assertEquals("2.0.0", info.getString("newVersionName"));
        // updateType is expected to be 1 below version code 200 and 0 otherwise; for example, 5465
        // gives 0.
        assertEquals(MnaContext.INSTANCE.getVersionCode() < 200 ? 1 : 0, info.getInt("updateType"));
    }
}
