/*
 * Network callback for video search. On success it posts a partial GamerHeadInfo, with no uid,
 * follower count or follow flag, to the hero ViewModel and hands the reply to the list callback.
 * Every outcome also sends a "video_search_result" report built from the search field, a result
 * count and the game id. Failures add the error code to that report.
 */
package com.tencent.mocmna.base.video.fragment;

import com.tencent.mna.api.bean.MnaBaseResponse;
import com.tencent.mna.api.bean.MnaNetworkCallback;
import com.tencent.mna.report.MnaReportHelper;
import com.tencent.mna.video.api.entity.BaseVideoListRsp;
import com.tencent.mocmna.base.video.data.GamerHeadInfo;
import com.tencent.mocmna.base.video.data.VideoListInfoViewModel;

import org.jetbrains.annotations.NotNull;

import unnamed.LogHelper2;
import unnamed.SearchVideoListRequest;

class VideoSearchCallback extends MnaNetworkCallback {
    final VideoListActivity activity;
    final VideoListInfoViewModel.VideoListCallback request;
    final SearchVideoListRequest searchReq;

    VideoSearchCallback(VideoListActivity activity, VideoListInfoViewModel.VideoListCallback request, SearchVideoListRequest req) {
        this.activity = activity;
        this.request = request;
        this.searchReq = req;
    }

    @Override
    public void onSuccess(@NotNull MnaBaseResponse response) {
        handleResponse((BaseVideoListRsp) response);
    }

    public void handleResponse(@NotNull BaseVideoListRsp response) {
        GamerHeadInfo headInfo = new GamerHeadInfo();
        headInfo.nickName = response.nickName;
        headInfo.headUrl = response.headUrl;
        headInfo.gamerPraises = response.gamerPraises;
        headInfo.videoNum = response.gamerVideoNum;
        LogHelper2.logInfo("searchData" + activity.heroViewModel.toString());
        activity.heroViewModel.getHeroInfoLiveData().postValue(headInfo);
        // The list is forwarded before the report is sent, so an exception thrown by
        // handleVideoList leaves the report unsent.
        request.handleVideoList(response);

        // The report label joins the search field and the result count: field "abc" with 12 videos
        // gives "abc_12", and a null list gives "abc_0".
        if (null != response.videoList) {
            MnaReportHelper.reportVideoClickEvent("video_search_result", "-1000", "0",
                    searchReq.searchField + "_" + String.valueOf(response.videoList.size()), searchReq.gameID);
        } else {
            MnaReportHelper.reportVideoClickEvent("video_search_result", "-1000", "0",
                    searchReq.searchField + "_0", searchReq.gameID);
        }
    }

    @Override
    public void onError(int error, @NotNull String message) {
        // Failures put the error code in the third slot and a zero count in the label, where a
        // success puts "0".
        MnaReportHelper.reportVideoClickEvent("video_search_result", "-1000", String.valueOf(error),
                searchReq.searchField + "_0", searchReq.gameID);
        request.onError(error, message);
    }

    @Override
    public void onLoginError(int error, @NotNull String message) {
        MnaReportHelper.reportVideoClickEvent("video_search_result", "-1000", String.valueOf(error),
                searchReq.searchField + "_0", searchReq.gameID);
        // Unlike VideoListHeadCallback, this passes login errors on to the callback's own
        // onLoginError, after sending the same report as for an ordinary error.
        request.onLoginError(error, message);
    }
}
