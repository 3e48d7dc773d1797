/*
 * Card adapter that, once built, adds one card for each entry in the host fragment's cardList.
 */
package com.tencent.mocmna.base.card

import android.content.Context

class FragmentCardAdapter(private val host: FragmentAdapterHost, context: Context, list: List<CardItem>)
    : CardAdapter(context, list) {
    init {
        host.fragment.cardList.forEach { addCard(it) }
    }

}
