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
    public final  boolean dispatchTransaction(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) throws RemoteException {
        switch (paramInt1) {
            default:
                return false;
            case 2:
                Bundle info = (Bundle) zzc.zza(paramParcel1, Bundle.CREATOR);
                zzc.zzb(paramParcel1);
                onUpdateStatus(info);
                return true;
            case 3:
                Bundle status = (Bundle) zzc.zza(paramParcel1, Bundle.CREATOR);
                zzc.zzb(paramParcel1);
                onUpdateInfo(status);
                return true;
        }
    }
}
