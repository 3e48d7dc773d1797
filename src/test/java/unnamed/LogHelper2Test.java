/*
 * Checks two file loggers under Robolectric by writing through them and reading the files back.
 * LogHelper2 must put lines of every level, including a stack trace, into one log file named after
 * MnaContext's device key. FileLogger must write timestamped lines into a file per tag and day,
 * and only once it is enabled.
 */
package unnamed;

import android.app.Application;

import com.tencent.cmocmna.framework.R;
import com.tencent.mna.lib.utils.DateUtil;
import com.tencent.mocmna.framework.MnaContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogHelper2Test {
    /**
     * Reads the whole file as UTF-8 so the assertions can search its text.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** initialize opens mocmna_<devicekey>_ex_.log (the main process name becomes "_") in the log folder; each level's line lands in it. */
    @Test
    public void initializeWritesTheNamedLogFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LogHelper2.initialize(app, true);
        LogHelper2.logInfo("hello file");
        // The expected line carries the given tag, NET, where logInfo's line above carries MNA.
        LogHelper2.logErrorTagged("NET", "lost");
        // The file must hold the exception's class name and message, as in
        // "java.lang.IllegalStateException: boom".
        LogHelper2.printException(new IllegalStateException("boom"));

        File file = new File(MnaContext.INSTANCE.getLogPath(), "mocmna_" + MnaContext.INSTANCE.getDeviceKey() + "_ex_.log");
        // Using the path as the failure message shows where the file was looked for.
        assertTrue(file.getPath(), file.isFile());
        String text = read(file);
        assertTrue(text, text.contains("I/MNA: hello file"));
        assertTrue(text, text.contains("E/NET: lost"));
        assertTrue(text, text.contains("java.lang.IllegalStateException: boom"));
    }

    /** FileLogger: one file per tag and day under the zallalia folder, and only while enabled. */
    @Test
    public void fileLoggerWritesPerTagOnlyWhenEnabled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is the folder FileLogger is expected to write to: the app's external files
        // directory, named by the library's folder string resource.
        File dir = app.getExternalFilesDir(app.getString(R.string.lib_zallalia_file_folder));
        // The name is the tag, an underscore, today's date from DateUtil and ".txt"; while
        // disabled the logger must not create it.
        File off = new File(dir, "off_" + DateUtil.getDateENyyyyMMdd() + ".txt");
        FileLogger.INSTANCE.init(app, false);
        FileLogger.INSTANCE.log("off", "nothing");
        assertFalse(off.exists());

        // Calling init again with true turns logging on. Both lines below share a tag and a day,
        // so they go to the same file.
        FileLogger.INSTANCE.init(app, true);
        FileLogger.INSTANCE.log("video", "first");
        FileLogger.INSTANCE.log("video", "second");
        String text = read(new File(dir, "video_" + DateUtil.getDateENyyyyMMdd() + ".txt"));
        // The whole text must match. (?s) lets ".*" cross line breaks, so the file must hold
        // exactly two lines: a yyyy-MM-dd HH:mm:ss timestamp, a space and "first", then a line
        // ending in " second".
        assertTrue(text, text.matches("(?s)\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d first\n.* second\n"));
    }
}
