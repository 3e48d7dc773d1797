/*
 * Builds the JSON bodies for the video list endpoints and sends them asynchronously. Each request
 * function reads the paging cursor (lastMaxNum, lastOldestTime, zindex) from the view model's
 * current videoListLiveData. It then enqueues the call with a VideoListCallback tagged with a list
 * type, so the result flows back into that same view model. buildHotTabBody only builds a body,
 * and the caller must send it.
 */
@file:JvmName("VideoListRequests")

package com.tencent.mocmna.base.video.data.api

import com.tencent.mna.video.api.entity.CommonVideoListReq
import com.tencent.mocmna.base.video.data.VideoListInfoViewModel
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Requests the next page of type 9 videos, which the tab constants list as esports, for the view
 * model's videoId.
 */
fun requestVideoList(mVideoInfoViewModel: VideoListInfoViewModel) {
    val req = CommonVideoListReq().apply {
        action = "getDj"
        gameID = mVideoInfoViewModel.videoId
        // When the LiveData has no value yet, as on a first load, the cursor falls back to 0 and
        // empty strings, which requests the first page.
        lastMaxNum = mVideoInfoViewModel.videoListLiveData.value?.lastMaxNum ?: 0
        lastOldestTime = mVideoInfoViewModel.videoListLiveData.value?.lastOldestTime ?: ""
        zindex = mVideoInfoViewModel.videoListLiveData.value?.zindex ?: ""
    }
    // Uses the okhttp3 create(MediaType, String) form, with the body serialised by
    // CommonVideoListReq.toJson.
    val body = RequestBody.create(
        MediaType.parse("application/json"),
        req.toJson()
    )
    // The 9 passed to VideoListCallback is the list type the response is handled under. It is the
    // same number as the esports tab type in MnaVideoTabConstant.
    VideoListApi.service.getVideoList(body).enqueue(VideoListInfoViewModel.VideoListCallback(9, mVideoInfoViewModel))
}

fun requestHappyVideoList(mVideoInfoViewModel: VideoListInfoViewModel) {
    val req = CommonVideoListReq().apply {
        action = "getHappyVideoList"
        gameID = mVideoInfoViewModel.videoId
        lastMaxNum = mVideoInfoViewModel.videoListLiveData.value?.lastMaxNum ?: 0
        lastOldestTime = mVideoInfoViewModel.videoListLiveData.value?.lastOldestTime ?: ""
        zindex = mVideoInfoViewModel.videoListLiveData.value?.zindex ?: ""
    }
    val body = RequestBody.create(
        MediaType.parse("application/json"),
        req.toJson()
    )
    // Same cursor handling as requestVideoList, but tagged 10, the funny tab type.
    VideoListApi.service.getHappyVideoList(body).enqueue(VideoListInfoViewModel.VideoListCallback(10, mVideoInfoViewModel))
}

/**
 * Unlike the other request functions, the callback tag comes from the caller, so one recommend
 * endpoint can fill lists of different types.
 */
fun requestRecommendList(videoType: Int, mVideoInfoViewModel: VideoListInfoViewModel) {
    val req = CommonVideoListReq().apply {
        action = "getRecommend"
        gameID = mVideoInfoViewModel.videoId
        lastMaxNum = mVideoInfoViewModel.videoListLiveData.value?.lastMaxNum ?: 0
        lastOldestTime = mVideoInfoViewModel.videoListLiveData.value?.lastOldestTime ?: ""
        zindex = mVideoInfoViewModel.videoListLiveData.value?.zindex ?: ""
    }
    val body = RequestBody.create(
        MediaType.parse("application/json"),
        req.toJson()
    )
    VideoListApi.service.getRecommendList(body).enqueue(VideoListInfoViewModel.VideoListCallback(videoType, mVideoInfoViewModel))
}

fun requestSubVideoList(mVideoInfoViewModel: VideoListInfoViewModel) {
    val req = CommonVideoListReq().apply {
        action = "getvideolist"
        gameID = mVideoInfoViewModel.videoId
        lastMaxNum = mVideoInfoViewModel.videoListLiveData.value?.lastMaxNum ?: 0
        lastOldestTime = mVideoInfoViewModel.videoListLiveData.value?.lastOldestTime ?: ""
        zindex = mVideoInfoViewModel.videoListLiveData.value?.zindex ?: ""
    }
    val body = RequestBody.create(
        MediaType.parse("application/json"),
        req.toJson()
    )
    // Goes to the shared "follow" path parsed as BaseVideoListRsp, and is tagged 12.
    VideoListApi.service.getSubVideoList(body).enqueue(VideoListInfoViewModel.VideoListCallback(12, mVideoInfoViewModel))
}

/**
 * Sets only the action and gameID, with no paging cursor, because the hot tab info is not paged
 * here.
 */
fun buildHotTabBody(mVideoInfoViewModel: VideoListInfoViewModel): RequestBody {
    val req = CommonVideoListReq().apply {
        action = "getHotTabInfo"
        gameID = mVideoInfoViewModel.videoId
    }
    return RequestBody.create(
        MediaType.parse("application/json"),
        req.toJson()
    )
}
