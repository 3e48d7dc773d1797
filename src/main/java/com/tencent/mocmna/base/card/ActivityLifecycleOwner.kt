/*
 * LifecycleOwner that asks the supplier for its Lifecycle on every call, keeping no copy, and
 * casts the result.
 */
package com.tencent.mocmna.base.card

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import unnamed.Supplier

internal class ActivityLifecycleOwner(private val lifecycleSource: Supplier<*>) : LifecycleOwner {
    override fun getLifecycle(): Lifecycle {
        return lifecycleSource.invoke() as Lifecycle
    }
}
