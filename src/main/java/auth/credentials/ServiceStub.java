/*
 * Binder base for local services. The constructor registers the object under its descriptor so
 * queryLocalInterface finds it in-process, and onTransact checks the interface token before
 * passing user calls to onRequest for subclasses to handle.
 */
package auth.credentials;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface {
    public ServiceStub(String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above the user call range go to the system handler first
        if (i > 16777215) {
            // True means the system handler consumed the code; otherwise the code still reaches
            // onRequest.
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the token does not match, rejecting
            // parcels meant for another interface.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return onRequest(i, parcel, parcel2, i2);
    }

    public boolean onRequest(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        throw null;
    }
}
