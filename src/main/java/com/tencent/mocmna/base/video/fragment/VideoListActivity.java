/*
 * Base screen for video lists. onCreate reads the "appid" extra, binds two ViewModels, sets up the
 * toolbar and attaches a VideoListFragment configured by the subclass. Subclasses call
 * loadGamerHeroes or searchVideos to fetch pages. Both methods copy paging cursors from the
 * current VideoListInfo into the request and post it as JSON through VideoListApi. The reply goes
 * to a callback that updates the hero ViewModel and passes the list on to a VideoListCallback. The
 * abstract getToolbarTitle and getFragmentConfig supply each screen's title and fragment
 * behaviour.
 */
package com.tencent.mocmna.base.video.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.tencent.mna.MnaBaseActivityWithAD;
import com.tencent.mna.video.api.entity.CommonVideoListReq;
import com.tencent.mocmna.base.video.data.HeroOrKolViewModel;
import com.tencent.mocmna.base.video.data.VideoListInfoViewModel;
import com.tencent.mocmna.base.video.data.VideoResources;
import com.tencent.mocmna.base.video.data.api.VideoListApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.LogHelper2;
import unnamed.SearchVideoListRequest;

public abstract class VideoListActivity
        extends MnaBaseActivityWithAD {

    protected HeroOrKolViewModel heroViewModel;

    protected VideoListInfoViewModel viewModel;

    protected VideoListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(VideoResources.VideoResourceLayouts.activity_video_list);

        // Defaults to empty so the screen still opens, with an empty id, when the intent has no
        // "appid" extra.
        String videoId = "";

        if (getIntent().hasExtra("appid")) {
            videoId = getIntent().getStringExtra("appid");
            LogHelper2.logDebug("VideoListActivity appid = " + videoId);
        } else {
            LogHelper2.logDebug("handle intent, but extra is bad");
        }
        // Both ViewModels are scoped to this activity, so they survive configuration changes and
        // are shared with fragments that look them up from the same activity.
        heroViewModel = ViewModelProviders.of(this).get(HeroOrKolViewModel.class);
        viewModel = ViewModelProviders.of(this).get("", VideoListInfoViewModel.class);
        // The id stored here is what loadGamerHeroes later copies into req.gameID.
        viewModel.setVideoId(videoId);

        initToolbar();
        listFragment = VideoListFragment.newInstance();
        listFragment.setCallback(getFragmentConfig());
        // The new fragment is loaded only when findFragment finds no existing VideoListFragment,
        // so a fragment restored after recreation is not duplicated.
        if (null == findFragment(VideoListFragment.class)) {
            loadRootFragment(VideoResources.VideoResourceIds.video_list_content, listFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Assigns the inherited mToolbar field, so it must run after setContentView. The back arrow
     * finishes the activity through ToolbarBackListener, and the title comes from the subclass.
     */
    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(VideoResources.VideoResourceIds.routerinfo_toolbar);
        mToolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
        mToolbar.setTitle(getToolbarTitle());
    }

    /**
     * This getter and the three after it return a default (0 or an empty string) when the live
     * data or its current value is null. Before the first page arrives, the first request
     * therefore sends 0 and empty cursors.
     */
    protected int getLastMaxNum() {
        int lastMaxNum = 0;
        if (viewModel.getVideoListLiveData() != null && viewModel.getVideoListLiveData().getValue() != null) {
            lastMaxNum = viewModel.getVideoListLiveData().getValue().lastMaxNum;
        }
        return lastMaxNum;
    }

    protected String getLastOldestTime() {
        String lastOldestTime = "";
        if (viewModel.getVideoListLiveData() != null && viewModel.getVideoListLiveData().getValue() != null) {
            lastOldestTime = viewModel.getVideoListLiveData().getValue().lastOldestTime;
        }
        return lastOldestTime;
    }

    protected String getZindex() {
        String zindex = "";
        if (viewModel.getVideoListLiveData() != null && viewModel.getVideoListLiveData().getValue() != null) {
            zindex = viewModel.getVideoListLiveData().getValue().zindex;
        }
        return zindex;
    }

    protected String getGameId() {
        String gameId = "";
        if (viewModel.getVideoListLiveData() != null && viewModel.getVideoListLiveData().getValue() != null) {
            gameId = viewModel.getVideoListLiveData().getValue().gameId;
        }
        return gameId;
    }

    /**
     * Fills req from the stored video id and the current paging cursors, and takes action from the
     * request's own overridedAction. requestType goes to the VideoListCallback. uid goes to
     * VideoListHeadCallback, which stamps it on the head info it posts.
     */
    protected void loadGamerHeroes(int requestType,
                                   final String uid,
                                   final CommonVideoListReq req) {
        req.gameID = viewModel.getVideoId();
        req.lastMaxNum = getLastMaxNum();
        req.lastOldestTime = getLastOldestTime();
        req.action = req.overridedAction();
        req.zindex = getZindex();

        // toJson runs only after every field above is set, so the body carries the cursors just
        // read; the reply arrives later in VideoListHeadCallback.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), req.toJson());
        VideoListInfoViewModel.VideoListCallback callback = new VideoListInfoViewModel.VideoListCallback(requestType, viewModel);
        VideoListApi
                .INSTANCE
                .getService()
                .getGamerHeroList(body)
                .enqueue(new VideoListHeadCallback(this, uid, callback));
    }

    /**
     * Differs from loadGamerHeroes in three ways: searchType comes from the gameId of the current
     * list state, not the stored video id; zindex is left untouched; and the request type passed
     * to the callback is fixed at 7.
     */
    protected void searchVideos(SearchVideoListRequest searchReq) {
        searchReq.searchType = getGameId();
        searchReq.lastMaxNum = getLastMaxNum();
        searchReq.lastOldestTime = getLastOldestTime();
        searchReq.action = searchReq.overridedAction();

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), searchReq.toJson());
        LogHelper2.logInfo("searchData req :" + searchReq.toJson());

        VideoListInfoViewModel.VideoListCallback callback = new VideoListInfoViewModel.VideoListCallback(7, viewModel);
        VideoListApi
                .INSTANCE
                .getService()
                .searchVideoList(body)
                .enqueue(new VideoSearchCallback(this, callback, searchReq));
    }

    /**
     * Closes the screen the same way the toolbar back arrow does.
     */
    @Override
    public void onBack() {
        finish();
    }

    /**
     * Read once, in initToolbar during onCreate.
     */
    public abstract String getToolbarTitle();

    /**
     * Called on every onCreate; the result configures the freshly created fragment.
     */
    public abstract VideoListFragment.Callback getFragmentConfig();
}
