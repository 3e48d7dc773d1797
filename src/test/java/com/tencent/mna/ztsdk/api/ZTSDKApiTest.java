/*
 * Checks that ZTSDKApi.init followed by a started download makes TDataMaster record an init event
 * and a part-download event. The part-download event must carry the device, version, app id, user
 * and URL fields. The test scans TDataMaster's recorded lines and waits until the download report
 * appears.
 */
package com.tencent.mna.ztsdk.api;

import android.app.Application;

import com.tencent.cmocmna.MemberServers;
import com.tencent.mna.ztsdk.download.DownloadConfig;
import com.tencent.mocmna.framework.MnaContext;
import com.tencent.tdm.TDataMaster;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZTSDKApiTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Releases what init set up, so the next test can call init again.
        ZTSDKApi.onDestroy();
    }

    private static String reported(String event) {
        // Locked while scanning because the download adds lines from its own thread while the test
        // polls through this method.
        synchronized (TDataMaster.getInstance().reportedEvents) {
            for (String line : TDataMaster.getInstance().reportedEvents) {
                // The space after the event name makes the match exact, so a longer event name
                // that starts with the same text does not match.
                if (line.startsWith("15007 " + event + " ")) {
                    return line;
                }
            }
        }
        return null;
    }

    /** After init (no cloud controller answers), a download's part report reaches TDataMaster with the common fields. */
    @Test
    public void initThenDownloadReportsWithCommonFields() throws Exception {
        // The list belongs to a singleton and keeps lines from earlier tests, so it is emptied
        // first.
        TDataMaster.getInstance().reportedEvents.clear();
        String url = MemberServers.start(app).putFile("game.apk", new byte[4096]);
        ZTSDKApi.init(app, "100100", 2, null, false);
        ZTSDKApi.setUserName(1, "openid_1");
        ZTSDKApi.addTask(new DownloadItem(url, "Game", "", "ad1", false), true);

        MemberServers.await(() -> reported("ztsdk_event_download_part") != null);
        String line = reported("ztsdk_event_download_part");
        assertTrue(line, line.contains("devid=" + MnaContext.INSTANCE.getDeviceId()));
        assertTrue(line, line.contains("devkey=" + MnaContext.INSTANCE.getDeviceKey()));
        assertTrue(line, line.contains("app_version=1.0.0.5465"));
        assertTrue(line, line.contains("app_id=100100"));
        assertTrue(line, line.contains("uin=openid_1"));
        assertTrue(line, line.contains("url=" + url));
        assertTrue(reported("ztsdk_event_init") != null);
    }
}
