/*
 * Runs share actions for a QQ-signed-in user and checks the member server's rewards after each.
 * tap opens ShareMsgActivity through ShareUtil and presses one button. answerWeChat carries
 * WXEntryActivity's reply back to that page. Every listener call lands in the shared rets list,
 * and the server's user record gives the score, gold and mission counts, measured from the values
 * read right after login. The system property stub.wx.errCode controls the WeChat reply's code.
 */
package com.tencent.mna.share;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.cmocmna.LoginActivity;
import com.tencent.cmocmna.MemberServers;
import com.tencent.cmocmna.R;
import com.tencent.cmocmna.wxapi.WXEntryActivity;
import com.tencent.mna.share.activity.ShareMsgActivity;
import com.tencent.mna.share.activity.ShareUtil;
import com.tencent.mocmna.framework.login.MnaLogin;
import com.tencent.mocmna.framework.login.lib.user.BaseRet;
import com.tencent.mocmna.framework.login.lib.user.LoginListener;
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet;
import com.tencent.mocmna.framework.login.lib.user.WakeupRet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import memberserver.MemberServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled in tap order: index 0 is QQ, 1 the cancelled WeChat share, 2 the successful one and 3
     * the copied link.
     */
    private final List<BaseRet> rets = new ArrayList<>();

    @After
    public void tearDown() {
        // Cleared so later tests get the default WeChat reply.
        System.clearProperty("stub.wx.errCode");
    }

    /** Opens the share panel as the app does, with a listener, and taps one of its buttons. */
    private ActivityController<ShareMsgActivity> tap(int button) {
        // The link holds "%2520"; the expected copy "a b" shows decoding applied twice, since
        // "%2520" decodes to "%20" and then to a space.
        ShareUtil.shareOnBottom(app, ShareUtil.SHARE_SCENE_ALL, "title", "desc", "https://example.com/a%2520b", "", rets::add);
        Intent toPage = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareMsgActivity.class.getName(), toPage.getComponent().getClassName());
        ActivityController<ShareMsgActivity> page = Robolectric.buildActivity(ShareMsgActivity.class, toPage).setup();
        page.get().findViewById(button).performClick();
        return page;
    }

    /** WeChat's reply goes from WXEntryActivity back to the open share page. */
    private void answerWeChat(ActivityController<ShareMsgActivity> page) {
        Intent toEntry = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), toEntry.getComponent().getClassName());
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, toEntry).setup();
        Intent reply = shadowOf(entry.get()).getNextStartedActivity();
        assertEquals(ShareMsgActivity.class.getName(), reply.getComponent().getClassName());
        page.newIntent(reply);
        entry.destroy();
    }

    /** Signed in with QQ: QQ and WeChat shares report succ and earn their actions; a cancelled WeChat share earns nothing; copy link copies the decoded link. */
    @Test
    public void qqWeChatCancelAndCopyLink() throws Exception {
        MemberServer server = MemberServers.start(app);
        List<UserLoginRet> logins = new ArrayList<>();
        // Captures the login result so the test knows which server user to watch.
        MnaLogin.INSTANCE.addLoginListener(new LoginListener() {
            @Override
            public void OnLoginNotify(UserLoginRet ret) {
                logins.add(ret);
            }

            @Override
            public void OnWakeupNotify(WakeupRet wakeupRet) {
            }
        });
        ActivityController<LoginActivity> login =
                Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("platform", "1")).setup();
        MemberServers.await(() -> !logins.isEmpty());
        login.pause().stop().destroy();
        // Score and gold are read once here; every later check is relative to them.
        MemberServer.User user = server.user(logins.get(0).openId);
        int score = user.score;
        int gold = user.gold;

        ActivityController<ShareMsgActivity> page = tap(R.id.BaseShareToQQBtn);
        // A QQ share is worth 10 score and 5 gold and counts the shareQQ mission once.
        MemberServers.await(() -> user.score == score + 10);
        assertEquals(1, rets.size());
        assertEquals(0, rets.get(0).flag);
        assertEquals(gold + 5, user.gold);
        assertEquals(1, (int) user.missions.get("shareQQ"));
        page.destroy();

        // With the property at "-2", the WeChat reply is expected to reach the listener with flag
        // -2, and the page still finishes.
        System.setProperty("stub.wx.errCode", "-2");
        page = tap(R.id.BaseShareToWeChatBtn);
        answerWeChat(page);
        assertEquals(2, rets.size());
        assertEquals(-2, rets.get(1).flag);
        assertEquals(true, page.get().isFinishing());
        // Nothing should change, so the test idles the main looper for about 500 ms and then
        // checks that the score held and shareWX was never counted.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(score + 10, user.score);
        assertEquals(null, user.missions.get("shareWX"));
        page.destroy();
        System.clearProperty("stub.wx.errCode");

        page = tap(R.id.BaseShareToWeChatBtn);
        answerWeChat(page);
        assertEquals(3, rets.size());
        assertEquals(0, rets.get(2).flag);
        // The successful WeChat share adds another 10 score and 5 gold, for totals of +20 and +10.
        MemberServers.await(() -> user.score == score + 20);
        assertEquals(gold + 10, user.gold);
        assertEquals(1, (int) user.missions.get("shareWX"));
        page.destroy();

        page = tap(R.id.BaseShareLinkBtn);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying the link also reports success, as the fourth entry.
        assertEquals("https://example.com/a b", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(0, rets.get(3).flag);
        page.destroy();
    }
}
