/*
 * The CardLiveData is taken once in onCreate, while the adapter, list and refresh wiring are
 * rebuilt in onViewCreated each time the fragment gets a view. The data is observed against the
 * fragment's own Lifecycle, which is read through a Supplier, and updateData posts a
 * FragmentDataUpdater to the fragment's view.
 */
package com.tencent.mocmna.base.card;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mna.MnaBaseFragment;
import com.tencent.mna.lib.ui.recycleview.MyEasyRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Supplier;

/**
 * A fragment that shows its CardLiveData as a card list with pull-to-refresh and load-more; the
 * subclass names the data and the card types.
 */
public abstract class MnaBaseListFragment extends MnaBaseFragment {

    public CardLiveData mDataLiveData;
    public CardAdapter mAdapter;

    public abstract CardLiveData getDataLiveData();

    /**
     * Returns no types unless a subclass overrides it.
     */
    public List<Integer> getCardList() {
        return Collections.emptyList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate, so the same CardLiveData outlives view recreation; it must not be
        // null, because onViewCreated observes it.
        mDataLiveData = getDataLiveData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mna_base_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view gets a new adapter, built from the view's context and starting empty, so
        // mAdapter belongs to the latest view.
        mAdapter = new FragmentCardAdapter(new FragmentAdapterHost(this), view.getContext(), new ArrayList<CardItem>());
        RecyclerView list = view.findViewById(R.id.mna_base_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(mAdapter);
        ((MyEasyRefreshLayout) view.findViewById(R.id.mna_base_list_refresh)).addEasyEvent(new FragmentRefreshListener(this));
        // Observation is tied to the fragment's getLifecycle(), not to a view lifecycle.
        mDataLiveData.observe(new FragmentLifecycleOwner(new Supplier<Lifecycle>() {
            @Override
            public Lifecycle invoke() {
                return getLifecycle();
            }
        }), new FragmentDataObserver<List<CardItem>>(this));
    }

    /** Shows the list in place of the current cards. */
    public void updateData(List<CardItem> list) {
        // Without a view (before onCreateView or after onDestroyView) the list is dropped;
        // otherwise the change is posted to run on the main thread.
        if (getView() != null) {
            getView().post(new FragmentDataUpdater(mAdapter, this, list));
        }
    }
}
