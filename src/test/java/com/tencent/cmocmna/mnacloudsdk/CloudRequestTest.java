/*
 * Exercises the cloud SDK's request path against the CloudServer that CloudServers.start brings up
 * before each test. It covers a config download stored in CloudConfigStore, input checks that
 * return an error code before any I/O, and the connect and receive-header error codes.
 */
package com.tencent.cmocmna.mnacloudsdk;

import com.tencent.cmocmna.CloudServers;
import com.tencent.cmocmna.mnacloudsdk.cloud.MnaCloudRequestHelper;
import com.tencent.cmocmna.mnacloudsdk.jni.entity.CloudRet;
import com.tencent.mna.api.MnaRequestCloud;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import unnamed.CloudConfigStore;
import unnamed.CloudHelper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CloudRequestTest {
    @Before
    public void setUp() throws Exception {
        CloudServers.start(RuntimeEnvironment.getApplication());
        // The app loads the cloud SDK's library with CloudHelper.
        assertEquals(CloudHelper.class, CloudHelper.INSTANCE.getClass());
    }

    @Test
    public void downloadSdkConfigIsSavedInTheStore() {
        CloudHelper.INSTANCE.requestCloudConfig();
        // Each default differs from the expected value, so an assertion fails if its key was never
        // stored.
        assertEquals("1", CloudConfigStore.INSTANCE.getValue("ReportType", "2"));
        assertEquals("30_300", CloudConfigStore.INSTANCE.getConfig("QueryInstall", ""));
    }

    @Test
    public void badInputIsRefusedBeforeAnyRequest() {
        JSONObject json = new JSONObject();
        // "1.2.3" is not a full IPv4 address and port 0 is out of range, so both give
        // Cloud_RET_IPPORT_ERROR; a null JSON gives Cloud_RET_REQJSON_ERROR even with a valid
        // address.
        assertEquals(MnaCloudRequestHelper.Cloud_RET_IPPORT_ERROR,
                MnaCloudRequestHelper.INSTANCE.getCloudControl("1.2.3", 31008, 1, json, true).getErrno());
        assertEquals(MnaCloudRequestHelper.Cloud_RET_IPPORT_ERROR,
                MnaCloudRequestHelper.INSTANCE.getCloudControl("127.0.0.1", 0, 1, json, true).getErrno());
        assertEquals(MnaCloudRequestHelper.Cloud_RET_REQJSON_ERROR,
                MnaCloudRequestHelper.INSTANCE.getCloudControl("127.0.0.1", 31008, 1, null, true).getErrno());
    }

    @Test
    public void unreachableOrSilentControllerGivesItsErrorCode() throws Exception {
        int closedPort;
        // Binding port 0 lets the OS pick a free port, and closing the socket at once leaves that
        // port most likely unbound, so the connect is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        CloudRet ret = MnaCloudRequestHelper.INSTANCE.getCloudControl("127.0.0.1", closedPort, 1, new JSONObject(), true);
        assertEquals(MnaRequestCloud.Cloud_RET_CONNECT_ERROR, ret.getErrno());
        // The stand-in answers no unknown flag: nothing comes back.
        ret = MnaCloudRequestHelper.INSTANCE.getCloudControl("127.0.0.1", 31008, 1, new JSONObject().put("flag", 99), true);
        assertEquals(MnaRequestCloud.Cloud_RET_RECV_HEADER_ERROR, ret.getErrno());
    }
}
