/*
 * Exercises three dialog types on a real Robolectric activity: the reminder dialog from UIUtils,
 * SecondDialog and ShareDialog. Each test shows a dialog, reads its TextViews by resource id and
 * clicks a button. The callback it triggers is recorded into the shared clicks list, whose string
 * form then shows which callbacks ran and in what order. The activity controller is created only
 * when activity() is called and is torn down after each test.
 */
package com.tencent.mna.ui;

import android.app.Activity;
import android.widget.TextView;

import com.tencent.cmocmna.R;
import com.tencent.mna.lib.ui.dialog.CustomDialog;
import com.tencent.mna.utils.ui.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Filled by the anonymous listeners. JUnit builds a new test instance for each test, so every
     * test starts with an empty list and compares its toString, e.g. "[positive, close]".
     */
    private final List<String> clicks = new ArrayList<>();

    private ActivityController<Activity> controller;

    @After
    public void closeActivity() {
        // Null when the test never asked for an activity, as in reminderDialogNeedsAnActivity, so
        // teardown has nothing to close.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private Activity activity() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        return controller.get();
    }

    private static String text(android.app.Dialog dialog, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the dialog has no view with that id.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The reminder dialog shows its texts and two buttons; a button closes it, then calls back. */
    @Test
    public void reminderDialogShowsAndCallsBack() {
        CustomDialog dialog = UIUtils.showReminderDialog(activity(), "标题", "内容", "好", "不要",
                new UIUtils.OnDiagClickCb() {
                    @Override
                    public void onPositiveClick() {
                        clicks.add("positive");
                    }

                    @Override
                    public void onNegtiveClick() {
                        clicks.add("negative");
                    }
                });
        assertTrue(dialog.isShowing());
        assertEquals("标题", text(dialog, R.id.cs_title));
        assertEquals("内容", text(dialog, R.id.cs_content));
        assertEquals("好", text(dialog, R.id.cs_positive));
        assertEquals("不要", text(dialog, R.id.cs_negtive));
        // Clicking the negative id must both dismiss the dialog and record only "negative"; the
        // positive callback must stay unrecorded.
        dialog.findViewById(R.id.cs_negtive).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[negative]", clicks.toString());
    }

    /** Only an Activity can hold the reminder dialog. */
    @Test(expected = IllegalStateException.class)
    public void reminderDialogNeedsAnActivity() {
        // The application context is passed instead of an activity. The expected
        // IllegalStateException is declared on the annotation, and a null callback is enough
        // because the call must fail before any click.
        UIUtils.showReminderDialog(RuntimeEnvironment.getApplication(), "t", "c", "p", "n", null);
    }

    /** SecondDialog shows its default buttons, passes clicks on and caps the content lines (8 in portrait). */
    @Test
    public void secondDialogShowsButtonsAndCapsLines() {
        // The 20 passed to setContentMaxLine is above the cap, so the asserted 8 shows that the
        // cap wins. No button labels are set, so the texts checked below are the defaults.
        SecondDialog dialog = new SecondDialog(activity()).setTitle("标题").setContent("内容").setContentMaxLine(20)
                .setOnClickBottomListener(new SecondDialog.OnClickBottomListener() {
                    @Override
                    public void onNegtiveClick() {
                        clicks.add("negative");
                    }

                    @Override
                    public void onPositiveClick() {
                        clicks.add("positive");
                    }

                    @Override
                    public void onCloseClick() {
                        clicks.add("close");
                    }
                });
        dialog.show();
        assertEquals("确定", text(dialog, R.id.positive));
        assertEquals("取消", text(dialog, R.id.negtive));
        assertEquals(8, ((TextView) dialog.findViewById(R.id.content)).getMaxLines());
        dialog.findViewById(R.id.positive).performClick();
        assertEquals("[positive]", clicks.toString());
    }

    /** ShareDialog shows its confirm button and reports confirm and close. */
    @Test
    public void shareDialogReportsConfirmAndClose() {
        ShareDialog dialog = new ShareDialog(activity()).setTitle("分享").setContent("内容")
                .setOnClickBottomListener(new ShareDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        clicks.add("positive");
                    }

                    @Override
                    public void onCloseClick() {
                        clicks.add("close");
                    }
                });
        dialog.show();
        assertEquals("确定", text(dialog, R.id.share_confirm));
        dialog.findViewById(R.id.share_confirm).performClick();
        // Close is clicked after confirm, so the list must hold both events in click order.
        dialog.findViewById(R.id.share_close).performClick();
        assertEquals("[positive, close]", clicks.toString());
    }
}
