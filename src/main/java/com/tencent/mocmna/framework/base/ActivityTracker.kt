/*
 * Delegates to ActivityStack.currentActivity, so it returns null when that list is empty.
 */
package com.tencent.mocmna.framework.base

import android.app.Activity

/** The current activity under the name the router uses: ActivityStack keeps it. */
object ActivityTracker {
    fun getCurrentActivity(): Activity? = ActivityStack.currentActivity()
}
