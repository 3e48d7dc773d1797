/*
 * Runnable that empties the adapter's own item list, refills it with the given items, then has the
 * adapter redraw all rows.
 */
package com.tencent.mocmna.base.card

internal class FragmentDataUpdater(
    private val adapter: CardAdapter,
    private val fragment: MnaBaseListFragment, 
    private val items: List<CardItem>)
    : Runnable {
    
    override fun run() {
        val list = adapter.items
        list.clear()
        list.addAll(items)
        adapter.notifyDataSetChanged()
    }
}
