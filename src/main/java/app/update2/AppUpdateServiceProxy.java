/*
 * Client-side proxy that turns each service call into a binder transaction. It builds a parcel
 * that starts with the interface token, writes the package name, extras and callback binder in a
 * fixed order, and sends it as transaction code 2 or 3.
 */
package app.update2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.appupdate.internal.zzc;

public final class AppUpdateServiceProxy extends RemoteServiceBase implements AppUpdateServiceApi {

    public AppUpdateServiceProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
    }

    @Override
    public final void requestInfo(String packageName, Bundle extras, AppUpdateCallback callback) throws RemoteException {
        Parcel parcel = newRequestParcel();
        parcel.writeString(packageName);
        zzc.zzc(parcel, extras);
        // The callback travels as a binder object so the service can call back into this process;
        // the cast requires the callback to be a Binder, such as a CallbackStubBase subclass.
        parcel.writeStrongBinder((IBinder) callback);
        transactAndRecycle(2, parcel);

    }

    @Override
    public final void requestUpdate(String packageName, Bundle extras, AppUpdateCallback callback) throws RemoteException {
        // Fields go in the same order as in requestInfo, because the receiving side reads them
        // back positionally.
        Parcel parcel = newRequestParcel();
        parcel.writeString(packageName);
        zzc.zzc(parcel, extras);
        parcel.writeStrongBinder((IBinder) callback);
        transactAndRecycle(3, parcel);

    }
}
