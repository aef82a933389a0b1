/*
 * Receives incoming callback transactions and routes each one by its code to an abstract callback
 * method. For ordinary codes, the base class has already checked the interface token before
 * dispatchTransaction runs.
 */
package app.update2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.appupdate.internal.zzc;

public abstract class AppUpdateCallbackStub extends CallbackStubBase implements AppUpdateCallback {
    public AppUpdateCallbackStub() {
        super( "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
    }

    @Override
    public final  boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Unknown codes return false, which tells the binder layer the transaction was not
        // handled. Code 2 feeds onUpdateStatus and code 3 feeds onUpdateInfo.
        switch (code) {
            default:
                return false;
            case 2:
                Bundle info = (Bundle) zzc.zza(data, Bundle.CREATOR);
                zzc.zzb(data);
                onUpdateStatus(info);
                return true;
            case 3:
                Bundle status = (Bundle) zzc.zza(data, Bundle.CREATOR);
                zzc.zzb(data);
                onUpdateInfo(status);
                return true;
        }
    }
}
