/*
 * Runnable that tells the fragment's active-item helper the list scroll has gone idle.
 */
package com.tencent.mocmna.base.video.fragment

internal class ScrollIdleRunnable(val fragment: VideoListFragment) : Runnable {
    override fun run() {
        fragment.recyclerViewItemActiveHelper.onScrollStateIdle(true)
    }

}
