/*
 * Lets one process register a DataCallback under an integer position with another process over
 * Binder. The callback is sent as its binder object rather than as data. On the receiving side,
 * that binder is turned back into a DataCallback through DataCallback.Stub.asInterface, which
 * gives the receiver a Proxy. The receiver can then call onData back into the registering process.
 * Stub, Proxy and asInterface follow the same pattern as DataCallback, under their own descriptor.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PtInterface extends IInterface {

    /**
     * Subclasses implement registerCallback; the constructor binds the descriptor so same-process
     * lookups return this object.
     */
    public abstract static class Stub extends Binder implements PtInterface {
        public Stub() {
            attachInterface(this, "com.torrato.st.IPtInterface");
        }

        /**
         * Null in gives null out; a remote binder is wrapped in a Proxy, and a local one is
         * returned directly.
         */
        public static PtInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterfaceQueryLocalInterface = obj.queryLocalInterface("com.torrato.st.IPtInterface");
            if (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof PtInterface)) {
                return new Proxy(obj);
            }
            return (PtInterface) iInterfaceQueryLocalInterface;
        }

        /**
         * The fallback stays null unless Proxy.sDefaultImpl is assigned.
         */
        public static PtInterface getDefault() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return (IBinder) this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // 1598968902 is the interface descriptor query
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.torrato.st.IPtInterface");
                return true;
            }
            data.enforceInterface("com.torrato.st.IPtInterface");
            // The int must be read before the binder, the same order Proxy writes them. A null
            // binder makes asInterface return null, so the implementation receives a null
            // callback.
            registerCallback(data.readInt(), DataCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements PtInterface {
            public static PtInterface sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerCallback(int position, DataCallback callback) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("com.torrato.st.IPtInterface");
                    parcelObtain.writeInt(position);
                    // The callback crosses as a binder so the receiver can call back into it; a
                    // null callback is sent as a null binder.
                    parcelObtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Only when the remote rejects the code and a default exists does the call go
                    // to that default locally.
                    if (mRemote.transact(1, parcelObtain, parcelObtain2, 0) || Stub.getDefault() == null) {
                        parcelObtain2.readException();
                    } else {
                        Stub.getDefault().registerCallback(position, callback);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }
    }

    void registerCallback(int i, DataCallback iDataCallback) throws RemoteException;
}
