/*
 * Drives the game download card end to end. It creates the card through CardFactory in a plain
 * activity and binds data pointing at a file served by MemberServers. It then clicks the button,
 * records every text the button shows, and checks the saved file and the installer intent. It then
 * rebinds with an unreachable URL to show that a second click installs the file already on disk
 * instead of downloading again.
 */
package com.tencent.mocmna.base.card;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.cmocmna.MemberServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.GameDownloadData;
import unnamed.GameDownloadViewHolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameDownloadCardTest {
    /** The card's "下载" downloads the game from the server, shows its percent on the button, then hands the APK to the system installer; later its "安装" installs the file that is there. */
    @Test
    public void downloadButtonDownloadsShowsProgressAndInstalls() throws Exception {
        // Filled with a varying pattern, so a missing, repeated or misplaced block of the 300,000
        // bytes fails assertArrayEquals.
        byte[] apk = new byte[300_000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        GameDownloadViewHolder card = (GameDownloadViewHolder) CardFactory.createCard(activity, parent, CardFactory.GAME_DOWNLOAD);
        parent.addView(card.itemView);

        GameDownloadData game = new GameDownloadData();
        game.name = "示例游戏";
        game.visible = true;
        game.downloadUrl = MemberServers.start(RuntimeEnvironment.getApplication()).putFile("game.apk", apk);
        game.fileName = "game.apk";
        card.bindData(game);
        TextView button = card.progressButton;
        assertEquals("下载", button.getText().toString());

        List<String> shown = new ArrayList<>();
        // Every text change is recorded, because a read at the end would see only the final label
        // and miss the percent steps.
        button.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        button.performClick();
        // "安装" is the final label, so once it appears, "100 %" must already be among the recorded
        // texts.
        MemberServers.await(() -> shown.contains("安装"));
        assertTrue(shown.toString(), shown.contains("100 %"));
        // The file is saved in the app's external "download" directory under game.fileName.
        assertArrayEquals(apk, Files.readAllBytes(new File(activity.getExternalFilesDir("download"), "game.apk").toPath()));

        // The installer may start after the label changes, so the test waits for a started
        // activity before taking it.
        MemberServers.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Shown again with the file in place, the card offers "安装", which installs it without a new download.
        game.downloadUrl = "http://127.0.0.1:1/gone.apk";
        card.bindData(game);
        assertEquals("安装", button.getText().toString());
        button.performClick();
        MemberServers.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
