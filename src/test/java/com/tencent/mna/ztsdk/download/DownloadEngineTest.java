/*
 * Tests the download engine through DownloadDebugSwitch against a local range server: a complete
 * download, a pause and resume across a restart, failure codes, and the part split. Recorder logs
 * each listener callback with the item's status and opens a latch on the terminal ones. A test
 * therefore starts a task, awaits the latch, and checks the call order, the Range headers the
 * server saw, the saved file and the per-part progress kept in PartProgressStore. Here the status
 * is 1 on wait, 2 on start, 3 during progress, 5 on complete, 6 on pause and 7 on fail.
 */
package com.tencent.mna.ztsdk.download;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.tencent.mna.ztsdk.api.DownloadItem;
import com.tencent.mna.ztsdk.api.DownloadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.PartProgressStore;
import unnamed.DownloadPart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Recorder recorder = new Recorder();
    private RangeServer server;

    /** Records each callback as "name:status". */
    static class Recorder implements DownloadListener {
        /**
         * Callbacks arrive on download threads while the test reads the list, so it is
         * copy-on-write.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();
        /**
         * Only pause, complete and fail count it down. It is volatile because await swaps it on
         * the test thread while callbacks reach it on download threads.
         */
        volatile CountDownLatch end = new CountDownLatch(1);
        volatile int failCode;

        public void onWait(DownloadItem item) { calls.add("wait:" + item.getStatus()); }
        public void onStart(DownloadItem item) { calls.add("start:" + item.getStatus()); }
        public void onProgress(DownloadItem item) { calls.add("progress:" + item.getStatus()); }
        public void onPause(DownloadItem item) { calls.add("pause:" + item.getStatus()); end.countDown(); }
        public void onComplete(String filePath, DownloadItem item) { calls.add("complete:" + item.getStatus()); end.countDown(); }
        public void onFail(int code, String msg, DownloadItem item) { failCode = code; calls.add("fail:" + item.getStatus()); end.countDown(); }
        public void onDelete(DownloadItem item) { calls.add("delete"); }

        void await() throws InterruptedException {
            // The wait is limited to 20 seconds; afterwards a fresh latch is installed, so the
            // next terminal callback is awaited separately.
            assertTrue(end.await(20, TimeUnit.SECONDS));
            end = new CountDownLatch(1);
        }
    }

    @Before
    public void setUp() throws IOException {
        // 300 KiB plus 123 bytes, so the file does not divide into round parts.
        byte[] data = new byte[300 * 1024 + 123];
        new Random(8).nextBytes(data);
        server = new RangeServer(data);
        // Passing recorder here is what routes every task's callbacks to it.
        DownloadConfig.DownloadDebugSwitch.init(app, "100100", 2, recorder, true);
    }

    @After
    public void tearDown() {
        DownloadConfig.DownloadDebugSwitch.destroy();
        server.server.stop(0);
    }

    private static byte[] md5(byte[] bytes) throws Exception {
        return MessageDigest.getInstance("MD5").digest(bytes);
    }

    /** A task downloads in three ranges into its file, reports progress and ends complete. */
    @Test
    public void downloadCompletesWithTheServedBytes() throws Exception {
        DownloadItem item = new DownloadItem(server.url(), "Game", "", "ad1", false);
        DownloadConfig.DownloadDebugSwitch.addTask(item, true);
        recorder.await();

        assertEquals("wait:1", recorder.calls.get(0));
        assertEquals("start:2", recorder.calls.get(1));
        assertTrue(recorder.calls.contains("progress:3"));
        assertEquals("complete:5", recorder.calls.get(recorder.calls.size() - 1));
        // A third of 307,323 bytes is above the 50 KiB minimum, so three ranges were requested.
        assertEquals(3, server.ranges.size());
        byte[] saved = Files.readAllBytes(new File(item.getFinalFilePath()).toPath());
        assertArrayEquals(md5(server.data), md5(saved));
        assertEquals(server.data.length, item.getFinished());
        assertEquals(1, DownloadConfig.DownloadDebugSwitch.getFinishedTask().size());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
    }

    /** Paused half way and then restarted, the task asks only for the rest of each part and ends with the same bytes. */
    @Test
    public void pausedTaskResumesFromItsSavedParts() throws Exception {
        // With holdAfter at 150 KiB the server is made to hold the download partway; held opens
        // when it does.
        server.holdAfter = 150 * 1024;
        DownloadItem item = new DownloadItem(server.url(), "Game", "", "ad1", false);
        DownloadConfig.DownloadDebugSwitch.addTask(item, true);
        assertTrue(server.held.await(20, TimeUnit.SECONDS));
        // Waits up to 100 × 100 ms = 10 s for at least 140 KiB to be counted, so enough progress
        // exists to be saved before the pause.
        for (int wait = 0; wait < 100 && item.getFinished() < 140 * 1024; wait++) {
            Thread.sleep(100);
        }
        DownloadConfig.DownloadDebugSwitch.pauseTask(item.getDownloadID(), true, false);
        // Releasing the server after the pause lets the held connections end, so the pause can
        // complete.
        server.release.countDown();
        recorder.await();
        assertEquals("pause:6", recorder.calls.get(recorder.calls.size() - 1));
        long stored = 0;
        for (int part = 0; part < 3; part++) {
            // Progress is stored per part under the key "<downloadID>_<part index>", for parts 0
            // to 2.
            stored += PartProgressStore.INSTANCE.getProgress(item.getDownloadID() + "_" + part);
        }
        // At least 100 KiB must be stored, and less than the whole file, or nothing would be left
        // to resume.
        assertTrue("stored " + stored, stored >= 100 * 1024 && stored < server.data.length);

        // The app ends and starts again: the task is read back and resumed.
        DownloadConfig.DownloadDebugSwitch.destroy();
        DownloadConfig.DownloadDebugSwitch.init(app, "100100", 2, recorder, true);
        // The task is found by URL after the new init, so it must have been kept across the
        // restart, and it comes back with the pause status 6.
        DownloadItem restored = DownloadConfig.DownloadDebugSwitch.getTask(server.url());
        assertEquals(6, restored.getStatus());
        // Cleared so that only the resumed requests are counted.
        server.ranges.clear();
        DownloadConfig.DownloadDebugSwitch.resumeTask(restored.getDownloadID(), false);
        recorder.await();

        assertEquals("complete:5", recorder.calls.get(recorder.calls.size() - 1));
        assertEquals(3, server.ranges.size());
        long asked = 0;
        for (String range : server.ranges) {
            // Each entry looks like "bytes=start-end"; substring(6) drops "bytes=", and the bounds
            // are inclusive, so "bytes=0-99" counts 100 bytes.
            String[] bounds = range.substring(6).split("-");
            asked += Long.parseLong(bounds[1]) - Long.parseLong(bounds[0]) + 1;
        }
        // Each part restarts at most one buffer (8 KiB) before the bytes it saved.
        assertTrue(asked < server.data.length - stored + 3 * 8192 + 1);
        byte[] saved = Files.readAllBytes(new File(restored.getFinalFilePath()).toPath());
        assertArrayEquals(md5(server.data), md5(saved));
    }

    /** A refused connection fails with the network code, a missing file with its HTTP status. */
    @Test
    public void deadUrlEndsInFail() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            // Closing the socket at once leaves a port nothing listens on, so the connection is
            // refused.
            port = socket.getLocalPort();
        }
        DownloadConfig.DownloadDebugSwitch.addTask(new DownloadItem("http://127.0.0.1:" + port + "/x.apk", "Dead", "", "", false), true);
        recorder.await();
        assertEquals(DownloadEngine.ERROR_NETWORK, recorder.failCode);
        assertEquals("fail:7", recorder.calls.get(recorder.calls.size() - 1));

        // Replacing "game" in the server's URL asks for a path the server does not serve, and the
        // test expects its 404 as the fail code.
        DownloadConfig.DownloadDebugSwitch.addTask(new DownloadItem(server.url().replace("game", "missing"), "Gone", "", "", false), true);
        recorder.await();
        assertEquals(404, recorder.failCode);
    }

    /** Parts are a third of the file, at least 50 KiB, at most 10 MiB, contiguous, and start from stored progress. */
    @Test
    public void splitPartsCoversTheFile() {
        // 40 KiB is below the 50 KiB minimum part size, so the whole file is one part.
        assertEquals(1, DownloadEngine.Companion.splitParts(1, "u", "p", 40 * 1024).size());
        List<DownloadPart> small = DownloadEngine.Companion.splitParts(1, "u", "p", 120 * 1024);
        assertEquals(3, small.size());
        // 120 KiB / 3 = 40 KiB is raised to 50 KiB, giving parts 0–51,199, 51,200–102,399 and
        // 102,400–122,879. Part 0 therefore ends at 50 KiB − 1 and the last part at the file's
        // end.
        assertEquals(50 * 1024, small.get(0).getEndPos() + 1);
        assertEquals(120 * 1024 - 1, small.get(2).getEndPos());
        List<DownloadPart> big = DownloadEngine.Companion.splitParts(1, "u", "p", 45L * 1024 * 1024);
        // A third of 45 MiB is 15 MiB, capped at 10 MiB, giving four parts of 10 MiB and one of 5
        // MiB.
        assertEquals(5, big.size());
        for (int i = 1; i < big.size(); i++) {
            assertEquals(big.get(i - 1).getEndPos() + 1, big.get(i).getStartPos());
        }
        // Key "2_1" is part 1 of download id 2, given far more progress than its 100 KiB (300 KiB
        // / 3) size.
        PartProgressStore.INSTANCE.updateProgress("2_1", 999999);
        List<DownloadPart> stored = DownloadEngine.Companion.splitParts(2, "u", "p", 300 * 1024);
        // The stored 999,999 is clamped to the part's 102,400 bytes. Part 0 has no stored entry
        // and starts at 0, and the full part 1 must still not carry status 5.
        assertEquals(100 * 1024, stored.get(1).getFinishedSize());
        assertEquals(0, stored.get(0).getFinishedSize());
        assertFalse(stored.get(1).getStatus() == 5);
    }
}
