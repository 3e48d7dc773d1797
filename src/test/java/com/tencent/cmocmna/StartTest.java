/*
 * Checks the app's start under Robolectric: the manifest's application sets up the context,
 * config, UserAction ids and activity tracking, and Config layers written values over asset
 * defaults. The core-init flag is cleared before the class, after each test and after the class.
 */
package com.tencent.cmocmna;

import android.app.Application;

import com.tencent.beacon.event.UserAction;
import com.tencent.mna.ext.Config;
import com.tencent.mocmna.framework.MnaContext;
import com.tencent.mocmna.framework.MnaCoreInit;
import com.tencent.mocmna.framework.base.ActivityTracker;
import com.tencent.mocmna.framework.base.ApplicationObserver;
import com.tencent.mocmna.framework.base.BaseApplication;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.zip.CRC32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Robolectric keeps statics between the tests of one JVM; each start here is a new process. */
    @BeforeClass
    @AfterClass
    public static void newProcess() {
        MnaCoreInit.INSTANCE.setInitialized(false);
    }

    @After
    public void endProcess() {
        newProcess();
    }

    /** The app starts from its manifest: BaseApplication sets up MnaContext, the core modules (MnaCoreInit) and activity tracking. */
    @Test
    public void startSetsUpContextAndTracking() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        MnaContext ctx = MnaContext.INSTANCE;
        assertSame(app, ctx.getApplicationContext());
        // The name-and-code form is the version name followed by the code in parentheses.
        assertEquals(5465, ctx.getVersionCode());
        assertEquals("1.0.0(5465)", ctx.getVersionNameAndCode());
        // The device key is the CRC32 of the device id's bytes in the platform charset, a value
        // from 0 to 2^32-1.
        CRC32 crc = new CRC32();
        crc.update(ctx.getDeviceId().getBytes());
        assertEquals(crc.getValue(), ctx.getDeviceKey());
        assertFalse(ctx.isOfficial());
        assertEquals(MnaContext.START_FIRST_INSTALL, ctx.isFirstStart());
        // 10 is the asset default of hotInterval in config.default, the same value the second test
        // reads right after init.
        assertEquals(10, Config.readConfig("hotInterval", 0));
        assertEquals(app.getString(R.string.appid_beacon), UserAction.appKey);
        assertEquals(String.valueOf(ctx.getDeviceKey()), UserAction.userId);

        // setup takes the launcher through resume, making it the current activity and the app
        // foreground. Pause then stop moves the app to the background and records a pause time
        // above 0.
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(launcher.get(), ActivityTracker.INSTANCE.getCurrentActivity());
        assertTrue(ApplicationObserver.INSTANCE.isForeground());
        launcher.pause().stop();
        assertFalse(ApplicationObserver.INSTANCE.isForeground());
        assertTrue(ApplicationObserver.INSTANCE.getPauseTime() > 0);
        launcher.destroy();
        assertNull(ActivityTracker.INSTANCE.getCurrentActivity());
    }

    /** Config: asset defaults, then values written by the app win; unknown or malformed keys give the caller's default. */
    @Test
    public void configReadsAssetDefaultsAndPersistedValues() {
        Application app = RuntimeEnvironment.getApplication();
        Config.init(app, "config.default", true);
        assertEquals(10, Config.readConfig("hotInterval", 0));
        // A switch read with default false comes back true, so the asset file must enable it.
        assertTrue(Config.isSwitchEnabled("JYP_AUTO_CHECK_LOGIN_SWITCH", false));
        assertEquals(7, Config.readConfig("no_such_key", 7));
        // "x" cannot be read as a number, so the caller's default 3 comes back; writing 20L and
        // then reading with a long default gives 20L.
        Config.writeConfig("hotIntervalSeconds", "x");
        assertEquals(3, Config.readConfig("hotIntervalSeconds", 3));
        Config.writeConfig("hotIntervalSeconds", 20L);
        assertEquals(20L, Config.readConfig("hotIntervalSeconds", 0L));
    }
}
