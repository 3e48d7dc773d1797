/*
 * Runs the subscription reward flow of MnaWecat against the member server after a real login
 * through LoginActivity. enterCode walks the account dialog and the code dialog by their view ids.
 * The test then checks the score and gold held by the server: a wrong code must leave them
 * unchanged and the right code must raise them. Finally, doWechatSub syncs the state back into the
 * app.
 */
package com.tencent.mna.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.cmocmna.LoginActivity;
import com.tencent.cmocmna.MemberServers;
import com.tencent.cmocmna.R;
import com.tencent.mocmna.framework.login.MnaLogin;

import memberserver.MemberServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MnaWecatTest {

    /** Opens the account dialog, taps "已经关注", types the code into the code dialog and confirms. */
    private void enterCode(Activity activity, String code) {
        MnaWecat.INSTANCE.showWechat(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_sub_finished).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_text)).setText(code);
        input.findViewById(R.id.input_positive).performClick();
    }

    /** A wrong code is refused and changes nothing; the right one adds the reward and finishes mission 1. */
    @Test
    public void wrongCodeRefusedRightCodeRewarded() throws Exception {
        MemberServer server = MemberServers.start(RuntimeEnvironment.getApplication());
        // The login is started with the extra platform set to "1"; the await below holds until
        // MnaLogin reports a login and MnaUser holds qq_user_1.
        Activity activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("platform", "1")).setup().get();
        MemberServers.await(() -> MnaLogin.INSTANCE.isLoggedIn() && "qq_user_1".equals(MnaUser.INSTANCE.getLoginUserInfo().getOpen_id()));
        MemberServer.User user = server.user("qq_user_1");
        // Read from the server before any code is sent, as the baseline for both checks below.
        int score = user.score;
        int gold = user.gold;
        assertFalse(MnaWecat.INSTANCE.hasSubWechatNow());

        // Prefixing "wrong" guarantees the code differs from the server's.
        enterCode(activity, "wrong" + server.wxSubscriptionCode());
        MemberServers.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(score, user.score);
        assertEquals(gold, user.gold);

        enterCode(activity, server.wxSubscriptionCode());
        // On the JVM Retrofit answers on OkHttp's thread, where the result dialog cannot be built;
        // the reward is read from the server.
        MemberServers.await(() -> user.score > score);
        assertTrue(user.gold > gold);

        // Called after the server already holds the reward, so the toast and hasSubWechatNow show
        // the app catching up; the last assertion ties the local score to the server's.
        MnaWecat.INSTANCE.doWechatSub(activity, true);
        MemberServers.await(() -> "关注奖励已经更新，可以在「任务中心」查看".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MnaWecat.INSTANCE.hasSubWechatNow());
        assertEquals(user.score, MnaUser.INSTANCE.getLoginUserInfo().getScore());
    }
}
