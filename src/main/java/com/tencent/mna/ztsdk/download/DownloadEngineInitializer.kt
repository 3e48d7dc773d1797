/*
 * Supplies a new DownloadEngine on each invoke, built from the context, concurrency, listener and
 * resume flag that DownloadConfig returns for its debug switch.
 */
package com.tencent.mna.ztsdk.download

import com.tencent.mna.ztsdk.api.DownloadListener
import unnamed.Supplier

internal object DownloadEngineInitializer : Supplier<DownloadEngine> {
    override fun invoke(): DownloadEngine {
        return createEngine()
    }

    // 下载引擎实例
    private fun createEngine(): DownloadEngine {
        // Throws if DownloadConfig returns a null context or a listener that is not a
        // DownloadListener.
        return DownloadEngine(
            DownloadConfig.getContext(DownloadConfig.DownloadDebugSwitch)!!,
            DownloadConfig.getConcurrency(DownloadConfig.DownloadDebugSwitch),
            DownloadConfig.getListener(DownloadConfig.DownloadDebugSwitch) as DownloadListener,
            DownloadConfig.isResumeEnabled(DownloadConfig.DownloadDebugSwitch)
        )
    }
}
