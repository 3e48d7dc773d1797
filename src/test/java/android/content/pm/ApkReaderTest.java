/*
 * Builds one small APK per test with the aapt tool, from a generated manifest, a string table and
 * a shape drawable. It then checks ApkReader's parsing, lookup and extraction against the values
 * written there, once with the resource table and once without it.
 */
package android.content.pm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApkReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A one-colour shape drawable, which aapt stores as the entry res/drawable/icon.xml that the
     * tests expect.
     */
    private static final String ICON = "<shape xmlns:android=\"http://schemas.android.com/apk/res/android\"><solid android:color=\"#ff0000\"/></shape>";

    private File buildApk() throws Exception {
        File dir = folder.getRoot();
        File manifest = new File(dir, "AndroidManifest.xml");
        // The label and icon are written as references, so only a reader that consults
        // resources.arsc can turn them into "Sample Reader" and a file path.
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"org.sample.reader\" android:versionCode=\"42\" android:versionName=\"4.2.1\">"
                + "<uses-sdk android:minSdkVersion=\"16\"/>"
                + "<uses-permission android:name=\"android.permission.INTERNET\"/>"
                + "<application android:label=\"@string/app_name\" android:icon=\"@drawable/icon\">"
                + "<meta-data android:name=\"channel\" android:value=\"store7\"/></application></manifest>")
                .getBytes(StandardCharsets.UTF_8));
        File res = new File(dir, "res");
        new File(res, "values").mkdirs();
        new File(res, "drawable").mkdirs();
        Files.write(new File(res, "values/strings.xml").toPath(),
                "<resources><string name=\"other\">x</string><string name=\"app_name\">Sample Reader</string></resources>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(res, "drawable/icon.xml").toPath(), ICON.getBytes(StandardCharsets.UTF_8));
        File apk = new File(dir, "out.apk");
        // -I links against the framework resources so that android: attributes resolve. aapt must
        // be on the PATH and that framework APK must exist, or either the start or the exit-code
        // check fails.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-S", res.getPath(),
                "-F", apk.getPath(), "-I", "/usr/share/android-framework-res/framework-res.apk")
                .redirectErrorStream(true).start();
        // The output is read fully before waitFor, so a full pipe cannot stall aapt, and it
        // becomes the assertion message when the exit code is not 0.
        String log = new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(log, 0, aapt.waitFor());
        return apk;
    }

    /** parseApk reads the binary manifest and resolves the label and icon through resources.arsc; the icon's bytes come out of the zip. */
    @Test
    public void readsPackageVersionAndLabelOfAnAaptBuiltApk() throws Exception {
        File apk = buildApk();
        ApkInfo info = ApkReader.parseApk(apk, ApkReader.FLAG_READ_ARSC | ApkReader.FLAG_READ_META);
        assertEquals("org.sample.reader", info.packageName);
        assertEquals(42, info.versionCode);
        assertEquals("4.2.1", info.versionName);
        assertEquals(16, info.minSdkVersion);
        assertEquals("Sample Reader", info.label);
        assertTrue(info.permissions.contains("android.permission.INTERNET"));
        assertEquals("store7", info.metaData.getString("channel"));
        assertEquals("res/drawable/icon.xml", info.entryName);
        assertEquals("icon.xml", info.entryFileName);
        ApkReader.extractEntry(apk, info);
        assertTrue(info.iconBytes.length > 0);
    }

    /** Without FLAG_READ_ARSC the label stays a reference and readResourceBytes gives nothing; with it, the icon's bytes. */
    @Test
    public void withoutTheTableFlagReferencesStayUnresolved() throws Exception {
        File apk = buildApk();
        // With flags 0 the manifest is still parsed, but references stay as text and metaData
        // stays null.
        ApkInfo info = ApkReader.parseApk(apk, 0);
        assertEquals("org.sample.reader", info.packageName);
        assertTrue(info.labelRef, info.labelRef.startsWith("@"));
        assertEquals(null, info.label);
        assertEquals(null, info.metaData);
        // iconPath is "@" followed by the decimal resource id, so substring(1) yields the id to
        // look up; parseInt throws if the rest is not numeric.
        int iconId = Integer.parseInt(info.iconPath.substring(1));
        assertEquals(null, ApkReader.readResourceBytes(apk, 0, iconId));
        // The same id yields bytes once FLAG_READ_ARSC lets readResourceBytes map it to a file.
        assertTrue(ApkReader.readResourceBytes(apk, ApkReader.FLAG_READ_ARSC, iconId).length > 0);
    }
}
