/*
 * Card adapter that, once built, adds one card for each entry in the host activity's cardList.
 */
package com.tencent.mocmna.base.card

import android.content.Context

class ActivityCardAdapter(private val host: ActivityAdapterHost, context: Context, list: List<CardItem>)
    : CardAdapter(context, list) {
    init {
        host.activity.cardList.forEach { addCard(it) }
    }

}
