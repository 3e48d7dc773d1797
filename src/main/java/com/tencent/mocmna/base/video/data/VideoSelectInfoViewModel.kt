/*
 * Holds a card list and a loading flag, and starts the request that fills them. fetchInfo builds a
 * JSON body that carries videoId as gameId and picks the hero or gamer endpoint by type. It then
 * enqueues a RecommendListCallback that receives this view model and the type.
 */
package com.tencent.mocmna.base.video.data

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.tencent.mocmna.base.card.CardItem
import com.tencent.mocmna.base.video.data.api.VideoListApi
import okhttp3.MediaType
import okhttp3.RequestBody
import unnamed.GamerInfoRequest
import unnamed.HeroInfoRequest

class VideoSelectInfoViewModel : ViewModel() {
    private val mVideoSelectInfoLiveData: MutableLiveData<List<CardItem>> by lazy {
        MutableLiveData<List<CardItem>>()
    }
    private val mLoadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * Set this before calling fetchInfo, because it is sent as the request's gameId.
     */
    var videoId = ""

    val videoSelectInfoLiveData: MutableLiveData<List<CardItem>>
        get() = mVideoSelectInfoLiveData

    val loadingLiveData: MutableLiveData<Boolean>
        get() = mLoadingLiveData

    fun showLoading() {
        mLoadingLiveData.value = true
    }

    fun fetchInfo(videoType: Int) {
        val callback = RecommendListCallback(this, videoType)
        // type 2 asks for hero info, every other type for gamer info
        if (videoType == 2) {
            val requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                HeroInfoRequest().apply { gameId = videoId }.toJson()
            )
            // enqueue runs the call asynchronously, so fetchInfo returns before any response
            // arrives.
            VideoListApi.service.getHeroInfo(requestBody).enqueue(callback)
        } else {
            val requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GamerInfoRequest().apply { gameId = videoId }.toJson()
            )
            VideoListApi.service.getGamerInfo(requestBody).enqueue(callback)
        }
    }

    /**
     * Empties the card list with an immediate setValue, so call this on the main thread.
     */
    fun resetVideoSelectInfo() {
        mVideoSelectInfoLiveData.value = arrayListOf()
    }
}
