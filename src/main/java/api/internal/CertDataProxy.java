/*
 * Client side of the ICertData binder: each call writes an interface parcel, sends one transaction
 * and reads a single value from the reply. Code 1 yields an IObjectWrapper made from a strong
 * binder, and code 2 yields an int version; these are the same codes CertDataStub dispatches.
 */
package api.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.compat.binder.RemoteProxy;

/**
 * Proxy for a remote {@link VersionWrapper} binder.
 */
public final class CertDataProxy extends RemoteProxy implements VersionWrapper {

    /**
     * Constructor for the remote proxy.
     *
     * @param binder the binder for the remote proxy
     */
    public CertDataProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final IObjectWrapper getWrapper() throws RemoteException {
        Parcel data = newInterfaceParcel();
        Parcel reply = transactWithReply(1, data);
        IObjectWrapper transformAsObjectWrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its value has been read.
        reply.recycle();
        return transformAsObjectWrapper;
    }

    @Override
    public final int getVersion() throws RemoteException {
        Parcel data = newInterfaceParcel();
        Parcel reply = transactWithReply(2, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
