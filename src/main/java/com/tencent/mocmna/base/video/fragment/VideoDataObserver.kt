/*
 * LiveData observer that forwards each non-null VideoListInfo to fragment.applyListData; null
 * emissions are dropped without touching the list.
 */
package com.tencent.mocmna.base.video.fragment

import android.arch.lifecycle.Observer
import com.tencent.mocmna.base.video.data.VideoListInfo

internal class VideoDataObserver(val fragment: VideoListFragment) : Observer<VideoListInfo> {
    override fun onChanged(t: VideoListInfo?) {
        onDataChanged(t)
    }

    fun onDataChanged(videoListInfo: VideoListInfo?) {
        videoListInfo?.let { fragment.applyListData(it) }
    }

}
