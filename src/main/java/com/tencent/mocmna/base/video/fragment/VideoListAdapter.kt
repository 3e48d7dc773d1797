package com.tencent.mocmna.base.video.fragment

import android.content.Context
import com.tencent.mocmna.base.card.CardAdapter
import com.tencent.mocmna.base.card.CardFactory
import com.tencent.mocmna.base.card.CardItem

class VideoListAdapter(context: Context?, data: MutableList<CardItem>) : CardAdapter(context, data) {

    /**
     * Registers every card type this list can render (the types VideoListData makes); a CardItem
     * whose type is not added here has no layout.
     */
    init {
        addCard(CardFactory.TYPE_VIDEO_INFO)
        addCard(CardFactory.TYPE_VIDEO_INFO_K)
        addCard(CardFactory.TYPE_VIDEO_J)
        addCard(CardFactory.TYPE_VIDEO_T)
        addCard(CardFactory.TYPE_HAPPY_VIDEO)
        addCard(CardFactory.TYPE_TEAM_VIDEO)
    }
}
