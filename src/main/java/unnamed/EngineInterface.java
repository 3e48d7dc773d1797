/*
 * Defines a four-call Binder interface and its paired stub and proxy. Callers turn an IBinder into
 * an EngineInterface through asInterface, which returns the local object when one is registered in
 * this process and a proxy otherwise. The proxy writes the interface token and any string argument
 * into a parcel, sends it with a transaction code, then reads an exception marker and the result.
 * On the receiving side, onTransact checks the token, calls the concrete subclass's method, and
 * writes the marker and result in the same order. Both sides must agree on the codes and on the
 * order of parcel fields.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface EngineInterface extends IInterface
{
	public int getVersion() throws RemoteException;
	public String getLibraryPath(java.lang.String version) throws RemoteException;
	public boolean installVersion(java.lang.String version) throws RemoteException;
	public java.lang.String getLibraryList(java.lang.String version) throws RemoteException;
	
	public abstract static class EngineStub extends Binder implements EngineInterface
	{
		/**
		 * Token that the proxy writes first into every request and that enforceInterface checks;
		 * both sides must use the identical string, or the call is rejected.
		 */
		private static final java.lang.String DESCRIPTOR = "org.opencv.engine.OpenCVEngineInterface";
		/**
		 * Codes are offsets 0 to 3 from FIRST_CALL_TRANSACTION, so getLibraryList is
		 * FIRST_CALL_TRANSACTION + 3. Renumbering them breaks a peer built with the old numbering.
		 */
		static final int TRANSACTION_getVersion = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_getLibraryPath = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_installVersion = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_getLibraryList = (IBinder.FIRST_CALL_TRANSACTION + 3);

		public EngineStub()
		{
			// Registers this object under DESCRIPTOR, so queryLocalInterface on this binder
			// returns it directly and asInterface skips the proxy.
			this.attachInterface(this, DESCRIPTOR);
		}
		
		public static EngineInterface asInterface(IBinder obj)
		{
			// A null binder yields null, not a proxy.
			if (obj == null)
			{
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// A matching local interface means the stub lives in this process, so it is returned
			// unwrapped and calls run without parcels.
			if (((iin != null)) && ((iin instanceof EngineInterface)))
			{
				return (EngineInterface) iin;
			}
			// Any other binder, such as one from another process, gets a proxy that marshals each
			// call.
			return new EngineInterface.EngineStub.EngineProxy(obj);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			switch (code)
			{
			// Descriptor query from the framework; it is answered without checking a token.
			case INTERFACE_TRANSACTION:
			{
				reply.writeString(DESCRIPTOR);
				return true;
			}

			case TRANSACTION_getVersion:
			{
				// Rejects the call if the request's token differs from DESCRIPTOR, before any
				// argument is read.
				data.enforceInterface(DESCRIPTOR);

				int version = this.getVersion();
				// The no-exception marker must come before the result, because the proxy's
				// readException consumes it first.
				reply.writeNoException();
				reply.writeInt(version);
				return true;
			}

			case TRANSACTION_getLibraryPath:
			{
				data.enforceInterface(DESCRIPTOR);
				java.lang.String version;
				version = data.readString();

				java.lang.String path = getLibraryPath(version);
				reply.writeNoException();
				reply.writeString(path);
				return true;
			}

			case TRANSACTION_installVersion:
			{
				data.enforceInterface(DESCRIPTOR);
				java.lang.String version;
				version = data.readString();

				boolean result = this.installVersion(version);
				reply.writeNoException();
				// Parcels carry the boolean as an int: 1 for true, 0 for false. The proxy treats
				// any nonzero value as true.
				reply.writeInt(((result) ? (1) : (0)));
				return true;
			}

			case TRANSACTION_getLibraryList:
			{
				data.enforceInterface(DESCRIPTOR);
				java.lang.String version;
				version = data.readString();

				java.lang.String list = getLibraryList(version);
				reply.writeNoException();
				reply.writeString(list);
				return true;
			}
			}

			// Codes not handled above fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		private static class EngineProxy implements EngineInterface
		{
			/**
			 * Binder of the stub that every call is sent to; asBinder returns it.
			 */
			private IBinder remote;

			EngineProxy(IBinder remote)
			{
				this.remote = remote;
			}

			@Override
			public IBinder asBinder()
			{
				return unnamed.EngineInterface.EngineStub.EngineProxy.this.remote;
			}

			@Override
			public int getVersion() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int version;
				try
				{
					data.writeInterfaceToken(unnamed.EngineInterface.EngineStub.DESCRIPTOR);
					// Flags 0 makes this a two-way call that waits for the reply parcel.
					unnamed.EngineInterface.EngineStub.EngineProxy.this.remote.transact(unnamed.EngineInterface.EngineStub.TRANSACTION_getVersion, data, reply, 0);
					// Rethrows an exception the stub side wrote instead of the no-exception
					// marker, so version is read only after a normal reply.
					reply.readException();
					version = reply.readInt();
				}
				finally
				{
					// Both parcels return to the pool even when transact or readException throws.
					reply.recycle();
					data.recycle();
				}
				return version;
			}

			@Override
			public java.lang.String getLibraryPath(java.lang.String version) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				java.lang.String path;
				try
				{
					data.writeInterfaceToken(unnamed.EngineInterface.EngineStub.DESCRIPTOR);
					data.writeString(version);
					unnamed.EngineInterface.EngineStub.EngineProxy.this.remote.transact(unnamed.EngineInterface.EngineStub.TRANSACTION_getLibraryPath, data, reply, 0);
					reply.readException();
					path = reply.readString();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return path;
			}

			@Override
			public boolean installVersion(java.lang.String version) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result;
				try
				{
					data.writeInterfaceToken(unnamed.EngineInterface.EngineStub.DESCRIPTOR);
					data.writeString(version);
					unnamed.EngineInterface.EngineStub.EngineProxy.this.remote.transact(unnamed.EngineInterface.EngineStub.TRANSACTION_installVersion, data, reply, 0);
					reply.readException();
					// Mirrors the stub's 1/0 encoding: any nonzero int becomes true.
					result = (0 != reply.readInt());
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			@Override
			public java.lang.String getLibraryList(java.lang.String version) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				java.lang.String list;
				try
				{
					data.writeInterfaceToken(unnamed.EngineInterface.EngineStub.DESCRIPTOR);
					data.writeString(version);
					unnamed.EngineInterface.EngineStub.EngineProxy.this.remote.transact(unnamed.EngineInterface.EngineStub.TRANSACTION_getLibraryList, data, reply, 0);
					reply.readException();
					list = reply.readString();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return list;
			}
			
			/**
			 * Returns the same token the proxy writes into each request.
			 */
			public String getInterfaceDescriptor()
			{
				return unnamed.EngineInterface.EngineStub.DESCRIPTOR;
			}
		}
	}
}
