/*
 * Creates sized files on Robolectric's external storage, opens OKDeepCleanActivity and waits for
 * its scan to sort them into photo, temp and APK groups. It then checks which groups start out
 * checked and the total shown. Pressing start must delete only the checked files and show the size
 * freed. The static helpers file, waitFor and grantUsageAccess are also used by OKJobsTest.
 */
package com.tencent.onekey;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.tencent.onekey.activity.OKDeepCleanActivity;
import com.tencent.onekey.bean.OKDeepCleanFileBean;
import com.tencent.onekey.ui.OKDeepCleanFileView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OKDeepCleanTest {

    /**
     * setLength sizes the file without writing content; the 1024L factors make the product a long,
     * so 25 gives 26,214,400 bytes with no int overflow.
     */
    static File file(String path, int mb) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        // Creates missing folders such as Movies or Download/ so the file can be opened.
        f.getParentFile().mkdirs();
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.setLength(mb * 1024L * 1024L);
        }
        return f;
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 200 times with a 25 ms sleep, roughly 5 s; idling the main looper on each
        // pass runs work that background jobs posted to it.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never became true within the polls.
        assertTrue(done.call());
    }

    static void grantUsageAccess(Application app) {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Sets the usage-stats app op to allowed for this uid and package, the pair the app checks
        // for usage access.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** Deep clean: the storage is scanned into groups, the recommended files are checked, "clean" deletes them and shows the MB freed. */
    @Test
    public void deepCleanListsGroupsAndDeletesCheckedFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity starts, so its scan can read and delete the files.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        grantUsageAccess(app);
        File large = file("Movies/holiday.mp4", 25);
        File cache = file("Android/data/com.example.news/cache/feed.dat", 2);
        File apk = file("Download/setup.apk", 3);

        final OKDeepCleanActivity activity = Robolectric.buildActivity(OKDeepCleanActivity.class).setup().get();
        final OKDeepCleanFileView photo = activity.findViewById(R.id.fviewPhoto);
        OKDeepCleanFileView temp = activity.findViewById(R.id.fviewTemp);
        OKDeepCleanFileView apks = activity.findViewById(R.id.fviewAPK);
        // Waits for both the loading bar to hide and the photo group to hold the one large file.
        waitFor(() -> activity.findViewById(R.id.pbMemLoading).getVisibility() != View.VISIBLE
                && photo.getAdapter().getCount() == 1);

        OKDeepCleanFileBean movie = (OKDeepCleanFileBean) photo.getAdapter().getItem(0);
        assertEquals(large.getAbsolutePath(), movie.getPathAll());
        // The large file is listed but not switched on, so it is not selected for cleaning.
        assertFalse(movie.isSwitch());
        assertEquals(cache.getAbsolutePath(), ((OKDeepCleanFileBean) temp.getAdapter().getItem(0)).getPathAll());
        assertEquals(apk.getAbsolutePath(), ((OKDeepCleanFileBean) apks.getAdapter().getItem(0)).getPathAll());
        // Checked sizes are in MB: temp 2 plus APK 3 gives the 5M in the hint below, and the 25 MB
        // movie is left out.
        assertEquals(2, temp.getCheckedSize());
        assertEquals(3, apks.getCheckedSize());
        assertEquals("已选0个应用，5M文件", ((TextView) activity.findViewById(R.id.tvCleanTotalHint)).getText().toString());

        activity.findViewById(R.id.btnStart).performClick();
        // The finish button turning visible marks the clean as done.
        waitFor(() -> activity.findViewById(R.id.btnFinish).getVisibility() == View.VISIBLE);
        assertFalse(cache.exists());
        assertFalse(apk.exists());
        assertTrue(large.exists());
        // Only the checked 2 MB and 3 MB files were deleted, giving 5M freed.
        assertEquals("5M", ((TextView) activity.findViewById(R.id.tvCleanResultFile)).getText().toString());
    }
}
