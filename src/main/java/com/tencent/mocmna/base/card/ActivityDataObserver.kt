/*
 * Passes LiveData values to the activity: each value is cast to a card list and handed to
 * MnaBaseListActivity.updateData.
 */
package com.tencent.mocmna.base.card

import android.arch.lifecycle.Observer

internal class ActivityDataObserver<T>(private val activity: MnaBaseListActivity) : Observer<T> {
    
    override fun onChanged(list: T?) {
        submitList(list as List<CardItem>?)
    }

    fun submitList(list: List<CardItem>?) {
        // A null value is dropped without calling updateData.
        list ?: return
        MnaBaseListActivity.updateData(activity, list)
    }

}
