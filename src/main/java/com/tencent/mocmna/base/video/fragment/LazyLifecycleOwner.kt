/*
 * Adapts a lambda into a LifecycleOwner whose Lifecycle is fetched from the provider on every
 * call.
 */
package com.tencent.mocmna.base.video.fragment

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner

internal class LazyLifecycleOwner(private val provider: () -> Lifecycle): LifecycleOwner{
    override fun getLifecycle(): Lifecycle = provider()
}
