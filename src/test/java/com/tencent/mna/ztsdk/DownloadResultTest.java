/*
 * Robolectric tests of DownloadResultActivity, the list of download tasks. Each test serves an
 * archive, adds a paused task for it, opens the activity, presses row buttons and then checks
 * adapter counts, files on disk and started intents. Group 0 holds unfinished tasks and group 1
 * finished ones. A finished task moves from group 0 to group 1, and the row's single restart
 * button changes its text between "继续", "安装" and "打开". The second test builds a real archive with
 * aapt and registers a matching installed app.
 */
package com.tencent.mna.ztsdk;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tencent.cmocmna.MemberServers;
import com.tencent.mna.ztsdk.api.DownloadItem;
import com.tencent.mna.ztsdk.api.ZTSDKApi;
import com.tencent.mna.ztsdk.download.DownloadConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadResultTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by listWithPausedTask, and tearDown dereferences it, so every test must call that
     * helper or tearDown throws NullPointerException.
     */
    private ActivityController<DownloadResultActivity> controller;
    /**
     * Holds the manifest and archive built in openStartsTheAppNamedByTheArchive; the rule deletes
     * them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // Runs the rest of the activity lifecycle in order, then resets the download configuration
        // so the next test can init it again.
        controller.pause().stop().destroy();
        DownloadConfig.DownloadDebugSwitch.destroy();
    }

    /**
     * Builds child 0 of the group with a null convertView, so the view always reflects the
     * adapter's current state; call it again after a task moves.
     */
    private static View row(DownloadResultActivity activity, int group) {
        ExpandableListView list = activity.findViewById(R.id.com_tencent_ztsdk_download_info_list);
        return activity.adapter.getChildView(group, 0, true, null, list);
    }

    /** Serves the bytes from the member stand-in, adds a paused task "Game" for them and opens the list. */
    private DownloadItem listWithPausedTask(byte[] apk) throws Exception {
        String url = MemberServers.start(app).putFile("game.apk", apk);
        // Download configuration must be initialised before addTask; the arguments are used as
        // they stand.
        DownloadConfig.DownloadDebugSwitch.init(app, "100100", 2, null, false);
        DownloadItem item = new DownloadItem(url, "Game", "", "ad1", false);
        // The task is added but not started, so it shows as paused under "下载中" until "继续" is
        // pressed.
        ZTSDKApi.addTask(item, false);
        // setup runs create, start and resume; idling the main looper then lets the list load.
        controller = Robolectric.buildActivity(DownloadResultActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return item;
    }

    /** The page lists a paused task under "下载中"; "继续" downloads it into "已完成", "安装" opens the install guide, delete removes task and file. */
    @Test
    public void listShowsTasksAndItsButtonsActOnThem() throws Exception {
        // 20 KiB, which is 20,480 bytes, filled from a fixed seed of 5 so the contents repeat on
        // every run.
        byte[] apk = new byte[20 * 1024];
        new Random(5).nextBytes(apk);
        DownloadItem item = listWithPausedTask(apk);
        DownloadResultActivity activity = controller.get();
        assertEquals("下载中", activity.adapter.getGroup(0).title);
        assertEquals(1, activity.adapter.getChildrenCount(0));
        assertEquals(0, activity.adapter.getChildrenCount(1));
        View paused = row(activity, 0);
        assertEquals("Game", ((TextView) paused.findViewById(R.id.com_tencent_ztsdk_item_title)).getText().toString());
        Button resume = paused.findViewById(R.id.com_tencent_ztsdk_btn_restart);
        assertEquals("继续", resume.getText().toString());

        resume.performClick();
        // Waits until the task reaches the finished group; group 0 is then expected to be empty,
        // so the task moved rather than being copied.
        MemberServers.await(() -> activity.adapter.getChildrenCount(1) == 1);
        assertEquals(0, activity.adapter.getChildrenCount(0));
        // The downloaded file must match the served bytes exactly.
        assertArrayEquals(apk, Files.readAllBytes(new File(item.getFinalFilePath()).toPath()));
        View finished = row(activity, 1);
        Button install = finished.findViewById(R.id.com_tencent_ztsdk_btn_restart);
        assertEquals("安装", install.getText().toString());

        install.performClick();
        // getNextStartedActivity consumes the intent, so it is read once and then checked.
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstallDialog.class.getName(), guide.getComponent().getClassName());
        assertEquals(item.getFinalFilePath(), guide.getStringExtra(InstallDialog.EXTRA_FILE_PATH));
        assertEquals(InstallDialog.LIST_BUTTON, guide.getStringExtra(InstallDialog.EXTRA_INSTALL_SOURCE));

        finished.findViewById(R.id.com_tencent_ztsdk_btn_delete).performClick();
        // Idling lets the deletion reach the adapter before the counts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.adapter.getChildrenCount(1));
        assertTrue(ZTSDKApi.getAllTask().isEmpty());
        assertFalse(new File(item.getFinalFilePath()).exists());
    }

    /** A finished task that stores no package name (as one saved before it was known), whose archive names an installed app: "打开" opens that app. */
    @Test
    public void openStartsTheAppNamedByTheArchive() throws Exception {
        File dir = folder.getRoot();
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"org.sample.game\"><application/></manifest>").getBytes(StandardCharsets.UTF_8));
        File apk = new File(dir, "game.apk");
        // Needs aapt on the PATH and the framework resources at that fixed path; a non-zero exit
        // code fails the test at the next assertion.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-F", apk.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk").inheritIO().start();
        assertEquals(0, aapt.waitFor());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "org.sample.game";
        // Registers the package together with a MAIN/LAUNCHER activity, so a launch intent for
        // org.sample.game can resolve.
        shadowOf(app.getPackageManager()).installPackage(installed);
        ComponentName launcher = new ComponentName("org.sample.game", "org.sample.game.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        listWithPausedTask(Files.readAllBytes(apk.toPath()));
        DownloadResultActivity activity = controller.get();
        row(activity, 0).findViewById(R.id.com_tencent_ztsdk_btn_restart).performClick();
        MemberServers.await(() -> activity.adapter.getChildrenCount(1) == 1);
        // The package name is cleared after the download has finished, so the row must read the
        // package from the archive itself.
        activity.adapter.getChild(1, 0).item.setPackageName("");
        Button open = row(activity, 1).findViewById(R.id.com_tencent_ztsdk_btn_restart);
        assertEquals("打开", open.getText().toString());

        open.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The open button starts exactly the registered launcher activity.
        assertEquals(launcher, started.getComponent());
    }
}
