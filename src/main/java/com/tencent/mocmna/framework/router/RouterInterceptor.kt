/*
 * Holds the listeners that RouterHelper asks about each URI, in the order they were added, and the
 * list may grow while a route is being checked. Unlike the login check, the interrupt check uses
 * filter and map, which run every interrupt that is asked for, even after one has already stopped
 * the route.
 */
package com.tencent.mocmna.framework.router

import android.net.Uri
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The route gates that RouterHelper asks before it opens a screen: login first, or an interrupt
 * that may stop the route.
 */
object RouterInterceptor {
    interface InterceptListener {
        fun needLogin(uri: Uri): Boolean
        fun needInterrupt(uri: Uri): Boolean
        /** True stops the route. */
        fun doInterrupt(uri: Uri): Boolean
    }

    private val listeners = CopyOnWriteArrayList<InterceptListener>()

    fun getTag(): String = "Router"

    fun addObserver(listener: InterceptListener) {
        listeners.add(listener)
    }

    /**
     * Stops at the first listener that wants login, so later listeners are not asked.
     */
    internal fun needLogin(uri: Uri): Boolean = listeners.any { it.needLogin(uri) }

    /** Runs the interrupt of each listener that asks for one; true when one of them stops the route. */
    internal fun interrupted(uri: Uri): Boolean =
        listeners.filter { it.needInterrupt(uri) }.map { it.doInterrupt(uri) }.any { it }
}
