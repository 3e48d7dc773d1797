/*
 * Acts as its own list callback: each load or refresh builds a request from the searchField extra
 * and passes it to VideoListActivity.searchVideos, and the toolbar shows the same text.
 */
package com.tencent.mocmna.base.video.fragment;

import com.zallalia.android.lib.router.annotation.Module;

import unnamed.SearchVideoListRequest;

/** The videos that match a searched text (route searchvideo: searchField, appid). */
@Module("searchvideo")
public class SearchVideoActivity extends VideoListActivity implements VideoListFragment.Callback {
    @Override
    public String getToolbarTitle() {
        return getIntent().getStringExtra("searchField");
    }

    @Override
    public VideoListFragment.Callback getFragmentConfig() {
        return this;
    }

    @Override
    public void onRefresh() {
        // A refresh asks for the same search as a further page.
        loadMore();
    }

    @Override
    public void loadMore() {
        SearchVideoListRequest req = new SearchVideoListRequest();
        // Read from the intent on every load; a missing extra leaves searchField null.
        req.searchField = getIntent().getStringExtra("searchField");
        searchVideos(req);
    }

    /** Tab 7: search. */
    @Override
    public int getCurrentTab() {
        return 7;
    }

    /** The activity's list view model (VideoListActivity.viewModel) has the empty key. */
    @Override
    public String getViewModelTag() {
        return "";
    }
}
