package com.tencent.mocmna.base.video.fragment;

import android.os.Bundle;

import com.zallalia.android.lib.router.annotation.Module;

import unnamed.GamerVideoRequest;

/** A streamer's videos (route kolvideo: id, name, appid), with the streamer's head info. */
@Module("kolvideo")
public class KolVideoActivity extends VideoListActivity implements VideoListFragment.Callback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        loadMore();
    }

    @Override
    public void loadMore() {
        GamerVideoRequest req = new GamerVideoRequest();
        req.gamerId = getIntent().getStringExtra("id");
        req.gamerName = getIntent().getStringExtra("name");
        loadGamerHeroes(getCurrentTab(), req.gamerId, req);
    }

    /** Tab 6: streamers. */
    @Override
    public int getCurrentTab() {
        return 6;
    }

    /** The activity's list view model (VideoListActivity.viewModel) has the empty key. */
    @Override
    public String getViewModelTag() {
        return "";
    }
}
