/*
 * Calls UpdateDialogHelper.handleUpdateInfo directly with hand-built UpdateInfo values. It checks
 * which combination of update type and asked or unasked shows which dialog, whether that dialog
 * can be cancelled, and whether declining or cancelling ends the process. prompt() feeds one
 * update, runs the main looper so the posted dialog appears, and returns the newest dialog.
 * StopAtKill turns the kill into an exception and records the pid, so a forced exit shows up as a
 * caught IllegalStateException.
 */
package com.tencent.mna.update;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.cmocmna.R;
import com.tencent.mocmna.framework.ExitAppTest.StopAtKill;
import com.tencent.mna.lib.ui.dialog.CustomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.UpdateDialogHelper;
import unnamed.UpdateInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StopAtKill.class)
public class UpdateDialogTest {
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
    private Activity activity;

    @Before
    public void open() {
        // Static field shared across tests; it is reset so that -1 means no kill happened in this
        // test.
        StopAtKill.killedPid = -1;
        activity = controller.setup().get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /**
     * Only the type varies between tests; the version name and text are fixed, and the URL and MD5
     * come from the caller.
     */
    private static UpdateInfo update(int type, String url, String md5) {
        UpdateInfo info = new UpdateInfo();
        info.setUpdateType(type);
        info.setNewVersionName("9.9.9");
        info.setNewVersionInfo("修复问题");
        info.setNewVersionURL(url);
        info.setNewVersionMD5(md5);
        return info;
    }

    private CustomDialog prompt(int type, boolean byUser) {
        UpdateDialogHelper.INSTANCE.handleUpdateInfo(activity, byUser, update(type, "http://127.0.0.1:1/none.apk", ""));
        // Idling runs what handleUpdateInfo posted to the main thread, so the dialog exists before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when no dialog has been shown in this test; otherwise the most recent one, even if
        // an earlier call made it.
        return (CustomDialog) ShadowDialog.getLatestDialog();
    }

    /** An optional update shows the prompt even unasked; "稍后更新" only closes it. */
    @Test
    public void optionalUpdateDeclinedKeepsTheApp() {
        CustomDialog dialog = prompt(5, false);
        assertTrue(dialog.isShowing());
        ((Button) dialog.findViewById(R.id.cs_negtive)).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(-1, StopAtKill.killedPid);
    }

    /** No newer version (type 0) shows no dialog, only the toast when the user asked; an unasked optional one shows nothing. */
    @Test
    public void noNewerVersionShowsNoDialog() {
        assertNull(prompt(0, true));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // Still null: the type 0 call before it showed nothing, so there is no earlier dialog to
        // return.
        assertNull(prompt(1, false));
    }

    /** Back closes no forced prompt; cancelling the download of a forced update ends the app, of an optional one not. */
    @Test
    public void cancellingTheDownloadEndsTheAppOnlyWhenForced() {
        assertFalse(shadowOf(prompt(8, false)).isCancelable());
        ((Button) prompt(1, true).findViewById(R.id.cs_positive)).performClick();
        // After the positive click, the latest dialog is the download dialog for the optional
        // update.
        Dialog optional = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(optional).isCancelable());
        ((Button) optional.findViewById(R.id.cs_positive)).performClick();
        assertFalse(optional.isShowing());
        assertEquals(-1, StopAtKill.killedPid);

        ((Button) prompt(7, false).findViewById(R.id.cs_positive)).performClick();
        Dialog forced = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(forced).isCancelable());
        Button cancel = forced.findViewById(R.id.cs_positive);
        assertEquals("取消", cancel.getText().toString());
        try {
            cancel.performClick();
            // The kill is expected from work the click leaves on the main looper, so the looper is
            // advanced by 10 ms; the exception may surface from either call.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            fail("the process was not killed");
        } catch (IllegalStateException e) {
            assertEquals("process killed", e.getMessage());
        }
    }
}
