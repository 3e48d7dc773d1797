/*
 * Checks the launcher's exit confirmation under Robolectric: pressing back on MainActivity must
 * show a CustomDialog. Its positive button must finish the activity and kill the process, and its
 * negative button must only dismiss the dialog. A shadow of android.os.Process replaces
 * killProcess so the kill is recorded in a static pid and turned into an exception instead of
 * ending the test JVM. Each test sets up the launcher from the controller field, and the @After
 * method tears it down.
 */
package com.tencent.mocmna.framework;

import android.app.Dialog;
import android.os.Process;
import android.widget.Button;

import com.tencent.cmocmna.MainActivity;
import com.tencent.cmocmna.R;
import com.tencent.mna.lib.ui.dialog.CustomDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ExitAppTest.StopAtKill.class)
public class ExitAppTest {
    /** Records the kill and stops ProcessKiller there, before its exitProcess would end the test JVM. */
    @Implements(Process.class)
    public static class StopAtKill {
        /**
         * Static, so it outlives a test within the same JVM; -1 means no kill was seen.
         */
        public static int killedPid = -1;

        @Implementation
        protected static void killProcess(int pid) {
            killedPid = pid;
            // Throwing unwinds the click handler at the kill, so nothing the app runs after
            // killProcess executes; the test catches this exact message.
            throw new IllegalStateException("process killed");
        }
    }

    /**
     * JUnit makes a new instance per test, so each test gets its own controller; buildActivity
     * only creates it, and setup() in the test drives create, start and resume.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    @After
    public void closeLauncher() {
        // Assumes the test called setup(); tearing down keeps one test's launcher from lingering
        // into the next.
        controller.pause().stop().destroy();
    }

    private static CustomDialog backOnLauncher(MainActivity launcher) {
        launcher.onBackPressed();
        // Returns the most recently shown dialog; if back showed none, this is null and the
        // instanceof check fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog);
        assertTrue(dialog.isShowing());
        return (CustomDialog) dialog;
    }

    /** Back on the launcher asks first; "退出" finishes every activity and kills the process. */
    @Test
    public void exitDialogPositiveEndsTheApp() {
        MainActivity launcher = controller.setup().get();
        CustomDialog dialog = backOnLauncher(launcher);
        Button positive = dialog.findViewById(R.id.cs_positive);
        assertEquals("退出", positive.getText().toString());
        try {
            // fail throws AssertionError, not IllegalStateException, so it is not swallowed by the
            // catch below.
            positive.performClick();
            fail("the process was not killed");
        } catch (IllegalStateException e) {
            assertEquals("process killed", e.getMessage());
        }
        assertEquals(Process.myPid(), StopAtKill.killedPid);
        // These pass only if the click path dismisses the dialog and finishes the activity before
        // calling killProcess, because the shadow's throw stops everything after it.
        assertFalse(dialog.isShowing());
        assertTrue(launcher.isFinishing());
    }

    /** "取消" only closes the dialog. */
    @Test
    public void exitDialogNegativeKeepsTheApp() {
        // Reset because the static may still hold the pid from the positive test.
        StopAtKill.killedPid = -1;
        MainActivity launcher = controller.setup().get();
        CustomDialog dialog = backOnLauncher(launcher);
        Button negative = dialog.findViewById(R.id.cs_negtive);
        assertEquals("取消", negative.getText().toString());
        negative.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(launcher.isFinishing());
        // Still -1 shows the cancel path never reached killProcess.
        assertEquals(-1, StopAtKill.killedPid);
    }
}
