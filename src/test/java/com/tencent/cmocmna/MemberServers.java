/*
 * Tests call startServer or start before using the app, then often postToMainLooper and await. The
 * first two run the MemberServer on port 17000 with a LiveData delegate that runs posts inline.
 * postToMainLooper swaps that for one posting to the main looper, and await drives that looper
 * until a condition holds.
 */
package com.tencent.cmocmna;

import android.app.Application;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mna.api.MnaNetWorkApi;
import com.tencent.mna.ext.Config;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import memberserver.MemberServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the member server stand-in once per JVM and points the app's config key at it. */
public final class MemberServers {
    private static MemberServer server;

    /** The server alone, before the app starts (config.default points the app at it). */
    public static synchronized MemberServer startServer() throws IOException {
        // On a device Retrofit calls back on the main thread; on the JVM it calls back on OkHttp's
        // threads, so LiveData is told every thread is the main one, as arch core-testing does.
        liveDataMainThread(Runnable::run);
        // The server is built only on the first call, but the inline delegate above is installed
        // on every call, so calling startServer again undoes postToMainLooper.
        if (server == null) {
            server = new MemberServer(new File("stubs/server/member-data.json"));
            server.start(17000);
        }
        return server;
    }

    /**
     * As on a device, a value that LiveData.postValue sends from OkHttp's threads reaches the
     * observers on the main looper (so they may touch views and make dialogs); setValue still runs
     * where it is called.
     */
    public static void postToMainLooper() {
        // The Handler is bound to the main looper whatever thread creates it, so posted values
        // wait until that looper is idled, for example by await.
        liveDataMainThread(new Handler(Looper.getMainLooper())::post);
    }

    /** LiveData takes every thread for the main one and hands what it posts to the main thread to toMain. */
    private static void liveDataMainThread(Consumer<Runnable> toMain) {
        // The delegate is process-wide and stays in place until the next setDelegate call.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                toMain.accept(runnable);
            }

            @Override
            public boolean isMainThread() {
                // Returning true keeps LiveData.setValue's main-thread assertion from throwing on
                // OkHttp's threads.
                return true;
            }
        });
    }

    public static synchronized MemberServer start(Application app) throws IOException {
        startServer();
        Config.init(app, "config.default", true);
        Config.writeConfig(MnaNetWorkApi.KEY_MNA_SERVER_DOMAIN, server.hostSetting());
        // MnaInit.initCore built the app's clients at the start; they are built again on the key just written.
        MnaNetWorkApi.INSTANCE.init(app, true);
        return server;
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idling plus a 20 ms sleep, about 10 s in all; the sleep gives
        // OkHttp's threads time to post.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle and check after the loop, so a condition met during the final sleep still
        // passes instead of timing out.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
