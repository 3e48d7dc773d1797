/*
 * A Runnable that shows a toast on the proxy's activity through ToastUtil.
 */
package com.tencent.mocmna.framework.webview.jsbridge;

import com.tencent.mna.lib.ui.utils.ToastUtil;

class ToastRunnable implements Runnable {
    final BaseJsBridgeProxy proxy;
    final String message;
    final int duration;

    ToastRunnable(BaseJsBridgeProxy proxy, String message, int duration) {
        this.proxy = proxy;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Only a duration of exactly 1 maps to length 1; any other value, such as 5 or -1, becomes
        // 0.
        int length = duration != 1 ? 0 : 1;
        ToastUtil.show(proxy.mActivity, message, length);
    }
}
