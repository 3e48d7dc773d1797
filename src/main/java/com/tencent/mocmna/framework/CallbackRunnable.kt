/*
 * Adapts a Supplier to Runnable; run invokes it and ignores its result.
 */
package com.tencent.mocmna.framework

import unnamed.Supplier

/**
 * 通用的执行回调的Runnable
 */
internal class CallbackRunnable(private val callback: Supplier<*>):Runnable {
    override fun run() {
        callback.invoke()
    }
}
