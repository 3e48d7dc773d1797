/*
 * Drives the update check of MainActivity against local servers. Setup starts the cloud server
 * with a prepared update answer and a member server that hosts the APK; starting the activity then
 * triggers the check. The forced-update test follows the prompt, the download dialog, the install
 * intent and the saved file, then declines to show that the process is killed. The equal-version
 * test checks that only the toast appears. StopAtKill is installed as a shadow, so a kill surfaces
 * as an exception instead of ending the JVM, and it records the pid it was asked to kill.
 */
package com.tencent.mna.update;

import android.app.Activity;
import android.app.Dialog;
import android.arch.core.executor.ArchTaskExecutor;
import android.content.Intent;
import android.os.Process;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.cmocmna.CloudServers;
import com.tencent.cmocmna.MainActivity;
import com.tencent.cmocmna.MemberServers;
import com.tencent.cmocmna.R;
import com.tencent.mna.lib.ui.dialog.CustomDialog;
import com.tencent.mocmna.framework.ExitAppTest.StopAtKill;
import com.tencent.mocmna.framework.MnaContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;

import cloudserver.CloudServer;
import unnamed.UpdateInfoLiveData;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The launcher asks the cloud controller stand-in for the app update (flag 12) through MnaUpdateHelper. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StopAtKill.class)
public class MnaUpdateHelperTest {
    /**
     * Built once per test instance but set up only inside each test, after the server answers are
     * in place; equalVersionShowsNoDialog replaces the answer before calling setup.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    private CloudServer cloud;
    private byte[] apk;

    @Before
    public void servers() throws Exception {
        // killedPid is static on the shadow, so it is reset before each test; -1 is never a real
        // pid and marks that no kill has happened yet.
        StopAtKill.killedPid = -1;
        cloud = CloudServers.start(RuntimeEnvironment.getApplication());
        apk = "the app, version 9.9.9".getBytes("UTF-8");
        String url = MemberServers.start(RuntimeEnvironment.getApplication()).putFile("mocmna_9.9.9.apk", apk);
        JsonObject update = new JsonObject();
        // One above the app's own version code, so the answer is newer than the running app.
        update.addProperty("versionCode", MnaContext.INSTANCE.getVersionCode() + 1);
        update.addProperty("updateType", 7);
        update.addProperty("newVersionName", "9.9.9");
        update.addProperty("newVersionInfo", "修复问题");
        update.addProperty("newVersionURL", url);
        // BigInteger with signum 1 keeps the digest non-negative, and %032x pads to the full 32
        // hex digits of a 128-bit MD5. A digest whose first byte is 0x0a therefore keeps its
        // leading zero instead of printing only 31 digits.
        update.addProperty("newVersionMD5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk))));
        cloud.setUpdate(update);
        // LiveData as on a device: set on the main thread only.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** A newer forced version: the launcher publishes it and shows the prompt, "现在更新" downloads and installs the APK, "稍后更新" ends the app. */
    @Test
    public void newerForcedUpdateIsDownloadedAndDecliningEndsTheApp() throws Exception {
        Activity launcher = controller.setup().get();
        // Both conditions are awaited together, so neither assertion below runs before its value
        // exists.
        MemberServers.await(() -> ShadowDialog.getLatestDialog() != null && UpdateInfoLiveData.INSTANCE.getValue() != null);
        CustomDialog prompt = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本9.9.9", ((TextView) prompt.findViewById(R.id.cs_title)).getText().toString());
        assertEquals("9.9.9", UpdateInfoLiveData.INSTANCE.getValue().getNewVersionName());

        ((Button) prompt.findViewById(R.id.cs_positive)).performClick();
        // The latest dialog after the click is the download dialog, which the test expects to
        // close on its own once the file is saved.
        Dialog updating = ShadowDialog.getLatestDialog();
        MemberServers.await(() -> !updating.isShowing());
        Intent install = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must match the served bytes; it sits in the external files "download"
        // directory under the APK's name from the URL.
        assertArrayEquals(apk, Files.readAllBytes(Paths.get(launcher.getExternalFilesDir("download").getPath(), "mocmna_9.9.9.apk")));

        // The forced prompt is still showing after the install was started, which is why its
        // decline button can be clicked next.
        assertTrue(prompt.isShowing());
        try {
            ((Button) prompt.findViewById(R.id.cs_negtive)).performClick();
            // Reached only if the click returned normally, meaning no kill was attempted.
            fail("the process was not killed");
        } catch (IllegalStateException e) {
            assertEquals("process killed", e.getMessage());
        }
        assertEquals(Process.myPid(), StopAtKill.killedPid);
    }

    /** The same version as the app: the controller answers type 0, so the launcher shows nothing and a check by the user only the toast. */
    @Test
    public void equalVersionShowsNoDialog() throws Exception {
        JsonObject update = new JsonObject();
        // Equal to the app's version code, so no newer version exists. The true passed in the call
        // below marks the check as asked by the user, which is the case where the toast appears.
        update.addProperty("versionCode", MnaContext.INSTANCE.getVersionCode());
        update.addProperty("updateType", 7);
        update.addProperty("newVersionName", "1.0.0");
        cloud.setUpdate(update);
        MnaUpdateHelper.INSTANCE.checkUpdateAndShowDialog(controller.setup().get(), true);
        MemberServers.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // This test showed no dialog, so the latest dialog stays null.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
