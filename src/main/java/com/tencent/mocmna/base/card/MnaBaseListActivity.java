/*
 * onCreate inflates the list layout, builds an empty ActivityCardAdapter, wires the back button
 * and pull-to-refresh, and observes the subclass's CardLiveData against the activity's Lifecycle.
 * New cards reach the adapter through updateData, which posts an ActivityDataUpdater to the list
 * view.
 */
package com.tencent.mocmna.base.card;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.mna.MnaBaseActivity;
import com.tencent.mna.lib.ui.recycleview.MyEasyRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Supplier;

/**
 * A screen that shows its CardLiveData as a card list with a back button, pull-to-refresh and
 * load-more; the subclass names the data and the card types.
 */
public abstract class MnaBaseListActivity extends MnaBaseActivity {

    public CardLiveData mDataLiveData;
    public CardAdapter mAdapter;

    public abstract CardLiveData getDataLiveData();

    /**
     * Returns no types unless a subclass overrides it.
     */
    public List<Integer> getCardList() {
        return Collections.emptyList();
    }

    /** Shows the list in place of the activity's current cards. */
    public static void updateData(MnaBaseListActivity activity, List<CardItem> list) {
        // Must run after onCreate has set the layout and mAdapter; posting to the list view puts
        // the change on the main thread's queue, so callers on any thread can use it.
        activity.findViewById(R.id.mna_base_list).post(new ActivityDataUpdater(activity.mAdapter, activity, list));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mna_base_list_activity);
        // Taken after setContentView and before observing, so getDataLiveData must not return
        // null.
        mDataLiveData = getDataLiveData();
        findViewById(R.id.mna_base_list_back).setOnClickListener(new ActivityBackClickListener(this));
        // The adapter starts with an empty list.
        mAdapter = new ActivityCardAdapter(new ActivityAdapterHost(this), this, new ArrayList<CardItem>());
        RecyclerView list = findViewById(R.id.mna_base_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        ((MyEasyRefreshLayout) findViewById(R.id.mna_base_list_refresh)).addEasyEvent(new ActivityRefreshListener(this));
        // The lifecycle owner reads getLifecycle() through the Supplier when asked, instead of
        // keeping a Lifecycle taken now.
        mDataLiveData.observe(new ActivityLifecycleOwner(new Supplier<Lifecycle>() {
            @Override
            public Lifecycle invoke() {
                return getLifecycle();
            }
        }), new ActivityDataObserver<List<CardItem>>(this));
    }

    public void onBackPressedSupport() {
        // The back press is routed to onBack().
        onBack();
    }
}
