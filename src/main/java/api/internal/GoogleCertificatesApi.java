/*
 * Declares the client-side calls of the IGoogleCertificatesApi binder service, each of which may
 * throw RemoteException. GoogleCertificatesApiProxy implements them with transactions 5 to 8, in
 * declaration order.
 */
package api.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * @brief Binder interface of the Google certificates service.
 */
public interface GoogleCertificatesApi extends IInterface {

    boolean verifyPackage(zzs packageInfo, IObjectWrapper wrapper) throws RemoteException;

    zzq getCertificateDetails(zzo data) throws RemoteException;

    boolean isGoogleSignedPackage() throws RemoteException;

    zzq getAllowlistedCertificates(zzo data) throws RemoteException;

}
