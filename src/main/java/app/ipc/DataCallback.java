/*
 * Defines a Binder interface that carries one string per call to a receiver, which may be in
 * another process. Stub runs on the receiving side: onTransact unpacks transaction code 1 and
 * hands the string to the subclass's onData. Proxy runs on the calling side: it writes the
 * interface token and the string into a parcel and sends it through the remote binder.
 * Stub.asInterface chooses between the two, so callers in the same process reach the Stub object
 * directly without marshalling.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DataCallback extends IInterface {

    /**
     * Subclasses supply onData; the constructor registers the descriptor so that
     * queryLocalInterface on this binder returns this same object.
     */
    public abstract static class Stub extends Binder implements DataCallback {
        public Stub() {
            attachInterface(this, "com.torrato.st.IDataCallback");
        }

        /**
         * A null binder gives null. A binder from another process has no local interface and is
         * wrapped in a Proxy. A local binder registered with this descriptor and of this type is
         * returned as is.
         */
        public static DataCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterfaceQueryLocalInterface = obj.queryLocalInterface("com.torrato.st.IDataCallback");
            if (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof DataCallback)) {
                return new Proxy(obj);
            }
            return (DataCallback) iInterfaceQueryLocalInterface;
        }

        /**
         * The fallback stays null unless code assigns Proxy.sDefaultImpl.
         */
        public static DataCallback getDefault() {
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
                reply.writeString("com.torrato.st.IDataCallback");
                return true;
            }
            // The token check throws SecurityException when the caller wrote a different
            // descriptor, so onData never sees a mismatched parcel.
            data.enforceInterface("com.torrato.st.IDataCallback");
            onData(data.readString());
            // The success header lets the proxy's readException return normally.
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements DataCallback {
            public static DataCallback sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onData(String data) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("com.torrato.st.IDataCallback");
                    parcelObtain.writeString(data);
                    // transact returns false when the remote does not handle the code; only then,
                    // and only if a default implementation is set, is the call routed to it
                    // locally instead of reading the reply.
                    if (mRemote.transact(1, parcelObtain, parcelObtain2, 0) || Stub.getDefault() == null) {
                        parcelObtain2.readException();
                    } else {
                        Stub.getDefault().onData(data);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }
    }

    void onData(String str) throws RemoteException;
}
