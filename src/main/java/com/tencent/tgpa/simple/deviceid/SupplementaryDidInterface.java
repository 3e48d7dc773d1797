/*
 * Binder interface for five calls: a support flag and four ID strings. Stub is the service side:
 * asInterface turns an IBinder into either the same-process implementation or a Proxy, and
 * onTransact unpacks incoming codes, checks the interface token and writes the reply. Proxy is the
 * client side. It sends each call as a transaction with the matching code and reads the reply in
 * the layout onTransact writes: an exception header, then an int for isSupported or a string for
 * the others. Codes 1 to 5 are shared by both sides, so renumbering one breaks the other.
 */
package com.tencent.tgpa.simple.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SupplementaryDidInterface extends IInterface {

    /**
     * 是否支持移动安全联盟
     */
    boolean isSupported();

    /**
     * 获取OAID
     */
    String getOaid();

    /**
     * 获取VAID
     */
    String getVaid();

    /**
     * 获取AAID
     */
    String getAaid();

    String getExtraId();

    abstract class Stub extends Binder implements SupplementaryDidInterface {
        private static final String DESCRIPTOR = "com.asus.msa.SupplementaryDID.IDidAidlInterface";
        /**
         * Transaction codes; each Proxy method and the onTransact switch must use the same value
         * for the same method.
         */
        static final int TRANSACTION_isSupported = 1;
        static final int TRANSACTION_getOaid = 2;
        static final int TRANSACTION_getVaid = 3;
        static final int TRANSACTION_getAaid = 4;
        static final int TRANSACTION_getExtraId = 5;

        public static SupplementaryDidInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only for a binder in this process whose local interface was attached under
            // DESCRIPTOR; otherwise calls go through a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof SupplementaryDidInterface) {
                return (SupplementaryDidInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) {
            // INTERFACE_TRANSACTION is the framework's descriptor query; it is answered with
            // DESCRIPTOR and no exception header.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);

                return true;
            }

            final String result;
            switch (code) {
                case TRANSACTION_isSupported: {
                    // enforceInterface rejects a call whose token differs from DESCRIPTOR before
                    // the implementation runs.
                    data.enforceInterface(DESCRIPTOR);
                    final boolean isSupported = isSupported();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false, which
                    // Proxy.isSupported reads back.
                    reply.writeInt(isSupported ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getAaid: {
                    data.enforceInterface(DESCRIPTOR);
                    result = getAaid();
                    // The four string getters only set result and break, sharing the reply writing
                    // after the switch.
                    break;
                }
                case TRANSACTION_getOaid: {
                    data.enforceInterface(DESCRIPTOR);
                    result = getOaid();
                    break;
                }
                case TRANSACTION_getVaid: {
                    data.enforceInterface(DESCRIPTOR);
                    result = getVaid();
                    break;
                }
                case TRANSACTION_getExtraId: {
                    data.enforceInterface(DESCRIPTOR);
                    result = getExtraId();
                    break;
                }
                default:
                    // Codes not listed here go to Binder.onTransact; if that throws
                    // RemoteException, the trace is printed and the transaction is still reported
                    // as handled.
                    try {
                        return super.onTransact(code, data, reply, flags);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        return true;
                    }
            }

            reply.writeNoException();
            reply.writeString(result);
            return true;
        }

        public static final class Proxy implements SupplementaryDidInterface {
            public IBinder remote;

            public Proxy(final IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final boolean isSupported() {
                final Parcel data = Parcel.obtain();
                final Parcel replay = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes a blocking two-way call, so the reply is filled before
                    // readException reads it.
                    remote.transact(TRANSACTION_isSupported, data, replay, 0);
                    replay.readException();
                    final int result = replay.readInt();
                    // Any nonzero int counts as supported; both branches recycle the parcels
                    // before returning.
                    if (result == 0) {
                        replay.recycle();
                        data.recycle();
                        return false;
                    }
                    replay.recycle();
                    data.recycle();
                    return true;
                } catch (Throwable th) {
                    replay.recycle();
                    data.recycle();
                    try {
                        // A RemoteException is printed and reported as unsupported; other
                        // throwables are rethrown after the parcels have been recycled.
                        throw th;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final String getOaid() {
                final Parcel data = Parcel.obtain();
                final Parcel replay = Parcel.obtain();
                // result stays null when the transaction fails, so callers get null rather than an
                // empty string.
                String result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getOaid, data, replay, 0);
                    replay.readException();
                    result = replay.readString();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                replay.recycle();
                data.recycle();
                return result;
            }

            @Override
            public final String getVaid() {
                // Same steps as getOaid apart from the transaction code; a RemoteException
                // likewise yields null.
                final Parcel data = Parcel.obtain();
                final Parcel replay = Parcel.obtain();
                String result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getVaid, data, replay, 0);
                    replay.readException();
                    result = replay.readString();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                replay.recycle();
                data.recycle();
                return result;
            }

            @Override
            public final String getAaid() {
                // Same steps as getOaid with TRANSACTION_getAaid; a RemoteException yields null.
                final Parcel data = Parcel.obtain();
                final Parcel replay = Parcel.obtain();
                String result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAaid, data, replay, 0);
                    replay.readException();
                    result = replay.readString();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                replay.recycle();
                data.recycle();
                return result;
            }

            @Override
            public final String getExtraId() {
                // Same steps as getOaid with TRANSACTION_getExtraId; a RemoteException yields
                // null.
                final Parcel data = Parcel.obtain();
                final Parcel replay = Parcel.obtain();
                String result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getExtraId, data, replay, 0);
                    replay.readException();
                    result = replay.readString();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                replay.recycle();
                data.recycle();
                return result;
            }
        }
    }
}
