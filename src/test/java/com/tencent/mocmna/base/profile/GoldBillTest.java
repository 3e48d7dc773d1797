package com.tencent.mocmna.base.profile;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.cmocmna.MemberServers;
import com.tencent.cmocmna.R;
import com.tencent.mna.user.api.UserNetWorkApi;
import com.tencent.mocmna.framework.login.MnaLogin;

import memberserver.MemberServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.GoldBillData;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GoldBillTest {
    /**
     * "watchVideo" appears three times, so the server gets three separate rows for it; eleven
     * actions in all.
     */
    private static final String[] ACTIONS = {"acc", "speedTest", "pvpInfo", "shareQQ", "shareSpace", "shareWX",
            "shareCycle", "watchVideo", "watchVideo", "watchVideo", "bandwithtest"};

    /** mna://gold_bill shows the first ten rows newest first; scrolling to the end loads the next page. */
    @Test
    public void newestFirstThenNextPageOnScroll() throws Exception {
        MemberServer server = MemberServers.start(RuntimeEnvironment.getApplication());
        SignedIn.signIn();
        MemberServer.User user = server.user("qq_user_1");
        for (String action : ACTIONS) {
            // The expected count is taken before the call, so the await below waits for this
            // action's row and no other.
            int rows = user.bill.size() + 1;
            UserNetWorkApi.INSTANCE.doUserScoreAction(MnaLogin.INSTANCE.getLoginRet(), action);
            MemberServers.await(() -> user.bill.size() == rows);
        }

        GoldBillActivity activity = SignedIn.open("gold_bill", GoldBillActivity.class);
        RecyclerView list = activity.findViewById(R.id.gold_bill_list);
        MemberServers.await(() -> list.getAdapter().getItemCount() == 10);
        SignedIn.layOut(list);
        TextView newest = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gold_bill_title);
        // "bandwithtest" is the last action sent, so newest-first puts it at position 0.
        assertEquals("bandwithtest", newest.getText().toString());

        // Scrolling past the last of the ten rows makes the adapter load the next page.
        list.scrollBy(0, 10000);
        MemberServers.await(() -> ((ProfileCardAdapter) list.getAdapter()).getItems().size() == 12);
        GoldBillData oldest = (GoldBillData) ((ProfileCardAdapter) list.getAdapter()).getItems().get(11);
        assertEquals("isnewuser", oldest.title);
        // The list is laid out again after scrolling so that a holder exists for position 11.
        list.scrollToPosition(11);
        assertEquals("+100金币", ((TextView) SignedIn.layOut(list).findViewHolderForAdapterPosition(11)
                .itemView.findViewById(R.id.gold_bill_value)).getText().toString());
    }
}
