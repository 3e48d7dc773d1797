/*
 * Checks that the navigation's about click produces a report in TDataMaster's recorded events. The
 * test clears earlier events, clicks, and then polls for a matching line. It asserts the click's
 * own fields, the fields left at -1000, and the common fields, which are compared against the live
 * values from WifiManagerWrapper and MnaContext.
 */
package com.tencent.mna.report;

import android.view.View;

import com.tencent.mna.lib.devices.WifiManagerWrapper;
import com.tencent.mocmna.base.navigation.AboutClickListener;
import com.tencent.mocmna.framework.MnaContext;
import com.tencent.tdm.TDataMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MnaReportHelperTest {

    /**
     * Returns the first recorded line that begins with "15007", the event name and a space and
     * that also contains field; returns null if there is none. The lock is held because reports
     * may arrive from another thread.
     */
    private static String reported(String event, String field) {
        synchronized (TDataMaster.getInstance().reportedEvents) {
            for (String line : TDataMaster.getInstance().reportedEvents) {
                if (line.startsWith("15007 " + event + " ") && line.contains(field)) {
                    return line;
                }
            }
        }
        return null;
    }

    /** The navigation's "about" click reaches TDataMaster with its own fields and the common ones. */
    @Test
    public void aboutClickReachesTDataMasterWithItsFields() throws Exception {
        TDataMaster.getInstance().reportedEvents.clear();
        // The click only needs a View; its report is produced asynchronously.
        AboutClickListener.INSTANCE.onClick(new View(RuntimeEnvironment.getApplication()));

        String line = null;
        // Polls up to 500 times at 20 ms, about 10 s, which matches the failure message.
        for (int i = 0; i < 500 && line == null; i++) {
            Thread.sleep(20);
            line = reported("ino_mine_and_massage_p", "pv_type=about_num");
        }
        assertNotNull("no report in 10 s: " + TDataMaster.getInstance().reportedEvents, line);
        // pv=1 may be the first entry of the map or a later one, so both forms are accepted.
        assertTrue(line, line.contains(", pv=1,") || line.contains("{pv=1,"));
        // Fields the click does not set are expected as -1000; exclient_ip holds two such values
        // joined by an underscore.
        assertTrue(line, line.contains("message_button_num=-1000"));
        assertTrue(line, line.contains("acc_start_time=-1000"));
        assertTrue(line, line.contains("exclient_ip=-1000_-1000"));
        // The common fields: the app id that the start gave the report SDK (MnaInit.initZTSDK) and Android's network.
        assertTrue(line, line.contains("app_id=100100"));
        // net_type is compared with the wrapper's current result, not a fixed number, so the check
        // follows whatever network Robolectric reports.
        assertTrue(line, line.contains("net_type=" + WifiManagerWrapper.Companion.getInstance().getNetType(RuntimeEnvironment.getApplication())));
        assertTrue(line, line.contains("devid=" + MnaContext.INSTANCE.getDeviceId()));
        assertTrue(line, line.contains("devkey=" + MnaContext.INSTANCE.getDeviceKey()));
    }
}
