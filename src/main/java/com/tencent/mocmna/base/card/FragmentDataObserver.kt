/*
 * Passes LiveData values to the fragment: each value is cast to a card list and handed to its
 * updateData.
 */
package com.tencent.mocmna.base.card

import android.arch.lifecycle.Observer

internal class FragmentDataObserver<T>(private val fragment: MnaBaseListFragment) : Observer<T> {
    
    override fun onChanged(list: T?) {
        submitList(list as List<CardItem>?)
    }

    fun submitList(list: List<CardItem>?) {
        // A null value is dropped without calling updateData.
        list ?: return
        fragment.updateData(list)
    }

}
