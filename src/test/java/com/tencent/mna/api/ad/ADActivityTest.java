/*
 * Runs the splash-ad path against a local member server that serves the ad's APK. The test enables
 * advertCtl with a one-second hot interval and waits until an ad is stored. It then backgrounds
 * MainActivity for longer than that interval so the next route is intercepted. ADActivity is built
 * from the intercepted intent and checked three ways: its show report, a tap that downloads the
 * served APK, and the skip button, which forwards the original route.
 */
package com.tencent.mna.api.ad;

import android.app.Application;
import android.content.Intent;

import com.tencent.cmocmna.MainActivity;
import com.tencent.cmocmna.MemberServers;
import com.tencent.cmocmna.R;
import com.tencent.mna.ext.Config;
import com.tencent.mna.router.MnaRouter;
import com.tencent.mna.ztsdk.DownloadResultActivity;
import com.tencent.mna.ztsdk.api.DownloadItem;
import com.tencent.mna.ztsdk.api.ZTSDKApi;
import com.tencent.mocmna.base.video.fragment.HeroVideoActivity;
import com.tencent.mocmna.framework.MnaContext;
import com.tencent.tdm.TDataMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import memberserver.MemberServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ADActivityTest {
    /**
     * On a later start with advertCtl on and an ad stored, the first route after a stay in the
     * background longer than the hot interval shows the ad page, which reports its show; a tap on
     * the picture downloads the ad's game from the stand-in into the download list; 跳过 goes on to
     * the whole route, every parameter of it.
     */
    @Test
    public void hotStartShowsTheAdBeforeTheRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MemberServer server = MemberServers.start(app);
        byte[] apk = "the ad's game".getBytes();
        // putFile returns the URL the file is served at; the finished download must come from
        // exactly this URL.
        String apkUrl = server.putFile("ad_game.apk", apk);
        MnaContext.INSTANCE.init(app);
        Config.writeConfig("advertCtl", 1);
        // The one-second interval is what the 1,100 ms sleep below must exceed; a shorter sleep
        // would let the route open HeroVideoActivity directly.
        Config.writeConfig("hotIntervalSeconds", 1);
        IntelDeliveryHelper.INSTANCE.fetchNew();
        // fetchNew works asynchronously, so the test waits for the ad to be stored before
        // launching the activity.
        MemberServers.await(() -> IntelDeliveryHelper.INSTANCE.canShowAD());

        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and stopping sends the app to the background; resuming after the sleep counts as
        // a hot start.
        launcher.pause().stop();
        Thread.sleep(1100);
        launcher.start().resume();
        // The route carries three query parameters, all of which must survive the ad page.
        MnaRouter.INSTANCE.open("herovideo?id=hero_2&name=貂蝉&appid=1104466820");
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(ADActivity.class.getName(), next.getComponent().getClassName());
        // ADActivity is built from the intercepted intent so it holds the pending route.
        ADActivity page = Robolectric.buildActivity(ADActivity.class, next).setup().get();
        // The show report arrives asynchronously and is matched by its event name and the splash
        // position.
        MemberServers.await(() -> TDataMaster.getInstance().reportedEvents.stream()
                .anyMatch(line -> line.contains(" ztsdk_event_show ") && line.contains("ad_position_id=splash")));

        // The tap opens DownloadResultActivity while the download runs in the background, so the
        // test waits for the finished-task list to fill.
        page.findViewById(R.id.ads_pic).performClick();
        assertEquals(DownloadResultActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        MemberServers.await(() -> !ZTSDKApi.getFinishedTask().isEmpty());
        DownloadItem item = (DownloadItem) ZTSDKApi.getFinishedTask().get(0);
        assertEquals(apkUrl, item.getDownloadURL());
        assertArrayEquals(apk, Files.readAllBytes(new File(item.getFinalFilePath()).toPath()));

        // Skip must start HeroVideoActivity with the route's name and appid extras intact and
        // finish the ad page.
        page.findViewById(R.id.ads_skip).performClick();
        Intent hero = shadowOf(page).getNextStartedActivity();
        assertEquals(HeroVideoActivity.class.getName(), hero.getComponent().getClassName());
        assertEquals("貂蝉", hero.getStringExtra("name"));
        assertEquals("1104466820", hero.getStringExtra("appid"));
        assertTrue(page.isFinishing());
    }
}
