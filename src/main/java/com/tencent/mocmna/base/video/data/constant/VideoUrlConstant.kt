/*
 * Chooses the video backend base URL for the build environment and holds a separate fixed base URL
 * for free video.
 */
package com.tencent.mocmna.base.video.data.constant

import com.tencent.mocmna.framework.MnaContext

object VideoUrlConstant {

    /**
     * MnaContext.isOfficial() selects between two hosts that differ only in port.
     */
    fun getBaseUrl(): String? {
        return if (MnaContext.isOfficial()) {
            "https://video-backend.example:9000/"
        } else {
            "https://video-backend.example:9001/"
        }
    }

    const val FREE_VIDEO_BASE_URL = "http://freevideo.video-backend.example/"

}
