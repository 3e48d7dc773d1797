/*
 * Receives QbSdk's X5 initialisation callbacks and only writes them to debug logging.
 */
package com.tencent.mocmna.framework.web;

import com.tencent.smtt.sdk.QbSdk;

import unnamed.LogHelper2;

final class X5InitCallback implements QbSdk.PreInitCallback {

    @Override
    public void onViewInitFinished(boolean success) {
        // x5內核初始化完成的回调，为ture表时x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
        LogHelper2.logDebug("WebViewHelperonViewInitFinished is " + success);
    }

    /**
     * Nothing is changed here or in onViewInitFinished; both callbacks just log.
     */
    @Override
    public void onCoreInitFinished() {
        LogHelper2.logDebug("WebViewHelperonCoreInitFinished");
    }
}
