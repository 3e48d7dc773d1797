/*
 * Acts as its own list callback: the list fragment calls back here to load pages. Each request is
 * built from the intent's id and name and sent through VideoListActivity.loadGamerHeroes with the
 * current tab. onCreate adds the head section by observing the hero info of heroViewModel.
 * KolVideoActivity reuses all of this and changes only the request and the tab.
 */
package com.tencent.mocmna.base.video.fragment;

import android.os.Bundle;

import com.zallalia.android.lib.router.annotation.Module;

import unnamed.HeroSliceVideoRequest;

/** A hero's videos (route herovideo: id, name, appid), with the hero's head info. */
@Module("herovideo")
public class HeroVideoActivity extends VideoListActivity implements VideoListFragment.Callback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which must already have set heroViewModel and listFragment.
        heroViewModel.getHeroInfoLiveData().observe(this, new GamerHeadObserver(listFragment));
    }

    @Override
    public String getToolbarTitle() {
        return getIntent().getStringExtra("name");
    }

    @Override
    public VideoListFragment.Callback getFragmentConfig() {
        return this;
    }

    @Override
    public void onRefresh() {
        // A refresh loads the same way as a further page.
        loadMore();
    }

    @Override
    public void loadMore() {
        HeroSliceVideoRequest req = new HeroSliceVideoRequest();
        // Both request fields come from the route's extras, and a missing extra gives null.
        req.heroId = getIntent().getStringExtra("id");
        req.heroName = getIntent().getStringExtra("name");
        loadGamerHeroes(getCurrentTab(), req.heroId, req);
    }

    /** Tab 5: heroes. */
    @Override
    public int getCurrentTab() {
        return 5;
    }

    /** The activity's list view model (VideoListActivity.viewModel) has the empty key. */
    @Override
    public String getViewModelTag() {
        return "";
    }
}
