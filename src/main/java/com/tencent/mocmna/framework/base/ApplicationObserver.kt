/*
 * Works only once registered as activity lifecycle callbacks, and only start and stop matter. The
 * first start from zero fires onForeground, and the stop back to zero records the time and fires
 * onBackground. Switching between two activities fires nothing, because the next one starts before
 * the last one stops.
 */
package com.tencent.mocmna.framework.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells foreground from background by counting started activities, and notifies its listeners
 * when the app goes in and out of the foreground.
 */
object ApplicationObserver : Application.ActivityLifecycleCallbacks {
    interface StatusChangeListener {
        fun onForeground()
        fun onBackground()
    }

    /**
     * A copy-on-write list, so listeners can be added while a notification is going through it;
     * adding the same listener twice notifies it twice.
     */
    private val listeners = CopyOnWriteArrayList<StatusChangeListener>()
    /**
     * The number of activities started and not yet stopped; lifecycle callbacks arrive on the main
     * thread.
     */
    private var started = 0
    private var pauseTime = 0L

    fun addObserver(listener: StatusChangeListener) {
        listeners.add(listener)
    }

    /** When the app last went to the background, in milliseconds; 0 before it ever has. */
    fun getPauseTime(): Long = pauseTime

    fun isForeground(): Boolean = started > 0

    override fun onActivityStarted(activity: Activity) {
        started++
        if (started == 1) {
            listeners.forEach { it.onForeground() }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Keeps the count from going below zero when a stop arrives without a counted start.
        if (started == 0) return
        started--
        if (started == 0) {
            // Uses wall clock time, so a change of the device clock shifts it too.
            pauseTime = System.currentTimeMillis()
            listeners.forEach { it.onBackground() }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
