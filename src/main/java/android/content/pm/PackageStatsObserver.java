/*
 * Binder interface for a one-way callback that delivers a PackageStats, which may be null, plus a
 * success flag. Stub unpacks incoming transactions and calls onGetStatsCompleted, and Proxy packs
 * calls for a remote binder. A nullable object is sent as a presence int: 1 followed by the
 * object's own parcel data, or 0 alone. The read order in onTransact must match Proxy's write
 * order exactly: token, presence int, stats, then flag.
 */
package android.content.pm;

public interface PackageStatsObserver extends android.os.IInterface {

    public void onGetStatsCompleted(final PackageStats pStats,
                                    final boolean succeeded) throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements
            PackageStatsObserver {
        private static final java.lang.String DESCRIPTOR = "android.content.pm.IPackageStatsObserver";


        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }


        public static PackageStatsObserver asInterface(android.os.IBinder obj) {
            // A null binder gives null; a local object is used directly, and anything else gets a
            // Proxy.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = (android.os.IInterface) obj
                    .queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof PackageStatsObserver))) {
                return ((PackageStatsObserver) iin);
            }
            return new Proxy(obj);
        }


        public android.os.IBinder asBinder() {
            return this;
        }


        public boolean onTransact(int code, android.os.Parcel data,
                                  android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                // Replies with the descriptor so callers can confirm the interface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onGetStatsCompleted: {
                    // Rejects parcels whose interface token does not match DESCRIPTOR before
                    // reading any field.
                    data.enforceInterface(DESCRIPTOR);
                    final PackageStats stats;
                    // The presence int decides whether a PackageStats follows; reading without
                    // this marker would shift every later field.
                    if ((0 != data.readInt())) {
                        stats = PackageStats.CREATOR.createFromParcel(data);
                    } else {
                        stats = null;
                    }
                    final boolean succeeded;
                    // Read after the stats, because Proxy writes the flag last; nonzero means
                    // true.
                    succeeded = (0 != data.readInt());
                    this.onGetStatsCompleted(stats, succeeded);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Code shared by onTransact and Proxy.
         */
        static final int TRANSACTION_onGetStatsCompleted = (android.os.IBinder.FIRST_CALL_TRANSACTION);

        private static class Proxy implements PackageStatsObserver {
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }


            public android.os.IBinder asBinder() {
                return remote;
            }


            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }


            public void onGetStatsCompleted(final PackageStats pStats,
                                            final boolean succeeded) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the stats, or only 0 for null, mirroring the read in
                    // onTransact.
                    if ((pStats != null)) {
                        _data.writeInt(1);
                        pStats.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(((succeeded) ? (1) : (0)));
                    // One-way call with no reply parcel; it returns without waiting for the
                    // receiver.
                    remote.transact(Stub.TRANSACTION_onGetStatsCompleted, _data,
                            null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycles the Parcel in every case, including when transact throws.
                    _data.recycle();
                }
            }
        }
    }
}
