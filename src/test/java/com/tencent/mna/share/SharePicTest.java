/*
 * Saves a generated picture through SharePicActivity and shares it to WeChat. The test writes a
 * red PNG and opens the page through ShareUtil with a listener. Tapping download is expected to
 * show a toast, insert into MediaStore and send a media-scan broadcast. Tapping WeChat is expected
 * to start WXEntryActivity, and its reply, delivered back to the page, reaches the listener with
 * flag 0 and finishes the page.
 */
package com.tencent.mna.share;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import com.tencent.cmocmna.R;
import com.tencent.cmocmna.wxapi.WXEntryActivity;
import com.tencent.mna.share.activity.SharePicActivity;
import com.tencent.mna.share.activity.ShareUtil;
import com.tencent.mocmna.framework.login.lib.user.BaseRet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Bitmap drawing and PNG compression produce real image data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharePicTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The picture page saves the picture to the system's pictures, then shares it to WeChat, which reports succ. */
    @Test
    public void savesThePictureAndSharesItToWeChat() throws Exception {
        // Writes a 40 by 30 red PNG into the cache dir as the picture to share.
        File picture = new File(app.getCacheDir(), "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<BaseRet> rets = new ArrayList<>();
        ShareUtil.sharePicOnBottom(app, ShareUtil.SHARE_SCENE_ALL, picture.getPath(), rets::add);
        Intent toPage = shadowOf(app).getNextStartedActivity();
        assertEquals(SharePicActivity.class.getName(), toPage.getComponent().getClassName());
        ActivityController<SharePicActivity> page = Robolectric.buildActivity(SharePicActivity.class, toPage).setup();

        page.get().findViewById(R.id.BaseShareDownloadBtn).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        // The most recent broadcast is the media scan, and its data must be the saved file's path.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(picture.getPath(), scan.getData().toString());

        page.get().findViewById(R.id.BaseShareToWeChatBtn).performClick();
        Intent toEntry = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), toEntry.getComponent().getClassName());
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, toEntry).setup();
        // Setting up WXEntryActivity immediately queues a reply intent aimed back at
        // SharePicActivity.
        Intent reply = shadowOf(entry.get()).getNextStartedActivity();
        assertEquals(SharePicActivity.class.getName(), reply.getComponent().getClassName());
        // Delivering the reply through newIntent makes the page call the listener exactly once
        // with flag 0.
        page.newIntent(reply);
        assertEquals(1, rets.size());
        assertEquals(0, rets.get(0).flag);
        assertTrue(page.get().isFinishing());
        entry.destroy();
        page.destroy();
    }
}
