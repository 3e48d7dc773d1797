/*
 * A service whose onBind returns null, so it can be started but gives clients no binder.
 */
package com.tencent.mocmna.framework.web;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class WebViewService extends Service {
    public WebViewService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
