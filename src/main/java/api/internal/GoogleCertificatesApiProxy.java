/*
 * Implements GoogleCertificatesApi by writing each call's arguments into a parcel from
 * newInterfaceParcel. The parcel is sent over the wrapped binder with a fixed transaction code,
 * and the result is read from the reply. verifyPackage and isGoogleSignedPackage read back a
 * boolean, while the two certificate queries read back a zzq.
 */
package api.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;

import app.compat.binder.RemoteProxy;
import com.google.android.gms.internal.common.zzc;

/**
 * @brief Proxy for the Google certificates service.
 */
public final class GoogleCertificatesApiProxy extends RemoteProxy implements GoogleCertificatesApi {

    public GoogleCertificatesApiProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean verifyPackage(zzs packageInfo, IObjectWrapper wrapper) throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        zzc.zzd(parcel, packageInfo);
        zzc.zzf(parcel, wrapper);
        // The request variable is replaced by the reply that transactWithReply returns, so the
        // later recycle releases the reply parcel.
        parcel = transactWithReply(5, parcel);
        boolean result = zzc.zzg(parcel);
        // The result is read before recycling, because a recycled parcel's data must not be read
        // again.
        parcel.recycle();
        return result;
    }

    @Override
    public final zzq getCertificateDetails(zzo data) throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        zzc.zzd(parcel, data);
        parcel = transactWithReply(6, parcel);
        zzq details = (zzq) zzc.zza(parcel, zzq.CREATOR);
        parcel.recycle();
        return details;
    }

    @Override
    public final boolean isGoogleSignedPackage() throws RemoteException {
        // No arguments are written, so the request holds only what newInterfaceParcel puts in.
        Parcel parcel = transactWithReply(7, newInterfaceParcel());
        boolean result = zzc.zzg(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final zzq getAllowlistedCertificates(zzo data) throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        zzc.zzd(parcel, data);
        // Same layout as getCertificateDetails, sent with code 8 instead of 6.
        parcel = transactWithReply(8, parcel);
        zzq details = (zzq) zzc.zza(parcel, zzq.CREATOR);
        parcel.recycle();
        return details;
    }

}
