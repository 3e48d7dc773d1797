/*
 * Bridges a bound service to a callback. When the connection comes up, the binder is wrapped in
 * the OpenDeviceIdInterface proxy, one ID is read and passed to the IdCallback, and an empty
 * string is sent instead if the read throws. connected tracks whether the service is currently
 * connected.
 */
package com.tencent.tgpa.simple.deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class DeviceIdConnector {

    public Context context;
    public boolean connected = false;
    OpenDeviceIdInterface service = null;
    IdCallback listener;

    public ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder ser) {
            connected = true;
            service = new OpenDeviceIdInterface.Stub.Proxy(ser);
            try {
                listener.invoke(service.getOpenId());
            } catch (Exception e) {
                listener.invoke("");
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            if (connected) {
                connected = false;
            }
        }
    };

    public DeviceIdConnector(Context context, final IdCallback callback) {
        this.context = context;
        listener = callback;
    }
}
