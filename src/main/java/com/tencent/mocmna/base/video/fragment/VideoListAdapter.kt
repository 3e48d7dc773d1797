package com.tencent.mocmna.base.video.fragment

import android.content.Context
import com.tencent.mocmna.base.card.CardAdapter
import com.tencent.mocmna.base.card.CardFactory
import com.tencent.mocmna.base.card.CardItem

class VideoListAdapter(context: Context?, data: MutableList<CardItem>) : CardAdapter(context, data) {

    /**
     * Registers every card type this list can render; a CardItem whose type is not added here has
     * no layout.
     */
    init {
        addCard(CardFactory.VIDEO_INFO_CARD)
        addCard(CardFactory.VIDEO_LIST_CARD)
        addCard(CardFactory.VIDEO_TEACH_CARD)
        addCard(CardFactory.VIDEO_BANNER_CARD)
        addCard(CardFactory.VIDEO_TOPIC_CARD)
        addCard(CardFactory.VIDEO_EMPTY_CARD)
    }
}
