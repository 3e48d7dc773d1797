/*
 * Checks the paging of the gold bill against the member server. The test first earns score for a
 * fixed list of actions, one at a time. It then asks for three pages in turn, feeding each request
 * the cursor of the list built so far, and checks the size, order and end flag that
 * GoldBillCallback leaves in the live data. body builds every request, and earn sends one score
 * action and waits for its answer.
 */
package com.tencent.mocmna.base.profile.data;

import android.arch.lifecycle.MutableLiveData;

import com.tencent.cmocmna.MemberServers;
import com.tencent.mna.api.MnaNetWorkApi;
import com.tencent.mna.api.bean.MnaNetworkCallback;
import com.tencent.mna.user.api.ApiService;
import com.tencent.mna.user.api.entity.UserInfoResponse;
import com.tencent.mna.user.api.entity.UserScoreResponse;
import com.tencent.mocmna.base.profile.api.ApiServiceHolder;
import com.tencent.mocmna.framework.login.lib.user.LoginToken;
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import unnamed.GoldBillData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoldBillViewModelTest {
    /**
     * Eleven actions, three of them the same, each earned once in this order, so the last one
     * becomes the newest row of the bill.
     */
    private static final String[] ACTIONS = {"acc", "speedTest", "pvpInfo", "shareQQ", "shareSpace", "shareWX",
            "shareCycle", "watchVideo", "watchVideo", "watchVideo", "bandwithtest"};

    /** The request as UserNetWorkApi.getRequestNeedPagesParaString builds it. */
    private static RequestBody body(UserLoginRet ret, String action, String lastTime, int lastNum) throws Exception {
        // Starts from the shared request parameters for the login and action, and adds the paging
        // fields below on top of them.
        JSONObject para = MnaNetWorkApi.INSTANCE.getMnaRequestPara(ret, action);
        para.put("updateTime", "0");
        para.put("lastOldestTime", lastTime);
        para.put("lastMaxNum", lastNum);
        return RequestBody.create(MediaType.parse("application/json"), para.toString());
    }

    private static void earn(UserLoginRet ret, String action) throws Exception {
        // A separate ApiService on MnaNetWorkApi's host with an explicit port, not the
        // ApiServiceHolder one that the bill requests use.
        ApiService api = MnaNetWorkApi.INSTANCE.getRetrofit(MnaNetWorkApi.INSTANCE.getHost() + ":17000").create(ApiService.class);
        AtomicBoolean done = new AtomicBoolean();
        api.scoreAction(body(ret, action, "", 0)).enqueue(new MnaNetworkCallback<UserInfoResponse<UserScoreResponse>>() {
            @Override
            public void onSuccess(@NotNull UserInfoResponse<UserScoreResponse> response) {
                done.set(true);
            }
        });
        // Blocks until onSuccess has run, so the actions reach the server one by one and in order;
        // a request that never succeeds never sets the flag, and the wait times out.
        MemberServers.await(done::get);
    }

    /** Pages of the gold bill are appended newest first, with the cursor of the last row, until a page comes back empty. */
    @Test
    public void pagesAppendUntilAnEmptyPage() throws Exception {
        MemberServers.start(RuntimeEnvironment.getApplication());
        UserLoginRet ret = new UserLoginRet(0, 0, "", 1);
        ret.openId = "qq_bill_1";
        LoginToken token = new LoginToken();
        token.type = 1;
        token.token = "qq_access_qq_bill_1";
        ret.tokens.add(token);
        for (String action : ACTIONS) {
            earn(ret, action);
        }

        GoldBillViewModel model = new GoldBillViewModel();
        MutableLiveData<DataListState> live = model.getGoldBillListLiveData();
        // Sets the starting state that the first page request reads its lastId and count from.
        model.resetGoldBillList();
        // Expected total rows after each page: 10 after the first, 12 after the second, and still
        // 12 after the third, which adds nothing and ends paging.
        int[] sizes = {10, 12, 12};
        for (int page = 0; page < 3; page++) {
            DataListState before = live.getValue();
            ApiServiceHolder.INSTANCE.getApiService().getGoldBill(body(ret, "getGoldBill", before.lastId, before.count))
                    .enqueue(new GoldBillViewModel.GoldBillCallback(live));
            // The page counts as answered only when the callback has set a new state object; the
            // check compares identity, not content, so an empty page is seen too.
            MemberServers.await(() -> live.getValue() != before);
            assertEquals(sizes[page], live.getValue().items.size());
        }
        // Newest first: the last earned action leads the list, and the first earned one sits at
        // index 10.
        GoldBillData newest = (GoldBillData) live.getValue().items.get(0);
        assertEquals("bandwithtest", newest.title);
        assertEquals("2", newest.value);
        assertEquals("acc", ((GoldBillData) live.getValue().items.get(10)).title);
        assertTrue(live.getValue().finished);
    }
}
