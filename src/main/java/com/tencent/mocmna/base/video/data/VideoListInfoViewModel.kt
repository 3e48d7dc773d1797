/*
 * Keeps a paged video list and a loading flag in LiveData and merges each server page into the
 * list. showLoading raises the flag before a request. VideoListCallback holds the view model,
 * drops entries with no video URL, converts the rest with the current videoId and type, and
 * appends them, or replaces the list for type 8. Each success records the last entry's num and
 * time as the next-page cursor and clears the loading flag, and errors clear the flag too.
 */
package com.tencent.mocmna.base.video.data

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils
import com.tencent.mna.api.bean.MnaBaseResponse
import com.tencent.mna.api.bean.MnaNetworkCallback
import com.tencent.mna.lib.ui.utils.ToastUtil
import com.tencent.mna.video.api.entity.BaseVideoListRsp
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.framework.login.MnaLogin
import unnamed.LogHelper2

class VideoListInfoViewModel : ViewModel() {
    private val mVideoListLiveData: MutableLiveData<VideoListInfo> by lazy {
        MutableLiveData<VideoListInfo>()
    }
    private val mLoadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * Passed into every converted item, so it must be set before responses arrive.
     */
    var videoId = ""

    val videoListLiveData: MutableLiveData<VideoListInfo>
        get() = mVideoListLiveData

    val loadingLiveData: MutableLiveData<Boolean>
        get() = mLoadingLiveData

    fun showLoading() {
        mLoadingLiveData.value = true
    }

    fun resetVideoList() {
        mVideoListLiveData.value = VideoListInfo()
    }

    class VideoListCallback(
        private var videoType: Int,
        private val viewModel: VideoListInfoViewModel
    ) : MnaNetworkCallback<BaseVideoListRsp>() {
        override fun onSuccess(response: BaseVideoListRsp) {
            handleVideoList(response)
        }

        fun handleVideoList(result: BaseVideoListRsp) {
            LogHelper2.logDebug(MnaLogin.tag + " result ->" + result)

            val videoInfo = VideoListInfo()

            val tempVideoList = result.videoList
            if (tempVideoList != null) {
                // Entries with a null or empty videoUrl are dropped before conversion, yet the
                // cursor below still comes from the raw last entry.
                val videoList = tempVideoList.filter { !TextUtils.isEmpty(it.videoUrl) }
                    .map {
                        it.getVideoData(viewModel.videoId, videoType)
                    }
                // type 8 always replaces the list instead of appending to it
                videoInfo.videoList = viewModel.videoListLiveData.value?.videoList?.plus(videoList)
                    ?.takeUnless { videoType == 8 } ?: videoList
            } else {
                // A null page keeps the stored list, or the default of a fresh VideoListInfo when
                // nothing is stored yet.
                videoInfo.videoList = viewModel.videoListLiveData.value?.videoList ?: videoInfo.videoList
            }
            videoInfo.zindex = result.zindex
            videoInfo.gameId = result.searchType
            if (tempVideoList != null && tempVideoList.isNotEmpty()) {
                // Type 8 never reports more pages, which matches its replace behaviour; for
                // example, a non-empty page of type 3 gives hasMore true.
                videoInfo.hasMore = videoType != 8
                videoInfo.lastMaxNum = tempVideoList.last().num
                videoInfo.lastOldestTime = tempVideoList.last().time
            } else {
                videoInfo.hasMore = false
                // An empty or null page keeps the previous cursor, falling back to 0 and an empty
                // string.
                videoInfo.lastMaxNum = viewModel.videoListLiveData.value?.lastMaxNum ?: 0
                videoInfo.lastOldestTime = viewModel.videoListLiveData.value?.lastOldestTime ?: ""
            }

            // Both values are posted, so this may run off the main thread; loading is queued
            // before the list.
            viewModel.loadingLiveData.postValue(false)
            viewModel.videoListLiveData.postValue(videoInfo)
        }

        override fun onError(errorCode: Int, msg: String) {
            // setValue is used here, which LiveData permits only on the main thread.
            viewModel.loadingLiveData.value = false
            LogHelper2.logDebug("MYTEST i:$errorCode $msg")
            ToastUtil.showLong(MnaContext.applicationContext, "请求异常，请重试($errorCode)")
        }

        /**
         * Login failures clear the loading flag without showing a toast.
         */
        override fun onLoginError(errorCode: Int, msg: String) {
            LogHelper2.logDebug("MYTEST i:$errorCode $msg")
            viewModel.loadingLiveData.value = false
        }
    }
}
