/*
 * Network callback for the gamer hero list request. On success it builds a GamerHeadInfo from the
 * reply, posts it to the activity's hero ViewModel and passes the same reply to the list callback.
 * Both kinds of error go to that callback's onError.
 */
package com.tencent.mocmna.base.video.fragment;

import com.tencent.mna.api.bean.MnaBaseResponse;
import com.tencent.mna.api.bean.MnaNetworkCallback;
import com.tencent.mna.video.api.entity.BaseVideoListRsp;
import com.tencent.mocmna.base.video.data.GamerHeadInfo;
import com.tencent.mocmna.base.video.data.VideoListInfoViewModel;

import org.jetbrains.annotations.NotNull;

import unnamed.LogHelper2;

class VideoListHeadCallback extends MnaNetworkCallback {
    /**
     * Holds the uid given to loadGamerHeroes; it is copied into the posted head info.
     */
    final String requestId;
    final VideoListActivity activity;
    final VideoListInfoViewModel.VideoListCallback request;

    VideoListHeadCallback(VideoListActivity activity, String requestId, VideoListInfoViewModel.VideoListCallback request) {
        this.activity = activity;
        this.requestId = requestId;
        this.request = request;
    }

    @Override
    public void onSuccess(@NotNull MnaBaseResponse response) {
        // Assumes the response is a BaseVideoListRsp; any other subtype makes this cast throw
        // ClassCastException.
        handleResponse((BaseVideoListRsp) response);
    }

    public void handleResponse(@NotNull BaseVideoListRsp response) {
        GamerHeadInfo headInfo = new GamerHeadInfo();
        headInfo.uid = requestId;
        headInfo.nickName = response.nickName;
        headInfo.headUrl = response.headUrl;
        headInfo.gamerPraises = response.gamerPraises;
        headInfo.followerNum = response.followerNum;
        headInfo.videoNum = response.gamerVideoNum;
        // isFollow arrives as a number: any positive value means followed, while zero or a
        // negative value means not followed.
        headInfo.isFollow = response.isFollow > 0;
        LogHelper2.logDebug("videoListFragment:VideoListHeadFragment" + activity.heroViewModel.toString());
        // postValue can be called from any thread, and observers receive the value later on the
        // main thread, possibly after handleVideoList below has already run.
        activity.heroViewModel.getHeroInfoLiveData().postValue(headInfo);
        request.handleVideoList(response);
    }

    @Override
    public void onError(int error, @NotNull String message) {
        request.onError(error, message);
    }

    @Override
    public void onLoginError(int error, @NotNull String message) {
        // Login failures take the same onError path as ordinary errors.
        request.onError(error, message);
    }
}
