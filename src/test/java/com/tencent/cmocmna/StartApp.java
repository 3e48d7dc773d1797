package com.tencent.cmocmna;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.zallalia.android.lib.router.annotation.Module;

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
 * MnaNetWorkIsDebug at it, starts the cloud controller stand-in and points the HTTPDNS setting at it, boots the app from its manifest (application, then the launcher),
 * opens -Droute=<uri> (the activity whose @Module names the host, query parameters as extras) or
 * -Dactivity=<class name> when given, and draws the last screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("StartApp: member server at " + MemberServers.start(RuntimeEnvironment.getApplication()).hostSetting());
        CloudServers.start(RuntimeEnvironment.getApplication());
        System.out.println("StartApp: cloud server at " + System.getProperty("stub.httpdns.hosts"));
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = pm.getLaunchIntentForPackage(pkg);
        Activity screen = build(launch);
        String route = System.getProperty("route", "");
        String activity = System.getProperty("activity", "");
        if (!route.isEmpty()) {
            screen = build(routeIntent(pm, pkg, Uri.parse(route)));
        } else if (!activity.isEmpty()) {
            screen = build(new Intent().setComponent(new ComponentName(pkg, activity)));
        }
        shadowOf(Looper.getMainLooper()).idle();
        View v = screen.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("StartApp: " + screen.getClass().getName() + " drawn to target/screen.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity build(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("StartApp: opening " + intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent routeIntent(PackageManager pm, String pkg, Uri uri) throws Exception {
        for (ActivityInfo info : pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
            Module module = Class.forName(info.name).getAnnotation(Module.class);
            if (module != null && module.value().equals(uri.getHost())) {
                Intent intent = new Intent().setComponent(new ComponentName(pkg, info.name));
                for (String key : uri.getQueryParameterNames()) {
                    intent.putExtra(key, uri.getQueryParameter(key));
                }
                return intent.putExtra("com.zallalia.router.URI", uri.toString());
            }
        }
        throw new IllegalArgumentException("no screen for " + uri);
    }
}
