/*
 * Runnable that clears the collection from adapter.q(), refills it with data.videoList and calls
 * notifyDataSetChanged so every row rebinds.
 */
package com.tencent.mocmna.base.video.fragment

import com.tencent.mocmna.base.video.data.VideoListInfo

internal class UpdateListRunnable(val adapter: VideoListAdapter, val fragment: VideoListFragment, val data: VideoListInfo) :Runnable {
    override fun run() {
        adapter.q().clear()
        adapter.q().addAll(data.videoList)
        adapter.notifyDataSetChanged()
    }

}
