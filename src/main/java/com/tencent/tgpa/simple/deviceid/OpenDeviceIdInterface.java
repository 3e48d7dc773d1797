/*
 * Client side of a one-method binder interface: Proxy writes the DESCRIPTOR token, sends
 * transaction code 1 over the wrapped IBinder and reads back a string. Stub holds only the
 * descriptor, the code and Proxy; there is no service-side dispatch here.
 */
package com.tencent.tgpa.simple.deviceid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenDeviceIdInterface extends IInterface {

    /**
     * 获取支持OAID的厂商本地返回的值
     */
    String getOpenId();

    abstract class Stub {
        static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
        static final int TRANSACTION_getOpenId = 1;

        public static final class Proxy implements OpenDeviceIdInterface {
            private IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public final String getOpenId() {
                String _result = "";
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 1 and the descriptor must match what the remote service expects for
                    // this call.
                    this.remote.transact(TRANSACTION_getOpenId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } catch (Throwable th) {
                    // On failure the parcels are recycled here and the method returns.
                    _reply.recycle();
                    _data.recycle();
                    // The rethrow prints a RemoteException and returns the empty-string default,
                    // while unchecked exceptions propagate after the parcels are recycled.
                    try {
                        throw th;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    return _result;
                }
                _reply.recycle();
                _data.recycle();
                return _result;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
