/*
 * Once registered as lifecycle callbacks, it keeps a list in which create and resume move an
 * activity to the end and destroy removes it. Every access is synchronized on the object, and
 * activities() returns a copy, so callers can iterate while lifecycle events change the list.
 */
package com.tencent.mocmna.framework.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The app's live activities, oldest first; the one resumed last is the current one.
 */
object ActivityStack : Application.ActivityLifecycleCallbacks {
    private val stack = ArrayList<Activity>()

    @Synchronized
    fun currentActivity(): Activity? = stack.lastOrNull()

    @Synchronized
    fun activities(): List<Activity> = ArrayList(stack)

    @Synchronized
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Removing and then adding moves an existing entry to the end and never stores duplicates:
        // resuming A in [A, B] gives [B, A].
        stack.remove(activity)
        stack.add(activity)
    }

    @Synchronized
    override fun onActivityResumed(activity: Activity) {
        stack.remove(activity)
        stack.add(activity)
    }

    @Synchronized
    override fun onActivityDestroyed(activity: Activity) {
        // After the last activity is destroyed, currentActivity returns null.
        stack.remove(activity)
    }

    /**
     * Start, pause, stop and state saving leave the order unchanged.
     */
    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
