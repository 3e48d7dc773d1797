/*
 * Item activation callback for the gold bill list whose overrides only delegate to the base
 * RecyclerViewItemActiveHelper.ActiveCallback, adding no behaviour of their own.
 */
package com.tencent.mocmna.base.profile

import android.support.v7.widget.RecyclerView
import com.tencent.mna.lib.ui.recycleview.RecyclerViewItemActiveHelper

class ItemActiveCallback:RecyclerViewItemActiveHelper.ActiveCallback() {
    override fun onActive(recyclerView: RecyclerView, position: Int) {
        super.onActive(recyclerView, position)
    }

    override fun onDeactive(recyclerView: RecyclerView, position: Int) {
        super.onDeactive(recyclerView, position)
    }
}
