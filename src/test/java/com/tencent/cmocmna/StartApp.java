/*
 * One Robolectric run that plays the app's start end to end. servers starts the servers once;
 * start then boots the launcher, follows an optional route or activity from system properties,
 * pumps the main looper so replies arrive, and renders the final screen to a PNG.
 */
package com.tencent.cmocmna;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.tencent.mocmna.framework.router.RouterHelper;
import com.tencent.tgpa.simple.e.Logger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): starts the member server stand-in and points the config key
 * MnaNetWorkIsDebug at it, starts the cloud controller stand-in and points the HTTPDNS setting at
 * it and the TGPA stand-in with the SDK's host settings, boots the app from its manifest (application, then the launcher),
 * opens -Droute=<uri> through the app's router (RouterHelper; a login-first route after the login page's
 * stand-in sign-in) or
 * -Dactivity=<class name> when given, and draws the last screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @BeforeClass
    public static void servers() throws Exception {
        System.out.println("StartApp: member server at " + MemberServers.startServer().hostSetting());
        CloudServers.startServer();
        System.out.println("StartApp: cloud server at " + System.getProperty("stub.httpdns.hosts"));
        System.out.println("StartApp: TGPA server at " + CloudServers.tgpa().url());
        // The TGPA SDK logs to the console only when asked.
        Logger.enableVerboseLogging();
    }

    @Test
    public void start() throws Exception {
        // LiveData now posts through the main looper, so observers run only during the idle calls
        // below, as on a device.
        MemberServers.postToMainLooper();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The manifest must declare a launcher activity, since build reads this intent's
        // component.
        Intent launch = pm.getLaunchIntentForPackage(pkg);
        Activity screen = build(launch);
        // Empty defaults mean the property is absent, and route is used ahead of activity when
        // both are given.
        String route = System.getProperty("route", "");
        String activity = System.getProperty("activity", "");
        if (!route.isEmpty()) {
            RouterHelper.INSTANCE.openFinalURL(route);
            shadowOf(Looper.getMainLooper()).idle();
            // If the screen's shadow reports no started intent, the application's shadow is asked,
            // which covers a start from the application context.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                screen = build(next);
                if (screen instanceof LoginActivity) {
                    // A login-first route: the stand-in signs in, then the router opens the screen.
                    Intent after = null;
                    // Up to 250 rounds of 20 ms, about 5 s, for the sign-in to finish; if nothing
                    // starts, the login screen is what gets drawn.
                    for (int i = 0; i < 250 && after == null; i++) {
                        shadowOf(Looper.getMainLooper()).idle();
                        Thread.sleep(20);
                        after = shadowOf(screen).getNextStartedActivity();
                    }
                    if (after != null) {
                        screen = build(after);
                    }
                }
            } else {
                System.out.println("StartApp: the router opened nothing for " + route);
            }
        } else if (!activity.isEmpty()) {
            screen = build(new Intent().setComponent(new ComponentName(pkg, activity)));
        }
        // Lets the screen's requests come back and their replies be shown before it is drawn.
        for (int i = 0; i < 40; i++) {
            // Each of the 40 rounds idles the main looper and sleeps 50 ms, so this always spends
            // about 2 s.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // setup measured and laid out the decor view, giving it the non-zero size that
        // createBitmap needs; NATIVE graphics mode makes draw render real pixels.
        View v = screen.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // target/ must exist relative to the working directory, and the quality 100 has no effect
        // on lossless PNG.
        try (FileOutputStream o = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("StartApp: " + screen.getClass().getName() + " drawn to target/screen.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity build(Intent intent) throws Exception {
        // The class is loaded by name from the intent's component, so the intent must be explicit
        // and name an Activity subclass.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("StartApp: opening " + intent);
        // setup drives create, start, postCreate, resume and visible, so the returned activity is
        // shown and laid out.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
