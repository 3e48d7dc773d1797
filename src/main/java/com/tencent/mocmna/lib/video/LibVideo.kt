/*
 * Holds process-wide settings for the video library, set once by init.
 */
package com.tencent.mocmna.lib.video

import android.content.Context

/**
 * Entry of the video library: keeps the application Context that the list player builds its
 * MediaPlayer-backed assist and registers its receivers with.
 */
object LibVideo {

    lateinit var context: Context
        private set

    var isDebug: Boolean = false
        private set

    fun init(context: Context, debug: Boolean) {
        // Keeps the application context so that no Activity is held. Reading context before init
        // throws UninitializedPropertyAccessException.
        this.context = context.applicationContext ?: context
        isDebug = debug
    }
}
