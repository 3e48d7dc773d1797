/*
 * Shows the rights grid and the user's gold. onCreate wires the back, gold bill and task centre
 * links, observes the login user and the right list, then asks RightListViewModel to fetch the
 * list. ProfileFragment also uses the static rightAdapter and rightCards, so both screens build
 * and fill their right grids the same way.
 */
package com.tencent.mocmna.base.profile;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.cmocmna.R;
import com.tencent.mna.MnaBaseActivity;
import com.tencent.mna.user.MnaUser;
import com.tencent.mna.user.UserInfo;
import com.tencent.mna.user.right.Right;
import com.tencent.mna.user.right.RightListViewModel;
import com.tencent.mocmna.base.card.CardAdapter;
import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.CardType;
import com.zallalia.android.lib.router.annotation.Module;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProfileRightData;

/** The rights centre, router host "right": the member server's rights as cards, the user's gold, links to the gold bill and the task centre. */
@Module("right")
public class RightActivity extends MnaBaseActivity {
    /**
     * updateRightList replaces the contents of its item list.
     */
    CardAdapter mRightRecycleAdapter;
    private RecyclerView mRightList;
    private TextView mGold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.right_activity);
        findViewById(R.id.right_back).setOnClickListener(new BackClickListener2(this));
        findViewById(R.id.right_gold_bill).setOnClickListener(new GoldBillNavClickListener(this));
        View toProfile = findViewById(R.id.right_profile);
        // The task centre link is hidden when this screen was opened from the task centre.
        toProfile.setOnClickListener(new ProfileNavClickListener(this));
        // Opened from the task centre, the way back there is the back button.
        toProfile.setVisibility("profile".equals(getIntent().getStringExtra("right_jump_from")) ? View.GONE : View.VISIBLE);
        mGold = findViewById(R.id.right_gold);
        mRightRecycleAdapter = rightAdapter(this, new RightItemClickListener(this));
        mRightList = findViewById(R.id.right_list);
        mRightList.setLayoutManager(new GridLayoutManager(this, 5));
        mRightList.setAdapter(mRightRecycleAdapter);
        // The observers are registered before the fetch, so they receive any list already held and
        // then the fetched one.
        MnaUser.INSTANCE.getMLoginUserLiveData().observe(this, new RightActivityUserObserver(this));
        RightListViewModel.INSTANCE.getRightListLiveData().observe(this, new RightActivityRightListObserver(this));
        RightListViewModel.INSTANCE.fetchData();
    }

    /**
     * A null user shows 0 gold ("我的金币：0"), and a user with 120 gold shows "我的金币：120"; the right
     * grid is refreshed after each user update as well.
     */
    void updateUser(UserInfo userInfo) {
        final String gold = "我的金币：" + (userInfo == null ? 0 : userInfo.getGold());
        // Shown on the view's thread, after the current layout pass.
        mGold.post(new Runnable() {
            @Override
            public void run() {
                mGold.setText(gold);
            }
        });
        mRightList.post(new RightActivityRefreshRunnable(this));
    }

    /**
     * Rebuilds the cards inside the adapter's own item list, then refreshes the grid on the view's
     * thread after layout.
     */
    void updateRightList(List<Right> rights) {
        mRightRecycleAdapter.getItems().clear();
        mRightRecycleAdapter.getItems().addAll(rightCards(rights));
        mRightList.post(new RightActivityRefreshRunnable(this));
    }

    /**
     * Sends the support back key to onBack.
     */
    public void onBackPressedSupport() {
        onBack();
    }

    /** An adapter of right cards whose taps go to the listener. */
    static CardAdapter rightAdapter(android.content.Context context, RightItemClickListener listener) {
        CardAdapter adapter = new CardAdapter(context, new ArrayList<CardItem>());
        adapter.addCard(CardType.PROFILE_RIGHT);
        adapter.setOnItemClickListener(listener);
        return adapter;
    }

    /** The rights as the right cards show them; none for a null list. */
    static List<CardItem> rightCards(List<Right> rights) {
        List<CardItem> cards = new ArrayList<>();
        if (rights != null) {
            for (Right right : rights) {
                ProfileRightData card = new ProfileRightData();
                card.type = right.right;
                card.title = right.title;
                card.name = right.name;
                card.normalPhotoUrl = right.photoUrl;
                card.hasRight = right.hasRight;
                card.goldNum = right.gold;
                card.isLimited = right.limit > 0;
                cards.add(card);
            }
        }
        return cards;
    }
}
