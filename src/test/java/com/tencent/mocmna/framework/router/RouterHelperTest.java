package com.tencent.mocmna.framework.router;

import android.content.Intent;
import android.net.Uri;

import com.tencent.cmocmna.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouterHelperTest {
    /**
     * setup() runs at construction, and JUnit creates an instance per test, so each test starts
     * with a resumed launcher.
     */
    private final ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();

    @After
    public void close() {
        launcher.pause().stop().destroy();
    }

    /** A route opens the activity whose @Module names its host, with the query as extras and the URI. */
    @Test
    public void routeOpensTheModuleActivityWithItsExtras() {
        // The map becomes the query; one entry gives exactly one pair, tab=video_tab.
        String url = RouterHelper.INSTANCE.getFinalURL("mna", "main", Collections.singletonMap("tab", "video_tab"));
        assertEquals("mna://main?tab=video_tab", url);
        RouterHelper.INSTANCE.openFinalURL(url);
        Intent started = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("video_tab", started.getStringExtra("tab"));
        // EXTRA_URI carries the full URL alongside the query values copied as extras.
        assertEquals(url, started.getStringExtra(RouterHelper.EXTRA_URI));
    }

    /** An unknown host opens nothing; an interrupt that answers true stops the route. */
    @Test
    public void unknownHostAndInterruptOpenNothing() {
        RouterHelper.INSTANCE.openRouter("mna", "no_such_host");
        // Null means the router started nothing for a host with no matching @Module.
        assertNull(shadowOf(launcher.get()).getNextStartedActivity());
        // Added to a singleton and not removed here: it never asks for login, checks only host
        // "main", and stops the route when a "stop" query parameter is present.
        RouterInterceptor.INSTANCE.addObserver(new RouterInterceptor.InterceptListener() {
            @Override
            public boolean needLogin(Uri uri) {
                return false;
            }

            @Override
            public boolean needInterrupt(Uri uri) {
                return "main".equals(uri.getHost());
            }

            @Override
            public boolean doInterrupt(Uri uri) {
                return uri.getQueryParameter("stop") != null;
            }
        });
        // stop=1 makes doInterrupt return true, so the route for "main" is stopped.
        RouterHelper.INSTANCE.openRouter("mna", "main", Collections.singletonMap("stop", "1"));
        assertNull(shadowOf(launcher.get()).getNextStartedActivity());
        // Same host with no query: needInterrupt is true but doInterrupt is false, so MainActivity
        // opens.
        RouterHelper.INSTANCE.openRouter("mna", "main");
        assertEquals(MainActivity.class.getName(), shadowOf(launcher.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
