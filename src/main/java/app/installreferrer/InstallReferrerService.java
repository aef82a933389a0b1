/*
 * Describes a Binder interface with a single call that sends a Bundle and returns a Bundle.
 * asInterface turns an IBinder into this interface. It returns the local implementation when the
 * binder has one registered under the descriptor string. Otherwise it wraps the binder in Proxy2,
 * which writes the request into a Parcel, runs the transaction and reads the reply Bundle.
 */
package app.installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.RemoteBinder;
import app.binder.RemoteBinderProxy;
import app.binder.ParcelUtils;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
    abstract class Stub extends RemoteBinder implements InstallReferrerService {
        /**
         * Returns null for a null binder rather than wrapping it.
         */
        public static InstallReferrerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            // A local object of this type is used directly; any other binder, including one whose
            // local interface is a different type, is wrapped in Proxy2.
            return queryLocalInterface instanceof InstallReferrerService ? (InstallReferrerService) queryLocalInterface : new Proxy2(binder);
        }

        public static class Proxy2 extends RemoteBinderProxy implements InstallReferrerService {
            public Proxy2(IBinder binder) {
                super(binder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                // The request Parcel comes from the RemoteBinderProxy base class, which also
                // performs the transaction.
                Parcel data = obtainData();
                ParcelUtils.writeTypedObject(data, bundle);
                Parcel reply = transactAndReadReply(data);
                Bundle bundle2 = ParcelUtils.readTypedObject(reply, Bundle.CREATOR);
                // The reply is recycled only after the Bundle has been read out of it, so the
                // returned Bundle stays valid.
                reply.recycle();
                return bundle2;
            }
        }
    }
}
