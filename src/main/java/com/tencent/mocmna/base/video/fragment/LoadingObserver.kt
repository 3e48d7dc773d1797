/*
 * Observes a loading flag and shows the fragment's loadingHelper on true, dismissing it on false
 * or null.
 */
package com.tencent.mocmna.base.video.fragment

import android.arch.lifecycle.Observer

internal class LoadingObserver(val fragment: VideoListFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        updateLoadingState(t)
    }

    fun updateLoadingState(status: Boolean?) {
        if (status == true) {
            fragment.loadingHelper.show()
        } else {
            fragment.loadingHelper.dismiss()
        }
    }

}
