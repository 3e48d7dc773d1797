/*
 * Runs TGPAManager.init against the TGPA server from CloudServers and a fake vendor ID binder,
 * then waits for the events it reports. It then checks the XID, the single reported package, the
 * saved cloud config file and the parsed value. Two static guards are reset first so init takes
 * its full path again in this test.
 */
package com.tencent.tgpa.simple;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;

import com.tencent.cmocmna.CloudServers;
import com.tencent.cmocmna.MemberServers;
import com.tencent.tgpa.simple.cloud.CloudChecker;
import com.tencent.tgpa.simple.cloud.ConfigParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import tgpaserver.TgpaServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TGPAManagerTest {

    /** The vendor ID service: answers getOpenId (transaction 1) with a fixed ID. */
    private static final class OpenIdService extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Mimics an AIDL reply: no-exception header, then the string; code and data are
            // ignored, so every transaction gets this answer.
            reply.writeNoException();
            reply.writeString("oaid-42");
            return true;
        }
    }

    /**
     * init reports TGPA_INIT, downloads the cloud config from the stand-in that the host settings
     * point at, parses and saves it, reports the download, and reads the XID from the vendor ID
     * service.
     */
    @Test
    public void initFetchesConfigAndXid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TgpaServer server = CloudServers.tgpa();
        // The shadow routes a bind to this action and package to OpenIdService.
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.huawei.hwid", "OpenIdService"), new OpenIdService());

        // The app's start (ZTSDKApi.init) ran it already, before the stand-in was started.
        com.tencent.tgpa.simple.d.StateFlag.initialized = false;
        // lastDownloadTime is private and static, so reflection with a null target sets it; zero
        // lets this init download the config again.
        java.lang.reflect.Field lastDownload = CloudChecker.class.getDeclaredField("lastDownloadTime");
        lastDownload.setAccessible(true);
        lastDownload.setLong(null, 0L);
        TGPAManager.init(app);
        // containsAll checks that all three events arrived but not in which order.
        List<String> wanted = List.of("TGPA_INIT", "TGPA_GETCONFIG", "TGPA_UNIQUEID");
        MemberServers.await(() -> server.events().containsAll(wanted));

        assertEquals("oaid-42", TGPAManager.getXID());
        // Exactly one package was reported, this app's.
        assertEquals(List.of(app.getPackageName()), server.packages());
        File saved = new File(app.getExternalFilesDir(""), "vmpcloudconfig.json");
        // The config is saved under the external files directory with its JSON unchanged.
        assertEquals("{\"xid_enable\":\"1\"}", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // The default "0" would come back if the key were missing, so "1" shows the saved config
        // was parsed.
        assertEquals("1", ConfigParser.getInstance().getValue("xid_enable", "0"));
    }
}
