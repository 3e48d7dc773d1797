/*
 * A mutable holder that defaults to the first game and sub tab position 1; tabIndex simply returns
 * tab.
 */
package com.tencent.mocmna.base.video.data.tab

/**
 * The video tab's state: tab is the index of the game in the game tab list, position the sub tab
 * shown in it.
 */
data class VideoTabInfo(var tab: Int = 0, var position: Int = 1) {
    val tabIndex: Int
        get() = tab
}
