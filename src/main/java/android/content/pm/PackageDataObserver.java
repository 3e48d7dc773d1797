/*
 * Binder interface for a single one-way callback that reports a package name and a success flag.
 * Stub runs on the receiving side and unpacks each transaction into onRemoveCompleted, while Proxy
 * packs calls for a remote binder. Both sides must agree on the descriptor, the transaction code
 * and the field order: interface token, then string, then int.
 */
package android.content.pm;

public interface PackageDataObserver extends android.os.IInterface {

	public void onRemoveCompleted(final String packageName,
								  final boolean succeeded) throws android.os.RemoteException;

	public static abstract class Stub extends android.os.Binder implements
			PackageDataObserver {
		private static final java.lang.String DESCRIPTOR = "android.content.pm.IPackageDataObserver";

		/** Construct the stub at attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an
		 * android.content.pm.IPackageDataObserver interface, generating a proxy
		 * if needed.
		 */
		public static PackageDataObserver asInterface(android.os.IBinder obj) {
			// A null binder gives null; an object in the same process is returned as it is, and
			// anything else is wrapped in a Proxy.
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = (android.os.IInterface) obj
					.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof PackageDataObserver))) {
				return ((PackageDataObserver) iin);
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
				// Answers the standard descriptor query so callers can check which interface this
				// binder implements.
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_onRemoveCompleted: {
					// Checks the token that Proxy writes with writeInterfaceToken; a mismatch
					// throws before any field is read.
					data.enforceInterface(DESCRIPTOR);
					final java.lang.String packageName;
					packageName = data.readString();
					final boolean succeeded;
					// Any nonzero int reads as true, matching the 1 or 0 that Proxy writes.
					succeeded = (0 != data.readInt());
					this.onRemoveCompleted(packageName, succeeded);
					return true;
				}
			}
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Shared by onTransact and Proxy, so both must change together.
		 */
		static final int TRANSACTION_onRemoveCompleted = (android.os.IBinder.FIRST_CALL_TRANSACTION);

		private static class Proxy
				implements
				android.content.pm.PackageDataObserver {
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

			public void onRemoveCompleted(final java.lang.String packageName,
										  final boolean succeeded) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(packageName);
					_data.writeInt(((succeeded) ? (1) : (0)));
					// FLAG_ONEWAY with a null reply returns without waiting, so exceptions in the
					// receiver do not come back to this caller.
					remote.transact(Stub.TRANSACTION_onRemoveCompleted, _data,
							null, android.os.IBinder.FLAG_ONEWAY);
				} finally {
					// In finally, so the pooled Parcel is returned even when transact throws.
					_data.recycle();
				}
			}
		}
	}
}
