/*
 * Exposes the base address of the video site as a property that is computed on each read.
 */
package com.tencent.mocmna.base.video.data.constant

/**
 * The categories of the video cards. VideoTagConstants.category is the base of a video's share
 * page (VideoInfoData.remark): the video site's address, with "myvideo" added for recorded videos.
 */
object VideoCategoryConstant {
    object VideoTagConstants {
        /**
         * Read again from VideoUrlConstant.getBaseUrl on every access, with null turned into an
         * empty string.
         */
        val category: String
            get() = VideoUrlConstant.getBaseUrl().orEmpty()
    }
}
