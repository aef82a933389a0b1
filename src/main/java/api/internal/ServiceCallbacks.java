/*
 * Binder interface through which a remote service reports back, either as a status with a bundle,
 * a sub-service binder after init, or a service result carrying zzk parameters.
 */
package api.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.zzk;

public interface ServiceCallbacks extends IInterface {
    void onPostInit(int statusCode, @NonNull IBinder subService, @NonNull Bundle params) throws RemoteException;

    void onServiceResult(int statusCode, IBinder binder, zzk params) throws RemoteException;

    void onStatus(int statusCode, @NonNull Bundle params) throws RemoteException;
}
