/*
 * Checks that advertCtl gates the ad fetch and that a stored ad can be shown and reported. The
 * test first fetches with advertCtl off and confirms nothing is stored. It then turns advertCtl
 * on, waits for the stored ad, and compares it with the server's current ad. Finally it
 * initialises ZTSDKApi, shows that ad, and scans TDataMaster's recorded events for the show
 * report.
 */
package com.tencent.mna.api.ad;

import android.app.Application;
import android.os.Looper;

import com.tencent.cmocmna.MemberServers;
import com.tencent.mna.api.ad.api.ADResponse;
import com.tencent.mna.api.ad.api.Report;
import com.tencent.mna.api.ad.database.ADInfoDBManager;
import com.tencent.mna.ext.Config;
import com.tencent.mna.ztsdk.api.ZTSDKApi;
import com.tencent.tdm.TDataMaster;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;

import memberserver.MemberServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntelDeliveryHelperTest {
    /** A 1x1 PNG for the ad picture that Glide preloads from the stand-in. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    @After
    public void tearDown() {
        // Each test initialises ZTSDKApi, so it is torn down afterwards to keep that state out of
        // later tests.
        ZTSDKApi.onDestroy();
    }

    private static boolean reportedShow(String banner, String itemid) {
        // Reports may be appended from another thread, so the scan holds the list's lock. A line
        // matches when it has the show event, the given position and the itemid anywhere in it.
        synchronized (TDataMaster.getInstance().reportedEvents) {
            for (String line : TDataMaster.getInstance().reportedEvents) {
                if (line.contains(" ztsdk_event_show ") && line.contains("ad_position_id=" + banner)
                        && line.contains(itemid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * advertCtl 0: nothing is fetched and no ad is shown; advertCtl 1: the stand-in's current ad for
     * this network (not the expired one) is stored, canShowAD follows it, and its show is reported.
     */
    @Test
    public void advertCtlGatesTheFetchAndTheStoredAdIsShownAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MemberServer server = MemberServers.start(app);
        // Serves the ad picture so preloading it can succeed.
        server.putFile("ad_game.png", PNG);

        IntelDeliveryHelper.INSTANCE.fetchNew();
        // With nothing to wait for, the test idles the main looper 25 times with 20 ms pauses,
        // about 500 ms, to give any fetch a chance to store something before asserting that
        // nothing was stored.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(IntelDeliveryHelper.INSTANCE.canShowAD());
        assertFalse(ADInfoDBManager.INSTANCE.hadAD());

        Config.writeConfig("advertCtl", 1);
        IntelDeliveryHelper.INSTANCE.fetchNew();
        MemberServers.await(() -> IntelDeliveryHelper.INSTANCE.canShowAD());
        ADResponse ad = IntelDeliveryHelper.INSTANCE.getAdInfo();
        Report report = ad.getContent().getReport();
        // The server also holds an expired ad, and "ad_game" is the current one for this network.
        assertEquals("ad_game", report.getItemid());
        // The picture URL points at the file served above.
        assertEquals("http://127.0.0.1:17000/files/ad_game.png", ad.getContent().getPic());

        // Earlier events are cleared so that only this show can satisfy reportedShow.
        TDataMaster.getInstance().reportedEvents.clear();
        ZTSDKApi.init(app, "100100", 2, null, false);
        ZTSDKApi.showADItem(report.getBannerid(), report.getItemid(), null);
        MemberServers.await(() -> reportedShow("splash", "ad_game"));
        assertTrue(reportedShow("splash", "ad_game"));
    }
}
