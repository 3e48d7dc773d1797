/*
 * Robolectric tests that drive the member score API and the server clock measurement against a
 * fresh MemberServer started before each test. scoreAction turns a login result into the request
 * parameters, posts them as JSON through a Retrofit ApiService and blocks until the callback has
 * stored either the content or the error code. Each test then checks that answer, and where it
 * can, the state the server keeps. The clock test moves the server's clock and waits for MnaTime
 * to report the new lead.
 */
package com.tencent.mna.api;

import com.tencent.cmocmna.MemberServers;
import com.tencent.mna.api.bean.MnaNetworkCallback;
import com.tencent.mna.time.MnaTime;
import com.tencent.mna.user.api.ApiService;
import com.tencent.mna.user.api.entity.UserInfoResponse;
import com.tencent.mna.user.api.entity.UserScoreResponse;
import com.tencent.mocmna.framework.login.lib.user.LoginToken;
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import memberserver.MemberServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MemberApiTest {
    private MemberServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server; tests read the user it stores through server.user and
        // move its clock with setClockOffset.
        server = MemberServers.start(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a login result for the given openid with a single token of type 1, whose token text
     * is derived from the openid.
     */
    private static UserLoginRet signedIn(String openid) {
        UserLoginRet ret = new UserLoginRet(0, 0, "", 1);
        ret.openId = openid;
        LoginToken token = new LoginToken();
        token.type = 1;
        token.token = "qq_access_" + openid;
        ret.tokens.add(token);
        return ret;
    }

    /** Sends a score action as UserNetWorkApi builds it; returns the content, or the error code as a string. */
    private static Object scoreAction(UserLoginRet ret, String action) throws Exception {
        JSONObject para = MnaNetWorkApi.INSTANCE.getMnaRequestPara(ret, action);
        para.put("updateTime", "0");
        // The API is reached on port 17000 of the configured host, not on the host's default port.
        ApiService api = MnaNetWorkApi.INSTANCE.getRetrofit(MnaNetWorkApi.INSTANCE.getHost() + ":17000").create(ApiService.class);
        // The callback may run on another thread, so the answer is handed over through an
        // AtomicReference; null means no answer yet, and the await below polls for exactly that.
        AtomicReference<Object> result = new AtomicReference<>();
        api.scoreAction(RequestBody.create(MediaType.parse("application/json"), para.toString()))
                .enqueue(new MnaNetworkCallback<UserInfoResponse<UserScoreResponse>>() {
                    @Override
                    public void onSuccess(@NotNull UserInfoResponse<UserScoreResponse> response) {
                        result.set(response.getContent());
                    }

                    @Override
                    public void onError(int errorCode, @NotNull String msg) {
                        // The error code is stored as a String so callers can tell it from a
                        // content object by its type; serverErrorsReachTheCallback compares it
                        // with "3".
                        result.set(String.valueOf(errorCode));
                    }
                });
        MemberServers.await(() -> result.get() != null);
        return result.get();
    }

    /** getSelfInfo gives the signed-in user's score and gold; a mission action changes both. */
    @Test
    public void scoreActionsReadAndChangeTheUser() throws Exception {
        UserLoginRet ret = signedIn("qq_api_1");
        // The cast holds only when the call succeeds; an error answer is a String and would throw
        // ClassCastException here.
        UserScoreResponse self = (UserScoreResponse) scoreAction(ret, "getSelfInfo");
        assertEquals("qq_api_1", self.getOpenid());
        assertEquals(0, self.getLevelScore().score);
        assertEquals(100, self.getLevelScore().gold);

        // Worked numbers: "acc" raises score from 0 to 20 and gold from 100 to 110.
        UserScoreResponse after = (UserScoreResponse) scoreAction(ret, "acc");
        assertEquals(20, after.getLevelScore().score);
        assertEquals(110, after.getLevelScore().gold);
        // The server's own record shows the same gold, so the change was stored and not only
        // echoed back.
        assertEquals(110, server.user("qq_api_1").gold);
    }

    /** The server's error code reaches the callback: an unknown action and missing login fields. */
    @Test
    public void serverErrorsReachTheCallback() throws Exception {
        assertEquals("3", scoreAction(signedIn("qq_api_2"), "dance"));
        // A login result with no openid or token is refused with the same code as an unknown
        // action.
        assertEquals("3", scoreAction(new UserLoginRet(), "getSelfInfo"));
    }

    /** MnaTime measures the server clock's lead, also one of 30 days; a lead within 3 s counts as none. */
    @Test
    public void timeOffsetFollowsTheServerClock() throws Exception {
        server.setClockOffset(60_000);
        MnaTime.INSTANCE.initModule();
        // The lead starts at 0, so waiting for a non-zero value waits for the first measurement;
        // 2000 ms of tolerance absorbs request time.
        MemberServers.await(() -> MnaTime.INSTANCE.getTimeDifferenceBetweenServerAndClient() != 0);
        assertTrue(Math.abs(MnaTime.INSTANCE.getTimeDifferenceBetweenServerAndClient() - 60_000) < 2_000);

        // 30 days is 2,592,000,000 ms, which is above the int maximum of 2,147,483,647, so the 30L
        // keeps the product a long.
        server.setClockOffset(30L * 24 * 3600_000);
        MnaTime.INSTANCE.updateTimeDifferenceBetweenServerAndClient();
        // The previous lead of 60,000 is already non-zero, so the wait looks for a value above one
        // hour to be sure the new measurement has landed.
        MemberServers.await(() -> MnaTime.INSTANCE.getTimeDifferenceBetweenServerAndClient() > 3600_000);
        assertTrue(Math.abs(MnaTime.INSTANCE.getTimeDifferenceBetweenServerAndClient() - 30L * 24 * 3600_000) < 2_000);

        // A 2000 ms lead is inside the 3 s threshold, so the reported difference must fall back to
        // exactly 0.
        server.setClockOffset(2_000);
        MnaTime.INSTANCE.updateTimeDifferenceBetweenServerAndClient();
        MemberServers.await(() -> MnaTime.INSTANCE.getTimeDifferenceBetweenServerAndClient() == 0);
        server.setClockOffset(0);
    }
}
